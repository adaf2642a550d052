/*
 * Stand-in for SWT's Windows-only OLE constants (org.eclipse.swt.ole.win32.OLE).
 * Only the verb that the web editor uses is defined.
 */
package org.eclipse.swt.ole.win32;

public class OLE {
    /** Activates an embedded control in place. */
    public static final int OLEIVERB_INPLACEACTIVATE = -5;
}
