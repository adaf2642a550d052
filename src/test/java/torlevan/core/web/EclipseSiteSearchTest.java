/*
 * Runs EclipseSiteSearch and a bare WebSearchEngine against a local HTTP server that answers the
 * eclipse.org search path. The server starts once on a free port before all tests. The JVM's
 * http.proxyHost and http.proxyPort properties send the engines' plain http URLs to it. Both
 * properties are cleared after the class, so later tests connect directly.
 */
package torlevan.core.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import torlevan.core.SearchException;
import torlevan.stubs.EclipseSearchServer;

/**
 * EclipseSiteSearch against the www.eclipse.org search page stand-in, reached
 * through the HTTP proxy properties.
 */
public class EclipseSiteSearchTest {

	private static HttpServer server;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the server take any free port, which is read back from its address on the
		// next line but one.
		server = EclipseSearchServer.start(0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopStandIn() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	public void searchFillsUrlTitleDateSize() throws Exception {
		EclipseSiteSearch engine = new EclipseSiteSearch();
		assertArrayEquals(new String[] { "Url", "Title", "Date", "Size" }, engine.getColumnsKey());

		Object[][] rows = (Object[][]) engine.search("swt widget").getContent();
		assertEquals(2, rows.length);
		// The expected date and size keep their leading space, so the cells are compared exactly
		// as they are cut from the result page.
		assertArrayEquals(new Object[] { "http://www.eclipse.org/swt/", "SWT: The Standard Widget Toolkit",
				" Tue, 14 Dec 2004 10:21:33", " 387" }, rows[0]);
		assertEquals("Viewing HTML pages with the SWT Browser widget", rows[1][1]);

		// A query that no page matches gives an empty result, not a failure.
		assertEquals(0, engine.search("swt nothingmatches").size());
	}

	@Test
	public void engineWithoutDelimitersKeepsThePageAsOneRow() throws Exception {
		WebSearchEngine engine = new WebSearchEngine("http://www.eclipse.org/search/search.cgi?q=", new HashMap());
		assertEquals(0, engine.getColumnsKey().length);
		assertEquals(1, engine.search("swt").size());
	}

	@Test(expected = SearchException.class)
	public void unreachableSiteThrowsSearchException() throws Exception {
		int port;
		// The socket closes when the try block ends, so nothing listens on the port it took and
		// the connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		new WebSearchEngine("http://localhost:" + port + "/search.cgi?q=", new HashMap()).search("swt");
	}
}
