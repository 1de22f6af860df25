/*
 * Time picker whose minute column steps by five. When attached, it finds the platform's internal
 * minute NumberPicker by reflection, limits it to indices 0 to 11 and labels them 00, 05, … 55.
 * getCurrentMinute then turns the selected index back into minutes.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyTimePicker extends TimePicker {
    private static final int MINUTE_STEP = 5;
    private NumberPicker mMinutePicker;

    public MyTimePicker(Context context) {
        this(context, null);
    }

    public MyTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Integer getCurrentMinute() {
        if (mMinutePicker == null) {
            return super.getCurrentMinute();
        }
        // Index times step: index 7 gives 35. Before attachment, or after a failed lookup, the
        // inherited value is returned unscaled.
        return super.getCurrentMinute() * MINUTE_STEP;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //通过反射获取系统的分钟选择器，按5分钟间隔显示
        try {
            Class<?> classForId = Class.forName("com.android.internal.R$id");
            Field field = classForId.getField("minute");
            mMinutePicker = findViewById(field.getInt(null));
            mMinutePicker.setMinValue(0);
            // The range is narrowed before setDisplayedValues, which rejects an array shorter than
            // the picker's current range.
            mMinutePicker.setMaxValue(60 / MINUTE_STEP - 1);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += MINUTE_STEP) {
                displayedValues.add(String.format("%02d", i));
            }
            mMinutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));
        } catch (Exception e) {
            // Any failure, including a missing picker, leaves the platform's unstepped minute
            // column in use.
            mMinutePicker = null;
            e.printStackTrace();
        }
    }
}
