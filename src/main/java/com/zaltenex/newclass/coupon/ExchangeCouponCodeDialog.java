/*
 * Modal dialog for entering a coupon code, with a text field, an exchange button and a close icon.
 * The button is enabled only while the field holds text. A tap passes the raw text to the
 * registered CodeSubmitListener without closing the dialog; closing is left to the close icon or
 * the caller.
 */
package com.zaltenex.newclass.coupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.order.R;

public class ExchangeCouponCodeDialog extends Dialog {

    private EditText codeInput;
    private TextView exchangeButton;

    private ExchangeCouponCodeDialog.CodeSubmitListener listener;

    public ExchangeCouponCodeDialog(@NonNull Context context) {
        // Defaults to the common_dialog style.
        this(context, R.style.common_dialog);
    }

    public ExchangeCouponCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.order_coupon_exchange_code_dialog);

        codeInput = findViewById(R.id.text_input);
        exchangeButton = findViewById(R.id.text_exchange);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a zero-length field disables the button. A code made only of spaces still
                // enables it and is submitted untrimmed.
                if(TextUtils.isEmpty(editable.toString())){
                    exchangeButton.setEnabled(false);
                }else {
                    exchangeButton.setEnabled(true);
                }
            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onCodeSubmit(codeInput.getEditableText().toString());
                }
            }
        });

        findViewById(R.id.icon_close).setOnClickListener(view -> dismiss());

        // A transparent window background means only the inflated layout's drawing is visible, not
        // the default dialog backdrop.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(CodeSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the window by setting gravity on its attributes, then shows the dialog.
     */
    public void showCentered() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        show();
    }

    /**
     * Implemented by the host to receive the entered code when the exchange button is tapped.
     */
    public interface CodeSubmitListener {
        void onCodeSubmit(String code);
    }
}
