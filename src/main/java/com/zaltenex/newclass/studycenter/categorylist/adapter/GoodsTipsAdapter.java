/*
 * Shows a list of TipsItem entries in a RecyclerView, one TextView row per item inflated from
 * study_goods_tips_item. setItems hands over the list and redraws every row, and each holder
 * copies one item's content into its text view when bound.
 */
package com.zaltenex.newclass.studycenter.categorylist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.categorylist.model.TipsItem;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class GoodsTipsAdapter extends RecyclerView.Adapter<GoodsTipsAdapter.GoodsTipsViewHolder> {

    private List<TipsItem> items;

    /**
     * Passes parent so the row gets its layout params, but attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    private View inflateItem(ViewGroup parent, @LayoutRes int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }


    @Override
    public int getItemCount() {
        // A null list, the state before setItems is called, reports zero rows, so onBindViewHolder
        // never reads it.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<TipsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodsTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new GoodsTipsViewHolder(inflateItem(parent, R.layout.study_goods_tips_item));
    }

    @Override
    public void onBindViewHolder(GoodsTipsViewHolder holder, int position) {

        TipsItem item = this.items.get(position);

        holder.bind(item);
    }

    public class GoodsTipsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public GoodsTipsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view);
        }

        public void bind(TipsItem item) {

            titleView.setText(item.content);

        }
    }


}
