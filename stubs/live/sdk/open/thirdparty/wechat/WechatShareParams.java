// Stand-in for the live class SDK's WeChat share request (live.sdk.open.thirdparty.wechat), which
// no registry serves: what the classroom hands to the app's plugin for one share; the thumbnail
// is kept as PNG bytes.
package live.sdk.open.thirdparty.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WechatShareParams {
    public enum Scene {
        WxSession, WxTimeline
    }

    private final String appId;
    private final Scene scene;
    private final ShareContent content;
    private String title;
    private String description;
    private byte[] thumbData;

    public WechatShareParams(String appId, Scene scene, ShareContent content, String title,
                             String description) {
        this.appId = appId;
        this.scene = scene;
        this.content = content;
        this.title = title;
        this.description = description;
    }

    public String getAppId() { return appId; }
    public Scene getScene() { return scene; }
    public ShareContent getContent() { return content; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public byte[] getThumbData() { return thumbData; }

    public void setThumb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
