package torlevan.editor.web;

import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * Contributes menu items and action bars to the menu and toolbar.
 */
public class WebFormContributor extends EditorActionBarContributor {
}
