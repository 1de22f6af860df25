/*
 * Shows the user's agreements in a pull-to-refresh list, fetched in one request for the goods id
 * taken from the launching intent. onCreate builds the views, reads the intent extras, loads the
 * list and registers a receiver for the "finish_sign_protocol" broadcast, which reloads the list;
 * onDestroy unregisters it. Tapping a row opens ProtocolDetailSignedActivity and passes on the
 * same goods, order, buy-type and category values, except for expired unsigned rows, which only
 * get a toast. When opened through startCsProtocol and every agreement comes back signed, the
 * screen closes itself.
 */
package com.zaltenex.newclass.ui.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.Agreement;
import com.velrono.data.server.response.AgreementListRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnLoadMoreListener;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 我的协议
 *
 */
@RouterUri(path = {"/myProtocol", "/UnSignProtocol"}, interceptors = {LoginInterceptor.class})
public class MyProtocolActivity extends AppBaseActivity {
    // Server status code that onNext treats as "no agreements": it gets the same empty view as an
    // empty list, not an error toast.
    protected static final int STATUS_NO_PROTOCOL = 50001;
    protected HqwxRefreshLayout refreshLayout;
    protected ProtocolListAdapter protocolAdapter;

    // Goods, order, buy type and category come from intent extras in onCreate and default to 0
    // when absent. They are passed unchanged to the detail screen, which treats any value <= 0 as
    // missing order context.
    protected int goodsId;
    protected long orderId;
    protected int buyType;
    protected int secondCategoryId;
    // True only when launched through startCsProtocol. Together with an all-signed result and
    // missing order context, it makes onNext finish the activity.
    private boolean isCs;


    // Must run before loadAgreements, because the request callbacks use refreshLayout,
    // mLoadingDataStatusView and protocolAdapter without null checks.
    private void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        mLoadingDataStatusView = findViewById(R.id.my_protocol_loading_status_view);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);


        protocolAdapter = new ProtocolListAdapter(this);
        // The listener reads goodsId and the other fields when a row is clicked, not when it is
        // created. So it sees the values that onCreate sets after initViews has run.
        protocolAdapter.setOnItemClickListener(agreement -> {
            if (agreement == null) {
                return;
            }
            // 已过期且未签署的协议不进入详情
            if (agreement.endTime < System.currentTimeMillis() && agreement.status == 0) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "");
            } else {
                ProtocolDetailSignedActivity.startWithAgreement(this, agreement, goodsId, orderId, buyType, secondCategoryId);
            }
        });
        recyclerView.setAdapter(protocolAdapter);
        // Tapping the status view, which is shown for empty and error results, repeats the
        // identical request. Pulling to load more does the same, and the adapter's data is
        // replaced each time, not appended.
        mLoadingDataStatusView.setOnClickListener(v -> loadAgreements(true));
        refreshLayout.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                loadAgreements(true);
            }
        });
    }

    protected void loadAgreements(boolean loadNext) {
        // Fetches the agreements for goodsId with the session token, always with the same fixed
        // arguments. In RxJava 1 the subscribeOn nearest the source decides the thread, so the
        // network call runs on io. The later mainThread subscribeOn makes the doOnSubscribe
        // action, which touches views, run on the main thread. observeOn delivers all callbacks on
        // the main thread.
        DataApiFactory.getInstance().getBookApi().getAgreementList(
                SessionHelper.getToken(), goodsId, 0, 1000)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading view appears only while the list is still empty, so a reload
                        // over existing rows keeps them visible.
                        if (protocolAdapter == null || protocolAdapter.getItemCount() == 0) {
                            showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgreementListRes>() {
                    @Override
                    public void onCompleted() {
                        refreshLayout.startRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        // Stops the refresh indicator and shows an error view built from the
                        // throwable, which also serves as the tap-to-retry target.
                        refreshLayout.finishRefresh();
                        mLoadingDataStatusView.showErrorViewByThrowable(e);
                        mLoadingDataStatusView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(AgreementListRes agreementListRes) {
                        // Hidden before any branch, so the success, empty and failure paths each
                        // start from a cleared loading state.
                        hideLoadingView();
                        if (agreementListRes.isSuccessful()) {
                            if (agreementListRes.data == null || agreementListRes.data.size() <= 0) {
                                //Show empty data view
                                mLoadingDataStatusView.showEmptyView(R.mipmap.ic_empty_protocol, "您还没有签署任何协议");
                                mLoadingDataStatusView.setVisibility(View.VISIBLE);
                            } else {
                                protocolAdapter.setData(agreementListRes.data);
                                protocolAdapter.notifyDataSetChanged();
                                // signed stays true only if every agreement reports isSigned. The
                                // loop stops at the first unsigned one. Example: for [signed,
                                // unsigned, signed], signed becomes false at the second item and
                                // the third is never checked.
                                boolean signed = true;
                                for (Agreement agreement : agreementListRes.data) {
                                    signed = agreement.isSigned();
                                    if (!signed) {
                                        break;
                                    }
                                }
                                //展示列表，如果是全部签约结束，则关闭
                                if (signed && ( goodsId <= 0 || orderId <= 0 || buyType <= 0)
                                        && isCs ) {
                                    Logger.d(this, "");
                                    finish();
                                }
                            }
                        } else {
                            if (agreementListRes.mStatus.code == STATUS_NO_PROTOCOL) {
                                mLoadingDataStatusView.showEmptyView(R.mipmap.ic_empty_protocol, "您还没有签署任何协议");
                            } else {
                                ToastUtil.showSimpleMessage(getApplication(), agreementListRes.mStatus != null ? agreementListRes.mStatus.msg : "");
                                mLoadingDataStatusView.showErrorViewByThrowable(new ApiException(
                                        agreementListRes.getStatusCode(), agreementListRes.getMessage()));
                            }
                            // The status view is made visible for both the no-protocol and the
                            // error branch.
                            mLoadingDataStatusView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_protocol);
        initViews();

        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        buyType = getIntent().getIntExtra("extra_buy_type", 0);
        secondCategoryId = getIntent().getIntExtra("extra_second_category_id", 0);
        isCs = getIntent().getBooleanExtra("extra_cs",false);
        // First load. The receiver is registered just after, and each broadcast triggers a full
        // reload.
        loadAgreements(true);
        IntentFilter intentFilter = new IntentFilter("finish_sign_protocol");
        registerReceiver(finishReceiver,intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    // Created when the instance is constructed, before onCreate registers it. It reloads the list
    // on the finish broadcast, so newly signed agreements show their updated status.
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("finish_sign_protocol")) {
                loadAgreements(false);
            }
        }
    };

    /**
     * 启动我的协议
     *
     * @param context
     * @param goodsId          商品id
     * @param orderId          订单id
     * @param buyType          购买类型
     * @param secondCategoryId 二级分类id
     */
    public static void startWithParams(Context context, int goodsId, long orderId, int buyType, int secondCategoryId) {
        // Goes through the router path "/myProtocol", so the LoginInterceptor declared on the
        // class applies. extra_cs is not set, so isCs is false.
        new DefaultUriRequest(context, "/myProtocol")
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_order_id", orderId)
                .putExtra("extra_buy_type", buyType)
                .putExtra("extra_second_category_id", secondCategoryId)
                .start();
    }

    public static void startCsProtocol(Context context){
        // Starts the activity with an explicit Intent instead of the router path. Only extra_cs is
        // set, so goodsId, orderId and buyType read as 0.
        Intent intent = new Intent(context,MyProtocolActivity.class);
        intent.putExtra("extra_cs",true);
        context.startActivity(intent);
    }

    /**
     * 启动 MyProtocolActivity 不带参数
     *
     * @param context
     */
    public static void startByRouter(Context context) {
        // Sets no extras: every id reads as 0, isCs is false, and the list loads for goodsId 0.
        Router.startUri(context, "/myProtocol");
    }
}
