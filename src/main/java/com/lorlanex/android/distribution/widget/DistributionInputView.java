package com.lorlanex.android.distribution.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input row of the distribution forms: it holds one EditText, hands its text changes on and
 * marks the row red while its value is wrong.
 */
public class DistributionInputView extends LinearLayout {

    private EditText editText;

    public DistributionInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row's EditText is the first one among its children. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && editText == null; i++) {
            if (getChildAt(i) instanceof EditText) {
                editText = (EditText) getChildAt(i);
            }
        }
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void showError() {
        setActivated(true);
        setBackgroundColor(Color.parseColor("#FDE3E6"));
    }

    public void hideError() {
        setActivated(false);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
