/*
 * Shows one key point's content in a full-screen, focusable popup centred over the given parent.
 * setContent loads the content into the lecture view, the back button dismisses the window, and
 * reset clears the web view so the next point doesn't start with the previous one's page.
 */
package com.zaltenex.newclass.videov1;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltenex.newclass.binding.VideoTipContentBinding;

/**
 * The content of one key point, shown over the video.
 */
public class TipContentWindow extends PopupWindow {

    private final VideoTipContentBinding mBinding;

    public TipContentWindow(Context context) {
        super(context);
        mBinding = VideoTipContentBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key events and touches away from the player while it is
        // open.
        setFocusable(true);
        mBinding.backBtn.setOnClickListener(v -> dismiss());
    }

    public void setContent(String content) {
        mBinding.rlytLactureView.setContentViewByType(content, false);
    }

    /** Clears the content of the point last shown. */
    public void reset() {
        mBinding.rlytLactureView.clearWebView();
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
