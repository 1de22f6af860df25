/*
 * Chart marker image whose drawing offset places it up and to the left of the highlighted point by
 * 6dp minus one pixel.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerImage;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorlanex.android.platform.utils.DensityUtils;

public class CSProMarkerImage extends MarkerImage {
    private MPPointF offset;

    public CSProMarkerImage(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public MPPointF getOffset() {
        // 标记图片向左上方偏移 6dp - 1px
        int mArrow = DensityUtils.dp2px(6.0f) - 1;
        // Built once and then reused; at 2x density 6dp is 12px, so the offset is (-11, -11).
        if (offset == null) {
            offset = new MPPointF(-mArrow, -mArrow);
        }
        return offset;
    }
}
