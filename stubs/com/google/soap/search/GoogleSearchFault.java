/*
 * Stand-in for the Google Web APIs client's fault (googleapi.jar): raised when a
 * request can't be answered.
 */
package com.google.soap.search;

public class GoogleSearchFault extends Exception {
    public GoogleSearchFault(String message) {
        super(message);
    }
}
