/*
 * Builds the report content of a share image: a category line above a column of rows, one per
 * report item, each pairing a label chosen by the item's type with the item's value. The layout is
 * inflated once in the constructor, and each setReportContent call rebuilds the rows.
 */
package com.zaltenex.newclass.studycenter.studyreport.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.studyreport.ReportItem;
import com.lorlanex.android.studycenter.R;

import java.util.List;

/**
 * The off-screen content of a shared study report image: the exam category and one row per
 * report item (video length, live lessons, homework questions, paper completion).
 */
public class ShareReportContentView extends FrameLayout {

    /**
     * Labels indexed by ReportItem.type. Index 0 is never shown, because only types 1 through 4
     * are looked up.
     */
    private static final String[] NAMES = {"", "视频学习时长", "直播完成课次", "作业完成题数", "试卷完成率"};

    private final ViewGroup rootView;
    private final TextView secondCategoryView;
    private final LinearLayout itemsLayout;

    public ShareReportContentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.study_report_share_content, this, true);
        rootView = findViewById(R.id.study_report_share_root);
        secondCategoryView = findViewById(R.id.study_report_share_category);
        itemsLayout = findViewById(R.id.study_report_share_items);
    }

    public ViewGroup getShareContentRootView() {
        return rootView;
    }

    public void setSecondCategoryViewText(String text) {
        secondCategoryView.setText(text);
    }

    public void setReportContent(List<ReportItem> items) {
        // Old rows are removed first, so repeated calls replace the list instead of stacking it.
        itemsLayout.removeAllViews();
        for (ReportItem item : items) {
            // The row is inflated unattached so that itemsLayout's layout params apply, then added
            // below. A type of 0, a negative type or a type of 5 and up gets a blank label.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.study_report_item_section, itemsLayout, false);
            ((TextView) row.findViewById(R.id.study_report_section_name))
                    .setText(item.type > 0 && item.type < NAMES.length ? NAMES[item.type] : "");
            ((TextView) row.findViewById(R.id.study_report_section_value)).setText(item.value);
            itemsLayout.addView(row);
        }
    }
}
