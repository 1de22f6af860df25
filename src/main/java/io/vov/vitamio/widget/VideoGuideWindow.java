/*
 * Full-screen popup showing centered white guide text on a translucent black background. Tapping
 * anywhere on the text dismisses the window, and show displays it only once the parent view is
 * attached to a window.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltenex.newclass.R;

/**
 * The player's one-time gesture guide (brightness, volume, seeking) over the video; a tap closes it.
 */
public class VideoGuideWindow extends PopupWindow {

    public VideoGuideWindow(Context context) {
        super(context);
        TextView guide = new TextView(context);
        guide.setText(R.string.video_guide_text);
        guide.setTextColor(Color.WHITE);
        // An alpha byte of 0xB3 in this ARGB color gives about 70% opacity.
        guide.setBackgroundColor(0xB3000000);
        guide.setGravity(Gravity.CENTER);
        guide.setOnClickListener(v -> dismiss());
        setContentView(guide);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void show(View parent) {
        // Without a window token, as before the parent is attached, showing the popup would fail,
        // so the call is skipped silently and nothing is shown.
        if (parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
