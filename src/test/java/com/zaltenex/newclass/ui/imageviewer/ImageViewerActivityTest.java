/*
 * Opens ImageViewerActivity with the intent that RouterNavigator.openImageViewer hands to the
 * framework, and checks the pager's page count, the starting page and the back button. A second
 * test builds the viewer with no extras and checks that tapping download leaves an empty pager.
 */
package com.zaltenex.newclass.ui.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.service.RouterNavigator;
import com.zaltenex.newclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The image viewer, opened through the router on a picture of a list, shows that picture first. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void opensOnTheTappedPictureAndCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Three pictures with index 1, so the pager is expected to hold three pages and open on
        // the second.
        RouterNavigator.openImageViewer(from, new ArrayList<>(Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png")), 1);
        // The router only records the start on the shadow; the captured intent is then used to
        // build the viewer itself.
        Intent intent = shadowOf(from).getNextStartedActivity();

        ImageViewerActivity page = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void openedWithoutPicturesTheDownloadTapDoesNothing() {
        // No intent extras here, so the viewer has an empty picture list; the download tap must
        // not fail, and the pager stays at 0 pages.
        ImageViewerActivity page = Robolectric.buildActivity(ImageViewerActivity.class).setup().get();
        page.findViewById(R.id.iv_download).performClick();
        assertEquals(0, ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
