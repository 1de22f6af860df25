/*
 * Wraps another RecyclerView adapter and inserts title header rows before chosen items, for a
 * GridLayoutManager list in which each header spans a full row. Sections live in a SparseArray
 * keyed by their position in the combined list, and toSectionedPosition and toWrappedPosition
 * translate between that list and the wrapped one by counting headers. setSections places headers
 * and refreshes; the wrapped adapter's change events are either translated or turned into a new
 * setSections. View types are shifted by one so that 0 stays free for headers.
 */
package com.lorlanex.android.ebook.book.list.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.ebook.binding.ListItemHeaderBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type 0 is kept for headers; the wrapped adapter's types pass through plus one, so a
     * wrapped type of -1 would be taken for a header.
     */
    public final static int TYPE_HEADER = 0;

    private final Context context;
    private RecyclerView recyclerView;

    private RecyclerView.Adapter wrappedAdapter;
    private SparseArray<Section> sections = new SparseArray<>();

    /**
     * Set only by the observer: it stays true until the wrapped adapter reports a change, and
     * while false getItemCount hides the headers too.
     */
    private boolean hasItems = true;


    public SectionedAdapter(Context ctx, RecyclerView recyclerView, RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        this.context = ctx;
        this.recyclerView = recyclerView;
        // Changes in the wrapped adapter refresh hasItems; a changed range is forwarded at its
        // sectioned positions, inserts and removals move the sections after them and set them again.
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                hasItems = SectionedAdapter.this.wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                hasItems = SectionedAdapter.this.wrappedAdapter.getItemCount() > 0;
                int sectionedStart = toSectionedPosition(positionStart);
                // Both ends of the changed range are mapped, so a header inside it is refreshed
                // too: with sections at wrapped 0 and 3, wrapped items 2 to 4 become sectioned 3
                // to 6, a count of 4.
                notifyItemRangeChanged(sectionedStart, toSectionedPosition(positionStart + itemCount - 1) - sectionedStart + 1);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                hasItems = SectionedAdapter.this.wrappedAdapter.getItemCount() > 0;
                shiftSections(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                hasItems = SectionedAdapter.this.wrappedAdapter.getItemCount() > 0;
                shiftSections(positionStart, -itemCount);
            }

        });

        // 需要调整下 GridLayoutManager 的行为，否则 header 无法将其独崇满整个 Grid
        final GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    public boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    public int toSectionedPosition(int wrappedPosition) {
        int sectionedPosition = wrappedPosition;
        int offset = 0;
        // Counts the headers whose first item is at or before the wrapped position, relying on the
        // SparseArray's ascending key order; with sections at wrapped 0 and 3, wrapped 4 passes
        // both and becomes 6.
        for (int i = 0; i < sections.size() && sections.valueAt(i).getFirstPosition() <= wrappedPosition; i++, offset++)
            ;
        return sectionedPosition + offset;
    }

    public int toWrappedPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            // Header rows have no wrapped item, so callers get NO_POSITION back.
            return RecyclerView.NO_POSITION;
        }

        int wrappedPosition = sectionedPosition;
        int offset = 0;
        // Takes one off for each header at or before the position, so in the same example
        // sectioned 6 goes back to wrapped 4.
        for (int i = 0; i < sections.size() && sections.valueAt(i).getSectionedPosition() <= sectionedPosition; i++, offset--)
            ;
        return wrappedPosition + offset;
    }

    @Override
    public int getItemCount() {
        return hasItems ? wrappedAdapter.getItemCount() + sections.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by the header's index; other rows take the
        // wrapped adapter's id.
        return isSectionHeaderPosition(position) ? Integer.MAX_VALUE - sections.indexOfKey(position) :
                wrappedAdapter.getItemId(toWrappedPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? TYPE_HEADER : wrappedAdapter.getItemViewType(toWrappedPosition(position)) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            ((HeaderViewHolder) holder).binding.tvProductName.setText(sections.get(position).getTitle());
        } else {
            wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            ListItemHeaderBinding binding = ListItemHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        } else {
            // Takes back the plus one from getItemViewType before asking the wrapped adapter.
            return wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
        }
    }

    public void setSections(Section[] sectionArray) {
        sections.clear();

        // Sorts the caller's own array in place by first position, so each header's offset equals
        // the number of headers before it.
        Arrays.sort(sectionArray, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return Integer.compare(o.getFirstPosition(), o1.getFirstPosition());
            }
        });

        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sectionArray) {
            // First positions 0 and 3 give sectioned positions 0 and 4, since one header already
            // comes before the second; two sections with the same first position both get headers,
            // one after the other.
            section.setSectionedPosition(section.getFirstPosition() + offset);
            sections.append(section.getSectionedPosition(), section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Moves the sections that start after positionStart by delta wrapped items, drops a section
     * left with no items, and sets the rest again. An item inserted at a section's first position
     * joins that section.
     */
    private void shiftSections(int positionStart, int delta) {
        // Removing wrapped items 3 and 4 with sections at 0, 3 and 5 moves the third section to 3,
        // drops the emptied second one, and leaves sections at 0 and 3.
        List<Section> shifted = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.valueAt(i);
            if (section.getFirstPosition() > positionStart) {
                // Clamping to positionStart puts a section whose first item was removed at the
                // start of the removed range.
                section.setFirstPosition(Math.max(positionStart, section.getFirstPosition() + delta));
            }
            // A section whose items were all removed starts where the next one does, or at the end.
            if (!shifted.isEmpty() && shifted.get(shifted.size() - 1).getFirstPosition() == section.getFirstPosition()) {
                shifted.remove(shifted.size() - 1);
            }
            // A section starting at or past the new item count has nothing to head and is dropped.
            if (section.getFirstPosition() < wrappedAdapter.getItemCount()) {
                shifted.add(section);
            }
        }
        setSections(shifted.toArray(new Section[0]));
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private  ListItemHeaderBinding binding;

        public HeaderViewHolder(ListItemHeaderBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


}
