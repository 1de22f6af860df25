package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zaltenex.newclass.binding.WidgetDataFailedViewBinding;

/**
 * The page shown in place of content that failed to load: the failure picture and its line, from
 * R.layout.widget_data_failed_view.
 */
public class DataFailedView extends FrameLayout {

    private final WidgetDataFailedViewBinding binding;

    public DataFailedView(Context context) {
        this(context, null);
    }

    public DataFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WidgetDataFailedViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
