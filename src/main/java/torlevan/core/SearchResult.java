package torlevan.core;

/**
 * This interface inclue all suppoted format for results
 * 
 * 
 */
public interface SearchResult {

	/**
	 * List of supported result type
	 */
	/** Array Of Array of Object */
	public final static String TWO_DIM_ARRAY = "[][]";

	/** Array of Object */
	public final static String ONE_DIM_ARRAY = "[]";

	/** String JAVA object */
	public final static String STRING = "str";

	/** String JAVA object containing HTML page */
	public final static String HTML = "html";

	/** Nb messages in the result */
	public int size();

	/** Content */
	public Object getContent();

	/** Content type, one of the supported result types */
	public String getContentType();

}
