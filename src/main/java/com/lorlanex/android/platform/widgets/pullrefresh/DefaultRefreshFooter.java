package com.lorlanex.android.platform.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The load-more footer under HqwxRefreshLayout's list.
 */
public class DefaultRefreshFooter extends AppCompatTextView {

    private int finishDuration;

    public DefaultRefreshFooter(Context context) {
        this(context, null);
    }

    public DefaultRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** How long the finished state stays before the footer goes back, in ms. */
    public void setFinishDuration(int finishDuration) {
        this.finishDuration = finishDuration;
    }

    public int getFinishDuration() {
        return finishDuration;
    }
}
