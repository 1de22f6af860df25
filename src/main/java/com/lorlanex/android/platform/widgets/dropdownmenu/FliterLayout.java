/*
 * Builds a header row from a title text and an arrow, hands both to a DropdownMenuHelper, and
 * makes a tap on the row call the helper's toggle. setFilterView links a FilterView to the helper
 * and makes a tap on its dimmed background toggle only while the helper reports checked. setData
 * fills a TitleListAdapter, wraps it in a new vertical RecyclerView and makes that list the
 * FilterView's only content, so setFilterView has to come before setData for the list to appear.
 * Picking a row updates currentItemIndex, rewrites the title, toggles the helper and then calls
 * the outside listener.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.CategoryItem;

import java.util.List;

/**
 * A drop-down menu header: the current entry's name over an arrow; a tap opens the entries in the
 * given FilterView, and picking one names it in the header, closes the panel and tells the
 * listener.
 */
public class FliterLayout extends LinearLayout {

    private final TextView titleView;
    private final DropdownMenuHelper helper;
    private final TitleListAdapter adapter = new TitleListAdapter();
    private FilterView filterView;
    private List<? extends CategoryItem> items;
    /**
     * Position of the chosen entry in items; it starts at 0 and may lie outside the list, and then
     * the title is left as it is.
     */
    private int currentItemIndex;
    private TitleListAdapter.OnTitleClickListener onTitleClickListener;

    public FliterLayout(Context context) {
        this(context, null);
    }

    public FliterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        ImageView arrowView = new ImageView(context);
        addView(titleView);
        addView(arrowView);
        helper = new DropdownMenuHelper(context, titleView, arrowView);
        setOnClickListener(v -> helper.toggle());
        // The adapter has already made the tapped row current before this runs; here the header
        // catches up, the helper toggles, and only then does the outside listener hear of the
        // pick.
        adapter.setOnTitleClickListener((id, position) -> {
            currentItemIndex = position;
            showCurrentTitle();
            helper.toggle();
            if (onTitleClickListener != null) {
                onTitleClickListener.onTitleClick(id, position);
            }
        });
    }

    public void setFilterView(FilterView filterView) {
        this.filterView = filterView;
        helper.setFilterView(filterView);
        // A background tap toggles only while the helper reports checked, so a tap on the dim
        // layer never toggles the helper the other way.
        filterView.setFilterBgClickListener(v -> {
            if (helper.isChecked()) {
                helper.toggle();
            }
        });
    }

    public void setOnTitleClickListener(TitleListAdapter.OnTitleClickListener listener) {
        this.onTitleClickListener = listener;
    }

    /** The entry shown as chosen once the data is set. */
    public void setCurrentItemIndex(int index) {
        this.currentItemIndex = index;
        adapter.setCurrentIndex(index);
    }

    public void setData(List<? extends CategoryItem> data) {
        this.items = data;
        adapter.setData(data);
        adapter.setCurrentIndex(currentItemIndex);
        if (filterView != null) {
            RecyclerView list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            // Each setData builds a fresh RecyclerView that replaces whatever the panel held; the
            // 0 duration makes FilterView.isAnimating return false at once.
            filterView.setContentView(list, 0, 0);
        }
        showCurrentTitle();
    }

    private void showCurrentTitle() {
        // The bounds check keeps an index set before the data arrives, or one past the end of a
        // shorter new list, from throwing; the old title then stays.
        if (items != null && currentItemIndex >= 0 && currentItemIndex < items.size()) {
            helper.setTitle(items.get(currentItemIndex).getName());
        }
    }
}
