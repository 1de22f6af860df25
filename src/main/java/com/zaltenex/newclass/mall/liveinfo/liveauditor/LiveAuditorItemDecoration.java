/*
 * Converts 8dp to pixels once. Then, for each child, it adds that gap above a header row, or below
 * the lesson row whose index is the last of its section.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the live auditorium: a gap above each header and below the last lesson of a section.
 */
public class LiveAuditorItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public LiveAuditorItemDecoration(Context context) {
        // 8dp in pixels, truncated by the cast; for example, 16 at a density of 2.0.
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder.getItemViewType() == LiveSectionHeaderItem.TYPE) {
            outRect.top = gap;
        } else if (parent.getAdapter() instanceof LiveAuditorAdapter) {
            // Returns -1 (NO_POSITION) while an item has no settled adapter position; the check
            // below skips that case.
            int position = holder.getAdapterPosition();
            LiveAuditorAdapter adapter = (LiveAuditorAdapter) parent.getAdapter();
            if (position >= 0 && adapter.getItem(position) instanceof LiveAuditorItem) {
                LiveAuditorItem item = (LiveAuditorItem) adapter.getItem(position);
                // For example, in a section of 3 rows only index 2 gets the bottom gap.
                if (item.getIndex() == item.getSectionSize() - 1) {
                    outRect.bottom = gap;
                }
            }
        }
    }
}
