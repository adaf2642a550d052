/*
 * Stand-in for the www.eclipse.org search page (/search/search.cgi), long gone.
 * A plain HTTP server that searches the page list of stubs/pages.txt and writes
 * its result page in the shape that EclipseSiteSearch's markers cut. Start it with
 * a port number; the engine reaches it through the JVM's HTTP proxy properties.
 */
package torlevan.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import torlevan.stubs.PageList.Page;

public class EclipseSearchServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("www.eclipse.org search stand-in listening on port " + server.getAddress().getPort());
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search/search.cgi", EclipseSearchServer::answer);
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        List<Page> hits = PageList.search(params.getOrDefault("q", ""),
                Integer.parseInt(params.getOrDefault("ps", "50")));

        StringBuilder html = new StringBuilder("<HTML><HEAD><TITLE>Eclipse.org search</TITLE></HEAD><BODY>\n");
        html.append("<H2>Search results</H2>\n<P><B>").append(hits.size()).append("</B> found.\n");
        for (int i = 0; i < hits.size(); i++) {
            Page page = hits.get(i);
            html.append("<DL><DT><b>").append(i + 1).append(".</b> <a href=\"").append(page.url)
                    .append("\" TARGET=\"_blank\">").append(page.title).append("</a>\n<DD>")
                    .append(page.summary()).append("<BR>\n(text/html) ").append(page.date)
                    .append(" GMT, ").append(page.size()).append(" bytes</DL>\n");
        }
        html.append("<HR>\n<P>Eclipse.org search</P></BODY></HTML>\n");

        byte[] body = html.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
