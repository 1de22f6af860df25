/*
 * Fills a BasePackageLayout with one OrderAloneProxySignView per goods item, binding each with its
 * cart id.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velrono.data.server.entity.CartGroupInfo;

/**
 * The list of sign-proxy service goods bought on their own: one proxy-sign row each, a divider
 * between rows.
 */
public class OrderAloneProxySignLayout extends BasePackageLayout {

    public OrderAloneProxySignLayout(Context context) {
        this(context, null);
    }

    public OrderAloneProxySignLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderAloneProxySignLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast relies on the handle views coming from getBaseProxySignHandleView. The last flag is
     * true for every row but the last: with size 3, positions 0 and 1 pass true and position 2
     * passes false.
     */
    @Override
    protected void onBindPackageItem(int position, int size, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean,
                                     BaseProxySignHandleView baseProxySignHandleView) {
        ((OrderAloneProxySignView) baseProxySignHandleView).bindGoods(goodsBean.cartId, goodsBean, position < size - 1);
    }

    @Override
    protected BaseProxySignHandleView getBaseProxySignHandleView() {
        return new OrderAloneProxySignView(getContext());
    }
}
