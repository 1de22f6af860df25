package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.player.R;

/**
 * The player's speed panel: one row per speed, the chosen one highlighted. A tap hands the speed
 * and its label to the listener.
 */
public abstract class BaseVideoPlaySpeedView extends LinearLayout {

    public static final String[] SPEED_TITLES = {"0.8X", "1.0X", "1.2X", "1.3X", "1.5X", "2.0X"};
    public static final float[] SPEED_VALUES = {0.8f, 1.0f, 1.2f, 1.3f, 1.5f, 2.0f};
    /** The audio player's five speeds and their labels, index for index. */
    public static final float[] PLAY_SPEEDS = {0.7f, 1.0f, 1.25f, 1.5f, 2.0f};
    public static final String[] SPEED_OPTIONS = {"0.7X", "1.0X", "1.25X", "1.5X", "2.0X"};

    public interface OnSpeedItemClickListener {
        void onSpeedItemClick(float speed, String speedDescription);
    }

    private OnSpeedItemClickListener listener;
    private int selectedIndex = -1;

    public BaseVideoPlaySpeedView(Context context) {
        super(context);
        setId(R.id.course_horizontal_video_speed_root_view);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < SPEED_TITLES.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(SPEED_TITLES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(48, 24, 48, 24);
            item.setOnClickListener(v -> {
                setCurrentSelectedView(index);
                if (listener != null) {
                    listener.onSpeedItemClick(SPEED_VALUES[index], SPEED_TITLES[index]);
                }
            });
            addView(item);
        }
        setCurrentSelectedView(1);
    }

    public void setOnCourseVideoSpeedItemClickListener(OnSpeedItemClickListener listener) {
        this.listener = listener;
    }

    /** Highlights the speed at the index (0 is 0.8X, 1 is 1.0X). */
    public void setCurrentSelectedView(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedIndex ? getSelectedColor() : Color.WHITE);
        }
    }

    /** The colour of the chosen speed. */
    protected abstract int getSelectedColor();
}
