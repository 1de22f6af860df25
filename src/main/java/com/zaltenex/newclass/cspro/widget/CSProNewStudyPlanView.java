/*
 * Shows a study plan as a collapsible calendar whose days carry stage colours and completion or
 * lock marks, a task list for the selected day, and the empty, locked, loading and error states
 * around them. The host registers listeners through the setters, then passes the plan list to
 * showStudyPlan, which turns each plan into calendar schemes and scrolls to the kept selection or
 * to today. Calendar selection stores mCurrentCalendar and forwards it to the OnCalendarListener,
 * and refreshTodayTaskData turns one day's detail list into adapter rows whose clicks go back
 * through the OnItemEventListener. mLastDayHasStudyPlan is written by showStudyPlan and read by
 * showTaskEmptyView, so that empty-day check needs a plan list loaded first.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velrono.data.server.cspro.entity.CSProTodayStudyData;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.zaltenex.newclass.cspro.adapter.CSProStudyPlanTaskAdapter;
import com.zaltenex.newclass.cspro.listener.StudyPlanContract;
import com.zaltenex.newclass.cspro.listener.StudyPlanView;
import com.zaltenex.newclass.cspro.studyplan.DelayTaskItem;
import com.zaltenex.newclass.cspro.studyplan.StudyDetailLiveItem;
import com.zaltenex.newclass.cspro.studyplan.ReviewTipsItem;
import com.zaltenex.newclass.cspro.studyplan.StudyDetailTaskItem;
import com.zaltenex.newclass.cspro.studyplan.StudyEventListener;
import com.zaltenex.newclass.cspro.studyplan.StudyPlanItem;
import com.zaltenex.newclass.storage.PrefStore;
import com.haibin.calendarview.CalendarView;
import com.lorlanex.android.platform.expand.ExpandCollapseController;
import com.lorlanex.android.platform.expand.item.ExpandItem;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.RandomUtils;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.StudyPlanBinding2;
import com.tencent.bugly.crashreport.BuglyLog;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习计划 View
 *
 */
public class CSProNewStudyPlanView extends ConstraintLayout implements View.OnClickListener, CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, StudyPlanView {
    /**
     * Bound once in init. isActive reports true as soon as this is non-null.
     */
    protected StudyPlanBinding2 mBinding;
    private CSProStudyPlanTaskAdapter mTaskAdapter;//学习计划列表适配器
    private StudyPlanContract.OnCalendarListener mEventListener;//日历事件监听
    private StudyPlanContract.OnItemEventListener mOnItemEventListener;//item 事件监听
    private StudyPlanContract.OnGuideShowListener mOnShowReviewReportGuideListener;
    private StudyPlanContract.OnEventListener mSwitchFragment;//切换页面监听
    /**
     * Written only by onCalendarSelect, so it stays null until the calendar reports a selection.
     * getCurrentDate and the odd pages of StudyDataTextAdapter dereference it without a check.
     */
    protected com.haibin.calendarview.Calendar mCurrentCalendar;//当前选中的日历
    private StudyPlanContract.OnReviewClickListener mClickAllPlan;//全部计划点击监听
    /**
     * Created lazily by the first refreshStudyDayHeaderStudyData call and refreshed in place after
     * that.
     */
    private StudyDataTextAdapter mStudyDataTextAdapter;
    private boolean enableCollapseTask = true;//是否开启任务折叠
    private final int DEFAULT_TASK_ITEM_COUNT = 2;
    /**
     * Date string of the last element passed to showStudyPlan. It is the last planned day only
     * when that list is in date order.
     */
    private String mLastDayHasStudyPlan;//最后一个有计划安排的日期

    /**
     * Every constructor chains down to the three-argument one, so init runs exactly once whichever
     * one inflation uses.
     */
    public CSProNewStudyPlanView(@NonNull Context context) {
        this(context, null);
    }

    public CSProNewStudyPlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProNewStudyPlanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared with mExpandCollapseListener through getExpandItems. refreshTodayTaskData clears it
     * together with the adapter so the two stay in step.
     */
    List<ListItem> expandItemList = new ArrayList<>();//折叠功能的展开项集合

    /**
     * The adapter and expand list are read through getters when needed, not captured. This field
     * is initialised before init assigns mTaskAdapter, yet it still sees the adapter created
     * there.
     */
    private ExpandCollapseController mExpandCollapseListener = new ExpandCollapseController() {
        @Override
        protected AbstractMultiRecycleViewAdapter getAdapter() {
            return mTaskAdapter;
        }

        @Override
        protected List getExpandItems() {
            return expandItemList;
        }

        // Only delegates to the base behaviour.
        @Override
        protected void onCollapseItems(int titlePosition) {
            //收起item项
            super.onCollapseItems(titlePosition);
        }
    };

    /**
     * Order matters: the layout must be bound before the adapter and listeners are attached to its
     * views, and initViews runs last so subclass overrides find everything in place.
     */
    protected void init() {
        // Inflating with attachToRoot true makes the layout a child of this view. Any layout
        // returned by getContentLayout must supply every id that StudyPlanBinding2 binds.
        mBinding = StudyPlanBinding2.bind(LayoutInflater.from(getContext()).inflate(getContentLayout(), this, true));
        mTaskAdapter = new CSProStudyPlanTaskAdapter(getContext());
        mBinding.taskRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.taskRecycleView.setAdapter(mTaskAdapter);
        // All five calendar callbacks are routed to this view, and only onCalendarSelect does
        // anything with them.
        mBinding.calendarView.setOnYearChangeListener(this);
        mBinding.calendarView.setOnCalendarSelectListener(this);
        mBinding.calendarView.setOnCalendarInterceptListener(this);
        mBinding.calendarView.setOnMonthChangeListener(this);
        mBinding.calendarView.setOnWeekChangeListener(this);

        mBinding.tvSwitchFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before setSwitchFragmentListener is called does nothing.
                if (null != mSwitchFragment) {
                    mSwitchFragment.onEvent();
                }
            }
        });

        mBinding.vRightArrowClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as above: without setClickAllPlan the tap is ignored.
                if (mClickAllPlan != null) {
                    mClickAllPlan.onReviewClick();
                }
            }
        });
        initViews();
    }

    protected void initViews() {
        // The calendar starts collapsed.
        mBinding.calendarLayout.shrink();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Pager adapter whose pages alternate by position: even pages show the target knowledge and
     * study-length lines, odd pages show the participant count and five avatars. With the four
     * copies that refreshStudyDayHeaderStudyData supplies, pages 0 and 2 are target pages and
     * pages 1 and 3 are count pages.
     */
    class StudyDataTextAdapter extends BasePagerAdapter<CSProTodayStudyData> {
        public StudyDataTextAdapter(Context context, List<CSProTodayStudyData> data) {
            super(context, data, null);
        }

        @Override
        protected Object onInstantiateItem(@NonNull ViewGroup container, int position, CSProTodayStudyData data) {
            // Each page is 40 dp high and full width. The page adds itself to the container and
            // returns that same view as its key, which is what the identity test in
            // isViewFromObject relies on.
            if (position % 2 == 0) {
                TextView mTextTargetKnowledgeCount;
                TextView mTextTargetStudyLength;
                View scrollHeaderView = LayoutInflater.from(CSProNewStudyPlanView.this.getContext()).inflate(R.layout.cspro_home_calendar_header_study_data, container, false);
                ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
                layoutParams.height = DensityUtils.dpToPx(40.0F);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                container.addView(scrollHeaderView, layoutParams);
                mTextTargetKnowledgeCount = scrollHeaderView.findViewById(R.id.text_target_knowledge_count);
                mTextTargetStudyLength = scrollHeaderView.findViewById(R.id.text_target_study_length);
                refreshStudyDayHeaderStudyData(mTextTargetKnowledgeCount, mTextTargetStudyLength, data);
                return scrollHeaderView;
            } else {
                TextView mTextStudyTotalCount;
                ImageView mImageView1;
                ImageView mImageView2;
                ImageView mImageView3;
                ImageView mImageView4;
                ImageView mImageView5;

                View retView = LayoutInflater.from(CSProNewStudyPlanView.this.getContext()).inflate(R.layout.cspro_home_calendar_header_study_number, container, false);
                ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
                layoutParams.height = DensityUtils.dpToPx(40.0F);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                container.addView(retView, layoutParams);
                mTextStudyTotalCount = retView.findViewById(R.id.text_study_total_count);
                SpannableString span = null;
                // mCurrentCalendar must already be set when an odd page is built. The current day
                // gets the "in progress" wording and any other day gets the "finished" wording.
                if (mCurrentCalendar.isCurrentDay()) {
                    span = new SpannableString("有" + data.getFightingNum() + "人正在努力！");
                } else {
                    span = new SpannableString("有" + data.getFightingNum() + "人已完成！");
                }
                // The span starts after the single leading character and spans exactly the digits
                // of the count. For example, a count of 128 gives a span over characters 1 to 4,
                // which is just "128".
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2C34")), 1, String.valueOf(data.getFightingNum()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextStudyTotalCount.setText(span);
                mImageView1 = retView.findViewById(R.id.image1);
                mImageView2 = retView.findViewById(R.id.image2);
                mImageView3 = retView.findViewById(R.id.image3);
                mImageView4 = retView.findViewById(R.id.image4);
                mImageView5 = retView.findViewById(R.id.image5);
                ImageView[] imageViews = new ImageView[]{mImageView1, mImageView2, mImageView3, mImageView4, mImageView5};
                // Five values come from RandomUtils.getRandomNumbers(50, 5), and each value plus
                // one picks the numbered image loaded into one of the five avatars.
                int[] randomNums = RandomUtils.getRandomNumbers(50, 5);
                for (int index = 0; index < 5; index++) {
                    ((RequestBuilder) Glide.with(CSProNewStudyPlanView.this.getContext()).load("http://www.study-app.example/images/ai/" + (randomNums[index] + 1) + ".png")).into(imageViews[index]);
                }
                return retView;
            }
        }

        /**
         * Removes the page view that onInstantiateItem added and returned as its key.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((View) object));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Builds each line as a label, then the finished value in #BABABA, then "/target(unit)" in
         * #2A2C34, with each span covering exactly the text just appended. For finished 3 and
         * target 10 the first line reads "目标知识点掌握：3/10(个)". The builder is passed to setText and
         * then cleared so the same builder can form the study-length line.
         */
        private void refreshStudyDayHeaderStudyData(TextView mTextTargetKnowledgeCount, TextView mTextTargetStudyLength, CSProTodayStudyData data) {
            // A null data object leaves both TextViews with their inflated text.
            if (data != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("目标知识点掌握：");
                int length = builder.length();
                builder.append(data.getFinishKnowledgeCount() + "");
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#BABABA")), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                length = builder.length();
                builder.append("/" + data.getTargetKnowledgeCount() + "(个)");
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2C34")), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTextTargetKnowledgeCount.setText(builder);
                builder.clear();

                builder.append("目标学习时长：");
                length = builder.length();
                builder.append(data.getFinishStudyLength() + "");
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#BABABA")), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                length = builder.length();
                builder.append("/" + data.getTargetStudyLength() + "(分钟)");
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2C34")), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTextTargetStudyLength.setText(builder);
            }
        }
    }

    @Override
    public void setEventListener(StudyPlanContract.OnCalendarListener listener) {
        mEventListener = listener;
    }

    @Override
    public void setOnItemEventListener(StudyPlanContract.OnItemEventListener listener) {
        mOnItemEventListener = listener;
    }

    @Override
    public void setOnShowReviewReportGuideListener(StudyPlanContract.OnGuideShowListener listener){
        mOnShowReviewReportGuideListener = listener;
    }

    @Override
    public void refreshHeaderStudyData(CSProStudyPlanRes.StudyPlan studyPlan, List<CSProStudyPlanDetailRes.StudyPlanDetail> datas, CSProTodayStudyData data, String clickDate) {
        if (datas != null) {
            if (studyPlan != null) {
                if (studyPlan.getLock() == 0) {
                    mBinding.textLockTipsView.setVisibility(View.GONE);
                    mBinding.textStudyPlanLock.setVisibility(View.GONE);
                    if(studyPlan.isRestDay()) {
                        refreshRestDayHeaderStudyData(data);
                    } else if(datas.size() > 0){
                        refreshStudyDayHeaderStudyData(data, clickDate);
                    } else {
                        hidHeaderStudyData();
                    }
                } else {
                    mBinding.textStudyPlanLock.setVisibility(View.VISIBLE);
                    mBinding.textLockTipsView.setVisibility(View.VISIBLE);
                    hidHeaderStudyData();
                }
            } else {
                hidHeaderStudyData();
                mBinding.textStudyPlanLock.setVisibility(View.GONE);
                mBinding.textLockTipsView.setVisibility(View.GONE);
            }
        } else {
            if (studyPlan != null) {
                if (studyPlan.getLock() != 0) {
                    mBinding.textStudyPlanLock.setVisibility(View.VISIBLE);
                    mBinding.textLockTipsView.setVisibility(View.VISIBLE);
                } else {
                    mBinding.textStudyPlanLock.setVisibility(View.GONE);
                    mBinding.textLockTipsView.setVisibility(View.GONE);
                }
            } else {
                mBinding.textStudyPlanLock.setVisibility(View.GONE);
                mBinding.textLockTipsView.setVisibility(View.GONE);
            }
            hidHeaderStudyData();
        }
    }

    /**
     * Builds the finished knowledge count and finished study length with their values in #8C8C8C,
     * reusing one builder and clearing it between the two texts.
     */
    private void refreshRestDayHeaderStudyData(CSProTodayStudyData data) {
        if (data != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("已掌握知识点：");
            int length = builder.length();
            builder.append(data.getFinishKnowledgeCount() + "(个)");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#8C8C8C")), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.clear();

            builder.append("已学习时长：");
            length = builder.length();
            builder.append(data.getFinishStudyLength() + "(分钟)");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#8C8C8C")), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void hidHeaderStudyData() {
    }

    /**
     * Today is formatted with DateFormatUtils.dateFormat and compared to the clicked date. A
     * negative DateUtils2.compareDate result gives a single page, which is position 0 and so only
     * the target page. Any other result gives four references to the same data, so the target and
     * count pages alternate.
     */
    private void refreshStudyDayHeaderStudyData(CSProTodayStudyData data, String date) {
        List<CSProTodayStudyData> items = new ArrayList<>(4);
        String today = DateFormatUtils.dateFormat.format(new Date());
        int flag = DateUtils2.compareDate(today, date);
        if (flag < 0) {
            items.add(data);
        } else {
            items.add(data);
            items.add(data);
            items.add(data);
            items.add(data);
        }
        // The first call creates the adapter. Later calls swap the list and notify, so pager state
        // tied to this adapter is kept.
        if (mStudyDataTextAdapter == null) {
            mStudyDataTextAdapter = new StudyDataTextAdapter(getContext(), items);
        } else {
            mStudyDataTextAdapter.setData(items);
            mStudyDataTextAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showChapterSummaryNoCompleteDialog() {
        new CSProDialog.Builder(getContext())
                .setTitle("小过老师提醒")
                .setMessage("完成章总结的全部学习后\n才能开始查看回顾与报告哦~")
                .setMiddleButton("知道了", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Hook for subclasses. A replacement layout has to carry the same view ids, because init binds
     * it with StudyPlanBinding2.
     */
    protected int getContentLayout() {
        return R.layout.cspro_new_view_study_plan;
    }

    //////////////////////////////////////////////加载状态////////////////////////////////////////
    @Override
    public void hideStatusDataView() {
        mBinding.taskDataStatusView.hide();
    }

    @Override
    public void showDataErrorView(View.OnClickListener listener) {
        // The whole status view becomes the click target for the given listener.
        // showStudyPlanErrorView later passes null, which leaves that view without a click
        // handler.
        mBinding.taskDataStatusView.showErrorView();
        mBinding.taskDataStatusView.setOnClickListener(listener);
    }

    @Override
    public void showDataLoadingView() {
        // The list and both empty views are hidden so only the progress indicator shows while
        // loading.
        mBinding.taskDataStatusView.showLoadingProgressBarView();
        mBinding.taskRecycleView.setVisibility(View.GONE);//计划库列表
        mBinding.noStudyPlan.setVisibility(View.GONE);//无计划页面
        mBinding.studyPlanTaskEmpty.setVisibility(View.GONE);//无任务
    }

    @Override
    public void showNoStudyPlanView() {
        hideStatusDataView();
        mBinding.noStudyPlan.setVisibility(View.VISIBLE);
        mBinding.noStudyPlan.setPrimaryText("本科目暂未设定学习规划");
        mBinding.noStudyPlan.setSecondText("快去设置专属学习规划吧!");
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.noStudyPlan.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.calendarLayout.setVisibility(View.GONE);
        mBinding.vRightArrowClick.setVisibility(View.GONE);
        mBinding.tvSwitchFragment.setVisibility(View.GONE);
        mBinding.ivRightArrow.setVisibility(View.GONE);
    }

    /**
     * The text is split on the "<p>" separator: the first part becomes the primary line and the
     * second the secondary line. For example, "A<p>B<p>C" shows A and B and drops C.
     */
    public void showUnopenedView(String date) {
        hideStatusDataView();
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        // Both texts are reset first, so an empty or null argument leaves blank lines instead of
        // the previous day's text.
        mBinding.studyPlanTaskEmpty.setPrimaryText("");
        mBinding.studyPlanTaskEmpty.setSecondText("");
        if (!TextUtils.isEmpty(date)) {
            String[] datas = date.split("<p>");
            if (datas != null && datas.length > 0) {
                mBinding.studyPlanTaskEmpty.setPrimaryText(datas[0]);
                if (datas.length > 1) {
                    mBinding.studyPlanTaskEmpty.setSecondText(datas[1]);
                }
            }
        }
        mBinding.studyPlanTaskEmpty.setVisibility(VISIBLE);

        mBinding.calendarLayout.setVisibility(GONE);
        mBinding.vRightArrowClick.setVisibility(GONE);
        mBinding.tvSwitchFragment.setVisibility(GONE);
        mBinding.ivRightArrow.setVisibility(GONE);
    }

    public void setClickAllPlan(StudyPlanContract.OnReviewClickListener listener) {
        mClickAllPlan = listener;
    }

    public void setSwitchFragmentListener(StudyPlanContract.OnEventListener listener) {
        mSwitchFragment = listener;
    }

    public void setEnableCollapseTask(boolean enableCollapseTask) {
        this.enableCollapseTask = enableCollapseTask;
    }

    @Override
    public int getStageFromSchemeColor(int schemeColor) {
        int cstStage = 0;
        if (schemeColor == getResources().getColor(R.color.cspro_stage_one_color)) {
            cstStage = 1;
        } else if (schemeColor == getResources().getColor(R.color.cspro_stage_two_color)) {
            cstStage = 2;
        } else if (schemeColor == getResources().getColor(R.color.cspro_stage_three_color)) {
            cstStage = 3;
        } else if (schemeColor == getResources().getColor(R.color.cspro_stage_four_color)) {
            cstStage = 4;
        } else if (schemeColor == -1579265) {
            cstStage = 5;
        }
        return cstStage;
    }

    /**
     * Calendar scheme colour for a stage, 0 for any stage outside 1 to 5. getSchemeCalendar stores
     * this value, and getStageFromSchemeColor maps it back.
     */
    private int getColorFromStage(int stage) {
        switch (stage) {
            case 1:
                return getResources().getColor(R.color.cspro_stage_one_color);
            case 2:
                return getResources().getColor(R.color.cspro_stage_two_color);
            case 3:
                return getResources().getColor(R.color.cspro_stage_three_color);
            case 4:
                return getResources().getColor(R.color.cspro_stage_four_color);
            case 5:
                return -1579265;
            default:
                return 0;
        }
    }

    /**
     * Same stage mapping as getColorFromStage, but using the circle colour resources. Stage 5
     * shares the same literal.
     */
    private int getCircleColorFromStage(int stage) {
        switch (stage) {
            case 1:
                return getResources().getColor(R.color.cspro_stage_one_circle_color);
            case 2:
                return getResources().getColor(R.color.cspro_stage_two_circle_color);
            case 3:
                return getResources().getColor(R.color.cspro_stage_three_circle_color);
            case 4:
                return getResources().getColor(R.color.cspro_stage_four_circle_color);
            case 5:
                return -1579265;
            default:
                return 0;
        }
    }

    @Override
    public boolean isActive() {
        return mBinding != null;
    }

    /**
     * 是否是未来时间
     */
    public boolean isFuture(int year, int month, int day) {
        // Only year, month and day are set, so the instant keeps the current clock time and the
        // current seconds. The month argument is 1-based and converted to Calendar's 0-based
        // month, so 3 becomes Calendar.MARCH. The result is true when that instant is at or after
        // DateUtils2.getTodayEndTime().
        long endTime = DateUtils2.getTodayEndTime();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        long timeInMillis = calendar.getTimeInMillis();

        return timeInMillis >= endTime;
    }

    public boolean isPast(int year, int month, int day) {
        // Same construction as isFuture, compared against DateUtils2.getTodayStartTime(): true
        // only when the instant falls before it.
        long beginTime = DateUtils2.getTodayStartTime();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        long timeInMillis = calendar.getTimeInMillis();
        return timeInMillis < beginTime;
    }

    public boolean isPastUncomplete(com.haibin.calendarview.Calendar calendar) {
        // Returns true as soon as any scheme has type 100. getSchemeCalendar gives type 100 to
        // non-rest days whose tasks are not all finished. A null calendar, or one with no schemes,
        // returns false.
        if (calendar != null && calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
            List<com.haibin.calendarview.Calendar.Scheme> list = calendar.getSchemes();
            for (com.haibin.calendarview.Calendar.Scheme scheme : list) {
                if (scheme.getType() == 100) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showStudyPlan(List<CSProStudyPlanRes.StudyPlan> studyPlanList) {
        if (studyPlanList != null && studyPlanList.size() > 0) {
            CSProStudyPlanRes.StudyPlan studyPlan = studyPlanList.get(studyPlanList.size() - 1);
            mLastDayHasStudyPlan = studyPlan.getDate();
            showStudyPlanView();
            //显示日历
            addSchemeData(studyPlanList);

            if (mCurrentCalendar == null) {
                scrollToTodayDay();
            } else {
                mBinding.calendarView.scrollToCalendar(mCurrentCalendar.getYear(), mCurrentCalendar.getMonth(), mCurrentCalendar.getDay());
            }
        } else {
            showNoStudyPlanView();
            // With a null or empty list, tapping the no-plan view asks the calendar listener to
            // reset, if one is set.
            mBinding.noStudyPlan.setEventListener(view -> {
                if (null != mEventListener) {
                    mEventListener.onCalendarReset();
                }
            });
        }
    }

    @Override
    public void showStudyPlanErrorView(String text) {
        mBinding.taskDataStatusView.showErrorView();
        mBinding.taskDataStatusView.setStatusIcon(R.mipmap.ic_empty_course);
        mBinding.taskDataStatusView.setStatusTips(text + "\n请联系客服解决");
        mBinding.taskDataStatusView.setOnClickListener(null);
    }

    /**
     * Replaces all calendar marks with the map built from the full plan list.
     */
    protected void addSchemeData(List<CSProStudyPlanRes.StudyPlan> studyPlanList) {
        mBinding.calendarView.setSchemeDate(getCalendarSchemeData(studyPlanList));
    }

    /**
     * 设置日历标记
     *
     * @param data
     */
    private Map<String, com.haibin.calendarview.Calendar> getCalendarSchemeData(List<CSProStudyPlanRes.StudyPlan> data) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {
            CSProStudyPlanRes.StudyPlan item = data.get(i);
            String date = item.getDate();
            if (TextUtils.isEmpty(date)) {
                continue;
            }
            try {
                String[] split = date.split("-");
                if (split != null && split.length >= 3) {
                    String year = split[0];
                    String month = split[1];
                    String day = split[2];
                    //去0处理
                    if (year.startsWith("0") && year.length() > 1) {
                        year = year.substring(1);
                    }
                    if (month.startsWith("0") && month.length() > 1) {
                        month = month.substring(1);
                    }
                    if (day.startsWith("0") && day.length() > 1) {
                        day = day.substring(1);
                    }
                    com.haibin.calendarview.Calendar calendar = getSchemeCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), item);
                    map.put(calendar.toString(), calendar);
                }
            } catch (Exception e) {
                Logger.error("", "学习计划 updateSchemeData try catch error", e);
            }
        }

        return map;
    }

    /**
     * @param year         年份
     * @param month        月份
     * @param day          天
     * @param mStudyPlanRes
     * @return Calendar
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, CSProStudyPlanRes.StudyPlan mStudyPlanRes) {
        boolean isComplete = mStudyPlanRes.isFinishAllTask();
        int stage = mStudyPlanRes.getStage();
        int lock = mStudyPlanRes.getLock();
        boolean unStudyAll = false;
        unStudyAll = lock == 1;
        int color = getColorFromStage(stage);
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
        if (!mStudyPlanRes.isRestDay()) {
            //非休息日才设置标记类型
            if (isComplete) {
                scheme.setType(101);//已完成全部任务
            } else {
                scheme.setType(100);//未完成
            }
        }
        scheme.setShcemeColor(getCircleColorFromStage(stage));
        calendar.addScheme(scheme);
        if (unStudyAll) {
            scheme = new com.haibin.calendarview.Calendar.Scheme();
            scheme.setType(102);//已锁定
            calendar.addScheme(scheme);
        }
        return calendar;
    }

    /**
     * Undoes most of showNoStudyPlanView. The task list and empty views are left to the
     * task-refresh methods.
     */
    protected void showStudyPlanView() {
        mBinding.calendarLayout.setVisibility(View.VISIBLE);//日历
        mBinding.tvSwitchFragment.setVisibility(View.VISIBLE);//视图切换
        mBinding.vRightArrowClick.setVisibility(View.VISIBLE);//全部规划
        mBinding.noStudyPlan.setVisibility(View.GONE);//无计划页面
    }

    public String getCurrentDate() {
        // Throws if no date has been selected yet, or if the last selection was null.
        return getPatternDate(mCurrentCalendar.getYear(), mCurrentCalendar.getMonth(), mCurrentCalendar.getDay());
    }

    @Override
    public com.haibin.calendarview.Calendar getCurrentCalendar() {
        return mCurrentCalendar;
    }

    public void showTaskRecycleView() {
        // The task list and the task-empty view are mutually exclusive, and every method below
        // sets both.
        mBinding.taskRecycleView.setVisibility(View.VISIBLE);
        mBinding.studyPlanTaskEmpty.setVisibility(View.GONE);
    }

    /**
     * Used when the plan's delay status is 1. Like showTodayAfterEmptyView, it leaves the loading
     * status view as it is.
     */
    private void showTodayTaskAllDelayView() {
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.studyPlanTaskEmpty.setPrimaryText("你没有完成当日学习任务");
        mBinding.studyPlanTaskEmpty.setSecondText("小过已将任务归入后续的学习计划中");
        mBinding.studyPlanTaskEmpty.setVisibility(View.VISIBLE);
    }

    private void showTodayAfterEmptyView() {
        mBinding.taskRecycleView.setVisibility(GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.studyPlanTaskEmpty.setPrimaryText("暂无学习任务");
        mBinding.studyPlanTaskEmpty.setSecondText("学而习之，别忘了及时巩固");
        mBinding.studyPlanTaskEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the two views above, this one and showTodayDayTaskEmptyView also hide the loading
     * status.
     */
    private void showTodayDayRestView() {
        hideStatusDataView();
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.studyPlanTaskEmpty.setPrimaryText("今日暂无学习任务安排哦！");
        mBinding.studyPlanTaskEmpty.setSecondText("休息一下，才能更好的继续学习哦！");
        mBinding.studyPlanTaskEmpty.setVisibility(View.VISIBLE);
    }

    private void showTodayDayTaskEmptyView() {
        hideStatusDataView();
        mBinding.taskRecycleView.setVisibility(GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.studyPlanTaskEmpty.setPrimaryText("暂无学习任务");
        mBinding.studyPlanTaskEmpty.setSecondText("学而时习之，别忘了及时巩固");
        mBinding.studyPlanTaskEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 添加播放列表
     */
    private void addRecycleViewItem(ListItem item) {
        BuglyLog.e("CSProNewStudyPlanView", "-addRecycleViewItem");
        mTaskAdapter.addData(item);
        mTaskAdapter.notifyItemInserted(mTaskAdapter.getItemCount() - 1);
    }

    @Override
    public void refreshTodayTaskData(CSProStudyPlanRes.StudyPlan studyPlan, List<CSProStudyPlanDetailRes.StudyPlanDetail> datas, String date, int stage, boolean needReviewTips) {
        ExpandItem expandItem;
        boolean future = false;
        if (!needReviewTips) {
            List<ListItem> items = mTaskAdapter.getDatas();
            for (ListItem item : items) {
                if (item.type() == 1087897) {
                    expandItem = (ExpandItem) item;
                    break;
                }
            }
        }
        //清除所有的展开item
        expandItemList.clear();
        // Rows and expand items are cleared before parsing, so an empty result leaves no stale
        // rows behind showTaskEmptyView.
        mTaskAdapter.clearData();
        if (datas != null && datas.size() > 0) {
            List<ListItem> models = new ArrayList<>();
            showTaskRecycleView();

            String[] ymdhms = date.split("-");
            String y = null;
            String m = null;
            String d = null;
            int y1 = 0;
            int m1 = 0;
            int d1 = 0;
            boolean isPast = false;
            if (ymdhms != null && ymdhms.length >= 3) {
                y = ymdhms[0];
                m = ymdhms[1];
                d = ymdhms[2];
                //去0处理
                if (y.startsWith("0") && y.length() > 1) {
                    y = y.substring(1);
                }
                if (m.startsWith("0") && m.length() > 1) {
                    m = m.substring(1);
                }
                if (d.startsWith("0") && d.length() > 1) {
                    d = d.substring(1);
                }
                y1 = Integer.parseInt(y);
                m1 = Integer.parseInt(m);
                d1 = Integer.parseInt(d);
                future = isFuture(y1, m1, d1);
                isPast = isPast(y1, m1, d1);
            }
            // Only the first detail's correction text is checked. When it is present, a tips row
            // goes first.
            CSProStudyPlanDetailRes.StudyPlanDetail item = datas.get(0);
            if (item != null && !TextUtils.isEmpty(item.getRemediationPlanRectifyWords())) {
                ReviewTipsItem reviewTipsModel = new ReviewTipsItem();
                reviewTipsModel.setTips(item.getRemediationPlanRectifyWords());
                models.add(reviewTipsModel);
                // After 2000 ms the tips row is looked up again rather than reusing its original
                // position, because the list may have been rebuilt in between. A negative index
                // means it is already gone, and nothing is removed.
                mBinding.taskRecycleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //两秒后去除
                        if (mTaskAdapter != null) {
                            int indexOf = mTaskAdapter.indexOf(reviewTipsModel);
                            BuglyLog.e("CSProNewStudyPlanView", "-refreshTodayTaskData");
                            if (indexOf >= 0) {
                                //除指定位置的数据
                                mTaskAdapter.removeData(indexOf);
                                mTaskAdapter.notifyItemRemoved(indexOf);
                            }
                        }
                    }
                }, 2000);
            }
            boolean hasUnComplete = false;
            boolean hasStudyTask = false;
            boolean hasReviewReport = false;
            // Resource type 8 becomes a live row with enter and replay handlers, and every other
            // type becomes a task row. Type 7 records that a review report exists. keepStudy goes
            // only to the first task row with complete == 0. For example, [live, complete 1,
            // complete 0, complete 0] marks only the third detail.
            for (int i = 0; i < datas.size(); i++) {
                CSProStudyPlanDetailRes.StudyPlanDetail studyPlanDetail = datas.get(i);
                studyPlanDetail.setFuture(future);
                studyPlanDetail.setPast(isPast);
                studyPlanDetail.setStage(stage);//记录当前规划的阶段
                StudyPlanItem model;
                if (studyPlanDetail.getResourceType() == 8) {
                    model = new StudyDetailLiveItem();
                    ((StudyDetailLiveItem) model).setEnterClickListener(mEnterHomeworkClickListener);
                    ((StudyDetailLiveItem) model).setReplayClickListener(mLiveButtonClickListener);
                } else {
                    if (studyPlanDetail.getResourceType() == 7) {
                        hasReviewReport = true;
                    }
                    model = new StudyDetailTaskItem();
                    ((StudyDetailTaskItem) model).setStudyEventListener(mTaskStartStudyClickListener);
                    if (!hasUnComplete && studyPlanDetail.getComplete() == 0) {
                        hasUnComplete = true;
                        studyPlanDetail.setKeepStudy(true);
                    }
                    hasStudyTask = true;
                }
                model.setClickListener(mDownloadMaterial);
                model.setStudyPlanDetail(studyPlanDetail);
                // With no plan for the day, one placeholder carrying only the date is created on
                // the first pass and shared by every row. The delay check and showTaskEmptyView
                // below then receive that placeholder instead of null.
                if (studyPlan == null) {
                    //当天没有学习计划
                    studyPlan = new CSProStudyPlanRes.StudyPlan();
                    studyPlan.setDate(date);
                }
                model.setStudyPlan(studyPlan);
                models.add(model);
            }
            //有延期任务时，添加一个 item 来提示
            if (studyPlan != null && studyPlan.getDelayStatus() == 1 && hasStudyTask) {
                DelayTaskItem delayTaskItem = new DelayTaskItem();
                delayTaskItem.setText("小过已将部分任务归入后续的学习计划中");
                models.add(delayTaskItem);
            }

            mTaskAdapter.addData(models);
            mTaskAdapter.notifyDataSetChanged();
            if (mTaskAdapter.getItemCount() == 0) {
                showTaskEmptyView(studyPlan, date);
            }
            // The list is notified again on the next message-queue pass, after the immediate
            // notify.
            mBinding.taskRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    mTaskAdapter.notifyDataSetChanged();
                }
            });
            // The guide callback fires only when a review-report task exists and PrefStore says
            // the guide has never been shown. This view does not update that flag itself.
            if (hasReviewReport && !PrefStore.getInstance().isEverShowReviewReportGuide()) {
                if (mOnShowReviewReportGuideListener != null) {
                    mOnShowReviewReportGuideListener.onShow();
                }
            }
        } else {
            //当天任务数据为空
            showTaskEmptyView(studyPlan, date);
        }
    }

    @Override
    public List<CSProStudyPlanDetailRes.StudyPlanDetail> supplyCurrentPlanDetail() {
        List<CSProStudyPlanDetailRes.StudyPlanDetail> data = new ArrayList<>();
        List<ListItem> items = mTaskAdapter.getDatas();
        if (items != null && items.size() > 0) {
            for (ListItem model : items) {
                if (model instanceof StudyPlanItem) {
                    data.add(((StudyPlanItem) model).getStudyPlanDetail());
                }
            }
        }
        return data;
    }

    /**
     * 当天任务数据为空
     *
     * @param studyPlan
     * @param date
     */
    public void showTaskEmptyView(CSProStudyPlanRes.StudyPlan studyPlan, String date) {
        if (studyPlan != null) {
            if (studyPlan.getDelayStatus() == 1) {
                showTodayTaskAllDelayView();
            } else {
                if (studyPlan.isRestDay()) {
                    //当天是休息日(没有计划任务)
                    showTodayDayRestView();
                } else {
                    //当天没有任务
                    showTodayDayTaskEmptyView();
                }
            }
        } else {
            //判断是否在最后一个有计划的日期之后
            String todayCount = date;
            if (!TextUtils.isEmpty(mLastDayHasStudyPlan)) {
                int diffDays = DateUtils2.compareDate(todayCount, mLastDayHasStudyPlan);
                if (diffDays == 1) {
                    showTodayAfterEmptyView();
                } else {
                    showTodayDayRestView();
                }
            } else {
                showTodayDayRestView();
            }
        }
    }

    /**
     * 常规Item样式
     */
    protected int getTaskItemBgResourceId() {
        return R.drawable.cspro_shape_task_item_bg;
    }

    /**
     * 跳转至指定日期
     *
     * @param date 要跳转日期
     */
    public void scrollToSomeday(String date) {
        // A date that DateUtils2.parseDateToArray cannot turn into at least three numbers is
        // ignored, and the calendar stays where it is.
        int[] ymdhms = DateUtils2.parseDateToArray(date);
        if (ymdhms != null && ymdhms.length >= 3) {
            int y = ymdhms[0];
            int m = ymdhms[1];
            int d = ymdhms[2];
            mBinding.calendarView.scrollToCalendar(y, m, d);
        }
    }

    /**
     * 跳转至今天
     */
    public void scrollToTodayDay() {
        mBinding.calendarView.scrollToCurrent(true);
    }

    /**************************视图监听*******************************/
    /**
     * 年份改变
     *
     * @param year 年份
     */
    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {

    }

    @Override
    public void onMonthChange(int year, int month) {

    }

    /**************************日历监听*******************************/
    /**
     * 日历被拦截，返回true则表示拦截，无法选择
     *
     * @param calendar 日历
     * @return 是否被拦截true表示拦截
     */
    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        return false;
    }

    /**
     * 被拦截的日历点击回调
     *
     * @param calendar      日历
     * @param isOutOfRange  是否超过日期范围
     */
    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isOutOfRange) {

    }

    /**
     * 日历事件选择监听，选中的日历
     *
     * @param calendar 日历
     * @param isClick
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // The field is assigned before the null check, so a null selection clears
        // mCurrentCalendar. Only non-null selections reach the calendar listener.
        this.mCurrentCalendar = calendar;
        if (calendar == null) {
            return;
        }
        if (null != mEventListener) {
            mEventListener.onCalendarSelected(calendar);
        }
    }

    /**
     * 日历超出有效范围的日期选中时的回调
     *
     * @param calendar
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }


    @Override
    public String getPatternDate(int year, int month, int day) {
        // Month and day are zero-padded to two digits and the year is left as given. For example,
        // month 3 and day 12 give the year followed by "-03-12", the same hyphenated form the
        // parsing methods above expect.
        return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
    }

    /** item事件点击即监听 START */
    private View.OnClickListener mEnterHomeworkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row must store its StudyPlanItem as the clicked view's tag, otherwise the cast
            // or the following call fails. The plan date and detail are forwarded only when the
            // row has a plan.
            StudyPlanItem taskItem = (StudyPlanItem) v.getTag();
            if (mOnItemEventListener != null && taskItem.getStudyPlan() != null) {
                mOnItemEventListener.onItemBind(taskItem.getStudyPlan().getDate(), taskItem.getStudyPlanDetail());
            }
        }
    };

    private OnClickListener mLiveButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The replay button on live rows is reported through onItemLongClick, with the tagged
            // row item.
            StudyPlanItem taskItem = (StudyPlanItem) v.getTag();
            if (mOnItemEventListener != null) {
                mOnItemEventListener.onItemLongClick(taskItem);
            }
        }
    };

    private OnClickListener mDownloadMaterial = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by every row through setClickListener, and forwards the tagged item to
            // onItemClick.
            StudyPlanItem taskItem = (StudyPlanItem) v.getTag();
            if (mOnItemEventListener != null) {
                mOnItemEventListener.onItemClick(taskItem);
            }
        }
    };

    private StudyEventListener mTaskStartStudyClickListener = new StudyEventListener() {
        @Override
        public boolean onStudyEventClick(CSProStudyPlanRes.StudyPlan mCSProStudyPlanRes, CSProStudyPlanDetailRes.StudyPlanDetail item, int type) {
            if (mOnItemEventListener != null) {
                return mOnItemEventListener.onStudyEventClick(mCSProStudyPlanRes, item, type);
            }
            return false;
        }
    };
}
