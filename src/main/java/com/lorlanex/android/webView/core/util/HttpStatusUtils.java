/*
 * Maps an HTTP status code to a fixed English reason phrase, with explicit cases for fourteen
 * common codes.
 */
package com.lorlanex.android.webView.core.util;

/**
 * The reason phrase a WebResourceResponse needs beside its status code.
 */
public final class HttpStatusUtils {

    private HttpStatusUtils() {}

    /**
     * Returns a non-null phrase for any int, including negative or out-of-range values.
     */
    public static String getReasonPhrase(int statusCode) {
        switch (statusCode) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 301: return "Moved Permanently";
            case 302: return "Found";
            case 304: return "Not Modified";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 500: return "Internal Server Error";
            case 502: return "Bad Gateway";
            case 503: return "Service Unavailable";
            // Unlisted codes fall back by range: 202 gives OK, as any 2xx does, while 418 or 307
            // give Unknown.
            default: return statusCode >= 200 && statusCode < 300 ? "OK" : "Unknown";
        }
    }
}
