/*
 * Runs host lookups against a MockWebServer that each test starts fresh and registers with
 * HttpHostResolver as its server. The first test initialises the HttpDnsManager singleton and
 * resolves a host, which sends one request. It then checks that request's path and signed query
 * and reads every IP from the cache without a second request. The second test feeds a resolver an
 * empty hosts list and checks that the shared manager then marks the host blocked.
 */
package com.zaltenex.android.hqdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltenex.android.hqdns.internal.cache.CacheImpl;
import com.zaltenex.android.hqdns.remote.HttpHostResolver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Host lookups answered by a local resolver server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsLookupTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // setServer is static, so it must run before any lookup in the test. Each test gets a new
        // port, so the address is set again every time.
        HttpHostResolver.setServer(server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void lookupIsAnsweredByTheServerAndThenFromTheCache() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"hosts\":[{\"host\":\"api.example.com\",\"iplist\":[\"10.0.0.7\",\"10.0.0.8\"]}]}"));
        HttpDnsManager dns = HttpDnsManager.getInstance();
        dns.init(RuntimeEnvironment.getApplication(), new OkHttpClient(), "acc-1", "secret");

        // resolveIp returns the first IP of the host's list.
        assertEquals("10.0.0.7", dns.resolveIp("api.example.com"));

        // takeRequest returns the request the lookup sent, so its URL can be checked field by
        // field.
        HttpUrl asked = server.takeRequest().getRequestUrl();
        assertEquals("/host2allip", asked.encodedPath());
        assertEquals("api.example.com", asked.queryParameter("_p"));
        assertEquals("acc-1", asked.queryParameter("_appid"));
        // _auth is expected to be the lowercase hex MD5 of the host, a '|', and the _t value the
        // client sent. Reading _t from the request keeps the check independent of the time the
        // client stamped.
        assertEquals(md5("api.example.com|" + asked.queryParameter("_t")), asked.queryParameter("_auth"));
        // Both IPs come back in server order. The request count of 1 on the next line shows this
        // answer came from the cache.
        assertEquals(Arrays.asList("10.0.0.7", "10.0.0.8"), dns.getAllIps("api.example.com"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aHostTheServerHasNoIpsForIsBlocked() {
        server.enqueue(new MockResponse().setBody("{\"hosts\":[]}"));
        Context context = RuntimeEnvironment.getApplication();
        HttpHostResolver resolver = new HttpHostResolver(context, new OkHttpClient(), "1.0", "acc-1", 1, new CacheImpl(context));

        assertTrue(resolver.resolveHost("gone.example.com").isEmpty());
        // The empty answer is expected to reach the shared HttpDnsManager even though this
        // resolver was built separately. The host is marked blocked and has no cached IP.
        assertTrue(HttpDnsManager.getInstance().isBlocked("gone.example.com"));
        assertNull(HttpDnsManager.getInstance().getCachedIp("gone.example.com"));
    }

    /**
     * Signum 1 keeps the BigInteger positive. %032x pads leading zeros, so a digest that starts
     * with zero bytes still gives 32 hex digits, as a byte-by-byte hex string would.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
        return String.format("%032x", new BigInteger(1, digest));
    }
}
