// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: what a
// classroom share carries. url is the web page, the image's path or the mini program's fallback
// page; userName and path name the mini program.
package lib.live.base.plugin.model;

public class ShareMedia {
    public enum Type {
        Web, Image, MiniProgram
    }

    private final Type type;
    private final String url;
    private final String userName;
    private final String path;

    public ShareMedia(Type type, String url, String userName, String path) {
        this.type = type;
        this.url = url;
        this.userName = userName;
        this.path = path;
    }

    public Type getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
