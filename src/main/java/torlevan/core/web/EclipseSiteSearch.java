/*
 * Sets up the preferences that drive a generic web search engine for the eclipse.org search page,
 * then builds the engine under the node name "eclipse". The static block writes the query URL, the
 * extra query parameters, the page and per-column parse markers, and the column order into that
 * node before any instance exists. The constructor passes the name to the parent class, which
 * reads those preferences back.
 */
package torlevan.core.web;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Web search engine for the eclipse.org site, configured through the
 * preferences stored at class load
 * 
 * 
 */
public class EclipseSiteSearch extends WebSearchEngine {

	public static final String NAME = "eclipse";
	static {
		Preferences prefs = Preferences.userRoot().node("eclipse");
		prefs.put(WebSearchEngine.QueryUrl,
				"http://www.eclipse.org/search/search.cgi?q=");

		Preferences extraPref = prefs.node("extra");
		extraPref.put("ps", "50");
		extraPref.put("m", "all");
		extraPref.put("wm", "wrd");
		extraPref.put("t", "News");
		extraPref.put("g", "");

		Preferences delim = prefs.node("delim");
		delim.put(WebSearchEngine.StartMarkup, "</B> found.");
		delim.put(WebSearchEngine.EndMarkup, "<HR>");
		delim.put(WebSearchEngine.ResultStartMarkup, "<DL><DT>");
		delim.put(WebSearchEngine.ResultEndMarkup, "</DL>");

		// Column markers are keyed as column name plus StartMarkup or EndMarkup, matching how the
		// parent class looks them up, e.g. "Title" with "TitleStartMarkup".
		delim.put("TitleStartMarkup", "_blank\">");
		delim.put("TitleEndMarkup", "</a>");

		delim.put("UrlStartMarkup", "</b> <a href=\"");
		delim.put("UrlEndMarkup", "\" TARGET=\"");

		delim.put("DateStartMarkup", "(text/html)");
		delim.put("DateEndMarkup", " GMT,");

		delim.put("SizeStartMarkup", "GMT,");
		delim.put("SizeEndMarkup", " bytes");

		Preferences colPref = prefs.node("cols");

		int i = 0;
		colPref.putInt("Url", i++);
		colPref.putInt("Title", i++);
		colPref.putInt("Date", i++);
		colPref.putInt("Size", i++);

		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}

	}

	public EclipseSiteSearch() {
		super(NAME);
	}

	public static void main(final String[] args) throws Exception {

		EclipseSiteSearch ss = new EclipseSiteSearch();

		ss.search("swt");

	}

}
