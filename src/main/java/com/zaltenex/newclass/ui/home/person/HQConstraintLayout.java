/*
 * A ConstraintLayout that only stores a TopBarShowListener for other code to read and set; nothing
 * here invokes the listener.
 */
package com.zaltenex.newclass.ui.home.person;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HQConstraintLayout extends ConstraintLayout {
    TopBarShowListener topBarShowListener;

    public HQConstraintLayout(Context context) {
        // Every constructor chains to the three-argument one, passing null attributes and a zero
        // default style where they are not given.
        this(context, null);
    }

    public TopBarShowListener getOnTopBarShowListener() {
        return topBarShowListener;
    }

    public void setOnTopBarShowListener(TopBarShowListener listener) {
        this.topBarShowListener = listener;
    }

    public HQConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HQConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface TopBarShowListener {
        void onTopBarShow(boolean isShowTopBar);
    }
}
