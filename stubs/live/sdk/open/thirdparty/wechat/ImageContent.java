// Stand-in for the live class SDK's image share content (live.sdk.open.thirdparty.wechat).
package live.sdk.open.thirdparty.wechat;

public class ImageContent extends ShareContent {
    private final String imagePath;

    public ImageContent(String imagePath) {
        super(Type.Image);
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
