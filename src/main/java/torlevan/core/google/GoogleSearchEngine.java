package torlevan.core.google;

import com.google.soap.search.GoogleSearchFault;
import com.google.soap.search.GoogleSearchResult;
import com.google.soap.search.GoogleSearchResultElement;

import torlevan.core.ArraySearchResult;
import torlevan.core.SearchException;
import torlevan.core.SearchResult;

/**
 * Logique de gestion des appels au service Google Search
 * 
 */
public class GoogleSearchEngine extends GoogleEngine {

	public GoogleSearchEngine() {
		super();
		columns = new String[] { "Url", "Title", "Description", "Size" };
	}

	/**
	 * Appel du service Search et mise en forme du resultat dans un tableau.
	 * 
	 * 
	 */
	@Override
	public SearchResult search(final String key) throws SearchException {
		try {
			System.out.println("Google Search start ======================");
			// The query string stays set on this engine's client between calls.
			googleServer.setQueryString(key);
			GoogleSearchResult response = googleServer.doSearch();
			GoogleSearchResultElement[] rows = response.getResultElements();
			// The runtime type is String[][], so only String values can be stored in its cells.
			Object[][] result = new String[rows.length][columns.length];
			for (int i = 0; i < rows.length; i++) {
				final GoogleSearchResultElement row = rows[i];
				for (int j = 0; j < columns.length; j++) {

					// The case order must match columns: URL, title, summary, cached size.
					switch (j) {
					case 0:
						result[i][j] = row.getURL();
						break;
					case 1:
						result[i][j] = row.getTitle();
						break;

					case 2:
						result[i][j] = row.getSummary();
						break;

					case 3:
						result[i][j] = row.getCachedSize();
						break;
					}

				}
			}
			return new ArraySearchResult(result);
		} catch (GoogleSearchFault e) {
			throw new SearchException(e.getMessage(), e);
		}
	}
}
