package com.lorlanex.android.wechatsale;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.wechatsale.entity.ISaleBean;

/**
 * The content of the sale dialog screen: it builds its view, shows a sale entry and reports the
 * user's choice to its listener.
 */
public interface WechatSaleDialogView {

    View createView(Context context);

    void bindView(ISaleBean sale, Context context);

    void setListener(DialogListener listener);

    /** Whether the user may dismiss the dialog without choosing. */
    boolean isCancelable();

    void onDestroy();

    interface DialogListener {
        void onConfirm();

        void onCancel();
    }
}
