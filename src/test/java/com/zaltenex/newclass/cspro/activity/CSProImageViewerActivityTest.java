/*
 * Writes a small blue PNG into the app's cache, opens the image viewer on its path through the
 * viewer's own launch helper, and taps download until exactly one .jpg lands in the viewer's
 * default save directory; the back button must then finish the page. Storage permissions are
 * granted before any page is built.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.cspro.activity.makeup.CSProImageViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The make-up report's image viewer: opened on a picture, its download button saves a copy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CSProImageViewerActivityTest {

    @Test
    public void downloadSavesTheShownImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow before the viewer exists, so the permissions are
        // already held when the download tap runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "makeup.png");
        // With the NATIVE graphics mode on the class, compress below writes real PNG bytes, so the
        // viewer gets a decodable picture.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A bare host activity only captures the intent that launch starts; the viewer is then
        // built from that very intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProImageViewerActivity.Companion.launch(host, picture.getPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProImageViewerActivity.class, intent).setup().get();

        // Read from the viewer page before the tap; the count of one holds only if this directory
        // had no .jpg beforehand.
        File saveDir = new File(GuideImageUtils.getDefaultSavePath(page));
        page.findViewById(R.id.iv_download).performClick();
        await(() -> {
            // list returns null while the directory does not exist yet, hence the null check
            // before the length.
            String[] saved = saveDir.list((dir, name) -> name.endsWith(".jpg"));
            return saved != null && saved.length == 1;
        });
        assertTrue(saveDir.list((dir, name) -> name.endsWith(".jpg")).length == 1);

        page.findViewById(R.id.btn_back).performClick();
        // isFinishing turns true once the back button's handler has called finish.
        assertTrue(page.isFinishing());
    }
}
