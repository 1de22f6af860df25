/*
 * Exercises the picker screens end to end; DeviceImages is registered under the media store
 * authority and answers every query with two JPEG rows in one Camera bucket. The first test starts
 * PhotoSelector with a limit of 3, builds the picker from the intent it started and selects both
 * images in reverse order. It then opens the preview pager, returns from it, confirms, and checks
 * the callback's paths. The second test sets up PhotoPicker with two paths, delete shown and
 * position 1, builds the pager without an intent and deletes the shown photo.
 */
package com.zaltenex.newclass.widget.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.photopicker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The photo picker lists the device's images, picks several, previews them and hands their paths back
 * (picking one, where a tap replaces the pick, is in PhotoPickManagerRulesTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The device's media store with two images in one folder. */
    public static class DeviceImages extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so rows fit whatever columns the picker
            // asks for; selection and order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 1; i <= 2; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.MediaColumns.DATA: row[c] = "/sdcard/DCIM/img" + i + ".jpg"; break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[c] = "image/jpeg"; break;
                        case MediaStore.MediaColumns.BUCKET_ID: row[c] = "77"; break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[c] = "Camera"; break;
                        // Any other projected column, an id for example, gets the row number 1 or
                        // 2.
                        default: row[c] = i;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksImagesFromTheDevice() throws Exception {
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        List<String> picked = new ArrayList<>();
        // An array so the anonymous callback can write to it; it starts true, so the final
        // assertFalse proves onResult ran with canceled false.
        boolean[] canceled = {true};
        PhotoSelector.reset();
        PhotoSelector.getInstance().setMaxCount(3).setCallback(new PhotoSelector.PhotoResultCallback() {
            @Override
            public void onSingleResult(String absolutePath) {
            }

            @Override
            public void onResult(boolean isCanceled, List<String> pathList) {
                canceled[0] = isCanceled;
                picked.addAll(pathList);
            }
        }).start(app);
        // start launched the picker through the application, so its intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PhotoPickerActivity> controller = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup();
        PhotoPickerActivity page = controller.get();
        RecyclerView grid = page.findViewById(R.id.rv_photos);
        // The grid is filled after an asynchronous media query, so the test polls until both rows
        // are present.
        AccountTestSupport.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());
        // A RecyclerView creates child views only during layout; without measure and layout,
        // getChildAt would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);

        // Selecting row 1 before row 0 makes the returned paths follow picking order: img2 first,
        // then img1.
        grid.getChildAt(1).findViewById(R.id.layout_select).performClick();
        grid.getChildAt(0).findViewById(R.id.layout_select).performClick();
        page.findViewById(R.id.tv_preview).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, preview).setup().get();
        // The preview opens at the first of the two picks, shown as 1/2.
        assertEquals("1/2", ((TextView) pager.findViewById(R.id.tv_top_selected_image_tips)).getText().toString());
        pager.onBackPressed();  // back from the preview keeps the picks

        page.findViewById(R.id.tv_add).performClick();
        // The callback values are asserted only after the add click and the picker's destroy.
        controller.destroy();
        assertFalse(canceled[0]);
        assertEquals(2, picked.size());
        assertEquals("/sdcard/DCIM/img2.jpg", picked.get(0));
        assertEquals("/sdcard/DCIM/img1.jpg", picked.get(1));
    }

    @Test
    public void deletesTheLastPhotoInThePreview() {
        // The pager is set up through static PhotoPicker state and built with no intent: two
        // paths, delete enabled and position 1, the last photo.
        PhotoPicker.create().setPaths(Arrays.asList("/sdcard/DCIM/img1.jpg", "/sdcard/DCIM/img2.jpg")).setShowDelete(true).setCurrentPosition(1);
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class).setup().get();
        pager.findViewById(R.id.tv_delete).performClick();
        // Deleting the last of the two photos leaves one, shown as 1/1.
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.tv_top_selected_image_tips)).getText().toString());
    }
}
