/*
 * Rounds a percentage once and shows the same whole number both as the inner bar's progress and as
 * its text with a percent sign.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorlanex.android.studycenter.binding.RoundProgressGroupBinding;

/**
 * A ring with a percentage in it.
 */
public class RoundProgressGroup extends FrameLayout {

    private final RoundProgressGroupBinding binding;

    public RoundProgressGroup(Context context) {
        this(context, null);
    }

    public RoundProgressGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument inflate adds the layout's views straight into this FrameLayout.
        binding = RoundProgressGroupBinding.inflate(LayoutInflater.from(context), this);
    }

    /** shows a share in percent, rounded: 37.5 shows 38% */
    public void setProgress(double percent) {
        long rounded = Math.round(percent);
        binding.myProgressbar.setProgress((int) rounded);
        binding.lessonProcessString.setText(rounded + "%");
    }
}
