/*
 * Shows the options as labels on a NumberPicker wheel inside an AlertDialog and, on OK, passes the
 * wheel's current index to the listener. The wheel is built once in the constructor. setCyclic and
 * setSelectedIndex act on that same wheel, and show() builds a new dialog around it each time, so
 * the last position carries over between shows. Cancel passes nothing.
 */
package com.lorlanex.android.platform.widgets.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A dialog with one wheel of options (each shown by its text); confirming hands the index of the
 * option in the middle of the wheel to the listener.
 */
public class OptionPickerDialog<T> {

    public interface OnSelectListener {
        void onSelectDataIndex(int index);
    }

    private final Context context;
    private final NumberPicker wheel;
    private OnSelectListener onSelectListener;

    public OptionPickerDialog(Context context, List<T> options) {
        this.context = context;
        wheel = new NumberPicker(context);
        // Each label is String.valueOf of its option, so a null option shows as "null".
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        wheel.setMinValue(0);
        // An empty list keeps the range at 0..0 rather than 0..-1 and leaves the labels unset,
        // because NumberPicker needs as many labels as values in its range; three options give the
        // range 0..2.
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) {
            wheel.setDisplayedValues(labels);
        }
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setSelectedIndex(int index) {
        wheel.setValue(index);
    }

    public int getSelectedIndex() {
        return wheel.getValue();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void show() {
        // A view can have only one parent, so the wheel is detached from the previous show's
        // dialog first; without this, a second show() would throw when the new dialog adds the
        // wheel.
        if (wheel.getParent() instanceof ViewGroup) {
            ((ViewGroup) wheel.getParent()).removeView(wheel);
        }
        new AlertDialog.Builder(context)
                .setView(wheel)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The listener is read at click time, so one set after show() still gets the
                    // index.
                    if (onSelectListener != null) {
                        onSelectListener.onSelectDataIndex(wheel.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
