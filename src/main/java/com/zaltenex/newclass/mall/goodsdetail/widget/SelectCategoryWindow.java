/*
 * Adapts a list of SelectableItems to HqSelectItemWindow, using each item's list position as its
 * id. It narrows the base window's listener to a single position callback.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.view.View;

import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.widgets.selectitemwindow.HqSelectItemWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of names under an anchor; the picked position goes to the listener.
 */
public class SelectCategoryWindow extends HqSelectItemWindow {

    public interface OnSelectListener {
        void onSelected(int position);
    }

    public SelectCategoryWindow(Context context) {
        super(context);
    }

    /** One row per item, in order; the row at selectedPosition is marked. */
    public void setData(List<SelectableItem> items, int selectedPosition) {
        List<SelectItem> selectItems = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            // Each SelectItem's id is its index, so setSelectedId with a position marks that row;
            // for example, selectedPosition 2 marks the third name.
            selectItems.add(new SelectItem(i, items.get(i).getName()));
        }
        setItems(selectItems);
        setSelectedId(selectedPosition);
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        setOnSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, long id) {
                // Only the position is forwarded; the id and the show and dismiss events are
                // dropped.
                listener.onSelected(position);
            }

            @Override
            public void onWindowShow() {
            }

            @Override
            public void onWindowDismiss() {
            }
        });
    }

    public void show(View anchor) {
        // Opens below the anchor view with the default offsets.
        showAsDropDown(anchor);
    }
}
