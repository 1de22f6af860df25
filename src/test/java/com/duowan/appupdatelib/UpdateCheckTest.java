/*
 * Runs the update library's manual check, and the download of an offered update, against a local
 * HTTPS MockWebServer that answers both the check API and the CDN paths. Each UpdateStateListener
 * callback is recorded as a string in shown. Tests set the fields the dispatcher reads (apkPath,
 * cdnHosts, emptyCheckReply) before calling check. check configures UpdateManager, starts a manual
 * check and pumps the Robolectric main looper until the first callback arrives. onUpdateFound
 * keeps the offered entity and its controller, so the download test can start the download once
 * the check is done.
 */
package com.duowan.appupdatelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.duowan.appupdatelib.api.ApiUrls;
import com.duowan.appupdatelib.callback.DownloadController;
import com.duowan.appupdatelib.callback.UpdateStateListener;
import com.duowan.appupdatelib.defaultimp.DownloadService;
import com.duowan.appupdatelib.http.HttpClient;
import com.duowan.appupdatelib.model.UpdateEntity;
import com.lorlanex.android.account.AccountTestSupport;

import java.io.File;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.math.BigInteger;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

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

/**
 * Manual update checks, and the download and install of an offered update, against a local update
 * server (HTTPS, as the config and apk URLs built from the server's CDN hosts are always https).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * The only version the server offers, and also the one it treats as current: a check whose
     * sourceVersion equals it gets code 1.
     */
    private static final String LATEST = "2.0.0";
    /**
     * Body served at apkPath; the download test compares the saved file with these bytes.
     */
    private static final byte[] APK = "PK new version 2.0.0".getBytes(StandardCharsets.UTF_8);
    private final MockWebServer server = new MockWebServer();
    /**
     * The test thread's wait loops read this list while the library's callbacks add to it.
     */
    private final List<String> shown = new CopyOnWriteArrayList<>();
    /**
     * A path under /apk/ makes the config carry the fixed hash 0a1b2c, not the real MD5 of APK;
     * only the download test switches to a /pkg/ path.
     */
    private String apkPath = "/apk/newclass-2.0.0.apk";
    /**
     * Prefixed to the server's own host:port in the reply's cdn field, with hosts separated by
     * '|'. Left empty, the server is the only CDN host.
     */
    private String cdnHosts = "";
    private boolean emptyCheckReply;
    private UpdateEntity offered;
    private DownloadController offeredBy;

    @Before
    public void startServer() throws Exception {
        // Cleared before and after each test, so the install URI is built from this test's cache
        // folder and not from a cached root.
        AccountTestSupport.forgetFileProviderRoots();
        // The certificate names both "localhost" and its canonical host name, so hostname
        // verification passes whichever name the server URL carries.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName(InetAddress.getByName("localhost").getCanonicalHostName())
                .build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        // The second argument is MockWebServer's tunnelProxy flag; false serves TLS directly.
        server.useHttps(serverCertificates.sslSocketFactory(), false);
        server.setDispatcher(new UpdateServer());
        server.start();
        // The library's HttpClient trusts the generated certificate, so the https URLs it builds
        // reach this server.
        HttpClient.setClient(new OkHttpClient.Builder()
                .sslSocketFactory(clientCertificates.sslSocketFactory(), clientCertificates.trustManager()).build());
        String base = server.url("/").toString();
        ApiUrls.INSTANCE.setServerUrl(base.substring(0, base.length() - 1));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        AccountTestSupport.forgetFileProviderRoots();
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        check("1.0.0");
        // The md5 shown is the value the dispatcher wrote into the config for an /apk/ path.
        assertEquals("[found 2.0.0 newclass-2.0.0.apk 0a1b2c]", shown.toString());
        // The first recorded request is the check call, made before the config is fetched.
        HttpUrl checkUrl = server.takeRequest().getRequestUrl();
        assertEquals("/api/check/newclass/check4update", checkUrl.encodedPath());
        assertEquals("1.0.0", checkUrl.queryParameter("sourceVersion"));
        assertEquals("1", checkUrl.queryParameter("manual"));
        assertEquals("u-42", checkUrl.queryParameter("uid"));
    }

    @Test
    public void checkTimestampIsOnTheTwentyFourHourClock() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now past 15:00, where a 12-hour clock would send 03
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset that puts local time near 15:00. With utcHour 10: (15-10+36)%24-12 = 5,
        // giving GMT+5. With utcHour 20: (31)%24-12 = -5, giving GMT-5. Offsets range from -12 to
        // +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        try {
            // Truncated to whole seconds, because the timestamp has second precision.
            long before = System.currentTimeMillis() / 1000 * 1000;
            check("1.0.0");
            String timestamp = server.takeRequest().getRequestUrl().queryParameter("timestamp");
            // The timestamp is parsed with HH in the default zone set above. A 12-hour "03" would
            // parse to about twelve hours earlier and fail the range check.
            long sent = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(timestamp).getTime();
            assertTrue(timestamp, sent >= before && sent <= System.currentTimeMillis());
        } finally {
            // Restores the JVM default zone so later tests run in the usual zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aCdnHostThatFailsIsSkippedForTheNext() throws Exception {
        // Puts a host at port 1 before the server in the cdn list, giving
        // "localhost:1|localhost:PORT". The expected result shows the config still came from the
        // second host.
        cdnHosts = "localhost:1|";
        check("1.0.0");
        assertEquals("[found 2.0.0 newclass-2.0.0.apk 0a1b2c]", shown.toString());
    }

    @Test
    public void sameVersionGetsNone() throws Exception {
        check(LATEST);
        // A code 1 reply ends the check through onFinish with hint true.
        assertEquals("[none, asked=true]", shown.toString());
    }

    @Test
    public void anEmptyReplyEndsTheCheck() throws Exception {
        // The server answers the check with an empty 200 body.
        emptyCheckReply = true;
        check("1.0.0");
        assertEquals("[none, asked=true]", shown.toString());
    }

    @Test
    public void offeredUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the system does: bind the library's download service and offer an apk installer
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.new UpdateBinder());
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallActivity");
        // An activity that handles ACTION_VIEW for the apk MIME type, so an install intent can
        // resolve.
        IntentFilter installs = new IntentFilter(Intent.ACTION_VIEW);
        installs.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, installs);
        // A /pkg/ path makes the config carry the real MD5 of APK.
        apkPath = "/pkg/2.0.0/newclass-2.0.0.apk";
        check("1.0.0");
        shown.clear();

        // Uses the entity and controller captured by onUpdateFound during check.
        offeredBy.startDownload(offered);

        Intent install = null;
        long end = System.currentTimeMillis() + 10_000;
        // The download runs off the main thread, so the loop pumps the looper and polls started
        // activities for up to ten seconds.
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            install = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("no install started", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zaltenex.newclass.updateFileProvider", install.getData().getAuthority());
        // The library is expected to save the apk under the package-named folder of the external
        // cache, or of the internal cache when there is none.
        File apk = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(),
                app.getPackageName() + "/newclass-2.0.0.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }

    private void check(String installedVersion) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // UpdateManager is a shared singleton, so it is configured again on each call; this puts
        // the given installed version into the check query.
        UpdateManager.INSTANCE.setAppId("newclass").setSourceVersion(installedVersion).setHdid("hd-1").setUid("u-42");
        UpdateManager.INSTANCE.init(context);
        UpdateManager.INSTANCE.newBuilder(context)
                .withUpdateDialog(new ShownDialogs())
                .build()
                .checkUpdate(UpdateHelper.MODE_MANUAL);
        // Returns after the first callback or after ten seconds; a timeout leaves shown empty, and
        // the caller's assertions report it.
        long end = System.currentTimeMillis() + 10_000;
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The update server: an update for any version but the latest, with its config on the CDN host. */
    private class UpdateServer extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            // Check requests: an empty reply, code 1 for the latest version, otherwise an offer of
            // LATEST.
            if (url.encodedPath().endsWith("/check4update")) {
                if (emptyCheckReply) {
                    return new MockResponse();
                }
                if (LATEST.equals(url.queryParameter("sourceVersion"))) {
                    return new MockResponse().setBody("{\"code\":1,\"message\":\"already the latest\"}");
                }
                // The cdn value ends with the request's own host:port, so the config and apk are
                // fetched from this server.
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"ruleId\":7,\"force\":0,\"targetVersion\":\"" + LATEST
                        + "\",\"cdn\":\"" + cdnHosts + url.host() + ":" + url.port() + "\",\"configPath\":\"/config/update.xml\","
                        + "\"discription\":\"New study plans\"}}");
            }
            if (url.encodedPath().equals("/config/update.xml")) {
                // The apk URL is apkPath, a path without a host.
                return new MockResponse().setBody("<update version=\"" + LATEST + "\">"
                        + "<apk url=\"" + apkPath + "\" hash=\"md5}" + (apkPath.startsWith("/apk/") ? "0a1b2c" : md5(APK)) + "}\"/></update>");
            }
            if (url.encodedPath().equals(apkPath)) {
                return new MockResponse().setBody(new Buffer().write(APK));
            }
            // Any other path gets an empty 200 reply.
            return new MockResponse();
        }
    }

    /** Records what the update dialogs would show. */
    private class ShownDialogs implements UpdateStateListener {
        @Override
        public void onFileReady(UpdateEntity updateInfo, File file, boolean verify) {
            shown.add("ready " + file.getName());
        }

        @Override
        public void onPause(UpdateEntity updateInfo, DownloadController updateHelper) {
            shown.add("optional " + updateInfo.getTargetVer());
        }

        @Override
        public void onResume(UpdateEntity updateInfo, DownloadController updateHelper) {
            shown.add("forced " + updateInfo.getTargetVer());
        }

        @Override
        public void onNoUpdate(DownloadController updateHelper) {
            shown.add("running");
        }

        @Override
        public void onUpdateFound(UpdateEntity updateInfo, DownloadController updateHelper) {
            // Kept for offeredUpdateIsDownloadedAndHandedToTheInstaller, which starts the download
            // afterwards.
            offered = updateInfo;
            offeredBy = updateHelper;
            shown.add("found " + updateInfo.getTargetVer() + " " + updateInfo.getApkFileName() + " " + updateInfo.getMd5());
        }

        @Override
        public void onFinish(DownloadController updateHelper, boolean hint) {
            shown.add("none, asked=" + hint);
        }
    }

    private static String md5(byte[] data) {
        try {
            // Signum 1 keeps the digest positive, and %032x pads it to 32 hex digits. A digest
            // whose first byte is 0x0f would otherwise print only 31.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
