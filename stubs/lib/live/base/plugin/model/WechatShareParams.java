// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: one
// share to WeChat as the classroom asks for it; the thumbnail is kept as image file bytes.
package lib.live.base.plugin.model;

public class WechatShareParams {
    private String appId;
    private final ShareMedia media;
    private final String title;
    private final String description;
    private byte[] thumb;

    public WechatShareParams(ShareMedia media, String title, String description) {
        this.media = media;
        this.title = title;
        this.description = description;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public ShareMedia getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }
}
