/*
 * Shows the items as a scrollable column of centred text rows in a popup and keeps the id of the
 * selected item. setItems and setSelectedId each rebuild every row, so the selected row gets its
 * own colour and selected state. Tapping a row makes its id the selection, rebuilds the rows,
 * reports the row's position and id, then dismisses. The listener also hears each showAtLocation
 * and dismiss, so a tap ends with onWindowDismiss coming after onItemSelected.
 */
package com.lorlanex.android.platform.widgets.selectitemwindow;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.HqPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup that lists items by title, marks the selected one and reports the tapped one with its
 * position and id, then closes.
 */
public class HqSelectItemWindow extends HqPopupWindow {

    private final LinearLayout itemContainer;
    /**
     * This is the window's own list, cleared and refilled on each setItems, so later adds or
     * removes on the caller's list don't show until setItems runs again.
     */
    private final List<SelectItem> items = new ArrayList<>();
    /**
     * Each item id is compared to this with ==. It starts at 0 until something is selected.
     */
    private long selectedId;
    private OnItemSelectListener listener;

    public HqSelectItemWindow(Context context) {
        super(context);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(itemContainer);
        configWindow(scrollView);
    }

    public void setItems(List<SelectItem> selectItems) {
        items.clear();
        items.addAll(selectItems);
        bindItems();
    }

    /**
     * The int widens to the long id. The rows are rebuilt at once, so this can be called before or
     * after setItems.
     */
    public void setSelectedId(int id) {
        selectedId = id;
        bindItems();
    }

    public void setOnSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (listener != null) {
            listener.onWindowShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onWindowDismiss();
        }
    }

    private void bindItems() {
        itemContainer.removeAllViews();
        // 14 dp converted to pixels by display density (42 px at density 3), used on all four
        // sides of each row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                mContext.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            // Position and item are captured for the click listener. Position is the index in
            // items at the time the rows were bound.
            final int position = i;
            final SelectItem item = items.get(i);
            TextView textView = new TextView(mContext);
            textView.setText(item.title);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            // Every item whose id equals selectedId is marked, so duplicate ids mark several rows
            // and an id that matches no item marks none.
            textView.setTextColor(item.id == selectedId ? Color.parseColor("#FF2F7CF6") : Color.parseColor("#FF333333"));
            textView.setSelected(item.id == selectedId);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = item.id;
                    // Rebuilding replaces the tapped view itself. The listener runs afterwards
                    // with the captured position and id, and the dismiss that follows also fires
                    // onWindowDismiss.
                    bindItems();
                    if (listener != null) {
                        listener.onItemSelected(position, item.id);
                    }
                    dismiss();
                }
            });
            itemContainer.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public static class SelectItem {
        public final long id;
        public final String title;

        public SelectItem(long id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public interface OnItemSelectListener {
        /**
         * Gets the tapped row's index in the item list, then that item's id.
         */
        void onItemSelected(int firstPostion, long secondPosition);

        void onWindowShow();

        void onWindowDismiss();
    }
}
