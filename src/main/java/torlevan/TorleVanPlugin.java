package torlevan;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class, started by the workbench as the bundle activator.
 */
public class TorleVanPlugin extends AbstractUIPlugin {
	// The shared instance.
	private static TorleVanPlugin plugin;

	/**
	 * The constructor.
	 */
	public TorleVanPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static TorleVanPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the image descriptor of a file in the plug-in's icons folder.
	 */
	public ImageDescriptor getImageDescriptor(String name) {
		return imageDescriptorFromPlugin(getBundle().getSymbolicName(), "icons/" + name);
	}
}
