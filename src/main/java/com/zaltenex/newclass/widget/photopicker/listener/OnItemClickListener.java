/*
 * Reports a grid item tap with its view, position and camera-tile flag.
 */
package com.zaltenex.newclass.widget.photopicker.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int index, boolean showCamera);
}
