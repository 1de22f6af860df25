/*
 * A review report layout built on CSProNewBaseReportLayout, whose title, tips text, bottom
 * container and item listener it fills in. bindView finds the knowledge statistics views and wires
 * the bottom button to the listener's onRedo. handleBottomLayout inflates this report's bottom
 * content into the inherited bottom container. setKnowledgeData renders five statistics as number,
 * unit and caption labels. setReportTip colors the answer count and the accuracy inside a fixed
 * sentence by character offsets.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProReviewReportByChapterBean;
import com.lorlanex.android.studycenter.R;

public class CSProReviewPaperAndReportLayout extends CSProNewBaseReportLayout {

    private TextView mTvTotalknowledgecount;
    private TextView mTvMasteryknowledgerate;
    private TextView mTvStudyLength;
    private TextView mTvHomeworkFinishRate;
    private TextView mTvHomeworkAccuracy;
    private TextView mTvKnowledgeLabel;
    private TextView mTvKnowledgeDtail;

    private View mBtnBottom;

    public CSProReviewPaperAndReportLayout(Context context) {
        this(context, null);
    }

    public CSProReviewPaperAndReportLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProReviewPaperAndReportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitleTv.setText("回顾报告");
    }

    /**
     * The number is 24dp, bold and dark, and the unit is 12dp in the same color. The newline and
     * the caption get no span, so they use the TextView's own style. For "85", "%" and "掌握率", the
     * number span covers [0,2) and the unit span covers [2,3).
     */
    private SpannableStringBuilder getSpannableString(String num, String unit, String desc) {
        String string = num + unit + "\n" + desc;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        int strLength = num.length();
        spannableString.setSpan(new ForegroundColorSpan(0xFF010B16), 0, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF010B16), strLength, strLength+unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), strLength, strLength+unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only the bottom button is handled, and a click with no listener set does nothing.
     */
    private void onViewClicked(View v) {
        if (v.getId() == R.id.btn_bottom) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onRedo();
            }
        }
    }

    @Override
    protected void bindView(View view) {
        // The base bind runs first. The lookups below expect this report's content views to be
        // inside the view passed in.
        super.bindView(view);
        mTvStudyLength = view.findViewById(R.id.tv_study_length);
        mTvHomeworkFinishRate = view.findViewById(R.id.tv_homeworkFinishRate);
        mTvHomeworkAccuracy = view.findViewById(R.id.tv_homeworkAccuracy);
        mTvTotalknowledgecount = view.findViewById(R.id.tv_totalknowledgecount);
        mTvMasteryknowledgerate = view.findViewById(R.id.tv_masteryknowledgerate);
        mTvKnowledgeLabel = view.findViewById(R.id.tv_knowledge_label);
        mTvKnowledgeDtail = view.findViewById(R.id.tv_knowledge_detail);
        mBtnBottom = view.findViewById(R.id.btn_bottom);
        mBtnBottom.setOnClickListener(v -> onViewClicked(v));

    }

    /**
     * Exposes the detail text view so callers can set its content directly.
     */
    public TextView getTvKnowledgeDtail() {
        return mTvKnowledgeDtail;
    }

    @Override
    protected void handleBottomLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.cspro_widget_review_and_report_bottom_layout, mBottomLayout, true);
    }

    /**
     * A null bean leaves every value as it was.
     */
    public void setKnowledgeData(CSProReviewReportByChapterBean data) {
        if (data != null) {
            mTvTotalknowledgecount.setText(getSpannableString(data.getTotalKnowledgeCount() + "", "个", "知识点总数"));
            mTvMasteryknowledgerate.setText(getSpannableString(data.getMasteryKnowledgeRate() + "", "%", "掌握率"));

            mTvStudyLength.setText(getSpannableString(data.getStudyLength() + "", "分钟", "学习时长"));
            mTvHomeworkAccuracy.setText(getSpannableString(data.getHomeworkAccuracy() + "", "%", "平均正确率"));
            // The finish rate is capped at 100, so 130 from the data shows as 100%. Lower values
            // are shown as given.
            int homeworkFinishRate = Math.min(100, data.getHomeworkFinishRate());
            mTvHomeworkFinishRate.setText(getSpannableString(homeworkFinishRate+ "", "%", "作业完成率"));
        }
    }

    /**
     * Builds the result tip and colors the count phrase and the accuracy phrase with the theme
     * primary color.
     */
    public void setReportTip(int rightCount, int rightRate) {
        String str_1 = "做对" + rightCount + "道题";
        String str_2 = "正确率" + rightRate + "%";
        String tip = "测试结果出来啦！本次测试你共"+str_1+"，答题"+str_2+"。小过老师根据你的学习情况给你梳理了各章知识点掌握图谱，快去看看自己的学习成果吧！";

        SpannableString spannableString = new SpannableString(tip);
        // These offsets depend on the fixed wording: a 14-character prefix before str_1, and the
        // 3-character "，答题" between the two phrases. With rightCount 8 and rightRate 90, str_1
        // "做对8道题" has 5 characters, so it is colored over [14,19), and str_2 "正确率90%" is colored
        // over [22,28). Changing the sentence means recomputing these numbers.
        int st_1 = 14;
        int length_1 = st_1 + str_1.length();
        int st_2 = length_1 + 3;
        int length_2 = st_2 + str_2.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cspro_theme_primary_color)), st_1, length_1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cspro_theme_primary_color)), st_2, length_2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvTips.setText(spannableString);
    }
}
