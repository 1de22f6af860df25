/*
 * Saves a play record through one PlayRecordDelegate and reads it back with a second. Both get a
 * provider that reports a 100 000 ms duration for a chapter 7 item with the same fields. The app
 * modules are initialised and a user signed in before each test. Leaving at 40 000 ms reads back
 * 40 000; leaving at 97 000 ms, 3 000 ms before the end, reads back 0.
 */
package com.zaltenex.newclass.video;

import static org.junit.Assert.assertEquals;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A cspro lesson video is stored where it was left and resumes there when it opens again; left in
 * its last five seconds, it starts over.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordDelegateTest {

    @Before
    public void signedIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Each test runs with a signed-in user, after the app modules are initialised.
        StudyCenterTestSupport.signIn();
    }

    private static long leaveAndReopen(long position) {
        CSProPlayListItem playing = item();
        // The saver's provider reports the position the video was left at.
        new PlayRecordDelegate(RuntimeEnvironment.getApplication(), provider(playing, position)).savePlayRecord();
        // The reader gets a fresh item and position 0, so its result comes only from the saved
        // record.
        return new PlayRecordDelegate(RuntimeEnvironment.getApplication(), provider(item(), 0)).getSavedPosition();
    }

    /**
     * Same chapter, progress and position each call, so saver and reader refer to the same lesson.
     */
    private static CSProPlayListItem item() {
        CSProPlayListItem item = new CSProPlayListItem();
        item.setChapterId(7);
        item.setProgress(31);
        item.setPosition(5);
        return item;
    }

    private static PlayRecordDelegate.PlayRecordProvider provider(CSProPlayListItem item, long position) {
        return new PlayRecordDelegate.PlayRecordProvider() {
            @Override
            public CSProPlayListItem getPlayListItem() {
                return item;
            }

            @Override
            public long getDuration() {
                // Fixed duration: the end-of-video case is 97 000 of 100 000 ms, 3 000 ms before
                // the end.
                return 100_000L;
            }

            @Override
            public long getCurrentPosition() {
                return position;
            }
        };
    }

    @Test
    public void resumesWhereTheVideoWasLeft() {
        assertEquals(40_000L, leaveAndReopen(40_000L));
    }

    @Test
    public void leftInTheLastSecondsStartsOver() {
        assertEquals(0L, leaveAndReopen(97_000L));
    }
}
