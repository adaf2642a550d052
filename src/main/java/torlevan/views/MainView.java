package torlevan.views;

import java.lang.reflect.InvocationTargetException;

import torlevan.TorleVanPlugin;
import torlevan.core.SearchEngine;
import torlevan.core.SearchEngineFactory;
import torlevan.core.SearchException;
import torlevan.core.SearchResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows the search result in generic tabular form. Double clicking
 * on a row opens its URL in the web editor.
 */
public class MainView extends ViewPart {
	private TableViewer viewer;
	private TextViewer textViewer;
	StyledText text;
	private Label label;
	private Action doubleClickAction;
	Action actionSearch;
	Action actionSearchEclipse;
	// search engine code, Google by default
	private int action = SearchEngineFactory.GOOGLE_SEARCH;
	/**
	 * Column headers of the last search, set on the worker thread and read on the UI thread.
	 */
	private String[] labels;
	private SearchResult result;

	/**
	 * The content provider class is responsible for
	 * providing objects to the view. It can wrap
	 * existing objects in adapters or simply return
	 * objects as-is. These objects may be sensitive
	 * to the current input of the view, or ignore
	 * it and always show the same content
	 * (like Task List, for example).
	 */
	class ViewContentProvider implements IStructuredContentProvider {
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, 
		 * java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object parent) {

		    if (parent instanceof SearchResult) {
		        SearchResult searchResult = (SearchResult)parent;
		        // Rows are Object[] cells, so the content must be an Object[][].
		        return (Object[])searchResult.getContent();
		    }
			// Anything other than a SearchResult must already be an array of rows, like the one
			// set after an error.
			return (Object[])parent;
		}
	}

	/**
	 * Shows the values of each result row as table columns;
	 * the first column also gets an icon.
	 */
	static class ViewLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {
		public String getColumnText(Object obj, int index) {
			Object[] row = (Object[])obj;
			// A null cell shows as an empty string.
			if (row != null && index < row.length) {
				return row[index] == null ? "" : row[index].toString();
			}
			// An index past the row's cells shows the whole element's text.
			return obj != null ? obj.toString() : "";
		}

		public Image getColumnImage(Object obj, int index) {
		    //only the first column shows an image
			return (index == 0)
				? PlatformUI
					.getWorkbench()
					.getSharedImages()
					.getImage("IMG_OBJ_ELEMENTS")
				: null;
		}

		public Image getImage(Object obj) {
			return null;
		}
	}

	static class NameSorter extends ViewerSorter {
		/**
		 * Every row compares equal, so the stable sort keeps the engine's ranking.
		 */
		public int compare(Viewer viewer, Object e1, Object e2) {
			return 0;
		}
	}

	/**
	 * This is a callback that will allow us
	 * to create the viewer and initialize it.
	 */
	public void createPartControl(Composite parent) {
	    // Row one holds the text field and the Search button; the table and the status label span
	    // both columns.
	    GridLayout grid = new GridLayout();
		grid.numColumns = 2;
		grid.makeColumnsEqualWidth = false;
		parent.setLayout(grid);
        textViewer = new TextViewer(parent, SWT.BORDER | SWT.SINGLE);
        textViewer.setDocument(new Document());
        ContentAssistant assistant = new ContentAssistant();
        assistant.setContentAssistProcessor(new Completion(), IDocument.DEFAULT_CONTENT_TYPE);
        assistant.enableAutoActivation(true);
        assistant.setAutoActivationDelay(500);
        assistant.setProposalPopupOrientation(ContentAssistant.PROPOSAL_OVERLAY);
        assistant.setContextInformationPopupOrientation(ContentAssistant.CONTEXT_INFO_ABOVE);
        assistant.install(textViewer);
		// A TextViewer's control is a StyledText.
		text = (StyledText)textViewer.getControl();
		// Enter in the single-line field comes as a Return traversal, so Enter starts a search
		// like the button.
		text.addListener(SWT.Traverse, new Listener()
		{
			public void handleEvent(Event e) {
			    if (e.detail == SWT.TRAVERSE_RETURN)
			        callSearch();
			}
		});
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button okButton = new Button(parent, SWT.PUSH);
		okButton.setText("Search");
		okButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		okButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e) {
			    callSearch();
			}
		});
		viewer =
			new TableViewer(
				parent,
				SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		
		viewer.setContentProvider(new ViewContentProvider());
		viewer.setLabelProvider(new ViewLabelProvider());
		viewer.setSorter(new NameSorter());
			
		viewer.getTable().setLinesVisible(true);
		viewer.getTable().setHeaderVisible(true);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Spans the text field and the button.
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		viewer.getTable().setLayoutData(gridData);
		label = new Label(parent, SWT.NONE);
		label.setText("");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		makeActions();
		hookDoubleClickAction();
		contributeToActionBars();
		parent.pack();
	}

	/**
	 * Runs the search off the UI thread and updates the table through asyncExec.
	 */
	final void callSearch() {
		try {
		    label.setText("Searching ...");
            // Read on the UI thread before forking; the worker must not touch widgets.
            final String key = text.getText();
            // fork=true runs the search in a separate thread; cancelable=false gives no Cancel
            // button.
            getViewSite().getWorkbenchWindow().run(
                true, 
                false, 
                new IRunnableWithProgress() {
                    public void run(IProgressMonitor monitor) throws InvocationTargetException,
                            InterruptedException {
                        try {
                            // The engine is picked by the current action code.
                            SearchEngine se = SearchEngineFactory.getEngine(action);
                            labels = se.getColumnsKey();
                            result = se.search(key);
                            getViewSite().getShell().getDisplay().asyncExec(
                                new Runnable() {
                                    public void run() {
                                        // Columns are replaced even when the content type doesn't
                                        // match and the old rows stay.
                                        setTableColumns();
                                        if (result.getContentType().equals(SearchResult.TWO_DIM_ARRAY))
                                            viewer.setInput(result);
                                    }
                                });
                        }
                        catch (SearchException e) {
                            // Wrapping lets run() pass the failure to the catch block below.
                            throw new InvocationTargetException(e);
                        }
                    }
            });
			// The asyncExec table update may still be queued at this point.
			label.setText("Search done...");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			showMessage("Error occured while querying " + ex);
			// Replaces earlier results with one row that has no cells.
			viewer.setInput(new Object[][]{new Object[0]});
			label.setText("Error");
		}
		finally {
			// Runs after both success and failure.
			viewer.getTable().layout();
		}
	}
	private void setTableColumns() {
        //remove the columns of a previous search
        TableColumn[] oldColumns = viewer.getTable().getColumns();
        for (int i=0; i<oldColumns.length; i++) {
            // Disposing the old columns first keeps the column count equal to labels.length.
            oldColumns[i].dispose();
        }
        //set table headers
        TableLayout layout = new TableLayout();
        for (int i=0; i<labels.length; i++) {
            // Weight 1 for every column shares the width equally, with at least 200 pixels each: 3
            // labels on 900 pixels give 300 pixels each.
            ColumnWeightData columnData = new ColumnWeightData(1, 200, true);
            layout.addColumnData(columnData);
        }
        for (int i=0; i<labels.length; i++) {
            TableColumn column = new TableColumn(viewer.getTable(), SWT.LEFT);
			column.setText(labels[i]);
        }
        // Set after the columns exist so the weights apply to them.
        viewer.getTable().setLayout(layout);
        // Re-lays out the parent so the new columns take their widths.
        viewer.getTable().getParent().layout();
	}
	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalPullDown(bars.getMenuManager());
		fillLocalToolBar(bars.getToolBarManager());
	}

	private void fillLocalPullDown(IMenuManager manager) {
		manager.add(actionSearch);
		manager.add(new Separator());
		manager.add(actionSearchEclipse);
	}
	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(actionSearch);
		manager.add(actionSearchEclipse);
	}

	private void makeActions() {
		actionSearch = new Action() {
			public void run() {
			    // The two actions act as a radio pair; each one clears the other's check.
			    actionSearch.setChecked(true);
			    actionSearchEclipse.setChecked(false);
				// Google engine
				setAction(SearchEngineFactory.GOOGLE_SEARCH);
				// Switching the engine searches again at once with the current text.
				callSearch();
			}
		};
		actionSearch.setChecked(true);
		actionSearch.setText("Search with Google");
		actionSearch.setToolTipText("Search the web with google search engine");
		actionSearch.setImageDescriptor(TorleVanPlugin.getDefault().getImageDescriptor("google.gif"));

		actionSearchEclipse = new Action() {
			public void run() {
			    actionSearch.setChecked(false);
			    actionSearchEclipse.setChecked(true);
				// Eclipse.org engine
				setAction(SearchEngineFactory.ECLIPSE_SEARCH);
				callSearch();
			}
		};
		actionSearchEclipse.setChecked(false);
		actionSearchEclipse.setText("Search Eclipse.org");
		actionSearchEclipse.setToolTipText("Search the Eclipse web site");
		actionSearchEclipse.setImageDescriptor(TorleVanPlugin.getDefault().getImageDescriptor("sample.gif"));
	}

	private void hookDoubleClickAction() {
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
                ISelection selection = viewer.getSelection();
                // Only the first selected row is opened.
                Object[] obj = (Object[])((IStructuredSelection)selection).getFirstElement();
                // The first cell of a row is taken as the URL; the row left by an error has none.
                if (obj.length == 0)
                    return;
                String url = obj[0].toString();

                try {
                    // The editor id under which WebForm is registered.
                    getViewSite().getWorkbenchWindow().getActivePage().openEditor(
                            UrlEditorInput.get(url), 
                            "torlevan.editor.web");
                }
                catch (PartInitException e) {
                    e.printStackTrace();
                }
			}
		});
	}
	private void showMessage(String message) {
		MessageDialog.openInformation(
			viewer.getControl().getShell(),
			"Web View",
			message);
	}

	/**
	 * Passing the focus request to the search text field.
	 */
	public void setFocus() {
	    text.setFocus();
	}
	/**
	 * @return action code for the search target
	 */
	public int getAction() {
		return action;
	}
	/**
	 * @param action code for the search target
	 */
	public void setAction(int action) {
		this.action = action;
	}
}
