// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: a
// payment made in a WeChat mini program (userName and path name it, miniProgramType is its
// release, test or preview build), with the class it is paid from and the source that tags it.
package lib.live.base.plugin.model;

public class WechatPayParams {
    private final String appId;
    private final String userName;
    private final String path;
    private final String miniProgramType;
    private final String subSid;
    private final String sid;
    private final String schoolId;
    private final String source;

    public WechatPayParams(String appId, String userName, String path, String miniProgramType,
                           String subSid, String sid, String schoolId, String source) {
        this.appId = appId;
        this.userName = userName;
        this.path = path;
        this.miniProgramType = miniProgramType;
        this.subSid = subSid;
        this.sid = sid;
        this.schoolId = schoolId;
        this.source = source;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public String getSource() {
        return source;
    }
}
