/*
 * A non-cancelable loading dialog for study review, built on CSProScheduleLoadingDialog. onCreate
 * recolours the inherited progress texts, applies the stored background, makes the content
 * screen-wide and sets the title. The background, submit-mode and tips setters store their value
 * and apply it at once if the views already exist; otherwise onCreate applies the stored values
 * later.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import com.lorlanex.android.platform.utils.DensityUtils;

public class CSProStudyReviewLoadingDialog extends CSProScheduleLoadingDialog {
    /**
     * 0xffffffff is a sentinel meaning plain white. Any other value is passed to
     * setBackgroundResource, so it is treated as a resource id, not a colour.
     */
    private int backgroundColor = 0xffffffff;
    public boolean isSubmitLoading;
    public String tips;

    public CSProStudyReviewLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not dismiss the dialog.
        setCancelable(false);
        mTvProgress.setTextColor(0xff0A2144);
        mTvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        mTvRateProgress.setTextColor(0xff0A2144);
        mTvRateProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // Applies a value stored by setBackgroundColor before creation, using the same
        // white-or-resource rule.
        if (backgroundColor == 0xffffffff) {
            mRootView.setBackgroundColor(0xffffffff);
        }else {
            mRootView.setBackgroundResource(backgroundColor);
        }
        mContentView.setBackground(null);
        mContentView.getLayoutParams().width = DensityUtils.getScreenWidth(getContext());
        updateTitle();
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        // Without a root view the value is only stored, and onCreate applies it later.
        if (mRootView != null){
            if (color == 0xffffffff) {
                mRootView.setBackgroundColor(0xffffffff);
            } else {
                mRootView.setBackgroundResource(color);
            }
        }
    }
    public void setSubmitLoading(boolean isSubmitLoading) {
        this.isSubmitLoading = isSubmitLoading;
        updateTitle();
    }

    public void setTips(String tips) {
        this.tips = tips;
        updateTitle();
    }

    /**
     * Title precedence: non-empty tips first, then the analysing text when submitting, otherwise
     * the question-selection text. The null check lets the setters run before onCreate.
     */
    private void updateTitle(){
        if(mTvTitle != null) {
            if (!TextUtils.isEmpty(tips)){
                mTvTitle.setText(tips);
            } else {
                if (isSubmitLoading) {
                    mTvTitle.setText("小过正在分析答题结果…");
                } else {
                    mTvTitle.setText("小过正在全力选题…");
                }
            }
        }
    }
}
