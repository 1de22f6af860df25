/*
 * Submits user feedback by zipping the log directory on an IO thread, sending the zip path and
 * form fields in a multipart POST, and reporting success or failure to the attached view on the
 * main thread. attachView sets the view reference and detachView clears it. Every callback copies
 * the reference into a local and returns if it is null, so results arriving after a detach are
 * dropped. A FeedbackRequestEvent handler shows the attached view.
 */
package com.zaltenex.edu.module.feedback.view;

import lib.live.base.mvp.contract.BasePresenter;

import android.content.Context;
import android.util.Log;

import com.zaltenex.edu.component.log.LogConfig;
import com.zaltenex.edu.module.feedback.view.FeedbackContract.View2;
import com.zaltenex.edu.service.feedback.message.FeedbackRequestEvent;
import com.zaltenex.ghost.utils.HashUtils;
import com.zaltenex.ghost.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter implements FeedbackContract.Presenter {

    /**
     * Set by attachView and cleared by detachView, so it may be null whenever a callback runs.
     */
    private FeedbackContract.View2 view;

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void onEventMainThread(FeedbackRequestEvent event) {
        // Does nothing if no view is attached.
        View2 v = view;
        if (v != null) {
            v.show();
        }
    }

    @Override
    public void attachView(View2 view) {
        this.view = view;
    }


    @Override
    public void submitFeedback(final Context context, final String msg, final int score, final int bugType) {
        System.currentTimeMillis();

        // 合并logs.zip
        // 上传logs文件夹下的所有日志文件
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Runs on an IO thread because of subscribeOn(Schedulers.io()). zipLogs returns
                // null when zipping fails, and that null is still passed on as the zip path.
                String zipFilePath = zipLogs(LogConfig.getLogDir());
                subscriber.onNext(zipFilePath);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<?>>() {
                    @Override
                    public Observable<?> call(final String zipPath) {
                        // The inner observable performs the upload, and its value or error becomes
                        // the outer stream's event.
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                // Holds the server response. If the request throws IOException,
                                // onError fires and onNext does not.
                                String result = null;
                                try {
                                    String appId = "1";
                                    String platform = "2";
                                    String channel = "channel";
                                    String version_name = "versionName";
                                    String version_code = "versionCode";
                                    String deviceInfo = "deviceInfo";
                                    String uId = "uid";
                                    String orgId = "orgid";
                                    String userId = "uid";
                                    String nick = "username";
                                    String time = "time";

                                    String fileToken = HashUtils.md5("timemd5Key");

                                    String level = "logLevel";

                                    // The field values are the locals above plus msg and bugType
                                    // captured from submitFeedback. bugType becomes text by
                                    // concatenation with an empty string, so 0 is sent as "0".
                                    result = new o.f.a.c.a.b.a_2()
                                            .b("https://upload.example/feedback.php")
                                            .a("POST")
                                            .a(o.f.a.c.a.a_2.multipart_form_data)
                                            .b("appid", appId)
                                            .b("platform", platform)
                                            .b("channel", channel)
                                            .b("version_name", version_name)
                                            .b("version_code", version_code)
                                            .b("deviceInfo", deviceInfo)
                                            .b("yyuid", uId)
                                            .b("orgid", orgId)
                                            .b("uid", userId)
                                            .b("username", nick)
                                            .b("time", time)
                                            .b("filetoken", fileToken)
                                            .b("msg", msg)
                                            .b("bug_type", "" + bugType)
                                            .b("loglevel", level)
                                            .a("file", zipPath)
                                            .a()
                                            .a();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Returns right after onError so that onNext and onCompleted
                                    // are not also sent for a failed request.
                                    subscriber.onError(e);
                                    return;
                                }
                                // Any emission, including null, counts as success below. A failed
                                // request reaches onError instead.
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    // Nothing to do here, because the outcome is already reported by onNext or
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread because of observeOn. A view detached before the
                        // error arrives gets no callback.
                        View2 v = view;
                        if (v == null) {
                            return;
                        }
                        v.onSubmitResult(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        View2 v = view;
                        if (v == null) {
                            return;
                        }
                        // Reports success for any emitted value; the response content is not
                        // inspected.
                        v.onSubmitResult(true);
                    }
                });
    }

    /**
     * Zips rootLogsPath into logs.zip in its parent directory and returns that path, or returns
     * null if any step throws. For example, a log directory /data/app/logs gives
     * /data/app/logs.zip.
     */
    private String zipLogs(String rootLogsPath) {
        try {
            String zipFilePath = new File(rootLogsPath).getParent() + File.separator + "logs.zip";
            File zipFile = new File(zipFilePath);
            // Removes an archive left by an earlier submission before zipping again; the result of
            // delete is not checked.
            if (zipFile.exists()) {
                zipFile.delete();
            }
            ZipUtils.zip(rootLogsPath, zipFilePath);
            return zipFilePath;
        } catch (Exception e) {
            Log.w("TAG", "zip file fail: " + e.getMessage());
        }
        return null;
    }
}
