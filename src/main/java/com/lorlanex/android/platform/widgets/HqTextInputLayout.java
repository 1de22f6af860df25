/*
 * Frame that empties its text field on a long press while cleaning is enabled; the listener is set
 * once inflation finishes.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Holds a text field; while clearing is enabled, a long press on the holder empties the field.
 */
public class HqTextInputLayout extends FrameLayout {

    /**
     * On by default; setCleanEnable(false) turns the long press off.
     */
    private boolean cleanEnable = true;

    public HqTextInputLayout(Context context) {
        super(context);
    }

    public HqTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnLongClickListener(v -> {
            EditText editText = findEditText();
            // Returning false when nothing was cleared leaves the long press unconsumed.
            if (cleanEnable && editText != null) {
                editText.setText("");
                return true;
            }
            return false;
        });
    }

    /**
     * Only direct children are searched, and the first EditText found is used; a field nested
     * deeper is not found.
     */
    private EditText findEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    public void setCleanEnable(boolean cleanEnable) {
        this.cleanEnable = cleanEnable;
    }
}
