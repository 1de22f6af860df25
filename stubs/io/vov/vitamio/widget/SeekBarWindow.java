// Stand-in for the Vitamio player library's volume and brightness window: a small popup with an
// icon, a title and a level bar (0-100) that the player controller shows over the video.
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SeekBarWindow extends PopupWindow {

    private final ImageView iconView;
    private final TextView titleView;
    private final ProgressBar progressBar;

    public SeekBarWindow(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(iconView);
        layout.addView(titleView);
        layout.addView(progressBar, new LinearLayout.LayoutParams(padding * 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
