/*
 * Drives the play-back player under Robolectric against a test backend that is started once for
 * the class. Before each test the application's modules are initialised and a user is signed in.
 * One test fills a params object and passes it through CSProPlayBackVideoActivity.start from a
 * bare host activity. It checks the extras on the captured intent, then builds the player from
 * that intent and waits until the media controller holds a current item. The other test sends the
 * params through a Bundle written to and read back from a Parcel.
 */
package com.zaltenex.newclass.cspro.activity.video;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live lesson's play-back opened from a plan row: the player loads the play-back resource under the row's title. */
@RunWith(RobolectricTestRunner.class)
public class CSProPlayBackVideoActivityTest {

    /**
     * Runs once, before any test of the class, so both tests work against the same started
     * backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void playBackPlaysTheLessonsRecording() throws Exception {
        // A plain activity is built only to host the start call; its shadow records the intent
        // that start fires instead of opening the player.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProPlayBackVideoParams params = new CSProPlayBackVideoParams();
        params.setTitle("会计要素直播-回放1");
        params.setCategoryId(120);
        params.setPlaybackIndex("1");
        params.setLiveLessonId(66);
        params.setPlaybackResId("9501");
        params.setGoodsId(3301);
        params.setProductId(11L);
        params.setDeadline(1700000000000L);
        params.setSourceType(1);
        CSProPlayBackVideoActivity.start(host, params);
        // Takes the intent that start fired off the host shadow's queue, so a later call would not
        // return it again.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // start stores the resource id as a String and the lesson id and source type as ints, so
        // 9501, 66 and 1 from the params come back under these keys.
        assertEquals("9501", intent.getStringExtra("intent_resource_id"));
        assertEquals(66, intent.getIntExtra("live_lesson_id", 0));
        assertEquals(1, intent.getIntExtra("path_source", 0));

        CSProPlayBackVideoActivity page = Robolectric.buildActivity(CSProPlayBackVideoActivity.class, intent).setup().get();
        // The play list fills after setup returns, so the test waits for a current item before
        // reading it.
        await(() -> page.mediaController.getCurrentPlayListItem() != null);
        assertEquals("会计要素直播-回放1", page.mediaController.getCurrentPlayListItem().getName());
        // One play-back gives a one-item list, and that item's name is the title set in the
        // params.
        assertEquals(1, page.mediaController.getPlayList().size());
    }

    /** Put into a bundle and read back from its parcel, the play-back's fields come back as they went in. */
    @Test
    public void paramsComeBackFromABundlesParcel() {
        CSProPlayBackVideoParams params = new CSProPlayBackVideoParams();
        params.setPlaybackResId("9501");
        params.setPlaybackIndex("1");
        params.setTitle("会计要素直播-回放1");
        params.setSpeed(2);
        params.setLiveLessonId(66);
        Bundle bundle = new Bundle();
        bundle.putParcelable("params", params);
        // Writing the whole bundle into a parcel and reading it back makes the params go through
        // their Parcelable code rather than staying as the same object in the bundle's map.
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, readBundle would begin reading at the end
        // of the written data.
        parcel.setDataPosition(0);
        // The class loader lets the bundle find CSProPlayBackVideoParams when it unparcels the
        // entry.
        Bundle back = parcel.readBundle(CSProPlayBackVideoParams.class.getClassLoader());
        CSProPlayBackVideoParams read = back.getParcelable("params");
        parcel.recycle();
        assertEquals("9501", read.getPlaybackResId());
        assertEquals("1", read.getPlaybackIndex());
        assertEquals("会计要素直播-回放1", read.getTitle());
        assertEquals(2, read.getSpeed());
        assertEquals(66, read.getLiveLessonId());
    }
}
