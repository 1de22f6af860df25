/*
 * Shows a vertical list of rows inside a plain dialog and reports which row was tapped. setItems
 * copies the given items, throws away the old rows and builds one row per item through
 * createItemView, putting the item's name in the first TextView found in that row. Each row's
 * click handler closes the dialog first. It then passes the item and its index to whichever
 * listener is set at that moment, so the listener may be set before or after setItems.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing items, one row each from createItemView (its first TextView shows the item's
 * name; a plain text row unless a subclass builds its own); tapping a row closes the dialog and
 * tells the listener.
 */
public class SelectListDialog<T extends SelectableItem> extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(SelectableItem item, int position);
    }

    /**
     * Holds the rows and is the whole content view, so clearing it empties the dialog.
     */
    private final LinearLayout container;
    private final List<SelectableItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SelectListDialog(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        setContentView(container);
    }

    /**
     * Padding is 16 dp turned to pixels, so at density 2 each side gets 32 px; the cast drops any
     * fraction.
     */
    protected View createItemView() {
        TextView row = new TextView(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    public void setItems(List<? extends T> items) {
        this.items.clear();
        this.items.addAll(items);
        container.removeAllViews();
        for (int i = 0; i < this.items.size(); i++) {
            final SelectableItem item = this.items.get(i);
            final int position = i;
            View view = createItemView();
            TextView name = findText(view);
            if (name != null) {
                name.setText(item.getName());
            }
            view.setOnClickListener(v -> {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);
                }
            });
            container.addView(view);
        }
    }

    /**
     * Searches depth-first with children in order: it returns the view itself if it is a TextView,
     * else the first TextView met inside it, or null so that the row gets no name.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void showDialog() {
        show();
    }
}
