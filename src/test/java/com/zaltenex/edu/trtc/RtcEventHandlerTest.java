/*
 * Calls RtcEventHandler's engine callbacks by hand and records, as strings in reports, what
 * reaches the RtcListener. Each test checks reports by size or by text. The first test gives the
 * handler no manager and checks release. The second test first initialises the shared TRTCManager
 * and joins a channel, and destroys the manager at the end.
 */
package com.zaltenex.edu.trtc;

import static org.junit.Assert.assertEquals;

import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The TRTC engine's reports as the classroom gets them: which room entry results mean an expired
 * token, whose network quality is passed on, and a remote video that comes and goes.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcEventHandlerTest {

    private final List<String> reports = new ArrayList<>();

    /**
     * Only the four callbacks the tests look at are overridden, and each adds one line, so reports
     * keeps the order of the calls.
     */
    private final RtcListener listener = new RtcCallback() {
        @Override
        public void onTokenExpired(boolean willExpire) {
            reports.add("expired");
        }

        @Override
        public void onNetworkQuality(long uid, int txQuality, int rxQuality) {
            reports.add("quality " + txQuality + "/" + rxQuality);
        }

        @Override
        public void onRemoteVideoAvailable(long uid) {
            reports.add("video " + uid);
        }

        @Override
        public void onRemoteVideoStateChanged(long uid, boolean available) {
            reports.add("video " + uid + " " + available);
        }
    };

    @Test
    public void onlyTheTwoTokenCodesOfARoomEntryMeanAnExpiredToken() {
        RtcEventHandler handler = new RtcEventHandler(listener, null);
        handler.onEnterRoom(120);
        handler.onEnterRoom(-3320);
        handler.onEnterRoom(-1);
        handler.onEnterRoom(-100018);
        // Of the four entry results, two are reported as an expired token.
        assertEquals(2, reports.size());

        // After release, no entry result reaches the listener, not even one that was reported
        // before.
        handler.release();
        handler.onEnterRoom(-3320);
        assertEquals(2, reports.size());
    }

    @Test
    public void passesTheFirstQualityWithoutUserAndFollowsARemoteVideo() {
        TRTCManager manager = TRTCManager.getInstance();
        manager.init(org.robolectric.RuntimeEnvironment.getApplication(), "app", "1400", 0, listener, false);
        assertEquals(0, manager.joinChannel("sig", "room-9", 7L));
        RtcEventHandler handler = new RtcEventHandler(listener, manager);

        TRTCCloudDef.TRTCQuality local = quality("", 1);
        ArrayList<TRTCCloudDef.TRTCQuality> remote = new ArrayList<>();
        remote.add(quality("42", 5));
        remote.add(quality("", 2));
        remote.add(quality("", 3));
        // Only one quality line comes out: tx 1 from the local entry and rx 2 from the first
        // remote entry with an empty user id. The entry for 42 and the later empty entry with 3
        // are not passed on.
        handler.onNetworkQuality(local, remote);
        // Available true reaches onRemoteVideoAvailable alone, while false goes to
        // onRemoteVideoStateChanged.
        handler.onUserVideoAvailable("42", true);
        handler.onUserVideoAvailable("42", false);
        manager.destroy();

        assertEquals("[quality 1/2, video 42, video 42 false]", reports.toString());
    }

    private static TRTCCloudDef.TRTCQuality quality(String userId, int value) {
        TRTCCloudDef.TRTCQuality quality = new TRTCCloudDef.TRTCQuality();
        quality.userId = userId;
        quality.quality = value;
        return quality;
    }
}
