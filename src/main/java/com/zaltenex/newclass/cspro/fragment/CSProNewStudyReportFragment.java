/*
 * Shows a study report screen in one of two modes: a weekly report when type is 1, and a daily
 * report otherwise. Arguments built by newInstance are read back in onCreate. onCreateView binds
 * the views, then initViews sets visibility per mode and attaches a StudyReportPresenter. The
 * first onResume starts loading through that presenter, which calls back into the show* methods to
 * fill the progress list, charts, pass-rate ring, tips and homework dialog. The study-length chart
 * sits in a ViewPager of reusable views. Swiping it asks the presenter for another range, and the
 * direction of that swipe decides which page the pager snaps to when new data arrives.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.cspro.entity.CSProStudyLengthBean;
import com.velrono.data.server.cspro.entity.CSProStudyReportDailyBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProCompleteInfoRes;
import com.velrono.data.server.faq.entity.HomeWorkListDialogItemBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.activity.CSProKnowledgeListActivity;
import com.zaltenex.newclass.cspro.activity.CSProNewStudyReportActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.presenter.CSProStudyReportContract;
import com.zaltenex.newclass.cspro.presenter.StudyReportPresenter;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportKnowledgeLayout;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportProgressView;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportStudyKnowledgeLayout;
import com.zaltenex.newclass.cspro.widget.CSProStudyReportStudyLengthLayout;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.zaltenex.newclass.widget.RoundProgressBar;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.ChildViewPager;
import com.lorlanex.android.platform.widgets.CommonListDialog;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * CSPro 学习报告 Fragment
 * <p>
 * type 为 1 时显示周学习报告，否则显示日常学习报告。
 */
public class CSProNewStudyReportFragment extends AppBaseFragment
        implements View.OnClickListener,
        CSProStudyReportContract.StudyReportView,
        OnChartValueSelectedListener {

    // 参数
    protected long goodsId;
    protected String goodsName;
    protected int categoryId;
    protected String categoryName;
    protected int secondCategoryId;
    protected String secondCategoryName;
    protected int type = 0;            // 1. 周学习报告
    protected long productId;
    private boolean isCspro = true;

    protected TextView selectedTab;

    protected TextView statDay;
    protected TextView statWeek;
    protected TextView statMonth;
    protected TextView bottomLine;
    protected TextView bottomButton;

    protected TextView knowledgeMore;
    protected View knowledgeLayout;
    protected View knowledgeQkLayout;
    protected TextView weekDesc;

    protected View ycLayout;


    protected TextView planTime;
    protected TextView planTimeValue;
    protected View planTimeView;
    protected LinearLayout adviceButtonLayout;
    protected TextView clearErrorAdvice;
    protected TextView practiceInClassAdvice;
    protected TextView studyPlanAdvice;
    protected RelativeLayout progressLayout;

    // 本周知识点
    protected CSProStudyReportStudyKnowledgeLayout lineChartView;
    protected TextView lineChartTitle;
    protected TextView lineChartSubtitle;

    protected TextView statDesc;
    protected View statChartTitleLayout;
    protected ChildViewPager statViewPager;
    protected CSProStudyReportKnowledgeLayout pieChartView;

    protected View pieEmptyLayout;
    protected View lineEmptyLayout;

    protected LinearLayout progressContextLayout;
    protected LinearLayout progressDescLayout;

    // 通过率
    protected RoundProgressBar ycProgressBar;
    protected TextView ycProgressValue;
    protected TextView ycProgressDesc;
    protected TextView averageDuration;
    protected View ycEmptyLayout;
    protected TextView masteryEmptyDesc;

    // 学习报告生成时间
    protected TextView studyTime;
    private StudyReportPresenter presenter;

    /**
     * Zero when the argument is absent. When positive, it is handed to each study-length chart and
     * to the presenter as a reference time, it hides the detail, time and last-week views, and it
     * cuts tips down to their first comma-separated segment.
     */
    protected long endTime;
    protected ArrayList<CSProCategoryRes.CSProCategory> categories;
    /**
     * Only the value 1 is checked. In weekly mode it hides the knowledge summary block; in daily
     * mode it replaces the knowledge chart, advice and pass-rate areas with empty states.
     */
    protected int excludedCategory;

    protected TextView progressMsg;
    protected TextView knowledgeQkMsg;
    protected View statDateGroupLayout;

    /**
     * Integer parsed from the selected tab's view tag. It is sent with every daily-report request,
     * including the ones fired by pager swipes.
     */
    private int selectedTag;

    /**
     * Last object passed to showDailyReport2, kept even when it is null, and returned by
     * getDailyReport.
     */
    private CSProStudyReportDailyBean dailyReport;

    /**
     * Stays null until the first showStudyLengthChart call builds the pager. After that, new chart
     * data refreshes the views already held here instead of building new ones.
     */
    private StudyPagerAdapter pagerAdapter;
    /**
     * Holds the positionOffsetPixels value from the previous onPageScrolled callback, not a page
     * index, so the next callback can tell whether the offset grew or shrank.
     */
    private int lastPage = 0;
    /**
     * 0 before any swipe, 1 when the scroll offset grew since the last callback, 2 when it shrank
     * or stayed the same. It is passed to loadDailyReport and to refreshStudyLengthPager.
     */
    private int scrollDirection = 0;
    /**
     * Raised around programmatic setCurrentItem calls. ViewPager fires onPageSelected
     * synchronously during that call, so the flag stops a repositioning jump from triggering
     * another report load.
     */
    private boolean ignorePageChange = false;


    /**
     * Latest study-length list from either the chart callback or setStudyLengthData. It is also
     * what the new pages built by setupStatPager draw.
     */
    private List<CSProStudyLengthBean> studyLengthList;

    /**
     * Makes onResume load data only once per fragment instance, so returning from another screen
     * keeps the data already shown.
     */
    private boolean firstResume = true;

    /**
     * Builds the stat pager on first use. With data it makes three identical chart pages and opens
     * on the last one (index 2), which leaves room to swipe toward earlier ranges. Without data it
     * shows a single empty chart page and hides the tip and chart title.
     */
    private void setupStatPager(List<CSProStudyLengthBean> list) {
        // 移除之前的pageChangeCallback避免出现重复回调
        statViewPager.clearOnPageChangeListeners();
        LinkedList<View> viewList = new LinkedList<>();

        int size = list != null ? list.size() : 0;
        if (size > 0) {
            for (int i = 0; i < 3; i++) {
                CSProStudyReportStudyLengthLayout itemStudyLengthLayout = new CSProStudyReportStudyLengthLayout(getContext());
                itemStudyLengthLayout.setOnChartValueSelectedListener(this);
                // The pages draw the studyLengthList field rather than the list parameter.
                // showStudyLengthChart assigns that field before calling here, so the two hold the
                // same data.
                itemStudyLengthLayout.setStudyRoportData(studyLengthList, endTime > 0 ? endTime : null);
                viewList.add(itemStudyLengthLayout);
            }
        } else {
            statDesc.setVisibility(View.GONE);
            statChartTitleLayout.setVisibility(View.GONE);
            CSProStudyReportStudyLengthLayout itemStudyLengthLayout = new CSProStudyReportStudyLengthLayout(getContext());
            itemStudyLengthLayout.setStudyRoportData(null, endTime > 0 ? endTime : null);
            viewList.add(itemStudyLengthLayout);
        }

        pagerAdapter = new StudyPagerAdapter(getContext(), viewList);
        statViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every chart view stays attached and can be
        // refreshed in place by refreshStudyLengthPager.
        statViewPager.setOffscreenPageLimit(viewList.size());
        statViewPager.setCurrentItem(2);
        statViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Worked example: if the previous callback reported 120 pixels and this one
                // reports 80, the offset shrank and the direction becomes 2. A move from 80 to 120
                // would give 1.
                if (positionOffset >= 0) {
                    if (lastPage >= positionOffsetPixels) {
                        scrollDirection = 2;
                    } else if (lastPage < positionOffsetPixels) {
                        scrollDirection = 1;
                    }
                }
                lastPage = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // Each user-selected page requests a new daily report for the current tab and
                // carries the swipe direction. Jumps made by refreshStudyLengthPager are skipped
                // through ignorePageChange.
                if (!ignorePageChange) {
                    presenter.loadDailyReport(categoryId, productId, selectedTag, scrollDirection);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Every id looked up here must exist in fragment_cspro_new_study_report. initViews and the
     * show* methods dereference these fields without null checks.
     */
    private void bindViews(View view) {
        statDay = view.findViewById(R.id.tv_stat_day);
        statWeek = view.findViewById(R.id.tv_stat_week);
        statMonth = view.findViewById(R.id.tv_stat_month);
        bottomButton = view.findViewById(R.id.tv_bottom);
        knowledgeMore = view.findViewById(R.id.tv_study_knowledge_more);
        knowledgeLayout = view.findViewById(R.id.study_knowledge_layout);
        knowledgeQkLayout = view.findViewById(R.id.study_knowledge_qk_layout);
        weekDesc = view.findViewById(R.id.tv_study_week_desc);
        ycLayout = view.findViewById(R.id.study_yc_layout);
        statDateGroupLayout = view.findViewById(R.id.stat_date_group_layout);
        progressMsg = view.findViewById(R.id.tv_study_progress_msg);
        knowledgeQkMsg = view.findViewById(R.id.tv_study_knowledge_qk_msg);
        lineChartTitle = view.findViewById(R.id.line_chart_title);
        lineChartSubtitle = view.findViewById(R.id.line_chart_title1);
        lineChartView = view.findViewById(R.id.line_chart_view);
        statDesc = view.findViewById(R.id.tv_study_stat_desc);
        statChartTitleLayout = view.findViewById(R.id.study_stat_char_title_layout);
        statViewPager = view.findViewById(R.id.stat_viewpager);
        pieChartView = view.findViewById(R.id.pie_chart_view);
        pieEmptyLayout = view.findViewById(R.id.pie_empty_layout);
        lineEmptyLayout = view.findViewById(R.id.line_empty_layout);
        progressContextLayout = view.findViewById(R.id.study_progress_context_layout);
        progressDescLayout = view.findViewById(R.id.tv_study_progress_desc);
        ycProgressBar = view.findViewById(R.id.study_yc_progress_bar);
        ycProgressValue = view.findViewById(R.id.study_yc_progress_value);
        ycProgressDesc = view.findViewById(R.id.study_yc_progress_desc);
        studyTime = view.findViewById(R.id.tv_study_time);
        planTime = view.findViewById(R.id.tv_sc_plan_time);
        progressLayout = view.findViewById(R.id.study_progress_layout);


        ycTitle = view.findViewById(R.id.tv_study_yc_title);
        adviceLayout = view.findViewById(R.id.fl_advice);
        adviceButtonLayout = view.findViewById(R.id.ll_sc_advice_bt_layout);
        clearErrorAdvice = view.findViewById(R.id.tv_advice_clear_error);
        practiceInClassAdvice = view.findViewById(R.id.tv_advice_practice_in_class);
        studyPlanAdvice = view.findViewById(R.id.tv_advice_study_plan);
        bottomLine = view.findViewById(R.id.tv_sc_bottom_line);
        averageDuration = view.findViewById(R.id.tv_average_duration);
        planTimeView = view.findViewById(R.id.v_sc_plan_time);
        planTimeValue = view.findViewById(R.id.tv_sc_plan_time_1);
        ycEmptyLayout = view.findViewById(R.id.study_yc_empty_layout);
        masteryEmptyDesc = view.findViewById(R.id.tv_mastery_of_knowledge_points_empty_desc);
    }

    protected TextView ycTitle;
    protected FrameLayout adviceLayout;

    /**
     * Returns null only before initViews has picked the default tab. The text is sent as the tab
     * label in click tracking.
     */
    public String getSelectedTabText() {
        return selectedTab != null ? selectedTab.getText().toString() : null;
    }

    /**
     * Only trims when endTime is positive. It keeps the text before the first full-width comma, so
     * "a，b，c" becomes "a". Without an end time the tips are returned unchanged, null included.
     */
    private String firstTipSegment(String tips) {
        if (endTime > 0) {
            String[] tipArray = tips.split("，");
            if (tipArray != null && tipArray.length > 0) {
                return tipArray[0];
            }
        }
        return tips;
    }

    public CharSequence getTipsText() {
        return statDesc.getText();
    }

    public List<CSProStudyLengthBean> getStudyLengthList() {
        return studyLengthList;
    }

    public CSProStudyReportDailyBean getDailyReport() {
        return dailyReport;
    }

    /**
     * Every click event carries the current goods, category and tab context along with the element
     * name.
     */
    private void trackClick(String elementName) {
        StatAgent2.onStudyReportClick(getContext(), isCspro, goodsId, goodsName, secondCategoryId, secondCategoryName, categoryId, categoryName, getSelectedTabText(), elementName, false);
    }

    private void hideStatViews() {
        /**
         * 有截止时间时不显示：查看明细、报告生成时间、查看上周学习报告
         */
        knowledgeMore.setVisibility(View.GONE);
        studyTime.setVisibility(View.GONE);
        bottomButton.setVisibility(View.GONE);
    }

    /**
     * In weekly mode the line-chart empty view replaces the knowledge summary text and chart
     * titles. In daily mode only the pie empty view is shown, with nothing else hidden.
     */
    private void showEmptyState() {
        if (type == 1) {
            lineEmptyLayout.setVisibility(View.VISIBLE);
            knowledgeQkMsg.setVisibility(View.GONE);
            lineChartTitle.setVisibility(View.GONE);
            lineChartSubtitle.setVisibility(View.GONE);
        } else {
            pieEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void loadInitialData() {
        loadStatData();
    }

    /**
     * Does nothing outside CSPro mode. Weekly mode sends the current week's start and end date
     * strings to both presenter calls. Daily mode parses the selected tab's tag as an integer, so
     * each tab's tag must be a numeric string or parseInt throws. Daily mode then requests the
     * daily report with direction 0 and the study lengths.
     */
    protected void loadStatData() {
        if (isCspro) {
            if (type == 1) {
                String startStatDate = DateUtils2.getWeekStartDate();
                String endStatDate = DateUtils2.getWeekEndDate();
                presenter.saveStudyNote(categoryId, productId, startStatDate, endStatDate);
                presenter.saveHomeworkComplete(categoryId, productId, goodsId, startStatDate, endStatDate);
            } else {
                selectedTag = Integer.parseInt(selectedTab.getTag().toString());
                presenter.loadDailyReport(categoryId, productId, selectedTag, 0);
                presenter.loadStudyLengths(categoryId, productId, goodsId);
            }
        }
    }

    @Override
    public void showStudyLength(List<CSProStudyLengthBean> list) {
        setStudyLengthData(list);
    }

    /**
     * Makes a single chart page from the list, sets the tip from the last entry with HTML tips
     * taking precedence, and installs a fresh adapter. With an empty or null list it shows an
     * empty chart and hides the tip and chart title.
     */
    protected void setStudyLengthData(List<CSProStudyLengthBean> list) {
        studyLengthList = list;
        int size = list != null ? list.size() : 0;
        LinkedList<View> viewList = new LinkedList<>();
        if (size > 0) {
            CSProStudyReportStudyLengthLayout itemStudyLengthLayout = new CSProStudyReportStudyLengthLayout(getContext());
            itemStudyLengthLayout.setOnChartValueSelectedListener(this);
            itemStudyLengthLayout.setStudyRoportData(list, endTime > 0 ? endTime : null);
            viewList.add(itemStudyLengthLayout);
            statDesc.setVisibility(View.VISIBLE);
            String tips = list.get(size - 1).getTips();
            String tipsHtml = list.get(size - 1).getTipsHtml();
            if (!TextUtils.isEmpty(tipsHtml)) {
                setTipsHtml(tipsHtml, statDesc);
            } else {
                statDesc.setText(firstTipSegment(tips));
            }
        } else {
            statDesc.setVisibility(View.GONE);
            statChartTitleLayout.setVisibility(View.GONE);
            CSProStudyReportStudyLengthLayout itemStudyLengthLayout = new CSProStudyReportStudyLengthLayout(getContext());
            itemStudyLengthLayout.setStudyRoportData(null, endTime > 0 ? endTime : null);
            viewList.add(itemStudyLengthLayout);
        }
        // This adapter is not stored in pagerAdapter, so the next showStudyLengthChart still
        // calls setupStatPager if pagerAdapter is null.
        StudyPagerAdapter adapter = new StudyPagerAdapter(getContext(), viewList);
        statViewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicking the tab that is already selected does nothing. Switching tabs moves the
        // selected state and reloads all stat data for the new tab.
        if (id == R.id.tv_stat_day || id == R.id.tv_stat_week || id == R.id.tv_stat_month) {
            if (selectedTab != v) {
                if (selectedTab != null) {
                    selectedTab.setSelected(false);
                }
                v.setSelected(true);
                selectedTab = (TextView) v;
                loadStatData();
            }
        } else if (id == R.id.tv_bottom) {
            // 查看上周学习报告
            openLastWeekReport();
        } else if (id == R.id.tv_study_knowledge_more) {
            //查看明细
            CSProKnowledgeListActivity.launch(getActivity(), goodsId, goodsName, categoryId, secondCategoryId, secondCategoryName, productId);
            trackClick("查看明细");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys here must match the ones written in newInstance. Absent values fall back to zero or
        // null, except isCspro, which defaults to true.
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getLong("intent_goods_id");
            goodsName = args.getString("intent_goods_name");
            categoryId = args.getInt("intent_category_id");
            categoryName = args.getString("intent_category_name");
            secondCategoryId = args.getInt("intent_second_category_id");
            secondCategoryName = args.getString("intent_second_category_name");
            type = args.getInt("intent_type");
            productId = args.getLong("intent_product_id");
            isCspro = args.getBoolean("intent_cspro", true);
            categories = args.getParcelableArrayList("intent_categorys");
            endTime = args.getLong("intent_end_time", 0);
            excludedCategory = args.getInt("intent_is_excluded_category", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cspro_new_study_report, container, false);
        // bindViews must run before initViews, because initViews attaches listeners and sets
        // visibility on the bound fields.
        bindViews(view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The presenter is only created in initViews, so the null check covers a view that was
        // never built. Detaching here pairs with the onAttach call made when the view was created.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            loadInitialData();
            firstResume = false;
        }
    }

    public class StudyPagerAdapter extends PagerAdapter {
        private Context context;
        private LinkedList<View> views;

        public StudyPagerAdapter(Context context, LinkedList<View> views) {
            this.context = context;
            this.views = views;
        }

        public View getViewAt(int position) {
            // Returns null for an index past the end. A negative index is not checked and reaches
            // LinkedList.get.
            if (views != null && position < views.size()) return views.get(position);
            return null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views != null ? views.size() : 0;
        }

        /**
         * The same View objects are reused across adapters and pages, so a view is first detached
         * from any previous parent; adding a view that still has a parent would throw.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int i) {
            View view = views.get(i);
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view);
            return view;
        }

        public List<View> getViews() {
            return views;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting POSITION_NONE for every item makes ViewPager re-instantiate all pages
            // whenever the data set changes, instead of keeping stale positions.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * Chart entries carry their CSProStudyLengthBean as data. Tapping a point shows that entry's
     * plain tips, without HTML highlighting or comma trimming.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        CSProStudyLengthBean bean = (CSProStudyLengthBean) e.getData();
        if (bean != null) {
            statDesc.setText(bean.getTips());
        }
    }

    @Override
    public void onNothingSelected() {

    }


    // =========================
    // 初始化
    // =========================

    protected void initViews() {
        statDay.setOnClickListener(this);
        statWeek.setOnClickListener(this);
        statMonth.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        knowledgeMore.setOnClickListener(this);

        // The day tab is selected by default, so the first daily load uses its tag.
        statDay.setSelected(true);
        selectedTab = statDay;

        if (type == 1) {
            knowledgeLayout.setVisibility(View.GONE);
            knowledgeQkLayout.setVisibility(View.VISIBLE);
            weekDesc.setVisibility(View.VISIBLE);
            ycLayout.setVisibility(View.GONE);
            bottomButton.setVisibility(View.GONE);
            statDateGroupLayout.setVisibility(View.GONE);
            progressMsg.setVisibility(View.VISIBLE);
            // Excluded categories also hide the knowledge summary in weekly mode. The bottom line
            // appears whenever that summary ends up hidden.
            if (excludedCategory == 1) {
                knowledgeQkLayout.setVisibility(View.GONE);
            }
            if (knowledgeQkLayout.getVisibility() == View.GONE) {
                bottomLine.setVisibility(View.VISIBLE);
            }
        } else if (excludedCategory == 1) {
            knowledgeMore.setVisibility(View.GONE);
            ycEmptyLayout.setVisibility(View.VISIBLE);
            adviceLayout.setVisibility(View.GONE);
            adviceButtonLayout.setVisibility(View.GONE);
            pieChartView.setVisibility(View.GONE);
            pieEmptyLayout.setVisibility(View.VISIBLE);
            masteryEmptyDesc.setText("考试科目特殊暂无知识点");
        }


        // A new presenter is created for each view creation and detached in onDestroyView. Calls
        // arriving before initViews would hit a null presenter.
        presenter = new StudyReportPresenter();

        presenter.onAttach(this);
        // Report views are hidden and the presenter is given the end time only when that time is
        // positive. Zero means no cut-off.
        if (endTime > 0) {
            hideStatViews();
            presenter.setReferenceTime(endTime);
        }
    }

    protected void openLastWeekReport() {
        // Opens another report screen with type 1 (weekly) and the same goods and category
        // context.
        CSProNewStudyReportActivity.start(getActivity(),
                1,
                goodsId,
                goodsName,
                categories,
                secondCategoryId,
                secondCategoryName,
                true, null);

        trackClick("查看上周学习报告");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showMessage(getContext(), msg);
    }

    /**
     * The dataList parameter is drawn on every existing page, after clearing each page's grow
     * curve. The scrollDirection parameter, not the field, chooses a target: page 1 when the
     * presenter reports the end reached or the swipe direction is 2, otherwise 0. Example: end
     * reached with the pager on page 2 jumps to page 1. No end, direction 1 and pager on page 1
     * jumps to page 2. No end, direction 1 and pager on page 2 stays put.
     */
    private void refreshStudyLengthPager(List<CSProStudyLengthBean> dataList, int scrollDirection) {
        int currentItem = 0;
        if (presenter.isEndReached() || scrollDirection == 2) {
            currentItem = 1;
        }
        List<View> viewList = pagerAdapter.getViews();
        for (View view : viewList) {
            if (view instanceof CSProStudyReportStudyLengthLayout) {
                CSProStudyReportStudyLengthLayout layout = (CSProStudyReportStudyLengthLayout) view;
                layout.clearGrowCurve();
                layout.setStudyRoportData(dataList, endTime > 0 ? endTime : null);
            }
        }

        if ((currentItem != 0 && statViewPager.getCurrentItem() != 1)) {
            ignorePageChange = true;
            statViewPager.setCurrentItem(1, false);
        } else if (currentItem == 0 && statViewPager.getCurrentItem() == 1 && scrollDirection == 1) {
            ignorePageChange = true;
            statViewPager.setCurrentItem(2, false);
        }
        // Cleared right after the jumps, because setCurrentItem has already dispatched its
        // synchronous page-selected callback by this point.
        ignorePageChange = false;
    }

    /**
     * endTime is a boxed Long that putLong unboxes, so callers must pass a non-null value. Passing
     * 0 means no cut-off time.
     */
    public static CSProNewStudyReportFragment newInstance(int type, long goodsId, String goodsName,
                                                          int categoryId, String categoryName,
                                                          int secondCategoryId, String secondCategoryName,
                                                          int excludedCategory, long productId,
                                                          boolean isCspro,
                                                          ArrayList<CSProCategoryRes.CSProCategory> categories,
                                                          Long endTime) {
        CSProNewStudyReportFragment fragment = new CSProNewStudyReportFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("intent_goods_id", goodsId);
        bundle.putString("intent_goods_name", goodsName);
        bundle.putInt("intent_category_id", categoryId);
        bundle.putString("intent_category_name", categoryName);
        bundle.putInt("intent_second_category_id", secondCategoryId);
        bundle.putString("intent_second_category_name", secondCategoryName);
        bundle.putInt("intent_type", type);
        bundle.putLong("intent_product_id", productId);
        bundle.putBoolean("intent_cspro", isCspro);
        bundle.putParcelableArrayList("intent_categorys", categories);
        bundle.putLong("intent_end_time", endTime);
        bundle.putInt("intent_is_excluded_category", excludedCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 重写 Contract 方法

    @Override
    public void showDailyReport(CSProStudyReportDailyBean data) {
        showDailyReport2(data);
    }

    /**
     * A null report hides the progress list and shows the mode's empty state. Otherwise the
     * progress list is rebuilt from scratch, so repeated calls do not duplicate rows. The list is
     * hidden again if it has no entries.
     */
    protected void showDailyReport2(CSProStudyReportDailyBean data) {
        dailyReport = data;
        if (data == null) {
            progressLayout.setVisibility(View.GONE);
            showEmptyState();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            progressContextLayout.removeAllViews();
            List<CSProStudyReportDailyBean.StudyPathProgressReport> list
                    = data.getStudyPathProgressReport();
            if (list != null && list.size() > 0) {
                for (int i = 0, len = list.size(); i < len; i++) {
                    addProgressView(dailyReport.getStudyPathProgressReport().get(i));
                }
            } else {
                progressLayout.setVisibility(View.GONE);
            }
            if (type == 1) {
                CSProStudyReportDailyBean.KnowledgeWeekReport report = data.getKnowledgeWeekReport();
                if (report != null && report.getDayStudyKnowledge() != null && report.getDayStudyKnowledge().size() > 0) {
                    lineChartView.setStudyRoportData(report);
                    // Worked example of the spans: with 12 total and 5 mastered, s1 "共学习了12个知识点"
                    // has 10 characters and gets the first colour over [2,12), after the
                    // two-character "本周" prefix. The comma sits at 12, and s2 "已掌握知识点5个" has 8
                    // characters and gets the second colour over [13,21).
                    String s1 = "共学习了" + report.getTotalKnowledgeCount() + "个知识点";
                    String s2 = "已掌握知识点" + report.getMasteryKnowledgeCount() + "个";

                    String s = "本周" + s1 + "，" + s2;
                    s += "，待加强知识点" + report.getImprovingKnowledgeCount() + "个";
                    s += "，未掌握知识点" + report.getNotMasteredKnowledgeCount() + "个。";

                    SpannableString ss = new SpannableString(s);

                    int start = 2;
                    int end = start + s1.length();
                    ss.setSpan(new ForegroundColorSpan(0xFF5A82FF), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    start = end + 1;
                    end = start + s2.length();
                    ss.setSpan(new ForegroundColorSpan(0xFF52CCA3), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    knowledgeQkMsg.setText(ss);
                    String tipsHtml = data.getTipsHtml();
                    if (!TextUtils.isEmpty(tipsHtml)) {
                        setTipsHtml(tipsHtml, progressMsg);
                    } else {
                        progressMsg.setText(firstTipSegment(data.getTips()));
                    }
                } else {
                    showEmptyState();
                }
                // Weekly mode takes the report creation time from the host activity, so this
                // fragment must be hosted by CSProNewStudyReportActivity in that mode or the cast
                // fails.
                CSProNewStudyReportActivity activity = (CSProNewStudyReportActivity) getActivity();
                studyTime.setText(activity.getCreateTime());
                weekDesc.setText("该报告是基于一周（" + DateUtils2.getWeekRangeText()
                        + "）学习数据生成，反映的是当周的学习表现。");
            } else {
                CSProStudyReportDailyBean.KnowledgeProgressReport knowledgeProgressReport = data.getKnowledgeProgressReport();
                if (knowledgeProgressReport != null) {
                    // A report whose three rates are all zero shows the empty pie view instead of
                    // an empty chart.
                    int notmastery = knowledgeProgressReport.getNotMasteredKnowledgeRate();
                    int improving = knowledgeProgressReport.getImprovingKnowledgeRate();
                    int mastery = knowledgeProgressReport.getMasteryKnowledgeRate();
                    if (notmastery == 0 && improving == 0 && mastery == 0) {
                        pieEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        pieChartView.setData(knowledgeProgressReport, false);
                    }
                } else {
                    showEmptyState();
                }
                CSProStudyReportDailyBean.PassRate report = data.getPassRate();
                if (report != null) {
                    // The rate is a fraction scaled to a percentage, then truncated for the bar
                    // and label. Colour bands compare the untruncated value. For example, 0.205
                    // gives 20.5, which displays "20%" but falls in the second band (≤30). A rate
                    // of 0.456 gives "45%" and the fourth band.
                    float rate = report.getPassRate() * 100;
                    ycProgressBar.setMax(100);
                    ycProgressBar.setProgress((int) rate);
                    ycProgressValue.setText((int) rate + "%");
                    ycProgressDesc.setText(report.getTips());
                    if (rate <= 20) {
                        ycProgressBar.setCricleProgressColor(0xFF9580FF);
                    } else if (rate <= 30) {
                        ycProgressBar.setCricleProgressColor(0xFFF9EBFF);
                    } else if (rate <= 40) {
                        ycProgressBar.setCricleProgressColor(0xFF4D7CFF);
                    } else if (rate <= 70) {
                        ycProgressBar.setCricleProgressColor(0xFFA1E6CE);
                    } else {
                        ycProgressBar.setCricleProgressColor(0xFF52CCA3);
                    }
                } else {
                    ycProgressDesc.setText("由于科目特殊性无法计算该值");
                }
                // The daily report's generation time is the device's current time at display, not
                // a value from the server.
                long time = new Date().getTime();
                studyTime.setText("报告生成时间：" + DateUtils2.formatDateTime(time));
            }
        }
    }

    @Override
    public void showHomeworkCompleteInfo(CSProCompleteInfoRes.HomeworkCompleteInfo homeworkCompleteInfo) {
        // No dialog is shown when there is no info or no question ids at all.
        if (homeworkCompleteInfo == null || CollectionUtils.isEmpty(homeworkCompleteInfo.getAllQuestionIds())) {
            return;
        }

        CommonListDialog dialog = new CommonListDialog(getActivity());
        dialog.setTitle("选择要查看的课后作业状态");
        HomeWorkListDialogItemBean[] HomeWorks = new HomeWorkListDialogItemBean[4];
        HomeWorks[0] = new HomeWorkListDialogItemBean(0, "全部");
        HomeWorks[1] = new HomeWorkListDialogItemBean(1, "已学完");
        HomeWorks[2] = new HomeWorkListDialogItemBean(2, "未学完");
        HomeWorks[3] = new HomeWorkListDialogItemBean(3, "取消");
        dialog.setData(HomeWorks);
        dialog.setOnItemClickListener((view, position) -> {
            ArrayList<Long> iDs = new ArrayList<>();
            String message = "";
            switch (position) {
                case 0:
                    iDs = homeworkCompleteInfo.getAllQuestionIds();
                    message = "没有课后作业";
                    break;
                case 1:
                    iDs = homeworkCompleteInfo.getFinishedQuestionIds();
                    message = "没有已学完的课后作业";
                    break;
                case 2:
                    iDs = homeworkCompleteInfo.getNoFinishQuestionIds();
                    message = "没有未学完的课后作业";
                    break;
                default:
                    Log.i("position", "cancel");
                    break;
            }
            // The last item, "取消", only dismisses the dialog. The other three open the homework
            // answers for their id list, or show that option's empty message when the list is
            // empty. goodsId is narrowed to int for that call.
            if (position < HomeWorks.length - 1) {
                if (CollectionUtils.isEmpty(iDs)) {
                    ToastUtil.showMessage(getActivity(), message);
                } else {
                    CSProHomeworkAnswerActivity.startStudyReport(getActivity(),
                            iDs, categoryId, secondCategoryId, productId, ((int) goodsId));
                }
            }
            dialog.dismiss();
        });
        dialog.showAtCenter();
    }

    /**
     * The first call builds the three-page pager, and later calls refresh it in place using
     * scrollStatus as the swipe direction. The tip comes from the last entry unless an entry's
     * show time is "今日", in which case the last such entry wins. HTML tips are preferred over
     * plain tips.
     */
    @Override
    public void showStudyLengthChart(List<CSProStudyLengthBean> dataList, int scrollStatus) {
        studyLengthList = dataList;
        if (pagerAdapter == null) {
            setupStatPager(dataList);
        } else {
            refreshStudyLengthPager(dataList, scrollStatus);
        }
        if (dataList != null && dataList.size() > 0) {
            statDesc.setVisibility(View.VISIBLE);
            String tips = dataList.get(dataList.size() - 1).getTips();
            String tipsHtml = dataList.get(dataList.size() - 1).getTipsHtml();
            for (CSProStudyLengthBean bean : dataList) {
                String time = bean.getShowTime();
                if ("今日".equals(time)) {
                    tips = bean.getTips();
                    tipsHtml = bean.getTipsHtml();
                }
            }
            if (!TextUtils.isEmpty(tipsHtml)) {
                setTipsHtml(tipsHtml, statDesc);
            } else {
                statDesc.setText(firstTipSegment(tips));
            }
        } else {
            statDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tip as plain text and colours each `<i class="blue">…</i>` part. Example: "你好<i
     * class="blue">3小时</i>，继续" gives "你好3小时，继续" with [2,5) highlighted, since x is the length of
     * the text collected so far. A segment with no closing tag is appended as-is. Any exception
     * falls back to Html.fromHtml on the full, untrimmed html.
     */
    private void setTipsHtml(String html, TextView textView) {
        try {
            String text = html;
            // As in firstTipSegment, a positive end time keeps only the part before the first
            // full-width comma, and this trimming happens before the highlight tags are parsed.
            if (endTime > 0) {
                String[] tipArray = html.split("，");
                if (tipArray != null && tipArray.length > 0) {
                    text = tipArray[0];
                }
            }
            String tips = "";
            String[] tipArray = text.split("<i class=\"blue\">");
            List<Point> colorList = new ArrayList<>();
            for (int i = 0; i < tipArray.length; i++) {
                String s = tipArray[i];
                String[] t = s.split("</i>");
                if (t.length > 1) {
                    int x = tips.length();
                    int y = t[0].length() + x;
                    colorList.add(new Point(x, y));
                    tips += t[0] + t[1];
                } else {
                    tips += s;
                }
            }
            SpannableString spannableString = new SpannableString(tips);
            for (Point p : colorList) {
                // 关键点 <i class="blue"></i> 蓝色高亮显示
                ForegroundColorSpan span = new ForegroundColorSpan(0xFF5A82FF);
                spannableString.setSpan(span, p.x, p.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        } catch (Exception e) {
            textView.setText(Html.fromHtml(html));
        }
    }

    /**
     * 学习过程列表
     */
    protected void addProgressView(CSProStudyReportDailyBean.StudyPathProgressReport report) {
        CSProStudyReportProgressView progressView = new CSProStudyReportProgressView(getContext());
        // Only type 4 reports in CSPro mode get a click action, which asks the presenter to load
        // study lengths by type. All other rows are shown without a callback.
        if (report != null && report.getType() == 4 && isCspro) {
            progressView.setData(report, v -> {
                presenter.loadStudyLengthsByType(categoryId, goodsId, productId);
            });
        } else {
            progressView.setData(report, null);
        }
        progressContextLayout.addView(progressView);
    }
}
