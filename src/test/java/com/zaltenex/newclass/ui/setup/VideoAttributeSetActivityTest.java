/*
 * Opens the video settings screen, flips switches, then opens new instances of the screen to read
 * back what was kept. Each setupActivity reads from stored preferences (PrefStore), so a later
 * instance sees what an earlier one wrote. The background-play switch is toggled from whatever it
 * starts at and compared by value.
 */
package com.zaltenex.newclass.ui.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Video settings: each switch keeps its choice for the next visit. */
@RunWith(RobolectricTestRunner.class)
public class VideoAttributeSetActivityTest {

    @Test
    public void switchesKeepTheirChoice() {
        VideoAttributeSetActivity page = Robolectric.setupActivity(VideoAttributeSetActivity.class);
        Switch softCodec = page.findViewById(R.id.switch_soft_codec_set_imported);
        Switch soundTouch = page.findViewById(R.id.switch_sound_touch_set_imported);
        Switch backgroundPlay = page.findViewById(R.id.switch_video_play_bg);
        // Soft decoding starts off.
        assertFalse(softCodec.isChecked());
        softCodec.setChecked(true);
        // Inverting rather than setting keeps the check valid whatever the default is.
        backgroundPlay.setChecked(!backgroundPlay.isChecked());
        boolean background = backgroundPlay.isChecked();

        VideoAttributeSetActivity again = Robolectric.setupActivity(VideoAttributeSetActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.switch_soft_codec_set_imported)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_sound_touch_set_imported)).isChecked());
        // The reopened screen must show the saved background choice.
        assertTrue(background == ((Switch) again.findViewById(R.id.switch_video_play_bg)).isChecked());
        // The same choice read straight from PrefStore ties the switch to that stored flag.
        assertTrue(background == PrefStore.getInstance().isSupportPlayBackground());

        // turning a switch off forgets the choice instead of storing "off"
        ((Switch) again.findViewById(R.id.switch_soft_codec_set_imported)).setChecked(false);
        assertFalse(((Switch) Robolectric.setupActivity(VideoAttributeSetActivity.class)
                .findViewById(R.id.switch_soft_codec_set_imported)).isChecked());
        // Sound touch was never changed and stays off.
        assertFalse(soundTouch.isChecked());
    }
}
