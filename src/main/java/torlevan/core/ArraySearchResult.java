package torlevan.core;

/**
 * The familly of SearchResult that manage the native formats
 * 
 * 
 */
public class ArraySearchResult implements SearchResult {

	Object[][] result = null;

	public ArraySearchResult(final Object[][] result) {
		this.result = result;
	}

	@Override
	public int size() {
		// Counts rows of the outer array, not cells.
		return result.length;
	}

	@Override
	public Object getContent() {
		return result;
	}

	@Override
	public String getContentType() {
		return SearchResult.TWO_DIM_ARRAY;
	}

}
