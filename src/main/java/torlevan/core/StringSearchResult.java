/*
 * Wraps one string as a search result whose size is its character count and whose content is that
 * same string.
 */
package torlevan.core;

/**
 * A search result is a string
 * 
 * 
 */
public class StringSearchResult implements SearchResult {

	String content = "";

	public StringSearchResult(final String text) {
		this.content = text;
	}

	@Override
	public int size() {
		return content.length();
	}

	@Override
	public Object getContent() {
		return content;
	}

	@Override
	public String getContentType() {
		return SearchResult.STRING;
	}

}
