/*
 * Shows a user's live lessons in two modes: a month calendar whose selected day lists that day's
 * lessons, and a paged list grouped by date. Both modes are filtered by an exam category and a
 * lesson type picked from two dropdowns. onCreate wires the views, limits the calendar to the
 * previous, current and next month, and builds the exam choices from the stored intention plus a
 * disk-cached category list. It also creates one LiveCalendarPresenter, which is attached as this
 * LiveCalendarView for calendar loads (loadMonth, loadDay) and given presenterCallback for list
 * loads (refreshLives, loadMoreLives). selectedExamId and getSelectedTypeId() go with every
 * request, so changing either filter reloads the month, the selected day and the list together.
 */
package com.zaltenex.newclass.studycenter.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.RecentLive;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean;
import com.velrono.data.server.liveinfo.entity.LiveSubscriceCalendarInfo;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.velrono.data.server.sc.entity.UserBuyGoodsSecondCategory;
import com.velrono.data.server.sc.reponse.UserBuyGoodsSecondCategoryRes;
import com.velrono.data.server.study.response.LiveCalendarRes;
import com.velrono.data.server.study.response.LiveCalendarTipRes;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.faq.adapter.FAQCategorySelectAdapter;
import com.zaltenex.newclass.mall.liveinfo.share.GoodsLiveShareHelper;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.presenter.LiveCalendarContract;
import com.zaltenex.newclass.studycenter.presenter.LiveCalendarPresenter;
import com.zaltenex.newclass.studycenter.live.adpater.SCLiveCalendarListAdapter;
import com.zaltenex.newclass.studycenter.live.adpater.SectionLiveCalendarAdapter;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.DensityUtil;
import com.haibin.calendarview.CalendarView;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.model.CategoryItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.MonthTitleUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.dropdownmenu.DropdownMenuHelper;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.dropdownmenu.TitleListAdapter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.google.gson.Gson;
import base.common.android.util.network.NetworkStateUtils;

import org.jetbrains.annotations.NotNull;

import rx.subscriptions.CompositeSubscription;

@RouterUri(path = "/SCLiveCalendarActivity")
public class SCLiveCalendarActivity extends AppBasePermissionActivity
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, LiveCalendarContract.LiveCalendarView {
    /**
     * Last day the calendar reported as selected. It is assigned even when null, and it is read
     * again after month data arrives to reload that day's lessons.
     */
    private com.haibin.calendarview.Calendar selectedDate;

    /**
     * Day marks handed to calendarView, keyed by each Calendar's toString(). A refreshing tips
     * load clears them; other loads add to them, so marks build up across months.
     */
    Map<String, com.haibin.calendarview.Calendar> schemeMap = new HashMap<>();

    /**
     * Lessons per day from month loads, keyed by the date string exactly as the server sent it,
     * with any zero padding kept.
     */
    private HashMap<String, List<RecentLive>> liveMap = new HashMap<>();

    /**
     * Keys built as year + "-" + month without padding (month 3 gives "...-3"). A key is added
     * when a month's lessons arrive, and loadMonthIfNeeded skips any month found here.
     */
    private HashSet<String> requestedMonths = new HashSet<>();

    /**
     * Lists the selected day's lessons under the calendar; each day load replaces its data.
     */
    SCLiveCalendarListAdapter calendarListAdapter;

    /**
     * One presenter serves both modes; it is attached in onCreate and detached in onDestroy.
     */
    LiveCalendarPresenter livePresenter;

    /**
     * true in calendar mode and false in list mode. It decides which guide may show and which mode
     * the title-bar toggle switches to.
     */
    private boolean isCalendarView = true;

    private CalendarView calendarView;
    private TextView yearMonthView;
    private ImageView preMonthView;
    private ImageView nextMonthView;
    private TextView todayView;
    private ConstraintLayout examLayout;
    private TextView examNameView;
    private ImageView examArrowView;
    private ConstraintLayout typeLayout;
    private TextView typeNameView;
    private ImageView typeArrowView;
    private RelativeLayout calendarListLayout;
    private HqwxRefreshLayout refreshLayout;
    private LoadingDataStatusView statusView;

    /**
     * Exam choices: the stored intention first, when it can be read, then the cached purchased
     * categories. Index 0 becomes the initial selection.
     */
    private List<CategoryItem> examItems;
    /**
     * Fixed type choices; their ids 0, 1 and 2 are the values selectedTypeId holds, and 0 is the
     * all-types entry.
     */
    private List<CategoryItem> typeItems;

    private ImageView listModeView;

    private DropdownMenuHelper examDropdownMenu;

    private DropdownMenuHelper typeDropdownMenu;

    private FAQCategorySelectAdapter examAdapter;
    private FAQCategorySelectAdapter typeAdapter;

    /**
     * Intention category id from the app service, or 0 when it can't be read. It is used only to
     * keep that category from being listed twice.
     */
    private int examId = 0;

    /**
     * Exam id sent with every calendar and list load; it stays 0 when examItems is empty.
     */
    private int selectedExamId;

    /**
     * Selected type id; getSelectedTypeId() turns 0 into null before the value reaches the
     * presenter.
     */
    private int selectedTypeId;

    /**
     * One popup shared by both dropdowns; only the adapter inside it is swapped.
     */
    private FilterView filterView;

    /**
     * Single grid shown inside filterView. onViewClicked sets examAdapter or typeAdapter on it
     * before toggling a menu.
     */
    private RecyclerView dropdownRecyclerView;

    /**
     * Date-grouped adapter for list mode, filled by presenterCallback.
     */
    private SectionLiveCalendarAdapter liveListAdapter;

    private LoadingDataStatusView liveStatusView;

    private RecyclerView liveRecyclerView;

    private TitleBar titleBar;

    /**
     * Opened in loadExamCategories and closed in onDestroy.
     */
    private SimpleDiskLruCache diskCache;

    private ConstraintLayout rootLayout;

    /**
     * Created on the first subscribe tap and reused for every later one.
     */
    private LiveSubscribeHelper subscribeDialog;
    /**
     * Lesson from the latest subscribe tap; the share provider reads it when it builds the share
     * bean.
     */
    private LiveCalendarRes.UserLiveLessonListDTO shareLive;
    private View examEntryView;
    private View typeEntryView;
    /**
     * Month indexes (year * 12 + month) of the last and first allowed month. onMonthChange
     * compares against them to disable the arrow at each end.
     */
    private int maxMonthIndex;
    private int minMonthIndex;

    /**
     * Must run after bindViews, because calendarView is looked up there.
     */
    private void bindCalendarListeners() {
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnMonthChangeListener(this);
    }

    /**
     * Needs dropdownRecyclerView from initExamAndTypeMenu, so onCreate calls it afterwards. Both
     * menus share filterView, so tapping its background unchecks both menus, syncs both labels and
     * closes the popup.
     */
    private void initDropdownMenus() {
        examDropdownMenu = new DropdownMenuHelper(this, examNameView, examArrowView);
        examDropdownMenu.setUpIcon(R.mipmap.faq_icon_arrow_up);
        examDropdownMenu.setDownIcon(R.mipmap.faq_icon_arrow_down);
        filterView.setContentView(dropdownRecyclerView, 0, 300);
        examDropdownMenu.setFilterView(filterView);

        typeDropdownMenu = new DropdownMenuHelper(this, typeNameView, typeArrowView);
        typeDropdownMenu.setUpIcon(R.mipmap.faq_icon_arrow_up);
        typeDropdownMenu.setDownIcon(R.mipmap.faq_icon_arrow_down);
        typeDropdownMenu.setFilterView(filterView);

        filterView.setFilterBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeDropdownMenu.setChecked(false);
                examDropdownMenu.setChecked(false);
                syncExamMenuChecked();
                syncTypeMenuChecked();
                filterView.dismiss();
            }
        });
    }

    /**
     * Builds examItems and typeItems and picks the first exam as the initial filter. It needs
     * examItems, typeItems and examNameView to exist already.
     */
    private void loadExamCategories() {
        diskCache = SimpleDiskLruCache.createDefault(this);
        examId = 0;
        try {
            String sexamId = ServiceLocator.getAppService().getExaminationId(this);
            // Integer.parseInt throws on a null, empty or non-numeric id. The catch below then
            // leaves examId at 0, and no intention entry is added.
            examId = Integer.parseInt(sexamId);
            String name = ServiceLocator.getAppService().getCategoryName(examId);
            if (!TextUtils.isEmpty(sexamId) && examId > 0) {
                examItems.add(new CategoryItem(name, examId));
            }

        } catch (Exception e) {
            Logger.warn(this, "get Exam Intention fail");
            e.printStackTrace();

        }

        // The cached purchase categories are stored per user id; only the cache is read here, and
        // no request is made.
        if (diskCache.contains("study_center_user_course_category_" + AccountHelper.getUserId())) {
            UserBuyGoodsSecondCategoryRes userBuyGoodsSecondCategoryRes =
                    new Gson().fromJson(diskCache.getString("study_center_user_course_category_" + AccountHelper.getUserId()),
                            UserBuyGoodsSecondCategoryRes.class);
            Logger.info("", "load userBuyGoodsSecondCategoryRes cache!");
            List<UserBuyGoodsSecondCategory> secondCategoryList = userBuyGoodsSecondCategoryRes.getData();
            if (secondCategoryList != null && secondCategoryList.size() > 0) {


                for (UserBuyGoodsSecondCategory second : secondCategoryList) {
                    // Skips the category already added from the intention. Example: intention 5
                    // with cached ids 5 and 7 gives items 5, then 7.
                    if (examId != second.getSecondCategoryId()) {
                        examItems.add(new CategoryItem(second.getSecondCategoryName(), second.getSecondCategoryId()));
                    }
                }
            }
        }
        // The first item, which is the intention when present, becomes the selected exam and its
        // name is shown. With no items, selectedExamId stays 0 and the label keeps its layout
        // text.
        if (examItems.size() > 0) {
            CategoryItem category = examItems.get(0);
            examNameView.setText(category.getName());
            selectedExamId = (int) category.getId();
        }

        typeItems.add(new CategoryItem("全部类型", 0));
        typeItems.add(new CategoryItem("课程", 1));
        typeItems.add(new CategoryItem("公开课", 2));
    }

    /**
     * Sets up list mode. presenterCallback receives list results, and the pull-refresh layout
     * calls refreshLives on pull-down and loadMoreLives on pull-up with the current filters.
     * Without a network, each gesture shows a toast and is ended at once, so the spinner does not
     * stay up.
     */
    private void initLiveListAndRefresh() {
        livePresenter.setCallback(presenterCallback);
        liveListAdapter = new SectionLiveCalendarAdapter();
        liveListAdapter.setListener(itemListener);
        refreshLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.getRecyclerView().setAdapter(liveListAdapter);
        refreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                if (NetworkStateUtils.isNetworkAvailable(SCLiveCalendarActivity.this)) {
                    livePresenter.refreshLives(selectedExamId, getSelectedTypeId());
                } else {
                    ToastUtil.showMessage(SCLiveCalendarActivity.this,
                            getString(R.string.network_not_available));
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                if (NetworkStateUtils.isNetworkAvailable(SCLiveCalendarActivity.this)) {
                    livePresenter.loadMoreLives(selectedExamId, getSelectedTypeId());
                } else {
                    ToastUtil.showMessage(SCLiveCalendarActivity.this,
                            getString(R.string.network_not_available));
                    refreshLayout.completeRefresh();
                }
            }
        });
    }

    /**
     * Creates the shared two-column dropdown grid and both adapters. examAdapter is attached first
     * and its first item is preselected, matching the choice loadExamCategories made.
     */
    private void initExamAndTypeMenu() {
        dropdownRecyclerView = new RecyclerView(this);
        dropdownRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        dropdownRecyclerView.setLayoutManager(layoutManager);
        // A RecyclerView created in code has no layout params yet, so the null branch creates
        // them. setDropdownHeight later replaces the height set here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dropdownRecyclerView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dropdownRecyclerView.setPadding(DensityUtil.dpToPx(12.0F), 0, DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(12.0F));
        dropdownRecyclerView.setLayoutParams(params);
        dropdownRecyclerView.setBackground(getResources().getDrawable(R.drawable.shape_white_round_bottom_5dp));

        examAdapter = new FAQCategorySelectAdapter(this);
        examAdapter.setData(examItems);
        //设置默认选择的名称
        if (examItems.size() > 0) {
            CategoryItem category = examItems.get(0);
            examAdapter.setSelectedId(category.getId());
        }

        dropdownRecyclerView.setAdapter(examAdapter);
        typeAdapter = new FAQCategorySelectAdapter(this);
        typeAdapter.setData(typeItems);

        examAdapter.setOnCategorySelectedListener(new TitleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final long id, final int position) {
                // Picking the current exam again only closes the menu. A new pick updates the
                // adapter, the label and selectedExamId, then reloads the month, the day and the
                // list.
                if (selectedExamId != (int) id) {
                    examAdapter.setSelectedId(id);
                    selectedExamId = (int) id;
                    // Guards the label lookup against a position outside examItems.
                    if (examItems.size() > position) {
                        examNameView.setText(examItems.get(position).getName());
                    }
                    examAdapter.notifyDataSetChanged();
                    reloadAfterExamChange();
                }
                examDropdownMenu.setChecked(false);
                syncExamMenuChecked();
                filterView.dismiss();
            }
        });

        typeAdapter.setOnCategorySelectedListener(new TitleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final long id, final int position) {
                // Unlike the exam menu, the reload below runs on every pick, including a pick of
                // the type already selected.
                if (selectedTypeId != (int) id) {
                    typeAdapter.setSelectedId(id);
                    selectedTypeId = (int) id;
                    if (typeItems.size() > position) {
                        typeNameView.setText(typeItems.get(position).getName());
                    }
                }
                typeAdapter.notifyDataSetChanged();
                reloadAfterTypeChange();
                typeDropdownMenu.setChecked(false);
                syncTypeMenuChecked();
                filterView.dismiss();
            }
        });
    }

    /**
     * Reloads with isRefresh true: the month shown in yearMonthView, the calendar's selected day,
     * then the list. selectedExamId must already hold the new value.
     */
    private void reloadAfterExamChange() {
        loadMonthLives(getSelectedYear(), getSelectedMonth(), true);
        com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
        loadDayLives(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
        livePresenter.refreshLives(selectedExamId, getSelectedTypeId());
    }

    /**
     * Runs the same three reloads as reloadAfterExamChange, after a type pick.
     */
    private void reloadAfterTypeChange() {
        loadMonthLives(getSelectedYear(), getSelectedMonth(), true);
        com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
        loadDayLives(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
        livePresenter.refreshLives(selectedExamId, getSelectedTypeId());
    }

    /**
     * A NoSuchElementException counts as an empty result and shows the empty view; any other error
     * shows the error view.
     */
    private void showListError(Throwable e) {
        if (e instanceof NoSuchElementException) {
            statusView.showEmptyView(R.mipmap.sc_ic_live_empty,
                    "没有直播安排哦");
        } else {
            statusView.showErrorView();
        }
    }


    /**
     * Copies the menu's checked state onto the label's selected state, so the label follows
     * whether the menu is open.
     */
    private void syncExamMenuChecked() {
        examNameView.setSelected(examDropdownMenu.isChecked());
    }

    private void showCalendarEmptyState() {
        statusView.showEmptyView(R.mipmap.sc_ic_live_empty,
                "没有直播安排哦");
    }

    private void syncTypeMenuChecked() {
        typeNameView.setSelected(typeDropdownMenu.isChecked());
    }

    /**
     * Shows a one-page guide over the decor view. The page callback returns a view only for
     * position 0, and tapping the image completes the dialog. Any exception is caught and logged
     * instead of reaching the caller.
     */
    private void showCalendarGuide() {
        try {
            new GuideDialog(this, (dialog, position) -> {
                if (position == 0) {
                    View v = LayoutInflater.from(this).inflate(R.layout.sc_home_guide_1, null);
                    ImageView img = v.findViewById(R.id.iv_guide);
                    GuideImageUtils.setGuideImage(this, img,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.sc_live_calender_guide_1));
                    img.setOnClickListener(v1 -> dialog.onComplete());
                    return v;
                } else {
                    return null;
                }
            }).show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.error(this, " CSProHomeFragment showGuide ", e);
        }
    }

    /**
     * Swaps the day list for the empty view, drawn on the #F4F6F9 background.
     */
    private void showListEmptyState() {
        liveRecyclerView.setVisibility(View.GONE);
        liveStatusView.setVisibility(View.VISIBLE);
        liveStatusView.showBgWithEmptyInCenter(R.mipmap.sc_ic_live_empty,
                "没有直播安排哦", Color.parseColor("#F4F6F9"));
    }

    /**
     * Same flow as showCalendarGuide, using the list-mode guide image.
     */
    private void showListGuide() {
        try {
            new GuideDialog(this, (dialog, position) -> {
                if (position == 0) {
                    View v = LayoutInflater.from(this).inflate(R.layout.sc_home_guide_1, null);
                    ImageView img = v.findViewById(R.id.iv_guide);
                    GuideImageUtils.setGuideImage(this, img,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.sc_live_calender_guide_2));
                    img.setOnClickListener(v1 -> dialog.onComplete());
                    return v;
                } else {
                    return null;
                }
            }).show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.error(this, " CSProHomeFragment showGuide ", e);
        }
    }

    /**
     * Groups lessons by start day, formatted as yyyy年MM月dd日, and keeps the groups in first-seen
     * order; a null list gives an empty result. Lessons of one day need not be adjacent: days A,
     * B, A give A:[1st, 3rd] and B:[2nd].
     */
    private List<Pair<String, List<LiveCalendarRes.UserLiveLessonListDTO>>> groupLivesByDate(
            List<LiveCalendarRes.UserLiveLessonListDTO> rawList) {
        List<Pair<String, List<LiveCalendarRes.UserLiveLessonListDTO>>> grouped = new ArrayList<>();
        if (rawList == null) {
            return grouped;
        }

        // SimpleDateFormat built from a pattern alone uses the default locale and time zone, so
        // the day boundaries follow the device's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        for (LiveCalendarRes.UserLiveLessonListDTO live : rawList) {
            String date = format.format(live.getStartTime());
            // Searches the groups built so far in a linear pass, so each lesson costs one scan of
            // the existing groups.
            List<LiveCalendarRes.UserLiveLessonListDTO> group = findDateGroup(grouped, date);
            if (group == null) {
                group = new ArrayList<>();
                grouped.add(new Pair<>(date, group));
            }
            group.add(live);
        }
        return grouped;
    }

    /**
     * Makes the day list visible again, since showListEmptyState may have hidden it, then replaces
     * its data.
     */
    private void showLiveList(List<LiveCalendarRes.UserLiveLessonListDTO> liveList) {
        showLiveRecycler();

        calendarListAdapter.setData(liveList);
        calendarListAdapter.notifyDataSetChanged();

    }

    /**
     * Adds the mode toggle to the title bar. Each tap calls showListView or showCalendarView,
     * which flip isCalendarView and swap the toggle's icon.
     */
    private void initTitleBar() {
        listModeView = new ImageView(this);
        listModeView.setImageResource(R.mipmap.sc_calendar_list_model);
        titleBar.setRightCustomView(listModeView);
        titleBar.setOnRightClickListener(null);
        listModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCalendarView) {
                    showListView();
                } else {
                    showCalendarView();
                }
            }
        });

    }

    /**
     * Looks up the views and routes the arrows, the today button and both dropdown entries to
     * onViewClicked. examEntryView and typeEntryView use the same ids as examLayout and
     * typeLayout. It must run before any other step of onCreate touches these fields.
     */
    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        calendarView = findViewById(R.id.calendarView);
        yearMonthView = findViewById(R.id.tv_year_month);
        preMonthView = findViewById(R.id.iv_pre_month);
        nextMonthView = findViewById(R.id.iv_next_month);
        todayView = findViewById(R.id.tv_today);
        examLayout = findViewById(R.id.cl_sc_calendar_exam);
        examNameView = findViewById(R.id.tv_sc_calendar_exam_name);
        examArrowView = findViewById(R.id.iv_sc_calendar_exam_down_arrow);
        typeLayout = findViewById(R.id.cl_sc_calendar_type);
        typeNameView = findViewById(R.id.tv_sc_calendar_type_name);
        typeArrowView = findViewById(R.id.iv_sc_calendar_type_down_arrow);
        filterView = findViewById(R.id.sc_calendar_filter);
        calendarListLayout = findViewById(R.id.rv_calendar_list);
        liveRecyclerView = findViewById(R.id.live_recycle_view);
        liveStatusView = findViewById(R.id.live_data_status_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusView = findViewById(R.id.status_view);
        rootLayout = findViewById(R.id.sc_live_root);
        examEntryView = findViewById(R.id.cl_sc_calendar_exam);
        typeEntryView = findViewById(R.id.cl_sc_calendar_type);

        preMonthView.setOnClickListener(this::onViewClicked);
        nextMonthView.setOnClickListener(this::onViewClicked);
        todayView.setOnClickListener(this::onViewClicked);
        examEntryView.setOnClickListener(this::onViewClicked);
        typeEntryView.setOnClickListener(this::onViewClicked);
    }
    /**
     * Opening one dropdown first unchecks the other, then puts its own adapter into the shared
     * grid before toggling. This way filterView only ever shows one menu's items.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_pre_month) {
            calendarView.scrollToPre(true);
        } else if (id == R.id.iv_next_month) {
            calendarView.scrollToNext(true);
        } else if (id == R.id.tv_today) {
            goToToday();
        } else if (id == R.id.cl_sc_calendar_exam) {
            typeDropdownMenu.setChecked(false);
            syncTypeMenuChecked();
            dropdownRecyclerView.setAdapter(examAdapter);
            examDropdownMenu.toggle();
            syncExamMenuChecked();
        } else if (id == R.id.cl_sc_calendar_type) {
            examDropdownMenu.setChecked(false);
            syncExamMenuChecked();
            dropdownRecyclerView.setAdapter(typeAdapter);
            typeDropdownMenu.toggle();
            syncTypeMenuChecked();
        }
    }
    /**
     * Hides the list overlay and reloads no calendar data.
     */
    private void showCalendarView() {
        isCalendarView = true;
        if (listModeView != null) {
            listModeView.setImageResource(R.mipmap.sc_calendar_list_model);
        }
        calendarListLayout.setVisibility(View.GONE);
    }

    /**
     * Shows list mode, and fetches the list only when the adapter is missing or empty; otherwise
     * the pages loaded earlier stay. It then offers the list guide.
     */
    private void showListView() {
        isCalendarView = false;
        if (listModeView != null) {
            listModeView.setImageResource(R.mipmap.sc_calendar_calendar_model);
        }
        calendarListLayout.setVisibility(View.VISIBLE);
        if (liveListAdapter == null || liveListAdapter.isEmpty()) {
            livePresenter.refreshLives(selectedExamId, getSelectedTypeId());
        }
        showListGuideIfNeeded();
    }

    /**
     * Receives list-mode results from the presenter; it is registered in initLiveListAndRefresh.
     */
    private LiveCalendarPresenter.LiveCalendarCallback presenterCallback = new LiveCalendarPresenter.LiveCalendarCallback() {
        @Override
        public void onRefreshListData(List<LiveCalendarRes.UserLiveLessonListDTO> refreshResp, int total) {
            // Hides the status view only when rows arrived. An empty refresh keeps whatever that
            // view is showing.
            if (refreshResp != null && refreshResp.size() > 0) {
                statusView.hide();
            }
            liveListAdapter.setData(groupLivesByDate(refreshResp));
            liveListAdapter.notifyDataSetChanged();
            // Re-enables pull-up, which onNoMoreData may have turned off.
            refreshLayout.setPushEnabled(true);
            refreshLayout.finishRefresh();
        }

        @Override
        public void onNoData() {
            refreshLayout.finishRefresh();
            showCalendarEmptyState();
        }

        @Override
        public void onGetMoreListData(List<LiveCalendarRes.UserLiveLessonListDTO> getMoreResp) {
            if (getMoreResp != null && getMoreResp.size() > 0) {
                statusView.hide();
            }
            // Appends the groups built from this page alone.
            liveListAdapter.addData(groupLivesByDate(getMoreResp));
            liveListAdapter.notifyDataSetChanged();
            refreshLayout.setPushEnabled(true);
            refreshLayout.completeRefresh();
        }

        @Override
        public void onNoMoreData() {
            refreshLayout.completeRefresh();
            refreshLayout.setPushEnabled(false);
        }

        @Override
        public void onError(Throwable e) {
            // Ends both gestures, because the failed request may have been a refresh or a
            // load-more.
            Logger.error("", e);
            showListError(e);
            refreshLayout.finishRefresh();
            refreshLayout.completeRefresh();
        }

        @Override
        public void showLoadingDialog() {
            // Shows the full-screen progress only when nothing is listed yet, so a pull-refresh
            // over existing rows keeps them visible.
            if (liveListAdapter == null || liveListAdapter.isEmpty()) {
                statusView.showLoadingProgressBarView();
            }
        }


        @Override
        public void dismissLoadingDialog() {
            statusView.hide();
        }
    };

    /**
     * Tap handler shared by both adapters. A type 2 lesson first opens the subscribe flow, and
     * every tap then builds a StageLive and may request a calendar reminder.
     */
    private SCLiveCalendarListAdapter.CalendarItemListener itemListener = new SCLiveCalendarListAdapter.CalendarItemListener() {
        @Override
        public void onItemClick(@NotNull LiveCalendarRes.UserLiveLessonListDTO data) {
            if (data.getUserLiveLessonType() == 2) {
                showSubscribeDialog(data);
            }

            StageLive stageLive = new StageLive();
            // This StageLive only supplies the per-user reminder key and the reminder fields
            // below.
            stageLive.id = (int) data.getProductClsId();
            stageLive.name = data.getLiveLessonName();
            stageLive.cname = data.getCname();
            stageLive.start_time = data.getStartTime();
            stageLive.end_time = data.getEndTime();

            // The first tap stores the flag under this key (the list then shows 已预约); once it is
            // set, tapping the item no longer requests a calendar entry.
            if (!PrefStore.getInstance().markFirstTimeKey(stageLive.getLocalLiveRemindKey(AccountHelper.getUserId()))) {
                // A fresh helper with an empty SubscribeBean is used only for the reminder. Once
                // the entry is added, both adapters redraw.
                LiveSubscribeHelper subscribeHelper = new LiveSubscribeHelper(SCLiveCalendarActivity.this, SCLiveCalendarActivity.this, new SubscribeBean(), null);
                subscribeHelper.setCalendarListener(new LiveSubscribeHelper.CalendarListener() {
                    @Override
                    public void onCalendarAdded() {
                        if (calendarListAdapter != null) {
                            calendarListAdapter.notifyDataSetChanged();
                        }
                        if (liveListAdapter != null) {
                            liveListAdapter.notifyDataSetChanged();
                        }
                    }
                });
                subscribeHelper.requestCalendarPermission(
                        new LiveSubscriceCalendarInfo(stageLive.name, stageLive.cname, stageLive.start_time, stageLive.end_time, 5,
                                true));
            }

        }
    };

    /**
     * Called after each day load in onCalendarLoaded, so the guide appears after the first day's
     * result rather than when the screen is created.
     */
    private void showCalendarGuideIfNeeded() {
        // Shown only in calendar mode, and only while the per-user flag is unset; once shown, it is set.
        if (isCalendarView) {
            if (!PrefStore.getInstance().getBoolean(calendarGuideKey())) {
                showCalendarGuide();
                PrefStore.getInstance().markTrue(calendarGuideKey());
            }
        }
    }

    private void showLiveRecycler() {
        liveStatusView.setVisibility(View.GONE);
        liveRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Called from showListView each time list mode opens.
     */
    private void showListGuideIfNeeded() {
        // Shown only in list mode, and only while the per-user flag is unset; once shown, it is set.
        if (!isCalendarView) {
            if (!PrefStore.getInstance().getBoolean(listGuideKey())) {
                showListGuide();
                PrefStore.getInstance().markTrue(listGuideKey());
            }
        }
    }

    /**
     * Used at the end of onCreate and by the today button.
     */
    private void goToToday() {
        calendarView.scrollToCurrent();
    }

    /**
     * Fixes the grid height at four 49dp rows, replacing the WRAP_CONTENT set in
     * initExamAndTypeMenu. At density 2.0 that is 98 px * 4 = 392 px. It must run after
     * initExamAndTypeMenu creates dropdownRecyclerView.
     */
    private void setDropdownHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dropdownRecyclerView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, getResources().getDisplayMetrics()) * 4);
        dropdownRecyclerView.setLayoutParams(params);
    }

    /**
     * Out-of-range days get no handling here.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Stores the day and loads its lessons with isRefresh true. The today button is hidden when
     * the selected day is today.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        this.selectedDate = calendar;
        // selectedDate is assigned before this check, so a null selection clears it, and later
        // month results skip the day reload.
        if (calendar == null) {
            return;
        }
        if (calendar != null) {
            Log.e("onDateSelected", "  -- " + calendar.getYear() + "  --  " + calendar.getMonth()
                    + "  -- " + calendar.getDay() + "  --  " + isClick + "  --   " + calendar.isCurrentDay());
        }
        loadSelectedDayLives(calendar);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        todayView.setVisibility(DateUtils2.isToday(calendar.getTimeInMillis()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The order matters. bindViews comes first, and examItems and typeItems must exist before
     * loadExamCategories. initExamAndTypeMenu must come before setDropdownHeight and
     * initDropdownMenus, which use dropdownRecyclerView, and livePresenter before
     * initLiveListAndRefresh. goToToday runs last, once selectedExamId is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_layout_live_calendar);
        bindViews();

        yearMonthView.setText(MonthTitleUtils.formatYearMonth(calendarView.getCurYear(), calendarView.getCurMonth()));
        // 可选范围为上个月到下个月
        int startYear = calendarView.getCurYear();
        int endYear = calendarView.getCurYear();
        int startMonth = calendarView.getCurMonth();
        int endMonth = calendarView.getCurMonth();

        // The allowed range is one month on each side of the current month, wrapping the year. In
        // January of year Y it runs from December of Y-1 to February of Y; in December it runs
        // from November of Y to January of Y+1.
        if (calendarView.getCurMonth() == 1) {
            startYear = startYear - 1;
            startMonth = 12;
            endMonth = endMonth + 1;
        } else if (calendarView.getCurMonth() == 12) {
            endYear = endYear + 1;
            startMonth = startMonth - 1;
            endMonth = 1;
        } else {
            startMonth = startMonth - 1;
            endMonth = endMonth + 1;
        }

        // year * 12 + month turns the range ends into consecutive integers across years. December
        // of Y gives 12Y+12 and January of Y+1 gives 12Y+13.
        minMonthIndex = startYear * 12 + startMonth;
        maxMonthIndex = endYear * 12 + endMonth;

        calendarView.setRange(startYear, startMonth, 1, endYear, endMonth, 31);

        // liveRecyclerView holds the selected day's lessons; the list-mode adapter lives in
        // refreshLayout instead.
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        calendarListAdapter = new SCLiveCalendarListAdapter(this);
        calendarListAdapter.setListener(itemListener);
        liveRecyclerView.setAdapter(calendarListAdapter);

        livePresenter = new LiveCalendarPresenter();
        // Attaches this activity as the presenter's LiveCalendarView.
        livePresenter.onAttach(this);
        examItems = new ArrayList<>();
        typeItems = new ArrayList<>();
        bindCalendarListeners();
        initTitleBar();
        loadExamCategories();
        initExamAndTypeMenu();
        setDropdownHeight();
        initDropdownMenus();
        initLiveListAndRefresh();
        goToToday();
    }

    /**
     * Closes the disk cache opened in loadExamCategories and detaches the presenter attached in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        diskCache.closeQuietly();
        livePresenter.onDetach();
    }

    /**
     * Returns false for every day, so no day is intercepted.
     */
    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {

    }

    /**
     * Updates the title that getSelectedYear and getSelectedMonth later parse, and loads the month
     * without refresh. It then enables or disables the arrows for the range ends.
     */
    @Override
    public void onMonthChange(int year, int month) {
        yearMonthView.setText(MonthTitleUtils.formatYearMonth(year, month));
        loadMonthLives(year, month, false);
        // 到达可选范围边界时禁用对应方向的翻页
        int monthIndex = year * 12 + month;
        // At the last allowed month, next is disabled and shows the disabled image; at the first
        // allowed month, previous is. In between both arrows are enabled, so with a three-month
        // range the middle month takes the last branch.
        if (monthIndex == maxMonthIndex) {
            nextMonthView.setEnabled(false);
            preMonthView.setEnabled(true);

            nextMonthView.setImageResource(R.mipmap.sc_calendar_newxt_not_able);
            preMonthView.setImageResource(R.mipmap.cspro_common_right_arrow);
        } else if (monthIndex == minMonthIndex) {

            nextMonthView.setEnabled(true);
            preMonthView.setEnabled(false);

            nextMonthView.setImageResource(R.mipmap.cspro_common_right_arrow);
            preMonthView.setImageResource(R.mipmap.sc_calendar_newxt_not_able);

        } else {

            nextMonthView.setEnabled(true);
            preMonthView.setEnabled(true);

            nextMonthView.setImageResource(R.mipmap.cspro_common_right_arrow);
            preMonthView.setImageResource(R.mipmap.cspro_common_right_arrow);

        }
    }

    /**
     * Builds a day mark with empty scheme text, a white scheme color and one added scheme of type
     * 102. Month and day are 1-based, as in the strings its callers parse.
     */
    private com.haibin.calendarview.Calendar createCalendarDay(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme("");
        calendar.setSchemeColor(getResources().getColor(android.R.color.white));
        com.haibin.calendarview.Calendar.Scheme cs = new com.haibin.calendarview.Calendar.Scheme();
        cs.setType(102);
        calendar.addScheme(cs);
        return calendar;

    }

    /**
     * Converts the 1-based month to java.util.Calendar's 0-based month. The time of day stays at
     * the current time, so today itself compares at or after today's start and returns true.
     */
    public boolean isOnOrAfterToday(int year, int month, int day) {
        long todayTimestrap = DateUtils2.getTodayStartTime();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        long dayTimestrap = calendar.getTimeInMillis();
        return dayTimestrap >= todayTimestrap;
    }

    /**
     * Same construction as isOnOrAfterToday, but compared against DateUtils2.getTodayStartTime().
     */
    public boolean isBeforeToday(int year, int month, int day) {
        // For today this returns false, because the kept current time of day is at or after
        // today's start.
        long todayTimestrap = DateUtils2.getTodayStartTime();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        long dayTimestrap = calendar.getTimeInMillis();
        return dayTimestrap < todayTimestrap;
    }


    /**
     * Starts this screen with a plain intent that carries no extras; the filters come from stored
     * state.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SCLiveCalendarActivity.class);
        context.startActivity(intent);
    }

    /**
     * Requests month schemes with the user's token, unless onMonthLivesLoaded has already recorded
     * this year-month key.
     */
    private void loadMonthIfNeeded(int year, int month) {
        if (requestedMonths.contains(year + "-" + month)) {
            return;
        }
        if (this.livePresenter != null) {
            this.livePresenter.loadSchemes(
                    AccountHelper.getToken(),
                    year,
                    month);
        }
    }

    /**
     * Every calendar load carries the current exam and type filters. isRefresh is false for plain
     * month paging and true after a filter change.
     */
    private void loadMonthLives(int year, int month, boolean isRefresh) {
        livePresenter.loadMonth(selectedExamId, year, month, getSelectedTypeId(), isRefresh);
    }

    private void loadDayLives(int year, int month, int day, boolean isRefresh) {
        livePresenter.loadDay(selectedExamId, year, month, day, getSelectedTypeId(), isRefresh);
    }

    /**
     * Null-safe entry point used by day selection and by month results.
     */
    private void loadSelectedDayLives(com.haibin.calendarview.Calendar calendar) {
        if (calendar == null) {
            return;
        }
        loadDayLives(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
    }

    /**
     * Zero-pads month and day to two digits: month 3 and day 7 give "-03-07", while month 12 stays
     * "12".
     */
    public String formatDate(int year, int month, int day) {
        return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
    }

    /**
     * Records the month as fetched, stores each day's lessons under the server's date string, then
     * reloads the selected day.
     */
    @Override
    public void onMonthLivesLoaded(int year, int month, List<Pair<String, List<RecentLive>>> liveMapData) {
        requestedMonths.add(year + "-" + month);
        if (liveMapData != null && liveMapData.size() > 0) {

            for (Pair<String, List<RecentLive>> liveMap : liveMapData) {

                String mDay = liveMap.first;
                // Expects year, month and day parts split on '-'. Entries with fewer than three
                // parts are not stored.
                String[] days = mDay.split("-");
                if (days != null && days.length >= 3) {

                    String syear = days[0];
                    String smonth = days[1];
                    String sday = days[2];

                    // Drops one leading zero from each part, so 05 becomes 5 and 10 is unchanged.
                    if (syear.startsWith("0") && syear.length() > 1) {
                        syear = syear.substring(1);
                    }

                    if (smonth.startsWith("0") && smonth.length() > 1) {
                        smonth = smonth.substring(1);
                    }

                    if (sday.startsWith("0") && sday.length() > 1) {
                        sday = sday.substring(1);
                    }

                    createCalendarDay(Integer.parseInt(syear), Integer.parseInt(smonth), Integer.parseInt(sday));

                    this.liveMap.put(mDay, liveMap.second);
                }
                loadSelectedDayLives(selectedDate);
            }
        } else {
            loadSelectedDayLives(selectedDate);
        }

    }

    /**
     * Every failure shows the day list's empty view rather than an error view.
     */
    @Override
    public void onLiveLoadFailed(Throwable throwable) {
        Logger.warn(this, "get live fail " + throwable.getMessage());
        showListEmptyState();
    }


    /**
     * Turns the server's day strings into calendar marks and hands the whole map to calendarView.
     * A refresh clears the old marks first, so a day that no longer matches the filters loses its
     * mark; a non-refresh load adds to the map.
     */
    @Override
    public void onCalendarTipsLoaded(LiveCalendarTipRes liveCalendarTipRes, boolean isRefresh) {
        List<String> data = liveCalendarTipRes.getData();
        if (isRefresh) {
            schemeMap.clear();
        }
        if (data != null) {
            for (String mDay : data) {
                // Skips empty strings and strings with fewer than three parts.
                if (!TextUtils.isEmpty(mDay)) {
                    String[] days = mDay.split("-");
                    if (days == null || days.length < 3) continue;

                    String syear = days[0];
                    String smonth = days[1];
                    String sday = days[2];

                    if (syear.startsWith("0") && syear.length() > 1) {
                        syear = syear.substring(1);
                    }

                    if (smonth.startsWith("0") && smonth.length() > 1) {
                        smonth = smonth.substring(1);
                    }

                    if (sday.startsWith("0") && sday.length() > 1) {
                        sday = sday.substring(1);
                    }

                    com.haibin.calendarview.Calendar calendar = createCalendarDay(Integer.parseInt(syear), Integer.parseInt(smonth), Integer.parseInt(sday));

                    // Keying by toString() makes a repeated day overwrite its entry instead of
                    // adding a second one.
                    schemeMap.put(calendar.toString(), calendar);
                }
            }
        }
        calendarView.setSchemeDate(schemeMap);
    }

    /**
     * Shows the selected day's lessons, or the empty view when the response failed or held no
     * lessons, then offers the calendar guide.
     */
    @Override
    public void onCalendarLoaded(LiveCalendarRes liveCalendarRes, boolean isRefresh) {

        if (liveCalendarRes.isSuccessful() && liveCalendarRes.getData() != null && liveCalendarRes.getData().getUserLiveLessonList() != null && liveCalendarRes.getData().getUserLiveLessonList().size() > 0) {
            List<LiveCalendarRes.UserLiveLessonListDTO> childSubcribeListBeanList = liveCalendarRes.getData().getUserLiveLessonList();
            showLiveList(childSubcribeListBeanList);
        } else {
            showListEmptyState();
        }

        showCalendarGuideIfNeeded();
    }

    /**
     * Logs a click event, copies the lesson into a SubscribeBean, and starts the subscribe flow
     * through one reused helper. Integer flags become booleans by comparing with 1, so any other
     * value reads as false.
     */
    private void showSubscribeDialog(final LiveCalendarRes.UserLiveLessonListDTO data) {
        StatAgent2.onEvent(getApplicationContext(), "LiveDetails_clickReservation");

        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.startTime = data.getStartTime();
        subscribeBean.endTime = data.getEndTime();
        subscribeBean.liveId = (int) data.getLiveSubscribeLessonId();
        subscribeBean.isSubscribe = data.getIsSubscribe() == 1;
        subscribeBean.topId = data.getTopid();
        subscribeBean.sid = String.valueOf(data.getSid());
        subscribeBean.teacherId = (int) data.getTeacherId();
        subscribeBean.teacherName = data.getTeacherName();
        subscribeBean.cname = data.getCname();
        subscribeBean.lastLessonId = data.getLastLessonId();
        subscribeBean.secondCategoryId = (int) data.getSecondCategoryId();
        subscribeBean.secondCategoryName = data.getSecondCategoryName();
        subscribeBean.categoryId = (int) data.getCategoryId();
        subscribeBean.categoryName = data.getCategoryName();

        // The same page label is used by the share bean below.
        subscribeBean.belongPage = "学习中心日历";
        subscribeBean.lessonName = data.getLiveLessonName();
        subscribeBean.isFree = (data.getIsFree() == 1);
        subscribeBean.isSummit = data.getIsSummit() == 1;
        subscribeBean.liveLessonId = data.getProductExternalLessonId();
        subscribeBean.liveLessonName = data.getLiveLessonName();
        subscribeBean.roomId = (int) data.getProductClsId();
        subscribeBean.liveProductId = data.getProductId();
        // One helper is reused for every tap. Later taps only swap in the new SubscribeBean, while
        // the share provider set here reads the live from the latest tap.
        shareLive = data;
        if (subscribeDialog == null) {
            // mCompositeSubscription is not declared in this class; it is inherited.
            subscribeDialog = new LiveSubscribeHelper(SCLiveCalendarActivity.this, getApplicationContext(), subscribeBean,
                    mCompositeSubscription);
            subscribeDialog.setSource(2);
            subscribeDialog.setShareProvider(new LiveSubscribeHelper.ShareProvider() {
                @Override
                public View getShareView() {
                    return rootLayout;
                }

                @Override
                public GoodsLiveShareBean getShareBean() {
                    return new GoodsLiveShareBean((int) shareLive.getProductClsId(), shareLive.getLiveLessonName(), false, "学习中心日历");
                }

                @Override
                public void showShare(Activity context, CompositeSubscription mCompositeSubscription,
                                      View shareContainer,
                                      GoodsLiveShareBean liveShareBean) {
                    // Skips sharing when the container or the bean is null.
                    if (shareContainer != null && liveShareBean != null) {
                        GoodsLiveShareHelper shareDialog = new GoodsLiveShareHelper(context, context.getApplicationContext(),
                                shareContainer, SCLiveCalendarActivity.this.mCompositeSubscription, liveShareBean);
                        shareDialog.requestShareBitmap();
                    }
                }
            });
        } else {
            subscribeDialog.setSubscribeBean(subscribeBean);
        }
        subscribeDialog.onSubscribeClick();
    }

    /**
     * Parses with the given pattern. On failure it logs and returns the current time, so callers
     * quietly fall back to now.
     */
    private Date parseDate(String time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date();
        try {
            date = dateFormat.parse(time);
        } catch (Exception e) {
            Logger.warn(this, "change time fail");
        }
        return date;
    }

    /**
     * Formats with the default locale and time zone.
     */
    private String formatDateWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Reads the year from the title text that onMonthChange sets, expecting the yyyy年MM月 pattern.
     * Empty text gives calendarView's current year, and text that fails to parse falls back to
     * parseDate's current time.
     */
    private int getSelectedYear() {
        String selectedDay = yearMonthView.getText().toString();
        String fillSelectedDay = "";
        int syear = 0;
        if (TextUtils.isEmpty(selectedDay)) {
            syear = calendarView.getCurYear();
        } else {
            fillSelectedDay = formatDateWithPattern(parseDate(selectedDay, "yyyy年MM月"), "yyyy");
            try {
                syear = Integer.parseInt(fillSelectedDay);
            } catch (Exception e) {
                Logger.warn(this, "parseInt year fail");
                syear = calendarView.getCurYear();
            }

        }
        return syear;
    }

    /**
     * Reads the month from the MM part of the title in the same way, so a title whose month part
     * is 03 yields 3.
     */
    private int getSelectedMonth() {
        String selectedDay = yearMonthView.getText().toString();
        String fillSelectedDay = "";
        int smonth = 0;
        if (TextUtils.isEmpty(selectedDay)) {
            smonth = calendarView.getCurYear();
        } else {
            fillSelectedDay = formatDateWithPattern(parseDate(selectedDay, "yyyy年MM月"), "MM");
            try {
                smonth = Integer.parseInt(fillSelectedDay);
            } catch (Exception e) {
                Logger.warn(this, "parseInt moth fail");
                smonth = calendarView.getCurYear();
            }

        }
        return smonth;
    }

    /**
     * Returns the list of the first group whose key equals date, or null so the caller starts a
     * new group. Groups with an empty key never match.
     */
    private List<LiveCalendarRes.UserLiveLessonListDTO> findDateGroup(
            List<Pair<String, List<LiveCalendarRes.UserLiveLessonListDTO>>> grouped,
            String date) {
        for (Pair<String, List<LiveCalendarRes.UserLiveLessonListDTO>> item : grouped) {
            if (!TextUtils.isEmpty(item.first) && item.first.equals(date)) {
                return item.second;
            }
        }
        return null;
    }

    /**
     * The all-types entry (id 0) becomes null, so the presenter gets no type value; ids 1 and 2
     * pass through unchanged.
     */
    private Integer getSelectedTypeId() {
        return selectedTypeId == 0 ? null : selectedTypeId;
    }

    /**
     * The guide keys include the user id, so each account sees each guide once.
     */
    private String calendarGuideKey() {
        return "sc_live_calender" + AccountHelper.getUserId();
    }

    private String listGuideKey() {
        return "sc_live_list_model" + AccountHelper.getUserId();
    }

}
