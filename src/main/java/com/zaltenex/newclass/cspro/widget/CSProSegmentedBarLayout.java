/*
 * Shows one row made of a left label, a SegmentedBarView and a right label, all inflated from
 * view_cspro_segmented_layout into this LinearLayout. There are two setSegmentBarData overloads.
 * The evaluate-report one builds two adjacent segments, 0..max and max..2*max, and colours each
 * label by whether its value is positive. The study-progress one builds a single 0..max segment
 * and shows max as the right label. Both hide the row on unusable input and make it visible again
 * otherwise, so one instance can be refilled. View references come from bindView in the
 * constructor, so the setters work only after construction.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProEvaluateReportStudyStyleBean;
import com.velrono.data.server.cspro.entity.CSProStduyReportStudyProgressBean;
import com.lorlanex.android.platform.utils.segmentedBarView.SegmentedBarView;
import com.lorlanex.android.platform.utils.segmentedBarView.SegmentedBarItem;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;

public class CSProSegmentedBarLayout extends LinearLayout {

    private TextView mTvLeftLabel;
    private SegmentedBarView mSegmentbar;
    private TextView mTvRightLabel;
    /**
     * Kept only so the progress overload can read the primary_blue colour resource.
     */
    private Context mContext;

    public CSProSegmentedBarLayout(Context context) {
        this(context, null);
    }

    public CSProSegmentedBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProSegmentedBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // attachToRoot is true, so the layout's children become children of this LinearLayout, and
        // bindView can then search this view for them.
        LayoutInflater.from(context).inflate(R.layout.view_cspro_segmented_layout, this, true);
        bindView(this);
    }

    private void bindView(View view) {
        mTvLeftLabel = view.findViewById(R.id.tv_left_label);
        mSegmentbar = view.findViewById(R.id.segmentbar);
        mTvRightLabel = view.findViewById(R.id.tv_right_label);
    }

    /**
     * A null bean hides the row and returns before the bar is touched. An empty or null label is
     * set as three spaces instead of blank text.
     */
    public void setSegmentBarData(CSProEvaluateReportStudyStyleBean bean) {
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The bar is filled before the label texts, because setSegmentBar also sets the label text
        // colours.
        setSegmentBar(bean.getLeftValue(), bean.getRightValue(), bean.getMaxValue());
        if (TextUtils.isEmpty(bean.getLeftLabel())) {
            mTvLeftLabel.setText("   ");
        } else {
            mTvLeftLabel.setText(bean.getLeftLabel());
        }

        if (TextUtils.isEmpty(bean.getRightLable())) {
            mTvRightLabel.setText("   ");
        } else {
            mTvRightLabel.setText(bean.getRightLable());
        }
    }

    /**
     * A null bean or a max of 0 hides the row. A negative max still shows the row, with a blank
     * right label. isShareImage only chooses setAligEnd. Example: max 10, value 3 shows "10" on
     * the right and one segment spanning 0..10 with value 3.
     */
    public void setSegmentBarData(CSProStduyReportStudyProgressBean bean, boolean isShareImage) {
        if (bean == null || bean.getMaxValue() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Type -1 gets a fixed label and a 14 text size. setTextSize is called only on this
        // branch, so other types keep whatever size the view already has.
        if (bean.getType() == -1) {
            mTvLeftLabel.setText("视频&资料");
            mTvLeftLabel.setTextSize(14);
        } else {
            mTvLeftLabel.setText(bean.getNameByType());
        }
        if (bean.getMaxValue() > 0) {
            mTvRightLabel.setText(bean.getMaxValue() + "");
        } else {
            mTvRightLabel.setText("   ");
        }

        int segmentarColor = Color.parseColor("#F3F3F3");
        int primaryColor = mContext.getResources().getColor(R.color.primary_blue);

        ArrayList<SegmentedBarItem> items = new ArrayList<>();
        // The item is built with primaryColor and then recoloured to the neutral colour.
        // primaryColor is still applied as the value text colour further down.
        SegmentedBarItem item1 = new SegmentedBarItem(0, bean.getMaxValue(), primaryColor);
        item1.setColor(segmentarColor);
        item1.setValue(bean.getValue());
        items.add(item1);

        mSegmentbar.setValue(2);
        if (isShareImage) {
            mSegmentbar.setAligEnd(true);
        } else {
            mSegmentbar.setAligEnd(false);
        }
        mSegmentbar.setSegments(items);
        mSegmentbar.setUseValueSignBackgroundStroke(true);
        mSegmentbar.setValueTextColor(primaryColor);
    }

    /**
     * The left segment spans 0..maxValue and the right one maxValue..2*maxValue, so the two values
     * sit on equal halves of one bar. Example: max 5, left 3, right 0 gives item1 0..5 with value
     * 3, the light background and the left label in the value colour. It gives item2 5..10 with
     * value 0, the neutral colour and the right label in the dark text colour.
     */
    private void setSegmentBar(int leftValue, int rightValue, int maxValue) {
        int segmentValueColor = Color.parseColor("#24A0FF");
        int segmentValueTextColor = Color.parseColor("#2A2C34");
        int segmentedItemBgColor = Color.parseColor("#ECF7FF");
        int segmentarColor = Color.parseColor("#F3F3F3");

        ArrayList<SegmentedBarItem> items = new ArrayList<>();
        SegmentedBarItem item1 = new SegmentedBarItem(0, maxValue, segmentValueColor);
        SegmentedBarItem item2 = new SegmentedBarItem(maxValue, maxValue * 2, segmentValueColor);
        item1.setValue(leftValue);
        item2.setValue(rightValue);

        // Only a positive value is highlighted. Zero or a negative value takes the neutral bar
        // colour and the dark label colour.
        if (leftValue > 0) {
            mTvLeftLabel.setTextColor(segmentValueColor);
            item1.setColor(segmentedItemBgColor);
        } else {
            mTvLeftLabel.setTextColor(segmentValueTextColor);
            item1.setColor(segmentarColor);
        }

        if (rightValue > 0) {
            mTvRightLabel.setTextColor(segmentValueColor);
            item2.setColor(segmentedItemBgColor);
        } else {
            mTvRightLabel.setTextColor(segmentValueTextColor);
            item2.setColor(segmentarColor);
        }

        items.add(item1);
        items.add(item2);
        mSegmentbar.setZeroFubiaoHide(true);
        mSegmentbar.setValue(2);
        mSegmentbar.setSegments(items);
        mSegmentbar.setUseValueSignBackgroundStroke(true);
        mSegmentbar.setValueTextColor(segmentValueColor);
    }
}
