/*
 * Fetches a search results page over HTTP and turns it into rows of column values by cutting the
 * text at markers stored in preferences. The constructor loads the query URL, extra parameters,
 * delimiters and ordered column names from a named preference node. A search builds the URL from
 * the key, downloads the page, trims it to the span between the start and end markers, splits it
 * into one piece per result, and takes each column's text between its own start and end markers,
 * with tags stripped. The rows are returned as a two-dimensional array result.
 */
package torlevan.core.web;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import torlevan.core.ArraySearchResult;
import torlevan.core.SearchEngine;
import torlevan.core.SearchException;
import torlevan.core.SearchResult;

/**
 * This engine is configurable through preferences in order to search a web
 * site and parse its result page
 * 
 * 
 */
public class WebSearchEngine implements SearchEngine {

	protected String queryUrl;
	protected Map extraParam;
	protected String[] columnsNames;

	// The parse delimiteurs
	protected Map delimiters;

	public static final String QueryUrl = "QueryUrl";
	public static final String StartMarkup = "StartMarkup";
	public static final String EndMarkup = "EndMarkup";
	public static final String ResultStartMarkup = "ResultStartMarkup";
	public static final String ResultEndMarkup = "ResultEndMarkup";

	/**
	 * Constructor customized by preferences are loaded on the preference state
	 * with the engine name
	 * 
	 * @param prefname
	 *            engine name
	 */
	public WebSearchEngine(final String prefname) {
		super();
		// Subnodes "extra", "delim" and "cols" of this node hold the query parameters, parse
		// markers and column positions.
		Preferences engins = Preferences.userRoot().node(prefname);
		queryUrl = engins.get(QueryUrl, "");

		Preferences extra = engins.node("extra");
		if (extra != null) {

			extraParam = getAll(extra);
		}

		Preferences delim = engins.node("delim");
		if (delim != null) {

			delimiters = getAll(delim);

		}

		final Preferences colPrefs = engins.node("cols");
		if (colPrefs != null) {
			try {
				// Preference keys come back in no fixed order, so each key's stored int gives its
				// slot: with Url 0, Title 1, Date 2, Size 3, names land in that order. A key
				// without a readable int falls back to slot 0.
				final String[] colsTemp = colPrefs.keys();

				columnsNames = new String[colsTemp.length];

				for (int i = 0; i < columnsNames.length; i++) {
					final int colPlace = colPrefs.getInt(colsTemp[i], 0);
					columnsNames[colPlace] = colsTemp[i];
					System.out.println("colPlace = " + colPlace);
					System.out.println("colsTemp[i] = " + colsTemp[i]);

					System.out.println("columnsNames[colPlace] = "
							+ columnsNames[colPlace]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Copies every key of the node with its string value into a map; a backing store failure
	 * yields null, which the search and URL code check for.
	 */
	protected Map getAll(final Preferences prefs) {
		try {
			final String[] key = prefs.keys();
			final Map result = new HashMap(key.length);
			for (int i = 0; i < key.length; i++) {
				result.put(key[i], prefs.get(key[i], ""));
			}
			return result;
		} catch (BackingStoreException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Built this way there are no delimiters and no columns, so a non-empty page gives one row
	 * with zero cells.
	 */
	public WebSearchEngine(final String queryUrl, final Map extraParam) {
		super();
		this.queryUrl = queryUrl;
		this.extraParam = extraParam;
		this.columnsNames = new String[0];
	}

	/** Describes the content */
	public String[] getColumnsKey() throws SearchException {
		return columnsNames;
	}

	public SearchResult search(final String key) throws SearchException {
		System.out.println("WebSearchEngine search for " + key);

		try {
			URL url = buildUrlFor(key);
			String webPage = getUrlContent(url);
			// Remove html header
			String mark = null;
			int foundPos;
			// Keeps only the text after the first StartMarkup and before the last EndMarkup; a
			// marker that is absent leaves that side of the page unchanged. For "head</B>
			// found.body<HR>tail" the result is "body".
			if (delimiters != null) {
				if ((mark = (String) delimiters.get(StartMarkup)) != null) {
					if ((foundPos = webPage.indexOf(mark)) != -1) {
						webPage = webPage.substring(foundPos
								+ mark.length());
					}

				}
				// Remove trailing tags
				int foundPos1;
				if ((mark = (String) delimiters.get(EndMarkup)) != null) {
					if ((foundPos1 = webPage.lastIndexOf(mark)) != -1) {
						webPage = webPage.substring(0, foundPos1);
					}

				}

			}

			// ResultStartMarkup is used as a regex, so its special characters act as regex syntax;
			// any text before the first marker also becomes a piece. Without one the whole page is
			// one piece.
			String[] parts = (delimiters != null && delimiters.get(ResultStartMarkup) != null)
					? webPage.split((String) delimiters.get(ResultStartMarkup))
					: new String[] { webPage };

			// Recuperation des tables
			final Object[][] list = new Object[parts.length][columnsNames.length];
			System.out.println("result size =" + parts.length);
			// number of non-empty parts stored in list
			int k = 0;
			for (int i = 0; i < parts.length; i++) {
				final String element = parts[i];
				try {
					if ((element != null) && (element.trim().length() > 0)) {
						for (int j = 0; j < columnsNames.length; j++) {
							final String col = columnsNames[j];
							// Looks up markers by column name plus suffix, e.g. "Url" gives
							// "UrlStartMarkup" and "UrlEndMarkup".
							final String mark1 = (String) delimiters.get(col
									+ StartMarkup);
							final String mark2 = (String) delimiters.get(col
									+ EndMarkup);
							final int beginIndex = element.indexOf(mark1);
							final int endIndex = element.indexOf(mark2);

							// Uses the first occurrence of each marker; the cell is filled only if
							// both occur and the start comes first, otherwise it stays null.
							if ((beginIndex != -1) && (endIndex != -1)
									&& (beginIndex < endIndex)) {
								list[k][j] = cleanHtmlTag(element.substring(
										beginIndex + mark1.length(), endIndex));
							}
						}
						k++;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Rows past k were never filled, so only the first k rows are copied into an array
			// sized to the kept results.
			final Object[][] result = new Object[k][columnsNames.length];
			System.arraycopy(list, 0, result, 0, k);
			return new ArraySearchResult(result);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including network errors, reaches the caller as a SearchException.
			throw new SearchException("Failed to call the web search service", e);
		}
	}

	/**
	 * Strips the html tags
	 */

	private String cleanHtmlTag(final String text) {
		// Splits on each non-greedy tag match and joins the rest, e.g. "a<b>c</b>" becomes "ac".
		final StringBuffer sb = new StringBuffer(text.length());
		final String[] pieces = text.split("<.*?>");
		for (int i = 0; i < pieces.length; i++) {
			sb.append(pieces[i]);
		}
		return sb.toString();
	}

	private URL buildUrlFor(final String key) throws MalformedURLException {
		// The encoded key is appended right after the query URL, so that URL must end with its
		// parameter name, e.g. "?q=". Each extra parameter then follows as an encoded name=value
		// pair joined by "&", in the map's iteration order.
		StringBuffer buffer = new StringBuffer(queryUrl);

		buffer.append(URLEncoder.encode(key));
		if (extraParam != null) {
			buffer.append("&");
			final Iterator iter = extraParam.keySet().iterator();
			String mapkey;
			while (iter.hasNext()) {
				mapkey = (String) iter.next();
				buffer.append(URLEncoder.encode(mapkey)).append("=").append(
						URLEncoder.encode(extraParam.get(mapkey).toString()));
				if (iter.hasNext()) {
					buffer.append("&");
				}
			}
		}

		return new URL(buffer.toString());
	}

	private String getUrlContent(final URL url) throws IOException {
		// readLine drops line terminators, so the lines are joined with no separator and markers
		// are matched against the joined text; the reader is closed even when reading fails.
		StringBuffer result = new StringBuffer(10240);

		System.out.println("WebSearchEngine calling >" + url + "<");
		BufferedReader in = new BufferedReader(new InputStreamReader(url
				.openStream()));

		String inputLine;

		try {
			while ((inputLine = in.readLine()) != null) {
				result.append(inputLine);
			}
		} finally {
			in.close();
		}
		System.out.println("WebSearchEngine url responding  ok");

		return result.toString();
	}

	public static void main(final String[] args) throws Exception {
		// Needs the "eclipse" preference node to exist already to have anything to parse.
		WebSearchEngine ss = new WebSearchEngine("eclipse");

		ss.search("swt");

	}
}
