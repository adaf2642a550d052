/*
 * Stand-in for SWT's Windows-only OleAutomation, the IDispatch of an ActiveX control.
 * It knows the one method the web editor calls, "Navigate", and hands the URL to its
 * control site.
 */
package org.eclipse.swt.ole.win32;

public class OleAutomation {
    private static final int NAVIGATE = 104;
    private final OleControlSite site;

    public OleAutomation(OleControlSite site) {
        this.site = site;
    }

    /** @return the dispatch ids of the names, or null when the first is unknown */
    public int[] getIDsOfNames(String[] names) {
        return "Navigate".equals(names[0]) ? new int[] {NAVIGATE} : null;
    }

    /** @return the result, or null when the member is unknown */
    public Variant invoke(int dispIdMember, Variant[] rgvarg) {
        if (dispIdMember != NAVIGATE) {
            return null;
        }
        site.navigate(rgvarg[0].getString());
        return new Variant();
    }
}
