/*
 * Standalone row version of BaseProxySignHandleView that uses its own layout with a bottom divider
 * line. When the embedded ProxySignView reports a new price, the row writes it onto the bound
 * goods bean and posts a REFRESH_ORDER_CONFIRM_TOP_PRICE event on the default EventBus. bindGoods
 * sets whether the divider is visible and passes the goods tag and ids to the form.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velrono.data.server.entity.CartGroupInfo;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.OrderEntrance;
import com.zaltenex.newclass.order.R;

import de.greenrobot.event.EventBus;

public class OrderAloneProxySignView extends BaseProxySignHandleView implements OrderEntrance {
    ImageView bottomLineView;

    public OrderAloneProxySignView(Context context) {
        this(context, null);
    }

    public OrderAloneProxySignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderAloneProxySignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_widget_alone_proxy_sign_view;
    }

    @Override
    protected void initView() {
        // Called from the base constructor, before this class's constructor body runs.
        bottomLineView = findViewById(R.id.iv_alone_proxy_sign_bottom_line);
    }

    @Override
    protected void initListeners() {
        proxySignView.setOnPriceChangeListener(new ProxySignView.OnPriceChangeListener() {
            @Override
            public void onAddressSet(boolean isChangePrice) {

            }

            @Override
            public void onPriceChange(int cartId, int goodsId, double goodsPrice) {
                // Needs setGoodsBean to have run before the form reports a price. The cartId and
                // goodsId arguments are not used; the bound bean is always the one updated.
                goodsBean.price = goodsPrice;
                EventBus.getDefault().post(new EventData(EventType.REFRESH_ORDER_CONFIRM_TOP_PRICE));
            }
        });
    }

    public void bindGoods(int cartId, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, boolean hasApply) {
        // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same
        // either way.
        if (hasApply) {
            bottomLineView.setVisibility(VISIBLE);
        } else {
            bottomLineView.setVisibility(INVISIBLE);
        }
        // A null goods leaves the form's name and ids as they were; only the divider is updated.
        if (goodsBean != null) {
            proxySignView.setProxySignGoodsName(goodsBean.getTag());
            proxySignView.setGoodsIdAndCartId(goodsBean);
        }
    }

}
