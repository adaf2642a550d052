package torlevan.editor.web;

import torlevan.views.UrlEditorInput;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * This editor allows browsing a web site integrated via plugin
 * org.eclipse.ui.editors extension.
 */
public class WebForm extends EditorPart {
    /**
     * Created in createPartControl and used by setFocus to load the page.
     */
    private OleWebBrowser webBrowser;
    /**
     * Taken from the UrlEditorInput in setInput, before any control exists.
     */
    private String url = null;
    /**
     * Set once the browser has been sent to url, so a later focus keeps the page the user browsed to.
     */
    private boolean navigated = false;

	public WebForm() {
		super();
		System.out.println("WebForm");
	}
	public void createPartControl(Composite parent) {
		System.out.println("createPartControl");

		try {
			// set the fill layout
			parent.setLayout(new FillLayout());
			// create OleFrame (container of the ActiveX control)
			OleFrame webFrame = new OleFrame(parent, SWT.NONE);

			// create OleControlSite, the underlying ActiveX container
			webFrame.setLayout(new FillLayout());
			// "Shell.Explorer" is the ProgID of the Windows WebBrowser ActiveX control, so this
			// editor works only where the SWT win32 OLE classes are available.
			OleControlSite webControlSite = new OleControlSite(webFrame, SWT.NONE, "Shell.Explorer");

			// create OleAutomation
			OleAutomation oleAutomation = new OleAutomation(webControlSite);
			
			// wrap the automation object in our browser object
			webBrowser = new OleWebBrowser(oleAutomation);

			// Set title of editor to the actual URL
			setTitle(url);
			// In-place activation shows the control inside the frame instead of in a separate
			// window.
			webControlSite.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);

		} catch (SWTException ex) {
			// Creating the control fails with an SWTException.
			ex.printStackTrace();
		}	}

	/* (non-Javadoc)
	 * Method declared on IEditorPart
	 */
	public void setFocus() {
		// Only the first focus request navigates to url; there is no browser when its control failed.
		System.out.println("setFocus");
		//navigates to the given URL
		if (webBrowser != null && !navigated) {
			webBrowser.Navigate(url);
			navigated = true;
		}
	}
	/**
	 * @see org.eclipse.ui.ISaveablePart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
	}
	/**
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
	}
	public void gotoMarker(IMarker marker) {
	}
	/**
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		return false;
	}
	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}
	/**
	 * @see org.eclipse.ui.IEditorPart#init(IEditorSite, IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException {
		System.out.println("init");
			// The site must be set before the input, as in EditorPart.
			setSite(site);
			setInput(input);
	}
	/**
	 * @see org.eclipse.ui.part.EditorPart#setInput(IEditorInput)
	 */
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		// Any other IEditorInput type throws a ClassCastException here.
		url = ((UrlEditorInput)input).getUrl();
	}
}
