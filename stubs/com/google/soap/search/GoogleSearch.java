/*
 * Stand-in for the Google Web APIs client (googleapi.jar) and its service, shut down
 * long ago. It searches the page list of stubs/pages.txt itself. The key is handed on
 * as to a sign-in service, which is not rebuilt: no key is checked.
 */
package com.google.soap.search;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import torlevan.stubs.PageList;
import torlevan.stubs.PageList.Page;

public class GoogleSearch {
    private String key;
    private String queryString;
    private int maxResults = 10;

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    /** @return the pages that hold every word of the query string */
    public GoogleSearchResult doSearch() throws GoogleSearchFault {
        if (queryString == null || PageList.words(queryString).isEmpty()) {
            throw new GoogleSearchFault("Empty query string");
        }
        List<GoogleSearchResultElement> elements = new ArrayList<>();
        try {
            for (Page page : PageList.search(queryString, maxResults)) {
                elements.add(new GoogleSearchResultElement(page.url, page.title, page.summary(),
                        (page.size() + 1023) / 1024 + "k"));
            }
        } catch (IOException e) {
            throw new GoogleSearchFault(e.toString());
        }
        return new GoogleSearchResult(elements.toArray(new GoogleSearchResultElement[0]));
    }

    /** @return the phrase with each unknown word replaced by the nearest known one, or null */
    public String doSpellingSuggestion(String phrase) throws GoogleSearchFault {
        Set<String> known = new TreeSet<>();
        try {
            for (Page page : PageList.pages()) {
                known.addAll(page.words());
            }
        } catch (IOException e) {
            throw new GoogleSearchFault(e.toString());
        }
        StringBuilder suggestion = new StringBuilder();
        boolean changed = false;
        for (String word : phrase.trim().split("\\s+")) {
            String best = word;
            if (!known.contains(word.toLowerCase())) {
                int bestDistance = Integer.MAX_VALUE;
                for (String candidate : known) {
                    int distance = distance(word.toLowerCase(), candidate);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = candidate;
                    }
                }
                changed = true;
            }
            suggestion.append(suggestion.length() > 0 ? " " : "").append(best);
        }
        return changed ? suggestion.toString() : null;
    }

    /** @return the stored page of that URL */
    public byte[] doGetCachedPage(String url) throws GoogleSearchFault {
        try {
            Page page = PageList.find(url);
            if (page == null) {
                throw new GoogleSearchFault("No cached page for " + url);
            }
            return page.html().getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new GoogleSearchFault(e.toString());
        }
    }

    /** Levenshtein edit distance. */
    private static int distance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int change = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(change, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
