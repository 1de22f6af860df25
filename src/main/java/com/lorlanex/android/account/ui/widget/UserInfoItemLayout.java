package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the user info page: the value shown at its right.
 */
public class UserInfoItemLayout extends LinearLayout {

    private final TextView rightText;

    public UserInfoItemLayout(Context context) {
        this(context, null);
    }

    public UserInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightText = new TextView(context);
        addView(rightText);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }
}
