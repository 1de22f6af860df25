/*
 * Shows the integration tips layout as a centered popup over an Activity and dims that Activity's
 * window while the popup is up. show() places the popup and then lowers the window alpha to 0.5.
 * The dismiss listener set in the constructor puts it back to 1.0, so every dismissal, including
 * one from an outside touch, restores the window. setTips fills the title and reward text views
 * found once in the constructor.
 */
package com.zaltenex.newclass.integration.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HqPopupWindow;

/**
 * 积分提示
 */

public class IntegrationTipsWindow extends HqPopupWindow {

    /**
     * Must be an Activity, because changeWindowAlpha casts it; any other Context makes show() and
     * dismissal throw ClassCastException.
     */
    private Context context;
    private TextView titleView;
    private TextView rewardView;

    public IntegrationTipsWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.platform_window_integration_tips, null);
        setContentView(contentView);

        titleView = (TextView) contentView.findViewById(R.id.text1);
        rewardView = (TextView) contentView.findViewById(R.id.text2);

        setTouchable(true);
        // Outside touches dismiss the popup, which in turn runs the alpha-restoring listener
        // below.
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1.0f);
            }
        });
    }

    private void changeWindowAlpha(float alpha) {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // dimAmount and the window alpha get the same value: 0.5 while the popup shows, 1.0 after
        // dismissal; FLAG_DIM_BEHIND stays set after restoring.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = alpha;
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Dims the owning Activity window; the dismiss listener undoes this.
        changeWindowAlpha(0.5f);
    }

    public void setTips(String title, int reward){
        titleView.setText(title);
        rewardView.setText("获得 "+reward);
    }
}
