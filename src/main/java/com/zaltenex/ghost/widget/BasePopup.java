package com.zaltenex.ghost.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup as big as its content that closes on a tap outside it.
 */
public class BasePopup extends PopupWindow {

    public BasePopup() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    /**
     * Shows the popup below the anchor, moved by x and y pixels.
     */
    public void showAt(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
    }
}
