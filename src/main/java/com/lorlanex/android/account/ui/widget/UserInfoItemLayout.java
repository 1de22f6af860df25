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
    private android.widget.ImageView avatarView;

    public UserInfoItemLayout(Context context) {
        this(context, null);
    }

    public UserInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightText = new TextView(context);
        addView(rightText);
    }

    /** Keeps the value at the row's right, after the label the layout puts inside the row. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeView(rightText);
        addView(rightText);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    /** Shows the signed-in user's avatar at the row's right, in place of a text value. */
    public void loadAvatar() {
        if (avatarView == null) {
            avatarView = new android.widget.ImageView(getContext());
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            addView(avatarView, new LayoutParams(size, size));
        }
        com.lorlanex.android.account.entity.User user = com.lorlanex.android.account.session.UserSession.getInstance().getUser();
        com.bumptech.glide.Glide.with(this).load(user != null ? user.getFace() : null).into(avatarView);
    }
}
