/*
 * Shows a month calendar whose days are marked with study-plan stage colors, a legend of those
 * stages, and the task list for the selected day. onCreateView reads the arguments, builds the
 * views and attaches a presenter, then asks it for the plan over a window of ten years either side
 * of now. The presenter answers through showStudyPlanList or showStudyPlanError, which mark the
 * calendar and then refresh the tasks for the selected day. A day's tasks come from a cache keyed
 * by the "yyyy-MM-dd" text, and only a cache miss asks the presenter for details. A day's stage
 * travels as its scheme color and is turned back into a stage number when details are requested.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.adapter.CSProStudyPlanDetailAdapter;
import com.zaltenex.newclass.cspro.presenter.StudyPlanContract;
import com.zaltenex.newclass.cspro.presenter.StudyPlanPresenterImpl;
import com.zaltenex.newclass.cspro.widget.CSProLoadDataStatusView;
import com.zaltenex.newclass.utils.AccountHelper;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MonthTitleUtils;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CSProStudyPlanPreFragment extends AppBaseFragment implements CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener,
    CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, StudyPlanContract.StudyPlanView {
  private static final String TAG = "CSProStudyPlanPre";

  /**
   * Argument keys written by newInstance and read back in onCreateView, so each pair must use the
   * same constant.
   */
  private static final String EXTRA_CATEGORY_ID = "intent_category_id";
  private static final String EXTRA_CATEGORY_NAME = "intent_category_name";
  private static final String EXTRA_SECOND_CATEGORY_ID = "intent_second_category_id";
  private static final String EXTRA_SECOND_CATEGORY_NAME = "intent_second_category_name";
  private static final String EXTRA_GOODS_ID = "intent_goods_id";
  private static final String EXTRA_GOODS_NAME = "intent_goods_name";
  private static final String EXTRA_PRODUCT_ID = "intent_product_id";

  /**
   * Filled from the arguments, with 0 or null when a key is absent; only categoryId and productId
   * are passed on, with every presenter request.
   */
  private int categoryId;
  private String categoryName;
  private int secondCategoryId;
  private String secondCategoryName;
  private int goodsId;
  private String goodsName;
  private long productId;
  CalendarView calendarView; //日历
  CalendarLayout calendarLayout; //日历布局
  LinearLayout periodContainer; // 阶段布局
  private TextView yearMonthText; //年月
  private ImageView preMonthView; //上一个月
  private ImageView nextMonthView; //下一个月
  private View todayView; //快速定位到今天的布局

  private RecyclerView taskRecyclerView;
  private CSProLoadDataStatusView dataStatusView;
  private CSProStudyPlanDetailAdapter planAdapter;
  private StudyPlanContract.StudyPlanPresenter presenter ;
  /**
   * Date and stage of the latest detail request, kept so that a tap on the status view can send
   * the same request again; both are null and 0 before any request.
   */
  private String requestDate;
  private  int requestStage;
  /**
   * Maps a formatted date to its tasks. An empty list means the server returned nothing for that
   * date, so the empty state is shown again without a new request. refreshTasksFor clears the
   * whole map once it holds more than 20 entries.
   */
  private HashMap<String, List<CSProSelfTskItemBean>> taskCache = new HashMap<>();

  /**
   * Last day given to onCalendarSelect, null included; late detail results are checked against it
   * so that only the shown day's results are displayed.
   */
  private Calendar selectedCalendar;

  protected int getLayoutId() {
    return R.layout.fragment_cspro_study_plan_pre;
  }

  /**
   * Month arrives 1-based and is shifted for java.util.Calendar. Time of day is left at the
   * current time, so today's date is never earlier than the start of today and returns true.
   */
  public boolean isFutureOrToday(int year, int month, int day) {
    long todayTime = DateUtils2.getTodayStartTime();
    java.util.Calendar selectCalendar = java.util.Calendar.getInstance();
    selectCalendar.set(java.util.Calendar.YEAR, year);
    selectCalendar.set(java.util.Calendar.MONTH, month - 1);
    selectCalendar.set(java.util.Calendar.DAY_OF_MONTH, day);
    long selectedTimeInMillis = selectCalendar.getTimeInMillis();
    return selectedTimeInMillis >= todayTime;
  }
  /**
   * Same construction as isFutureOrToday, but compared against DateUtils2.getTodayEndTime(), so
   * the result depends on how that end time relates to the current moment.
   */
  public boolean isPastDate(int year, int month, int day) {
    long todayTime = DateUtils2.getTodayEndTime();
    java.util.Calendar selectCalendar = java.util.Calendar.getInstance();
    selectCalendar.set(java.util.Calendar.YEAR, year);
    selectCalendar.set(java.util.Calendar.MONTH, month - 1);
    selectCalendar.set(java.util.Calendar.DAY_OF_MONTH, day);
    long selectedTimeInMillis = selectCalendar.getTimeInMillis();
    return selectedTimeInMillis < todayTime;
  }

  protected void initData() {
    String token = AccountHelper.getToken();
    // 3650 * 24 * 3600 is 315,360,000 and still fits an int; the 1000L makes the final product a
    // long of 315,360,000,000 ms, roughly ten years.
    Date startDate = new Date(System.currentTimeMillis() - 3650 * 24 * 3600 * 1000L);
    String startDateStr = DateFormatUtils.DATE_FORMAT.format(startDate);
    Date endDate = new Date(System.currentTimeMillis() + 3650 * 24 * 3600 * 1000L) ;
    String endDateStr = DateFormatUtils.DATE_FORMAT.format(endDate);
    // Needs presenter and the argument fields set first, which onCreateView does before it calls
    // this method.
    presenter.loadStudyPlan(token, categoryId, startDateStr, endDateStr, productId);
    //直接选中当天
    calendarView.scrollToCurrent();
  }

  /**
   * Must run before initListeners and initData, which use these views.
   */
  protected void initView(View view) {
    calendarView = view.findViewById(R.id.calendarView);
    yearMonthText = view.findViewById(R.id.tv_year_month);
    preMonthView = view.findViewById(R.id.iv_pre_month);
    nextMonthView = view.findViewById(R.id.iv_next_month);
    calendarLayout = view.findViewById(R.id.calendarLayout);
    periodContainer = view.findViewById(R.id.ll_period_container);
    taskRecyclerView = view.findViewById(R.id.cspro_task_recycle_view);
    dataStatusView = view.findViewById(R.id.cspro_task_data_status_view);
    dataStatusView.setLoadingBackgroundColor(Color.parseColor("#F5F7FB"));
    // Set here once because onMonthChange only updates the title when the month changes.
    yearMonthText.setText(MonthTitleUtils.formatYearMonth(calendarView.getCurYear(), calendarView.getCurMonth()));

    planAdapter = new CSProStudyPlanDetailAdapter(getActivity());
    taskRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    taskRecyclerView.setAdapter(planAdapter);
  }

  private void initListeners() {
    nextMonthView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        calendarView.scrollToNext(true);
      }
    });
    preMonthView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        calendarView.scrollToPre(true);
      }
    });
    calendarView.setOnYearChangeListener(this);
    calendarView.setOnCalendarSelectListener(this);
    calendarView.setOnCalendarInterceptListener(this);
    calendarView.setOnMonthChangeListener(this);
    dataStatusView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dataStatusView.showLoadingProgressBarView();
        // Retries the last detail request with the stored date and stage; before any request this
        // sends a null date.
        requestStudyPlanDetail(requestDate, requestStage);
      }
    });
  }

  @Override
  public boolean isActive() {
    // True while the host activity exists and is not finishing.
    return getActivity() != null && !getActivity().isFinishing();
  }

  @Override
  public void showLoading2() {
    // Also hides the task list so that only the loading indicator is visible.
    showLoadingView();
    taskRecyclerView.setVisibility(View.GONE);
  }

  @Override
  public void hideLoading3() {

  }

  @Override
  public void showStudyPlanList(List<CSProStudyPlanRes.StudyPlan> studyPlanList) {
    // A null or empty plan leaves the existing calendar marks and legend as they are, but the task
    // refresh below still runs.
    if (studyPlanList != null && studyPlanList.size() > 0) {
      updateSchemeData(studyPlanList);
    }
    // Does nothing if no day has been selected yet (refreshTasksFor returns on null).
    refreshTasksFor(selectedCalendar);
  }

  @Override
  public void showStudyPlanError(Throwable throwable) {
    Logger.error(this, "获取学习计划StudyPlanList失败", throwable);
    // Tasks are still loaded after a failure; the stage then comes from whatever scheme color the
    // selected day carries, 0 if none.
    refreshTasksFor(selectedCalendar);
  }

  @Override
  public void showLoadingView() {
    dataStatusView.setVisibility(View.VISIBLE);
    dataStatusView.showLoadingProgressBarView();
  }

  private void showTaskList() {
    dataStatusView.setVisibility(View.GONE);
    taskRecyclerView.setVisibility(View.VISIBLE);
  }
  private void showEmptyState() {
    taskRecyclerView.setVisibility(View.GONE);
    dataStatusView.setVisibility(View.VISIBLE);
    dataStatusView.showEmptyView(R.mipmap.cspro_study_plan_nothing_to_study, "暂无学习内容");
    dataStatusView.setSecondText("先学习其它内容吧");
  }
  /**
   * Stages 1–4 take their color from resources, stage 5 uses a fixed literal, and any other stage
   * gives 0. getStageIndexByColor must stay the exact inverse of this mapping.
   */
  private int getStageColor(int stage) {
    int color = 0;
    switch (stage) {
      case 1:color = getResources().getColor(R.color.cspro_stage_one_color); break;
      case 2:color = getResources().getColor(R.color.cspro_stage_two_color); break;
      case 3:color = getResources().getColor(R.color.cspro_stage_three_color); break;
      case 4:color = getResources().getColor(R.color.cspro_stage_four_color); break;
      case 5:color = 0xFFE7E6FF; break;
      default: break;
    }
    return color;
  }
  /**
   * Color of the scheme dot added in createSchemeCalendar; the values follow the same stage rule
   * as getStageColor.
   */
  private int getStageCircleColor(int stage) {
    int color = 0;
    switch (stage) {
      case 1:color = getResources().getColor(R.color.cspro_stage_one_circle_color); break;
      case 2:color = getResources().getColor(R.color.cspro_stage_two_circle_color); break;
      case 3:color = getResources().getColor(R.color.cspro_stage_three_circle_color); break;
      case 4:color = getResources().getColor(R.color.cspro_stage_four_circle_color); break;
      case 5:color = 0xFFE7E6FF; break;
      default: break;
    }
    return color;
  }
  /**
   * Reverses getStageColor so a marked day can tell which stage to request. A color that matches
   * none of them, such as 0 on an unmarked day, gives stage 0. If two resource colors are equal,
   * the lower stage wins because it is checked first.
   */
  private int getStageIndexByColor(int colorInt) {
    int stage = 0;
    if (colorInt == getResources().getColor(R.color.cspro_stage_one_color)) {
      stage = 1;
    } else if (colorInt == getResources().getColor(R.color.cspro_stage_two_color)) {
      stage = 2;
    }  else if (colorInt == getResources().getColor(R.color.cspro_stage_three_color)) {
      stage = 3;
    } else if (colorInt == getResources().getColor(R.color.cspro_stage_four_color)) {
      stage = 4;
    } else if (colorInt == 0xFFE7E6FF) {
      stage = 5;
    }
    return stage;
  }
  /**
   * Null for any stage outside 1–5, and updatePeriodLayout then leaves that stage out of the
   * legend.
   */
  private Drawable getStageDrawable(int stage) {
    Drawable stageDrawable = null;
    switch (stage) {
      case 1: stageDrawable = getResources().getDrawable(R.drawable.shape_cs_period_one); break;
      case 2: stageDrawable = getResources().getDrawable(R.drawable.shape_cs_period_two); break;
      case 3: stageDrawable = getResources().getDrawable(R.drawable.shape_cs_period_three); break;
      case 4: stageDrawable = getResources().getDrawable(R.drawable.shape_cs_period_four); break;
      case 5: stageDrawable = getResources().getDrawable(R.drawable.shape_cs_period_five); break;
      default: break;
    }
    return stageDrawable;
  }

  private void initTodayView(View view) {
    todayView = view.findViewById(R.id.tv_today);
    todayView.setOnClickListener(view1 -> {
      onTodayClick(view1);
    });
  }
  private void onTodayClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_today) {
      if (calendarView != null) {
        calendarView.scrollToCurrent();
      }
    }
  }
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Order matters: the presenter must be attached and the arguments read before initData sends
    // its request.
    View view = inflater.inflate(getLayoutId(), container, false);
    initTodayView(view);
    presenter = new StudyPlanPresenterImpl(DataApiFactory.getInstance().getProductApi());
    presenter.onAttach(this);

    Bundle bundle = getArguments();
    if (bundle != null ) {
      categoryId = bundle.getInt(EXTRA_CATEGORY_ID, 0);
      categoryName = bundle.getString(EXTRA_CATEGORY_NAME);
      secondCategoryId = bundle.getInt(EXTRA_SECOND_CATEGORY_ID, 0);
      secondCategoryName = bundle.getString(EXTRA_SECOND_CATEGORY_NAME);
      goodsId = bundle.getInt(EXTRA_GOODS_ID, 0);
      goodsName = bundle.getString(EXTRA_GOODS_NAME);
      productId = bundle.getLong(EXTRA_PRODUCT_ID, 0);
    }
    initView(view);
    initListeners();
    initData();
    return view;
  }

  @Override
  public void showSelfTaskList(List<CSProSelfTskItemBean> selfTaskList, String date, int stage) {
    // 异步请求，只处理当前选中日期的结果
    if (this.selectedCalendar != null) {
      // Detail requests are asynchronous. A result whose date differs from the current selection
      // is dropped without being cached; with no selection, every result is accepted.
      String selectedDate = formatDate(this.selectedCalendar.getYear(), this.selectedCalendar.getMonth(), this.selectedCalendar.getDay());
      if (!TextUtils.isEmpty(selectedDate) && !selectedDate.equals(date)) {
        return;
      }
    }
    if (selfTaskList != null && selfTaskList.size() > 0) {
      showTaskList();
      if (!(date == null)) {
        String[] checkedDateArr = date.split("-");
        if (!(checkedDateArr == null) && checkedDateArr.length >= 3) {
          String checkedYear = checkedDateArr[0];
          String checkedMonth = checkedDateArr[1];
          String checkedDay = checkedDateArr[2];
          if (checkedYear.startsWith("0") && checkedYear.length() > 1) {
            checkedYear = checkedYear.substring(1);
          }
          if (checkedMonth.startsWith("0") && checkedMonth.length() > 1) {
            checkedMonth = checkedMonth.substring(1);
          }
          if (checkedDay.startsWith("0") && checkedDay.length() > 1) {
            checkedDay = checkedDay.substring(1);
          }
        }
      }
      // Each item is stamped with the stage the request was made for.
      for (CSProSelfTskItemBean bean : selfTaskList) {
        bean.setStage(stage);
      }
      planAdapter.setData(selfTaskList);
      // The cache holds the same list instance that the adapter shows.
      taskCache.put(date, selfTaskList);
      planAdapter.notifyDataSetChanged();
    } else {
      showEmptyState();
      // A null or empty result is cached as an empty list, so revisiting the date shows the empty
      // state without another request.
      taskCache.put(date, new ArrayList<CSProSelfTskItemBean>());
    }
  }

  @Override
  public void showDetailError(Throwable throwable, String date) {
    // 请求结束时候，有可能日期选择变化
    if (this.selectedCalendar != null) {
      // Same stale-date filter as showSelfTaskList, so an error for a day the user has left does
      // not replace the current list.
      String selectedDate = formatDate(this.selectedCalendar.getYear(), this.selectedCalendar.getMonth(), this.selectedCalendar.getDay());
      if (!TextUtils.isEmpty(selectedDate) && !selectedDate.equals(date)) {
        return;
      }
    }
    showErrorState();
  }

  private void showErrorState() {
    taskRecyclerView.setVisibility(View.GONE);
    dataStatusView.setVisibility(View.VISIBLE);
    dataStatusView.showErrorView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Releases the presenter's reference to this view after the fragment leaves its activity.
    presenter.onDetach();
  }

  //单击,日期选择
  @Override
  public void onCalendarSelect(Calendar day, boolean isClick) {
    // Stored before the null check, so a null selection stops the date filter in showSelfTaskList
    // and showDetailError.
    this.selectedCalendar = day;
    if (day == null) {
      return;
    }
     if (day != null) {
       Log.e("onDateSelected", "  -- " + day.getYear() +
         "  --  " + day.getMonth() +
         "  -- " + day.getDay() +
         "  --  " +
         isClick + "  --   ");
     }
    refreshTasksFor(day);
  }

  @Override
  public boolean onCalendarIntercept(Calendar day) {
    return false;
  }

  @Override
  public void onCalendarInterceptClick(Calendar day, boolean isClick) {
    return;
  }

  @Override
  public void onCalendarOutOfRange(Calendar day) {
    return;
  }

  @Override
  public void onYearChange(int year) {
    return;
  }

  @Override
  public void onMonthChange(int year, int month) {
    // Keeps the header in step when the month is changed by swiping or by the arrow buttons.
    yearMonthText.setText(MonthTitleUtils.formatYearMonth(year, month));
  }

  //根据返回学习计划日期组装日历
  private void updateSchemeData(List<CSProStudyPlanRes.StudyPlan> studyPlanList) {
    // Each date such as "2024-03-07" is split and parsed to 2024, 3, 7. Stripping one leading zero
    // turns "03" into "3". A parse failure skips only that entry. The TreeMap orders the legend by
    // stage number, and if a stage appears more than once, the name from its last entry is kept.
    if (studyPlanList != null  &&  studyPlanList.size() > 0) {
        TreeMap<Integer, String> stageList = new TreeMap<>();
        for (int i = 0; i < studyPlanList.size(); i++) {
          CSProStudyPlanRes.StudyPlan studyPlan = studyPlanList.get(i);
          String date = studyPlan.getDate();

          if (date == null || TextUtils.isEmpty(date)) {
            continue;
          }
          try {
            String[] dateArr = date.split("-");
            if (!(dateArr == null) && dateArr.length >= 3) {
              String y = dateArr[0];
              String m = dateArr[1];
              String d = dateArr[2];
              if (y.startsWith("0") && y.length() > 1) {
                y = y.substring(1);
              }
              if (m.startsWith("0") && m.length() > 1) {
                m = m.substring(1);
              }
              if (d.startsWith("0") && d.length() > 1) {
                d = d.substring(1);
              }
              int year = Integer.parseInt(y);
              int month = Integer.parseInt(m);
              int day = Integer.parseInt(d);
              Calendar calendar = createSchemeCalendar(year, month, day, studyPlan, studyPlan.getStage());
              // schemeMap is never reset here, so marks from earlier loads stay in it and a later
              // plan for the same key replaces the earlier one.
              schemeMap.put(calendar.toString(), calendar);
              stageList.put(studyPlan.getStage(), studyPlan.getStageName());
            }
          } catch (Exception e) {
            Log.e(TAG, "学习计划 updateSchemeData try catch error", e);
          }
        }
        updatePeriodLayout(stageList);
        // The whole accumulated map is handed to the calendar once, after the loop.
        calendarView.setSchemeDate(schemeMap);
    }
  }

  //设置学习阶段
  private void updatePeriodLayout(TreeMap<Integer, String> stage) {
    // The legend is rebuilt from scratch on each call. With more than four stages each label gets
    // weight 1, so they share the row width; with four or fewer they keep their natural width and
    // take margins on both sides.
    try {
       periodContainer.removeAllViews();
       if (stage != null ) {
         Set<Integer> keys = stage.keySet();
         int keySize = keys.size();
         for (Integer key : keys) {
           String value = stage.get(key);
           TextView textView = new TextView(getActivity());

           LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           params.topMargin = DensityUtils.dp2px(15.0F);
           params.bottomMargin = DensityUtils.dp2px(15.0F);
           if (keySize > 4) {
             params.rightMargin = DensityUtils.dp2px(8.0F);
             params.weight = 1;
           } else {
             params.rightMargin = DensityUtils.dp2px(8.0F);
             params.leftMargin = DensityUtils.dp2px(8.0F);
           }
           textView.setText(value);
           textView.setTextSize(11);
           Drawable drawable = getStageDrawable(key);
           if (drawable == null) {
             continue;
           }
           // setCompoundDrawables uses the drawable's bounds as given, so they are set from its
           // minimum size first; the drawable is placed to the right of the text.
           drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
           textView.setCompoundDrawables(null, null, drawable, null);
           textView.setCompoundDrawablePadding(DensityUtils.dp2px(6.0F));
           textView.setTextColor(Color.parseColor("#2A2C34"));
           periodContainer.addView(textView, params);
         }
       }
    } catch (Exception e) {
            // Any failure while building the legend is logged and leaves whatever labels were
            // already added.
            Logger.error(this, "updatePeroidLayoutview try catch error", e);
    }
  }
  /**
   * The scheme color is the value that getStageIndexByColor later reads back to find the stage;
   * the added Scheme holds the circle color.
   */
  private Calendar createSchemeCalendar(int year, int month, int day, CSProStudyPlanRes.StudyPlan studyPlan, int stage) {
    int color = getStageColor(stage);
    Calendar scheme = new Calendar();
    scheme.setYear(year);
    scheme.setMonth(month);
    scheme.setDay(day);
    scheme.setSchemeColor(color);
    Calendar.Scheme schemeText = new Calendar.Scheme();
    schemeText.setType(100);
    schemeText.setShcemeColor(getStageCircleColor(stage));
    scheme.addScheme(schemeText);
    return scheme;
  }

  private void refreshTasksFor(Calendar day) {
    if (day == null) {
      return;
    }
    // With more than 20 dates cached, for example 21, everything is cleared, so the next lookup
    // goes back to the presenter.
    if (taskCache != null && taskCache.size() > 20) {
      taskCache.clear();
    }
    String dateTextForCache = formatDate(day.getYear(), day.getMonth(), day.getDay());
    List<CSProSelfTskItemBean> cached = taskCache.get(dateTextForCache);
    if (cached == null) {
      // On a miss the stage is recovered from the day's scheme color; an unmarked day sends stage
      // 0.
      requestStudyPlanDetail(dateTextForCache, getStageIndexByColor(day.getSchemeColor()));
    } else {
      if (cached.size() > 0) {
        showTaskList();
        planAdapter.setData(cached);
        planAdapter.notifyDataSetChanged();
      } else {
        showEmptyState();
      }
    }
  }

  private void requestStudyPlanDetail(String date, int stageNum) {

    String token = AccountHelper.getToken();
    // Remembered before the call so that the retry tap can repeat exactly this request.
    requestDate = date;
    requestStage = stageNum;
    presenter.loadStudyPlanDetailPre(token, categoryId, date, stageNum, productId);
  }
  Map<String, Calendar> schemeMap = new HashMap<>();

  /**
   * Zero-pads month and day but not the year, e.g. (2024, 3, 5) gives "2024-03-05". Cache keys and
   * the stale-result checks compare against dates from the presenter, so the format must match
   * theirs.
   */
  public String formatDate(int year, int month, int day) {
    String dateTxt = year + "-";
    if (month < 10) {
      dateTxt += "0" + month;
    } else {
      dateTxt += month;
    }
    dateTxt += "-";
    if (day < 10) {
      dateTxt += "0" + day;
    } else {
      dateTxt += day;
    }
    return  dateTxt;
  }
  /**
   * Packs every value under the keys that onCreateView reads; creating the fragment any other way
   * leaves the fields at their defaults.
   */
  public static CSProStudyPlanPreFragment newInstance(int categoryId, String categoryName, int secondCategoryId, String secondCategoryName, int goodsId, String goodsName, long productId) {
    Bundle args = new Bundle();
    args.putInt(EXTRA_CATEGORY_ID, categoryId);
    args.putString(EXTRA_CATEGORY_NAME, categoryName);
    args.putInt(EXTRA_SECOND_CATEGORY_ID, secondCategoryId);
    args.putString(EXTRA_SECOND_CATEGORY_NAME, secondCategoryName);
    args.putInt(EXTRA_GOODS_ID, goodsId);
    args.putString(EXTRA_GOODS_NAME, goodsName);
    args.putLong(EXTRA_PRODUCT_ID, productId);
    CSProStudyPlanPreFragment fragment = new CSProStudyPlanPreFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
