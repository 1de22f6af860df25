/*
 * Lays out package goods on top of BasePackageLayout by overriding its two hooks: one creates
 * OrderPackageView items, the other binds each goods entry with its index. getSaleActivityBuyGoods
 * reads the bound goods back from the child views, keeping those that are checked and have source
 * 1.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velrono.data.server.entity.CartGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐商品布局
 *
 */
public class OrderPackageLayout extends BasePackageLayout {

    public OrderPackageLayout(Context context) {
        this(context, null);
    }

    public OrderPackageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPackageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every item except the last gets a dashed divider, and a one-item list gets none; with size
     * 3, indices 0 and 1 get the line. Index 0 is bound as the package item, and only
     * OrderPackageView containers are bound.
     */
    @Override
    protected void onBindPackageItem(int index, int size, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goods, BaseProxySignHandleView containerView) {
        boolean leftDashLineShow = false;
        // 存在多商品，添加分割虚线
        if (size != 1 && index != (size - 1)) {
            leftDashLineShow = true;
        }
        if (containerView instanceof OrderPackageView) {
            // 打包商品
            boolean isPackage = index == 0;
            OrderPackageView packageView = (OrderPackageView) containerView;
            if (index == 0) {
                packageView.bindGoods(index, goods, isPackage, leftDashLineShow);
            } else {
                packageView.bindGoods(index, goods, isPackage, leftDashLineShow);
            }
        }
    }

    @Override
    protected BaseProxySignHandleView getBaseProxySignHandleView() {
        return new OrderPackageView(getContext());
    }

    /**
     * Collects, in child order, the goods of checked children whose source is 1, skipping children
     * without goods. Each child is cast to OrderPackageView, so every child must be one.
     */
    public List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> getSaleActivityBuyGoods() {
        List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> saleGoodsBooks = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            OrderPackageView itemView = (OrderPackageView) getChildAt(i);
            if (itemView.getGoodsBean() != null) {
                if (itemView.getGoodsBean().source == 1 && itemView.isChecked()) {
                    saleGoodsBooks.add(itemView.getGoodsBean());
                }
            }
        }

        return saleGoodsBooks;
    }
}
