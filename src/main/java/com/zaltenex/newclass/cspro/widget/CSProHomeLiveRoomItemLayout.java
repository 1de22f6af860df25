/*
 * Inflates a fixed item layout into itself and keeps references to a title, three count labels and
 * a divider, which callers fill through setters. Every constructor ends in init, either directly
 * or by delegating to the three-argument one, so the child views exist before any setter can run.
 * Each count setter formats its int between a fixed prefix and suffix in code rather than through
 * a string resource.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lorlanex.android.studycenter.R;

public class CSProHomeLiveRoomItemLayout extends FrameLayout {

    private TextView mTitleTv;
    private TextView mUpdateCountTv;
    private TextView mPlaybackCountTv;
    private TextView mFinishedCountTv;
    private View mDivider;

    public CSProHomeLiveRoomItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public CSProHomeLiveRoomItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProHomeLiveRoomItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CSProHomeLiveRoomItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with attachToRoot true makes this FrameLayout the parent of the layout's root, so
     * the findViewById lookups below search this view's own subtree; an id missing from the layout
     * leaves its field null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.cspro_home_living_room_item, this, true);
        mTitleTv = findViewById(R.id.tv_living_course_title);
        mUpdateCountTv = findViewById(R.id.tv_update_count);
        mPlaybackCountTv = findViewById(R.id.tv_playback_count);
        mFinishedCountTv = findViewById(R.id.tv_finished_count);
        mDivider = findViewById(R.id.divider);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and passes it straight through
     * to the divider.
     */
    public void setDividerVisibility(int visibility) {
        mDivider.setVisibility(visibility);
    }

    /**
     * Builds the label by concatenation, so a count of 3 shows as the prefix, then 3, then the
     * suffix; negative or zero counts are shown as given.
     */
    public void setFinishedCount(int count) {
        mFinishedCountTv.setText("已完成" + count +"讲");
    }

    public void setPlaybackCount(int count) {
        mPlaybackCountTv.setText("回放" + count +"讲");
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setUpdateCount(int count) {
        mUpdateCountTv.setText("已更新" + count +"讲");
    }
}
