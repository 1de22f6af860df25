/*
 * Extends StaggeredGridLayoutManager to estimate how far the list has scrolled and whether it has
 * passed targetOffset. computeOffset adds how far the first visible item has scrolled past the top
 * to the cached heights of earlier items, then updates reachedTarget. Call computeOffset, for
 * example on each scroll, before reading isReachedTarget. Any height not yet seen is filled in
 * with the first visible item's height, so the result is an estimate. reset clears the flag and
 * the anchor, but it keeps the height cache and the target.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 在{@link StaggeredGridLayoutManager}的基础上计算滚动偏移量，并判断是否达到目标偏移量
 */
public class OffsetStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    int scrollOffset;
    int pendingScrollOffset;
    private Map<Integer, Integer> itemHeights = new HashMap<>(); // 记录对应position的view的高度
    private int offsetAnchorPosition = -1; // 偏移量锚点position
    private int targetOffset = -1; // 当前目标偏移量
    private boolean reachedTarget = false; // 当前目标偏移量是否已达到

    /**
     * @param targetOffset 目标滚动偏移量
     * @param spanCount    The number of columns or rows in the grid
     * @param orientation  Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public OffsetStaggeredGridLayoutManager(int targetOffset, int spanCount, int orientation) {
        super(spanCount, orientation);
        this.targetOffset = targetOffset;
    }
    public OffsetStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                            int defStyleRes) {
        // This constructor leaves targetOffset at −1, so any offset of 0 or more counts as
        // reached.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int computeOffset() {
        // With no children this returns 0 and leaves reachedTarget as it was.
        if (getChildCount() == 0) {
            return 0;
        }

        try {
            reachedTarget = false;
            int offset = 0;
            // Only one span's first visible item is used: the first span whose item is attached.
            int[] firstVisibleItems = findFirstVisibleItemPositions(null);
            if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                int firstVisibleItem = firstVisibleItems[0];
                View view = findViewByPosition(firstVisibleItem);
                // Tries each span's first visible position in turn until one of them has an
                // attached view.
                for (int k = 1; view == null && k < firstVisibleItems.length; k++) {
                    firstVisibleItem = firstVisibleItems[k];
                    view = findViewByPosition(firstVisibleItem);
                }
                if (view == null) {
                    return 0;
                }
                // Caches the height only the first time, so later changes in view height are not
                // picked up.
                if ((itemHeights.get(firstVisibleItem) == null || itemHeights.get(firstVisibleItem) == 0) && view != null) {
                    itemHeights.put(firstVisibleItem, view.getHeight());
                }
                // 获取第一个可见item视图已经滚过的距离(实际上是负数)，进行取反(自动变成正数)
                offset = -(int) view.getY();

                // 记录第一个非整行(full span)的item位置作为偏移量锚点
                if (offsetAnchorPosition < 0) {
                    // The anchor is set once: it is the first non-full-span item seen. It stays
                    // until reset().
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams && !((StaggeredGridLayoutManager.LayoutParams) layoutParams).isFullSpan()) {
                        if (offsetAnchorPosition == -1) {
                            offsetAnchorPosition = firstVisibleItem;
                        }
                    }
                }
                for (int i = 0; i < firstVisibleItem; i++) {
                    // Once the anchor is set, only items up to the anchor are summed. For example,
                    // with anchor 3 and first visible item 8, only heights 0 to 3 are added.
                    if (i <= offsetAnchorPosition || offsetAnchorPosition == -1) {
                        Integer height = itemHeights.get(i);
                        if (height == null || height == 0) {
                            // Unseen positions are cached with the first visible item's height,
                            // and that guess is never updated later.
                            itemHeights.put(i, findViewByPosition(firstVisibleItem).getHeight()); // 用第一个可见item的高度近似缓存
                        }
                        offset += (itemHeights.get(i) == null ? 0 : itemHeights.get(i));
                    }

                }
                reachedTarget = offset >= targetOffset;
                if (this.targetOffset > offset) { // 没达到，判定逻辑。。从 item position 计算
                    // Worked example: with target 1000, offset 400, anchor 3 and an anchor height
                    // of 100, the threshold is 3 + 600 / 100 / 2 = 6, using integer division. The
                    // target counts as reached once the first visible item is 6 or later.
                    if (offsetAnchorPosition >= 0 && itemHeights.get(offsetAnchorPosition) != null && itemHeights.get(offsetAnchorPosition) > 0) {
                        // 锚点 position 加上剩余距离所需的 position 数
                        reachedTarget = firstVisibleItem >= offsetAnchorPosition + (targetOffset - offset) / itemHeights.get(offsetAnchorPosition) / 2;
                    } else {
                        reachedTarget = false;
                    }
                } else { // 不小于目标偏移量一律认为已达到
                    reachedTarget = true;
                }
            }
            return offset;
        } catch (Exception e) {
            return 0;
        }
    }

    public void onOffsetChanged(int offset) {
    }


    public boolean isReachedTarget() {
        return reachedTarget;
    }

    /**
     * Clearing the anchor lets the next computeOffset pick a new one. The cached heights and
     * targetOffset stay as they are.
     */
    public void reset() {
        reachedTarget = false;
        offsetAnchorPosition = -1;
        pendingScrollOffset = 0;
    }

}
