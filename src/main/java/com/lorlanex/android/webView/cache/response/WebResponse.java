/*
 * Holds one web response for the caching layer. The URL and body stream are fixed at construction,
 * while status, encoding, headers and the cache flags are set afterwards through setters. Callers
 * read the flags to decide whether the body may be stored and whether it was served from cache.
 */
package com.lorlanex.android.webView.cache.response;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 统一为缓存设计的请求返回体
 */
public class WebResponse {

    /**
     * Starts true, so a response counts as storable until setCacheable(false) is called.
     */
    private boolean cacheable = true;

    private boolean fromCache = false;

    private InputStream data;

    private String url;

    private String redirectUrl;

    private String encoding;

    /**
     * Stays 0 until setStatusCode is called, and 0 is not an accepted code, so a response with an
     * unset status is rejected by isStatusAcceptable.
     */
    private int statusCode;

    private Map<String, String> headers;

    public WebResponse(String url, InputStream data) {
        this.data = data;
        this.url = url;
    }

    public InputStream getData() {
        return data;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getEncoding() {
        return encoding;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * Accepts exactly 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501; any other code,
     * such as 302 or 500, returns false.
     */
    public boolean isStatusAcceptable() {
        int status = this.statusCode;
        return status == HttpURLConnection.HTTP_OK
                || status == HttpURLConnection.HTTP_NOT_AUTHORITATIVE
                || status == HttpURLConnection.HTTP_NO_CONTENT
                || status == HttpURLConnection.HTTP_MULT_CHOICE
                || status == HttpURLConnection.HTTP_MOVED_PERM
                || status == HttpURLConnection.HTTP_NOT_FOUND
                || status == HttpURLConnection.HTTP_BAD_METHOD
                || status == HttpURLConnection.HTTP_GONE
                || status == HttpURLConnection.HTTP_REQ_TOO_LONG
                || status == HttpURLConnection.HTTP_NOT_IMPLEMENTED
                || status == 308;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
