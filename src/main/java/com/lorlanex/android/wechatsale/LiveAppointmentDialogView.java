package com.lorlanex.android.wechatsale;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.OfficialAccountDialogBean;

/**
 * The sale dialog shown after a live appointment succeeded: the QR code view, headed by the
 * appointment's success tip when the official-account entry gives one.
 */
public class LiveAppointmentDialogView extends DefaultSaleDialogView {

    private OfficialAccountDialogBean officialAccountBean;
    private View root;

    public void setOfficialAccountBean(OfficialAccountDialogBean officialAccountBean) {
        this.officialAccountBean = officialAccountBean;
    }

    @Override
    public View createView(Context context) {
        root = super.createView(context);
        return root;
    }

    @Override
    public void bindView(ISaleBean sale, Context context) {
        super.bindView(sale, context);
        if (officialAccountBean != null && !TextUtils.isEmpty(officialAccountBean.getSuccessTips())) {
            ((TextView) root.findViewById(R.id.tv_title)).setText(officialAccountBean.getSuccessTips());
        }
    }
}
