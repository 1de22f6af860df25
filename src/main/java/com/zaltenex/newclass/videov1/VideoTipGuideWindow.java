/*
 * Shows the key-point guide in a full-screen popup centred on the given parent. The try button
 * dismisses it.
 */
package com.zaltenex.newclass.videov1;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltenex.newclass.binding.VideoTipGuideWindowBinding;

/**
 * The one-time guide to the key-point markers: its button closes it.
 */
public class VideoTipGuideWindow extends PopupWindow {

    public VideoTipGuideWindow(Context context) {
        super(context);
        VideoTipGuideWindowBinding binding = VideoTipGuideWindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The try button is the only dismiss action set up here.
        binding.tryButton.setOnClickListener(v -> dismiss());
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
