package torlevan.core;

/**
 * A search result is a string Containing an HTML page
 * 
 * 
 */
public class HtmlSearchResult extends StringSearchResult {

	public HtmlSearchResult(final String html) {
		super(html);
	}

	@Override
	public String getContentType() {
		// Only the type tag differs; size still counts characters of the HTML.
		return HtmlSearchResult.HTML;
	}

}
