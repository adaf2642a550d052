package torlevan.core;

/**
 * Raised by a search engine when its service fails to answer
 * 
 * 
 */
public class SearchException extends Exception {

	public SearchException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
