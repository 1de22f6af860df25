// Stand-in for the Tencent TRTC SDK's statistics (a media engine, not served by any registry):
// the bytes sent and received, and the local and remote streams' rates.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCStatistics {
    public long receiveBytes;
    public long sendBytes;
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class TRTCLocalStatistics {
        public int audioBitrate;
        public int videoBitrate;
        public int frameRate;
        public int audioSampleRate;
    }

    public static class TRTCRemoteStatistics {
        public String userId;
        public int audioBitrate;
        public int videoBitrate;
        public int frameRate;
        public int jitterBufferDelay;
        public int videoPacketLoss;
        public int videoTotalBlockTime;
        public int videoBlockRate;
        public int audioPacketLoss;
        public int audioSampleRate;
        public int audioTotalBlockTime;
        public int audioBlockRate;
    }
}
