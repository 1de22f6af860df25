/*
 * Dialog asking the user to turn on notifications, built with view binding. The open button
 * dismisses the dialog and then calls the optional listener, while the close button only dismisses
 * it. The tips line is coloured in two ranges by buildTipsText.
 */
package com.zaltenex.newclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.NotificationTipsBinding;

public class NotificationTipsDialog extends Dialog {

    private final NotificationTipsBinding mBinding;
    OnTipsClickListener mListener;

    public NotificationTipsDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        mBinding = NotificationTipsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at click time, so setListener may be called after
                // construction.
                if (mListener != null){
                    mListener.onConfirm();
                }
            }
        });
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.tvTips.setText(buildTipsText());
    }

    public SpannableString buildTipsText(){
        SpannableString text = new SpannableString("及时为你推送优惠红包、课程信息等");
        // Offsets are fixed character indices into the literal: 6 to 10 and 11 to 15, end
        // exclusive, cover the two four-character items around the enumeration comma and leave the
        // final character uncoloured. They must change together with the text.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#366DE8")),6,10,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#366DE8")),11,15,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    public void setListener(OnTipsClickListener listener) {
        this.mListener = listener;
    }

    public interface OnTipsClickListener{
        void onConfirm();
    }
}
