package torlevan.views;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * The input of the web editor: the URL of a search result row.
 */
public class UrlEditorInput implements IEditorInput {
    private final String url;

    private UrlEditorInput(String url) {
        this.url = url;
    }

    /**
     * @return the editor input for the given URL
     */
    public static UrlEditorInput get(String url) {
        return new UrlEditorInput(url);
    }

    public String getUrl() {
        return url;
    }

    public boolean exists() {
        return false;
    }

    public ImageDescriptor getImageDescriptor() {
        return ImageDescriptor.getMissingImageDescriptor();
    }

    public String getName() {
        return url;
    }

    public IPersistableElement getPersistable() {
        return null;
    }

    public String getToolTipText() {
        return url;
    }

    public <T> T getAdapter(Class<T> adapter) {
        return null;
    }
}
