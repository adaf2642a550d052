package torlevan.core.google;

import com.google.soap.search.GoogleSearchFault;

import torlevan.core.SearchException;
import torlevan.core.SearchResult;
import torlevan.core.StringSearchResult;

/**
 * Logique de gestion des appels au service Google Suggest
 * 
 */
public class GoogleSpellEngine extends GoogleEngine {

	public GoogleSpellEngine() {
		super();
		// One label for the single string result.
		columns = new String[] { "Google spell suggestion" };
	}

	/**
	 * Call the google spelling service and return the suggestion as the search
	 * result
	 * 
	 */
	@Override
	public SearchResult search(final String key) throws SearchException {
		System.out.println("Spelling suggestion:");

		try {
			// The suggestion is returned as is, and size counts its characters.
			return new StringSearchResult(googleServer
					.doSpellingSuggestion(key));
		} catch (GoogleSearchFault e) {
			e.printStackTrace();
			// Library faults are wrapped so that callers handle only SearchException.
			throw new SearchException("Failed to call spell google service", e);
		}

	}

}
