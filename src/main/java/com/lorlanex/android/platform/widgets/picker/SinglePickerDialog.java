/*
 * Adapts a typed list to WheelPickerDialog by turning each item into its String.valueOf text, and
 * gives the listener and index setter their own names. The reported index is the item's position
 * in the given list, since the texts keep its order.
 */
package com.lorlanex.android.platform.widgets.picker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of one column of values, each shown by its text, that reports the chosen index.
 */
public class SinglePickerDialog<T> extends WheelPickerDialog {

    public interface OnSelectDataIndexListener extends WheelPickerDialog.OnItemSelectListener {
    }

    public SinglePickerDialog(Context context, List<T> data) {
        super(context, texts(data));
    }

    /**
     * A null item becomes the text "null".
     */
    private static <T> List<String> texts(List<T> data) {
        List<String> texts = new ArrayList<>();
        for (T item : data) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    public void setOnSelectDataIndexListener(OnSelectDataIndexListener listener) {
        setOnItemSelectListener(listener);
    }

    public void setSelectedIndex(int index) {
        setCurrentIndex(index);
    }
}
