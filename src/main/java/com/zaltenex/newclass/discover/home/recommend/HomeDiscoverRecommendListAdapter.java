/*
 * Adds a clickable last-read marker row to the discover article list while loadMoreEnabled is
 * true, placed at the adapter position held in the inherited position field. The extra row raises
 * the item count by one and pushes later rows down, so getItem shifts any position past the marker
 * back by one before asking the superclass. Taps on the marker go to the ItemClickListener set
 * through setOnArticleClickListener.
 */
package com.zaltenex.newclass.discover.home.recommend;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.lorlanex.android.discover.common.R;

public class HomeDiscoverRecommendListAdapter extends DiscoverBaseArticleListAdapter {

    public interface ItemClickListener {
        void onLastReadClick();
    }

    public ItemClickListener clickListener;

    public HomeDiscoverRecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (!loadMoreEnabled) {
            return super.getItemViewType(position);
        }
        // "last read" marker row
        if (this.position == position) {
            // -1 tells onCreateViewHolder to build the marker row, so view types from subclasses
            // must differ from it.
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (loadMoreEnabled) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new LastReadViewHolder(inflateItemView(parent, R.layout.discover_item_recommend_last_read_layout));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LastReadViewHolder) {
            // The listener is set again on every bind, and a null clickListener makes the tap do
            // nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onLastReadClick();
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void setOnArticleClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public HomeDiscoverArticleItemBean getItem(int position) {
        // With the marker at position 3, position 5 reads data item 4, while position 2 reads item
        // 2.
        if (loadMoreEnabled && position > this.position) {
            return super.getItem(position - 1);
        }
        return super.getItem(position);
    }

    @Override
    public boolean isShowForwardInfo() {
        return true;
    }

    @Override
    public boolean isShowCommentEntry() {
        return true;
    }

    protected class LastReadViewHolder extends RecyclerView.ViewHolder {

        private TextView lastReadView;

        public LastReadViewHolder(View itemView) {
            super(itemView);
            lastReadView = itemView.findViewById(R.id.item_recommend_last_read_view);
            SpannableString ss = new SpannableString(mContext.getString(R.string.discover_last_read_notice));
            ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary_blue));
            // Colours characters 7 to 10 of the notice string, so the string resource must be at
            // least 11 characters long or setSpan throws.
            ss.setSpan(fcs, 7, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            lastReadView.setText(ss);
        }
    }
}
