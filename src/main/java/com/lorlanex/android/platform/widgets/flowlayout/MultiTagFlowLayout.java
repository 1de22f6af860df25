/*
 * Replaces TagFlowLayout's tap handling with one that keeps selected ids in the adapter's
 * getSelectedSet, a LinkedHashSet whose insertion order is the order of picks. getIdByPosition and
 * getPositionById map between this layout's positions and those ids. When the adapter returns
 * null, the parent's per-position handling runs instead. After a change the same two listeners
 * hear of it, the selection listener with the positions of this layout's checked tags.
 */
package com.lorlanex.android.platform.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A TagFlowLayout whose selection is the adapter's id set (TagAdapter.getSelectedSet), which
 * several layouts may share: the max select count holds across all of them. When the count is
 * reached, a tap either does nothing or, with setRemvoeEarliestWhenUpToMax(true), drops the
 * earliest pick. Taps on tags that the adapter does not enable go to onUnableClicked.
 */
public class MultiTagFlowLayout extends TagFlowLayout {

    /**
     * When true, a tap at the limit swaps out the oldest id instead of being ignored.
     */
    private boolean removeEarliestWhenUpToMax;

    public MultiTagFlowLayout(Context context) {
        this(context, null);
    }

    public MultiTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemvoeEarliestWhenUpToMax(boolean removeEarliest) {
        removeEarliestWhenUpToMax = removeEarliest;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onTagTapped(TagView tagView, int position) {
        TagAdapter adapter = getAdapter();
        LinkedHashSet<Integer> ids = adapter.getSelectedSet();
        if (ids == null) {
            super.onTagTapped(tagView, position);
            return;
        }
        int id = adapter.getIdByPosition(position);
        // A tap on a disabled tag only reports whether its id is selected; nothing changes and no
        // listener is told.
        if (!adapter.isEnable(position)) {
            adapter.onUnableClicked(position, ids.contains(id));
            return;
        }
        // remove returns true only if the id was selected, so one call both tests and clears it.
        if (ids.remove(id)) {
            tagView.setChecked(false);
            adapter.unSelected(position, tagView.getTagView());
        } else {
            if (maxSelectCount >= 0 && ids.size() >= maxSelectCount) {
                // With a limit of 0 the set is empty and nothing can be dropped, so the tap is
                // ignored either way.
                if (!removeEarliestWhenUpToMax || ids.isEmpty()) {
                    return;
                }
                // The iterator's first id is the oldest insertion.
                int earliest = ids.iterator().next();
                ids.remove(earliest);
                int earliestPosition = adapter.getPositionById(earliest);
                // The oldest id may belong to another layout that shares the set; this layout's
                // view is cleared only when the position maps back to the same id, otherwise only
                // the id leaves the set.
                if (earliestPosition >= 0 && earliestPosition < getChildCount()
                        && adapter.getIdByPosition(earliestPosition) == earliest) {
                    TagView earliestView = (TagView) getChildAt(earliestPosition);
                    earliestView.setChecked(false);
                    adapter.unSelected(earliestPosition, earliestView.getTagView());
                }
            }
            ids.add(id);
            tagView.setChecked(true);
            adapter.onSelected(position, tagView.getTagView());
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
        if (onSelectListener != null) {
            // Positions come from the views' checked states, not from the shared id set, so ids
            // picked in other layouts are left out.
            Set<Integer> positions = new HashSet<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (((TagView) getChildAt(i)).isChecked()) {
                    positions.add(i);
                }
            }
            onSelectListener.onSelected(this, positions);
        }
    }
}
