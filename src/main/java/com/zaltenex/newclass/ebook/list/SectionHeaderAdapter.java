/*
 * Wraps another adapter and adds header rows at the positions SectionedAdapter works out from the
 * given sections. Header rows are built here from the header layout, and every other row is passed
 * to the super class. Their titles come from the section array kept by setSections, so a header
 * bound before sections are set gets no title.
 */
package com.zaltenex.newclass.ebook.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.ebook.book.list.adapter.SectionedAdapter;

/**
 * The grid's section headers over another adapter (SectionedAdapter's positions), each header
 * drawn from the given layout with its title in the given text view.
 */
public class SectionHeaderAdapter extends SectionedAdapter {

    private final int headerLayoutId;
    private final int headerTextId;
    /**
     * Starts empty, so binding a header before setSections finds no section rather than a null
     * array.
     */
    private com.lorlanex.android.ebook.book.list.adapter.Section[] sections = new Section[0];

    public SectionHeaderAdapter(Context context, int headerLayoutId, int headerTextId, RecyclerView recyclerView,
                                RecyclerView.Adapter wrappedAdapter) {
        super(context, recyclerView, wrappedAdapter);
        this.headerLayoutId = headerLayoutId;
        this.headerTextId = headerTextId;
    }

    @Override
    public void setSections(com.lorlanex.android.ebook.book.list.adapter.Section[] sectionArray) {
        // The array is kept here because binding a header needs the titles, and the super class
        // gets the same array for its positions.
        sections = sectionArray;
        super.setSections(sectionArray);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header row needs no holder fields, because its title view is looked up by id each time
        // it is bound.
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false)) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isSectionHeaderPosition(position)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        for (com.lorlanex.android.ebook.book.list.adapter.Section section : sections) {
            if (section.getSectionedPosition() == position) {
                ((TextView) holder.itemView.findViewById(headerTextId)).setText(section.getTitle());
            }
        }
    }

    /**
     * Lets callers build sections, from the first wrapped position and a title, under this
     * adapter's name.
     */
    public static class Section extends com.lorlanex.android.ebook.book.list.adapter.Section {
        public Section(int firstPosition, CharSequence title) {
            super(firstPosition, title);
        }
    }
}
