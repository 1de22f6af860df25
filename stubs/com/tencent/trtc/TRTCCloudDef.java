// Stand-in for the Tencent TRTC SDK's definitions (a media engine, not served by any registry):
// the room entry parameters, quality and volume rows, roles, scenes and stream types.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
