// Stand-in for the live class SDK's mini program share content (live.sdk.open.thirdparty.wechat).
package live.sdk.open.thirdparty.wechat;

public class MiniProgramContent extends ShareContent {
    private final String userName;
    private final String path;
    private final String webpageUrl;

    public MiniProgramContent(String userName, String path, String webpageUrl) {
        super(Type.MiniProgram);
        this.userName = userName;
        this.path = path;
        this.webpageUrl = webpageUrl;
    }

    public String getUserName() { return userName; }
    public String getPath() { return path; }
    public String getWebpageUrl() { return webpageUrl; }
}
