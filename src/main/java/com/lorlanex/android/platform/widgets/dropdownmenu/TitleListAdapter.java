/*
 * Copies the given entries into its own list and shows each as a padded TextView row, with the row
 * at currentIndex selected and bold. A tap makes that row current and then passes its id and
 * position to the listener. Every change to the data or to the current index redraws all rows
 * through notifyDataSetChanged.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of a drop-down menu, one row each, the current one in bold; a tap hands the row's id
 * and position to the listener.
 */
public class TitleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTitleClickListener {
        void onTitleClick(long id, int position);
    }

    /** A row's tap as the category lists hear it: the row's id and position. */
    public interface OnItemClickListener {
        void onItemClick(long id, int position);
    }

    /**
     * A copy of the caller's list, so later changes to that list are not seen until setData runs
     * again; null data leaves it empty.
     */
    private final List<CategoryItem> items = new ArrayList<>();
    private int currentIndex;
    private OnTitleClickListener listener;

    public void setData(List<? extends CategoryItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp turned into pixels: at a density of 3.0 the padding is 36 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        CategoryItem item = items.get(position);
        view.setText(item.getName());
        view.setSelected(position == currentIndex);
        view.setTypeface(null, position == currentIndex ? Typeface.BOLD : Typeface.NORMAL);
        view.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound position, since rows may have
            // moved; a negative value means the row has left the adapter, and the tap is dropped.
            int index = holder.getAdapterPosition();
            if (index < 0) {
                return;
            }
            // setCurrentIndex rebinds all rows, so the old bold row turns normal before the
            // listener runs.
            setCurrentIndex(index);
            if (listener != null) {
                listener.onTitleClick(items.get(index).getId(), index);
            }
        });
    }
}
