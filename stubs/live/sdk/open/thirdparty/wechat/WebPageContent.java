// Stand-in for the live class SDK's web page share content (live.sdk.open.thirdparty.wechat).
package live.sdk.open.thirdparty.wechat;

public class WebPageContent extends ShareContent {
    private final String url;

    public WebPageContent(String url) {
        super(Type.Web);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
