/*
 * Shows a points-mall goods page on top of the base goods-detail screen, reading the item id from
 * the intent and adding a bottom bar with the credit cost, the user's remaining credit and an
 * exchange button. The presenter loads the detail, the spec list and the user's credit, and each
 * result comes back through its own view callback into the fields here. Tapping exchange checks
 * the exchange limit and the balance, then opens the spec popup or a confirmation dialog, and
 * confirming calls presenter.exchangeGoods. On success it posts refresh events, reloads the detail
 * and the credit, and opens the success screen.
 */
package com.zaltenex.newclass.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.integration.entity.IntegrationCourseDetailBean;
import com.velrono.data.server.integration.entity.IntegrationGoodsMultiSpecBean;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.integration.presenter.IntegrationGoodsPresenter;
import com.zaltenex.newclass.integration.entity.IntegrationGoodsDetailInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.BaseGoodsDetailActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.paysuccess.EnrollSuccessActivity;
import com.zaltenex.newclass.widget.MultiSpecPopupWindow;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

public class IntegrationGoodsDetailActivity extends BaseGoodsDetailActivity implements IntegrationGoodsPresenter.GoodsDetailView, View.OnClickListener {
    /**
     * Created in onCreate with this activity as its view; every load and the exchange request go
     * through it.
     */
    private IntegrationGoodsPresenter presenter;
    /**
     * Comes from the "extra_integration_id" extra written by launch, and is 0 when the extra is
     * missing; every presenter call receives it.
     */
    private long integrationId;

    private TextView integrationValueView;
    private TextView remainScoreView;
    private TextView exchangeView;
    private View bottomView;

    /**
     * Stays null until onGoodsDetailLoaded; while it is null, the exchange tap does nothing after
     * logging the stat event.
     */
    private IntegrationCourseDetailBean integrationCourseDetail;
    private UserIntegration userIntegration;
    /**
     * Starts as an empty list and is replaced only by a non-null result, so the size check in
     * getAppBarOffset can read it without a null value coming from this class.
     */
    private List<IntegrationGoodsMultiSpecBean> multiSpecList = new ArrayList<>();
    private MultiSpecPopupWindow multiSpecPopup;


    @Override
    public void onLoadError() {
        mLoadingDataStatusView.showErrorView();
    }

    @Override
    public void onUserIntegrationLoaded(UserIntegration userIntegration) {
        // Stored even when null, so a null result makes later taps take the branch that ignores
        // the balance.
        this.userIntegration = userIntegration;

        if (userIntegration != null) {
            if (remainScoreView != null) {
                remainScoreView.setText(String.valueOf(userIntegration.credit));
            }
        }
    }

    @Override
    public void onMultiSpecLoaded(List<IntegrationGoodsMultiSpecBean> multiSpecBeans) {
        if (multiSpecBeans != null) {
            this.multiSpecList = multiSpecBeans;
        }
    }

    @Override
    protected void bindGoodsViews() {
        // Does nothing until the detail has arrived and buildShareTitle has found the value view.
        if (integrationCourseDetail != null && integrationValueView != null) {
            integrationValueView.setText(String.valueOf(integrationCourseDetail.credit));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showSimpleMessage(this.getApplicationContext(), msg);
    }

    @Override
    public void onExchangeSuccess() {
        // Posts the credit-refresh event (IntegrationMallActivity reloads its balance on it), then
        // the exchange-success and goods-refresh events.
        final EventData eventData = EventData.of(EventType.ON_REFRESH_USER_CREDIT);
        final EventData exchangeEventData = EventData.of(EventType.ON_INTEGRATION_EXCHANGE_GOODS_SUCCESS);
        EventBus.getDefault().post(eventData);
        EventBus.getDefault().post(exchangeEventData);

        EventData eventData2 = new EventData(EventType.ON_REFRESH_INTEGRATION_GOODS);
        EventBus.getDefault().post(eventData2);

        // Reloads the detail and the credit so that exchangeCount and the shown balance include
        // this exchange before the next tap.
        if (presenter != null) {
            presenter.getIntegrationGoodsDetail(integrationId);
            presenter.getUserIntegration();
        }

        EnrollSuccessActivity.start(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        final int id = view.getId();

        if (id == R.id.goods_integration_exchange_view) {
            // Logged before any check, so taps that end in a toast are counted too.
            StatAgent2.onEvent(this.getApplicationContext(), "PointsMall_AwardDetail_clickExchange");
            if (integrationCourseDetail == null) {
                return;
            }

            // With no credit data, only free goods can pass: a cost of 10 shows a toast at once,
            // while a cost of 0 with exchangeCount 2 and limit 2 is stopped by the limit check.
            if (userIntegration == null) {
                if (integrationCourseDetail.credit > 0) {
                    ToastUtil.showSimpleMessage(this.getApplicationContext(), "\u79ef\u5206\u4e0d\u8db3\uff01");
                    return;
                }

                if (integrationCourseDetail.exchangeCount >= integrationCourseDetail.limit) {
                    ToastUtil.showSimpleMessage(this.getApplicationContext(), "\u5151\u6362\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff01");
                    return;
                }
                getAppBarOffset();
                return;
            }

            // The limit is checked before the balance, so with exchangeCount 3 and limit 3 the
            // limit toast shows even when the balance is also too low.
            if (integrationCourseDetail.exchangeCount >= integrationCourseDetail.limit) {
                ToastUtil.showSimpleMessage(this.getApplicationContext(), "\u5151\u6362\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff01");
                return;
            }

            // For example, a balance of 50 against a cost of 80 is rejected, while a balance of 80
            // passes.
            if (userIntegration.credit < integrationCourseDetail.credit) {
                ToastUtil.showSimpleMessage(this.getApplicationContext(), "\u79ef\u5206\u4e0d\u8db3\uff01");
                return;
            }

            getAppBarOffset();
        }
    }

    /**
     * With zero or one spec, goes straight to the confirmation dialog and passes null as the spec
     * ids.
     */
    private void getAppBarOffset() {
        // 多规格时先弹出规格选择
        if (multiSpecList != null && multiSpecList.size() > 1) {
            buildShareContent();
        } else {
            notifyShareCredit(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        integrationId = getIntent().getLongExtra("extra_integration_id", 0L);
        // Inflates the bottom bar before the presenter starts loading, so the views that the
        // callbacks write to already exist.
        buildShareTitle();
        presenter = new IntegrationGoodsPresenter(this);
        loadGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void loadGoodsDetail() {
        // Starts three separate requests; each one answers through its own callback, in no fixed
        // order.
        presenter.getIntegrationGoodsDetail(integrationId);
        presenter.getGoodsMultiSpec(integrationId);
        presenter.getUserIntegration();
    }

    private void buildShareTitle() {
        // Inflates into the base class's bottomContentLayout and attaches the views to it, so the
        // findViewById calls below can find them.
        LayoutInflater.from(this).inflate(R.layout.goods_integration_bottom_buy_layout, bottomContentLayout);
        integrationValueView = findViewById(R.id.goods_integration_value_view);
        remainScoreView = findViewById(R.id.my_remain_score_view);
        exchangeView = findViewById(R.id.goods_integration_exchange_view);
        exchangeView.setOnClickListener(this);
    }

    private void buildShareContent() {
        // 多规格彈窗
        if (multiSpecPopup == null) {
            View rootView = findViewById(R.id.root_view);
            multiSpecPopup = new MultiSpecPopupWindow(this, getApplicationContext(), rootView, new MultiSpecPopupWindow.Listener() {
                @Override
                public void onPopupDismiss() {
                    setWindowAlpha(1);
                }

                @Override
                public void onPopupWindowShow() {
                    setWindowAlpha(0.5f);
                }

                @Override
                public void onExchange(Set<Integer> selectedId) {
                    StatAgent2.onEvent(IntegrationGoodsDetailActivity.this, "PointsMall_AwardDetail_clickExchange");
                    // Joins the selected spec ids with commas in the set's iteration order, for
                    // example {3, 7} becomes "3,7".
                    notifyShareCredit(TextUtils.join(",", selectedId));
                }
            });
        }
        // Refreshed on every open, so the popup shows the current spec list and price; onClick has
        // already checked that the detail is non-null.
        multiSpecPopup.setData(multiSpecList, integrationCourseDetail.goodsGroup.name, String.valueOf(integrationCourseDetail.credit), integrationCourseDetail.goodsId);
    }

    /**
     * 弹出是否确认兑换
     */
    private void notifyShareCredit(String goodsIds) {
        // Only the right button has a listener, and it sends the exchange with the captured
        // goodsIds, which is null when the spec popup was skipped.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("\u662f\u5426\u786e\u8ba4\u5151\u6362\u8be5\u5956\u54c1\uff1f");

        dialog.setLeftButtonText((CharSequence) "\u53d6\u6d88");
        dialog.setRightButtonText("\u786e\u5b9a");
        dialog.setRightButtonClickListener((d, which) -> {
            if (presenter != null) {
                presenter.exchangeGoods(integrationId, goodsIds);
            }
        });
        dialog.show();
    }

    /**
     * Writes the same extra key that onCreate reads.
     */
    public static void launch(Context context, long id) {
        Intent intent = new Intent(context, IntegrationGoodsDetailActivity.class);
        intent.putExtra("extra_integration_id", id);
        context.startActivity(intent);
    }

    @Override
    public void onGoodsDetailLoaded(IntegrationGoodsDetailInfoModel goodsDetailInfo) {
        // If the item detail is null, the base fields stay untouched, but the service, gift and
        // coupon lists are still bound, each one on its own when it is non-null.
        this.integrationCourseDetail = goodsDetailInfo.integrationGoodsDetail;
        if (this.integrationCourseDetail != null) {
            // Sets courseId and goodsDetail before bindGoodsDetailInfo is called.
            this.courseId = this.integrationCourseDetail.goodsGroup.id;
            this.goodsDetail = this.integrationCourseDetail.goodsGroup;
            this.bindGoodsDetailInfo(goodsDetailInfo);
        }

        if (goodsDetailInfo.serviceList != null) {
            this.serviceInfoList = goodsDetailInfo.serviceList;
            this.bindServiceInfo();
        }

        if (goodsDetailInfo.giftList != null) {
            this.giftInfoList = goodsDetailInfo.giftList;
            this.bindGiftInfo();
        }

        if (goodsDetailInfo.couponList != null) {
            this.couponList = goodsDetailInfo.couponList;
            this.bindCouponInfo();
        }
    }
}
