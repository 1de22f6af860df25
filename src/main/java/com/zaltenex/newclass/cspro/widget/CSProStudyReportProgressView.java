/*
 * Shows one study path's progress: a name, a round progress bar, total and finished counts with a
 * unit suffix chosen by the path type, and the finish rate. setData fills everything from one
 * StudyPathProgressReport and can make the two counts clickable.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.studycenter.R;

public class CSProStudyReportProgressView extends LinearLayout {

    private TextView mTvName;
    private TextView mTvUpdateCount;
    private TextView mTvCompleteCount;
    private TextView mProgressValue;
    private RoundProgressBar mProgressBar;

    public CSProStudyReportProgressView(Context context) {
        this(context, null);
    }

    public CSProStudyReportProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProStudyReportProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.cspro_study_report_progress_view, this, true);
        bindView(rootView);
    }

    private void bindView(View v) {
        mTvName = v.findViewById(R.id.tv_name);
        mTvUpdateCount = v.findViewById(R.id.tv_update_count);
        mTvCompleteCount = v.findViewById(R.id.tv_complete_count);
        mProgressValue = v.findViewById(R.id.progress_value);
        mProgressBar = v.findViewById(R.id.progress_bar);
    }

    public void setData(CSProStudyReportDailyBean.StudyPathProgressReport reportBean, OnClickListener listener) {
        mTvName.setText(reportBean.getName());

        // The bar's maximum is the total count and its progress the finished count, while the
        // percentage text below uses the report's own finish rate, not a ratio of these two.
        mProgressBar.setMax(reportBean.getTotalCount());
        mProgressBar.setProgress(reportBean.getFinishCount());

        // Types 2, 3 and 4 each swap in their own suffix; any other type keeps this default, so
        // type 7 with 12 items shows 12节.
        String unitName = "节";
        int type = reportBean.getType();
        switch (type) {
            case 3:
                unitName = "套";
                break;
            case 4:
                unitName = "道";
                break;
            case 2:
                unitName = "个";
                break;
        }
        mTvUpdateCount.setText(reportBean.getTotalCount() + unitName);
        mTvCompleteCount.setText(reportBean.getFinishCount() + unitName);
        mProgressValue.setText(reportBean.getFinishRate() + "%");

        // With a null listener nothing is set here, so listeners and the text colour set by an
        // earlier call on this view stay in place.
        if (listener != null) {
            mTvUpdateCount.setOnClickListener(listener);
            mTvCompleteCount.setOnClickListener(listener);
            mTvUpdateCount.setTextColor(0xFF5A82FF);
            mTvCompleteCount.setTextColor(0xFF5A82FF);
        }
    }
}
