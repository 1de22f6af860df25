/*
 * A shareable study-report view that inflates a fixed layout, binds its child views and fills them
 * from weekly and daily report data. Callers are expected to call setParams first, because it
 * stores mType (0 daily, 1 weekly), which the report-filling methods branch on. Then one of the
 * two set…ShareData entry points runs. It fills the week summary, then the study-length
 * statistics, then the report sections, and finally starts the avatar load. The avatar load is the
 * last step because its Glide callback is what passes getShareBitmap() to mOnLoadImageListener, so
 * the captured image holds everything set before it.
 */
package com.zaltenex.newclass.cspro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrono.data.server.cspro.entity.CSProStudyLengthBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportWeekBean;
import com.velrono.data.server.study.response.SCNewReportProgressRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.RoundProgressBar;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.widgets.ChildViewPager;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Relies on the parent ShareImageContentView for mOnLoadImageListener and getShareBitmap, which
 * loadAvatar uses to deliver the finished share image.
 */
public class CSProNewShareStudyReportContentView extends ShareImageContentView {

    private View mStudyStatCharTitleLayout;
    private ChildViewPager mStatViewpager;
    private LinearLayout mTvStudyProgressDescLayout;
    /**
     * Written only by setParams and read by updateView, showReportEmptyView,
     * updateStudyCenterReportData and updateReportData; it stays 0 until setParams runs, so the
     * daily branches are taken by default.
     */
    private int mType;  //0日报  1周报
    private TextView mTvStatDay;
    private TextView mTvStatWeek;
    private TextView mTvStatMonth;
    private TextView mTvBottom;

    private View mStatDateGroupLayout;
    private View mStudyKnowledgeLayout;
    private View mStudyKnowledgeQkLayout;
    private View mStudyYcLayout;
    private TextView mTvStudyTime;
    private TextView mTvStudyStatDesc;
    private CSProStudyReportStudyLengthLayout mStudyLengthLayout;
    private CSProStudyReportStudyKnowledgeLayout mLineChartView;
    private CSProStudyReportKnowledgeLayout mPieChartView;
    private LinearLayout mStudyProgressContextLayout;
    private TextView mTvStudyWeekDesc;
    private RoundProgressBar mYcProgressBar;
    private TextView mYcProgressValue;
    private TextView mStudyYcProgressDesc;

    /**
     * Stored by setParams; of these, only mCategoryName and mGoodsName are read here, in
     * updateView.
     */
    protected int mCategoryId;
    protected String mCategoryName;
    private int mSecondCategoryId;
    private String mSecondCategoryName;
    protected long mGoodsId;
    protected String mGoodsName;
    private View mPieEmptyLayout;
    private View mLineEmptyLayout;
    private TextView mLineChartTitle;
    private TextView mLineChartTitle1;

    private TextView mTvStudyProgressMsg;
    private TextView mTvStudyKnowledgeMore;
    private TextView mTvStudyKnowledgeQkMsg;

    private CircleImageView mIvAvatar;
    private TextView mTvTile;
    private TextView mTvGoodsName;
    private TextView mTvUserName;
    private TextView mTvUserWeek;
    private View mHeadBg;
    private TextView mTvCategoryName;

    private View mUserInfoLayout;
    private TextView mTvUserStudyLength;
    private TextView mTvUserStudyLength1;
    private TextView mTvUserStudyCount;
    private TextView mTvUserStudyCount1;

    private View mVStudyProgressLayout;
    private TextView mTvStudyYcTitle;
    private FrameLayout mFlAdviceLayout;

    private TextView mTvAverageDuration;
    private View mVScPlanTime;
    private TextView mTvScPlanTime1;
    private TextView mTvPlanTimeLine;
    private ImageView mIvCSProTip;


    private View mStudyYcEmptyLayout;
    private TextView mTvKnowledgePointsDesc;
    private LinearLayout mAdviceLayout;

    /**
     * Chains to the three-argument constructor so every creation path inflates and binds the same
     * layout.
     */
    public CSProNewShareStudyReportContentView(Context context) {
        this(context, null);
    }

    public CSProNewShareStudyReportContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetTextI18n")
    public CSProNewShareStudyReportContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view, so the returned root contains every child that
        // bindView looks up.
        View rootView = LayoutInflater.from(context).inflate(R.layout.cspro_new_study_report_share_content_layout, this, true);
        // Must run before the visibility calls below, which would otherwise dereference null
        // fields.
        bindView(rootView);

        // Hides the date switcher, bottom text, pager and "more" link for every share image, while
        // the fixed length chart stays visible.
        mStatDateGroupLayout.setVisibility(GONE);
        mTvBottom.setVisibility(GONE);
        mStatViewpager.setVisibility(GONE);
        mTvStudyKnowledgeMore.setVisibility(GONE);
        mStudyLengthLayout.setVisibility(VISIBLE);
    }

    /**
     * 设置特殊科目样式
     */
    @SuppressLint("SetTextI18n")
    private void setCaseSubjectStyle() {
        mTvStudyKnowledgeMore.setVisibility(GONE);
        mStudyYcEmptyLayout.setVisibility(VISIBLE);
        mFlAdviceLayout.setVisibility(GONE);
        mAdviceLayout.setVisibility(GONE);
        mPieChartView.setVisibility(GONE);
        mPieEmptyLayout.setVisibility(VISIBLE);
        mTvKnowledgePointsDesc.setText("考试科目特殊暂无知识点");

    }

    /**
     * 设置分段进度条数据
     */
    private void setSegmentBarData(CSProStudyReportDailyBean.StudyPathProgressReport data) {
        // Builds one progress view per item and appends it; both callers clear
        // mStudyProgressContextLayout first, so repeated calls do not stack old bars.
        CSProStudyReportProgressView progressView = new CSProStudyReportProgressView(getContext());
        progressView.setData(data, null);
        mStudyProgressContextLayout.addView(progressView);
    }

    /**
     * For weekly special subjects, only the knowledge summary block is hidden; the other sections
     * keep whatever the caller set.
     */
    private void setWeekCaseSubjectStyle() {
        mStudyKnowledgeQkLayout.setVisibility(GONE);
    }

    /**
     * 将文本中蓝色字体的内容转换成实际的颜色。
     * 文本包含以下格式的标签：
     * <i class="blue">xxxxxxxx</i>
     */
    @SuppressLint("WrongConstant")
    private void parseHtml(String text, TextView view) {
        // Worked trace: for a<i class="blue">bc</i>d, the split gives "a" and "bc</i>d". "a" has
        // no closing tag, so it is appended as is. The second piece records Point(1,3) and appends
        // "bcd", giving "abcd" with "bc" in the highlight colour. Point is only a (start, end)
        // pair here.
        try {
            String[] split = text.split("<i class=\"blue\">");
            String newText = "";
            List<Point> indexs = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                String[] ss = s.split("</i>");
                if (ss.length > 1) {
                    // Offsets are measured in the stripped text built so far, so each span lines
                    // up with the visible characters rather than the tagged source.
                    int start = newText.length();
                    int end = start + ss[0].length();
                    indexs.add(new Point(start, end));
                    newText += ss[0] + ss[1];
                } else {
                    newText += s;
                }
            }
            SpannableString spannableString = new SpannableString(newText);
            for (Point point : indexs) {
                // Exclusive-exclusive means text later inserted at either edge of a span does not
                // inherit the colour.
                spannableString.setSpan(new ForegroundColorSpan(0xff5A82FF), point.x, point.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(spannableString);
        } catch (Exception e) {
            view.setText(Html.fromHtml(text));
        }
    }

    /**
     * 显示缺省页面
     */
    @SuppressLint("SetTextI18n")
    private void showReportEmptyView() {
        // Called from updateReportData when the report is null, when weekly chart data is missing,
        // or when daily progress data is null. The weekly case also hides the knowledge message
        // and both chart titles so that no stale captions sit over the empty layout.
        if (mType == 1) {  //周报
            mLineEmptyLayout.setVisibility(VISIBLE);
            mTvStudyKnowledgeQkMsg.setVisibility(GONE);
            mLineChartTitle.setVisibility(GONE);
            mLineChartTitle1.setVisibility(GONE);

        } else {//日报
            mPieEmptyLayout.setVisibility(VISIBLE);
        }
    }


    /**
     * Every ID must exist in the inflated layout; a missing one leaves its field null, and the
     * constructor or a later update would then throw.
     */
    private void bindView(View rootView) {
        mTvStatDay = rootView.findViewById(R.id.tv_stat_day);
        mTvStatWeek = rootView.findViewById(R.id.tv_stat_week);
        mTvStatMonth = rootView.findViewById(R.id.tv_stat_month);
        mTvBottom = rootView.findViewById(R.id.tv_bottom);
        mTvStudyKnowledgeMore = rootView.findViewById(R.id.tv_study_knowledge_more);
        mStudyKnowledgeLayout = rootView.findViewById(R.id.study_knowledge_layout);
        mStudyKnowledgeQkLayout = rootView.findViewById(R.id.study_knowledge_qk_layout);
        mStudyYcLayout = rootView.findViewById(R.id.study_yc_layout);
        mStatDateGroupLayout = rootView.findViewById(R.id.stat_date_group_layout);
        mTvStudyProgressMsg = rootView.findViewById(R.id.tv_study_progress_msg);
        mTvStudyKnowledgeQkMsg = rootView.findViewById(R.id.tv_study_knowledge_qk_msg);
        mLineChartView = rootView.findViewById(R.id.line_chart_view);
        mTvStudyStatDesc = rootView.findViewById(R.id.tv_study_stat_desc);
        mStatViewpager = rootView.findViewById(R.id.stat_viewpager);
        mStudyLengthLayout = rootView.findViewById(R.id.share_length_layout);
        mPieChartView = rootView.findViewById(R.id.pie_chart_view);
        mStudyProgressContextLayout = rootView.findViewById(R.id.study_progress_context_layout);
        mStudyStatCharTitleLayout = rootView.findViewById(R.id.study_stat_char_title_layout);
        mTvStudyProgressDescLayout = rootView.findViewById(R.id.tv_study_progress_desc);
        mPieEmptyLayout = rootView.findViewById(R.id.pie_empty_layout);
        mLineEmptyLayout = rootView.findViewById(R.id.line_empty_layout);
        mLineChartTitle = rootView.findViewById(R.id.line_chart_title);
        mLineChartTitle1 = rootView.findViewById(R.id.line_chart_title1);
        mTvStudyTime = rootView.findViewById(R.id.tv_study_time);
        mTvStudyWeekDesc = rootView.findViewById(R.id.tv_study_week_desc);
        mYcProgressBar = rootView.findViewById(R.id.study_yc_progress_bar);
        mYcProgressValue = rootView.findViewById(R.id.study_yc_progress_value);
        mStudyYcProgressDesc = rootView.findViewById(R.id.study_yc_progress_desc);

        mIvAvatar = rootView.findViewById(R.id.user_header_icon);
        mTvTile = rootView.findViewById(R.id.tv_title);
        mTvGoodsName = rootView.findViewById(R.id.tv_goods_name);
        mTvUserName = rootView.findViewById(R.id.tv_user_name);
        mTvUserWeek = rootView.findViewById(R.id.tv_user_week);
        mHeadBg = rootView.findViewById(R.id.head_bg);
        mTvCategoryName = rootView.findViewById(R.id.tv_category_name);

        mUserInfoLayout = rootView.findViewById(R.id.user_info_layout);
        mTvUserStudyLength = rootView.findViewById(R.id.tv_user_study_length);
        mTvUserStudyLength1 = rootView.findViewById(R.id.tv_user_study_length1);
        mTvUserStudyCount = rootView.findViewById(R.id.tv_user_study_count);
        mTvUserStudyCount1 = rootView.findViewById(R.id.tv_user_study_count1);

        mVStudyProgressLayout = rootView.findViewById(R.id.study_progress_layout);
        mTvStudyYcTitle = rootView.findViewById(R.id.tv_study_yc_title);
        mFlAdviceLayout = rootView.findViewById(R.id.fl_advice);

        mTvAverageDuration = rootView.findViewById(R.id.tv_average_duration);
        mVScPlanTime = rootView.findViewById(R.id.v_sc_plan_time);
        mTvScPlanTime1 = rootView.findViewById(R.id.tv_sc_plan_time_1);
        mTvPlanTimeLine = rootView.findViewById(R.id.tv_sc_plan_time);
        mIvCSProTip = rootView.findViewById(R.id.iv_cspro_tip);

        mStudyYcEmptyLayout = rootView.findViewById(R.id.study_yc_empty_layout);
        mTvKnowledgePointsDesc = rootView.findViewById(R.id.tv_mastery_of_knowledge_points_empty_desc);
        mAdviceLayout = rootView.findViewById(R.id.ll_sc_advice_bt_layout);
    }


    /**
     * Stores the report kind and labels, then refreshes the header. It must come before the
     * set…ShareData calls, whose report branches read mType.
     */
    public void setParams(int type, long goodsId, String goodsName, int categoryId, String categoryName,
                          int secondCategoryId, String secondCategoryName) {
        this.mType = type;
        this.mGoodsId = goodsId;
        this.mCategoryId = categoryId;
        this.mCategoryName = categoryName;
        this.mSecondCategoryId = secondCategoryId;
        this.mSecondCategoryName = secondCategoryName;

        this.mGoodsName = goodsName;

        // Runs after every field is assigned, so the header shows the names just passed in.
        updateView();
    }


    /**
     * 更新周数据
     */

    @SuppressLint("SetTextI18n")
    protected void updateWeekData(CSProStudyReportWeekBean data) {
        // A null week bean leaves all week fields as the layout or an earlier call left them.
        if (data == null) {
            return;
        }
        // Divides the length by 60 and truncates, so 125 becomes "2" and anything below 60 becomes
        // "0".
        String time = (int) (data.getStudyLength() / 60.0f) + "";
        SpannableString text = new SpannableString(time + "分钟 (超" + data.getStudyLengthRank() + "学员)");
        // Both spans cover only the leading number: for "2分钟 (超…" they span 0..1. This enlarges
        // the figure to 24dp (the true flag means dip units) and bolds it, while the rank text
        // stays normal.
        text.setSpan(new AbsoluteSizeSpan(24, true), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUserStudyLength.setText(text);

        // Same enlarged, bold number treatment as the study length, applied to the question count.
        String questionNum = data.getQuestionNum() + "";
        SpannableString text1 = new SpannableString(questionNum + "道 (超" + data.getQuestionNumRank() + "学员)");
        text1.setSpan(new AbsoluteSizeSpan(24, true), 0, questionNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text1.setSpan(new StyleSpan(Typeface.BOLD), 0, questionNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvUserStudyCount.setText(text1);

        // When the date string is empty, the line is left untouched rather than showing "本你学的最久".
        if (!TextUtils.isEmpty(data.getMaxStudyLengthDateStr())) {
            mTvUserStudyLength1.setText("本" + data.getMaxStudyLengthDateStr() + "你学的最久");
        }

        if (!TextUtils.isEmpty(data.getMaxquestionNumDateStr())) {
            mTvUserStudyCount1.setText("本" + data.getMaxquestionNumDateStr() + "你刷题最多");
        }

        mTvUserWeek.setText("本周共学习" + data.getStudyDayNum() + "天");
        // In the daily path this is later overwritten by updateReportData with the current clock
        // time.
        mTvStudyTime.setText(data.getCreateTime());

        // The date in this sentence comes from the device's current date, not from the week bean.
        mTvStudyWeekDesc.setText("该报告是基于一周（" + DateUtils2.getCurrentDate() + "）学习数据生成，反映的是当周的学习表现。");
    }

    @SuppressLint("SetTextI18n")
    private void updateView() {
        mTvCategoryName.setText(mCategoryName);
        mTvGoodsName.setText(mGoodsName);
        // Only the weekly case changes anything; a daily report keeps the visibility defined in
        // the layout XML.
        if (mType == 1) {
            mStudyKnowledgeLayout.setVisibility(GONE);
            mStudyKnowledgeQkLayout.setVisibility(VISIBLE);
            mTvStudyWeekDesc.setVisibility(VISIBLE);
            mStudyYcLayout.setVisibility(GONE);

            mTvStudyProgressMsg.setVisibility(VISIBLE);
            mUserInfoLayout.setVisibility(VISIBLE);
            mTvUserWeek.setVisibility(View.VISIBLE);
            mTvTile.setText("学习周报" + "(" + DateUtils2.getCurrentDate() + ")");

            // Assumes mHeadBg sits in a RelativeLayout; any other parent would make this cast
            // throw. Weekly reports push the header background down 180dp to make room for the
            // user info block.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mHeadBg
                    .getLayoutParams();
            lp.topMargin = DensityUtils.dp2px(getContext(), 180);
            mHeadBg.setLayoutParams(lp);
        }

    }

    @SuppressLint("SetTextI18n")
    protected void updateStatisData(List<CSProStudyLengthBean> lengths, CharSequence statData) {
        // A null list is treated as empty.
        int size = (lengths != null ? lengths.size() : 0);
        if (size > 0) {
            // At most seven entries are charted: ten entries show the first seven, and three show
            // all three. subList is a view over the caller's list, not a copy.
            int realyShowSize = (size > 7 ? 7 : size);
            mStudyLengthLayout.setStudyRoportData(lengths.subList(0, realyShowSize), null);
            mTvStudyStatDesc.setVisibility(VISIBLE);
            mTvStudyStatDesc.setText(statData);
        } else {
            mTvStudyStatDesc.setVisibility(GONE);
            // The chart title is hidden only here and never shown again by this class, so an empty
            // call keeps it hidden for this instance.
            mStudyStatCharTitleLayout.setVisibility(GONE);
            mStudyLengthLayout.setStudyRoportData(null, null);
        }

    }

    /**
     * 设置考情周报或考情日报内容
     */
    @SuppressLint("SetTextI18n")
    private void updateStudyCenterReportData(SCNewReportProgressRes reportData) {
        // With no data, all four report sections are hidden and nothing below runs.
        if (reportData == null) {
            mVStudyProgressLayout.setVisibility(GONE);
            mStudyKnowledgeLayout.setVisibility(GONE);
            mStudyKnowledgeQkLayout.setVisibility(GONE);
            mStudyYcLayout.setVisibility(GONE);
            return;
        }
        mVStudyProgressLayout.setVisibility(VISIBLE);
        // The advice section is made visible here, but the check further down may hide it again
        // depending on mType and the advice text.
        mStudyYcLayout.setVisibility(VISIBLE);
        mStudyKnowledgeLayout.setVisibility(GONE);
        mStudyKnowledgeQkLayout.setVisibility(GONE);
        // This report shows advice text only, so the round progress bar and its value are hidden
        // and the title is fixed.
        mYcProgressBar.setVisibility(GONE);
        mYcProgressValue.setVisibility(GONE);
        mTvStudyYcTitle.setText("学习建议");
        // Assumes mFlAdviceLayout is in a RelativeLayout and the description is in a FrameLayout.
        // The container is set to wrap content so that advice of any length fits, and the
        // description is moved down 24dp.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFlAdviceLayout.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mFlAdviceLayout.setLayoutParams(lp);

        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) mStudyYcProgressDesc.getLayoutParams();
        lp2.topMargin = DensityUtils.dp2px(getContext(), 24);
        mStudyYcProgressDesc.setLayoutParams(lp2);

        // Clears bars from any earlier call before the five sources below are appended.
        mStudyProgressContextLayout.removeAllViews();

        // The category report is assumed non-null; a null here would throw on the next line.
        SCNewReportProgressRes.CategoryStudyReportDTO category = reportData.getCategoryStudyReport();
        SCNewReportProgressRes.CategoryStudyReportDTO.VideoStudyReportDTO video = category.getVideoStudyReport();
        // Each source adds a bar only when its count is positive, in the fixed order video, live,
        // audio, homework, paper, so empty sources leave no bar.
        if (null != video && video.getLessonCount() > 0) {
            setSegmentBarData(video.transform());
        }
        SCNewReportProgressRes.CategoryStudyReportDTO.LiveStudyReportDTO liveStudyReport = category.getLiveStudyReport();
        if (null != liveStudyReport && liveStudyReport.getLessonCount() > 0) {
            setSegmentBarData(liveStudyReport.transform());
        }
        SCNewReportProgressRes.CategoryStudyReportDTO.AudioStudyReportDTO audio = category.getAudioStudyReport();
        if (null != audio && audio.getLessonCount() > 0) {
            setSegmentBarData(audio.transform());
        }

        SCNewReportProgressRes.CategoryStudyReportDTO.HomeWorkStudyReportDTO homeWork = category.getHomeWorkStudyReport();
        if (null != homeWork && homeWork.getQuestionCount() > 0) {
            setSegmentBarData(homeWork.transform());
        }

        SCNewReportProgressRes.CategoryStudyReportDTO.PaperStudyReportDTO paper = category.getPaperStudyReport();
        if (null != paper && paper.getTotalPaperCount() > 0) {
            setSegmentBarData(paper.transform());
        }

        // Advice appears in this section only for daily reports (mType 0); weekly reports show it
        // in the progress message instead, below.
        if (!TextUtils.isEmpty(reportData.getStudyAdvice()) && mType == 0) {
            mStudyYcLayout.setVisibility(VISIBLE);
            mStudyYcProgressDesc.setText(reportData.getStudyAdvice());
        } else {
            mStudyYcLayout.setVisibility(GONE);
        }

        //周报
        if (mType == 1) {
            String ycTips = reportData.getStudyAdvice();
            if (!TextUtils.isEmpty(ycTips)) {
                // Colours the first place where the unfinished count's digits appear in the
                // advice. For example, with advice "left 12 lessons" and a count of 12, indexOf
                // gives 5, so characters 5..7 are highlighted. A count that does not appear leaves
                // the text plain.
                Integer unFinishCount = reportData.getUnFinishCount();
                SpannableString spannableString = new SpannableString(ycTips);
                if (unFinishCount != null) {
                    int index = ycTips.indexOf(unFinishCount.toString());
                    if (index >= 0) {
                        spannableString.setSpan(new ForegroundColorSpan(0xFF5A82FF), index, index + unFinishCount.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mTvStudyProgressMsg.setText(spannableString);
            }
        }
    }

    /**
     * 设置考情周报或考情日报内容
     */
    public void setStudyCenterReportShareData(CSProStudyReportWeekBean weekbean, List<CSProStudyLengthBean> statData,
                                              SCNewReportProgressRes reportData, CharSequence statDateDescString) {
        //周数据
        updateWeekData(weekbean);
        //静态数据
        updateStudyCenterStaticData(statData, statDateDescString);
        //考情报告
        updateStudyCenterReportData(reportData);
        // The user name line shows the account's mobile value, read from AccountHelper at call
        // time.
        mTvUserName.setText(AccountHelper.getMobile());

        // This report uses the alternate plan-time views and a fixed "平均时长" label instead of the
        // plain time line and the tip icon.
        mTvPlanTimeLine.setVisibility(View.GONE);
        mVScPlanTime.setVisibility(View.VISIBLE);
        mTvScPlanTime1.setVisibility(View.VISIBLE);
        mTvAverageDuration.setText("平均时长");
        mIvCSProTip.setVisibility(View.GONE);

        // Called last, so the bitmap passed from the Glide callback already contains all the data
        // set above.
        loadAvatar(AccountHelper.getAvatar());
    }

    /**
     * 更新学习时长统计数据
     */
    protected void updateStudyCenterStaticData(List<CSProStudyLengthBean> statData, CharSequence statDateDescString) {
        // Same capping rule as updateStatisData (null is empty, at most seven entries), but it
        // feeds the length layout through setStudyCenterReportData.
        int size = (statData != null ? statData.size() : 0);
        if (size > 0) {
            int realyShowSize = (size > 7 ? 7 : size);
            mStudyLengthLayout.setStudyCenterReportData(statData.subList(0, realyShowSize), null);
            mTvStudyStatDesc.setVisibility(VISIBLE);
            mTvStudyStatDesc.setText(statDateDescString);
        } else {
            mTvStudyStatDesc.setVisibility(GONE);
            mStudyStatCharTitleLayout.setVisibility(GONE);
            mStudyLengthLayout.setStudyCenterReportData(null, null);
        }

    }

    /**
     * 设置分享数据
     */
    public void setStudyReportShareData(int type, CSProStudyReportWeekBean weekBean, List<CSProStudyLengthBean> statData,
                                        CSProStudyReportDailyBean reportData, CharSequence statDateDescString) {
        //周数据
        updateWeekData(weekBean);
        //静态数据
        updateStatisData(statData, statDateDescString);
        //学习报告(日报：知识点掌握及通过率，周报：知识点图表)
        updateReportData(type, reportData);
        // Here type is the subject flag (1 means special subject) passed straight to
        // updateReportData; it is separate from mType, which setParams sets.
        mTvUserName.setText(AccountHelper.getMobile());
        // Started after all report content is filled, so the share bitmap produced in the callback
        // includes it.
        loadAvatar(AccountHelper.getAvatar());
    }

    @SuppressLint("SetTextI18n")
    protected void updateReportData(int type, CSProStudyReportDailyBean data) {
        // A null report hides the progress section and shows the empty layout for the current
        // mType.
        if (data == null) {
            mVStudyProgressLayout.setVisibility(GONE);
            //缺省页面
            showReportEmptyView();
            return;
        }
        mVStudyProgressLayout.setVisibility(VISIBLE);
        // Clears previous bars so that a repeated call does not duplicate them.
        mStudyProgressContextLayout.removeAllViews();
        List<CSProStudyReportDailyBean.StudyPathProgressReport> reportList = data.getStudyPathProgressReport();
        // Each path report becomes one segmented bar in list order; a null or empty list hides the
        // progress section.
        if (reportList != null && reportList.size() > 0) {
            int size = data.getStudyPathProgressReport().size();
            for (int i = 0; i < size; i++) {
                setSegmentBarData(data.getStudyPathProgressReport().get(i));
            }
        } else {
            mVStudyProgressLayout.setVisibility(GONE);
        }

        if (mType == 1) {  //周报
            if (type != 1) {  //非特殊科目
                // The line chart is fed only when there is at least one day of knowledge data;
                // otherwise the empty layout is shown.
                CSProStudyReportDailyBean.KnowledgeWeekReport weekReport = data.getKnowledgeWeekReport();
                if (weekReport != null && weekReport.getDayStudyKnowledge() != null
                        && weekReport.getDayStudyKnowledge().size() > 0) {

                    mLineChartView.setStudyRoportData(weekReport);

                    String zhishiText1 = "共学习了" + weekReport.getTotalKnowledgeCount() + "个知识点";
                    String zhishiText2 = "已掌握知识点" + weekReport.getMasteryKnowledgeCount() + "个";
                    String zhishiText3 = "本周" + zhishiText1 + "，" + zhishiText2
                            + "，待加强知识点" + weekReport.getImprovingKnowledgeCount()
                            + "个，未掌握知识点" + weekReport.getNotMasteredKnowledgeCount() + "个。";

                    // Span offsets depend on the fixed wording: "本周" is two characters, so the
                    // first colour starts at 2, and the second starts after the one-character "，".
                    // With 5 learned and 3 mastered, zhishiText1 has 9 characters (span 2..11) and
                    // zhishiText2 has 8 (span 12..20). Changing any phrase means recomputing these
                    // offsets.
                    SpannableString spannableString = new SpannableString(zhishiText3);
                    // #FF5A82FF
                    spannableString.setSpan(new ForegroundColorSpan(0xFF5A82FF), 2, 2 + (zhishiText1.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(0xFF52CCA3), 2 + zhishiText1.length() + 1, 2 + zhishiText1.length() + 1 + zhishiText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvStudyKnowledgeQkMsg.setText(spannableString);


                    // The tagged HTML tips take priority; the plain tips are used only when the
                    // HTML version is null or empty.
                    String tipsHtml = data.getTipsHtml();
                    if (!TextUtils.isEmpty(tipsHtml)) {
                        parseHtml(tipsHtml, mTvStudyProgressMsg);
                    } else {
                        mTvStudyProgressMsg.setText(data.getTips());
                    }
                } else {
                    showReportEmptyView();
                }
            } else {  //特殊科目
                //设置样式
                setWeekCaseSubjectStyle();
            }


        } else {  //日报
            if (type != 1) {  //非特殊科目
                CSProStudyReportDailyBean.KnowledgeProgressReport
                        progressData = data.getKnowledgeProgressReport();
                if (progressData != null) {
                    // When all three rates are zero, the empty layout is shown and the pie chart
                    // is never given data.
                    int bukaoshi = progressData.getNotMasteredKnowledgeRate();
                    int dayuebukao = progressData.getImprovingKnowledgeRate();
                    int dakao = progressData.getMasteryKnowledgeRate();
                    if (bukaoshi == 0 && dayuebukao == 0 && dakao == 0) {
                        mPieEmptyLayout.setVisibility(VISIBLE);
                    } else {
                        mPieChartView.setData(progressData, false);
                    }
                } else {
                    showReportEmptyView();
                }
                CSProStudyReportDailyBean.PassRate passRateData = data.getPassRate();
                if (passRateData != null) {
                    // The pass rate is treated as a fraction. For example, 0.256 becomes 25.6,
                    // which sets the progress to 25 and shows "25%". The colour band is chosen
                    // from the untruncated float, so 20.5 shows "20%" but falls in the ≤30 band.
                    float passRate = passRateData.getPassRate();
                    float passRatePercent = passRate * 100;
                    mYcProgressBar.setMax(100);
                    mYcProgressBar.setProgress((int) passRatePercent);
                    mYcProgressValue.setText((int) passRatePercent + "%");
                    mStudyYcProgressDesc.setText(passRateData.getTips());
                    if (passRatePercent <= 20) {
                        mYcProgressBar.setCricleProgressColor(0xFF9580FF);
                    } else if (passRatePercent <= 30) {
                        mYcProgressBar.setCricleProgressColor(0xFFF9EBFF);
                    } else if (passRatePercent <= 40) {
                        mYcProgressBar.setCricleProgressColor(0xFF4D7CFF);
                    } else if (passRatePercent <= 70) {
                        mYcProgressBar.setCricleProgressColor(0xFFA1E6CE);
                    } else {
                        mYcProgressBar.setCricleProgressColor(0xFF52CCA3);
                    }
                } else {
                    // With no pass-rate data, only the description changes; the ring keeps its
                    // layout defaults.
                    mStudyYcProgressDesc.setText("由于科目特殊性无法计算该值");
                }
            } else {  //特殊科目
                //设置样式
                setCaseSubjectStyle();
            }
            // Daily reports stamp the current device time here, replacing the create time that
            // updateWeekData wrote earlier.
            mTvStudyTime.setText("报告生成时间：" + DateUtils2.formatDateTime(new Date().getTime()));

        }

    }


    /**
     * Loads through the application context, so with Glide the request is tied to the application
     * lifecycle rather than to an Activity or Fragment.
     */
    public void loadAvatar(String url) {
        Glide.with(getContext().getApplicationContext()).load(url).listener(new RequestListener<Drawable>() {
            // On failure the default avatar is set and the bitmap delivered only when a listener
            // exists. Returning true consumes the failure, so Glide does not apply its own failure
            // handling to the target.
            @Override
            public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (mOnLoadImageListener != null) {
                    mIvAvatar.setImageResource(R.mipmap.default_ic_avatar);
                    mOnLoadImageListener.onSuccess(getShareBitmap());
                }
                return true;
            }

            // The drawable is set by hand before getShareBitmap because Glide applies it to the
            // target only after this returns false. Without a listener, Glide alone sets the image
            // and no bitmap is produced.
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (mOnLoadImageListener != null) {
                    mIvAvatar.setImageDrawable(resource);
                    mOnLoadImageListener.onSuccess(getShareBitmap());
                }
                return false;
            }
        }).into(mIvAvatar);
    }
}
