package torlevan.core;

import torlevan.core.google.GoogleCacheEngine;
import torlevan.core.google.GoogleSearchEngine;
import torlevan.core.google.GoogleSpellEngine;
import torlevan.core.web.EclipseSiteSearch;

public class SearchEngineFactory {

    /** Google search using search API */
    public static final int GOOGLE_SEARCH = 0x00000004;

    /** Google spelling using API */
    public static final int GOOGLE_SPELL = 0x00000001;

    /** Google cache using API */
    public static final int GOOGLE_CACHE = 0x00000002;

    /** Eclipse site search */
    public static final int ECLIPSE_SEARCH = 0x00000008;
    /**
     * GOOGLE sets three bits (0x7), so getEngine rejects it because it accepts one flag at a time.
     */
    public static final int GOOGLE = GOOGLE_CACHE | GOOGLE_SEARCH | GOOGLE_SPELL;

    public static SearchEngine getEngine(final int engine) {
        // XOR gives zero only on an exact match, so combined flags such as GOOGLE fall through to
        // the exception.
        if ((engine ^ GOOGLE_SEARCH) == 0) { // Google Search
            return new GoogleSearchEngine();
        } else if ((engine ^ GOOGLE_SPELL) == 0) { // Google spelling suggestion
            return new GoogleSpellEngine();
        } else if ((engine ^ GOOGLE_CACHE) == 0) { // Google cache
            return new GoogleCacheEngine();
        } else if ((engine ^ ECLIPSE_SEARCH) == 0) { // Eclipse site
            return new EclipseSiteSearch();
        } else {
            throw new RuntimeException("Unknown search engine  " + engine);
        }
    }

}
