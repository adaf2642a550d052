package torlevan.core;

/**
 * Each engine names its result columns through getColumnsKey, and search fills them in that order.
 */
public interface SearchEngine {

    /**
     * Execute the search for the given key
     * 
     * @throws SearchException
     */
    public SearchResult search(final String key) throws SearchException;

    /** Describes the content */
    public String[] getColumnsKey() throws SearchException;

}
