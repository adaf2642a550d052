/*
 * Stand-in for SWT's Windows-only OLE Variant: here an empty value or a string.
 */
package org.eclipse.swt.ole.win32;

public class Variant {
    private final String string;

    public Variant() {
        this(null);
    }

    public Variant(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
