/*
 * Builds the dialogs of the DialogFactory registered under the key wechatSale as a single
 * instance. Both public methods end in create, which fills the title and message of the
 * wechat_sale_dialog layout. It wires the confirm text and the close icon so that each dismisses
 * the dialog and then calls its optional callback.
 */
package com.lorlanex.android.wechatsale;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlanex.android.service.dialog.DialogFactory;
import com.sankuai.waimai.router.annotation.RouterService;
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.zaltenex.newclass.R;

/**
 * The "wechatSale" dialog service: a confirm dialog, and the add-adviser dialog with the sale
 * code's title and description.
 */
@RouterService(interfaces = DialogFactory.class, key = "wechatSale", singleton = true)
public class WechatSaleServiceImpl implements DialogFactory {

    @Override
    public Dialog createConfirmDialog(Context context, String message, View.OnClickListener onConfirm,
                                      View.OnClickListener onCancel) {
        // No title is given, so the title view is set to null text and shows empty.
        return create(context, null, message, onConfirm, onCancel);
    }

    @Override
    public Dialog createSaleDialog(Context context, String saleCodeJson, View.OnClickListener onClose,
                                   View.OnClickListener onAction) {
        // saleCodeJson must be a JSON object string; a null result from Gson fails at
        // bean.getTitle().
        CrmSaleCodeBean bean = new Gson().fromJson(saleCodeJson, CrmSaleCodeBean.class);
        // Parameters are reordered here: onAction is wired to the confirm text and onClose to the
        // close icon.
        return create(context, bean.getTitle(), bean.getDescription(), onAction, onClose);
    }

    private Dialog create(Context context, String title, String message, View.OnClickListener onConfirm,
                          View.OnClickListener onCancel) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.wechat_sale_dialog);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(message);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            if (onConfirm != null) {
                onConfirm.onClick(v);
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancel != null) {
                onCancel.onClick(v);
            }
        });
        return dialog;
    }
}
