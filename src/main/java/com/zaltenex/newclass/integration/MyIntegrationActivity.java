/*
 * Shows the user's points header, a banner carousel and a two-column grid of recommended goods.
 * All three reload on pull-down, on a status-view tap, and when an ON_REFRESH_USER_CREDIT event
 * arrives. onCreate reads the credit and invite-coupon extras, builds views and click handlers,
 * attaches an IntegrationPresenter and calls loadData. loadData asks the presenter for header data
 * and goods, and fetches the invite coupon directly from the server API. The presenter answers
 * through the IntegrationContract.View methods: onGetHeaderData updates the score and banners,
 * onGetRecommendGoods fills the grid, and onError falls back to the intent's credit.
 */
package com.zaltenex.newclass.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.GiftCouponBean;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.ActivityMyIntegrationBinding;
import com.zaltenex.newclass.integration.adapter.BannerPagerAdapter;
import com.zaltenex.newclass.integration.adapter.IntegrationRecommendGoodsAdapter;
import com.zaltenex.newclass.integration.presenter.IntegrationContract;
import com.zaltenex.newclass.integration.presenter.IntegrationInfoPresenter;
import com.zaltenex.newclass.integration.presenter.IntegrationPresenter;
import com.zaltenex.newclass.integration.entity.IntegrationHeaderModel;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.zaltenex.newclass.utils.AppRedirector;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的积分
 */
@RouterUri(path = "/myIntegration", interceptors = LoginInterceptor.class)
public class MyIntegrationActivity extends ModuleBaseActivity implements IntegrationContract.View {
    /**
     * Matches the literal "credit" key that launch writes.
     */
    private final String EXTRA_KEY_CREDIT = "credit";
    private ActivityMyIntegrationBinding binding;
    private HqwxRefreshLayout refreshLayout;
    private RecyclerView recyclerView;//商品列表

    private BannerPagerAdapter bannerAdapter;
    private IntegrationContract.Presenter<IntegrationContract.View> presenter;
    private IntegrationRecommendGoodsAdapter goodsAdapter;
    /**
     * The caller's value from the intent. It is shown only as the fallback in onError.
     */
    private int credit;// 可用积平
    /**
     * The score last shown in the header, taken from the server or from the onError fallback. The
     * points-detail page receives this value.
     */
    private int userCredit;// 可用积平
    /**
     * Both values start from intent extras. While both are 0, loadInviteCoupon requests them from
     * the server.
     */
    private int inviteCouponValue; // 邀请专用优惠券面值
    private int inviteCredit;       // 邀请专用优惠券所需要的积分

    private CombinedRefreshListener refreshListener = new CombinedRefreshListener() {
        @Override
        public void onRefresh(HqwxRefreshLayout refreshLayout) {
            // When c.e returns false nothing is loaded, so the refresh spinner is closed here; no
            // presenter callback will do it.
            if (o.v.a.a.b.c.e(MyIntegrationActivity.this)) {
                loadData(false);
            } else {
                ToastUtil.showSimpleMessage(MyIntegrationActivity.this,
                        getString(R.string.network_not_available));
                refreshLayout.finishRefresh();
            }
        }

        // Load-more has no action on this page.
        @Override
        public void onLoadMore(HqwxRefreshLayout refreshLayout) {
        }
    };

    private IntegrationInfoPresenter.Callback presenterCallback = new IntegrationInfoPresenter.Callback() {
        @Override
        public void onGetCreditRules(String creditRules) {

        }

        @Override
        public void onGetUserIntegration(UserIntegration userIntegration) {

        }

        @Override
        public void showLoadingView() {
            MyIntegrationActivity.this.showLoadingView();
        }

        @Override
        public void hideLoadingView() {
            MyIntegrationActivity.this.hideLoadingView();
        }

        @Override
        public void onError(Throwable throwable) {
        }
    };

    /**
     * showLoading is true for the first load and for status-view retries. It is false for
     * pull-down and for the credit-refresh event.
     */
    private void loadData(boolean showLoading) {
        presenter.getHeaderData(SessionHelper.getToken(), showLoading);
        loadInviteCoupon();
        loadRecommendGoods();
    }

    /**
     * 展示用户积分
     *
     * @param userIntegration UserIntegration
     */
    private void showCredit(UserIntegration userIntegration) {
        // A null model shows 0 rather than leaving the previous score in place.
        int credit = 0;
        if (userIntegration != null) {
            credit = userIntegration.credit;
        }
        binding.header.textScore.setText(String.valueOf(credit));
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //积分规则
        binding.header.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatAgent2.onEvent(MyIntegrationActivity.this, "MyPoints_clickRule");
                String url = v.getContext().getString(R.string.integration_protocol_url);
                BrowseActivity.startWithTitle(MyIntegrationActivity.this, url, "积分规则");
            }
        });
        //积分明细
        binding.header.textSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatAgent2.onEvent(MyIntegrationActivity.this, "MyPoints_clickPointsDetail");
                // Passes userCredit, the score currently in the header, so the detail page shows
                // the same total.
                IntegrationUsedDetailActivity.launch(MyIntegrationActivity.this, userCredit);
            }
        });

        // 通过任务模块获取更多积分
        binding.header.tvEarnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyIntegrationTaskActivity.start(MyIntegrationActivity.this);
            }
        });
        //返回
        binding.header.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.textAllGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatAgent2.onEvent(MyIntegrationActivity.this, "MyPoints_clickAllAward");
                IntegrationMallActivity.start(MyIntegrationActivity.this);
            }
        });
    }

    private void loadInviteCoupon() {
        // Skips the request once either value is non-zero, whether that came from intent extras or
        // an earlier response. If the server returns zeros, every reload asks again.
        if (inviteCouponValue == 0 && inviteCredit == 0) {
            IServerApi api = DataApiFactory.getInstance().getServerApi();
            mCompositeSubscription.add(api.getGiftCoupon(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GiftCouponBeanRes>() {
                        @Override
                        public void onNext(GiftCouponBeanRes giftCoupon) {
                            // The result is dropped if the activity is no longer active, or the
                            // response failed or carried no data. onError is empty, so a failed
                            // request leaves both values unchanged.
                            if (MyIntegrationActivity.this.isActive() && giftCoupon.isSuccessful() && giftCoupon.data != null) {
                                GiftCouponBean giftCouponBean = giftCoupon.data;
                                // Truncated to an int through a Double, so a value of 5.9 becomes
                                // 5.
                                inviteCouponValue = Double.valueOf(giftCouponBean.couponValue).intValue();
                                inviteCredit = giftCouponBean.credit;
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }));
        }
    }

    private void loadRecommendGoods() {
        presenter.getRecommendGoods(SessionHelper.getToken(), 0);
    }

    private void initViews() {
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.status_view);
        refreshLayout = (HqwxRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = refreshLayout.getRecyclerView();
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        // A two-column grid. getSpanSize gives items of view type 9999 both columns, so each fills
        // a row, and gives every other item one column, so goods sit two per row. The null check
        // covers layout passes that run before goodsAdapter is assigned below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 该类型条目占满整行
                if (goodsAdapter != null && goodsAdapter.getItemViewType(position) == 9999) {
                    return 2;
                }
                return 1;
            }
        });
        binding.refreshLayout.getRecyclerView().setLayoutManager(layoutManager);
        goodsAdapter = new IntegrationRecommendGoodsAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout.setPushEnabled(false);
        refreshLayout.setRefreshListeners(refreshListener);
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void onGetRecommendGoods(List<IntegrationGoods> goodsList) {
        // Ends the pull-down spinner and shows the exchange section, which onGetGoodsError hides
        // again.
        refreshLayout.finishRefresh();
        binding.layoutPointsExchange.setVisibility(View.VISIBLE);
        goodsAdapter.setData(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetHeaderData(IntegrationHeaderModel integrationHeaderModel) {
        refreshLayout.finishRefresh();
        UserIntegration userIntegration = integrationHeaderModel.getUserIntegration();
        // Set to 0 when the header carries no user integration, so the detail page then receives
        // 0.
        userCredit = userIntegration != null ? userIntegration.credit : 0;
        showCredit(userIntegration);

        if (integrationHeaderModel.getBannerBeanList() != null && integrationHeaderModel.getBannerBeanList().size() > 0) {
            binding.layoutBanner.setVisibility(View.VISIBLE);
            List<NewBannerBean> newBannerBeanList = integrationHeaderModel.getBannerBeanList();
            // With more than one banner, the list is padded in place: a copy of the last item goes
            // in front and the first item goes at the end, so [A, B, C] becomes [C, A, B, C, A]. A
            // single banner is left as it is.
            if (newBannerBeanList != null && newBannerBeanList.size() > 1) {
                NewBannerBean firstBean = newBannerBeanList.get(0);
                NewBannerBean lastBean = newBannerBeanList.get(newBannerBeanList.size() - 1);
                newBannerBeanList.add(firstBean);
                newBannerBeanList.add(0, lastBean);
            }
            showBanners(newBannerBeanList);
        } else {
            binding.layoutBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 展示banners
     *
     * @param data List<NewBannerBean>
     */
    public void showBanners(List<NewBannerBean> data) {
        // The adapter and indicator are built only once, on the first banner data. Later calls
        // swap new data into the existing adapter.
        if (bannerAdapter == null) {
            // Banner height comes from a dimension resource, and 4dp is converted to pixels before
            // both are passed to the adapter.
            int height = getResources().getDimensionPixelSize(R.dimen.integration_banner);
            bannerAdapter = new BannerPagerAdapter(this, data, height, DensityUtils.dp2px(this, 4.0f));
            bannerAdapter.setListener(new BannerPagerAdapter.OnBannerClickListener() {
                @Override
                public void onItemClick(View itemView, NewBannerBean itemData, int position) {
                    // The position is sent as a 1-based string, so the first banner is reported as
                    // "1".
                    AppRedirector.redirect(MyIntegrationActivity.this,itemData.getUrl(),"积分商城","轮播图", String.valueOf(position + 1));
                }
            });
            binding.viewPager.setAdapter(bannerAdapter);
            //初始化 indicator
            binding.indicator.setViewPager(binding.viewPager);
        } else {
            bannerAdapter.setData(data);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetGoodsError(Throwable throwable) {
        // Hides the whole points-exchange section instead of showing an error.
        binding.layoutPointsExchange.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initViews, whose findViewById calls need it in place.
        binding = ActivityMyIntegrationBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Missing extras read as 0. For the two invite values, 0 makes loadInviteCoupon fetch them
        // from the server.
        credit = getIntent().getIntExtra(EXTRA_KEY_CREDIT, 0);
        inviteCouponValue = getIntent().getIntExtra("inviteCouponValue", 0);
        inviteCredit = getIntent().getIntExtra("inviteCredit", 0);
        initViews();
        initListener();
        // Attached after initViews and initListener and before loadData, because the responses
        // touch refreshLayout, binding and goodsAdapter.
        this.presenter = new IntegrationPresenter<>();
        presenter.onAttach(this);
        loadData(true);
        // Registration lets EventBus deliver onEventMainThread. onDestroy unregisters.
        de.greenrobot.event.EventBus.getDefault().register(this); // 注册事件监听
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before super.onDestroy, then unregisters from EventBus
        // afterwards.
        presenter.onDetach();
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        refreshLayout.finishRefresh();
        // When the header request fails, the score falls back to the caller's credit with the
        // current session uid. userCredit is set to the same value so the detail page gets the
        // same number.
        UserIntegration integration = new UserIntegration();
        integration.uid = SessionHelper.getUid();
        integration.credit = credit;
        showCredit(integration);
        userCredit = credit;
    }

    public void onEventMainThread(EventData event) {
        // Only ON_REFRESH_USER_CREDIT triggers a reload, and it runs without the loading view.
        // EventBus delivers this method on the main thread.
        if (event.key == EventType.ON_REFRESH_USER_CREDIT) {
            loadData(false);
        }
    }

    @Override
    protected boolean isUIFullScreen() {
        return true;
    }

    public static void launch(Context context, int credit, int inviteCouponValue, int inviteCredit) {
        new com.sankuai.waimai.router.common.b(context, "/myIntegration")
                .b("credit", credit)
                .b("inviteCouponValue", inviteCouponValue)
                .b("inviteCredit", inviteCredit)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k();
    }
}
