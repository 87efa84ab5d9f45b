package com.ihsanbal.logging;

/**
 * Stand-in for the log level of the ihsanbal logging interceptor (not served by any Maven
 * registry). BASIC logs one line per request and one per response.
 */
public enum Level {
    /**
     * Only BASIC exists here; the library's Level also has NONE, HEADERS and BODY.
     */
    BASIC
}
