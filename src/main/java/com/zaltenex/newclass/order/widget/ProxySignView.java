/*
 * Collects a student name and an 11-character phone for one cart goods entry and hands them to a
 * ProxySignSaveListener. The goods entry comes from bindCartDetail or setGoodsIdAndCartId, and
 * both save and the listener setter read it. When the owner reports a stored save through
 * setAddApplyToCartSuccessFul(true), both inputs lock and the button shows its saved text. reset
 * clears and unlocks the form, and needReset tells the owner whether that clearing is needed
 * before the form is reused for other goods.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.order.entity.ApplyDataBean;
import com.zaltenex.newclass.order.OrderEntrance;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.utils.ToastUtil;

import java.util.List;

/**
 * The proxy-sign form of a sign-proxy service goods: the student's name and phone, saved onto the
 * goods' cart entry through the save listener.
 */
public class ProxySignView extends LinearLayout {
    private final TextView goodsNameView;
    private final EditText nameView;
    private final EditText phoneView;
    private final TextView saveView;
    private CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean;
    private List<ApplyDataBean> applyData;
    /**
     * Changed only through setAddApplyToCartSuccessFul and read by needReset, so the saved state
     * and the locked inputs stay in step.
     */
    private boolean addApplyToCartSuccessful;
    private ProxySignSaveListener saveListener;
    private OnPriceChangeListener priceChangeListener;

    public ProxySignView(Context context) {
        this(context, null);
    }

    public ProxySignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.order_widget_proxy_sign_view, this);
        goodsNameView = findViewById(R.id.tv_proxy_sign_goods_name);
        nameView = findViewById(R.id.et_proxy_sign_name);
        phoneView = findViewById(R.id.et_proxy_sign_phone);
        saveView = findViewById(R.id.tv_proxy_sign_save);
        // The click only validates and notifies; the form does not mark itself saved, so the owner
        // must call setAddApplyToCartSuccessFul once the listener's work succeeds.
        saveView.setOnClickListener(v -> save());
    }

    private void save() {
        String name = nameView.getText().toString().trim();
        String phone = phoneView.getText().toString().trim();
        // The name is checked first, so when both fields are wrong only the name toast appears and
        // nothing is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage(getContext(), getContext().getString(R.string.order_proxy_sign_name_empty));
            return;
        }
        // Only the trimmed length is checked, not the characters: "1380013800" (10 characters) is
        // rejected, while any 11 characters pass, including letters or inner spaces.
        if (phone.length() != 11) {
            ToastUtil.showMessage(getContext(), getContext().getString(R.string.order_proxy_sign_phone_wrong));
            return;
        }
        if (saveListener != null) {
            // The name goes into the title parameter and the phone into username, and every other
            // field is empty or zero with a null target. With no goods bound, a null goods and
            // false are passed.
            saveListener.onSaveProxySignMessage(goodsBean, name, phone, "", "", "", 0, "", 0, "", 0,
                    goodsBean != null && goodsBean.isProxySignMessageSubmit, null);
        }
    }

    public void setAddApplyToCartSuccessFul(boolean successful) {
        addApplyToCartSuccessful = successful;
        nameView.setEnabled(!successful);
        phoneView.setEnabled(!successful);
        // Accepts a string resource id, so the button text follows the saved state without
        // building strings here.
        saveView.setText(successful ? R.string.order_proxy_sign_saved : R.string.order_proxy_sign_save);
    }

    public void setApplyData(List<ApplyDataBean> applyData) {
        this.applyData = applyData;
    }

    public void setOnSaveProxySignMessageListener(ProxySignSaveListener listener) {
        this.saveListener = listener;
        // Fires only when goods are bound and no apply data was set. Calling setApplyData before
        // this setter therefore suppresses the immediate onProxySignGoodsChanged, and binding
        // goods after the listener never triggers it.
        if (listener != null && goodsBean != null && applyData == null) {
            listener.onProxySignGoodsChanged(goodsBean);
        }
    }

    public void setOnPriceChangeListener(OnPriceChangeListener listener) {
        this.priceChangeListener = listener;
    }

    public void bindCartDetail(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean,
                               CartGroupInfo.CartInfoBean.CartListBean.CartDetailBean cartDetail) {
        setGoodsIdAndCartId(goodsBean);
        // cartDetail itself must not be null because it is read directly. When its goods is null,
        // the shown goods name stays as it was.
        if (cartDetail.goods != null) {
            setProxySignGoodsName(cartDetail.goods.name);
        }
    }

    public void setProxySignGoodsName(String name) {
        goodsNameView.setText(name);
    }

    public void setGoodsIdAndCartId(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    /** True once something was typed or saved, so the form must be cleared for other goods. */
    public boolean needReset() {
        // Uses the raw text length, so a single typed space makes this true even though save would
        // reject that input.
        return addApplyToCartSuccessful || nameView.length() > 0 || phoneView.length() > 0;
    }

    public void reset() {
        nameView.setText("");
        phoneView.setText("");
        // Going through the setter re-enables both inputs and restores the save text, not just the
        // flag.
        setAddApplyToCartSuccessFul(false);
    }

    public interface ProxySignSaveListener {
        void onSaveProxySignMessage(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean, String title,
                                    String username, String clientMobile, String parentName, String parentMobile,
                                    int provinceId, String memberName, int memberGroupId, String team, int gender,
                                    boolean isProxySignMessageSubmit, OrderEntrance target);

        void onProxySignGoodsChanged(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean);
    }

    public interface OnPriceChangeListener {
        void onAddressSet(boolean hasSetAddress);

        void onPriceChange(int cartId, int goodsId, double price);
    }
}
