/*
 * Places a CoordinatorLayout child directly below an anchor view found by ID and sizes it to the
 * space left under the anchor. layoutDependsOn links the child to the anchor, then measuring and
 * layout both use the anchor's bottom plus the child's top margin. When the anchor is missing,
 * both callbacks return false so the parent's default handling applies. When the anchor is hidden,
 * measuring falls back to the default and layout leaves the child where the parent placed it.
 */
package com.zaltenex.newclass.discover.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorlanex.android.discover.R;
import com.yy.android.educommon.log.Logger;

public class ViewAnchorBehavior extends CoordinatorLayout.Behavior<View> {
    private int anchorId;
    /**
     * Offset applied by the most recent layout pass.
     */
    private int lastOffset;
    /**
     * Counted as extra used height when measuring, so it makes the child shorter by that many
     * pixels.
     */
    private int extraHeight;

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return anchorId == dependency.getId();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        View anchorView = parent.findViewById(anchorId);
        if (anchorView == null) {
            return false;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        int topMargin = lp.topMargin;
        int bottom = anchorView.getBottom();
        // The parent lays the child out first and the shift is applied afterwards. For example, an
        // anchor bottom of 200 with a top margin of 16 moves the child down 216 px from that
        // position.
        parent.onLayoutChild(child, layoutDirection);
        int offset = bottom + topMargin;
        // When the anchor is hidden, the child keeps the default layout position and no shift is
        // applied, so lastOffset is reset to 0.
        if (anchorView.getVisibility() != View.VISIBLE){
            Logger.info(this,"ViewAnchorBehavior onLayoutChild  ");
            lastOffset = 0;
        }else {
            Logger.debug(this,"ViewAnchorBehavior onLayoutChild offset= " + offset );
            child.offsetTopAndBottom(offset);
            lastOffset = offset;
        }
        return true;
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        View anchorView = parent.findViewById(anchorId);
        if (anchorView == null) {
            return false;
        }
        if (anchorView.getVisibility() != View.VISIBLE){
            return false;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        int topMargin = lp.topMargin;
        // Reports the anchor bottom plus the top margin plus extraHeight as used height, so the
        // child gets only what remains. For example, a 1000 px parent with anchor bottom 200 and
        // margin 16 leaves 784 px for a match_parent child.
        parent.onMeasureChild(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, anchorView.getBottom() + topMargin + extraHeight);
        return true;
    }

    public ViewAnchorBehavior(){

    }

    public ViewAnchorBehavior(Context context, AttributeSet attrs) {
        // 解析xml获取参数，这里就获取自定义的viewId = anchorId属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.discover_view_anchor_behavior, 0, 0);
        // Stays 0 when the attribute is absent from the XML.
        anchorId = array.getResourceId(R.styleable.discover_view_anchor_behavior_anchorId, 0);
        array.recycle();
    }

    /**
     * Lets the behavior be attached in code with an anchor ID instead of through XML attributes.
     */
    public ViewAnchorBehavior(int anchorId){
        this.anchorId = anchorId;
    }
}
