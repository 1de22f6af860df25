/*
 * An AppCompatImageView for preview pages that adds only the two standard view constructors and no
 * touch handling of its own.
 */
package com.zaltenex.newclass.widget.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a preview page.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
