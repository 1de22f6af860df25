// Stand-in for the live class engine's whiteboard view (com.zaltenex.glove, a native renderer that
// no registry serves): an empty frame; its sub view is the board area, which nothing draws into.
package com.zaltenex.glove;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GloveView extends FrameLayout {
    public GloveView(Context context) {
        super(context);
    }

    public GloveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GloveSubView createSubView(int x, int y, int width, int height) {
        GloveSubView subView = new GloveSubView(getContext());
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        addView(subView, params);
        return subView;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void onDestroy() {
        removeAllViews();
    }
}
