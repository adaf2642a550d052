/*
 * Stand-in for the Google Web APIs client's search result (googleapi.jar).
 */
package com.google.soap.search;

public class GoogleSearchResult {
    private final GoogleSearchResultElement[] elements;

    GoogleSearchResult(GoogleSearchResultElement[] elements) {
        this.elements = elements;
    }

    public GoogleSearchResultElement[] getResultElements() {
        return elements;
    }
}
