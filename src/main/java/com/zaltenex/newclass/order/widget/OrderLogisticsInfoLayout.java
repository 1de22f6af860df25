/*
 * Shows an order's shipment state in this RelativeLayout, either as a single-package card or as a
 * multi-package entry row. setDeliveryInfo stores the order id, then uses updateMultiState to
 * choose which of the two layouts is visible. For a single delivery it fills the card from the
 * first list element and keeps that delivery. Clicks on either layout go to onLayoutClick. That
 * handler opens the delivery list for the stored order id, or the detail screen for the stored
 * delivery. It therefore depends on setDeliveryInfo having run first.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.entity.BuyOrderDeliveryNo100;
import com.velrono.data.server.entity.UserBuyDelivery;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.delivery.DeliveryDetailActivity;
import com.zaltenex.newclass.order.delivery.DeliveryListActivity;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.List;

public class OrderLogisticsInfoLayout extends RelativeLayout {
    ImageView logoIcon;
    TextView checkAllText;
    TextView logisticsNameText;
    TextView deliveryStatusText;
    View verticalLine;
    TextView deliveryCompanyText;
    View horizontalLine;
    TextView deliveryDetailText;


    // 多物流布局 view
    ImageView multiLogisticsIcon;
    TextView multiLogisticsNameText;
    ConstraintLayout multiLayout;

    // 单物流布局 view
    ConstraintLayout singleLayout;

    // 当前单物流 delivery
    private UserBuyDelivery delivery;

    // order id
    private long orderId;

    public OrderLogisticsInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public OrderLogisticsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initView runs once.
     */
    public OrderLogisticsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this as root so both sub-layouts can be found. Both get the same click
        // handler, which tells them apart by view id.
        LayoutInflater.from(context).inflate(R.layout.order_widget_order_logistics_info_layout, this);

        // 单物流
        logoIcon = (ImageView) findViewById(R.id.iv_logistics_icon);
        checkAllText = (TextView) findViewById(R.id.tv_check_all);
        logisticsNameText = (TextView) findViewById(R.id.tv_logistics_name);
        deliveryStatusText = (TextView) findViewById(R.id.tv_delivery_status);
        verticalLine = findViewById(R.id.line_vertical);
        deliveryCompanyText = (TextView) findViewById(R.id.tv_delivery_company);
        horizontalLine = findViewById(R.id.line_horizontal);
        deliveryDetailText = (TextView) findViewById(R.id.tv_delivery_detail_info);

        // 多物流
        multiLogisticsIcon = (ImageView) findViewById(R.id.iv_multi_logistics_icon);
        multiLogisticsNameText = (TextView) findViewById(R.id.tv_multi_logistics_name);
        multiLayout = (ConstraintLayout) findViewById(R.id.cl_multi);
        multiLayout.setOnClickListener(this::onLayoutClick);
        singleLayout = (ConstraintLayout) findViewById(R.id.cl_single);
        singleLayout.setOnClickListener(this::onLayoutClick);
    }

    /**
     * A null list changes nothing, not even orderId. An empty list makes updateMultiState show the
     * single layout and return false, and the method then returns with the card left unfilled.
     */
    public void setDeliveryInfo(long orderId, List<UserBuyDelivery> deliveryList) {
        if (deliveryList != null) {
            this.orderId = orderId;
            // multi
            if (updateMultiState(deliveryList)) {
                return;
            }

            // single
            if (deliveryList.isEmpty()) {
                return;
            }
            // Past updateMultiState the list holds exactly one element, so only that delivery
            // fills the card and is kept for clicks.
            UserBuyDelivery delivery = deliveryList.get(0);
            this.delivery = delivery;

            logisticsNameText.setText(delivery.getDealobjName());
            deliveryStatusText.setText(delivery.getStatusDescription());
            // The default second line is the delivery type name, a colon and the tracking number;
            // statuses 100 and 0 overwrite it with a fixed message.
            deliveryCompanyText.setText(delivery.getDeliveryTypeName() + ": " + delivery.getDeliveryNo());
            // Status 300 hides the number and the detail line. Statuses 100 and 0 replace the
            // number with a fixed message and hide the detail. Status 200 shows the latest
            // tracking context when present and hides the detail otherwise. Any other status keeps
            // the default texts.
            if (delivery.getStatus() == 300) {
                // 隐藏物流单号
                verticalLine.setVisibility(View.INVISIBLE);
                deliveryCompanyText.setVisibility(View.INVISIBLE);
                // 隐藏查看物流
                deliveryDetailText.setVisibility(View.GONE);
            } else if (delivery.getStatus() == 100) {
                deliveryCompanyText.setText("等待配货");
                deliveryDetailText.setVisibility(View.GONE);
            } else if (delivery.getStatus() == 0) {
                deliveryCompanyText.setText("教材未出版");
                deliveryDetailText.setVisibility(View.GONE);
            } else if (delivery.getStatus() == 200) {
                // 设置物流状态
                BuyOrderDeliveryNo100 no100 = delivery.getLastBuyOrderDeliveryNo100();
                if (no100 != null && !TextUtils.isEmpty(no100.getContext())) {
                    deliveryDetailText.setText(no100.getContext());
                } else {
                    deliveryDetailText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 多物流／单物流布局
     * @return true - 多物流， false - 单物流
     */
    public boolean updateMultiState(List<UserBuyDelivery> deliveryList) {
        // The layout counts as multi when there is more than one delivery, or one non-null
        // delivery whose isOnlyOneGoods is false, such as one parcel holding two goods. A null
        // list leaves visibility untouched and returns false.
        if (deliveryList != null) {
            boolean multi = false;
            if (deliveryList.size() > 1) {
                multi = true;
            } else {
                if (deliveryList.size() == 1) {
                    // check delivery not only one goods
                    UserBuyDelivery firstDelivery = deliveryList.get(0);
                    if (firstDelivery != null) {
                        if (!firstDelivery.isOnlyOneGoods()) {
                            multi = true;
                        }
                    }
                }
            }

            if (multi) {
                multiLayout.setVisibility(View.VISIBLE);
                singleLayout.setVisibility(View.GONE);
            } else {
                multiLayout.setVisibility(View.GONE);
                singleLayout.setVisibility(View.VISIBLE);
            }
            return multi;
        }
        return false;
    }

    /**
     * cl_multi opens the delivery list for orderId. cl_single opens details for the stored
     * delivery, except that statuses 0 and 100 only show a toast because they carry no tracking
     * information. A null delivery makes the click do nothing.
     */
    public void onLayoutClick(View view) {
        // multi
        int lId = view.getId();
        if (lId == R.id.cl_multi) {
            DeliveryListActivity.startWithOrderId(getContext(), orderId);
        } else if (lId == R.id.cl_single) {
            if (delivery != null) {
                // 启动物流详情
                // 未出版或等待配货时提示暂无物流信息
                if (delivery.getStatus() == 0
                        || delivery.getStatus() == 100) {
                    ToastUtil.showSimpleMessage(getContext(), "暂无物流信息");
                } else {
                    DeliveryDetailActivity.start(getContext(), delivery);
                }
            }
        }
    }
}
