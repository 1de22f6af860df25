package com.lorlanex.android.wechatsale;

/**
 * The sale dialog of an ordinary sale entry: the QR code view, which the user may dismiss.
 */
public class DefaultSaleDialogView extends WechatSaleQrView {

    @Override
    public boolean isCancelable() {
        return false;
    }
}
