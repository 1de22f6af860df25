/*
 * Keeps brightness on the player's own window instead of the system setting. It reads and writes
 * WindowManager.LayoutParams.screenBrightness on a scale of 0 to 1, while callers use a scale of 0
 * to 255. Only an Activity context has a window, so with any other context the set calls do
 * nothing and reads fall back to the system setting.
 */
package io.vov.vitamio.caidao;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Sets the player window's brightness (0 to MAX_BRIGHTNESS) and gives it back to the system
 * setting when the player leaves.
 */
public class BrightnessManager {

    public static final float MAX_BRIGHTNESS = 255f;

    private final Context context;

    public BrightnessManager(Context context) {
        this.context = context;
    }

    /** The window's brightness when set, else the system setting. */
    public int getUserBrightness() {
        if (context instanceof Activity) {
            float value = ((Activity) context).getWindow().getAttributes().screenBrightness;
            // A negative value such as BRIGHTNESS_OVERRIDE_NONE means the window follows the
            // system; a set value of 0.5 gives Math.round(127.5) = 128.
            if (value >= 0) {
                return Math.round(value * MAX_BRIGHTNESS);
            }
        }
        // If the system value cannot be read, the default is (int) 127.5 = 127.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) (MAX_BRIGHTNESS / 2));
    }

    public void setScreenBrightness(float brightness) {
        // Input is clamped to 1 through 255 so the window never goes fully dark: 0 becomes 1/255 ≈
        // 0.004, and 300 becomes 1.0.
        float value = Math.max(1f, Math.min(brightness, MAX_BRIGHTNESS));
        applyWindowBrightness(value / MAX_BRIGHTNESS);
    }

    public void restoreSystemBrightness() {
        // BRIGHTNESS_OVERRIDE_NONE removes the window override, so the screen follows the system
        // setting again.
        applyWindowBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private void applyWindowBrightness(float value) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // Changing the attributes object has no effect until setAttributes hands it back to
            // the window.
            params.screenBrightness = value;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
