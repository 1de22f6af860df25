/*
 * Base row view for one goods item. It embeds a ProxySignView from the subclass layout and
 * implements the OrderEntrance callbacks by changing flags on the bound goods bean. The
 * constructor inflates getLayoutId into this view, finds the view with id order_proxy_sign_view,
 * and then calls initView and initListeners. Subclass fields set in those hooks must therefore
 * have no field initializers, which would run later and overwrite them. The goods bean is set
 * separately through setGoodsBean, so each callback checks it for null.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.order.entity.ApplyDataBean;
import com.zaltenex.newclass.order.OrderEntrance;
import com.zaltenex.newclass.order.R;

import java.util.List;

public abstract class BaseProxySignHandleView extends ConstraintLayout implements OrderEntrance {
    /**
     * The caller's bean itself is stored, so flag changes made here are seen wherever that bean is
     * used.
     */
    protected CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean;
    public ProxySignView proxySignView;
    OnPackageGoodsCheckListener packageGoodsCheckListener;

    public BaseProxySignHandleView(Context context) {
        this(context, null);
    }

    public BaseProxySignHandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProxySignHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root adds the layout's children directly to it, so
        // findViewById can find the proxy-sign view on the next line.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        proxySignView = findViewById(R.id.order_proxy_sign_view);
        initView();
        initListeners();
    }
    @Override
    public void onCartDetailRemoved() {

    }

    @Override
    public void resetAddToCart() {
        // Marks the proxy-sign form as not added to the cart; the goods bean is left unchanged.
        proxySignView.setAddApplyToCartSuccessFul(false);
    }

    @Override
    public void confirmProxySign() {
        // Marks the message as submitted on the bean and tells the form that the add to cart
        // succeeded.
        if (goodsBean != null) {
            goodsBean.isProxySignMessageSubmit = true;
        }
        proxySignView.setAddApplyToCartSuccessFul(true);
    }

    @Override
    public void cancelProxySign(boolean needClearProxySignMessage) {
        if (goodsBean != null) {
            if (needClearProxySignMessage) {
                goodsBean.isProxySignMessageSubmit = false;
            }
            goodsBean.setIsBuy(false);
        }
    }

    @Override
    public void markBought() {
        if (goodsBean != null) {
            goodsBean.setIsBuy(true);
        }
    }

    @Override
    public void setOnDelCartDetailFailure(boolean isOnDelCartDetailFailure) {

    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListeners();

    /**
     * Each argument is applied on its own; a null argument leaves what was set on the form before.
     */
    public void bindApplyData(List<ApplyDataBean> applyDataBeans, ProxySignView.ProxySignSaveListener proxySignSaveListener) {
        if (applyDataBeans != null) {
            proxySignView.setApplyData(applyDataBeans);
        }
        if (proxySignSaveListener != null) {
            // Wraps the caller's listener. When a save is reported, the submit flag and the target
            // passed on come from this row's own bean and from this view, not the values the form
            // supplies. Goods changes are passed on unchanged.
            proxySignView.setOnSaveProxySignMessageListener(new ProxySignView.ProxySignSaveListener() {
                @Override
                public void onSaveProxySignMessage(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, String title,
                                         String username, String clientMobile, String parentName, String parentMobile,
                                         int provinceId, String memberName, int memberGroupId, String team, int gender,
                                         boolean isProxySignMessageSubmit, OrderEntrance target) {
                    if (proxySignSaveListener != null) {
                        // report this view's own submit state and this view as the target
                        proxySignSaveListener.onSaveProxySignMessage(goodsBean, title, username, clientMobile, parentName, parentMobile,
                                provinceId, memberName, memberGroupId, team, gender,
                                BaseProxySignHandleView.this.goodsBean != null ? BaseProxySignHandleView.this.goodsBean.isProxySignMessageSubmit : false,
                                BaseProxySignHandleView.this);
                    }
                }

                @Override
                public void onProxySignGoodsChanged(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean) {
                    if (proxySignSaveListener != null) {
                        proxySignSaveListener.onProxySignGoodsChanged(goodsBean);
                    }
                }
            });
        }
    }

    public void setOnPackageGoodsCheckListener(OnPackageGoodsCheckListener packageGoodsCheckListener) {
        this.packageGoodsCheckListener = packageGoodsCheckListener;
    }

    public void setGoodsBean(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public CartGroupInfo.CartInfoBean.CartListBean.GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public ProxySignView getProxySignView() {
        return proxySignView;
    }

    /**
     * Reveals the form for the first cart detail whose cart id and goods id both match the goods.
     * For example, goods with cartId 5 and id 9 matches a detail with cart 5 and goods 9, but not
     * cart 5 and goods 8. With no match, visibility is left as it was.
     */
    public void showProxySignForGoods(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean packageGoodsBean, List<CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean> cartDetailBeans) {
        if (packageGoodsBean == null) {
            return;
        }
        if (cartDetailBeans == null || cartDetailBeans.size() <= 0) {
            return;
        }
        for (CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean cartDetail : cartDetailBeans) {
            if (cartDetail != null
                    && cartDetail.goods != null
                    && packageGoodsBean.cartId == cartDetail.cartId
                    && packageGoodsBean.id == cartDetail.goods.id) {
                proxySignView.setVisibility(VISIBLE);
                proxySignView.bindCartDetail(packageGoodsBean, cartDetail);
                return;
            }
        }
    }
    public interface OnPackageGoodsCheckListener {
        void onGoodsChecked(OrderEntrance target, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean,
                            boolean isProxySignViewVisibility, boolean isProxySignMessageAdded,
                            boolean isGoodsIsBuy);
    }
}
