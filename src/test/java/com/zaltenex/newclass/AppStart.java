/*
 * Starts the launcher activity and then follows each activity that the previous one starts, up to
 * ten. For the last page it prints its visible texts and those of any showing dialog. It also
 * saves the screen as a PNG, with the dialog centred over the dimmed page.
 */
package com.zaltenex.newclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.data.standin.BackendStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): does the host's part. It starts the backend stand-in and points
 * the app at it; Robolectric boots the application named in the manifest; this starts the launcher
 * activity and every activity it starts in turn, then prints the page on top with its visible texts
 * and draws it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startBackend() throws Exception {
        // @BeforeClass runs before Robolectric creates the application for start(), so the address
        // that BackendStandIn.start() returns is already in the property.
        System.setProperty(HqApp.API_BASE_URL_PROPERTY, BackendStandIn.start());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the package has no launcher activity, and the loop then never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        // Each page may start the next one, at once or after a delay.
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            top = Robolectric.buildActivity(page, intent).setup().get();
            // Running the main looper's queued work lets a page that starts its successor from a
            // posted task do so before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the started intent also consumes it from the shadow, and null ends the walk.
            intent = shadowOf(top).getNextStartedActivity();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing; otherwise the page alone is the screen.
        View screen = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(top.getWindow().getDecorView(), texts);
        // The page's texts come first, then the dialog's, and the dialog is walked only when it
        // differs from the page.
        if (screen != top.getWindow().getDecorView()) {
            collectTexts(screen, texts);
        }
        System.out.println("Showing: " + top.getClass().getName()
                + (screen != top.getWindow().getDecorView() ? " with " + dialog.getClass().getName() : ""));
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            draw(top.getWindow().getDecorView(), screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static Bitmap draw(View page, View onTop) {
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        page.draw(canvas);
        if (onTop != page) {
            // Darkens the page with black at alpha 0x66 before the dialog is drawn over it.
            canvas.drawARGB(0x66, 0, 0, 0);
            // Centres the dialog. For example, with the 720×1280 page of the 360dp×640dp xhdpi
            // configuration and a 600×400 dialog, the shift is (60, 440).
            canvas.translate((page.getWidth() - onTop.getWidth()) / 2f, (page.getHeight() - onTop.getHeight()) / 2f);
            onTop.draw(canvas);
        }
        return bitmap;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, such as a Button, counts; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
