/*
 * Builds a Dialog anchored at the bottom of the screen at full width, holding a NumberPicker of
 * the given texts above a confirm button. Pressing the button closes the dialog and then reports
 * the wheel's current index to the listener, if one is set. setCyclic and setCurrentIndex adjust
 * the same wheel before or while it shows.
 */
package com.lorlanex.android.platform.widgets.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Bottom dialog with one wheel of texts and a confirm button that reports the chosen index.
 */
public class WheelPickerDialog extends Dialog {

    private final NumberPicker picker;
    private OnItemSelectListener onItemSelectListener;

    public WheelPickerDialog(Context context, List<String> data) {
        super(context);
        picker = new NumberPicker(context);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // With n items the range is 0..n-1. An empty list keeps it at 0..0 with no labels, so the
        // wheel shows the plain number 0.
        picker.setMaxValue(Math.max(data.size() - 1, 0));
        picker.setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values can't be typed and no keyboard opens.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            // The dialog is dismissed first, and then the listener gets the wheel's value as it
            // was at the tap.
            dismiss();
            if (onItemSelectListener != null) {
                onItemSelectListener.onSelectDataIndex(picker.getValue());
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(picker);
        layout.addView(sure);
        setContentView(layout);
        // getWindow() can return null for a Dialog, so the bottom placement and full width are
        // applied only when a window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCyclic(boolean cyclic) {
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setCurrentIndex(int index) {
        picker.setValue(index);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onSelectDataIndex(int index);
    }
}
