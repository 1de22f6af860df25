package com.lorlanex.android.account.ui.widget;

/**
 * A field that takes an SMS code of a fixed number of figures and says when it is complete.
 */
public interface VerificationCodeInput {

    void setOnVerificationCodeChangedListener(VerificationCodeListener listener);

    interface VerificationCodeListener {

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
