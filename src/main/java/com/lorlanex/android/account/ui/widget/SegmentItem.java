package com.lorlanex.android.account.ui.widget;

/**
 * One segment of the segmented bar: drawn in its selected colour when filled, else in the
 * unselected one.
 */
public class SegmentItem {

    public final int selectedColor;
    public final int unselectedColor;
    public final boolean empty;

    public SegmentItem(int selectedColor, int unselectedColor, boolean empty) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.empty = empty;
    }
}
