/*
 * Study log row that inflates its own layout and exposes a title, an optional rate label, an
 * optional review action and a divider. Rate and review start hidden in init; setRateText reveals
 * the rate whenever text is set, while the review appears only through setReviewEnable. The
 * getters hand out the raw TextViews, so callers can change them beyond what these setters do.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lorlanex.android.studycenter.R;

public class CSProHomeStudyLogItemLayout extends FrameLayout {

    private TextView mTitle;
    private TextView mRate;
    private TextView mReview;
    private View mDivider;

    public CSProHomeStudyLogItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public CSProHomeStudyLogItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProHomeStudyLogItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CSProHomeStudyLogItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Hiding rate and review right after inflation means a row shows only its title until a caller
     * opts in, whatever visibility the layout file declares.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.cspro_home_study_log_item, this,true);
        mTitle = findViewById(R.id.tv_study_log_item_title);
        mRate = findViewById(R.id.tv_study_log_item_rate);
        mReview = findViewById(R.id.tv_study_log_item_review);
        mDivider = findViewById(R.id.divider);

        mRate.setVisibility(View.GONE);
        mReview.setVisibility(View.GONE);
    }

    public TextView getRate() {
        return mRate;
    }

    public TextView getReview() {
        return mReview;
    }

    /**
     * Attaches to the review view even while it is hidden; a tap can only reach it once
     * setReviewEnable(true) shows it.
     */
    public void setOnReviewClickListener(View.OnClickListener listener) {
        mReview.setOnClickListener(listener);
    }

    /**
     * Makes the rate visible on every call, including with an empty or null string; no setter here
     * hides it again, only direct access through getRate.
     */
    public void setRateText(String rate) {
        mRate.setVisibility(View.VISIBLE);
        mRate.setText(rate);
    }

    public void setReviewEnable(boolean enable) {
        mReview.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
