// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served by Maven): a
// NumberPicker that shows the adapter's items and keeps the current index; no 3D wheel drawing.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {

    public enum DividerType {FILL, WRAP, CIRCLE, FIX_LENGTH}

    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(count - 1, 0));
        setDisplayedValues(count == 0 ? null : values);
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        if (index >= getMinValue() && index <= getMaxValue()) {
            setValue(index);
        }
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /**
     * Ignored here; the library draws its divider lines in the chosen style.
     */
    public void setDividerType(DividerType type) {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // Fires on every value change, while the library calls it once the wheel settles.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }
}
