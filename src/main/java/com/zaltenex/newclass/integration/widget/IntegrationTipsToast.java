/*
 * Builds a centered short toast whose custom view shows a message line and a reward line, using
 * the same tips layout as the integration tips popup; the constructor does all the setup, so
 * callers only construct it and show it.
 */
package com.zaltenex.newclass.integration.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltenex.newclass.R;

public class IntegrationTipsToast extends Toast {

    @Deprecated
    public IntegrationTipsToast(Context context, CharSequence message, int reward) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.platform_window_integration_tips, null);
        TextView titleView = (TextView) contentView.findViewById(R.id.text1);
        TextView rewardView = (TextView) contentView.findViewById(R.id.text2);

        titleView.setText(message);
        // The reward number is appended after the fixed prefix, so reward 5 reads "获得 5".
        rewardView.setText("获得 "+reward);

        setDuration(Toast.LENGTH_SHORT);
        setView(contentView);
        setGravity(Gravity.CENTER, 0, 0);
    }

}
