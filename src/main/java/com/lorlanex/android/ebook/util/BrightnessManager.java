/*
 * Applies a saved brightness level to the host Activity's window and stores it again after every
 * change. The level is kept as an int on a 0 to 255 scale in SharedPreferences, with 122 as the
 * default. The constructor loads and applies it. setBrightness turns it into the 0 to 1 fraction
 * the window expects. syncWithLayoutParams puts it back if the window's value has moved away from
 * the last one written.
 */
package com.lorlanex.android.ebook.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.WindowManager;

public class BrightnessManager {
    private static final String TAG = "BrightnessManager";
    /**
     * Last fraction written to the window. It starts at -1, which is outside the 0 to 1 range, so
     * a first sync always reapplies.
     */
    private float lastScreenBrightness = -1;
    public static float MAX_BRIGHTNESS = 255;
    public static int DEFAULT_BRIGHTNESS = 122;
    private int brightness;
    private Context context;
    public static final String PREFS_NAME = "EBook_Brightness";
    public static final String KEY_USER_BRIGHTNESS = "EBook_value_user_brightness";


    public BrightnessManager(Context context) {
        this.context = context;
        try {
            brightness = loadUserBrightness();
            setBrightness(brightness);
        } catch (Exception e) {
            Log.w(TAG, "BrightnessManager: error");
        }

    }

    private int loadUserBrightness() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_USER_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public void syncWithLayoutParams(WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            // Exact float comparison: any change made to the window by other code since the last
            // write causes the stored level to be reapplied.
            if (layoutParams.screenBrightness != lastScreenBrightness) {
                setBrightness(brightness);
            }
        }
    }

    public void setBrightness(float value) {
        // Worked example: 300 is capped to 255, giving a fraction of 1.0; 122 gives 122/255 ≈
        // 0.478.
        if (value > MAX_BRIGHTNESS) {
            value = MAX_BRIGHTNESS;
        }
        // A negative input becomes 1, which is about 0.0039 of full brightness, rather than 0.
        if (value < 0) {
            value = 1;
        }
        float brightness = value / MAX_BRIGHTNESS;
        // With a context that is not an Activity, nothing is applied or saved and the level field
        // stays unchanged.
        if (context instanceof Activity) {
            WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
            layoutParams.screenBrightness = brightness;
            lastScreenBrightness = brightness;
            ((Activity) context).getWindow().setAttributes(layoutParams);
            // A fractional input is truncated here, so 100.9 is stored and saved as 100.
            this.brightness = (int) value;
            saveBrightness(this.brightness);
        }
    }

    private void saveBrightness(int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor
                .putInt(KEY_USER_BRIGHTNESS, value)
                .apply();
    }


    public int getBrightness() {
        return brightness;
    }
}
