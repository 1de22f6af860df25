/*
 * Runs two checks on CommonVideoController. The first is that toggling the barrage writes its
 * state to PlayerPrefs, tells the listener, and makes a newly created controller show the closed
 * icon. The second is that a long downward drag near the left edge leaves the current brightness
 * at 1f. Icons are compared by the resource id that the Robolectric drawable shadow records.
 */
package com.lorlanex.android.playercontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lorlanex.android.player.R;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Player controller settings job: the barrage switch is saved and every later player reads it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerSettingsTest {

    @Test
    public void barrageSwitchIsSavedAndShownByTheNextPlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonVideoController controller = new CommonVideoController(activity);
        // The controller is expected to create a CommonVideoView as its video view.
        assertTrue(controller.getCommonVideoView() instanceof CommonVideoView);
        List<Boolean> toggled = new ArrayList<>();
        controller.setBarrageListener(new CommonVideoController.SendClickListener() {
            @Override
            public void onPlayerClick() {
            }

            @Override
            public void onControllerVisibilityChanged(boolean visible) {
            }

            @Override
            public void onBarrageToggled(boolean isOpen) {
                toggled.add(isOpen);
            }

            @Override
            public void onPlayerEvent() {
            }

            @Override
            public void onProgressUpdate(long positionMs) {
            }
        });
        ImageView barrageButton = new ImageView(activity);
        controller.setBarrageStatus(barrageButton);
        // Before any toggle the button shows the open icon.
        assertEquals(R.mipmap.pc_ic_barrage_open, shadowOf(barrageButton.getDrawable()).getCreatedFromResId());

        // A single toggle changes the state from open to closed.
        controller.toggleBarrage(barrageButton);

        assertFalse(PlayerPrefs.isBarrageOpen(activity));
        assertEquals(List.of(false), toggled);
        ImageView nextPlayersButton = new ImageView(activity);
        // The second controller shares nothing with the first except the saved preference, so its
        // closed icon shows that the setting was read back.
        new CommonVideoController(activity).setBarrageStatus(nextPlayersButton);
        assertEquals(R.mipmap.pc_ic_barrage_close, shadowOf(nextPlayersButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLongDownwardDragOnTheLeftStopsAtTheLowestBrightness() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonVideoController controller = new CommonVideoController(activity);
        // Gives the controller a 1000 by 500 size so the touch coordinates fall inside it; x = 100
        // lies near the left edge.
        controller.layout(0, 0, 1000, 500);
        controller.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Drags from y = 10 to y = 490 over 50 ms, which is 480 of the 500 px height.
        controller.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 490, 0));
        assertEquals(1f, controller.getCurrentBrightness(), 0f);
    }
}
