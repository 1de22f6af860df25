/*
 * A RecyclerView that always measures its height against a very large AT_MOST limit, so inside a
 * scrolling parent it grows to fit all its items instead of being bounded by the parent's height.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义一个RecyclerView  重写onMeasure  使recyclerView的高度自适应
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The size is shifted right by 2 because a MeasureSpec keeps the size in its low 30 bits and
     * the mode in the top two, so a larger value would spill into the mode.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 重新绘制,使高度自适应
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
