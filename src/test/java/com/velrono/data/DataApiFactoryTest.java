/*
 * Starts BackendStandIn once per class and points both ApiConfig.japiBaseUrl and DataApiFactory at
 * it. The server and book APIs are then called synchronously through toBlocking().single(). The
 * tests cover a parsed success, a write followed by a read for the same token, a server error code
 * surfaced in the response, and a refused connection arriving as an error. The backend keeps what
 * is written for the whole class, so the address count seen by one test depends on what earlier
 * calls stored.
 */
package com.velrono.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.UserAddressDetailListRes;
import com.velrono.data.standin.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The common response handling of the data layer, through DataApiFactory's APIs against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataApiFactoryTest {

    /**
     * A token the backend accepts as signed in. Any other token, such as the one in
     * serverErrorCodeReachesTheCaller, is expected to be answered with CODE_NOT_LOGGED_IN.
     */
    private static final String TOKEN = "demo-token-1001";

    @BeforeClass
    public static void startBackend() throws IOException {
        String baseUrl = BackendStandIn.start();
        ApiConfig.japiBaseUrl = baseUrl;
        DataApiFactory.init("test-agent", "1.0.0-SNAPSHOT", "test-app", baseUrl);
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void successfulAnswerIsParsedAndFollowsTheParameters() {
        // toBlocking().single() blocks until the Observable completes. It returns its only item
        // and throws if there are none or several, or if an error arrives.
        HomeBannerRes all = DataApiFactory.getInstance().getServerApi().getHomeBanners(0, 0, 2).toBlocking().single();
        assertTrue(all.isSuccessful());
        assertEquals(2, all.data.size());

        // Changing the arguments from (0, 0, 2) to (0, 3, 0) is expected to narrow the answer to a
        // single banner. This shows the backend filters on them.
        HomeBannerRes one = DataApiFactory.getInstance().getServerApi().getHomeBanners(0, 3, 0).toBlocking().single();
        assertEquals(1, one.data.size());
        assertEquals("https://example.invalid/trial", one.data.get(0).url);

        AgreementListRes agreements = DataApiFactory.getInstance().getBookApi()
                .getAgreementList(TOKEN, 0, 0, 10).toBlocking().single();
        assertTrue(agreements.isSuccessful());
        assertEquals(1, agreements.data.size());
        assertEquals("A-1", agreements.data.get(0).aid);
    }

    @Test
    public void postedRecordIsStoredForItsUser() {
        UserAddressDetailBean address = new UserAddressDetailBean();
        address.name = "Test Receiver";
        BaseRes created = DataApiFactory.getInstance().getServerApi().createAddress(address, TOKEN).toBlocking().single();
        assertTrue(created.isSuccessful());

        UserAddressDetailListRes list = DataApiFactory.getInstance().getServerApi().getUserAddresses(TOKEN).toBlocking().single();
        // Two entries after one create: the backend is expected to hold one address for this token
        // already, with the new record appended at index 1. Another test that created an address
        // for this token would change the count.
        assertEquals(2, list.data.size());
        assertEquals("Test Receiver", list.data.get(1).name);
    }

    @Test
    public void serverErrorCodeReachesTheCaller() {
        UserAddressDetailListRes res = DataApiFactory.getInstance().getServerApi().getUserAddresses("no-such-token")
                .toBlocking().single();
        assertFalse(res.isSuccessful());
        // The same code is expected both in mStatus and in the exception returned by
        // getHqException, so a caller reading either sees it.
        assertEquals(BackendStandIn.CODE_NOT_LOGGED_IN, res.mStatus.code);
        assertEquals(BackendStandIn.CODE_NOT_LOGGED_IN, res.getHqException().getCode());
    }

    @Test
    public void networkErrorArrivesAsOnError() throws IOException {
        // Binding port 0 lets the system pick a free port. The socket is closed at once, so
        // nothing listens there and the connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Only kjApiBaseUrl is redirected. getHomeBanners is expected to read it at call time, and
        // the finally puts the saved value back so later tests reach the backend again.
        String saved = ApiConfig.kjApiBaseUrl;
        ApiConfig.kjApiBaseUrl = "http://127.0.0.1:" + closedPort;
        try {
            DataApiFactory.getInstance().getServerApi().getHomeBanners(0, 0, 2).toBlocking().single();
            fail("a refused connection must fail the call");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IOException);
        } finally {
            ApiConfig.kjApiBaseUrl = saved;
        }
    }
}
