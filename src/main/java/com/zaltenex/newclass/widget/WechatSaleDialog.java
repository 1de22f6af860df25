/*
 * The body comes from WechatSaleQrView: createView builds it, bindView fills it with the sale
 * entry, and its DialogListener routes both buttons back here. The pop-up spans the screen width
 * and wraps its height; both buttons dismiss it, and confirm first calls the add-click listener
 * when one is set.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.wechatsale.WechatSaleDialogView;
import com.lorlanex.android.wechatsale.WechatSaleQrView;
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener;

/**
 * A bottom pop-up that shows a sale teacher's QR code under the given title; confirming hands the
 * sale entry to the add-click listener, closing dismisses it.
 */
public class WechatSaleDialog extends PopupWindow {

    private WechatAddClickListener addClickListener;

    public WechatSaleDialog(Context context, WechatSaleBean sale, String title) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title replaces the entry's own only when both are present; a null sale or empty
        // title leaves it as it was. The change is made on the very object the caller passed.
        if (sale != null && !TextUtils.isEmpty(title)) {
            sale.setTitle(title);
        }
        WechatSaleQrView qrView = new WechatSaleQrView();
        final View content = qrView.createView(context);
        qrView.bindView(sale, context);
        qrView.setListener(new WechatSaleDialogView.DialogListener() {
            @Override
            public void onConfirm() {
                if (addClickListener != null) {
                    // The listener gets the content view and the entry cast to ISaleBean; it is
                    // read at click time, so one set after construction still applies.
                    addClickListener.onAddClick(content, (ISaleBean) sale);
                }
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
        setContentView(content);
        // Focusable, outside-touchable and given a background, the pop-up closes on Back or a tap
        // outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnWechatAddClickListener(WechatAddClickListener listener) {
        this.addClickListener = listener;
    }
}
