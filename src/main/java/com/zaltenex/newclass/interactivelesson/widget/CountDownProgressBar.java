/*
 * Two progress bars from an inflated layout, timeProgressLeft and timeProgressRight, act as one
 * countdown: setMax and setProgress write the same value to both, and getMax reads the left one.
 * The binding is built in the constructor by inflating the layout into this view. It is dropped on
 * detach and rebuilt on attach from the children that are already there.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.InteractiveLessonCountDownProgressBarBinding;

public class CountDownProgressBar extends ConstraintLayout {
    private InteractiveLessonCountDownProgressBarBinding mBinding;

    public CountDownProgressBar(@NonNull Context context) {
        this(context, null);
    }

    private void init() {
        // Inflating with attachToRoot true returns this view itself, so bind searches the children
        // just added to it.
        mBinding = InteractiveLessonCountDownProgressBarBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.interactive_lesson_count_down_progress_bar, this, true));
    }

    public int getMax() {
        // Only the left bar is read; setMax keeps both bars at the same maximum, so it stands for
        // both.
        return mBinding.timeProgressLeft.getMax();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBinding == null) {
            // Binds to the existing children without inflating again, so attaching after a detach
            // never duplicates the layout.
            mBinding = InteractiveLessonCountDownProgressBarBinding.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached every getter and setter here throws NullPointerException; re-attaching
        // rebinds to the children already inflated into this view.
        mBinding = null;
    }

    public void setMax(int max) {
        mBinding.timeProgressLeft.setMax(max);
        mBinding.timeProgressRight.setMax(max);
    }

    public void setProgress(int progress) {
        // Both bars must get the same value so the two sides stay in step; progress outside 0..max
        // is left to ProgressBar to handle.
        mBinding.timeProgressLeft.setProgress(progress);
        mBinding.timeProgressRight.setProgress(progress);
    }

    public CountDownProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
