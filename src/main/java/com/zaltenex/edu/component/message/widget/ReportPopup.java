/*
 * A popup whose whole content view acts as one button; a tap only shows a "reported" toast and
 * closes the popup.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.widget.BasePopup;

/**
 * 举报menu
 */
public class ReportPopup extends BasePopup {

    public ReportPopup(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.lc_report_popup_view, null,
                false);
        setContentView(contentView);
        // Focusable and touchable settings let the popup take touches itself rather than pass them
        // to the window behind.
        setTouchable(true);
        setFocusable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }
}
