/*
 * Shows a paged list of live cards in a RecyclerView inside a parent fragment. Pages are loaded
 * through a LiveChannelPresenter and come back through the LiveListView callbacks. Each page of
 * LiveCardDataModel objects is wrapped into LiveVideoItem objects kept in one shared list, which
 * the adapter and the visible-item calculator both read, so the list is changed in place rather
 * than replaced. Two scroll listeners run side by side: one feeds scroll positions to the
 * visibility calculator, and the other tells the parent to hide its header once the list scrolls
 * past one screen height and passes on drag, idle and direction events. Card taps subscribe to a
 * free live, open a live's detail page, or start a login flow.
 */
package com.lorlanex.android.livechannel;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.examchannel.HomeCourseFragment;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.base.EcBaseFragment;
import com.lorlanex.android.examchannel.homemall.FragmentHomeLiveBinding;
import com.lorlanex.android.examchannel.live.LiveCardListener;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.examchannel.widget.OffsetLinearLayoutManager;
import com.lorlanex.android.livechannel.model.LiveCardDataModel;
import com.lorlanex.android.livechannel.player.LiveVideoItem;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;
import lib.visibility.utils.core.calculator.ActiveItemCalculator;
import lib.visibility.utils.core.calculator.ItemCalculatorCallback;
import lib.visibility.utils.core.calculator.VisibleItemsCalculator;
import lib.visibility.utils.core.scroll.PositionGetter;
import lib.visibility.utils.core.scroll.RecyclerViewPositionGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 直播列表页面
 */
public class HomeLiveFragment extends EcBaseFragment implements LiveChannelContract.LiveListView {

    private FragmentHomeLiveBinding binding;
    private LiveChannelAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PositionGetter scrollHelper;
    private LiveSubscribeHelper subscribeHelper;

    /**
     * Shared by reference with the adapter (after setItems) and with visibilityTracker, so it is
     * cleared and refilled in place and never reassigned.
     */
    private List<LiveVideoItem> items = new ArrayList<>();

    private LiveChannelContract.LiveListPresenter<LiveChannelContract.LiveListView> presenter;

    private static final String SECOND_CATEGORY_ID_ARG = "arg_second_category_id";

    public static final int TYPE_LIVE = 1;

    /**
     * Optional outside callback for drag, idle and scroll-direction events; every use checks it
     * for null, so it may stay unset.
     */
    private HomeCourseFragment.ScrollCallback scrollListener;

    private RecyclerView.OnScrollListener headerScrollListener;

    /**
     * Logged-in users subscribe directly to a free live and open the detail page for any other.
     * Logged-out users go to phone login when one-key login is disabled; otherwise they get
     * one-key login only if the host activity is a OneKeyLoginActivity, and in any other host
     * nothing happens.
     */
    private final LiveCardListener itemClickListener = (view, bean) -> {
        if (ServiceLocator.getAccountService().isLogin()) {
            if (bean.isFree()) {
                // 立即报名
                subscribeLive(bean);
            } else {
                // 进入直播详情
                RouterNavigator.openGoodsLiveDetail(view.getContext(), bean.id);
            }
        } else {
            // 未登录时进入登录流程
            if (CallAuthStore.isOneKeyLoginDisabled(getContext())) {
                RouterNavigator.openPhoneLoginClear(view.getContext());
            } else if (getActivity() instanceof OneKeyLoginActivity) {
                ((OneKeyLoginActivity) getActivity()).startOneKeyLogin();
            }
        }
    };

    /**
     * True once the list's vertical scroll offset exceeds one screen height; the header listener
     * compares against it, so the parent is told only when the state flips.
     */
    private boolean scrolledPastThreshold = false;

    /**
     * Built over the same items list, so it sees every refresh and append without being rebuilt.
     */
    private final VisibleItemsCalculator visibilityTracker = new ActiveItemCalculator(new ItemCalculatorCallback(), items);

    private final com.volokh.danylo.video_player_manager.g.d<com.volokh.danylo.video_player_manager.h.b> videoPlayerManager = new com.volokh.danylo.video_player_manager.g.b(new com.volokh.danylo.video_player_manager.g.a_2() {
        @Override
        public void a(com.volokh.danylo.video_player_manager.h.b item) {
            // do nothing.
        }
    });


    /**
     * Latest state from onScrollStateChanged, handed to the tracker with each onScrolled call.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    private RefreshHandler handler;

    /**
     * Static and holding only a weak reference, so a queued message does not keep a destroyed
     * fragment in memory. A message with what == 1 makes the fragment report its visible items
     * again, and any other message is ignored. The instance is handed to every LiveVideoItem.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<HomeLiveFragment> fragmentRef;

        public RefreshHandler(HomeLiveFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);

            HomeLiveFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (msg.what == 1) {
                fragment.reportVisibleItems(true);
            }
        }
    }

    public static HomeLiveFragment newInstance() {
        HomeLiveFragment fragment = new HomeLiveFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentHomeLiveBinding.inflate(inflater, container, false);
        // The presenter must exist and be attached before requestLiveList runs. The adapter must
        // exist before initViews, which sets it on the RecyclerView and builds the layoutManager
        // that the scroll listeners use.
        presenter = new LiveChannelPresenter<>();
        presenter.onAttach(this);

        adapter = new LiveChannelAdapter(videoPlayerManager);
        initViews();
        // Results come back through the main-thread scheduler, so onRefreshItems runs only after
        // this method returns and handler has been assigned.
        requestLiveList(true);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                // The tracker gets the final visible range only when scrolling stops; positions
                // are -1 when nothing is laid out, and those cases return early.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    if (!items.isEmpty()) {
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
                            return;
                        }
                        // Tracker exceptions are printed and swallowed, so a failure there does
                        // not end the scroll callback with an exception.
                        try {
                            visibilityTracker.onScrollIdle(scrollHelper, firstVisibleItem, lastVisibleItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (items.isEmpty()) {
                    return;
                }
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Inclusive count: first 2 and last 4 give 3 visible items.
                int visibleItemCount = lastVisibleItem - firstVisibleItem + 1;
                if (firstVisibleItem < 0 || lastVisibleItem < 0) {
                    return;
                }
                try {
                    visibilityTracker.onScrollChanged(scrollHelper, firstVisibleItem, visibleItemCount, scrollState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        scrollHelper = new RecyclerViewPositionGetter(layoutManager, binding.recyclerView);

        // Paired with unregister in onDestroyView; while registered, EventBus delivers EventData
        // to onEvent.
        EventBus.getDefault().register(this);

        handler = new RefreshHandler(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removing all pending messages and callbacks before dropping handler stops queued
        // messages from reaching a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面恢复时候触发一次trigger
        reportVisibleItems(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        videoPlayerManager.f();
    }

    @Override
    public void onRefreshItems(List<LiveCardDataModel> dataModels, boolean hasMore) {
        finishRefresh();
        // Cleared in place instead of assigning a new list, because adapter and visibilityTracker
        // keep references to this list.
        items.clear();
        for (LiveCardDataModel model : dataModels) {
            // Every item gets the same click listener, player manager, activity-bound Glide
            // request manager and the fragment's handler; requireActivity throws if the fragment
            // is detached.
            items.add(new LiveVideoItem(0, itemClickListener, videoPlayerManager, com.bumptech.glide.Glide.with(requireActivity()), model, handler));
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        if (hasMore) {
            binding.refreshLayout.d(true);
            binding.refreshLayout.j();
        }
        // 刷新list之后重置为false
        if (scrolledPastThreshold) {
            scrolledPastThreshold = false;
            ((HeaderVisibilityListener) getParentFragment()).setHeaderVisible(!scrolledPastThreshold);
        }
        // Installed again on every refresh; addScrollListener removes the previous one first, so
        // only one header listener is active.
        addScrollListener();
    }

    @Override
    public void appendItems(List<LiveCardDataModel> dataModels) {
        // Appends to the shared list; the adapter sees the new items because onRefreshItems
        // already passed it this same list.
        for (LiveCardDataModel model : dataModels) {
            items.add(new LiveVideoItem(0, itemClickListener, videoPlayerManager, com.bumptech.glide.Glide.with(requireActivity()), model, handler));
        }
        adapter.notifyDataSetChanged();
        binding.refreshLayout.f();
    }

    @Override
    public void onError(Throwable e) {
        finishRefresh();
    }

    @Override
    public void onLoadMoreComplete(boolean showToastIfNoMore) {
        finishRefresh();
        binding.refreshLayout.d(true);
        if (showToastIfNoMore) {
            binding.refreshLayout.j();
        } else {
            binding.refreshLayout.h();
        }
    }

    @Override
    public void showEmptyState() {
        binding.loadingStatusView.showEmptyView(R.mipmap.ic_empty_live, "暂时没有直播安排");
        finishRefresh();
    }

    /**
     * Requires the parent fragment to implement HeaderVisibilityListener, since onScrolled casts
     * getParentFragment() to it whenever the threshold state changes.
     */
    protected void addScrollListener() {
        if (binding.recyclerView != null) {
            if (headerScrollListener != null) {
                binding.recyclerView.removeOnScrollListener(headerScrollListener);
            }
            headerScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            if (scrollListener != null) {
                                scrollListener.onScrollDragging(recyclerView);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (scrollListener != null) {
                                scrollListener.onScrollIdle(recyclerView);
                            }
                            break;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Notifies the parent only on a flip: with a 2000 px screen, an offset going
                    // from 1900 to 2100 hides the header, and dropping back to 2000 or less shows
                    // it again.
                    if (isOffsetBeyondThreshold(binding.recyclerView) != scrolledPastThreshold) {
                        ((HeaderVisibilityListener) getParentFragment()).setHeaderVisible(!isOffsetBeyondThreshold(binding.recyclerView));
                        scrolledPastThreshold = isOffsetBeyondThreshold(binding.recyclerView);
                    }

                    // Positive dy is reported as scrolling down and negative dy as scrolling up;
                    // zero reports neither.
                    if (dy > 0) {
                        if (scrollListener != null) {
                            scrollListener.onScrollDown(recyclerView);
                        }
                    } else if (dy < 0) {
                        if (scrollListener != null) {
                            scrollListener.onScrollUp(recyclerView);
                        }
                    }

                }
            };
            binding.recyclerView.addOnScrollListener(headerScrollListener);
        }
    }

    protected void finishRefresh() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.c();
        }
    }

    /**
     * Returns the cached flag rather than checking the offset again; returns false when the list
     * view is missing.
     */
    public boolean isScrolledPastThreshold() {
        if (binding.recyclerView != null) {
            return scrolledPastThreshold;
        }
        return false;
    }

    /**
     * Clears the flag without calling the parent, so the header listener next notifies the parent
     * only when the offset passes one screen height again.
     */
    public void scrollToTop() {
        if (binding.recyclerView != null) {
            binding.recyclerView.scrollToPosition(0);
            scrolledPastThreshold = false;
        }
    }

    private void initViews() {
        mLoadingStatusView = binding.loadingStatusView;

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view,
                                       @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                // Every card gets 16 dp on the left and right and 13 dp below, and only the first
                // card gets 9 dp on top, so cards sit 13 dp apart and the list starts 9 dp down.
                outRect.right = outRect.left = DensityUtils.dp2px(requireContext(), 16.0F);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtils.dp2px(requireContext(), 9.0F);
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = DensityUtils.dp2px(requireContext(), 13.0F);
            }
        });

        // Created here because both scroll listeners and the position getter read item positions
        // from this manager.
        layoutManager = new OffsetLinearLayoutManager(getActivity(), binding.recyclerView);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.e(true);
        binding.refreshLayout.r(true);
        // 设置监听
        binding.refreshLayout.a(new e() {
            @Override
            public void a(@NonNull j refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showSimpleMessage(getContext(), "当前网络不可用");
                    binding.refreshLayout.f();
                    return;
                }
                // Asks for no loading view and no toast when nothing more comes.
                presenter.loadNextPage(false, false, "7349");
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showSimpleMessage(getContext(), "当前网络不可用");
                    binding.refreshLayout.c();
                    return;
                }

                binding.refreshLayout.setVisibility(View.VISIBLE);
                requestLiveList(false);
            }
        });
    }

    private void requestLiveList(boolean showLoading) {
        // Always asks for the empty view; showLoading decides whether the loading view covers the
        // list during the request.
        presenter.refreshFirstPage(showLoading, true, "7349");
    }

    /**
     * Called with force set to true from onResume and from RefreshHandler; skipped when the list
     * is empty or the fragment is not resumed.
     */
    private void reportVisibleItems(boolean force) {
        if (items.isEmpty()) {
            return;
        }

        if (!isResumed()) {
            return;
        }

        // Reads positions 300 ms later on the main thread, after the list has had time to lay out
        // new items, and then refreshes the tracker.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                if (first < 0 || last < 0) {
                    return;
                }
                try {
                    visibilityTracker.refreshActiveItem(scrollHelper, first, last, force);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);

    }

    public void setScrollListener(HomeCourseFragment.ScrollCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    private boolean isOffsetBeyondThreshold(RecyclerView recyclerView) {
        // Compares the scroll offset in pixels with the screen height from DensityUtils, so the
        // threshold is one full screen of scrolling.
        return recyclerView.computeVerticalScrollOffset() > DensityUtils.getScreenHeight(getActivity());
    }

    /**
     * 报名直播
     */
    private void subscribeLive(GoodsLiveDetailBean goodsLiveDetailBean) {
        // A null detail shows a toast and subscribes nothing.
        if (goodsLiveDetailBean == null) {
            ToastUtil.showSimpleMessage(getActivity().getApplicationContext(), "当前直播详情信息为空！");
            return;
        }
        // Copies the card's live, teacher, category, lesson and goods fields into a new
        // SubscribeBean, with this page's title as belongPage.
        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.startTime = goodsLiveDetailBean.startTime;
        subscribeBean.endTime = goodsLiveDetailBean.endTime;
        subscribeBean.liveId = goodsLiveDetailBean.id;
        subscribeBean.isSubscribe = goodsLiveDetailBean.isSubscribe();
        subscribeBean.topId = goodsLiveDetailBean.topId;
        subscribeBean.sid = goodsLiveDetailBean.sid;
        subscribeBean.teacherId = goodsLiveDetailBean.teacherId;
        subscribeBean.teacherName = goodsLiveDetailBean.teacherName;
        subscribeBean.cname = goodsLiveDetailBean.cname;
        subscribeBean.lastLessonId = goodsLiveDetailBean.lessonId;
        subscribeBean.secondCategoryId = goodsLiveDetailBean.secondCategoryId;
        // A missing second-category name is looked up by id and also written back into the card's
        // bean, so later taps reuse it; an id of 0 or below skips the lookup.
        if (TextUtils.isEmpty(goodsLiveDetailBean.secondCategoryName) && goodsLiveDetailBean.secondCategoryId > 0) {
            goodsLiveDetailBean.secondCategoryName = ServiceLocator.getAppService().getCategoryName(goodsLiveDetailBean.secondCategoryId);
        }
        subscribeBean.secondCategoryName = goodsLiveDetailBean.secondCategoryName;
        subscribeBean.categoryId = goodsLiveDetailBean.categoryId;
        subscribeBean.categoryName = goodsLiveDetailBean.categoryName;
        subscribeBean.belongPage = title();
        subscribeBean.lessonName = goodsLiveDetailBean.getTitle();
        subscribeBean.isFree = goodsLiveDetailBean.isFree();
        subscribeBean.isSummit = goodsLiveDetailBean.isSummit();

        subscribeBean.liveLessonId = goodsLiveDetailBean.liveLessonId;
        subscribeBean.liveLessonName = goodsLiveDetailBean.liveLessonName;
        subscribeBean.roomId = goodsLiveDetailBean.classId;
        subscribeBean.seatNum = goodsLiveDetailBean.getBelongSeatNum();

        subscribeBean.liveProductId = goodsLiveDetailBean.liveProductId;
        subscribeBean.setGoodsId(goodsLiveDetailBean.goodsId);

        // Strategy fields are attached only when StrategyManager has a strategy cached for these
        // keys; otherwise they stay unset.
        StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(1, 2);
        if (strategyBean != null) {
            subscribeBean.setStrategyBelongExam(strategyBean.getStrategyBelongExam());
            subscribeBean.setStrategyId(strategyBean.getId());
            subscribeBean.setStrategyName(strategyBean.getName());
            subscribeBean.setStrategySortNum(strategyBean.getStrategySortNum());
        }

        // One helper is created on first use with the activity and the base class subscription
        // set; later taps only swap in the new bean before the click is handled.
        if (subscribeHelper == null) {
            subscribeHelper = new LiveSubscribeHelper(getActivity(),
                    getActivity().getApplicationContext(), subscribeBean, mCompositeSubscription);
            subscribeHelper.setSource(3);
        } else {
            subscribeHelper.setSubscribeBean(subscribeBean);
        }
        subscribeHelper.onSubscribeClick();
    }

    @Override
    protected String title() {
        return "直播频道页";
    }

    /**
     * Only ON_REFRESH_LIVE_SUBSCRIBE_STATE is handled, and the event must carry an Integer under
     * liveId. The first card with that id is marked subscribed and the list is redrawn; ids of 0
     * or below and ids with no matching card change nothing.
     */
    public void onEvent(EventData msgInfo) {
        Logger.info(this, "receive msg info " + msgInfo.key.toString());
        if (msgInfo.key == EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            int liveId = (Integer) msgInfo.get("liveId");
            if (liveId > 0) {
                List<LiveVideoItem> items = adapter.getDatas();
                for (LiveVideoItem item : items) {
                    LiveCardDataModel model = item.getDataModel();
                    if (model == null) {
                        continue;
                    }
                    GoodsLiveDetailBean liveDetailBean = model.getLiveDetail();
                    if (liveDetailBean == null) {
                        continue;
                    }
                    if (liveDetailBean.id == liveId) {
                        liveDetailBean.isSubscribe = 1;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
