/*
 * A bottom dialog for the detail page's "more" menu, offering delete and/or report rows plus
 * cancel. onCreate hides both rows and then shows each one only when its bit is set in flags, and
 * applies enabled to every row it shows. Tapping a row calls the matching OptionListener method
 * and then dismisses the dialog. flags and enabled are read in onCreate, so they must be set
 * before the dialog is first shown.
 */
package com.zaltenex.newclass.discover.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;

/**
 * 详情页更多点击弹窗
 */
public class DetailOptionListDialog extends BaseBottomDialog {
    /**
     * The bits combine: FLAG_DELETE | FLAG_REPORT (3) shows both rows, and a value with neither
     * bit set leaves only cancel.
     */
    public static final int FLAG_DELETE = 0x01;
    public static final int FLAG_REPORT = 0x02;

    private OptionListener listener;
    private TextView deleteButton;
    private TextView reportButton;
    private TextView cancelButton;
    private boolean enabled = true;
    /**
     * The one-argument constructor leaves this at delete only. The field is public, so it can also
     * be changed before the dialog is shown.
     */
    public int flags = FLAG_DELETE;

    public DetailOptionListDialog(@NonNull Context context) {
        super(context);
    }

    public DetailOptionListDialog(@NonNull Context context, int flags, boolean enabled) {
        super(context);
        this.flags = flags;
        this.enabled = enabled;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_detail_option_list_dialog);
        deleteButton = findViewById(R.id.text_delete);
        reportButton = findViewById(R.id.text_report);

        // Hiding both rows first means a row appears only when its bit is set, whatever visibility
        // the layout declares.
        deleteButton.setVisibility(View.GONE);
        reportButton.setVisibility(View.GONE);

        if ((flags & FLAG_DELETE) != 0) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(enabled);
            deleteButton.setOnClickListener(v -> {
                // Without a listener the tap just closes the dialog.
                if (listener !=  null) {
                    listener.onDelete(v);
                }
                dismiss();
            });
        }

        if ((flags & FLAG_REPORT) != 0) {
            reportButton.setVisibility(View.VISIBLE);
            reportButton.setEnabled(enabled);
            // A disabled report row is relabelled to show that the report has already been made.
            if(!enabled){
                reportButton.setText("已举报");
            }
            reportButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReport(v);
                }
                dismiss();
            });
        }

        cancelButton = findViewById(R.id.text_cancel);
        cancelButton.setOnClickListener(v -> dismiss());

        // Runs after setContentView so that the window spans the full width while its height
        // follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public interface OptionListener {
        void onDelete(View view);
        void onReport(View view);
    }
}
