package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lorlanex.android.studycenter.binding.WidgetRefundTagViewBinding;

/**
 * One step of the refund request's step bar: an icon, a title and the dividers that join it to the
 * steps on its left and right.
 */
public class RefundTagView extends LinearLayout {

    private final WidgetRefundTagViewBinding binding;

    public RefundTagView(Context context) {
        this(context, null);
    }

    public RefundTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WidgetRefundTagViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Which of the two dividers show: the first step has none on its left, the last none on its right. */
    public void setTagState(boolean showLeft, boolean showRight) {
        binding.leftDivideView.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
        binding.rightDivideView.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTagText(String text) {
        binding.itemRefundTagTextView.setText(text);
    }

    public void setTagTextColor(int colorRes) {
        binding.itemRefundTagTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setImageSource(int resId) {
        binding.itemRefundTagImgView.setImageResource(resId);
    }
}
