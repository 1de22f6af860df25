/*
 * Builds the study-center home screen: a drawer with filter controls, a pull-to-refresh list of
 * the user's purchased courses, and header buttons for messages, the live calendar, downloads and
 * class records. Requests go to a StudyCenterHomePresenter, which is created in initViews with a
 * disk cache and attached to this fragment as its HomeContract.HomeView; results come back through
 * the view methods implemented below, and each rebuilds the adapter rows from the adapter's goods
 * list. The filterType, filterSubject and filterStatus fields are shared by every request path, so
 * the drawer, refresh, load-more and event handlers all query with the same filter. EventBus
 * messages and lifecycle callbacks (onResume, login and logout) start the reloads, and onDestroy
 * detaches the presenter and closes the cache.
 */
package com.zaltenex.newclass.studycenter.home;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.entity.RecentLive;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.velrono.data.server.sc.entity.BrandBean;
import com.velrono.data.server.sc.entity.OutDayGoods;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.study.response.LiveCalendarTipRes;
import com.velrono.data.server.study.response.TrainingCampRec;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.zaltenex.newclass.appinfo.AppInfoUtil;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.cspro.activity.CSProNewStudyReportActivity;
import com.zaltenex.newclass.download.AlreadyDownloadActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.paysuccess.OrderCommonDialog;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.examservice.NewExamServiceActivity;
import com.zaltenex.newclass.studycenter.filterview.CombinedQueryView;
import com.zaltenex.newclass.studycenter.filterview.FilterDataFactory;
import com.zaltenex.newclass.studycenter.filterview.FilterGroup;
import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.zaltenex.newclass.studycenter.home.errorholder.ActionItem;
import com.zaltenex.newclass.studycenter.home.errorholder.BannerItem;
import com.zaltenex.newclass.studycenter.home.errorholder.CountItem;
import com.zaltenex.newclass.studycenter.home.errorholder.EmptyItem;
import com.zaltenex.newclass.studycenter.home.errorholder.HomeData;
import com.zaltenex.newclass.studycenter.home.errorholder.LoadingItem;
import com.zaltenex.newclass.studycenter.home.errorholder.PairItem;
import com.zaltenex.newclass.studycenter.home.errorholder.RecentLiveItem;
import com.zaltenex.newclass.studycenter.home.errorholder.UserGoodsClickItem;
import com.zaltenex.newclass.studycenter.home.errorholder.UserGoodsItem;
import com.zaltenex.newclass.studycenter.home.errorholder.UserGoodsSubItem;
import com.zaltenex.newclass.studycenter.home.goods.HomeContract;
import com.zaltenex.newclass.studycenter.home.goods.StudyCenterHomePresenter;
import com.zaltenex.newclass.studycenter.home.guide.GuideHelper;
import com.zaltenex.newclass.studycenter.home.holder.GoodsHolder;
import com.zaltenex.newclass.studycenter.home.holder.GoodsItemHolder;
import com.zaltenex.newclass.studycenter.home.holder.RecentLiveHolder;
import com.zaltenex.newclass.studycenter.home.widget.AnswerActionPopup;
import com.zaltenex.newclass.studycenter.home.widget.PopupTipsRecyclerView;
import com.zaltenex.newclass.studycenter.live.SCLiveCalendarActivity;
import com.zaltenex.newclass.studycenter.record.ClassRecordActivity;
import com.zaltenex.newclass.studycenter.studyreport.SCNewReportActivity;
import com.zaltenex.newclass.ui.home.Refreshable;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.StudyCenterTopBtnView;
import com.zaltenex.newclass.widget.SwipeCallback;
import com.zaltenex.newclass.widget.categorybehavior.FooterBehavior;
import com.zaltenex.newclass.widget.swipe.SwipeItemTouchHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.expand.ExpandCollapseController;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.HackyLinearLayoutManager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o.v.a.a.b.c;

import rx.subscriptions.CompositeSubscription;

/**
 * 学习中心
 */
public class StudyCenterFragment extends AppBaseFragment implements
        Refreshable, View.OnClickListener, HomeContract.HomeView {

    private DrawerLayout drawerLayout;
    private AppBarLayout appBarLayout;
    private ViewGroup headerContainer;
    protected StudyCenterTopBtnView topBtnView;
    protected View studyCenterLabel;
    private PopupTipsRecyclerView tipsRecyclerView;
    private CombinedQueryView queryView;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeContract.HomePresenter presenter;
    private StudyCenterAdapter adapter;
    private View courseHeaderTitle;
    private TextView statusText;
    /**
     * Current filter sent with every goods request; isDefaultFilter treats subject 0, status 1 and
     * type 0 as the unfiltered "studying" view, and updateStatusText maps status 2 and 3 to the
     * expired and hidden labels.
     */
    private int filterSubject = 0;
    private int filterStatus = 1;
    private int filterType = 0;
    /**
     * Copied from HomeData.getPageIndex in showBanner; showPopupTips shows the stick guide only
     * when this is 2 and the hide guide only when it is 3, and resetFilterParams puts it back to
     * -1.
     */
    private int sourceType = -1;
    private View videoGuideView;
    /**
     * Opened in initViews and passed to the presenter; it is closed in onDestroy and also before a
     * replacement is created, so only one cache is open per fragment.
     */
    private SimpleDiskLruCache diskCache;
    /**
     * 是否显示最最近的一门课程 icon
     */
    private boolean shortcutShown = false;
    boolean adapterCleared = false;
    protected View faqLayout;
    private View faqView;
    private TextView messageCountText;
    protected View moreButton;
    private View morePointView;
    /**
     * Set by showLiveTip and cleared once the calendar is opened from the more menu; it drives the
     * red dot on the more button and the isRed value sent to the stats call.
     */
    private boolean calendarTipShown = false;
    /**
     * Set once requestCourseList has sent a logged-in request, so onResume only triggers the first
     * load and later resumes do not reload.
     */
    private boolean dataRequested = false;
    /**
     * True between onResume and onPause; showPopupTips and showExpiringGoods check it so guides
     * and countdowns only start while the page is in the foreground.
     */
    private boolean resumed = false;
    /**
     * Set and cleared by ON_SENSORS_POP_SHOW and ON_SENSORS_POP_CLOSE events; while true,
     * showPopupTips shows no guide.
     */
    private boolean sensorsPopShowing = false;
    /**
     * Compared in onItemClick against the tapped position; a tap on a different row while a row is
     * swiped open only closes the swipe.
     */
    private int swipedPosition = -1;
    /**
     * 标识一下 item 是否有滑开
     */
    private boolean swipeOpened = false;
    private SwipeItemTouchHelper itemTouchHelper;
    private FooterBehavior footerBehavior;
    private TitleBar titleBar;
    private View behaviorHeaderLayout;
    private LoadingDataStatusView loadingStatusView;
    private ArrayList<SCGoodsProductCategory> categoryList;
    /**
     * Filter values saved by enterFilterMode so the title bar's back button can restore the filter
     * that was active before the hidden-course view.
     */
    private int savedSubject, savedType, savedStatus;

    /**
     * Row actions for each course card; the method names do not match their actions, so go by each
     * body: onShareClick sticks a course, onDeleteClick unsticks it, onDetailClick hides it and
     * onStudyClick restores a hidden one.
     */
    private GoodsHolder.GoodsActionListener goodsActionListener = new GoodsHolder.GoodsActionListener() {

        /**
         * 恢复已隐藏的课程
         * @param dbUserGoods 具体商品的信息
         */
        @Override
        public void onStudyClick(DBUserGoods dbUserGoods) {
            StatAgent.onEvent(getContext(), "MyLearning_unhideCommodityCard");
            // When c.e returns false, only the toast is shown, and neither the dialog nor the
            // presenter call runs.
            if (!c.e(getContext())) {
                ToastUtil.showMessage(getContext(), "请检查当前网络状态！");
            } else {
                // The dialog cannot be cancelled, so the swiped row is closed only through one of
                // the two buttons; both buttons close it before anything else runs.
                CommonDialog dialog = new CommonDialog.Builder(getActivity())
                        .setTitle(com.lorlanex.android.studycenter.R.string.tips)
                        .setMessage((CharSequence) "是否恢复该课程")
                        .setLeftButton(com.lorlanex.android.studycenter.R.string.cancel,
                                new CommonDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(CommonDialog dialog, int which) {
                                        itemTouchHelper.closeOpenedItem();
                                    }
                                })
                        .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                itemTouchHelper.closeOpenedItem();
                                // Restoring is sent to the presenter only after the confirm button
                                // is pressed; onGoodsRestored later rebuilds the list.
                                refreshLayout.t(true);
                                presenter.restoreGoods(dbUserGoods);
                            }
                        }).setCancelable(false).create();
                dialog.show();

            }
        }

        /**
         * 签署协议
         * @param item 每个课程商品
         */
        @Override
        public void onRenewClick(DBUserGoods item) {
            // An invalid course is refused before the expiry check, so an invalid and expired
            // course gets the toast rather than the expired dialog.
            if (!item.isGoodsVaild()) {
                ToastUtil.showMessage(getContext(), "无效未签署协议课程，不可以操作~");
                return;
            }
            if (item.isGoodsOutOfDate()) {
                showExpiredDialog(item);
                return;
            }
            // The last argument is always 0 here, and the ids come from the getSafe accessors on
            // the row's goods.
            RouteNavigator.startUnSignProtocol(getActivity(),
                    item.getGoodsId(),
                    item.getSafeBuyOrderId(),
                    item.getSafeBuyType(),
                    item.getSafeSecondCategoryId(),
                    0);
        }

        /**
         * 置顶操作
         * @param item 每个课程商品
         */
        @Override
        public void onShareClick(DBUserGoods item) {
            if (!c.e(getContext())) {
                ToastUtil.showMessage(getContext(), "请检查当前网络状态！");
            } else {
                // A course that is already stuck (getSafeIsGoodsUp above 0) is not sent again, but
                // the swiped row is still closed.
                if (item.getSafeIsGoodsUp() <= 0) {
                    StatAgent.onEvent(getContext(), "MyLearning_stickCommodityCard");
                    presenter.stickGoods(item);
                }
                itemTouchHelper.closeOpenedItem();
            }
        }

        /**
         * 取消置顶操作
         * @param item 每个课程商品
         */
        @Override
        public void onDeleteClick(DBUserGoods item) {
            if (!c.e(getContext())) {
                ToastUtil.showMessage(getContext(), "请检查当前网络状态！");
            } else {
                // Only stuck courses are unstuck; unlike the stick path, this branch does not
                // close the open swipe row itself, and showRetry later rebuilds the whole list.
                if (item.getSafeIsGoodsUp() > 0) {
                    StatAgent.onEvent(getContext(), "MyLearning_unstickCommodityCard");
                    presenter.unstickGoods(item);
                }
            }
        }

        /**
         * 隐藏课程
         * @param item 每个课程商品
         */
        @Override
        public void onDetailClick(DBUserGoods item) {
            StatAgent.onEvent(getContext(), "MyLearning_hideCommodityCard");
            if (!c.e(getContext())) {
                ToastUtil.showMessage(getContext(), "请检查当前网络状态！");
            } else {
                // The swipe row is closed before the presenter is asked to hide the course;
                // showTabCount then rebuilds the list and shows the hide-success dialog.
                itemTouchHelper.closeOpenedItem();
                refreshLayout.t(true);
                presenter.hideGoods(item);
            }
        }

        @Override
        public void onItemClick(View view, DBUserGoods item, int position) {
            // Marks this course's new-lesson tip as seen in PrefStore, then redraws every row so
            // the holder can drop the tip.
            if (item != null) {
                PrefStore.getInstance().markTrue(GoodsItemHolder.newLessonTipKey(item.getGoodsId()));
                adapter.notifyDataSetChanged();
            }
            // A first tap only closes an open swipe: either it hit a different row from
            // swipedPosition, or this row is still translated sideways; navigation needs a second
            // tap.
            if (swipedPosition != position && swipeOpened) {
                swipeOpened = false;
                refreshLayout.t(true);
                itemTouchHelper.closeOpenedItem();
                return;
            }
            if (Math.abs(view.getTranslationX()) > 0 && swipeOpened) {
                swipeOpened = false;
                refreshLayout.t(true);
                itemTouchHelper.closeOpenedItem();
                return;
            }
            StatAgent.onEvent(getContext(), "MyLearning_clickCommodityCard");
            // Courses with an unsigned agreement are handled first: a valid, unexpired course
            // opens the sign dialog, an invalid one toasts and stops, and an expired valid one
            // only toasts.
            if (item.isNeedSign()) {
                if (!item.isGoodsOutOfDate() && item.isGoodsVaild()) {
                    signGoods(item);
                } else if (!item.isGoodsVaild()) {
                    ToastUtil.showMessage(getContext(), "无效未签署协议课程，不可以操作~");
                    return;
                } else if (item.isGoodsOutOfDate()) {
                    ToastUtil.showMessage(getContext(), "商品有协议未签署！");
                }
            } else {
                // isCsPro1 courses open the CSPro home after an expiry check; all other courses
                // open a detail page, chosen by schedule type.
                if (item.isCsPro1()) {
                    if (item.isGoodsOutOfDate()) {
                        showExpiredDialog(item);
                        return;
                    }
                    // Brand name and both image URLs are stored in AppInfoUtil before the CSPro
                    // screen starts, and they are cleared when the course has no brand, so the
                    // previous course's brand is not carried over.
                    BrandBean brandBean = item.getBrandBean();
                    if (brandBean != null) {
                        AppInfoUtil.INSTANCE.saveBrandName(getActivity(), brandBean.getName());
                        AppInfoUtil.INSTANCE.saveBrandMonoImgUrl(getActivity(), brandBean.getMonoImgUrl());
                        AppInfoUtil.INSTANCE.saveBrandColorImgUrl(getActivity(), brandBean.getColorImgUrl());
                    } else {
                        AppInfoUtil.INSTANCE.clearBrandInfo(getActivity());
                    }
                    Log.v("3699启动", "  getTaskId:-> " + getActivity().getTaskId()
                            + "  getPackageName:-> " + getActivity().getPackageName());
                    CSProNewHomeActivity.Companion.start(getActivity(),
                            item.getGoodsId(),
                            item.getGoodsName(),
                            item.getSecondCategory(),
                            item.getSafeEndTime(),
                            item.getSafeBuyOrderId(),
                            item.getSafeBuyType(),
                            item.getSafeGoodsType(),
                            item.getSecondCategoryName(),
                            item.getSafeScheduleType());
                } else {
                    // 进入课程详情页
                    if (item.isGoodsOutOfDate()) {
                        showExpiredDialog(item);
                        return;
                    }
                    // A schedule type of 2 goes to the course-schedule detail page; every other
                    // value uses the standard goods detail page.
                    if(item.getSafeScheduleType() == 2){
                        CourseScheduleStudyGoodsDetailActivity.start(getActivity(),item);
                    }else{
                        StudyGoodsDetailActivity.launchWithGoods(getActivity(), item);
                    }

                }
            }
        }

        @Override
        public void onMoreClick() {
            // Only redraws the rows; the adapter data is not rebuilt.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * 打开负责筛选条件的侧滑栏
     */
    private View.OnClickListener openDrawerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.openDrawer(queryView);
        }
    };

    /**
     * 日历点击
     */
    private View.OnClickListener calendarClickListener = view -> {
        // Logged-out users are sent to login first, and the calendar opens only after they are
        // logged in.
        if (!AccountHelper.isLoggedIn()) {
            RouterNavigator.startLogin(getActivity());
            return;
        }
        SCLiveCalendarActivity.start(getActivity());
    };

    private View.OnClickListener collapseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The collapse row carries its PairItem in the view tag; first is the first inserted
            // child row and second is the collapse row itself, so the removal range is read from
            // the two positions.
            Object object = v.getTag();
            if (object instanceof PairItem) {
                PairItem collapse = (PairItem) v.getTag();
                int startPos = adapter.getChildAdapterPosition(collapse.getFirst());
                int endPos = adapter.getChildAdapterPosition(collapse.getSecond());

                // The end is passed as endPos + 1 so the range reaches the collapse row; for
                // example, children at 6 to 8 with the collapse row at 9 give removeRangeData(6,
                // 10), and the parent stays at 5.
                adapter.removeRangeData(startPos, endPos + 1);
                adapter.notifyDataSetChanged();

                // 设置上一个点击项的状态
                ListItem item = adapter.getItem(startPos - 1);
                // The row just above the removed range should be the parent card; its expand state
                // is set back to 0, and any other row type is only logged with the positions for
                // diagnosis.
                if (item instanceof UserGoodsClickItem) {
                    UserGoodsItem click = (UserGoodsClickItem) item;
                    if (click.getGoods() != null) {
                        click.getGoods().setIsExpandState(0);
                    }
                } else {
                    Logger.error("error", "展开收起失败： " +
                            collapse.getFirst() + " / " + collapse.getSecond() + " / " + item);
                    Logger.error("error", "展开收起失败： " +
                            startPos + " / " + endPos + " / " + adapter.getLiveList().size());

                }
            } else {
                Logger.error((Object) "error", "展开收起失败： object is no instanceof " +
                        "StudyCenterCollapseModel: " + object);
            }
        }
    };


    private View.OnClickListener expandClickListener = (view) -> {
        // The tag must be a UserGoodsClickItem, or the cast throws; a course with no sub list, or
        // whose row is no longer in the adapter, is ignored.
        UserGoodsItem item = (UserGoodsClickItem) view.getTag();
        if (item.getGoods().getSubList() == null || item.getGoods().getSubList().size() <= 0) {
            return;
        }
        List<DBUserGoods> subList = item.getGoods().getSubList();

        int position = adapter.getChildAdapterPosition(item);
        if (position < 0) {
            return;
        }

        // 插入数据
        for (int i = 0; i < subList.size(); i++) {
            // Child rows are inserted directly after the parent in sub-list order, each sharing
            // goodsActionListener so swipe actions work on them too.
            DBUserGoods good = subList.get(i);
            UserGoodsItem subItem = new UserGoodsSubItem();
            subItem.setGoods(good);
            subItem.setExtra(goodsActionListener);
            adapter.addData(position + i + 1, subItem);
        }
        // 添加收起项
        PairItem collapseItem = new PairItem();
        // With the parent at 5 and three children, the children fill 6 to 8, first points to the
        // row at 6, second points to the pair item itself, and that item is added at 5 + 3 + 1 =
        // 9.
        collapseItem.setFirst(adapter.getItem(position + 1));
        collapseItem.setSecond(collapseItem);
        collapseItem.setClickListener(collapseClickListener);
        adapter.addData(position + subList.size() + 1, collapseItem);
        // Expand state 1 marks the parent as open; the collapse handler resets it to 0.
        item.getGoods().setIsExpandState(1);


        adapter.notifyDataSetChanged();
    };

    /**
     * 公开课直播展开收起处理控制
     */
    private ExpandCollapseController expandCollapseController = new ExpandCollapseController<RecentLiveItem>() {
        @Override
        protected AbstractMultiRecycleViewAdapter getAdapter() {
            return adapter;
        }

        // Everything after the first two live entries becomes an expandable item; subList(2, size)
        // requires at least two entries in the live list, and only the last built item starts as
        // selected.
        @Override
        protected List<RecentLiveItem> getExpandItems() {
            //超出两个，就折叠
            List<RecentLive> recentLiveList = adapter.getLiveList()
                    .subList(2, adapter.getLiveList().size());

            List<RecentLiveItem> recentLiveItems = new ArrayList<>();
            for (int i = 0; i < recentLiveList.size(); i++) {
                RecentLive recentLive = recentLiveList.get(i);
                RecentLiveItem recentLiveItem = new RecentLiveItem();
                if (i == recentLiveList.size() - 1) {
                    recentLiveItem.setSelected(true);
                } else {
                    recentLiveItem.setSelected(false);
                }
                recentLiveItem.setRecentLive(recentLive);
                recentLiveItem.setLiveStatus(liveSelectListener);
                recentLiveItems.add(recentLiveItem);
            }
            return recentLiveItems;
        }

        @Override
        protected void onCollapseItems(int position) {
            // After collapsing, the row just above the given position is marked selected, and
            // after expanding it is marked unselected; getItem's result is cast to RecentLiveItem,
            // so that row must be a live row.
            super.onCollapseItems(position);
            RecentLiveItem liveItem = (RecentLiveItem) adapter.getItem(position - 1);
            if (liveItem != null) {
                liveItem.setSelected(true);
            }
        }

        @Override
        protected void onExpandedItem(int position) {
            super.onExpandedItem(position);
            RecentLiveItem liveItem = (RecentLiveItem) adapter.getItem(position - 1);
            if (liveItem != null) {
                liveItem.setSelected(false);
            }
        }
    };

    private RecentLiveHolder.LiveSelectListener liveSelectListener = live -> {
        // Enters the live channel only inside the playback window from getPlaybackStartTime to
        // getPlaybackEndTime, inclusive; with a window of 100 to 200, a time of 150 enters, 250
        // toasts that it has ended, and 50 toasts that it has not started.
        long nowTime = System.currentTimeMillis();
        long startTime = LiveTimeUtils.getPlaybackStartTime(live.start_time);
        long endTime = LiveTimeUtils.getPlaybackEndTime(live.end_time);
        if (startTime <= nowTime && nowTime <= endTime) {
            // The stats event is sent before entering, with the page name, lesson, category and
            // teacher fields from the same RecentLive entry.
            StatAgent.onEnterLive(
                    getActivity(),
                    "学习中心",
                    live.getBelongSeatNum(),
                    live.getLiveLessonId(),
                    live.getLiveLessonName(),
                    0,
                    live.secondCategoryName,
                    live.secondCategoryId,
                    live.categoryName,
                    live.teacherId,
                    live.teacherName,
                    null,
                    null,
                    null,
                    null,
                    live.id + "",
                    live.cname);
            LiveEntrance.enterChannel(getActivity(), live.topid,
                    live.sid, live.lastLessonId,
                    live.cname, live.id, live.getLiveLessonId(),
                    live.secondCategoryId, live.secondCategoryName,
                    live.getLiveLessonName(),
                    live.goodsId, live.productId);
        } else if (nowTime > endTime) {
            ToastUtil.showMessage(getActivity(), "直播已结束");
        } else {
            ToastUtil.showMessage(getActivity(), "直播尚未开始");
        }
    };

    /**
     * Shared by the top button view and the more popup; the callback names do not match their
     * actions: onVisibilityChanged opens the live calendar, onRetry plays the help video,
     * onDismiss opens downloads and onClickMore opens class records.
     */
    private HomeListener homeListener = new HomeListener() {
        @Override
        public void onVisibilityChanged(boolean hasNewTip) {
            // hasNewTip is reported as 1 or 0; opening the calendar hides the more-button dot and
            // clears calendarTipShown so later reports send 0.
            StatAgent.onButtonClick(getContext(), "学习中心", "直播日历", getExamIntentionName(),
                    hasNewTip ? 1 : 0);
            SCLiveCalendarActivity.start(getActivity());
            morePointView.setVisibility(View.GONE);
            calendarTipShown = false;
        }

        @Override
        public void onRetry() {
            RouterNavigator.openTrialVideoPlay(getActivity(),
                    "https://media.example/videos/study_help.mp4",
                    "学习帮助");
        }

        @Override
        public void onDismiss() {
            StatAgent.onButtonClick(getContext(), "学习中心", "离线下载", getExamIntentionName(), 0);
            AlreadyDownloadActivity.start(getActivity(), "学习中心首页");
        }

        @Override
        public void onClickMore() {
            StatAgent.onButtonClick(getContext(), "学习中心", "听课记录", getExamIntentionName(), 0);
            ClassRecordActivity.Companion.start(getActivity());
        }
    };

    /**
     * True only for type 0, subject 0 and status 1, the values resetFilterParams restores; it
     * decides whether an empty list shows EmptyItem or CountItem and whether the filter header row
     * is added.
     */
    private boolean isDefaultFilter() {
        return this.filterType == 0 && this.filterSubject == 0 && this.filterStatus == 1;
    }

    private void showPopupTips() {
        // Guides need the page resumed, no sensors popup showing, and at least one course; the
        // stick guide needs sourceType 2, the hide guide sourceType 3, and only the hide guide is
        // marked as shown here.
        if (resumed && !sensorsPopShowing && adapter.getGoods().size() > 0) {
            if (!PrefStore.getInstance().isShowCourseSetTopGuide() && sourceType == 2) {
                GuideHelper.showCourseUpGuide(getActivity(), recyclerView, adapter);
            }

            if (!PrefStore.getInstance().isShowCourseHideGuide() && sourceType == 3) {
                GuideHelper.showCourseHideGuide(getActivity(), recyclerView, adapter, itemTouchHelper);
                PrefStore.getInstance().markShowCourseHideGuide();
            }
        }
    }

    /**
     * 刷新列表数据，包括header部分
     */
    private void refreshAdapter() {
        Logger.info("55555555", " refreshAdapter : " + adapter.getGoods().size());
        // Rebuilds every row from the stored goods and banner; the banner row is added first so
        // course rows follow it.
        adapter.clearData();
        adapterCleared = false;

        // 添加 Banner
        if (adapter.getBannerData() != null) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.setBanner(adapter.getBannerData());
            adapter.addData(bannerItem);
        }
        initAdapterCourseData();
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新课程相关的列表数据
     */
    private void refreshCourseAdapter() {
        Logger.info("55555555", " refreshAdapterCourseData : " + adapter.getGoods().size());
        // Same as refreshAdapter but without re-adding the banner row, so after a stick, hide or
        // restore the list holds only course rows.
        adapter.clearData();
        initAdapterCourseData();
        adapter.notifyDataSetChanged();
    }

    /**
     * 用当前选中的筛选条件重新请求课程列表
     */
    private void requestWithCurrentFilter() {
        // Shows the progress view and requests page 0 with the current filter, then updates the
        // status label to match the new filterStatus.
        loadingStatusView.showLoadingProgressBarView();
        presenter.requestGoodsList(filterType, filterSubject,
                filterStatus, 0);
        updateStatusText();
    }

    private void reloadCourseList() {
        // Reloads with type 1 and without the full-screen loading view, the same call the
        // pull-to-refresh handler makes.
        requestCourseList(1, false);
    }

    /**
     * Restores the default filter checked by isDefaultFilter and clears sourceType so no guide
     * shows until the next home data arrives.
     */
    private void resetFilterParams() {
        filterSubject = 0;
        filterStatus = 1;
        filterType = 0;
        sourceType = -1;
    }

    private void enterFilterMode() {
        // The current filter is saved before switching to status 3, the hidden courses; the title
        // bar's back button restores the headers and reapplies the saved filter.
        savedSubject = filterSubject;
        savedType = filterType;
        savedStatus = filterStatus;
        behaviorHeaderLayout.setVisibility(View.GONE);
        courseHeaderTitle.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setOnLeftClickListener((view1, titleBar1) -> {
            behaviorHeaderLayout.setVisibility(View.VISIBLE);
            courseHeaderTitle.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
            applyFilter(savedType, savedSubject, savedStatus);
        });
        applyFilter(0, 0, 3);
    }

    /**
     * Writes the three filter fields before requestWithCurrentFilter reads them, so the request
     * and the status label use the same values.
     */
    private void applyFilter(int type, int subject, int status) {
        filterType = type;
        filterSubject = subject;
        filterStatus = status;
        requestWithCurrentFilter();
    }


    /**
     * Replaces all rows with one LoadingItem, hides the course header and top buttons, and scrolls
     * to the top; refresh, reset and login-loss paths all end here.
     */
    private void showLoggedOutState() {
        adapter.clearData();
        adapterCleared = false;
        LoadingItem loadingItem = new LoadingItem();
        adapter.addData(loadingItem);
        adapter.notifyDataSetChanged();
        courseHeaderTitle.setVisibility(View.INVISIBLE);
        topBtnView.setVisibility(View.GONE);
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.t(false);
        refreshLayout.o(false);
        refreshLayout.d(true);
    }

    /**
     * Status 3 shows hidden, 2 shows expired, and any other value, including the default 1, shows
     * studying.
     */
    private void updateStatusText() {
        if (filterStatus == 3) {
            statusText.setText("已隐藏");
        } else if (filterStatus == 2) {
            statusText.setText("已过期");
        } else {
            statusText.setText("正在学");
        }
    }

    /**
     * Status bar colour events are posted only when the header's visibility actually changes, so
     * repeated calls with the same value post nothing.
     */
    private void setHeaderVisible(boolean visible) {
        if (behaviorHeaderLayout != null) {
            if (visible) {
                if (behaviorHeaderLayout.getVisibility() != View.VISIBLE) {
                    behaviorHeaderLayout.setVisibility(View.VISIBLE);
                    notifyStatusBarColor();
                }
            } else {
                if (behaviorHeaderLayout.getVisibility() != View.GONE) {
                    behaviorHeaderLayout.setVisibility(View.GONE);
                    notifyStatusBarColor();
                }
            }
        }
    }

    /**
     * Each course becomes a clickable card row with the shared action and expand listeners; after
     * adding them, the presenter is asked for extras for the same list.
     */
    private void addGoodsItems(List<DBUserGoods> goodsList) {
        for (int i = 0; i < goodsList.size(); i++) {
            DBUserGoods goodsData = goodsList.get(i);
            UserGoodsClickItem userGoodsItem = new UserGoodsClickItem();
            userGoodsItem.setGoods(goodsData);
            userGoodsItem.setExtra(goodsActionListener);
            userGoodsItem.setClickListener(expandClickListener);
            userGoodsItem.setPosition(2);
            adapter.addData(userGoodsItem);
        }
        presenter.requestGoodsExtras(goodsList);
    }

    public static StudyCenterFragment newInstance() {
        return new StudyCenterFragment();
    }

    /**
     * The filter entry row is added only on the unfiltered view and only when courses exist, so a
     * filtered or empty result never gets it.
     */
    private void addFilterHeader() {
        if (this.isDefaultFilter() && adapter.getGoods() != null && adapter.getGoods().size() > 0) {
            ActionItem actionItem = new ActionItem();
            actionItem.setClickListener(view -> {
                drawerLayout.openDrawer(queryView);
            });
            adapter.addData(actionItem);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestContinueLesson() {
        presenter.requestLastVideoLog();
    }


    /**
     * 当前考试意向的名称，获取失败时返回空串
     */
    private String getExamIntentionName() {
        // Returns the empty string when the examination id is not a number or the lookup throws,
        // so stats calls still receive a value.
        String section = "";
        try {
            int examIntentionId = Integer.parseInt(ServiceLocator.getAppService().getExaminationId(getActivity()));
            section = ServiceLocator.getAppService().getCategoryName(examIntentionId);
        } catch (Exception e) {
            Logger.error(this, "get Exam Intention fail");
            e.printStackTrace();
        }
        return section;
    }

    /**
     * Shows the first-run guide only for logged-in users, and marks it shown before displaying it
     * so a failure inside showGuide does not repeat it.
     */
    private void showGuideIfNeeded() {
        if (!AccountHelper.isLoggedIn()) {
            return;
        }
        if (!PrefStore.getInstance().isScHomeGuide()) {
            PrefStore.getInstance().markScHomeGuide();
            showGuide();
        }
    }

    private void cancelPendingRequests() {
        presenter.cancelRequests();
    }

    /**
     * 根据课程数据初始化列表
     */
    private void initAdapterCourseData() {
        Logger.info("55555555", " initAdapterCourseData : " + adapter.getGoods().size());
        // With courses, shows the header and top buttons and appends card rows; with none, shows
        // EmptyItem on the default filter or a CountItem built from filterStatus otherwise.
        if (adapter.getGoods().size() > 0) {
            courseHeaderTitle.setVisibility(View.VISIBLE);

            showCourseHeader();
            addGoodsItems(adapter.getGoods());

        } else {
            if (isDefaultFilter()) {
                EmptyItem emptyItem = new EmptyItem();
                adapter.addData(emptyItem);
            } else {
                CountItem countItem = new CountItem(filterStatus);
                adapter.addData(countItem);
            }
        }
    }

    private void initFaqViews() {
        //初始化子控件
        bindFaqViews();
    }

    /**
     * 课程 Header 中相关View
     */
    private void bindFaqViews() {
        faqLayout = behaviorHeaderLayout.findViewById(R.id.faq_layout);
        faqView = behaviorHeaderLayout.findViewById(R.id.toolbar_header_faq_view);
        messageCountText = (TextView) behaviorHeaderLayout.findViewById(R.id.tv_topbar_message_count);
        moreButton = behaviorHeaderLayout.findViewById(R.id.toolbar_header_more);
        morePointView = behaviorHeaderLayout.findViewById(R.id.toolbar_header_more_point_view);

        // The tips list is given a FooterBehavior with a 5dp bottom offset; initViews removes that
        // behavior once the tips list's item-remove listener fires.
        footerBehavior = new FooterBehavior();
        footerBehavior.setBottomOffset(DensityUtils.dp2px(getContext(), 5f));
        ((CoordinatorLayout.LayoutParams) tipsRecyclerView.getLayoutParams()).setBehavior(footerBehavior);

        faqView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // The more button starts hidden; nothing else in this class makes it visible again.
        moreButton.setVisibility(View.GONE);
    }

    /**
     * Despite its name, the flag only switches the calendar new-tip marker on the top buttons.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (topBtnView != null) {
            topBtnView.setCalendarNewTip(refreshing);
        }
    }

    /**
     * Replaces the stored goods with a fresh list and rebuilds the course rows; the banner row is
     * not re-added here.
     */
    @Override
    public void showUserGoods(List<DBUserGoods> goodsList) {
        Logger.info("55555555", " onRefreshCourseListData : " + goodsList.size());
        refreshLayout.t(true);
        refreshLayout.o(true);
        refreshLayout.d(false);
        refreshLayout.c();
        loadingStatusView.hide();
        refreshLayout.setVisibility(View.VISIBLE);
        // Goods are cleared before replaceGoods so rows built in initAdapterCourseData come only
        // from the new list.
        adapter.clearGoods();
        adapter.clearData();
        adapterCleared = false;
        adapter.replaceGoods(goodsList);

        initAdapterCourseData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoCourseData() {
        // Clears stored goods and rebuilds, so the list falls back to EmptyItem or CountItem
        // depending on the filter.
        Logger.info("55555555", " onNoCourseData : " + adapter.getGoods().size());
        loadingStatusView.hide();
        refreshLayout.c();
        refreshLayout.o(false);
        refreshLayout.d(true);
        adapter.clearGoods();
        refreshCourseAdapter();
    }

    /**
     * Hands the presenter the adapter's live goods list, the same list that backs the card rows.
     */
    @Override
    public List<DBUserGoods> getUserGoods() {
        return adapter.getGoods();
    }

    @Override
    protected String title() {
        return "学习中心";
    }

    public void hideMessageCount() {
        if (null == messageCountText) {
            return;
        }
        messageCountText.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetwork() {
        ToastUtil.showMessage(getActivity(), "服务获取失败，请稍后重试");
    }

    /**
     * Sends isWhite true when the header is visible and false otherwise; nothing is posted before
     * the header exists or after the fragment leaves its activity.
     */
    public void notifyStatusBarColor() {
        if (null == behaviorHeaderLayout) {
            return;
        }
        if (null == getActivity()) {
            return;
        }
        EventData msg = EventData.of(EventType.HOME_CHANGED_STATUS_BAR_COLOR);
        if (behaviorHeaderLayout.getVisibility() == View.VISIBLE) {
            msg.put("isWhite", true);
        } else {
            msg.put("isWhite", false);
        }
        de.greenrobot.event.EventBus.getDefault().post(msg);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public ViewGroup getHeaderContainer() {
        return headerContainer;
    }

    /**
     * Shows the error view in the loading status view, which retries with requestCourseList(0,
     * true) when tapped.
     */
    @Override
    public void showLearnTip() {
        loadingStatusView.showErrorView();
        refreshLayout.c();

    }

    public CompositeSubscription getCompositeSubscription() {
        return this.mCompositeSubscription;
    }

    /**
     * The throwable is logged and the error view shown; the list itself is left as it was.
     */
    @Override
    public void onError(Throwable error) {
        Logger.logException("", error);
        refreshLayout.c();
        loadingStatusView.showErrorView();
    }

    @Override
    public void hideLoadingView() {
        LoadingDialogUtils.dismiss();
    }

    @Override
    public void showLoadingView() {
        LoadingDialogUtils.show(getActivity());
    }

    /**
     * 初始化页面控件,最后加载UI数据
     */
    protected void initViews() {
        // All views are looked up from the inflated drawer layout, so this must run after
        // drawerLayout is set in onCreateView.
        appBarLayout = (AppBarLayout) drawerLayout.findViewById(R.id.main_appbar);
        headerContainer = (ViewGroup) drawerLayout.findViewById(R.id.rl_header_layout);
        studyCenterLabel = drawerLayout.findViewById(R.id.tv_studycenter_label);
        // fitStatusBar is only called on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.fitStatusBar(getActivity(), appBarLayout);
        }

        tipsRecyclerView = (PopupTipsRecyclerView) drawerLayout.findViewById(R.id.tips_recycler_view);
        // When the tips list reports an item removed, its footer behavior is dropped and the list
        // hidden.
        tipsRecyclerView.setOnItemRemoveListener(() -> {
            ((CoordinatorLayout.LayoutParams) tipsRecyclerView.getLayoutParams()).setBehavior(null);
            if (tipsRecyclerView != null) {
                tipsRecyclerView.setVisibility(View.GONE);
            }
        });

        statusText = (TextView) drawerLayout.findViewById(R.id.text_title);
        titleBar = (TitleBar) drawerLayout.findViewById(R.id.title_bar);
        courseHeaderTitle = drawerLayout.findViewById(R.id.course_header_title);

        View topFilterTextView = drawerLayout.findViewById(R.id.top_text_option);
        topFilterTextView.setOnClickListener(openDrawerListener);
        videoGuideView = drawerLayout.findViewById(R.id.view_video_guide);
        videoGuideView.setOnClickListener(this);

        behaviorHeaderLayout = drawerLayout.findViewById(R.id.study_item_havior_header_layout);
        queryView = (CombinedQueryView) drawerLayout.findViewById(R.id.combined_query_view);
        // Default filter groups are shown until showBanner replaces them with groups built from
        // the user's second categories.
        queryView.setGroupData(FilterDataFactory.createDefaultFilterGroups());
        queryView.addStatusBarPadding();
        queryView.setOnEventListener(new CombinedQueryView.OnQueryEventListener() {
            @Override
            public void onConfirm(List<FilterGroup> list) {
                drawerLayout.closeDrawer(queryView);
                // An empty confirm only closes the drawer; otherwise group 1 sets the type, 2 the
                // subject and 3 the status, each from the group's first item, which must exist.
                if (list != null && list.size() > 0) {
                    for (FilterGroup group : list) {
                        if (group.getId() == 1) {
                            filterType = group.getItems().get(0).getValue();
                        } else if (group.getId() == 2) {
                            filterSubject = group.getItems().get(0).getValue();
                        } else if (group.getId() == 3) {
                            filterStatus = group.getItems().get(0).getValue();
                        }
                    }
                    requestWithCurrentFilter();
                }
            }

            @Override
            public void onReset() {

            }
        });

        refreshLayout = (SmartRefreshLayout) drawerLayout.findViewById(com.zaltenex.newclass.mall.R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) drawerLayout.findViewById(com.zaltenex.newclass.mall.R.id.recycler_view);

        // Both handlers check the network first; a forwards to loadMoreGoods with the current
        // filter, and b reloads with requestCourseList(1, false).
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.e() {
            @Override
            public void a(@NonNull com.scwang.smartrefresh.layout.b.j refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    StudyCenterFragment.this.refreshLayout.f();
                } else {
                    presenter.loadMoreGoods(filterType, filterSubject, filterStatus);
                }
            }

            @Override
            public void b(@NonNull com.scwang.smartrefresh.layout.b.j refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    StudyCenterFragment.this.refreshLayout.c();
                } else {
                    requestCourseList(1, false);
                }
            }
        });
        initFaqViews();

        // onCreateView can run again for the same fragment, so any earlier presenter is detached
        // and any earlier cache closed before new ones are made.
        if (presenter != null) {
            presenter.onDetach();
        }
        if (diskCache != null) {
            diskCache.close();
        }
        diskCache = SimpleDiskLruCache.createDefault(getContext());
        presenter = new StudyCenterHomePresenter(diskCache);
        presenter.onAttach(this);

        // The adapter is created after the presenter, and every list helper in this class relies
        // on it being set.
        adapter = new StudyCenterAdapter(getActivity());
        recyclerView.setLayoutManager(new HackyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        topBtnView = (StudyCenterTopBtnView) drawerLayout.findViewById(R.id.studycenter_top_btn_view);
        // Restores the calendar tip marker on a recreated top view from calendarTipShown.
        topBtnView.setCalendarNewTip(calendarTipShown);
        topBtnView.setToolBarMoreClickListener(homeListener);

        loadingStatusView = (LoadingDataStatusView) drawerLayout.findViewById(R.id.status_view);
        // Tapping the status view reloads with the full-screen loading view.
        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCourseList(0, true);
            }
        });

        initItemTouch();
    }

    public void onFaqReadCountChange() {
        if (presenter != null) {
            presenter.requestMessageCount();
        }
    }

    /**
     * Attaches swipe handling to the list; itemTouchHelper is used by the row actions to close an
     * open swipe.
     */
    public void initItemTouch() {
        SwipeCallback callback = new SwipeCallback();
        itemTouchHelper = new SwipeItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onClick(View v) {
        // The messages click reports 1 as isRed when the unread count badge is visible.
        int viewId = v.getId();
        if (viewId == R.id.toolbar_header_faq_view) {
            // 点击消息
            StatAgent.onEvent(getContext(), "My_clickMessage");
            int isRed = messageCountText.getVisibility() == View.VISIBLE ? 1 : 0;
            StatAgent.onButtonClick(getContext(), "学习中心", "消息", getExamIntentionName(), isRed);
            RouteNavigator.startMessageCenter(getActivity());
        } else if (viewId == R.id.view_video_guide) {
            RouteNavigator.startUseGuideVideo(getActivity());
        } else if (viewId == R.id.toolbar_header_more) {
            showMoreMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // this instance is already registered.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the drawer becomes this fragment's root
        // view.
        drawerLayout = (DrawerLayout) inflater.inflate(R.layout.sc_fragment_study_center, null);
        initViews();
        return drawerLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, stops event delivery and closes the disk cache; all three were
        // set up in onCreate or initViews.
        presenter.onDetach();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        diskCache.close();
    }

    /**
     * EventBus delivers EventData to onEvent on the posting thread, so the handlers here may run
     * off the main thread.
     */
    public void onEvent(EventData msg) {
        Logger.info(this, "receive msg info " + msg.key.toString());
        switch (msg.key) {
            // Login resets the presenter and filter and reloads; logout shows the logged-out
            // placeholder.
            case ON_LOGIN:
                setInteractive(false);
                break;
            case ON_LOGOT:
                showLoggedOutState();
                break;
            case ON_FAQ_READ_COUNT_CHANGE:
                onFaqReadCountChange();
                break;
            case ON_FINISH_SING_PROTOCOL: // 签署协议成功
                reloadCourseList();
                break;
            case ON_PAY_SUCCESS:
            case ON_INTEGRATION_EXCHANGE_GOODS_SUCCESS: // 订单支付成功/积分兑换成功
                requestCourseList(0, false);
                break;
            // Clearing shortcutShown lets the next showLastVideoLog update the continue-learning
            // tip and shortcut again.
            case ON_REFRESH_CONTINUE_LESSON:
                shortcutShown = false;
                requestContinueLesson();
                break;
            case ON_SENSORS_POP_SHOW:
                sensorsPopShowing = true;
                break;
            case ON_SENSORS_POP_CLOSE:
                sensorsPopShowing = false;
                break;
            // Reports a wake only when both sleepUserPushId and source are non-empty strings; any
            // other value is ignored.
            case STUDY_CENTER_WAKE:
                Object pushId = msg.get("sleepUserPushId");
                Object source = msg.get("source");
                if (pushId instanceof String && source instanceof String) {
                    String userPushId = (String) pushId;
                    String sourceStr = (String) source;
                    if (!TextUtils.isEmpty(userPushId) && !TextUtils.isEmpty(sourceStr)) {
                        presenter.reportWake(userPushId, sourceStr);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread; login success resets and reloads, while a password change or
     * logout shows the logged-out placeholder.
     */
    public void onEventMainThread(NamedValueHolder event) {
        if ("account_login_success".equals(event.getKey())) {
            Log.i("Cncf", "onEvent: new login success!");
            setInteractive(false);
        } else if ("account_change_password_success".equals(event.getKey()) || "account_logout".equals(event.getKey())) {
            showLoggedOutState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("55555555", " onResume : " + dataRequested);
        // Loads data only the first time the page resumes; later reloads come from refresh, login
        // or event paths.
        if (!dataRequested) {
            requestCourseList(0, true);
        }
        resumed = true;
        // resumed is set before showPopupTips runs, because that method checks it.
        showPopupTips();
        tipsRecyclerView.startCountdown();
        showGuideIfNeeded();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The popup receives calendarTipShown so it can mark the calendar entry, and homeListener
     * handles its item clicks.
     */
    protected void showMoreMenu() {
        int isRed = calendarTipShown ? 1 : 0;
        StatAgent.onButtonClick(getContext(), "学习中心", "更多", getExamIntentionName(), isRed);
        AnswerActionPopup answerActionPopup = new AnswerActionPopup(getActivity(), calendarTipShown);
        answerActionPopup.setListener(homeListener);
        answerActionPopup.show(moreButton);
    }

    /**
     * Appends one page of courses to both the stored goods and the rows; a null or empty page only
     * redraws.
     */
    @Override
    public void showGoodsList(List<DBUserGoods> list) {
        refreshLayout.f();

        // 追加商品数据
        if (list != null && list.size() > 0) {
            adapter.addGoods(list);
        }

        // 修改商品页面布局
        if (list != null && list.size() > 0) {
            addGoodsItems(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 首次进入时显示引导图
     */
    protected void showGuide() {
        // The guide has three pages; the first two advance on tap, the third completes, and any
        // other page index returns null; exceptions are logged and not rethrown.
        try {
            if (getActivity() == null) {
                return;
            }
            GuideManager.showGuide(getActivity(), getActivity().getWindow().getDecorView(), (pager, page) -> {
                if (page == 0) {   //第一页
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.sc_home_guide_1, null);
                    ImageView ivGuide = (ImageView) view.findViewById(R.id.iv_guide);
                    GuideImageUtils.setGuideImage(getActivity(), ivGuide, BitmapFactory.decodeResource(getResources(), R.drawable.sc_home_guide_1));
                    ivGuide.setOnClickListener(v -> pager.next());
                    return view;
                }
                if (page == 1) { //第二页
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.sc_home_guide_2, null);
                    ImageView ivGuide = (ImageView) view.findViewById(R.id.iv_guide);
                    GuideImageUtils.setGuideImage(getActivity(), ivGuide, BitmapFactory.decodeResource(getResources(), R.drawable.sc_home_guide_2));
                    ivGuide.setOnClickListener(v -> pager.next());
                    return view;
                }
                if (page == 2) { //第三页
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.sc_home_guide_3, null);
                    ImageView ivGuide = (ImageView) view.findViewById(R.id.iv_guide);
                    GuideImageUtils.setGuideImage(getActivity(), ivGuide, BitmapFactory.decodeResource(getResources(), R.drawable.sc_home_guide_3));
                    ivGuide.setOnClickListener(v -> pager.onComplete());
                    return view;
                }
                return null;
            });
        } catch (Exception e) {
            Logger.logError(this, " CSProHomeFragment showGuide ", e);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showMessage(getContext(), text);
    }

    protected void showCourseHeader() {
        topBtnView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // Skips the reload when the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }
        requestCourseList(0, true);
    }

    /**
     * Besides the calls on refreshLayout, adds the filter header row when addFilterHeader's
     * conditions hold.
     */
    @Override
    public void showEmptyState() {
        refreshLayout.c();
        refreshLayout.o(false);
        refreshLayout.d(true);
        addFilterHeader();
    }

    /**
     * Despite the name, the progress value is ignored; it toasts a stick success, clears
     * swipeOpened and rebuilds the course rows.
     */
    @Override
    public void showProgress(int progress) {
        ToastUtil.showSuccessMessage(getContext(), "置顶成功");
        swipeOpened = false;
        refreshCourseAdapter();
    }

    @Override
    public void showExpiringGoods(List<OutDayGoods> goods) {
        // The list is shown only for a non-empty result, but the timestamp is saved either way, so
        // showBanner asks again only on a later day.
        if (goods != null && goods.size() > 0) {
            tipsRecyclerView.showOutDayGoods(goods);
            tipsRecyclerView.setVisibility(View.VISIBLE);
            if (resumed) {
                tipsRecyclerView.startCountdown();
            }
        }
        PrefStore.getInstance().setStudyCenterOutDayGoodsTime(System.currentTimeMillis());
    }

    @Override
    public void showNotice(String notice) {
        ToastUtil.showMessage(getContext(), notice);
    }

    /**
     * The shouldReset argument is ignored; presenter state and filters are always reset before a
     * full reload.
     */
    @Override
    public void setInteractive(boolean shouldReset) {
        if (presenter != null) {
            presenter.resetState();
        }
        resetFilterParams();
        requestCourseList(0, true);
    }

    /**
     * Shows the count as plain text; there is no upper cap, so 120 is shown as "120".
     */
    public void showMessageCount(int count) {
        if (null == messageCountText) {
            return;
        }
        messageCountText.setVisibility(View.VISIBLE);
        messageCountText.setText(String.valueOf(count));

    }

    /**
     * Reports a hide success: rebuilds the course rows and shows a dialog pointing to the hidden
     * courses at the bottom of the page.
     */
    @Override
    public void showTabCount(int count) {
        swipeOpened = false;
        refreshCourseAdapter();
        OrderCommonDialog dialog = new OrderCommonDialog(getActivity(),
                "课程隐藏成功", "已隐藏的课程可在点击页面底部查看",
                null);
        dialog.show();
    }

    @Override
    public void reset() {
        // Hides the header and tips list before showing the logged-out placeholder, then hides the
        // loading status view that showLoggedOutState leaves.
        courseHeaderTitle.setVisibility(View.GONE);
        if (tipsRecyclerView != null) {
            tipsRecyclerView.setVisibility(View.GONE);
        }
        showLoggedOutState();
        loadingStatusView.setVisibility(View.GONE);
    }

    @Override
    public void showJumpTitle(String title) {
        ToastUtil.showMessage(getContext(), title);
    }

    /**
     * The timestamp is not used; every row is redrawn so holders can refresh their countdown text.
     */
    @Override
    public void showCountdown(long timestamp) {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * For a logged-in user, the pending requests are cancelled before new ones are sent;
     * needLoadingRefresh swaps the list for the full-screen progress view.
     */
    private void requestCourseList(int type, boolean needLoadingRefresh) {
        // 已登录显示课程
        if (AccountHelper.isLoggedIn()) {
            if (needLoadingRefresh) {
                refreshLayout.setVisibility(View.GONE);
                loadingStatusView.showLoadingProgressBarView();
                videoGuideView.setVisibility(View.GONE);
            }
            cancelPendingRequests();
            // The examination id is parsed here without a try, unlike getExamIntentionName, so it
            // must be numeric or this call throws.
            presenter.requestHomeData(filterType, filterSubject, filterStatus, type,
                    Integer.parseInt(ServiceLocator.getAppService().getExaminationId(getContext())));
            presenter.requestLiveCalendarTip();
            dataRequested = true;
        } else {
            loadingStatusView.hide();
            showLoggedOutState();
        }
    }

    /**
     * Builds the mini program page path, for example planId 42 gives
     * pages/myTraining/myTraining?planId=42.
     */
    private String buildTrainingUrl(int planId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("pages/myTraining/myTraining?");
        buffer.append("planId=" + planId);
        return buffer.toString();
    }

    /**
     * 课程过期弹框
     */
    private void showExpiredDialog(DBUserGoods item) {
        // The left button opens the course service page; the right one asks the presenter for
        // report categories, choosing the CSPro request for isStudyPro or isCsPro1 courses.
        new CommonDialog.Builder(getActivity())
                .setTitle("课程已过期")
                .setLeftButton("查看课程服务", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        StatAgent.onEvent(getActivity().getApplicationContext(), "CourseList_clickCommodityService");
                        if (item == null) {
                            return;
                        }
                        NewExamServiceActivity.start(getActivity(), item.getGoodsId(),
                                item.getSafeBuyOrderId(),
                                item.getSafeBuyType(),
                                item.getSafeSecondCategoryId(),
                                item.isGoodsOutOfDate());
                    }
                }).setRightButton("查看学习报告", new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog, int which) {
                if (item == null) {
                    return;
                }
                if (item.isStudyPro() || item.isCsPro1()) {
                    presenter.requestCSProCategories(item);
                } else {
                    presenter.requestProductCategories(item);
                }
            }
        }).setCancelable(true).create()
                .show();
    }

    /**
     * Passes the given id to requestWechatSale; showTrainingCamp also calls this with its
     * timestamp.
     */
    @Override
    public void onLiveTimeout(long sourceId) {
        presenter.requestWechatSale(sourceId);
    }

    /**
     * The result code is not checked; the rows are always rebuilt.
     */
    @Override
    public void onGoodsRestored(int result) {
        swipeOpened = false;
        refreshCourseAdapter();
    }

    /**
     * Reports an unstick success and rebuilds the course rows, ignoring the result value.
     */
    @Override
    public void showRetry(int result) {
        ToastUtil.showSuccessMessage(getContext(), "取消置顶成功");
        swipeOpened = false;
        refreshCourseAdapter();
    }

    /**
     * Cancel has no listener, so it only closes the dialog; the confirm button opens the training
     * page in the mini program.
     */
    private void showTrainingDialog(TrainingCampRec.TrainingBean data) {
        new CommonDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage((CharSequence) "进入微信小程序开始学习")
                .setLeftButton("取消", null).setRightButton("立即学习", new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog, int which) {
                openTraining(data);
            }
        }).setCancelable(true).create().show();
    }

    @Override
    public void showTip(String message) {
        ToastUtil.showMessage(getContext(), message);
    }

    @Override
    public void showLastVideoLog(ShowLastUserGoodsVideoLogBean showLastUserGoodsVideoLog) {
        // Nothing happens once the fragment is detached, or after a tip and shortcut were already
        // shown until ON_REFRESH_CONTINUE_LESSON clears shortcutShown.
        if (!isAdded()) {    // 生命周期结束时不用弹出最近课程 Dialog；
            return;
        }
        if (shortcutShown) {
            return;
        }
        // With no last video, the tips list is hidden and the go_on_play dynamic shortcut removed;
        // ShortcutManager exists only from Android 7.1, hence the version checks.
        if (showLastUserGoodsVideoLog == null) {
            tipsRecyclerView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && getContext() != null) {
                getContext().getSystemService(ShortcutManager.class).removeDynamicShortcuts(Arrays.asList("go_on_play"));
            }
        } else {
            tipsRecyclerView.setVisibility(View.VISIBLE);
            tipsRecyclerView.addContinueLearn(showLastUserGoodsVideoLog);

            // Marked shown before the shortcut is built, so the tip is added only once even on
            // devices too old for shortcuts.
            shortcutShown = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // The shortcut launches a back stack of two intents; the last one is the one the
                // user sees.
                Intent[] intents =
                        {
                                new Intent("hqwx.intent.action.home.View"),
                                new Intent("com.zaltenex.newclass.action.GOONPlAY")
                        };
                if (getContext() != null) {
                    getContext().getSystemService(ShortcutManager.class)
                            .setDynamicShortcuts(Arrays.asList(new ShortcutInfo.Builder(getContext(), "go_on_play")
                                    .setShortLabel("继续观看课程")
                                    .setLongLabel("继续观看课程")
                                    .setIcon(Icon.createWithResource(getContext(), R.mipmap.ic_shortcut_go_on_play))
                                    .setIntents(intents)
                                    .build()));
                }
            }
        }
    }

    /**
     * Needs a non-empty category list and a course; the first category is reported to stats and
     * the full list is copied into an ArrayList for the report screen.
     */
    @Override
    public void showProCategories(List<CSProCategoryRes.CSProCategory> data, DBUserGoods item) {
        if (data != null && data.size() > 0) {
            if (item == null) {
                return;
            }
            StatAgent.onOpenStudyReport(getActivity(), true,
                    item.getGoodsId(),
                    item.getGoodsName(),
                    item.getSecondCategory(),
                    item.getSecondCategoryName(),
                    data.get(0).getCategoryId(),
                    data.get(0).getName(),
                    false,
                    false,
                    "学习中心列表");
            ArrayList<CSProCategoryRes.CSProCategory> reports = new ArrayList<>(data);
            CSProNewStudyReportActivity.start(getActivity(), 0, item.getGoodsId(),
                    item.getGoodsName(), reports,
                    item.getSecondCategory(),
                    item.getSecondCategoryName(),
                    true,
                    item.getEndTime());
        } else {
            ToastUtil.showMessage(getContext(), "获取科目信息失败，请重试");
        }
    }

    @Override
    public void showBanner(HomeData data) {
        refreshLayout.t(true);
        refreshLayout.o(true);
        refreshLayout.d(false);
        refreshLayout.c();
        loadingStatusView.hide();
        refreshLayout.setVisibility(View.VISIBLE);
        // Everything is cleared, then goods are stored only when the header has some; the filter
        // drawer is rebuilt from second categories when any are present.
        adapter.clearAll();

        if (data.getHeader().getGoods() != null && data.getHeader().getGoods().size() > 0) {
            adapter.replaceGoods(data.getHeader().getGoods());
            if (data.getSecondCategories() != null && data.getSecondCategories().size() > 0) {
                queryView.setGroupData(FilterDataFactory.createCategoryFilterGroups(data.getSecondCategories()));
            }
            // The popup guides run 2000 ms after the data arrives, and showPopupTips checks again
            // whether the page is resumed.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟 2 秒再展示提示
                    showPopupTips();
                }
            }, 2000);
        }
        // sourceType and the banner are stored before refreshAdapter, which reads the banner when
        // rebuilding the rows.
        sourceType = data.getPageIndex();
        adapter.setBannerData(data.getBanner());
        refreshAdapter();

        // 没有更多数据时关闭加载更多
        if (data.getHeader().isLoaded() || data.getHeader().getGoods() == null
                || !presenter.hasMore()) {
            // Load more is ended when the header is marked loaded, has no goods list, or the
            // presenter reports no more pages.
            showEmptyState();
        }

        /**
         * 请求最近学习进入课程进行播放
         */
        if (!shortcutShown) {
            // The continue-learning request and the daily expiring-goods check run only while no
            // shortcut has been shown; the expiring check runs at most once per calendar day.
            requestContinueLesson();

            if (!DateUtils2.isSameDay(PrefStore.getInstance().getStudyCenterOutDayGoodsTime(), System.currentTimeMillis())) {
                presenter.requestOutDayGoods();
            }
        }

        // The message count is requested on every home data load, whatever the goods result.
        presenter.requestMessageCount();
    }

    /**
     * 签署协议
     *
     * @param dbUserGoods 具体课程商品的信息
     */
    void signGoods(DBUserGoods dbUserGoods) {
        // Passes the getSafe ids to the sign dialog; when all three of goods, order and buy type
        // are 0, the dialog opens the general agreement list.
        showSignDialog(dbUserGoods.getGoodsId(),
                dbUserGoods.getSafeBuyOrderId(),
                dbUserGoods.getSafeBuyType(),
                dbUserGoods.getSafeSecondCategoryId());
    }

    private void showSignDialog(final int goodsId, final long orderId, final int buyType,
                                final int categoryId) {
        CommonDialog dialog = new CommonDialog.Builder(getActivity())
                .setTitle(com.lorlanex.android.studycenter.R.string.tips)
                .setMessage((CharSequence) getResources()
                        .getString(com.lorlanex.android.studycenter.R.string.course_sign_string))
                .setLeftButton(com.lorlanex.android.studycenter.R.string.cancel, null)
                .setRightButton(com.lorlanex.android.studycenter.R.string.sign_dialog_right_text_notice, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        // With goodsId 0, orderId 0 and buyType 0 there is no single agreement to
                        // open, so the agreement list is shown; any non-zero value opens that
                        // course's unsigned agreement.
                        if (goodsId == 0 && orderId == 0 && buyType == 0) {
                            RouteNavigator.startMyProtocol(getActivity());
                        } else {
                            RouteNavigator.startUnSignProtocol(getActivity(),
                                    goodsId,
                                    orderId,
                                    buyType,
                                    categoryId,
                                    0);
                        }
                    }
                }).setCancelable(false).create();
        dialog.show();
    }

    @Override
    public void showWechatSale(WechatSaleRes wechatSale, long orderId) {
        // Nothing opens when the response has no data; otherwise the title and name are replaced
        // with the course-entry failure text, the description is cleared and the head-master flag
        // set before opening.
        WechatSaleBean saleBean = wechatSale.getData();
        if (saleBean != null) {
            saleBean.setTitle("进入课程失败，请添加助教\n进行咨询");
            saleBean.setName("进入课程失败，请添加助教\n进行咨询");
            saleBean.setDescription("");
            saleBean.setHeadMaster(true);
            RouterNavigator.openWechatSaleWithOrder(getActivity(), saleBean.getJsonString(), "课程中心",
                    orderId);
        }
    }

    @Override
    public void showTrainingCamp(TrainingCampRec trainingCampRec, long timeStamp) {
        // A status of "2" offers the training dialog; any other status falls back to the sale
        // contact flow through onLiveTimeout.
        if (trainingCampRec.getData().getStatus().equals("2")) {
            showTrainingDialog(trainingCampRec.getData());
        } else {
            onLiveTimeout(timeStamp);
        }
    }

    private void openTraining(TrainingCampRec.TrainingBean item) {
        // The app id and user name come from the app service, and the path from buildTrainingUrl
        // with the training id.
        MiniProgramLauncher.launch(getActivity(), ServiceLocator.getAppService().getMiniProgramAppId(
                getActivity()), ServiceLocator.getAppService().getMiniProgramUserName(getActivity()),
                buildTrainingUrl(item.getId()));
    }

    /**
     * 有直播没上课的通知
     */
    @Override
    public void showLiveTip(LiveCalendarTipRes res) {
        // Only sets the flag and shows the dot; the response content is not read.
        calendarTipShown = true;
        morePointView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategories(List<SCGoodsProductCategory> data, DBUserGoods item) {
        if (data != null && data.size() > 0) {
            if (item == null) {
                return;
            }
            // Each product category is copied into a CSPro category, with its name as both alias
            // and name and its id cast to int; the first category opens the report.
            categoryList = (ArrayList<SCGoodsProductCategory>) data;
            ArrayList<CSProCategoryRes.CSProCategory> datas = new ArrayList<CSProCategoryRes.CSProCategory>();
            for (SCGoodsProductCategory category: data) {
                CSProCategoryRes.CSProCategory categoryItem = new CSProCategoryRes.CSProCategory();
                categoryItem.setCategoryAlias(category.categoryName);
                categoryItem.setCategoryName(category.categoryName);
                categoryItem.setCategoryId((int) category.category);
                datas.add(categoryItem);
            }
            StatAgent.onOpenReportFromTool(getActivity(), false,
                    item.getGoodsId(),
                    item.getGoodsName(),
                    item.getSecondCategory(),
                    item.getSecondCategoryName(),
                    data.get(0).category,
                    data.get(0).categoryName,
                    false,
                    "学习中心列表",
                    "学习工具",
                    "学习报告");
            SCNewReportActivity.Companion.startReport(getActivity(), 0,
                    (long) item.getGoodsId(),
                    item.getGoodsName(),
                    (int) data.get(0).category,
                    item.getSecondCategory(),
                    item.getSecondCategoryName(),
                    datas,
                    item.getBuyOrderId(),
                    (int) item.getBuyOrderType(),
                    item.getEndTime());
        } else {
            ToastUtil.showMessage(getContext(), "获取科目信息失败，请重试");
        }
    }

    /**
     * Loading visibility requests are ignored here; the loading dialog is driven by
     * showLoadingView and hideLoadingView.
     */
    @Override
    public void setLoadingVisible(boolean b) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
