/*
 * The field takes digits only and holds at most CODE_LENGTH characters, enforced by a length
 * filter. Each text change goes to the listener. A change that leaves exactly six characters and
 * inserted at least one also reports the code as complete.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SMS code field: six figures at most; reaching six reports the code as complete.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationCodeInput {

    public static final int CODE_LENGTH = 6;

    private VerificationCodeListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts off any input past six characters, pasted text included.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    @Override
    public void setOnVerificationCodeChangedListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Without a listener, changes are not reported at all. This also covers any text change
        // that arrives before a listener is set.
        if (listener != null) {
            listener.onTextChanged(text, start, lengthBefore, lengthAfter);
            // For example, typing the sixth digit gives length 6 and lengthAfter 1, so the code is
            // complete. Deleting one of six gives length 5, so it is not. Replacing one digit of a
            // full code gives length 6 and lengthAfter 1, so it reports completion again.
            if (text.length() == CODE_LENGTH && lengthAfter > 0) {
                listener.onInputCompleted(text);
            }
        }
    }
}
