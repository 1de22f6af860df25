/*
 * Drives the settings screen's upgrade row against an HTTPS MockWebServer that answers three
 * paths: the update check, update.xml and the apk itself. startServer wires the server, an OkHttp
 * client that trusts the server's own certificate, and the library's server URL before each test;
 * stopServer clears that URL afterwards. The field latest is shared between the dispatcher thread
 * and the test. The check answers code 1 when the sourceVersion sent equals latest, and otherwise
 * offers latest as targetVersion. The first test follows the offer through the dialog to an
 * install intent and the cached apk bytes; the second sets latest to the version sent and expects
 * only a toast.
 */
package com.zaltenex.newclass.ui.setup;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.duowan.appupdatelib.api.ApiUrls;
import com.duowan.appupdatelib.defaultimp.DownloadService;
import com.duowan.appupdatelib.http.HttpClient;
import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.R;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Settings' 应用升级 row against a local update server (HTTPS, as the library builds its config and
 * apk URLs): the app's own id and version (HqApp) are asked for, a newer version is offered,
 * downloaded and handed to the installer; the installed version gets 没有新版本.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SetupUpgradeTest {
    /**
     * Body served for the apk path and compared byte for byte with the cached download; its MD5 is
     * also written into update.xml, so the published hash always matches the served bytes.
     */
    private static final byte[] APK = "PK new version 2.0.0".getBytes(StandardCharsets.UTF_8);
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own server and
     * request queue.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Volatile because the dispatcher reads it on the server's thread while a test sets it on the
     * main thread. The default 2.0.0 differs from the 1.2.1 the app sends, so an update is
     * offered.
     */
    private volatile String latest = "2.0.0";

    @Before
    public void startServer() throws Exception {
        // Called in both startServer and stopServer, so each test begins and ends with the roots
        // forgotten.
        AccountTestSupport.forgetFileProviderRoots();
        // The certificate names both localhost and the name that localhost's address resolves back
        // to, so the handshake passes under either host name.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName(InetAddress.getByName("localhost").getCanonicalHostName()).build();
        // false means the server answers HTTPS directly rather than acting as a tunnelling proxy.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        // Routes by path alone: the check, the config, the apk, and 404 for anything else.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                // Example: with latest 2.0.0 and sourceVersion 1.2.1 the strings differ, so the
                // code-0 offer comes back; the second test sets latest to 1.2.1, and that match
                // returns code 1.
                if (url.encodedPath().equals("/api/check/com.zaltenex.newclass/check4update")) {
                    if (latest.equals(url.queryParameter("sourceVersion"))) {
                        return new MockResponse().setBody("{\"code\":1,\"message\":\"already the latest\"}");
                    }
                    // cdn is this server's own host:port and configPath is /update.xml, which
                    // points the next request back here. The text under discription is what the
                    // first test looks for in the dialog.
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"ruleId\":7,\"force\":0,\"targetVersion\":\""
                            + latest + "\",\"cdn\":\"" + url.host() + ":" + url.port() + "\",\"configPath\":\"/update.xml\","
                            + "\"discription\":\"New study plans\"}}");
                }
                if (url.encodedPath().equals("/update.xml")) {
                    // The apk url is relative, and its hash is written as md5}<hex>} from APK's
                    // digest.
                    return new MockResponse().setBody("<update version=\"" + latest + "\"><apk url=\"/newclass-2.0.0.apk\" hash=\"md5}"
                            + md5(APK) + "}\"/></update>");
                }
                // Only the exact apk path gets the bytes; the root and every other path get 404.
                return url.encodedPath().equals("/newclass-2.0.0.apk")
                        ? new MockResponse().setBody(new Buffer().write(APK)) : new MockResponse().setResponseCode(404);
            }
        });
        // Started before url() is read below, since the URL needs the bound port.
        server.start();
        // Trusts just this certificate, so the client accepts the server's self-made chain.
        HandshakeCertificates trust = new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
        // Installs the client in the update library's HttpClient, so the library's requests use
        // this trust.
        HttpClient.setClient(new OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()).build());
        String base = server.url("/").toString();
        ApiUrls.INSTANCE.setServerUrl(base.substring(0, base.length() - 1));
    }

    @After
    public void stopServer() throws Exception {
        // Reset so this server's address is not left set after the server shuts down.
        ApiUrls.INSTANCE.setServerUrl(null);
        server.shutdown();
        AccountTestSupport.forgetFileProviderRoots();
    }

    @Test
    public void upgradeRowOffersTheNewVersionAndHandsItsDownloadToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the system does: bind the library's download service and offer an apk installer
        DownloadService service = Robolectric.setupService(DownloadService.class);
        // Binding DownloadService hands the caller an UpdateBinder of the service instance built
        // just above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.new UpdateBinder());
        // Registers an activity with an ACTION_VIEW filter for the apk MIME type, so the install
        // intent has an activity to resolve to.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallActivity");
        IntentFilter installs = new IntentFilter(Intent.ACTION_VIEW);
        installs.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, installs);
        // setup() drives create, start, resume and visible, so the settings rows are laid out
        // before they are tapped.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();

        // tap climbs from the label to the nearest ancestor with a click listener.
        tap(AccountTestSupport.findByText(setup.getWindow().getDecorView(), "应用升级"));
        // A one-element array lets the lambda passed to await keep the fragment it finds.
        DialogFragment[] dialog = new DialogFragment[1];
        await(() -> (dialog[0] = (DialogFragment) setup.getSupportFragmentManager().findFragmentByTag("joyy_update_dialog")) != null);
        assertNotNull("no update dialog", dialog[0]);
        // The texts live in the dialog's own window, not in the activity's view tree.
        View shown = dialog[0].getDialog().getWindow().getDecorView();
        // The failure message lists the texts actually found.
        assertTrue(texts(shown).toString(), texts(shown).containsAll(java.util.Arrays.asList("发现新版本", "2.0.0", "New study plans", "取消")));
        // takeRequest returns requests in arrival order, so the first one is the update check.
        HttpUrl check = server.takeRequest().getRequestUrl();
        assertEquals("1.2.1", check.queryParameter("sourceVersion"));

        // 立即更新 starts the download; the wait below runs until some activity has been started.
        AccountTestSupport.findByText(shown, "立即更新").performClick();
        Intent[] install = new Intent[1];
        // getNextStartedActivity consumes the intent it returns.
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no install started", install[0]);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The apk is offered through the app's update FileProvider authority.
        assertEquals("com.zaltenex.newclass.updateFileProvider", install[0].getData().getAuthority());
        // Looks in the external cache directory when one exists, else the internal one.
        File cache = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        // The bytes on disk must equal APK exactly, which shows the apk path was fetched and
        // written whole.
        assertArrayEquals(APK, Files.readAllBytes(new File(cache, app.getPackageName() + "/newclass-2.0.0.apk").toPath()));
    }

    @Test
    public void upgradeRowOnTheLatestVersionSaysThereIsNone() throws Exception {
        // Equals the sourceVersion the app sends, so the dispatcher answers code 1.
        latest = "1.2.1";
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        View row = setup.findViewById(R.id.rlty_app_upgrade);
        // The row must be at least 48dp high, less one pixel for rounding; at density 2.0 that
        // bound is 95 px.
        assertTrue(row.getHeight() >= 48 * setup.getResources().getDisplayMetrics().density - 1);

        tap(AccountTestSupport.findByText(row, "应用升级"));

        // The toast is polled because the check's answer arrives over the network.
        await(() -> "没有新版本".equals(AccountTestSupport.toast()));
        assertEquals("没有新版本", AccountTestSupport.toast());
        // No dialog fragment is added under the tag the first test waited for.
        assertNull(setup.getSupportFragmentManager().findFragmentByTag("joyy_update_dialog"));
    }

    /** A finger on the word: the word itself or the nearest row around it that listens. */
    static void tap(View word) {
        // Climbs while the view has no click listener and its parent is a View. If no ancestor
        // listens, the topmost view reached is clicked.
        View view = word;
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Hex MD5 of data, used for the hash in update.xml.
     */
    private static String md5(byte[] data) {
        try {
            // Signum 1 reads the digest as a positive number, and %032x pads to 32 hex digits, so
            // a digest starting with byte 0x0f prints as 0f… instead of losing its leading zero.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            // Any failure to get the digest fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
