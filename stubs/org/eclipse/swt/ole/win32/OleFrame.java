/*
 * Stand-in for SWT's Windows-only OleFrame, the container of ActiveX controls.
 * Here it is a plain SWT Composite.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.widgets.Composite;

public class OleFrame extends Composite {
    public OleFrame(Composite parent, int style) {
        super(parent, style);
    }
}
