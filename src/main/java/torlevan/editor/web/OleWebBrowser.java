package torlevan.editor.web;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Calls the methods of the "Shell.Explorer" ActiveX control through its
 * automation object.
 */
public class OleWebBrowser {
    private final OleAutomation automation;

    public OleWebBrowser(OleAutomation automation) {
        this.automation = automation;
    }

    /**
     * Navigates the browser control to the given URL.
     */
    public void Navigate(String url) {
        int[] ids = automation.getIDsOfNames(new String[] {"Navigate"});
        if (ids != null) {
            automation.invoke(ids[0], new Variant[] {new Variant(url)});
        }
    }
}
