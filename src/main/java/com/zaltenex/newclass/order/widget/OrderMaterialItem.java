/*
 * Renders one delivery entry of an order as a row: a gift flag, the material name, a delivery
 * status coloured by status code, and a secondary text. The secondary text is either a fixed
 * status note or a link that opens the tracking page for the delivery number in a browser.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velrono.data.server.entity.OrderDetail;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.service.RouterNavigator;

public class OrderMaterialItem extends ConstraintLayout {
    TextView giftFlagText;
    TextView materialNameText;
    TextView publishStatusText;
    TextView deliveryStatusText;

    public OrderMaterialItem(Context context) {
        this(context, null);
    }

    public OrderMaterialItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attrs and style 0, so initView runs once.
     */
    public OrderMaterialItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_widget_order_material_item, this);
        giftFlagText = (TextView) findViewById(R.id.tv_flag_gift);
        materialNameText = (TextView) findViewById(R.id.tv_material_name);
        publishStatusText = (TextView) findViewById(R.id.tv_publish_status);
        deliveryStatusText = (TextView) findViewById(R.id.tv_delivery_status);
    }

    /**
     * material must be non-null. Status 200 gets grey status text, and every other status gets the
     * red colour resource. For the secondary text, status 0 sets a fixed note without changing
     * visibility. Otherwise a non-empty delivery number shows the link text, whose click passes a
     * tracking page address ending in that number to RouterNavigator.openBrowse; no number hides
     * the view.
     */
    public void setMaterial(OrderDetail.DeliveryListBean material) {
        // gift flag
        giftFlagText.setVisibility(material.isGift ? View.VISIBLE : View.GONE);
        materialNameText.setText(material.name);
        // delivery
        deliveryStatusText.setText(material.getStatus());
        if (material.status == 200) {
            deliveryStatusText.setTextColor(0xFF999999);// 灰色字体
        } else {
            deliveryStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.order_default_red));
        }
        // publish status
        if (material.status == 0) {
            publishStatusText.setText("由于教材未出版");
        } else if (!TextUtils.isEmpty(material.deliveryNo)) {
            publishStatusText.setVisibility(View.VISIBLE);
            publishStatusText.setText("查看物流");
            publishStatusText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open web link
                    RouterNavigator.openBrowse(v.getContext(), "http://m.kuaidi100.com/result.jsp?nu="
                            + material.deliveryNo);
                }
            });
        } else {
            publishStatusText.setVisibility(View.GONE);
        }
    }
}
