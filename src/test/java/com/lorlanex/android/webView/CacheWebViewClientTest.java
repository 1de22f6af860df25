/*
 * Serves one PNG from a MockWebServer and asks CacheWebViewClient to intercept it twice, once
 * while the server runs and once after shutdown. Both responses are expected to carry the same
 * bytes, and the first to have the image/png mime type. A URL without a cacheable extension is
 * expected to return null. The server must have seen exactly one request, which shows the second
 * response came from the cache.
 */
package com.lorlanex.android.webView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.lorlanex.android.webView.cache.client.CacheWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * A web page's images and scripts load through the app's cache (started by the application): an
 * image is fetched once and then served from the cache while its server is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheWebViewClientTest {

    @Test
    public void imageIsFetchedOnceThenServedFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A short body whose content only needs to come back unchanged.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        MockWebServer server = new MockWebServer();
        // Only one response is queued, for the single fetch the test expects the server to see.
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png)));
        server.start();
        String url = server.url("/page/logo.png").toString();
        String page = server.url("/page/index").toString();

        CacheWebViewClient client = new CacheWebViewClient(app);
        WebView webView = new WebView(app);
        WebResourceResponse first = client.shouldInterceptRequest(webView, url);
        assertEquals("image/png", first.getMimeType());
        assertArrayEquals(png, read(first.getData()));
        // a page without a cacheable extension is left to the web view
        assertNull(client.shouldInterceptRequest(webView, page));
        // Once the server is shut down, only the cache can answer the next request.
        server.shutdown();

        WebResourceResponse again = client.shouldInterceptRequest(webView, url);
        assertArrayEquals(png, read(again.getData()));
        // The count covers every request the server received, including any the page check made.
        assertEquals(1, server.getRequestCount());
    }

    /**
     * Copies the stream in 256-byte chunks and stops when read returns 0 or end of stream.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
