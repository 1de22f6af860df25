/*
 * Lists simplified goods rows in a vertical column. Each setGoodsList call clears the column, then
 * creates one OrderSimplePackageView per list item in list order. It binds the item through
 * bindItem and adds the view at full width and content height. bindItem receives each row's index
 * and the total count.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velrono.data.server.entity.CartGroupInfo;

import java.util.List;

// 纵向排列的简化商品条目列表
public class OrderSimplePackageLayout extends LinearLayout {

    public OrderSimplePackageLayout(Context context) {
        this(context, null);
    }

    public OrderSimplePackageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderSimplePackageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * The index and total passed in let an override tell which row it is binding. Here the row
     * only receives its goods bean.
     */
    protected void bindItem(int index, int total, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean item,
                            OrderSimplePackageView orderSimplePackageView) {
        boolean isLast = index == total - 1;
        orderSimplePackageView.setGoodsBean(item);
    }

    public void setGoodsList(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsInfos) {
        // A null list is ignored. Otherwise the rows of an earlier call are replaced.
        if (null == goodsInfos) return;
        removeAllViews();
        // An empty list leaves the layout with no rows, because the views were already removed
        // above.
        final int total = goodsInfos.size();
        int currentIndex = 0;
        while (currentIndex < total) {
            CartGroupInfo.CartInfoBean.CartListBean.GoodsBean item = goodsInfos.get(currentIndex);
            // A new view is created for every item on each call. No earlier row is reused.
            OrderSimplePackageView orderPackageView = new OrderSimplePackageView(getContext());
            bindItem(currentIndex, total,
                    item, orderPackageView);//绑定数据
            addView(orderPackageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ++currentIndex;
        }
    }

}
