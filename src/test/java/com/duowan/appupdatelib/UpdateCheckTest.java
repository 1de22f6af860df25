package com.duowan.appupdatelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.duowan.appupdatelib.api.ApiUrls;
import com.duowan.appupdatelib.callback.DownloadController;
import com.duowan.appupdatelib.callback.UpdateStateListener;
import com.duowan.appupdatelib.http.HttpClient;
import com.duowan.appupdatelib.model.UpdateEntity;

import java.io.File;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A manual update check against a local update server (HTTPS, as the config URL the server names
 * is always https).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final String LATEST = "2.0.0";
    private final MockWebServer server = new MockWebServer();
    private final List<String> shown = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName(InetAddress.getByName("localhost").getCanonicalHostName())
                .build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        server.useHttps(serverCertificates.sslSocketFactory(), false);
        server.setDispatcher(new UpdateServer());
        server.start();
        HttpClient.setClient(new OkHttpClient.Builder()
                .sslSocketFactory(clientCertificates.sslSocketFactory(), clientCertificates.trustManager()).build());
        String base = server.url("/").toString();
        ApiUrls.INSTANCE.setServerUrl(base.substring(0, base.length() - 1));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        check("1.0.0");
        assertEquals("[found 2.0.0 apk/newclass-2.0.0.apk 0a1b2c]", shown.toString());
        HttpUrl checkUrl = server.takeRequest().getRequestUrl();
        assertEquals("/api/check/newclass/check4update", checkUrl.encodedPath());
        assertEquals("1.0.0", checkUrl.queryParameter("sourceVersion"));
        assertEquals("1", checkUrl.queryParameter("manual"));
        assertEquals("u-42", checkUrl.queryParameter("uid"));
    }

    @Test
    public void sameVersionGetsNone() throws Exception {
        check(LATEST);
        assertEquals("[none, asked=true]", shown.toString());
    }

    private void check(String installedVersion) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        UpdateManager.INSTANCE.setAppId("newclass").setSourceVersion(installedVersion).setHdid("hd-1").setUid("u-42");
        UpdateManager.INSTANCE.init(context);
        UpdateManager.INSTANCE.newBuilder(context)
                .withUpdateDialog(new ShownDialogs())
                .build()
                .checkUpdate(UpdateHelper.MODE_MANUAL);
        long end = System.currentTimeMillis() + 10_000;
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The update server: an update for any version but the latest, with its config on the CDN host. */
    private class UpdateServer extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            if (url.encodedPath().endsWith("/check4update")) {
                if (LATEST.equals(url.queryParameter("sourceVersion"))) {
                    return new MockResponse().setBody("{\"code\":1,\"message\":\"already the latest\"}");
                }
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"ruleId\":7,\"force\":0,\"targetVersion\":\"" + LATEST
                        + "\",\"cdn\":\"" + url.host() + ":" + url.port() + "\",\"configPath\":\"/config/update.xml\","
                        + "\"discription\":\"New study plans\"}}");
            }
            if (url.encodedPath().equals("/config/update.xml")) {
                return new MockResponse().setBody("<update version=\"" + LATEST + "\">"
                        + "<apk url=\"/apk/newclass-2.0.0.apk\" hash=\"md5}0a1b2c}\"/></update>");
            }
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
            shown.add("found " + updateInfo.getTargetVer() + " " + updateInfo.getApkFileName() + " " + updateInfo.getMd5());
        }

        @Override
        public void onFinish(DownloadController updateHelper, boolean hint) {
            shown.add("none, asked=" + hint);
        }
    }
}
