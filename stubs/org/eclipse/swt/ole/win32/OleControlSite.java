/*
 * Stand-in for SWT's Windows-only OleControlSite, which hosts an ActiveX control
 * such as Internet Explorer's "Shell.Explorer". It renders no pages: a Label shows
 * the URL that the control was last told to navigate to.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class OleControlSite extends Composite {
    private final Label location;

    public OleControlSite(Composite parent, int style, String progId) {
        super(parent, style);
        setLayout(new FillLayout());
        location = new Label(this, SWT.WRAP);
        location.setText(progId);
    }

    /** Nothing to activate: the label is shown at once. */
    public int doVerb(int verb) {
        return 0;
    }

    void navigate(String url) {
        location.setText("Navigating to " + url);
        layout();
    }
}
