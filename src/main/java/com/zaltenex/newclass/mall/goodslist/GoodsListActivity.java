/*
 * Shows a category's goods as tabs, with an optional banner carousel above them, or a single list
 * for the limited-benefit type. onCreate reads the category id and request type from the intent.
 * For ordinary categories it asks a banner presenter to load banners, which return through
 * showBanners or showError. The first tab is a GoodsListFragment that loads its rows through a
 * GoodsListPresenter. While any row is a limited-discount item, that fragment polls once a second
 * to rebind its rows with a "time" payload. Polling stops on drag, onStop and view destruction,
 * and restarts on idle scroll, resume and fresh data.
 */
package com.zaltenex.newclass.mall.goodslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.NewBanner;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.liveinfo.LiveCommCategoryAuditorTypeFragment;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.AppRedirector;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.yy.android.educommon.log.Logger;
import com.lorlanex.android.platform.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.subscriptions.CompositeSubscription;

/**
 * 商品列表
 */
public class GoodsListActivity extends AppBasePermissionActivity implements GoodsListContract.BannerView {
    TabLayout tabLayout;
    ViewPager viewPager;
    GoodsPagerAdapter pagerAdapter;
    TitleBar titleBar;
    /**
     * Comes from the mSecondCategoryId extra and is 0 when absent. It feeds the banner load, both
     * tab fragments and the channel-visit stat.
     */
    private int secondCategoryId;
    /**
     * Comes from the request_obj_type extra and is -1 when absent. TYPE_LIMITED_BENEFIT switches
     * the screen to one tab with no banners.
     */
    private int requestObjType;
    private String categoryName;
    /**
     * Only created for ordinary categories; it stays null on the limited-benefit screen.
     */
    private BannerPresenterImpl presenter;
    /**
     * These are read from intent extras only for ordinary categories, and only sent with the
     * channel-visit event in onCreate.
     */
    private String belongPage, belongSeat, recommendationMethod, seatNum;// 用于统计

    /**
     * The activity's own carousel above the tabs, separate from the banner row that
     * GoodsBannerListAdapter can show inside a list.
     */
    LoopViewPager bannerViewPager;
    CirclePageIndicator bannerIndicator;
    com.zaltenex.newclass.base.BannerPagerAdapter bannerAdapter;
    View bannerLayout;

    public static final int TYPE_LIMITED_BENEFIT = 2;

    /**
     * The presenter is created and kept by onCreate, so the one passed here is ignored.
     */
    @Override
    public void setPresenter(GoodsListContract.BannerPresenter presenter) {
    }

    @Override
    public void showError(Throwable e) {
        Logger.error(this, "onGetBannerFailure: ", e);
        // A banner failure only hides the banner area; the goods tabs are unaffected.
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        secondCategoryId = getIntent().getIntExtra("mSecondCategoryId", 0);
        requestObjType = getIntent().getIntExtra("request_obj_type", -1);

        setContentView(R.layout.activity_goods_list);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        titleBar = ((TitleBar) findViewById(R.id.title_bar));
        titleBar.setBottomViewVisibility(View.GONE);

        bannerLayout = findViewById(R.id.banner_layout);
        // Stays hidden until showBanners receives at least one banner. The limited-benefit screen
        // never loads banners, so there it stays hidden.
        bannerLayout.setVisibility(View.GONE);

        bannerViewPager = (LoopViewPager) findViewById(R.id.view_pager);
        bannerIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 are the goods list and live tabs built in getItem; any other
                // position sends no event.
                if (position == 0) {
                    StatAgent2.onEvent(getApplicationContext(), "Channel_clickAll");
                } else if (position == 1) {
                    StatAgent2.onEvent(getApplicationContext(), "Channel_clickLive");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // On the limited-benefit screen the header is hidden and the title is fixed, and neither a
        // banner load nor a channel-visit stat happens.
        if (requestObjType == TYPE_LIMITED_BENEFIT) {
            findViewById(R.id.header).setVisibility(View.GONE);
            titleBar.setTitle("限时优惠");
        } else {
            this.categoryName = CategoryUtils.getCategoryName(secondCategoryId);
            titleBar.setTitle(categoryName);
            // This activity is passed as the banner view, so loaded banners arrive in showBanners
            // and failures arrive in showError.
            presenter = new BannerPresenterImpl(this, DataApiFactory.getInstance().getServerApi());
            presenter.loadBanners(secondCategoryId);

            this.belongPage = getIntent().getStringExtra("extra_belong_page");
            this.belongSeat = getIntent().getStringExtra("extra_belong_seat");
            this.recommendationMethod = getIntent().getStringExtra("extra_recommendationMethod");
            this.seatNum = getIntent().getStringExtra("extra_seat_num");
            StatAgent2.trackChannelVisit(this, belongPage, belongSeat, recommendationMethod, seatNum, String.valueOf(secondCategoryId), categoryName);
        }
    }

    public void onEventMainThread(EventData event) {
        if (event.key == EventType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE) {
            // no action is taken for this event here
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatAgent2.onEvent(this, "Channel_VisitChannel");
    }

    /**
     * Builds the tab fragments. Each instantiated fragment's tag is recorded per position, so
     * getFragment can look up the live instance through the fragment manager. FragmentPagerAdapter
     * may hand back a restored fragment instead of calling getItem, which is why the tag is taken
     * from instantiateItem.
     */
    public class GoodsPagerAdapter extends FragmentPagerAdapter {
        private String[] pageTitles;
        private SparseArray fragmentTags = new SparseArray(2);

        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
            pageTitles = getResources().getStringArray(R.array.goods_list_type);
        }

        @Override
        public int getCount() {
            // The limited-benefit screen has one tab; otherwise there is one tab per entry in
            // goods_list_type.
            if (requestObjType == TYPE_LIMITED_BENEFIT) {
                return 1;
            }
            return pageTitles.length;
        }

        public Fragment getFragment(int position) {
            String fragmentTag = (String) fragmentTags.get(position);
            // Returns null until the page at that position has been instantiated.
            if (TextUtils.isEmpty(fragmentTag)) {
                return null;
            } else {
                return getSupportFragmentManager().findFragmentByTag(fragmentTag);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the goods list with type -1, which makes the fragment load as soon as
            // its view is created. Every other position is the live-category fragment.
            if (position == 0) {
                GoodsListFragment goodsListFragment =
                        GoodsListFragment.newInstance(mCompositeSubscription, -1, secondCategoryId);
                // This is called after newInstance, so the arguments already exist and also store
                // the request type.
                goodsListFragment.setListType(requestObjType);
                return goodsListFragment;
            } else {
                return LiveCommCategoryAuditorTypeFragment.newInstance(secondCategoryId, 1);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof Fragment) {
                fragmentTags.put(position, ((Fragment) fragment).getTag());
            }
            return fragment;
        }
    }

    @Override
    public void showBanners(List<NewBanner> banners) {
        // A null or empty list hides the banner area.
        if (banners != null && banners.size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);

            // first and last items are duplicated at the ends so the pager can loop
            List<NewBanner> loopBanners = new ArrayList<>();
            // Example: [A, B, C] becomes [C, A, B, C, A], five pages; a single banner stays [A]
            // with no padding.
            int size = banners.size();

            if (size > 1) {
                loopBanners.add(banners.get(size - 1));
                loopBanners.addAll(banners);
                loopBanners.add(banners.get(0));
            } else {
                loopBanners.add(banners.get(0));
            }

            // The first non-empty result builds the adapter and hooks up the pager, indicator and
            // click handling; later results only replace the data.
            if (bannerAdapter == null) {
                int radius = getResources().getDimensionPixelSize(R.dimen.goods_list_banner);
                bannerAdapter = new com.zaltenex.newclass.base.BannerPagerAdapter(this, loopBanners, radius, 10);
                bannerViewPager.setAdapter(bannerAdapter);
                bannerIndicator.setViewPager(bannerViewPager);
                bannerAdapter.setOnBannerClickListener(new com.zaltenex.newclass.base.BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(View view, NewBanner banner, int pos) {
                        // One-based position shared by both stats and the redirect: pos 0 becomes
                        // "1".
                        String curPos = String.valueOf(pos + 1);
                        // 频道页点击考试轮播图
                        StatAgent2.onEvent(view.getContext(), "Channel_clickCarouselFigure");

                        StatAgent2.trackBannerClick(view.getContext(), "频道页", "考试轮播图",
                                banner.title, banner.url, curPos);
                        AppRedirector.redirect(view.getContext(), banner.url, "频道页", "轮播图", curPos);
                    }
                });
            } else {
                bannerAdapter.setData(loopBanners);
                bannerAdapter.notifyDataSetChanged();
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One goods list tab. It loads rows through GoodsListPresenter into a GoodsBannerListAdapter,
     * supports pull to refresh and load more, and runs the limited-discount polling loop.
     */
    public static class GoodsListFragment extends AppBaseFragment {
        private HqwxRefreshLayout refreshLayout;
        private RecyclerView recyclerView;
        private GoodsListPresenter presenter;
        private GoodsListAdapter adapter;
        private CompositeSubscription subscription;
        /**
         * Comes from the type argument. -1, as the activity sets it, makes onCreateView load
         * immediately; for ordinary categories this value is also passed to the presenter.
         */
        private int listType;
        /**
         * TYPE_LIMITED_BENEFIT routes loading through the presenter's by-type calls.
         */
        private int requestObjType;
        private int secondCategoryId;
        private RefreshHandler refreshHandler;
        private boolean isScrolling = false;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            listType = getArguments().getInt("type");
            // Keeps the current field value when the argument is absent. setListType also stores
            // it in the arguments, so it survives the fragment being re-created.
            requestObjType = getArguments().getInt("listType2", requestObjType);
            secondCategoryId = getArguments().getInt("mSecondCategoryId");
            if (subscription == null) {
                // Falls back to the base fragment's subscription when setSubscription was not
                // called on this instance. This happens when the system re-creates the fragment
                // from its arguments, because the plain field is lost.
                subscription = mCompositeSubscription;
            }

            View root = inflater.inflate(R.layout.fragment_goods_list, null);
            refreshLayout = (HqwxRefreshLayout) root.findViewById(R.id.refresh_layout);
            recyclerView = refreshLayout.getRecyclerView();
            mLoadingStatusView = (LoadingDataStatusView) root.findViewById(R.id.loading_status_view);
            refreshLayout.setRefreshListeners(refreshListener);

            // No banners are set on this adapter here, so every row is a goods row.
            adapter = new GoodsBannerListAdapter(getActivity());
            adapter.setOnGoodsClickListener(new GoodsListAdapter.OnGoodsClickListener() {
                @Override
                public void onGoodsClick(GoodsGroupListBean data) {
                    int goodsId = data.id;
                    GoodsDetailActivity.start(getActivity(), goodsId, "频道页", "频道页课程列表");

                    // A limited-benefit click sends an extra stat event before the general
                    // course-card event.
                    if (requestObjType == TYPE_LIMITED_BENEFIT) {
                        StatAgent2.onEvent(getActivity().getApplicationContext(), "Home_LimitedBenefitGoods_clickCourseCard");
                    }
                    StatAgent2.onEvent(getContext(), "Channel_clickCourseCard");
                }
            });

            refreshHandler = new RefreshHandler(this);

            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every row gets 16dp of side spacing and 10dp above it; only the last row
                    // also gets 10dp below it.
                    outRect.left = DensityUtils.dp2px(16.0F);
                    outRect.right = DensityUtils.dp2px(16.0F);
                    outRect.top = DensityUtils.dp2px(10.0F);
                    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = DensityUtils.dp2px(10.0F);
                    }
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            // Polling pauses while the user drags. At idle it restarts only if a
                            // limited-discount row is still present.
                            stopPolling();
                            isScrolling = true;
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:

                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (hasDiscountedLimit()) {
                                startPolling();
                            }
                            isScrolling = false;
                            break;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the error or empty view hides it and retries the first page.
                    hideLoadingStatusView();
                    loadData();
                }
            });

            presenter = new GoodsListPresenter(getActivity());
            presenter.setCallback(presenterCallback);

            hideLoadingStatusView();

            // 首次展示加载中视图
            if (listType == -1) {
                // Only the type -1 list loads here. Other types wait for a pull to refresh or a
                // tap on the status view.
                loadData();
            }

            return root;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Polling stops and the presenter is released along with the view, because both the
            // handler and the presenter callback touch views.
            stopPolling();
            presenter.onDestroy();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Resumes polling only when the current rows include a limited-discount item.
            if (hasDiscountedLimit()) {
                startPolling();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            stopPolling();
        }

        /**
         * Must run after setArguments for the value to be saved. Without arguments only the field
         * is set, and onCreateView then reads the field back as the default.
         */
        public void setListType(int requestObjType) {
            this.requestObjType = requestObjType;
            if (getArguments() != null) {
                getArguments().putInt("listType2", requestObjType);
            }
        }

        public static GoodsListFragment newInstance(CompositeSubscription subscription, int type, int secondCategoryId) {
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle(1);
            bundle.putInt("type", type);
            bundle.putInt("mSecondCategoryId", secondCategoryId);
            fragment.setArguments(bundle);
            // The subscription is a plain field, not an argument, so it does not survive
            // re-creation; onCreateView falls back in that case.
            fragment.setSubscription(subscription);
            return fragment;
        }

        public void setSubscription(CompositeSubscription subscription) {
            this.subscription = subscription;
        }

        private GoodsListPresenter.PresenterCallback presenterCallback = new GoodsListPresenter.PresenterCallback() {
            @Override
            public void onGetListData(List<GoodsGroupListBean> data) {
                refreshLayout.finishRefresh();
                // The rows are replaced only when the result is non-empty; an empty result leaves
                // the previous rows on screen.
                if (data != null && data.size() > 0) {
                    adapter.clearData();
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dismissLoadingDialog() {
                hideLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                Logger.error("", e);
                // NoSuchElementException is treated as the end of the data. With rows already
                // shown it ends load more; otherwise the empty view is shown.
                if (e instanceof NoSuchElementException) {
                    if (adapter.getDatas().size() > 0) {
                        onNoMoreData();
                    } else {
                        onNoData();
                    }
                } else {
                    showErrorStatus();
                    ToastUtil.showSimpleMessage(getActivity(), getString(R.string.load_data_error));
                }

                // Both end calls are made because the error may come from either a refresh or a
                // load more.
                refreshLayout.completeRefresh();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onGetMoreListData(List<GoodsGroupListBean> data) {
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                refreshLayout.completeRefresh();
            }

            @Override
            public void onNoData() {
                showEmptyStatus();
            }

            @Override
            public void onNoMoreData() {
                refreshLayout.completeRefresh();
                // Further load more stays disabled until onRefresh enables it again.
                refreshLayout.setPushEnabled(false);
                // The no-more toast appears only past the first page, so a one-page list ends
                // quietly.
                if (presenter.getCurrentPage() > 1) {
                    ToastUtil.showSimpleMessage(getActivity(), "没有更多课程了");
                }
            }

            @Override
            public void showLoadingDialog() {
                // The loading view is shown only over an empty list, so a refresh does not cover
                // rows already on screen.
                if (adapter != null && !adapter.isEmpty()) {
                    return;
                }
                showLoadingView();
            }

            @Override
            public void onGetListData(GoodsListData data) {
                // The goods rows come from getGoodsList. Polling starts only when those rows
                // include a limited-discount item. The adapter is notified even when the list is
                // empty.
                List<GoodsGroupListBean> list = data.getGoodsList();
                if (list != null && list.size() > 0) {
                    adapter.clearData();
                    adapter.setData(list);

                    if (hasDiscountedLimit()) {
                        startPolling();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        };

        private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // Enables load more again after onNoMoreData disabled it, since the list
                    // restarts from the first page.
                    refreshLayout.setPushEnabled(true);
                    loadData();
                } else {
                    // When offline, a toast is shown and the refresh ends without a load.
                    ToastUtil.showSimpleMessage(getActivity(), getString(R.string.network_not_available_new));
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    loadMore();
                } else {
                    ToastUtil.showSimpleMessage(getActivity(), getString(R.string.network_not_available_new));
                    refreshLayout.completeRefresh();
                }
            }
        };

        private void hideLoadingStatusView() {
            mLoadingStatusView.setVisibility(View.GONE);
        }

        private boolean hasDiscountedLimit() {
            boolean has = false;
            // The result is true if any loaded row is a limited-discount item; with no rows it is
            // false.
            for (GoodsGroupListBean goodsGroupListBean : adapter.getDatas()) {
                if (goodsGroupListBean.isDiscountedLimit()) {
                    has = true;
                }
            }
            return has;
        }

        private void loadData() {
            // Limited-benefit loads use this fragment's subscription and the request type.
            // Ordinary loads use the base fragment's subscription with the category id and list
            // type.
            if (requestObjType == TYPE_LIMITED_BENEFIT) {
                presenter.refreshListByType(subscription, requestObjType);
            } else {
                presenter.refreshList(mCompositeSubscription, secondCategoryId, listType);
            }
        }

        private void loadMore() {
            if (requestObjType == TYPE_LIMITED_BENEFIT) {
                presenter.loadMoreListByType(subscription, requestObjType);
            } else {
                presenter.loadMoreList(mCompositeSubscription, secondCategoryId, listType);
            }
        }

        private void showErrorStatus() {
            mLoadingStatusView.showErrorView();
        }

        private void showEmptyStatus() {
            mLoadingStatusView.showEmptyView(R.mipmap.ic_empty_course, getString(R.string.empty_category_course_list_notice));
        }

        private void startPolling() {
            // Removes any pending tick first, so repeated calls from onResume, idle scroll, data
            // loads and the handler itself leave one tick queued. The next tick is then queued
            // 1000 ms later.
            if (refreshHandler.hasMessages(0)) {
                refreshHandler.removeMessages(0);
            }
            refreshHandler.resume();
            refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(0), 1000);
        }

        private void stopPolling() {
            refreshHandler.stop();
        }

        /**
         * Each tick rebinds every adapter row with the "time" payload, which
         * GoodsBannerListAdapter routes to the partial goods bind. The next tick is scheduled only
         * while a limited-discount row remains.
         */
        private static class RefreshHandler extends WeakHandler<GoodsListFragment> {

            public RefreshHandler(GoodsListFragment target) {
                super(target);
            }

            @Override
            protected void handleMessage(GoodsListFragment target, Message msg) {
                target.adapter.notifyItemRangeChanged(0, target.adapter.getItemCount(), "time");

                if (target.hasDiscountedLimit()) {
                    target.startPolling();
                }
            }
        }
    }

    public static void start(Context context, int secondCategoryId, int requestObjType) {
        // Passes the category id and request type as the extras onCreate reads.
        // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that is not an
        // activity.
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("mSecondCategoryId", secondCategoryId);
        intent.putExtra("request_obj_type", requestObjType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
