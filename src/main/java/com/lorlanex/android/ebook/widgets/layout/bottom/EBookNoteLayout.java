/*
 * A notes panel that lists a book's notes grouped under chapter title nodes, with a checkbox that
 * narrows the list to marked notes and a delete action on each note. setData stores the full
 * grouped list in notes, writes the total into the header and runs refreshByFilter.
 * refreshByFilter builds the visible list from notes according to the checkbox and passes it to
 * setDataInner, which switches between the list and the empty view. The checkbox state is read
 * from and written back to ReaderSettings. Deleting rebuilds notes without that note through
 * removeNote and setData, and then has EbookNoteManager delete it.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.binding.LayoutNoteBinding;
import com.lorlanex.android.ebook.note.EbookNoteManager;
import com.lorlanex.android.ebook.note.node.ChapterTitleNode;
import com.lorlanex.android.ebook.note.node.NoteItemNode;
import com.lorlanex.android.ebook.note.node.OnNoteDeleteListener;
import com.lorlanex.android.ebook.settings.ReaderSettings;
import com.lorlanex.android.skin.SkinAttrApplier;
import com.lorlanex.android.skin.SkinManager;
import com.lorlanex.android.skin.util.SkinAttrs;

import java.util.ArrayList;
import java.util.List;

public class EBookNoteLayout extends ConstraintLayout implements SkinAttrApplier {

    private LayoutNoteBinding binding;

    /**
     * The full, unfiltered list as last given to setData; filtering always starts from it, so
     * clearing the checkbox brings back every note without reloading.
     */
    private List<BaseNode> notes;

    public EBookNoteLayout(Context context) {
        this(context, null);
    }

    public EBookNoteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBookNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutNoteBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());

        // Restores the checkbox from the stored setting before any data arrives; setData later
        // reads isSelected to choose the filter.
        binding.tvCheckbox.setSelected(ReaderSettings.Companion.getInstance(context).isOnlyShowBookMark());

        binding.tvCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = binding.tvCheckbox.isSelected();
                // Flips the state first and then reads it back, so refreshByFilter gets the new
                // value and also stores it.
                binding.tvCheckbox.setSelected(!isSelected);
                refreshByFilter(binding.tvCheckbox.isSelected());
            }
        });
        binding.noteRecyclerView.setOnDeleteClickListener(new OnNoteDeleteListener() {
            @Override
            public void onDeleteClick(String noteId) {
                // The panel's own list is updated first, and only then does the manager delete the
                // stored note.
                removeNote(noteId);
                EbookNoteManager.getInstance().deleteNote(getContext(), noteId);
            }
        });
    }

    /**
     * Builds a new list instead of editing notes. Each chapter title node is kept with its
     * remaining note items, and a chapter left empty is dropped. Top-level nodes that are not
     * chapter titles, and children that are not note items, are dropped too. Example: with
     * chapters A(n1, n2) and B(n3), deleting n3 leaves only a copy of A holding n1 and n2, and the
     * header count becomes 2.
     */
    private void removeNote(String noteId) {
        ArrayList<BaseNode> noteNodes = new ArrayList<>();
        if (notes != null) {
            for (BaseNode chapterNode : notes) {
                if (chapterNode instanceof ChapterTitleNode) {
                    List<BaseNode> n = new ArrayList<>();
                    if (chapterNode != null && chapterNode.getChildNode() != null) {
                        for (BaseNode child : chapterNode.getChildNode()) {
                            if (child instanceof NoteItemNode) {
                                if (!TextUtils.equals(noteId, ((NoteItemNode) child).getEBookNote().getUuid())) {
                                    n.add(child);
                                }
                            }
                        }
                    }
                    if (n.size() > 0) {
                        noteNodes.add(new ChapterTitleNode(((ChapterTitleNode) chapterNode).getOrder(), ((ChapterTitleNode) chapterNode).getChapterTitle(),
                                n,
                                ((ChapterTitleNode) chapterNode).getClickListener()));
                    }
                }
            }
        }
        // setData replaces notes with the rebuilt list and reapplies the current filter; when
        // notes was null, an empty list is set.
        setData(noteNodes);
    }

    private void refreshByFilter(boolean onlyShowBookMark) {
        // The setting is saved on every call, including the one from setData, which writes back
        // the unchanged checkbox state.
        ReaderSettings.Companion.getInstance(getContext()).setOnlyShowBookMark(onlyShowBookMark);
        if (notes == null) {
            setDataInner(new ArrayList<>());
        } else {
            if (onlyShowBookMark) {
                List<BaseNode> noteList = new ArrayList<>();
                for (BaseNode tag : notes) {
                    if (tag instanceof ChapterTitleNode) {
                        if (tag.getChildNode() != null) {
                            List<BaseNode> nodeList = new ArrayList<>();
                            for (BaseNode note : tag.getChildNode()) {
                                if (note instanceof NoteItemNode) {
                                    NoteItemNode noteItemNode = (NoteItemNode) note;
                                    // Example: a chapter with n1 (marked) and n2 (not marked)
                                    // appears as a new chapter node holding only n1. A chapter
                                    // with no marked notes is left out, and when none remain the
                                    // empty view is shown.
                                    if (noteItemNode.getEBookNote().isMarked()) {
                                        nodeList.add(noteItemNode);
                                    }
                                }
                            }
                            if (nodeList.size() > 0) {
                                ChapterTitleNode chapterTag = (ChapterTitleNode) tag;
                                ChapterTitleNode newNode = new ChapterTitleNode(chapterTag.getOrder(), chapterTag.getChapterTitle(),
                                        nodeList, chapterTag.getClickListener());
                                noteList.add(newNode);
                            }
                        }
                    }
                }
                if (noteList.size() > 0) {
                    setDataInner(noteList);
                } else {
                    setDataInner(new ArrayList<>());
                }
            } else {
                // The stored list is shown as is, including any top-level nodes that are not
                // chapter titles.
                setDataInner(notes);
            }
        }
    }

    /**
     * Counts every child of each chapter title node, whatever its type, and ignores the filter, so
     * the header shows the total even while only marked notes are listed; null data gives 0.
     */
    private int countNotes(List<BaseNode> data) {
        int count = 0;
        if (data != null) {
            for (BaseNode tag : data) {
                if (tag instanceof ChapterTitleNode) {
                    if (tag.getChildNode() != null) {
                        count += tag.getChildNode().size();
                    }
                }
            }
        }
        return count;
    }

    /**
     * data must not be null. An empty list hides the recycler view and shows the empty text, and a
     * non-empty one does the reverse; in both cases the list is passed on.
     */
    private void setDataInner(List<BaseNode> data) {
        if (data.size() == 0) {
            binding.noteRecyclerView.setVisibility(GONE);
            binding.tvEmpty.setVisibility(VISIBLE);
        } else {
            binding.noteRecyclerView.setVisibility(VISIBLE);
            binding.tvEmpty.setVisibility(GONE);
        }
        binding.noteRecyclerView.setData(data);
    }

    public void setData(List<BaseNode> data) {
        notes = data;
        // Example: two chapters holding 3 and 2 notes make the header end in "· 5".
        binding.tvNoteCount.setText("笔记 · " + countNotes(data));
        refreshByFilter(binding.tvCheckbox.isSelected());
    }

    @Override
    public void applySkinAttrs(@NonNull SkinManager skinManager, int skinType, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> rawAttrs) {
        binding.layoutTop.setSkinBackgroundColor(SkinAttrs.getAttrColor(theme, R.attr.ebook_skin_bottom_item_layout_bg));
        binding.tvNoteCount.setTextColor(SkinAttrs.getAttrColor(theme, R.attr.ebook_skin_common_title_text_color));
        binding.tvCheckbox.setTextColor(SkinAttrs.getAttrColor(theme, R.attr.ebook_skin_common_title_text_color));
    }
}
