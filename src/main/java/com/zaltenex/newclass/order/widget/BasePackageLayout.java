/*
 * Builds a vertical list of rows, one per goods item in a package. The subclass supplies each row
 * view through getBaseProxySignHandleView. For each goods, setupGoodsItems decides whether to
 * reveal its proxy-sign form and which goods get a section title, then calls the onBindPackageItem
 * hook, attaches the check listener and adds the row. setApplyDataAndProxySignListener later walks
 * the added rows and binds apply data to the rows whose goods id matches.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.order.entity.ApplyDataBean;
import com.yy.android.educommon.log.Logger;

import java.util.List;

public abstract class BasePackageLayout extends LinearLayout {
    public BasePackageLayout(Context context) {
        this(context, null);
    }

    public BasePackageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePackageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Appends rows without removing existing children, so a second call adds a second set. A null
     * goods list adds nothing.
     */
    public void setupGoodsItems(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsBeans,
                                List<CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean> cartDetailBeans,
                                BaseProxySignHandleView.OnPackageGoodsCheckListener checkListener, boolean isHideSignView) {
        int size;
        if (goodsBeans == null) {
            return;
        } else {
            size = goodsBeans.size();
        }
        CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean;
        boolean hasBoughtGoods = false;
        boolean hasServiceGoods = false;
        for (int i = 0; i < size; i++) {
            goodsBean = goodsBeans.get(i);
            // A new row is added as a child on every pass, so the subclass must return a fresh
            // view on each call.
            BaseProxySignHandleView baseProxySignHandleView = getBaseProxySignHandleView();
            baseProxySignHandleView.setGoodsBean(goodsBean);
            // When isHideSignView is true, the form is shown for any proxy-sign service goods that
            // has cart details, bought or not, and no section titles are set. When it is false,
            // the form is shown only for bought ones, and titles are assigned.
            if (isHideSignView) {
                if (goodsBean.isSignProxyServiceGoods() &&
                        cartDetailBeans != null && cartDetailBeans.size() > 0) {
                    baseProxySignHandleView.showProxySignForGoods(goodsBean, cartDetailBeans);
                }
            } else {
                if (goodsBean.isSignProxyServiceGoods() &&
                        goodsBean.isBuy() &&
                        cartDetailBeans != null &&
                        cartDetailBeans.size() > 0) {
                    baseProxySignHandleView.showProxySignForGoods(goodsBean, cartDetailBeans);
                }
                // Only the first plain goods and the first service goods get a title. For example,
                // [plain, service, plain, service] puts titles on items 0 and 1. The title is
                // written onto the caller's goods bean.
                if (!goodsBean.isSignProxyServiceGoods()) {
                    if (!hasBoughtGoods) {
                        goodsBean.pairsTitle = "买的人还买了";
                        hasBoughtGoods = true;
                    }
                } else {
                    if (!hasServiceGoods) {
                        goodsBean.pairsTitle = "服务";
                        hasServiceGoods = true;
                    }
                }
            }
            // The hook runs after the proxy-sign decision and before the listener is attached and
            // the row is added; it gets the position and the total count.
            onBindPackageItem(i, size, goodsBean, baseProxySignHandleView);
            baseProxySignHandleView.setOnPackageGoodsCheckListener(checkListener);
            addView(baseProxySignHandleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    protected void onBindPackageItem(int position, int size, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean,
                                     BaseProxySignHandleView baseProxySignHandleView) {

    }

    protected abstract BaseProxySignHandleView getBaseProxySignHandleView();

    /**
     * Matches rows by goods id only, so every row with that id is bound. Any exception is logged
     * and ignored.
     */
    public void setApplyDataAndProxySignListener(int goodsId, List<ApplyDataBean> applyDataBeans, ProxySignView.ProxySignSaveListener proxySignSaveListener) {
        try {
            int childCount = getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    if (childView instanceof BaseProxySignHandleView) {
                        BaseProxySignHandleView baseProxySignHandleView = (BaseProxySignHandleView) childView;
                        CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean = baseProxySignHandleView.getGoodsBean();
                        if (goodsBean != null && goodsId == goodsBean.id) {
                            baseProxySignHandleView.bindApplyData(applyDataBeans, proxySignSaveListener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(this, "setApplyDataAndProxySignListener: ", e);
        }
    }
}
