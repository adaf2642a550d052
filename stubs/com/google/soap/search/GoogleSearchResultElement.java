/*
 * Stand-in for the Google Web APIs client's result element (googleapi.jar): one hit.
 */
package com.google.soap.search;

public class GoogleSearchResultElement {
    private final String url, title, summary, cachedSize;

    GoogleSearchResultElement(String url, String title, String summary, String cachedSize) {
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.cachedSize = cachedSize;
    }

    public String getURL() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /** @return the size of the cached page, such as "2k" */
    public String getCachedSize() {
        return cachedSize;
    }
}
