/*
 * Requests share content for the current lesson and turns it into a ShareInfo2, downloading an
 * optional code image into the external cache. onStart copies app, org, lesson, token and exam
 * values from the Launcher service into fields, so it must run before fetchShareInfo;
 * fetchShareInfo re-reads only lessonId. The returned Observable does the request, the parsing and
 * any download on the subscribing thread, each time it is subscribed. It ends with either one
 * ShareInfo2 followed by completion or a single error.
 */
package com.zaltenex.edu.component.share;

import android.content.Context;

import com.zaltenex.edu.EduLauncher;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.core.service.ServiceType;
import com.zaltenex.metrics.MetricsReporter;
import com.zaltenex.metrics.collect.model.field.MetricsUserInfo;
import com.lorlanex.android.highavailable.connection.HAHttpUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import o.f.a.c.a.b.a_2;
import rx.Observable;
import rx.Subscriber;

public class ShareComponent extends BaseComponent {
    private static final String LOG_TAG = "ShareComponent";
    private static final String UPLOAD_SHARE_URL = "https://share.example/live/live/upload_share_info";
    private String appId;
    private String appName;
    private int orgId;
    private long courseId = 0;
    private long classId = 0;
    private long lessonId;
    private String appToken;
    private long examId;

    private Context context;

    public ShareComponent(Context context) {
        this.context = context;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Share;
    }

    private void loadLessonId() {
        this.lessonId = ((EduLauncher) getService(ServiceType.Launcher)).getLessonId();
    }

    @Override
    protected void onStart() {
        EduLauncher launcher = (EduLauncher) getService(ServiceType.Launcher);
        this.appId = launcher.getAppId();
        this.appName = launcher.getAppName();
        this.orgId = launcher.getOrgId();
        this.lessonId = launcher.getLessonId();
        this.appToken = launcher.getAppToken();
        this.examId = launcher.getExamId();
    }

    @Override
    protected void onStop() {

    }

    public Observable<ShareInfo2> fetchShareInfo(ShareType type) {
        // lessonId is read when the Observable is built, not when it is subscribed, so a lesson
        // change after onStart is picked up at call time.
        loadLessonId();

        return Observable.create(new Observable.OnSubscribe<ShareInfo2>() {
            @Override
            public void call(Subscriber<? super ShareInfo2> subscriber) {
                // tips and code reach the caller only through the error message, and only when no
                // ShareInfo2 was built.
                String tips = null;
                int code = 0;
                String response = null;
                ShareInfo2 share = null;
                try {
                    // appName is URL-encoded as UTF-8 first; the encoder's
                    // UnsupportedEncodingException is an IOException, so it lands in the -998
                    // branch.
                    response = new a_2()
                            .b(UPLOAD_SHARE_URL)
                            .a("GET")
                            .b("appid", appId)
                            .b("appName", URLEncoder.encode(appName, "UTF-8"))
                            .b("org_id", "" + orgId)
                            .b("platform", "and")
                            .b("course_id", "" + courseId)
                            .b("class_id", "" + classId)
                            .b("lessonId", "" + lessonId)
                            .b("shareType", "" + type.ordinal())
                            .b("zaltenex_token", appToken)
                            .b("examId", "" + examId)
                            .a()
                            .a();
                    Logger.info(LOG_TAG, "resp: " + response);
                    // The raw response is reported as a Classing metric before parsing, so it is
                    // recorded even when the JSON is malformed.
                    MetricsReporter.getInstance().newEvent("Classing")
                            .put(MetricsUserInfo.getKey(), response)
                            .report();

                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject status = jsonObject.getJSONObject("status");
                    // status.code and status.tips must both be present, or JSONException yields
                    // -999. Only code 0 builds a ShareInfo2; any other server code leaves share
                    // null, and the server's tips go into the error.
                    code = status.getInt("code");
                    tips = status.getString("tips");
                    if (code == 0) {
                        // title and desc are required under data; the other fields are copied only
                        // when their key is present and stay null otherwise.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String title = data.getString("title");
                        String desc = data.getString("desc");
                        share = new ShareInfo2(type, title, desc);
                        if (data.has("url")) {
                            share.setUrl(data.getString("url"));
                        }
                        if (data.has("command")) {
                            share.setCommand(data.getString("command"));
                        }
                        if (data.has("wxCodeUrl")) {
                            String wxCodeUrl = data.getString("wxCodeUrl");
                            // The download runs inside the same try, so a failed download turns
                            // the whole result into a -998 error instead of a share without the
                            // image.
                            String wxCodeFilePath = downloadFile(wxCodeUrl);
                            share.setWxCodeUrl(wxCodeUrl);
                            share.setWxCodeFilePath(wxCodeFilePath);
                        }
                        if (data.has("wxUserName")) {
                            share.setWxUserName(data.getString("wxUserName"));
                        }
                        if (data.has("wxTitle")) {
                            share.setWxTitle(data.getString("wxTitle"));
                        }
                        if (data.has("wxDesc")) {
                            share.setWxDesc(data.getString("wxDesc"));
                        }
                        if (data.has("wxPath")) {
                            share.setWxPath(data.getString("wxPath"));
                        }
                        if (data.has("webPageUrl")) {
                            share.setWebPageUrl(data.getString("webPageUrl"));
                        }
                    }
                } catch (IOException e) {
                    tips = "连接服务器失败";
                    code = -998;
                    Logger.error(LOG_TAG, "connect filter server fail: " + e.getMessage());
                } catch (JSONException e) {
                    tips = "解析json失败";
                    code = -999;
                    Logger.error(LOG_TAG, "parse json fail: " + response);
                }

                // Example: server code 5 with tips T gives an IllegalStateException whose message
                // is 生成分享链接失败，T(5).
                if (share != null) {
                    subscriber.onNext(share);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new IllegalStateException("生成分享链接失败，" + tips + "(" + code + ")"));
                }
            }
        });
    }

    /**
     * The file name is the text after the last '/' of url, so …/img/a.png is saved as
     * liveclass/share/a.png under the external cache. An existing file is returned without network
     * access, so URLs that end in the same name share one file.
     */
    private String downloadFile(String url) throws IOException {
        String sdPath = context.getExternalCacheDir().getAbsolutePath();
        String rootPath = sdPath + "/liveclass/share";
        File dir = new File(rootPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        HttpURLConnection conn = null;
        String filePath = rootPath + "/" + url.substring(url.lastIndexOf("/") + 1);
        File saveFile = new File(filePath);
        if (saveFile.exists()) {
            return filePath;
        }

        // Data is written to the name with temp appended and renamed only after a full copy, so
        // the existence check above never finds a half-written file at the final path.
        String tempSaveFilePath = filePath + "temp";
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            conn = new HAHttpUrlConnection(url);
            in = new BufferedInputStream(conn.getInputStream());
            FileOutputStream fs = new FileOutputStream(tempSaveFilePath);
            out = new BufferedOutputStream(fs, 1024);
            byte[] b = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; len is at most 1024, the size
            // of b.
            while ((len = in.read(b, 0, 1024)) >= 0) {
                out.write(b, 0, len);
            }

            out.close();
            // Clearing out after the explicit close keeps the finally block from closing it a
            // second time.
            out = null;
            File tempSaveFile = new File(tempSaveFilePath);
            tempSaveFile.renameTo(saveFile);
            return filePath;
        } catch (IOException ex) {
            // Rethrown unchanged after finally closes the streams, so fetchShareInfo's IOException
            // branch reports code -998.
            throw ex;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
