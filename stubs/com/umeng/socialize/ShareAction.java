// Stand-in for the Umeng share SDK's ShareAction. No share app is launched: share() hands the
// platform and content to UMShareAPI's record of shares and reports the result to the callback
// on the main thread, as the SDK does once the share app returns.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public String getText() {
        return text;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == null || (media == null && text == null)) {
            fail(new IllegalArgumentException("nothing to share"));
            return;
        }
        UMShareAPI.get(activity).record(this);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(platform));
        }
    }

    private void fail(Throwable error) {
        if (callback != null) {
            callback.onError(platform, error);
        }
    }
}
