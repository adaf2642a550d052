/*
 * Part of the stand-ins in stubs/: the small page list that the Google Web APIs
 * stand-in and the www.eclipse.org search page stand-in both search, read from
 * pages.txt.
 */
package torlevan.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PageList {

    /** One stored page. */
    public static class Page {
        public final String url, date, title, text;
        private final Set<String> words;

        Page(String url, String date, String title, String text) {
            this.url = url;
            this.date = date;
            this.title = title;
            this.text = text;
            this.words = PageList.words(title + " " + text);
        }

        /** The page as it is served. */
        public String html() {
            return "<html><head><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>" + text + "</p></body></html>";
        }

        /** Size of the served page in bytes. */
        public int size() {
            return html().getBytes(StandardCharsets.UTF_8).length;
        }

        /** A piece of the text. */
        public String summary() {
            return text.length() <= 100 ? text : text.substring(0, 100) + "...";
        }

        /** The words of the title and text, split once when the page is read. */
        public Set<String> words() {
            return words;
        }
    }

    private static List<Page> pages;

    /** @return the pages of pages.txt, read once */
    public static synchronized List<Page> pages() throws IOException {
        if (pages == null) {
            List<String> lines = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PageList.class.getResourceAsStream("/pages.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.isBlank() && !line.startsWith("#")) {
                        lines.add(line.trim());
                    }
                }
            }
            List<Page> read = new ArrayList<>();
            for (int i = 0; i + 3 < lines.size(); i += 4) {
                read.add(new Page(lines.get(i), lines.get(i + 1), lines.get(i + 2), lines.get(i + 3)));
            }
            pages = read;
        }
        return pages;
    }

    /** @return the lower-case words of a text */
    public static Set<String> words(String text) {
        Set<String> words = new LinkedHashSet<>(Arrays.asList(text.toLowerCase().split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        return words;
    }

    /** @return the pages whose title or text hold every word of the query, at most max */
    public static List<Page> search(String query, int max) throws IOException {
        List<Page> hits = new ArrayList<>();
        Set<String> queryWords = words(query);
        for (Page page : pages()) {
            if (hits.size() < max && page.words().containsAll(queryWords)) {
                hits.add(page);
            }
        }
        return hits;
    }

    /** @return the page with that URL, or null */
    public static Page find(String url) throws IOException {
        for (Page page : pages()) {
            if (page.url.equals(url)) {
                return page;
            }
        }
        return null;
    }
}
