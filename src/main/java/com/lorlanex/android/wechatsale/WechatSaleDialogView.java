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

    /** Whether back is held from closing the dialog (false: back closes it without a choice). */
    boolean isCancelable();

    void onDestroy();

    interface DialogListener {
        void onConfirm();

        void onCancel();
    }
}
