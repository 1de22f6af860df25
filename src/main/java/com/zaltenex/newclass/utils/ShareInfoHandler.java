/*
 * Turns a share key copied to the clipboard into a live-lesson action. The first ￥key￥ in the
 * plain-text clip is sent to the server on a new thread, and the reply is handled on the main
 * thread. A successful reply clears the clipboard, then shows a "not started" or "already ended"
 * dialog, or starts the live lesson directly. With the two-argument constructor, topId, sid and
 * lessonId stay 0, so the "already in this class" check matches only an item whose three ids are
 * all 0.
 */
package com.zaltenex.newclass.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.ShareInfo;
import com.velrono.data.server.response.ShareInfoRes;
import com.zaltenex.newclass.R;
import com.lorlanex.android.liveplatform.LiveActivityProxy;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分享口令处理：
 *      从剪切板读取 ShareKey
 *      获取分享信息后提示或跳转直播课
 */
public class ShareInfoHandler {
    public final static int SHARE_DEFAULT_ID = 9;
    private final static String SHARE_KEY_REGEX = "[^()]*￥([\\w]+)￥[^()]*";

    /**
     * Finds a key between two ￥ signs anywhere in the text. The key itself is group 1 of the
     * match.
     */
    private static Pattern SHARE_KEY_PATTERN = Pattern.compile("￥([\\w]+)￥");
    /**
     * Used for the clipboard service, the package-name check, the isFinishing checks and as the
     * dialog context.
     */
    private Activity activity;
    /**
     * topId, sid and lessonId identify the lesson the caller is already in. handleShareInfo
     * compares all three against the server item.
     */
    private long lessonId;
    private long topId;
    private long sid;
    /**
     * Set by readClipboardShareKey and passed to LiveActivityProxy.startFromShare when the reply
     * arrives. The callback reads the field at that later time.
     */
    private String shareKey;
    private IServerApi serverApi;

    /**
     * For a screen inside a lesson, so that a share of that same lesson is ignored instead of
     * relaunched.
     */
    public ShareInfoHandler(final Activity activity, IServerApi serverApi, long topId, long sid, long lessonId) {
        this.activity = activity;
        this.serverApi = serverApi;
        this.topId = topId;
        this.sid = sid;
        this.lessonId = lessonId;
    }

    public ShareInfoHandler(final Activity activity, IServerApi serverApi) {
        this.activity = activity;
        this.serverApi = serverApi;
    }

    /**
     * Returns true as soon as the request has been started, before any reply. Returns false when
     * there is no clipboard, no plain-text clip, a clip labelled with this app's package name,
     * empty text or no key.
     */
    public boolean readClipboardShareKey() {
        final ClipboardManager clipboard =
                (ClipboardManager)activity.
                        getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }

        if (clipboard.hasPrimaryClip() &&
                clipboard.getPrimaryClipDescription() != null && clipboard.getPrimaryClipDescription().hasMimeType
                (ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // Clips whose label equals this app's package name are skipped.
            if (!TextUtils.equals(clipboard.getPrimaryClipDescription().getLabel(), activity.getPackageName())) {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData == null) {
                    return false;
                }
                // Only the first item of the clip is read.
                CharSequence shareStr = clipData.getItemAt(0).getText();
                if (TextUtils.isEmpty(shareStr)) {
                    return  false;
                }
                String clipStr = shareStr.toString();
                Matcher matcher = SHARE_KEY_PATTERN.matcher(clipStr);
                // Without a match the field is cleared, so no earlier key is sent again.
                this.shareKey = null;
                // find scans for the first ￥…￥ pair anywhere in the text, and \w accepts letters,
                // digits and underscore. For example, "see ￥AB12￥ now" gives shareKey "AB12",
                // while "￥AB-12￥" gives no match.
                if (matcher.find()) {
                    this.shareKey = matcher.group(1);
                }
                if (TextUtils.isEmpty(this.shareKey)) {
                    Logger.debug(this, "Sharekey is empty.");
                    return false;
                }
                Logger.info(this, "Sharekey: " + shareKey);
                // The reply is observed on the main thread because it may show dialogs or start an
                // activity.
                serverApi.getShareInfo(shareKey, SessionHelper.getToken())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ShareInfoRes>() {
                            @Override
                            public void onCompleted() { }
                            @Override
                            public void onError(Throwable e) {
                                // Results are dropped once the activity is finishing, so nothing
                                // acts on a closing screen.
                                if (!activity.isFinishing()) {
                                    handleShareInfoError(e);
                                }
                            }
                            @Override
                            public void onNext(ShareInfoRes shareInfoRes) {
                                if (!activity.isFinishing()) {
                                    // Clear clipboard
                                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                                    handleShareInfo(shareInfoRes);
                                }

                            }
                        });
                return true;
            }
        }
        return false;
    }

    private void handleShareInfoError(Throwable e) {
        Logger.error(this, "onGetShareInfoFailure", e);
    }

    private void handleShareInfo(ShareInfoRes shareInfoRes) {
        // Only the first list item is used. A null data, null list or empty list does nothing.
        ShareInfo shareInfo = shareInfoRes.data;
        if (shareInfo != null && shareInfo.list != null && !shareInfo.list.isEmpty()) {
            ShareInfo.ListBean item = shareInfoRes.data.list.get(0);
            // All three ids must match for the share to count as the current lesson.
            if (sid == item.sid && topId == item.topid && lessonId == item.lessonId) {
                Logger.verbose(this, "sid %d ssid %d lessonId %d is in class. ", topId, item.sid, item.lessonId);
                return;
            }
            long current = System.currentTimeMillis();
            // start_time and end_time are compared with System.currentTimeMillis and passed to
            // Date, so they are treated as epoch milliseconds. A start time an hour ahead shows a
            // dialog with that time formatted in the device locale.
            if (current < item.start_time) {
                // 课程还未开播
                SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault());
                String startTimeStr = dateFormat.format(new Date(item.start_time));
                String message = "该课程将于" + startTimeStr + "开始";
                new CommonDialog.Builder(activity)
                        .setTitle(R.string.tips)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            } else if (current > item.end_time) {
                new CommonDialog.Builder(activity)
                        .setTitle(R.string.tips)
                        .setMessage("该课程直播已经结束")
                        .setPositiveButton(R.string.ok, null)
                        .show();
            } else {
                // 直接启动直播课
                LiveActivityProxy.startFromShare(activity, item, shareKey);
            }
        }
    }
}
