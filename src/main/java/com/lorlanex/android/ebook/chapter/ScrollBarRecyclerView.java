/*
 * RecyclerView that attaches a FastScroller built from selector drawables and dimension resources,
 * and swaps the scroller's thumb when the skin system applies attributes. The one- and
 * two-argument constructors chain to the three-argument one, which creates the scroller with the
 * same default thumb and track for both axes. applySkinAttrs picks a thumb drawable from its
 * position argument. Values other than 1, 2 or 3 leave the thumb as it is, and the track is never
 * replaced after construction.
 */
package com.lorlanex.android.ebook.chapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.layout.FastScroller;
import com.lorlanex.android.skin.SkinAttrApplier;
import com.lorlanex.android.skin.SkinManager;

public class ScrollBarRecyclerView extends RecyclerView implements SkinAttrApplier {
    /**
     * Set by the constructor through setFastScrollerDrawables, which throws rather than leave it
     * unset. applySkinAttrs still checks it for null before use.
     */
    FastScroller fastScroller;

    public ScrollBarRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public ScrollBarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ScrollBarRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The thumb resource must inflate to a StateListDrawable, or the cast throws
        // ClassCastException while the view is being built. Vertical and horizontal bars share one
        // thumb and one track resource.
        setFastScrollerDrawables((StateListDrawable) context.getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb),
                context.getResources().getDrawable(R.drawable.ebook_selector_bg_scrollbar),
                (StateListDrawable) context.getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb),
                context.getResources().getDrawable(R.drawable.ebook_selector_bg_scrollbar));
    }

    /**
     * A null in any of the four drawables throws IllegalArgumentException. getDimensionPixelSize
     * rounds the thickness and minimum range to whole pixels, while getDimensionPixelOffset
     * truncates the margin.
     */
    void setFastScrollerDrawables(StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable) {
        if (verticalThumbDrawable != null && verticalTrackDrawable != null && horizontalThumbDrawable != null && horizontalTrackDrawable != null) {
            Resources resources = this.getContext().getResources();
            this.fastScroller = new FastScroller(this, verticalThumbDrawable, verticalTrackDrawable, horizontalThumbDrawable, horizontalTrackDrawable, resources.getDimensionPixelSize(R.dimen.ebook_fastscroll_default_thickness), resources.getDimensionPixelSize(R.dimen.ebook_fastscroll_minimum_range), resources.getDimensionPixelOffset(R.dimen.ebook_fastscroll_margin));
        } else {
            throw new IllegalArgumentException("Trying to set fast scroller without both required drawables.");
        }
    }

    @Override
    public void applySkinAttrs(@NonNull SkinManager skinManager, int position, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> stringIntegerSimpleArrayMap) {
        if (fastScroller == null) {
            return;
        }
        // Position 1 restores the thumb used at construction, and positions 2 and 3 select the
        // yellow and black thumb resources. Only the vertical thumb setter is called here.
        if (position == 1) {
            StateListDrawable verticalThumbDrawable = (StateListDrawable) this.getContext().getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb);
            fastScroller.setThumbDrawable(verticalThumbDrawable);
        } else if (position == 2) {
            StateListDrawable verticalThumbDrawable = (StateListDrawable) this.getContext().getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb_yellow);
            fastScroller.setThumbDrawable(verticalThumbDrawable);
        } else if (position == 3) {
            StateListDrawable verticalThumbDrawable = (StateListDrawable) this.getContext().getResources().getDrawable(R.drawable.ebook_selector_scrollbar_thumb_black);
            fastScroller.setThumbDrawable(verticalThumbDrawable);
        }
    }
}
