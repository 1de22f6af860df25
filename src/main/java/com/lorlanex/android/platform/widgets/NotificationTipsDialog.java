/*
 * Shows a tip dialog whose content text has two ranges painted in a highlight color, with a
 * confirm button and a close icon. The view binding is inflated as soon as the dialog is
 * constructed, so setBackgroundRes, setListener and setHighlightColor can be chained before
 * show(). onCreate then installs the binding's root, wires both buttons and sets the text.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widget.databinding.NotificationTipsBinding;

public class NotificationTipsDialog extends Dialog {

    public NotificationTipsBinding binding = NotificationTipsBinding.inflate(getLayoutInflater());

    OnConfirmListener listener;

    private int textColor = -1;

    public NotificationTipsDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    public SpannableString buildTipsText() {
        SpannableString ss = new SpannableString("及时为你推送优惠红包、课程信息等");
        //设置字体前景色
        ss.setSpan(new ForegroundColorSpan(textColor == -1 ? Color.parseColor("#366DE8") : textColor), 6, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textColor == -1 ? Color.parseColor("#366DE8") : textColor), 11, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public NotificationTipsDialog setBackgroundRes(int backgroundRes) {
        binding.btnConfirm.setBackgroundResource(backgroundRes);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. Closing through the icon
                // dismisses without calling it.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvContent.setText(buildTipsText());
    }

    public NotificationTipsDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }


    public interface OnConfirmListener {
        void onConfirm();
    }

    public NotificationTipsDialog setHighlightColor(@ColorInt int color) {
        // This only takes effect if set before onCreate, because the text is built there once.
        textColor = color;
        return this;
    }
}
