/*
 * Builds its view in code as a vertical layout with a name text above a follow button. A caller
 * sets the listener, then calls show(saleBean), which fills in the name and opens the dialog.
 */
package com.lorlanex.android.wechatsale.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.R;

/**
 * Invites the user to follow the official account named by a sale bean; the action button runs
 * the caller's listener and closes the dialog.
 */
public class PersonalOfficialAccountDialog extends Dialog {

    private final TextView nameView;
    private final Button actionButton;
    private View.OnClickListener onActionClickListener;

    public PersonalOfficialAccountDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // The 16 dp padding is converted to pixels with the display density; for example, a
        // density of 2.0 gives 32 px on every side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        nameView = new TextView(activity);
        actionButton = new Button(activity);
        actionButton.setText(R.string.official_account_follow);
        actionButton.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener finds it already
            // closed. With no listener set, the button only closes the dialog.
            dismiss();
            if (onActionClickListener != null) {
                onActionClickListener.onClick(v);
            }
        });
        content.addView(nameView);
        content.addView(actionButton);
        setContentView(content);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        this.onActionClickListener = listener;
    }

    public void show(WechatSaleBean saleBean) {
        // saleBean must not be null, and its name is the only field shown.
        nameView.setText(saleBean.getName());
        show();
    }
}
