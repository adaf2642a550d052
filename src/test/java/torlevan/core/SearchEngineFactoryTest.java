/*
 * Checks the engines that SearchEngineFactory returns for the three Google codes. A search gives a
 * two-dimensional array of rows. A spelling check gives a corrected phrase or null. A cache lookup
 * gives the page's HTML. Service failures must reach the caller as SearchException, and codes the
 * factory refuses must throw a RuntimeException.
 */
package torlevan.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The Google engines as SearchEngineFactory hands them out, answered by the
 * Google Web APIs stand-in over the page list of stubs/pages.txt.
 */
public class SearchEngineFactoryTest {

	@Test
	public void googleSearchFillsUrlTitleDescriptionSize() throws Exception {
		SearchEngine engine = SearchEngineFactory.getEngine(SearchEngineFactory.GOOGLE_SEARCH);
		assertArrayEquals(new String[] { "Url", "Title", "Description", "Size" }, engine.getColumnsKey());

		SearchResult result = engine.search("swt widget");
		assertEquals(SearchResult.TWO_DIM_ARRAY, result.getContentType());
		Object[][] rows = (Object[][]) result.getContent();
		assertEquals(2, rows.length);
		// The fourth column is the page size in kilobytes, rounded up as (bytes + 1023) / 1024.
		// Any page of 1 to 1024 bytes therefore shows as "1k".
		assertArrayEquals(new Object[] { "http://www.eclipse.org/swt/", "SWT: The Standard Widget Toolkit",
				"SWT is an open source widget toolkit for Java designed to provide efficient, portable access to the ...",
				"1k" }, rows[0]);
		assertEquals("http://www.eclipse.org/articles/Article-SWT-browser-widget/browser.html", rows[1][0]);
	}

	@Test
	public void emptyQueryEndsInSearchException() {
		try {
			// A query with no letters or digits fails on the service side, and the engine must
			// pass that failure on as SearchException.
			SearchEngineFactory.getEngine(SearchEngineFactory.GOOGLE_SEARCH).search("");
			fail("an empty query must fail");
		} catch (SearchException expected) {
		}
	}

	@Test
	public void spellingSuggestionReplacesUnknownWords() throws Exception {
		SearchEngine engine = SearchEngineFactory.getEngine(SearchEngineFactory.GOOGLE_SPELL);
		// Each unknown word is replaced by the known word nearest to it by edit distance. For
		// example, "widgt" is one insertion away from "widget". A phrase made only of known words
		// gives null content.
		assertEquals("swt widget toolkit", engine.search("swt widgt toolkt").getContent());
		assertNull(engine.search("swt toolkit").getContent());
	}

	@Test
	public void cachedPageHoldsThePage() throws Exception {
		SearchEngine engine = SearchEngineFactory.getEngine(SearchEngineFactory.GOOGLE_CACHE);
		String page = (String) engine.search("http://www.eclipse.org/jdt/").getContent();
		assertTrue(page, page.contains("<title>Eclipse Java Development Tools (JDT)</title>"));
		try {
			// A URL that matches no stored page has no cached copy, so the lookup must fail
			// instead of returning empty content.
			engine.search("http://www.eclipse.org/unknown/");
			fail("an unknown page must fail");
		} catch (SearchException expected) {
		}
	}

	@Test
	public void getEngineRefusesCombinedAndUnknownCodes() {
		// GOOGLE is refused because it is not the code of a single engine, and 0x10 matches no
		// code at all.
		for (int code : new int[] { SearchEngineFactory.GOOGLE, 0x10 }) {
			try {
				SearchEngineFactory.getEngine(code);
				fail("code " + code + " must be refused");
			} catch (RuntimeException expected) {
			}
		}
	}
}
