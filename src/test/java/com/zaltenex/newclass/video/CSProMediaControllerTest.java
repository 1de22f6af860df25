/*
 * Builds CSProMediaController directly on a plain activity, with no stored speed choice, and reads
 * both the speed label and the rate of its CommonVideoView.
 */
package com.zaltenex.newclass.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lorlanex.android.playercontroller.CommonVideoView;
import com.zaltenex.newclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course player's controller: a user who never chose a speed plays at 1.0X. */
@RunWith(RobolectricTestRunner.class)
public class CSProMediaControllerTest {

    @Test
    public void aNewUserPlaysAtNormalSpeed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CSProMediaController controller = new CSProMediaController(activity);
        assertEquals("1.0X", ((TextView) controller.findViewById(R.id.tv_horizontal_controller_speed)).getText().toString());
        // A delta of 0 asks for exact equality with 1.0.
        assertEquals(1.0f, ((CommonVideoView) controller.getCommonVideoView()).getCurrentPlayRate(), 0f);
    }
}
