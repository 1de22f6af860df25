/*
 * A loading status view that uses its own layout with an extra secondary text line. The line
 * starts hidden, setSecondText shows it, and showing the progress bar hides it again.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public class CSProLoadDataStatusView extends LoadingDataStatusView {

    TextView mTvSecondText;
    private final View mRlDataContainer;

    public CSProLoadDataStatusView(Context context) {
        this(context, null);
    }

    public CSProLoadDataStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProLoadDataStatusView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTvSecondText = findViewById(R.id.tv_second_text);
        mRlDataContainer = findViewById(R.id.rl_data_container);
        // Hidden by default so that it takes no space until setSecondText is called.
        mTvSecondText.setVisibility(GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cspro_layout_loading_status_view;
    }

    public void setSecondText(String text) {
        // The line becomes visible even when text is empty or null.
        mTvSecondText.setVisibility(VISIBLE);
        mTvSecondText.setText(text);
    }

    @Override
    public void showLoadingProgressBarView() {
        super.showLoadingProgressBarView();
        // Hidden after the superclass switches to loading, so a new load never shows the previous
        // message.
        mTvSecondText.setVisibility(GONE);
    }

}
