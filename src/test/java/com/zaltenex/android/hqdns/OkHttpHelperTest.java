/*
 * Makes a certificate for localhost and serves https from MockWebServer with it. The test clears
 * OkHttpHelper's static client by reflection so that init builds a new one with host rewriting on.
 * It then sends one request through a copy of that client that trusts the certificate and expects
 * the body back. The previous client and the server are restored and shut down in the finally.
 */
package com.zaltenex.android.hqdns;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Field;
import java.net.InetAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared client that OkHttpHelper sets up, against a local https server.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    @Test
    public void anHttpsRequestStaysHttpsWithHostRewriting() throws Exception {
        // The certificate names both localhost and the canonical host name, so hostname
        // verification passes whichever name server.url chooses.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName(InetAddress.getByName("localhost").getCanonicalHostName())
                .build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        MockWebServer server = new MockWebServer();
        server.useHttps(serverCertificates.sslSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // HttpDnsManager is initialised before the helper's client is built, so the rewriting
        // client is set up after the manager.
        HttpDnsManager.getInstance().init(context, new OkHttpClient(), "acc-1", "secret");
        // the app has set up its own client already; this one is built with host rewriting on
        Field client = OkHttpHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        Object appClient = client.get(null);
        // Clearing the field lets init build a fresh client. The saved value is put back in the
        // finally, so later tests see the app's client again.
        client.set(null, null);
        try {
            OkHttpHelper.init(context, 1, false, true);
            // newBuilder keeps the helper's interceptors and settings but swaps in a socket
            // factory and trust manager that trust the test certificate, so the handshake can
            // succeed.
            OkHttpClient https = OkHttpHelper.getClient().newBuilder()
                    .sslSocketFactory(clientCertificates.sslSocketFactory(), clientCertificates.trustManager()).build();
            Response response = https.newCall(new Request.Builder().url(server.url("/")).build()).execute();
            // The body is read only if the request stayed https to a host the certificate names; a
            // rewrite to plain http or to another host would fail the handshake or the call.
            assertEquals("ok", response.body().string());
        } finally {
            client.set(null, appClient);
            server.shutdown();
        }
    }
}
