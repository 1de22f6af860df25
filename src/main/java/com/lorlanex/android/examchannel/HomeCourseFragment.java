/*
 * Shows one exam category's home feed as a two-column staggered RecyclerView inside a
 * pull-to-refresh layout, hosted by a parent fragment that may implement CourseHost and
 * HeaderVisibilityListener. onCreate reads the category id and builds a HomeTabPresenter once per
 * instance. onCreateView wires the list, adapter, scroll and exposure tracking, registers with the
 * greenrobot EventBus, attaches the presenters and starts the first load; onDestroyView
 * unregisters, detaches and clears the handler. Results come back through onDataLoaded,
 * onDataFailure and onBannerLoaded, and sale requests through onSaleBeanLoaded and
 * onSaleBeanError.
 */
package com.lorlanex.android.examchannel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.examchannel.base.EcBaseFragment;
import com.lorlanex.android.examchannel.exposure.ExposureManager;
import com.lorlanex.android.examchannel.exposure.RecyclerViewExposureStat;
import com.lorlanex.android.examchannel.live.LiveCardListener;
import com.lorlanex.android.examchannel.mall.ConfigManager;
import com.lorlanex.android.examchannel.mall.GiftCouponList;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.examchannel.widget.ItemOffsetDecoration;
import com.lorlanex.android.examchannel.widget.OffsetStaggeredGridLayoutManager;
import com.lorlanex.android.livechannel.HeaderVisibilityListener;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.stat.StatEvent;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomSmartRefreshLayout;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener;
import com.lorlanex.android.wechatsale.util.SaleHelper;
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenter;
import com.lorlanex.android.wechatsale.presenter.WechatSaleView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.yy.android.educommon.log.Logger;
import app.onekeylogin.OneKeyLoginService;
import app.onekeylogin.OneKeyLoginLoader;

import java.util.List;

public class HomeCourseFragment extends EcBaseFragment implements HomeCourseContract.ContractView, ScreenAutoTracker, WechatSaleView {


    private static final String TAG = "HomeCourseFragment";

    /**
     * Written by newInstance and read back in onCreate.
     */
    protected static final String ARG_SECOND_CATEGORY_ID = "arg_second_category_id";
    /**
     * Filters incoming EventBus events and goes into every load and sale request; set from the
     * arguments or from setSecondCategoryId.
     */
    private int secondCategoryId;

    /**
     * Attached in onCreateView and detached in onDestroyView, so it only delivers results while a
     * view exists.
     */
    private HomeTabPresenter<HomeCourseContract.ContractView> presenter;
    /**
     * Stays null until the first onCreateView, which is why the add-click handler checks it.
     */
    private WechatSalePresenter saleHelper;

    protected RecyclerView recyclerView;
    protected CustomSmartRefreshLayout refreshLayout;
    private OffsetStaggeredGridLayoutManager layoutManager;

    private HomeCourseAdapterV2 adapter;
    /**
     * Holds the last non-zero scroll direction: 1 when scrolling up (dy < 0), 2 when scrolling
     * down (dy > 0).
     */
    private int scrollDirection;
    /**
     * Created in onCreate and shared with the adapter; all of its pending messages are dropped in
     * onDestroyView.
     */
    private Handler handler;

    /**
     * Counts exposures only between start in onResume and stop in onPause.
     */
    private RecyclerViewExposureStat exposureTracker;
    /**
     * Last isReachedTarget value sent to the parent header, so the header is only toggled when
     * that value flips.
     */
    private boolean lastReversedState;
    /**
     * Latest banner from the presenter; passed to the parent only when it arrives while resumed,
     * otherwise it is only readable through getBanner.
     */
    private NewBannerBean banner;
    private ScrollCallback scrollListener;
    private LiveSubscribeHelper subscribeHelper;
    /**
     * Set in onAttach only when the parent fragment implements CourseHost; while null,
     * dispatchBanner does nothing.
     */
    private CourseHost parentCallback;

    private final int typeTitle = 1;
    private final int typeGrid = 2;

    /**
     * Acts only while this page is the category selected in the parent. When handleSarryProduct is
     * true, it first collapses the parent's app bar and calls setSelectedTab(-1). It then jumps to
     * the first goods card, mall trail, placeholder or recommended-goods section. Any exception is
     * logged and swallowed.
     */
    private void scrollToExcellentCourse(boolean handleSarryProduct) {

        try {

            if (isParentSelected()){

                if (adapter == null || adapter.getSectionGroups() == null || recyclerView == null){
                    return;
                }

                if (handleSarryProduct ){
                    if (getParentFragment() instanceof CourseHost) {
                        ((CourseHost) getParentFragment()).setAppBarExpanded(false);
                        ((CourseHost) getParentFragment()).setSelectedTab(-1);
                    }
                }

                // 找到第一个目标模块并滑动到该位置
                int targetPosition = -1;
                // Each section pair carries its section type in first. For example, if sections 0
                // and 1 are other types and section 2 is a mall trail, the loop stops with
                // targetPosition 2.
                List<? extends Pair<Integer, ?>> sections = adapter.getSectionGroups();
                for (int i = 0; i < sections.size(); i++) {
                    Pair<Integer, ?> section = sections.get(i);
                    if (section.first == HomeCourseModel.SECTION_TYPE_GOODS_CARD
                            || section.first == HomeCourseModel.SECTION_TYPE_MALL_TRAIL
                            || section.first == HomeCourseModel.SECTION_TYPE_PLACEHOLDER
                            || section.first == HomeCourseModel.SECTION_TYPE_RECOMMEND_GOODS) {
                        targetPosition = i;
                        break;
                    }

                }
                if (targetPosition > -1) {
                    // Turns the section index into the adapter position of that section's first
                    // item.
                    final int position = adapter.getPositionForSection(targetPosition);
                    // A target already at position 0 is at the top, so no jump is posted.
                    if (position > 0) {
                        // The jump runs 300 ms after onDataLoaded has handed the sections to the
                        // adapter, and the layout manager type is checked again at that moment.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager){
                                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                }

                            }
                        }, 300);
                    }
                }

            }
        }catch (Exception e){
            Logger.error(this," HomeCourseFragment handleScrollToExcellentCourse ",e);
        }
    }

    /**
     * The refresh flag becomes the presenter's silence argument; page type and source come from
     * the overridable getPageType and getPageSource.
     */
    private void loadData(boolean isRefresh) {
        presenter.loadSale(ServiceLocator.getAccountService().getUserToken(), secondCategoryId, isRefresh, getPageType(), getPageSource());
    }

    /**
     * Storing the id in the arguments lets it survive fragment recreation, since onCreate reads it
     * back from there.
     */
    public static HomeCourseFragment newInstance(int secondCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECOND_CATEGORY_ID, secondCategoryId);
        HomeCourseFragment fragment = new HomeCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isAdapterReady() {
        return adapter != null && adapter.isDataReady();
    }

    /**
     * True only when the parent is a CourseHost, its page is selected, and its selected category
     * equals this fragment's category.
     */
    private boolean isParentSelected() {
        return getParentFragment() != null
                && getParentFragment() instanceof CourseHost
                && ((CourseHost) getParentFragment()).isPageSelected()
                && ((CourseHost) getParentFragment()).getSelectedCategoryId() == secondCategoryId;
    }

    private void dispatchBanner() {
        if (banner != null && parentCallback != null) {
            parentCallback.setBanner(banner);
        }
    }

    /**
     * Only stops the refresh and load-more indicators; the adapter keeps showing its current
     * sections.
     */
    @Override
    public void onDataFailure(Throwable e) {
        Logger.error(this, "onGetDiscoverModelFailure!", e);
        finishRefresh();
        finishLoadMore();
    }

    public NewBannerBean getBanner() {
        return banner;
    }

    /**
     * Same flag that hides the parent header in onScrolled; layoutManager exists only after
     * onCreateView.
     */
    public boolean isLayoutReversed() {
        return layoutManager.isReachedTarget();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Builds the data model, not a presenter: a HomeTabModelImplV3 over the server, service and
     * course APIs, a default disk cache and the category id. Subclasses can override it to supply
     * another model.
     */
    protected HomeTabModel createPresenter(int categoryId) {
        return new HomeTabModelImplV3(DataApiFactory.getInstance().getServerApi(),
                SimpleDiskLruCache.createDefault(getContext()), DataApiFactory.getInstance().getServiceApi(), DataApiFactory.getInstance().getCourseServiceApi(),
                categoryId);
    }

    /**
     * Clears lastReversedState along with the jump, so the next onScrolled compares against the
     * top-of-list state.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            lastReversedState = false;
        }
    }

    /**
     * Reloads at once with the refresh flag false; presenter exists only after onCreate, so this
     * must not be called earlier.
     */
    public void setSecondCategoryId(int categoryId) {
        this.secondCategoryId = categoryId;
        loadData(false);
    }

    protected void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.f();
        }
    }

    /**
     * The parent fragment is already known at attach time, so the CourseHost reference is taken
     * here, before any view exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment target = getParentFragment();
        if (target instanceof CourseHost) {
            parentCallback = ((CourseHost) target);
        }
    }

    /**
     * The presenter and handler are made here rather than in onCreateView, so they are kept across
     * view recreation for the same fragment instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            secondCategoryId = bundle.getInt(ARG_SECOND_CATEGORY_ID);
        }
        presenter = new HomeTabPresenter<>(createPresenter(secondCategoryId), DataApiFactory.getInstance().getServiceApi());
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; events arrive in onEventMainThread.
        de.greenrobot.event.EventBus.getDefault().register(HomeCourseFragment.this);
        View root = inflater.inflate(R.layout.ec_fragment_discover_course, null);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.smart_refresh_layout);
        refreshLayout.e(true);
        refreshLayout.r(true);
        // Without a network connection, the refresh indicator is stopped right away instead of
        // being left running.
        refreshLayout.a((com.scwang.smartrefresh.layout.d.d) layout -> {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadData(true);
                StatAgent2.onEvent(getActivity().getApplicationContext(), "Home_Refresh");
            } else {
                ToastUtil.showSimpleMessage(getContext(), getString(R.string.network_not_available_new));
                finishRefresh();
            }
        });
        refreshLayout.o(false);
        refreshLayout.t(false);
        refreshLayout.b(true);
        recyclerView.scrollToPosition(1);
        // Two vertical spans; twice the screen height (3840 px on a 1920 px screen) is the value
        // passed as the first constructor argument.
        layoutManager = new OffsetStaggeredGridLayoutManager(DensityUtils.getScreenHeight(getActivity()) * 2,
                2, StaggeredGridLayoutManager.VERTICAL);
        // Lets the staggered grid move items between spans to close the gaps left when item
        // heights change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemOffsetDecoration());
        adapter = createAdapter(secondCategoryId, handler);
        adapter.setCallback(itemClickListener);
        // Every full notifyDataSetChanged, including the ones in onEventMainThread, resets the
        // layout manager's offset state; item-range notifications do not reach onChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                layoutManager.reset();
            }
        });
        // The result of this request arrives in onSaleBeanLoaded or onSaleBeanError.
        adapter.setSaleHelper(new WechatAddClickListener() {
            @Override
            public void onAddClick(View view, ISaleBean bean) {
                if (saleHelper != null) {
                    saleHelper.requestCourseAssist(ServiceLocator.getAccountService().getUserToken(), secondCategoryId,
                            SaleHelper.CHANNEL_TYPE_4, getPageSource(), SaleHelper.SOURCE_TYPE_2, getPageType(), getPageSource(), 0);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Idle and dragging states go to the optional ScrollCallback; settling is ignored.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrollListener != null) {
                            scrollListener.onScrollIdle(recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (scrollListener != null) {
                            scrollListener.onScrollDragging(recyclerView);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int state = 0;
                // The offset must be recomputed before isReachedTarget is read below.
                layoutManager.computeOffset();
                if (getParentFragment() != null && getParentFragment() instanceof HeaderVisibilityListener) {
                    // For example, when the target is first reached the header is hidden with
                    // setHeaderVisible(false), and it is shown again once the list scrolls back
                    // before the target.
                    if (layoutManager.isReachedTarget() != lastReversedState) {
                        ((HeaderVisibilityListener) getParentFragment()).setHeaderVisible(!layoutManager.isReachedTarget());
                        lastReversedState = layoutManager.isReachedTarget();
                    }
                }
                if (dy > 0) {
                    state = 2;
                    if (scrollListener != null) {
                        scrollListener.onScrollDown(recyclerView);
                    }
                } else if (dy < 0) {
                    state = 1;
                    if (scrollListener != null) {
                        scrollListener.onScrollUp(recyclerView);
                    }
                }
                // A scroll with dy == 0 leaves the previous direction in place.
                if (state != 0 && scrollDirection != state) {
                    scrollDirection = state;
                }
            }
        });
        exposureTracker = new RecyclerViewExposureStat(adapter, recyclerView, secondCategoryId);
        recyclerView.addOnScrollListener(exposureTracker);
        // Observing with the view lifecycle owner ends this observer when the view is destroyed,
        // so coupon updates only reach the current adapter.
        ConfigManager.getInstance().getCouponData().observe(getViewLifecycleOwner(), new Observer<GiftCouponList>() {
            @Override
            public void onChanged(GiftCouponList couponList) {
                if (adapter != null) {
                    adapter.scrollToCouponSection(couponList);
                }
            }
        });
        // The presenter is attached before loadData below, so results have a view to be delivered
        // to.
        presenter.onAttach(this);
        saleHelper = new WechatSalePresenter(DataApiFactory.getInstance().getServiceApi());
        saleHelper.onAttach(this);
        refreshLayout.setCategoryId(secondCategoryId);
        // First load of this view, not silent.
        loadData(false);
        return root;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Undoes the registrations made in onCreateView; removeCallbacksAndMessages(null) drops every
     * pending runnable, so none of them runs against the destroyed views.
     */
    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(HomeCourseFragment.this);
        presenter.onDetach();
        if (saleHelper != null) {
            saleHelper.onDetach();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Subscribe-state events apply only to this category, and the server is notified via
     * loadLive(liveId, 1) only when markSubscribed says so. Logout clears every subscription flag
     * with setAllSubscribed(0). When the subscribe-success dialog closes, the calendar reminder
     * goes through the last helper used here; if no subscription was started from this fragment,
     * nothing happens.
     */
    public void onEventMainThread(EventData data) {
        if (data.key == EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            // The event values are unboxed as int, so the sender must store them as Integer.
            int id = (int) data.get("secondCategoryId");
            int liveId = (int) data.get("liveId");
            if (id == secondCategoryId && adapter != null) {
                boolean notifyServer = adapter.markSubscribed(liveId);
                adapter.notifyDataSetChanged();
                if (notifyServer) {
                    presenter.loadLive(liveId, 1);
                }
            }
        } else if (data.key == EventType.ON_LOGOT) {
            adapter.setAllSubscribed(0);
            adapter.notifyDataSetChanged();
        } else if (data.key == EventType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE) {
            LiveSubscribeHelper helper = subscribeHelper;
            if (helper != null) {
                helper.showCalendarReminder();
            }
        }
    }

    /**
     * Notifies live items of the pause and stops exposure counting; onResume reverses both.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.notifyLiveItemChanged(recyclerView, "page_pause");
        }
        if (exposureTracker != null) {
            exposureTracker.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyLiveItemChanged(recyclerView, "page_resume");
        }
        if (exposureTracker != null) {
            exposureTracker.start();

        }
        // Tells ExposureManager which category is now visible, each time this page resumes.
        ExposureManager.getInstance().setValue(secondCategoryId);
    }

    protected void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.c();
        }
    }

    @Override
    protected String title() {
        // Also used as belongPage in subscriptions and as the page name when opening a sale
        // recommendation.
        return "考试频道页";
    }


    /**
     * A null entity only shows a toast. Otherwise the method reports the click, copies the live's
     * fields into a SubscribeBean, attaches the strategy stored for this category with type 2 if
     * there is one, and hands the bean to the subscribe helper.
     */
    private void subscribeLive(GoodsLiveDetailBean entity) {
        if (entity == null) {
            ToastUtil.showSimpleMessage(getActivity().getApplicationContext(), "当前直播详情信息为空！");
            return;
        }

        // 课程预约按钮点击 Stat统计
        StatEvent.getInstance().setType(1).report("频道页-直播预约");
        SubscribeBean bean = new SubscribeBean();
        bean.startTime = entity.startTime;
        bean.endTime = entity.endTime;
        bean.liveId = entity.id;
        bean.isSubscribe = entity.isSubscribe();
        bean.topId = entity.topId;
        bean.sid = entity.sid;
        bean.teacherId = entity.teacherId;
        bean.teacherName = entity.teacherName;
        bean.cname = entity.cname;
        bean.lastLessonId = entity.lessonId;
        bean.secondCategoryId = entity.secondCategoryId;
        // For example, an empty name with id 5 is looked up from the app service and written back
        // onto the entity too; with id 0 the name stays empty.
        if (TextUtils.isEmpty(entity.secondCategoryName) && entity.secondCategoryId > 0) {
            entity.secondCategoryName = ServiceLocator.getAppService().getCategoryName(entity.secondCategoryId);
        }
        bean.secondCategoryName = entity.secondCategoryName;
        bean.categoryId = entity.categoryId;
        bean.categoryName = entity.categoryName;
        bean.belongPage = title();
        bean.lessonName = entity.getTitle();
        bean.isFree = entity.isFree();
        bean.isSummit = entity.isSummit();
        bean.liveLessonId = entity.liveLessonId;
        bean.liveLessonName = entity.liveLessonName;
        bean.roomId = entity.classId;
        bean.seatNum = entity.getBelongSeatNum();
        bean.liveProductId = entity.liveProductId;
        bean.setGoodsId(entity.goodsId);

        StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(secondCategoryId, 2);
        if (strategyBean != null) {
            bean.setStrategyBelongExam(strategyBean.getStrategyBelongExam());
            bean.setStrategyId(strategyBean.getId());
            bean.setStrategyName(strategyBean.getName());
            bean.setStrategySortNum(strategyBean.getStrategySortNum());
        }

        // One helper is reused with each new bean, so the later dialog-close event reaches the
        // helper that made the subscription.
        if (subscribeHelper == null) {
            subscribeHelper = new LiveSubscribeHelper(getActivity(), getActivity().getApplicationContext(), bean,
                    mCompositeSubscription);
            subscribeHelper.setSource(1);
        } else {
            subscribeHelper.setSubscribeBean(bean);
        }
        subscribeHelper.onSubscribeClick();
    }

    /**
     * A null bean shows an error toast instead of navigating.
     */
    private void openSaleBean(ISaleBean data) {
        if (data != null) {
            RouterNavigator.openAddChatRecommend(getActivity(), data.getJsonString(), title());
        } else {
            ToastUtil.showSimpleMessage(getActivity(), "获取数据错误，请稍候重试");
        }
    }

    /**
     * The indicators stop when sections arrive or the model is disabled, so an enabled model with
     * no sections leaves them running. Sections are always applied. For example, a disabled model
     * with 3 sections stops the indicators, scrolls with handleSarryProduct true (collapsing the
     * parent app bar), and then calls loadCategory.
     */
    @Override
    public void onDataLoaded(HomeCourseModel data) {
        if (!data.getSections().isEmpty() || !data.isEnabled()) {
            finishRefresh();
            finishLoadMore();
        }
        adapter.setSections(data.getSections(), data.isEnabled());
        if (!data.getSections().isEmpty()) {
            scrollToExcellentCourse(!data.isEnabled());
            refreshLayout.t(true);
        }
        // lastReversedState only becomes true inside the HeaderVisibilityListener check in
        // onScrolled, so this cast meets a parent of that type.
        if (lastReversedState) {
            lastReversedState = false;
            ((HeaderVisibilityListener) getParentFragment()).setHeaderVisible(!lastReversedState);
        }
        if (!data.isEnabled()) {
            presenter.loadCategory(secondCategoryId);
        }
    }
    /**
     * A logged-in user subscribes in place to a free live and opens the detail page for a paid
     * one. A logged-out user goes to phone login when one-key login is disabled; otherwise the
     * one-key login service starts if it loads, and nothing happens if it does not.
     */
    private final LiveCardListener itemClickListener = (view, entity) -> {
        if (ServiceLocator.getAccountService().isLogin()) {
            if (entity.isFree()) {
                subscribeLive(entity);
            } else {
                RouterNavigator.openGoodsLiveDetail(view.getContext(), entity.id);
            }
        } else {
            if (CallAuthStore.isOneKeyLoginDisabled(getContext())) {
                RouterNavigator.openPhoneLoginClear(view.getContext());
            } else {
                OneKeyLoginService loginService = OneKeyLoginLoader.Companion.loadLegacyService();
                if (loginService != null) {
                    loginService.start(this.requireActivity(), ServiceLocator.getAppService().getExaminationId(requireContext()), true, true);
                }
            }
        }
    };

    /**
     * Always logged; the toast appears only for non-silent requests, showing the ApiException
     * message when there is one and a generic message otherwise.
     */
    @Override
    public void onSaleBeanError(boolean silence, Throwable ex) {
        Logger.error(this, "  onGetWechatSaleFailed ", ex);
        if (!silence) {
            if ((ex instanceof ApiException) ) {
                ToastUtil.showSimpleMessage(getActivity(), ((ApiException) ex).getMessage());
            } else {
                ToastUtil.showSimpleMessage(getActivity(), "获取失败，请稍后重试");
            }
        }
    }

    @Override
    public void onBannerLoaded(NewBannerBean data) {
        this.banner = data;
        if (isResumed()) {
            dispatchBanner();
        }
    }

    public void setScrollListener(ScrollCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    protected HomeCourseAdapterV2 createAdapter(int secondCategoryId, Handler handler) {
        return new HomeCourseAdapterV2(secondCategoryId, handler);
    }

    private boolean canScroll(RecyclerView recyclerView) {
        return layoutManager.isReachedTarget();
    }

    /**
     * Silent results are dropped; a user-initiated result opens the recommendation page.
     */
    @Override
    public void onSaleBeanLoaded(boolean silence, ISaleBean data) {
        if (!silence) {
            openSaleBean(data);
        }
    }

    /**
     * Receives the drag and idle state changes, plus an up or down call for each scroll with
     * non-zero dy.
     */
    public interface ScrollCallback {
        void onScrollDragging(View target);

        void onScrollIdle(View target);

        void onScrollUp(View target);

        void onScrollDown(View target);
    }

    /**
     * Implemented by the parent fragment; the selection state decides whether
     * scrollToExcellentCourse acts at all.
     */
    public interface CourseHost {
        boolean isPageSelected();

        void setAppBarExpanded(boolean expanded);

        int getSelectedCategoryId();

        void setSelectedTab(int secondCategoryId);

        void setBanner(NewBannerBean data);
    }

    /**
     * Defaults sent with load and sale requests; subclasses override them for other pages.
     */
    protected int getPageType() {
        return 1;
    }

    protected String getPageSource() {
        return "8";
    }
}
