/*
 * Shows a study plan as a calendar with coloured, marked days, a header of progress figures and a
 * list of the chosen day's tasks. A presenter drives it through the StudyPlanView methods:
 * showStudyPlan marks the calendar and picks a day, and calendar selections go to the
 * OnCalendarListener. The caller then feeds that day's data back through refreshHeaderStudyData
 * and refreshTodayTaskData. The task adapter and the held-back list expandItemList are shared with
 * an ExpandCollapseController, which moves items in and out of the list. Clicks inside list items
 * are forwarded unchanged to the OnItemEventListener, and mCurrentCalendar, set on each selection,
 * is read back by showStudyPlan and the header pager.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Color;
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
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.cspro.entity.CSProTodayStudyData;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.zaltenex.newclass.cspro.adapter.CSProStudyPlanTaskAdapter;
import com.zaltenex.newclass.cspro.listener.StudyPlanContract;
import com.zaltenex.newclass.cspro.listener.StudyPlanView;
import com.zaltenex.newclass.cspro.studyplan.DelayTaskItem;
import com.zaltenex.newclass.cspro.studyplan.StudyDetailLiveItem;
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
import com.lorlanex.android.platform.utils.MonthTitleUtils;
import com.lorlanex.android.platform.utils.RandomUtils;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.StudyPlanBinding;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CSPro学习规划视图
 */
public class CSProStudyPlanView extends ConstraintLayout
        implements View.OnClickListener, CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, StudyPlanView {
    /**
     * Binding over the layout inflated in init; the constructors always set it, which is what
     * isActive reports.
     */
    protected StudyPlanBinding mBinding;
    /**
     * Adapter of the task list; while collapsing is on it holds only the visible items, and the
     * rest wait in expandItemList.
     */
    protected CSProStudyPlanTaskAdapter mTaskAdapter;

    /**
     * Created on the first study-day header refresh and reused afterwards with its list replaced.
     */
    private StudyDataTextAdapter mStudyDataTextAdapter;
    /**
     * Receives non-null calendar selections and the set-plan action from the no-plan view.
     */
    private StudyPlanContract.OnCalendarListener mEventListener;
    private StudyPlanContract.OnItemEventListener mOnItemEventListener;
    /**
     * Asked to show the review-report guide from refreshTodayTaskData when a type 7 task is listed
     * and the stored flag says the guide was never shown.
     */
    private StudyPlanContract.OnGuideShowListener mOnShowReviewReportGuideListener;

    /**
     * Last day reported by onCalendarSelect, possibly null; showStudyPlan scrolls back to it and
     * the header pager reads it.
     */
    protected com.haibin.calendarview.Calendar mCurrentCalendar;
    private String mLastDayHasStudyPlan; // 最后一天有学习计划的日期
    /**
     * When true, addRecycleViewItem keeps only the first DEFAULT_TASK_ITEM_COUNT items in the
     * adapter and refreshTodayTaskData appends an expand item for the rest.
     */
    private boolean enableCollapseTask = true;

    /**
     * Number of list items shown before the rest are held back: with 5 tasks, 2 go to the adapter
     * and 3 to expandItemList.
     */
    private final int DEFAULT_TASK_ITEM_COUNT = 2;

    /**
     * Items held back while the list is collapsed; cleared at the start of each
     * refreshTodayTaskData and handed to the controller through getExpandItems.
     */
    List<ListItem> expandItemList = new ArrayList<>();
    /**
     * Tells the expand item which adapter to insert into and which held-back items to show or
     * hide.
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

        @Override
        protected void onCollapseItems(int itemCount) {
            // Collapsing is left to the controller's own handling.
            super.onCollapseItems(itemCount);
        }
    };

    public CSProStudyPlanView(@NonNull Context context) {
        this(context, null);
    }

    public CSProStudyPlanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once before any presenter call can reach the view.
     */
    public CSProStudyPlanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Read only while refreshTodayTaskData builds the list, so a change shows up on the next
     * refresh, not on items already laid out.
     */
    public void setEnableCollapseTask(boolean enableCollapseTask) {
        this.enableCollapseTask = enableCollapseTask;
    }

    /**
     * Overridable so a subclass can inflate another layout, which must still contain every view
     * StudyPlanBinding binds.
     */
    protected int getContentLayout() {
        return R.layout.cspro_view_study_plan;
    }

    protected int getTaskItemBgResourceId() {
        return R.drawable.cspro_shape_task_item_bg;
    }

    protected void init() {
        // Inflates into this view itself with attachToRoot true, so the inflated views become
        // children of this ConstraintLayout and the binding wraps them.
        mBinding = StudyPlanBinding.bind(LayoutInflater.from(getContext()).inflate(getContentLayout(), this, true));
        mTaskAdapter = new CSProStudyPlanTaskAdapter(getContext());
        mBinding.taskRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.taskRecycleView.setAdapter(mTaskAdapter);
        mBinding.tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.calendarView.scrollToCurrent();
            }
        });
        // This view takes every calendar callback itself; of these, only selection is passed on to
        // the presenter.
        mBinding.calendarView.setOnYearChangeListener(this);
        //日历选择监听
        mBinding.calendarView.setOnCalendarSelectListener(this);
        //日历拦截器
        mBinding.calendarView.setOnCalendarInterceptListener(this);
        //日历月份改变监听
        mBinding.calendarView.setOnMonthChangeListener(this);

        //设置日历周改变监听
        mBinding.calendarView.setOnWeekChangeListener(this);

        mBinding.viewPager.setChangeDelay(3000);
        // Leaves an 8dp gap between header pages.
        mBinding.viewPager.setPageMargin(DensityUtils.dp2px(getContext(), 8f));

        mBinding.tvToday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTodayDay();
            }
        });

        // Shows the calendar's current year and month before any month-change callback arrives;
        // onMonthChange keeps it updated after that.
        mBinding.tvYearMonth.setText(MonthTitleUtils.formatYearMonth(mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth()));
        // The arrow buttons page the calendar with animation; the title follows through
        // onMonthChange.
        mBinding.ivPreMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.calendarView.scrollToPre(true);
            }
        });
        mBinding.ivNextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.calendarView.scrollToNext(true);
            }
        });
        mBinding.tvYearMonth.setText(MonthTitleUtils.formatYearMonth(mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth()));
        //关闭 rv 嵌套滑动
        mBinding.taskRecycleView.setNestedScrollingEnabled(false);

        // Subclasses override initViews to choose which sections start hidden.
        initViews();
    }

    protected void initViews() {
        // Starts with the calendar layout shrunk and the period block, header background and date
        // label hidden.
        mBinding.calendarLayout.shrink();
        mBinding.llPeriodContainer.setVisibility(GONE);
        mBinding.headerBg.setVisibility(GONE);
        mBinding.calendarDate.setVisibility(View.GONE);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the title in step with the month the calendar has moved to.
        mBinding.tvYearMonth.setText(MonthTitleUtils.formatYearMonth(year, month));
    }

    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * True once init has bound the layout, which every constructor does.
     */
    @Override
    public boolean isActive() {
        return mBinding != null;
    }

    /**
     * Returns the last selection, which is null before any selection and after a null one.
     */
    @Override
    public com.haibin.calendarview.Calendar getCurrentCalendar() {
        return mCurrentCalendar;
    }

    @Override
    public void setOnShowReviewReportGuideListener(StudyPlanContract.OnGuideShowListener listener) {
        this.mOnShowReviewReportGuideListener = listener;
    }

    /**
     * 日历选择监听
     *
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarSelect(final com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // The field is updated before the null check, so a null selection also clears the
        // remembered day.
        mCurrentCalendar = calendar;
        if (calendar == null) {
            return;
        }
        // Only non-null selections reach the presenter.
        if (mEventListener != null) {
            mEventListener.onCalendarSelected(calendar);
        }
    }

    /**
     * 日历是否拦截监听
     *
     * @param calendar 所点击的日历日期
     * @return 不拦截
     */
    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        // Returning false lets every date be selected normally, so the intercept-click callback is
        // not triggered by this view.
        return false;
    }

    /**
     * 日历拦截事件触发回调
     *
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    /**
     * Animated scroll of the calendar to the current day.
     */
    public void scrollToTodayDay() {
        mBinding.calendarView.scrollToCurrent(true);
    }

    /**
     * Takes any string DateUtils2.parseDateToArray can split into at least year, month and day;
     * anything else is ignored without scrolling.
     */
    public void scrollToSomeday(String date) {
        int[] date_int = DateUtils2.parseDateToArray(date);
        if (date_int != null && date_int.length >= 3) {
            int mCurYear = date_int[0];
            int mCurMonth = date_int[1];
            int mCurDay = date_int[2];
            mBinding.calendarView.scrollToCalendar(mCurYear, mCurMonth, mCurDay);
        }
    }

    @Override
    public String getPatternDate(int year, int month, int day) {
        // Pads month and day to two digits with a leading zero and leaves the year as given: month
        // 3 gives 03, month 11 stays 11, day 7 gives 07.
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("-");
        if (month < 10) {
            builder.append("0").append(month);
        } else {
            builder.append(month);
        }
        builder.append("-");
        if (day < 10) {
            builder.append("0").append(day);
        } else {
            builder.append(day);
        }

        return builder.toString();
    }

    /**
     * Needs a day to have been selected, because mCurrentCalendar is read directly.
     */
    public String getCurrentDate() {
        return getPatternDate(mCurrentCalendar.getYear(), mCurrentCalendar.getMonth(), mCurrentCalendar.getDay());
    }

    public boolean isFuture(int year, int month, int day) {
        // The date counts as future when the built instant is at or after the value
        // DateUtils2.getTodayEndTime returns.
        long today = DateUtils2.getTodayEndTime();
        // target starts at the current instant and only year, month and date are replaced, so it
        // keeps the current time of day.
        Calendar target = Calendar.getInstance();
        target.set(Calendar.YEAR, year);
        // java.util.Calendar counts months from zero, so month 1 is stored as 0.
        target.set(Calendar.MONTH, month - 1);
        target.set(Calendar.DATE, day);

        return target.getTimeInMillis() >= today;
    }

    /**
     * True when the day carries a scheme of type 100, which getSchemeCalendar gives to non-rest
     * days whose tasks are not all finished; a null calendar or one without schemes gives false.
     */
    public boolean isPastUncomplete(com.haibin.calendarview.Calendar calendar) {
        if (calendar == null || calendar.getSchemes() == null || calendar.getSchemes().size() <= 0) {
            return false;
        }
        List<com.haibin.calendarview.Calendar.Scheme> schemes = calendar.getSchemes();
        for (com.haibin.calendarview.Calendar.Scheme scheme : schemes) {
            if (scheme.getType() == 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built the same way as in isFuture, but true only when the instant is strictly before
     * DateUtils2.getTodayStartTime.
     */
    public boolean isPast(int year, int month, int day) {
        long today = DateUtils2.getTodayStartTime();
        Calendar target = Calendar.getInstance();
        target.set(Calendar.YEAR, year);
        target.set(Calendar.MONTH, month - 1);
        target.set(Calendar.DATE, day);

        return target.getTimeInMillis() < today;
    }

    /**
     * Shows the task list in place of the day's empty-state view.
     */
    public void showTaskRecycleView() {
        mBinding.taskRecycleView.setVisibility(View.VISIBLE);
        mBinding.studyPlanTaskEmpty.setVisibility(View.GONE);
    }

    /**
     * Used when plans exist: the calendar and task area become visible, and the no-plan view and
     * period block are hidden.
     */
    protected void showStudyPlanView() {
        mBinding.llPeriodContainer.setVisibility(GONE);
        mBinding.calendarLayout.setVisibility(VISIBLE);
        mBinding.taskOtherView.setVisibility(VISIBLE);
        mBinding.noStudyPlan.setVisibility(View.GONE);
    }

    @Override
    public void showDataLoadingView() {
        // Shows the loader and hides the list and both empty views, so no content from the
        // previous day stays on screen.
        mBinding.taskDataStatusView.showLoadingProgressBarView();
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.noStudyPlan.setVisibility(View.GONE);
        mBinding.studyPlanTaskEmpty.setVisibility(View.GONE);
    }

    @Override
    public void hideStatusDataView() {
        // Hides only the status view; callers decide which content to reveal.
        mBinding.taskDataStatusView.hide();
    }

    @Override
    public void showDataErrorView(View.OnClickListener listener) {
        // After this, a click anywhere on the status view goes to the given listener.
        mBinding.taskDataStatusView.showErrorView();
        mBinding.taskDataStatusView.setOnClickListener(listener);
    }

    /**
     * 没有学习计划
     */
    @Override
    public void showNoStudyPlanView() {
        // Replaces the calendar and the task area with the no-plan message; showStudyPlan adds the
        // click handler for setting up a plan.
        hideStatusDataView();
        mBinding.noStudyPlan.setVisibility(VISIBLE);
        mBinding.taskOtherView.setVisibility(GONE);

        mBinding.noStudyPlan.setPrimaryText("本科目暂未设定学习规划");
        mBinding.noStudyPlan.setSecondText("快去设置专属学习规划吧!");
        mBinding.llPeriodContainer.setVisibility(GONE);
        mBinding.taskRecycleView.setVisibility(GONE);
        mBinding.noStudyPlan.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.calendarLayout.setVisibility(GONE);
    }

    /**
     * Converts the plans to calendar marks and hands them to the calendar as a single map.
     */
    protected void addSchemeData(List<CSProStudyPlanRes.StudyPlan> studyDate) {
        Map<String, com.haibin.calendarview.Calendar> map = getCalendarSchemeData(studyDate);
        mBinding.calendarView.setSchemeDate(map);
    }

    @Override
    public void setEventListener(StudyPlanContract.OnCalendarListener eventListener) {
        this.mEventListener = eventListener;
    }

    @Override
    public void setOnItemEventListener(StudyPlanContract.OnItemEventListener eventListener) {
        this.mOnItemEventListener = eventListener;
    }

    @Override
    public void showStudyPlanErrorView(String msg) {
        // Unlike showDataErrorView, this clears the click listener, so tapping the error does
        // nothing; the message is followed by a second line about contacting support.
        mBinding.taskDataStatusView.showErrorView();
        mBinding.taskDataStatusView.setStatusIcon(R.mipmap.ic_empty_course);
        mBinding.taskDataStatusView.setStatusTips(msg + "\n" + "请联系客服解决");
        mBinding.taskDataStatusView.setOnClickListener(null);
    }

    /**
     * 显示学习计划课表
     */
    @Override
    public void showStudyPlan(List<CSProStudyPlanRes.StudyPlan> plans) {
        // mLastDayHasStudyPlan takes the date of the last list entry, which showTaskEmptyView
        // treats as the end of the plan; a null or empty list shows the no-plan state instead.
        if (plans != null && plans.size() > 0) {
            mLastDayHasStudyPlan = plans.get(plans.size() - 1).getDate();

            showStudyPlanView();

            addSchemeData(plans);

            // Goes back to the remembered day when there is one, so a reload keeps the chosen day;
            // otherwise goes to today.
            if (mCurrentCalendar == null) {
                scrollToTodayDay();
            } else {
                mBinding.calendarView.scrollToCalendar(mCurrentCalendar.getYear(), mCurrentCalendar.getMonth(), mCurrentCalendar.getDay());
            }
        } else {
            showNoStudyPlanView();
            mBinding.llPeriodContainer.setVisibility(GONE);
            // The no-plan view's action is forwarded to onSetStudyPlanClick when a calendar
            // listener is set.
            mBinding.noStudyPlan.setEventListener(v -> {
                if (mEventListener != null) {
                    mEventListener.onSetStudyPlanClick();
                }
            });
        }
    }

    /**
     * Picks the empty-state message. With a plan, delay status 1 comes before rest day, which
     * comes before plain no tasks. Without a plan, a date that compareDate ranks after the last
     * planned day gets the after-plan message, and every other case gets the rest message.
     */
    public void showTaskEmptyView(CSProStudyPlanRes.StudyPlan currentPlan, String date) {
        if (currentPlan != null) {
            if (currentPlan.getDelayStatus() == 1) {
                showTodayTaskAllDelayView();
            } else {
                if (currentPlan.isRestDay()) {
                    showTodayDayRestView();
                } else {
                    showTodayDayTaskEmptyView();
                }
            }
        } else if (!TextUtils.isEmpty(mLastDayHasStudyPlan)) {
            // Only a result of exactly 1 selects the after-plan view; any other result falls back
            // to the rest message.
            int result = DateUtils2.compareDate(date, mLastDayHasStudyPlan);
            if (result == 1) {
                showTodayAfterEmptyView();
            } else {
                showTodayDayRestView();
            }
        } else {
            showTodayDayRestView();
        }
    }

    /**
     * 今日暂无学习任务
     */
    private void showTodayDayTaskEmptyView() {
        // Hides the status view and the header pager as well as the list; showTodayAfterEmptyView
        // and showTodayTaskAllDelayView leave both untouched.
        hideStatusDataView();
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.studyPlanTaskEmpty.setPrimaryText("暂无学习任务");
        mBinding.studyPlanTaskEmpty.setSecondText("学而时习之，别忘了及时巩固");
        mBinding.studyPlanTaskEmpty.setVisibility(View.VISIBLE);
        mBinding.viewPager.setVisibility(View.GONE);
    }

    private void showTodayAfterEmptyView() {
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.studyPlanTaskEmpty.setPrimaryText("暂无学习任务");
        mBinding.studyPlanTaskEmpty.setSecondText("学而习之，别忘了及时巩固");
        mBinding.studyPlanTaskEmpty.setVisibility(View.VISIBLE);
    }

    private void showTodayTaskAllDelayView() {
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.studyPlanTaskEmpty.setPrimaryText("你没有完成当日学习任务");
        mBinding.studyPlanTaskEmpty.setSecondText("小过已将任务归入后续的学习计划中");
        mBinding.studyPlanTaskEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 今日学习规划休息
     */
    private void showTodayDayRestView() {
        // Same view changes as showTodayDayTaskEmptyView, with the rest-day text.
        hideStatusDataView();
        mBinding.taskRecycleView.setVisibility(View.GONE);
        mBinding.studyPlanTaskEmpty.setEmptyImage(R.mipmap.ic_empty_course);
        mBinding.studyPlanTaskEmpty.setPrimaryText("今日暂无学习任务安排哦！");
        mBinding.studyPlanTaskEmpty.setSecondText("休息一下，才能更好的继续学习哦！");
        mBinding.studyPlanTaskEmpty.setVisibility(View.VISIBLE);
        mBinding.viewPager.setVisibility(View.GONE);
    }

    /**
     * The lock notice shows whenever there is a plan whose lock is not 0, and every locked or
     * planless case hides the figures and the pager. Cumulative figures can appear only for an
     * unlocked rest day. The target pager appears only for an unlocked study day with at least one
     * detail.
     */
    @Override
    public void refreshHeaderStudyData(CSProStudyPlanRes.StudyPlan currentPlan, List<CSProStudyPlanDetailRes.StudyPlanDetail> details, CSProTodayStudyData todayStudyData, String date) {
        if (details != null) {
            if (currentPlan != null) {
                if (currentPlan.getLock() == 0) {
                    // 计划未锁定
                    mBinding.textStudyPlanLock.setVisibility(View.GONE);
                    if (currentPlan.isRestDay()) {
                        // 休息日
                        refreshRestDayHeaderStudyData(todayStudyData);
                        mBinding.viewPager.setVisibility(View.GONE);
                    } else {
                        // On a study day the pager takes over the figures, so the single-line
                        // header texts are hidden.
                        if (details.size() > 0) {
                            refreshStudyDayHeaderStudyData(todayStudyData, date);
                            mBinding.textTargetKnowledgeCount.setVisibility(View.GONE);
                            mBinding.textTargetStudyLength.setVisibility(View.GONE);
                        } else {
                            hidHeaderStudyData();
                        }
                    }
                } else {
                    mBinding.textStudyPlanLock.setVisibility(View.VISIBLE);
                    hidHeaderStudyData();
                }
            } else {
                hidHeaderStudyData();
                mBinding.textStudyPlanLock.setVisibility(View.GONE);
            }
        } else {
            if (currentPlan != null && currentPlan.getLock() != 0) {
                mBinding.textStudyPlanLock.setVisibility(View.VISIBLE);
            } else {
                mBinding.textStudyPlanLock.setVisibility(View.GONE);
            }
            hidHeaderStudyData();
        }
    }

    /**
     * Hides both header texts and the pager together.
     */
    private void hidHeaderStudyData() {
        mBinding.textTargetKnowledgeCount.setVisibility(View.GONE);
        mBinding.textTargetStudyLength.setVisibility(View.GONE);
        mBinding.viewPager.setVisibility(View.GONE);
    }

    /**
     * Builds two lines, each a label followed by a value and unit that are coloured by a span.
     * Null data hides both lines, and the pager is hidden in every case.
     */
    private void refreshRestDayHeaderStudyData(CSProTodayStudyData todayStudyData) {
        if (todayStudyData != null) {
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append("已掌握知识点：");
            int start = style.length();
            style.append(todayStudyData.getFinishKnowledgeCount() + "(个)");
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#8C8C8C")), start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.textTargetKnowledgeCount.setText(style);

            style.clear();
            style.append("已学习时长：");
            start = style.length();
            style.append(todayStudyData.getFinishStudyLength() + "(分钟)");
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#8C8C8C")), start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.textTargetStudyLength.setText(style);
            mBinding.textTargetKnowledgeCount.setVisibility(View.VISIBLE);
            mBinding.textTargetStudyLength.setVisibility(View.VISIBLE);

        } else {
            mBinding.textTargetKnowledgeCount.setVisibility(View.GONE);
            mBinding.textTargetStudyLength.setVisibility(View.GONE);
        }
        mBinding.viewPager.setVisibility(View.GONE);
    }

    private void refreshStudyDayHeaderStudyData(CSProTodayStudyData todayStudyData, String date) {
        // The pager pages come from this list. It holds one entry when compareDate(nowDate, date)
        // is negative, and otherwise four references to the same data, which the adapter shows as
        // data, count, data, count by position.
        List<CSProTodayStudyData> dataList = new ArrayList<>(4);
        // nowDate is today's date in DateFormatUtils.DATE_FORMAT, so it can be compared with the
        // selected date string.
        String nowDate = DateFormatUtils.DATE_FORMAT.format(new Date());

        int dateInt = DateUtils2.compareDate(nowDate, date);
        if (dateInt < 0) {
            dataList.add(todayStudyData);
        } else {
            dataList.add(todayStudyData);
            dataList.add(todayStudyData);
            dataList.add(todayStudyData);
            dataList.add(todayStudyData);
        }
        mBinding.viewPager.setVisibility(View.VISIBLE);
        // The first call creates and attaches the adapter; later calls replace its list and notify
        // it.
        if (mStudyDataTextAdapter == null) {
            mStudyDataTextAdapter = new StudyDataTextAdapter(getContext(), dataList);
            mBinding.viewPager.setAdapter(mStudyDataTextAdapter);
        } else {
            mStudyDataTextAdapter.setData(dataList);
            mStudyDataTextAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pager adapter whose even positions show target progress and whose odd positions show a
     * participant count with five random avatars; in this view every page gets the same data
     * object.
     */
    class StudyDataTextAdapter extends BasePagerAdapter<CSProTodayStudyData> {

        public StudyDataTextAdapter(Context context, List<CSProTodayStudyData> dataList) {
            super(context, dataList, null);
        }

        /**
         * Writes finished over target for the knowledge count and the study length, each followed
         * by a unit: finished 3 and target 10 render as 3/10 plus the unit. Null data leaves both
         * views as inflated.
         */
        private void refreshStudyDayHeaderStudyData(TextView knowledgeCountView, TextView studyLengthView, CSProTodayStudyData data) {
            if (data != null) {
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("目标知识点掌握：");
                int start = style.length();
                style.append("" + data.getFinishKnowledgeCount());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#BABABA")), start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // start moves to the end of the finished number, so the second span covers only
                // the slash, the target and the unit.
                start = style.length();
                style.append("/" + data.getTargetKnowledgeCount() + "(个)");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2C34")), start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                knowledgeCountView.setText(style);

                style.clear();
                style.append("目标学习时长：");
                start = style.length();
                style.append("" + data.getFinishStudyLength());
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#BABABA")), start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = style.length();
                style.append("/" + data.getTargetStudyLength() + "(分钟)");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2C34")), start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                studyLengthView.setText(style);
            }
        }

        /**
         * Removes the page view that onInstantiateItem added and returned.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        protected Object onInstantiateItem(ViewGroup container, int position, CSProTodayStudyData data) {
            // Even positions use the study-data layout and odd positions the participant layout,
            // so a one-page list shows only the study data.
            if (position % 2 == 0) {
                View headerView = LayoutInflater.from(CSProStudyPlanView.this.getContext()).inflate(R.layout.cspro_home_calendar_header_study_data, container, false);
                // Each page is added to the container with a fixed 40dp height and full width.
                ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
                layoutParams.height = DensityUtils.dp2px(40f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                container.addView(headerView, layoutParams);

                TextView targetStudyLength = headerView.findViewById(R.id.text_target_study_length);
                TextView targetKnowledgeCount = headerView.findViewById(R.id.text_target_knowledge_count);

                refreshStudyDayHeaderStudyData(targetKnowledgeCount, targetStudyLength, data);

                return headerView;

            } else {
                // Odd pages show how many others are studying and five avatar images.
                View headerView = LayoutInflater.from(CSProStudyPlanView.this.getContext()).inflate(R.layout.cspro_home_calendar_header_study_number, container, false);
                ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
                layoutParams.height = DensityUtils.dp2px(40f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                container.addView(headerView, layoutParams);

                TextView textTotal = headerView.findViewById(R.id.text_study_total_count);

                // With null data the count text keeps its inflated content, but the avatars still
                // load.
                if (data != null) {
                SpannableString spannableString;
                // The wording depends on whether the selected day is today, so mCurrentCalendar
                // must be set by the time the pager builds this page.
                if (mCurrentCalendar.isCurrentDay()) {
                    spannableString = new SpannableString("有" + data.getFightingNum() + "人正在努力！");
                } else {
                    spannableString = new SpannableString("有" + data.getFightingNum() + "人已完成！");
                }
                // The span runs from index 1, just after the one-character prefix, to the end of
                // the number: a count of 128 colours characters 1 to 3 (end index 4).
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2C34")), 1, String.valueOf(data.getFightingNum()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textTotal.setText(spannableString);
                }

                ImageView[] imgs = new ImageView[5];
                imgs[0] = headerView.findViewById(R.id.image1);
                imgs[1] = headerView.findViewById(R.id.image2);
                imgs[2] = headerView.findViewById(R.id.image3);
                imgs[3] = headerView.findViewById(R.id.image4);
                imgs[4] = headerView.findViewById(R.id.image5);
                // Five numbers come from RandomUtils; each one plus one names the remote image
                // that Glide loads into the matching avatar.
                int[] randowIndexs = RandomUtils.getRandomNumbers(50, 5);
                for (int i = 0; i < 5; i++) {
                    com.bumptech.glide.Glide.with(CSProStudyPlanView.this.getContext())
                            .load("http://www.study-site.example/images/ai/" + (randowIndexs[i] + 1) + ".png")
                            .into(imgs[i]);
                }

                return headerView;
            }
        }

        /**
         * Pages are matched by their own root view, which onInstantiateItem returns as the page
         * object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void showChapterSummaryNoCompleteDialog() {
        // Shows a reminder dialog whose only button dismisses it.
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
     * Rebuilds the task list for one day. Unless isFilterStatus is true, the expanded state of the
     * previous list is kept. The adapter and the held-back list are cleared, one item is built per
     * detail, and a delay tip and an expand item may be appended. The adapter is notified in a
     * posted runnable, and a day with no details gets an empty-state message instead.
     */
    @Override
    public void refreshTodayTaskData(CSProStudyPlanRes.StudyPlan currentPlan, List<CSProStudyPlanDetailRes.StudyPlanDetail> details, String date, int stage, boolean isFilterStatus) {
        ExpandItem expandItemCurrent = null;

        // Before clearing, finds the current expand item (item type 1087897), so a list that was
        // expanded stays expanded after the refresh.
        if (!isFilterStatus) {
            List<ListItem> items = mTaskAdapter.getDatas();
            for (ListItem item : items) {
                if (expandItemCurrent == null && item.type() == 1087897) {
                    expandItemCurrent = (ExpandItem) item;
                    break;
                }
            }
        }
        // Both lists are emptied on every call, including when details are empty, so the previous
        // day's items never stay on screen.
        expandItemList.clear();
        mTaskAdapter.clearData();

        if (details != null && details.size() > 0) {
            showTaskRecycleView();

            boolean hasLazy = false;
            boolean hasTaskItem = false;
            boolean hasFuture = false;
            boolean hasPast = false;
            // date is expected as year, month and day separated by hyphens, and one leading zero
            // is stripped from each part before parsing, so 03 becomes 3. Fewer than three parts
            // leaves both flags false.
            String[] date_int = date.split("-");
            if (date_int != null && date_int.length >= 3) {
                String mCurYearStr = date_int[0];
                String mCurMonthStr = date_int[1];
                String mCurDayStr = date_int[2];

                if (mCurYearStr.startsWith("0") && mCurYearStr.length() > 1) {
                    mCurYearStr = mCurYearStr.substring(1);
                }
                if (mCurMonthStr.startsWith("0") && mCurMonthStr.length() > 1) {
                    mCurMonthStr = mCurMonthStr.substring(1);
                }
                if (mCurDayStr.startsWith("0") && mCurDayStr.length() > 1) {
                    mCurDayStr = mCurDayStr.substring(1);
                }

                // A non-numeric part makes Integer.parseInt throw NumberFormatException out of
                // this method.
                int year = Integer.parseInt(mCurYearStr);
                int month = Integer.parseInt(mCurMonthStr);
                int day = Integer.parseInt(mCurDayStr);
                // Every detail of the day gets these same future and past flags and the given
                // stage.
                hasFuture = isFuture(year, month, day);
                hasPast = isPast(year, month, day);
            }

            CSProStudyPlanDetailRes.StudyPlanDetail detail = details.get(0);
            for (int i = 0; i < details.size(); i++) {
                detail = details.get(i);
                detail.setFuture(hasFuture);
                detail.setPast(hasPast);
                detail.setStage(stage);
                StudyPlanItem taskItem;
                // Resource type 8 becomes a live item with its homework and replay handlers. Every
                // other type becomes a task item, and type 7 also sets hasLazy for the review
                // guide.
                if (detail.getResourceType() == 8) {
                    taskItem = new StudyDetailLiveItem();
                    ((StudyDetailLiveItem) taskItem).setEnterClickListener(mEnterHomeworkClickListener);
                    ((StudyDetailLiveItem) taskItem).setReplayClickListener(mLiveButtonClickListener);
                } else {
                    taskItem = new StudyDetailTaskItem();
                    if (detail.getResourceType() == 7) {
                        hasLazy = true;
                    }
                    ((StudyDetailTaskItem) taskItem).setStudyEventListener(mTaskStartStudyClickListener);
                    // Records that at least one non-live item exists, which the delay tip
                    // requires.
                    hasTaskItem = true;
                }
                // Every item gets the download handler and its own detail.
                taskItem.setDownloadMaterialListener(mDownloadMaterial);
                taskItem.setStudyPlanDetail(detail);
                // With no plan, a placeholder plan carrying only the date is made on the first
                // pass and shared by all the day's items.
                if (currentPlan == null) {
                    currentPlan = new CSProStudyPlanRes.StudyPlan();
                    currentPlan.setDate(date);
                }
                taskItem.setStudyPlan(currentPlan);
                // Goes through addRecycleViewItem, so items past the first two are held back while
                // collapsing is enabled.
                addRecycleViewItem(taskItem);
            }

            // The delay tip goes through the same path, so it can itself be held back behind the
            // expand item.
            if (currentPlan != null && currentPlan.getDelayStatus() == 1 && hasTaskItem) {
                //添加底部的任务延迟提示item
                DelayTaskItem delayTaskItem = new DelayTaskItem();
                delayTaskItem.setText("小过已将部分任务归入后续的学习计划中");
                addRecycleViewItem(delayTaskItem);
            }
            // The expand item is only added when items are held in expandItemList, which counts
            // every item created, including the delay tip.
            if (enableCollapseTask && !expandItemList.isEmpty()) {
                //添加展开更多item
                ExpandItem expandItemAll = new ExpandItem();
                expandItemAll.setCollapseText("点击收起");
                expandItemAll.setExpandText("展开更多");
                expandItemAll.setExpandIcon(R.mipmap.cspro_icon_item_expand);
                expandItemAll.setCollapseIcon(R.mipmap.cspro_icon_item_collapse);
                // When the previous list was expanded and this is not a filter refresh, all
                // held-back items are shown at once and the new expand item starts expanded; they
                // also stay in expandItemList.
                if (!isFilterStatus) {
                    if (expandItemCurrent != null && expandItemCurrent.isExpanded()) {
                        mTaskAdapter.addData(expandItemList);

                        expandItemAll.setExpanded(true);
                    }
                }

                expandItemAll.setListener(mExpandCollapseListener);
                // Links the expand item to whatever is last in the adapter at this point: the last
                // held-back item when expanded, otherwise the second visible item.
                expandItemAll.setChildItem(mTaskAdapter.getItem(mTaskAdapter.getItemCount() - 1));
                mTaskAdapter.addData(expandItemAll);
            }
            if (mTaskAdapter.getItemCount() == 0) {
                showTaskEmptyView(currentPlan, date);
            }

            // Posts the notification to the list's message queue, so it runs after this method
            // returns.
            mBinding.taskRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    mTaskAdapter.notifyDataSetChanged();
                }
            });

            // The guide is requested only when a type 7 task is present, the stored flag says it
            // was never shown and a listener is set; nothing in this view sets the flag.
            if (hasLazy) {
                //显示复习报告引导
                if (!PrefStore.getInstance().isEverShowReviewReportGuide() && mOnShowReviewReportGuideListener != null) {
                    mOnShowReviewReportGuideListener.onShow();
                }
            }
        } else {
            showTaskEmptyView(currentPlan, date);
        }
    }

    /**
     * With collapsing on, the adapter takes items until it holds DEFAULT_TASK_ITEM_COUNT, and
     * every later item goes to expandItemList: of 4 items, 2 are shown and 2 held back. With
     * collapsing off, every item goes to the adapter.
     */
    private void addRecycleViewItem(ListItem item) {
        if (enableCollapseTask) {
            if (mTaskAdapter.getItemCount() >= DEFAULT_TASK_ITEM_COUNT) {
                expandItemList.add(item);
            } else {
                mTaskAdapter.addData(item);
            }
        } else {
            mTaskAdapter.addData(item);
        }
    }

    /**
     * Reverses getColorFromStage: the four stage colour resources map back to stages 1 to 4, the
     * fixed value to stage 5, and any other colour to 0.
     */
    @Override
    public int getStageFromSchemeColor(int color) {
        if (color == getResources().getColor(R.color.cspro_stage_one_color)) {
            return 1;
        } else if (color == getResources().getColor(R.color.cspro_stage_two_color)) {
            return 2;
        } else if (color == getResources().getColor(R.color.cspro_stage_three_color)) {
            return 3;
        } else if (color == getResources().getColor(R.color.cspro_stage_four_color)) {
            return 4;
        } else if (color == -1579265) {
            return 5;
        } else {
            return 0;
        }
    }

    /**
     * Builds the calendar's scheme map keyed by each scheme calendar's toString, so plans with the
     * same date keep only the later entry. Plans with an empty date are skipped, and a date that
     * fails to parse is logged and skipped without stopping the loop.
     */
    private Map<String, com.haibin.calendarview.Calendar> getCalendarSchemeData(List<CSProStudyPlanRes.StudyPlan> plans) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < plans.size(); i++) {
            CSProStudyPlanRes.StudyPlan data = plans.get(i);
            String mCurDay = data.getDate();
            if (!TextUtils.isEmpty(mCurDay)) {
                try {
                    String[] date_int = mCurDay.split("-");
                    if (date_int != null && date_int.length >= 3) {
                        String mCurYearStr = date_int[0];
                        String mCurMonthStr = date_int[1];
                        String mCurDayStr = date_int[2];

                        // Strips one leading zero from each part, as refreshTodayTaskData does.
                        if (mCurYearStr.startsWith("0") && mCurYearStr.length() > 1) {
                            mCurYearStr = mCurYearStr.substring(1);
                        }
                        if (mCurMonthStr.startsWith("0") && mCurMonthStr.length() > 1) {
                            mCurMonthStr = mCurMonthStr.substring(1);
                        }
                        if (mCurDayStr.startsWith("0") && mCurDayStr.length() > 1) {
                            mCurDayStr = mCurDayStr.substring(1);
                        }

                        com.haibin.calendarview.Calendar schemeCalendar = getSchemeCalendar(Integer.parseInt(mCurYearStr), Integer.parseInt(mCurMonthStr), Integer.parseInt(mCurDayStr), data);
                        map.put(schemeCalendar.toString(), schemeCalendar);
                    }
                } catch (Exception e) {
                    Logger.error("", "学习计划 updateSchemeData try catch error" , e);
                }
            }
        }

        return map;
    }

    /**
     * Every marked day gets the stage colour and a circle scheme in the stage's circle colour. On
     * non-rest days the circle is type 101 when all tasks are finished and 100 otherwise; rest
     * days leave its type unset. A lock status of 1 adds a second scheme of type 102.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, CSProStudyPlanRes.StudyPlan plan) {
        final boolean finishAllTask = plan.isFinishAllTask();
        int stage = plan.getStage();
        final int lockStatus = plan.getLock();

        int color = getColorFromStage(stage);
        final com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);

        com.haibin.calendarview.Calendar.Scheme circleScheme = new com.haibin.calendarview.Calendar.Scheme();
        if (!plan.isRestDay()) {
            if (finishAllTask) {
                circleScheme.setType(101);
            } else {
                circleScheme.setType(100);
            }
        }
        circleScheme.setShcemeColor(getCircleColorFromStage(stage));
        calendar.addScheme(circleScheme);
        if (lockStatus == 1) {
            //锁定
            com.haibin.calendarview.Calendar.Scheme lockScheme = new com.haibin.calendarview.Calendar.Scheme();
            lockScheme.setType(102);
            calendar.addScheme(lockScheme);
        }

        return calendar;
    }

    /**
     * Stages 1 to 4 read colour resources, stage 5 uses a fixed value that getStageFromSchemeColor
     * also checks, and any other stage yields 0.
     */
    private int getColorFromStage(int stage) {
        int color;

        switch (stage) {
            case 1:
                color = getResources().getColor(R.color.cspro_stage_one_color);
                break;
            case 2:
                color = getResources().getColor(R.color.cspro_stage_two_color);
                break;
            case 3:
                color = getResources().getColor(R.color.cspro_stage_three_color);
                break;
            case 4:
                color = getResources().getColor(R.color.cspro_stage_four_color);
                break;
            case 5:
                color = -1579265;
                break;
            default:
                color = 0;
                break;
        }
        return color;
    }

    /**
     * Same mapping for the circle scheme using the circle colour resources; stage 5 shares the
     * fixed value with getColorFromStage.
     */
    private int getCircleColorFromStage(int stage) {
        int color;

        switch (stage) {
            case 1:
                color = getResources().getColor(R.color.cspro_stage_one_circle_color);
                break;
            case 2:
                color = getResources().getColor(R.color.cspro_stage_two_circle_color);
                break;
            case 3:
                color = getResources().getColor(R.color.cspro_stage_three_circle_color);
                break;
            case 4:
                color = getResources().getColor(R.color.cspro_stage_four_circle_color);
                break;
            case 5:
                color = -1579265;
                break;
            default:
                color = 0;
                break;
        }
        return color;
    }

    /**
     * Forwards study clicks from task items and returns the listener's answer; with no listener it
     * returns false.
     */
    private StudyEventListener mTaskStartStudyClickListener = new StudyEventListener() {
        @Override
        public boolean onStudyEventClick(CSProStudyPlanRes.StudyPlan plan, CSProStudyPlanDetailRes.StudyPlanDetail detail, int realClickViewId) {
            if (mOnItemEventListener != null) {
                return mOnItemEventListener.onStudyEventClick(plan, detail, realClickViewId);
            }

            return false;
        }
    };

    /**
     * 进入直播
     */
    private View.OnClickListener mLiveButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold a StudyPlanItem, as the cast requires.
            StudyPlanItem item = (StudyPlanItem) view.getTag();
            if (mOnItemEventListener != null) {
                //去直播课
                mOnItemEventListener.onLiveButtonClick(item);
            }
        }
    };

    /**
     * 进入作业
     */
    private View.OnClickListener mEnterHomeworkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StudyPlanItem item = (StudyPlanItem) v.getTag();
            // Homework clicks are forwarded only when the item has a plan, passing that plan's
            // date together with the item's detail.
            if (mOnItemEventListener != null && item.getStudyPlan() != null) {
                mOnItemEventListener.onEnterHomeworkClick(item.getStudyPlan().getDate(), item.getStudyPlanDetail());
            }
        }
    };

    private View.OnClickListener mDownloadMaterial = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the whole item to the download handler when one is set.
            StudyPlanItem item = (StudyPlanItem) v.getTag();
            if (mOnItemEventListener != null) {
                mOnItemEventListener.onDownloadMaterialClick(item);
            }
        }
    };

    /**
     * Collects the details of the StudyPlanItem entries now in the adapter, in list order. Items
     * still held in expandItemList are not included, and an empty adapter gives an empty list.
     */
    @Override
    public List<CSProStudyPlanDetailRes.StudyPlanDetail> supplyCurrentPlanDetail() {
        List<CSProStudyPlanDetailRes.StudyPlanDetail> currentList = new ArrayList<>();
        List<ListItem> data = mTaskAdapter.getDatas();
        if (data != null && data.size() > 0) {
            for (ListItem item : data) {
                if (item instanceof StudyPlanItem) {
                    currentList.add(((StudyPlanItem) item).getStudyPlanDetail());
                }
            }
        }

        return currentList;
    }

}
