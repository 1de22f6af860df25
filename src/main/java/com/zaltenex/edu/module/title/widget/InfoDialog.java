/*
 * Builds a dialog from the lc_dialog_info layout that closes on an outside tap, and fills its
 * single text view with the given classes, one per line; calling setClassList again replaces the
 * text.
 */
package com.zaltenex.edu.module.title.widget;

import android.content.Context;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.common.widget.FineDialog;
import com.zaltenex.liveclass.ClassItem;

import java.util.List;

/**
 * The title bar's notice dialog: the classes of the live room, one line each.
 */
public class InfoDialog extends FineDialog {
    private final TextView contentView;

    public InfoDialog(Context context, GroupSession group) {
        super(context);
        setContentView(R.layout.lc_dialog_info);
        setGroup(group);
        setOutsideCancelable(true);
        // Looked up after setContentView, because the dialog finds no views before its layout is
        // set.
        contentView = findViewById(R.id.lc_dialog_info_content);
    }

    public void setClassList(List<ClassItem> classList) {
        StringBuilder text = new StringBuilder();
        // A null list leaves the text empty, so it clears whatever was shown before.
        if (classList != null) {
            for (ClassItem item : classList) {
                // A line break goes only between items, so classes A and B give two lines with no
                // trailing break; each line is the item's toString.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(item);
            }
        }
        contentView.setText(text);
    }
}
