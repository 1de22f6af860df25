/*
 * Runs CSProWeikeVideoPlayActivity under Robolectric against a test backend started once for the
 * class, with modules initialised and a user signed in before each test. The one test launches the
 * player by resource id from a bare host activity. It rebuilds the player from the captured intent
 * and waits for the media controller's play list to load.
 */
package com.zaltenex.newclass.cspro.activity.video;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.video.CSProPlayListItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A plan's micro lesson opened by its resource id: the player gets the lesson's videos from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CSProWeikeVideoPlayActivityTest {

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
    public void resourceOpensAsAPlayList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The resource id 9501 goes in as a String, between the plan-index string and the goods id
        // 3301.
        CSProWeikeVideoPlayActivity.launchByResource(host, 120, "1", "9501", 3301, 11L, 0, 1, "2026-12-16", 77L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CSProWeikeVideoPlayActivity page = Robolectric.buildActivity(CSProWeikeVideoPlayActivity.class, intent).setup().get();

        // The videos come from the backend after setup, so the test waits for a current item.
        await(() -> page.mediaController.getCurrentPlayListItem() != null);
        CSProPlayListItem item = page.mediaController.getCurrentPlayListItem();
        assertEquals("会计要素微课", item.getName());
        assertEquals(9501L, item.getProgress());
        // Resource 9501 yields exactly one item, whose progress equals the resource id.
        assertEquals(1, page.mediaController.getPlayList().size());
    }
}
