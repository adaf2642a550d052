package torlevan.core.google;

import com.google.soap.search.GoogleSearch;

import java.util.prefs.Preferences;

import torlevan.core.SearchEngine;
import torlevan.core.SearchException;
import torlevan.core.SearchResult;

/**
 * Base class for ALL search engines based on the Google Engine
 * 
 * 
 */
public abstract class GoogleEngine implements SearchEngine {

	protected GoogleSearch googleServer;

	/**
	 * Subclass constructors replace this after super() returns, so until then it is empty.
	 */
	protected String[] columns = new String[0];

	public GoogleEngine() {
		// The API key comes from the user preference "key" on the root node, and the placeholder
		// is used when it is absent.
		this(Preferences.userRoot().get("key",
				"YOUR_GOOGLE_API_KEY"));
	}

	private GoogleEngine(final String key) {
		googleServer = new GoogleSearch();
		setKey(key);
		// Every engine starts at ten results per call, and setMaxResult can change that.
		setMaxResult(10);
	}

	@Override
	public String[] getColumnsKey() throws SearchException {
		return columns;
	}

	@Override
	public abstract SearchResult search(String key) throws SearchException;

	/**
	 * The license key is necessary to connect to the Google Web APIs server.
	 */
	public void setKey(final String key) {
		googleServer.setKey(key);
	}

	public void setMaxResult(final int max) {
		googleServer.setMaxResults(max);
	}

}
