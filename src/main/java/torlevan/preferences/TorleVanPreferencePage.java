package torlevan.preferences;

import java.util.prefs.Preferences;

import torlevan.TorleVanPlugin;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This preference page edits the Google key preference
 * of the TorleVanPlugin.
 */
public class TorleVanPreferencePage extends FieldEditorPreferencePage 
    implements IWorkbenchPreferencePage {

  /**
   * The string key property
   */
  public static final String KEY_STRING = "key";

  /**
   * Create the preference page
   */
  public TorleVanPreferencePage() {
    // GRID puts each field editor's label and text on one row.
    super(GRID);

    // Set the preference store for the preference page
    setPreferenceStore(TorleVanPlugin.getDefault().getPreferenceStore());
    setDescription("Please customize preference here");

    // Initialize the default values
    initializeDefaults();
  }

  /**
   * Initialize the preference defaults.
   */
  private void initializeDefaults() {
    // Accessing the preference store for the application
    IPreferenceStore store = getPreferenceStore();

    // Defaulting the preference string
    store.setDefault(KEY_STRING, Preferences.userRoot().get("key", "YOUR_GOOGLE_API_KEY"));
  }

  /**
   * Initialize the field editors for the preference page
   */
  public void createFieldEditors() {
    // Create the preference fields
    addField(new StringFieldEditor(KEY_STRING, "Google key:", getFieldEditorParent()));
  }

  public void init(IWorkbench workbench) {
  }

public boolean performOk() {
	// also keep the key in the user preferences
	if (super.performOk()) {
		// Copied only after the store accepted the values; false refuses the OK request.
		Preferences.userRoot().put("key", getPreferenceStore().getString(KEY_STRING));
		return true;
    	}
    
	return false;
}
}
