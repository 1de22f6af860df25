/*
 * A text view that acts as a drop-down picker. setItems stores the choices and shows the first
 * one. A tap builds a ListPopupWindow under the view, and a pick in it goes through select, which
 * updates the label and then calls the listener.
 */
package com.zaltenex.newclass.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;
import java.util.List;

/**
 * A drop-down picker: shows the selected item; a tap opens the list and a pick selects it and
 * tells the listener.
 */
public class MaterialSpinner extends AppCompatTextView {

    /**
     * Both position and id receive the item's index in the list.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }

    private List<?> items;
    private int selectedIndex;
    private OnItemSelectedListener listener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every tap on the view opens the list; showList returns at once when there are no items.
        setOnClickListener(v -> showList());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @SafeVarargs
    public final <T> void setItems(T... items) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, and selecting index 0
        // here does not call the listener.
        this.items = Arrays.asList(items);
        setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // A null or empty list shows an empty label; otherwise the position must be a valid index,
        // or get throws.
        setText(items == null || items.isEmpty() ? "" : String.valueOf(items.get(position)));
    }

    /**
     * The unchecked call hands the raw listener the item at that position, and the listener is
     * reached only through this method.
     */
    @SuppressWarnings("unchecked")
    public void select(int position) {
        setSelectedIndex(position);
        if (listener != null) {
            listener.onItemSelected(this, position, position, items.get(position));
        }
    }

    private void showList() {
        if (items == null || items.isEmpty()) {
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // ArrayAdapter labels each row with the item's toString, which matches the String.valueOf
        // label used for the selected item.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // The row index selects the item and notifies the listener before the popup closes.
            select(position);
            popup.dismiss();
        });
        popup.show();
    }
}
