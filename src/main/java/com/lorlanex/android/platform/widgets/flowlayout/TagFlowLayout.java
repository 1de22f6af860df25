/*
 * Wraps each adapter view in a TagView and adds it as a child, so the child index equals the
 * adapter position. The selected field holds the checked positions and is kept in step with each
 * TagView's checked state by setAdapter, setItemSelected and onTagTapped, which also call the
 * adapter's onSelected or unSelected hooks. A tap runs onTagTapped, which subclasses may replace;
 * getSelectedList and the selection listener receive copies of the set, not the set itself.
 */
package com.lorlanex.android.platform.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of checkable tags from a TagAdapter. A tap toggles the tag (any number may be
 * selected), then the click listener and the selection listener hear of it.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(TagFlowLayout parent, Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    /**
     * Positions in the order they were selected; setAdapter clears it whenever it rebuilds the
     * tags.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    protected OnTagClickListener onTagClickListener;
    protected OnSelectListener onSelectListener;
    /**
     * Negative means no limit.
     */
    protected int maxSelectCount = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** At most this many tags can be selected by tapping; -1 means no limit, 0 none. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // A data change rebuilds everything by calling setAdapter again; the identity check skips
        // the rebuild when another adapter has since been set on this layout.
        adapter.setOnDataChangedListener(() -> {
            if (this.adapter == adapter) {
                setAdapter(adapter);
            }
        });
        selected.clear();
        // All old tags and selections go, so the tags follow the current data and isSetSelected
        // answers.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // Lets the inner view draw the TagView's drawable states, checked included.
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag);
            addView(tagView);
            // The initial selection does not check maxSelectCount, and no listener hears of it.
            if (adapter.isSetSelected(i, adapter.getItem(i))) {
                tagView.setChecked(true);
                selected.add(i);
                adapter.onSelected(i, tag);
            }
            tagView.setEnabled(adapter.isEnable(i));
            // A final copy of i for the lambda; the position stays fixed until the next rebuild.
            final int position = i;
            tagView.setOnClickListener(v -> onTagTapped(tagView, position));
        }
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    /** Selects or clears the tag at a position, as a tap would, without telling the listeners. */
    public void setItemSelected(int position, boolean checked) {
        // Out-of-range positions and requests that match the current state are ignored, so the
        // hooks never run twice for the same change.
        if (position < 0 || position >= getChildCount() || checked == selected.contains(position)) {
            return;
        }
        TagView tagView = (TagView) getChildAt(position);
        tagView.setChecked(checked);
        if (checked) {
            selected.add(position);
            adapter.onSelected(position, tagView.getTagView());
        } else {
            selected.remove(position);
            adapter.unSelected(position, tagView.getTagView());
        }
    }

    protected void onTagTapped(TagView tagView, int position) {
        // Unchecking is never limited; only a new check is refused once selected reaches
        // maxSelectCount, and then no listener is told. Example: with a limit of 2 and tags 0 and
        // 3 selected, a tap on 5 does nothing, while a tap on 3 clears it.
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            selected.remove(position);
            adapter.unSelected(position, tagView.getTagView());
        } else {
            if (maxSelectCount >= 0 && selected.size() >= maxSelectCount) {
                return;
            }
            tagView.setChecked(true);
            selected.add(position);
            adapter.onSelected(position, tagView.getTagView());
        }
        if (onTagClickListener != null) {
            // The click listener's boolean result is not read.
            onTagClickListener.onTagClick(tagView, position, this);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(this, new HashSet<>(selected));
        }
    }
}
