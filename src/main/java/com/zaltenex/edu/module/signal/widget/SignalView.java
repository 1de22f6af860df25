/*
 * Shows a network-signal icon by mapping a NetworkQuality value onto one of five signal drawables,
 * and every constructor sets the level to VeryGood so the view always starts with an image.
 */
package com.zaltenex.edu.module.signal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zaltenex.edu.R;
import com.zaltenex.edu.feature.signal.model.NetworkQuality;

public class SignalView extends ImageView {

    public SignalView(Context context) {
        super(context);
        initLevel();
    }

    public SignalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLevel();
    }

    public SignalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLevel();
    }

    private void initLevel() {
        setLevel(NetworkQuality.VeryGood);
    }

    public void setLevel(NetworkQuality level) {
        // A null level keeps whatever image is already set.
        if (level == null) {
            return;
        }
        final int[] resIds = {
                R.drawable.lc_title_signal_1,
                R.drawable.lc_title_signal_2,
                R.drawable.lc_title_signal_3,
                R.drawable.lc_title_signal_4,
                R.drawable.lc_title_signal_5
        };
        // The constant's ordinal indexes the array, so the first declared constant shows signal_1,
        // the second signal_2, and so on.
        setImageResource(resIds[level.ordinal()]);
    }
}
