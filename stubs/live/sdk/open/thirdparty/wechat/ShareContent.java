// Stand-in for the live class SDK's share content base (live.sdk.open.thirdparty.wechat), which no
// registry serves: what one WeChat share carries, by type.
package live.sdk.open.thirdparty.wechat;

public abstract class ShareContent {
    public enum Type {
        Web, Image, MiniProgram
    }

    private final Type type;

    protected ShareContent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
