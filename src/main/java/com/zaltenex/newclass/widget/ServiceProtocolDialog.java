package com.zaltenex.newclass.widget;

import android.content.Context;

import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.zaltenex.newclass.R;

/**
 * Asks a signed-in user to agree to the service protocol (being called back by the service team).
 * Agreeing or closing each reports once to the contract and closes the dialog.
 */
public class ServiceProtocolDialog extends CommonDialogV1 {

    public interface ReportPresenterContract {
        void onAgree();

        void onClose();
    }

    public ServiceProtocolDialog(Context context, ReportPresenterContract contract) {
        super(context);
        setTitle(context.getString(R.string.service_protocol_dialog_title));
        setMessage(context.getString(R.string.service_protocol_dialog_message));
        setLeftBtnText(context.getString(R.string.service_protocol_dialog_close));
        setRightBtnText(context.getString(R.string.service_protocol_dialog_agree));
        setLeftButtonClickListener((dialog, which) -> contract.onClose());
        setRightButtonClickListener((dialog, which) -> contract.onAgree());
    }
}
