/*
 * Checks the photo picker's selection rules without any screen. session resets the PhotoSelector
 * singleton and sets its limit, its single-select flag and a callback that records each result as
 * canceled:paths. Tests then toggle photos through PhotoPickManager, and release reports the
 * selection through that callback. The report carries canceled true when nothing else was done,
 * and canceled false after setFinishChoose(false).
 */
package com.zaltenex.newclass.widget.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The picker's selection rules: the limit, single select, and what a closed picker reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoPickManagerRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    private void session(int maxCount, boolean single) {
        // Every session starts from a reset selector before it is configured, so each test sets
        // its own limit and callback.
        PhotoSelector.reset();
        PhotoSelector.getInstance().setMaxCount(maxCount).setSingleSelect(single)
                .setCallback(new PhotoSelector.PhotoResultCallback() {
                    @Override
                    public void onSingleResult(String absolutePath) {
                    }

                    @Override
                    public void onResult(boolean canceled, List<String> paths) {
                        // Each result is recorded as the canceled flag, a colon and the path list,
                        // for example true:[/a.jpg].
                        results.add(canceled + ":" + paths);
                    }
                });
    }

    @Test
    public void pickPastTheLimitIsRefusedAndAClosedPickerReportsCanceled() {
        session(1, false);
        PhotoPickManager manager = PhotoPickManager.getInstance();
        assertTrue(manager.toggleSelect(context, new Photo(1, "/a.jpg")));
        // With a limit of 1 the second toggle returns false, and the selection stays at one photo.
        assertFalse(manager.toggleSelect(context, new Photo(2, "/b.jpg")));
        assertEquals(1, manager.getSelectedPhotos().size());
        // Releasing without confirming reports canceled true, together with the photo picked so
        // far.
        PhotoPickManager.release();
        assertEquals(List.of("true:[/a.jpg]"), results);
    }

    @Test
    public void singleSelectReplacesThePickAndAConfirmedPickerReportsIt() {
        session(9, true);
        PhotoPickManager manager = PhotoPickManager.getInstance();
        Photo first = new Photo(1, "/a.jpg");
        manager.toggleSelect(context, first);
        manager.toggleSelect(context, new Photo(2, "/b.jpg"));
        // In single select, picking the second photo clears the first photo's selected flag.
        assertFalse(first.isSelected());
        manager.setFinishChoose(false);
        // After setFinishChoose(false), release reports canceled false with only the replacing
        // pick.
        PhotoPickManager.release();
        assertEquals(List.of("false:[/b.jpg]"), results);
    }
}
