package torlevan.core.google;

import com.google.soap.search.GoogleSearchFault;

import torlevan.core.SearchException;
import torlevan.core.SearchResult;
import torlevan.core.StringSearchResult;

/**
 * Logic to handle Call to the archive Google Service.
 * 
 * 
 */
public class GoogleCacheEngine extends GoogleEngine {

	public GoogleCacheEngine() {
		super();
		// Replaces the empty column list from GoogleEngine, since the result is one string.
		columns = new String[] { "Google archive page" };
	}

	/**
	 * Call to the archive service and return the cached page as the result.
	 * 
	 */
	@Override
	public SearchResult search(final String key) throws SearchException {
		try {
			System.out.println("Cached page: for url" + key);
			System.out.println("============");

			byte[] cachedBytes = googleServer.doGetCachedPage(key);
			// The bytes are decoded with the platform default charset.
			String cachedString = new String(cachedBytes);

			return new StringSearchResult(cachedString);
		} catch (GoogleSearchFault e) {
			e.printStackTrace();
			// Library faults are wrapped so that callers handle only SearchException.
			throw new SearchException("Failed to call archive google service",
					e);
		}
	}
}
