/*
 * Creates the views of the live auditorium list: a header row for LiveSectionHeaderItem.TYPE and a
 * lesson row for every other view type. HeaderHolder binds a header's title, tag and click from
 * its item.
 */
package com.zaltenex.newclass.mall.liveinfo.liveauditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.examchannel.viewholder.LiveLessonViewHolder;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

/**
 * Headers and lesson rows of the live auditorium.
 */
public class LiveAuditorAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    public LiveAuditorAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LiveSectionHeaderItem.TYPE) {
            return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.mall_item_live_section_header, parent, false));
        }
        // Any view type other than the header, LiveAuditorItem.TYPE included, gets a lesson row.
        return new LiveLessonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mall_item_live_lesson, parent, false));
    }

    static class HeaderHolder extends BaseRecycleViewHolder<LiveSectionHeaderItem> {
        private final TextView titleView;

        HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.live_section_title);
        }

        @Override
        public void onBindViewHolder(Context context, LiveSectionHeaderItem item, int position) {
            // super runs first; the title, tag and click are then set from the item.
            super.onBindViewHolder(context, item, position);
            titleView.setText(item.getTitle());
            itemView.setTag(item.getTag());
            // A non-clickable header gets a null listener, so a recycled view does not keep an
            // earlier header's click.
            itemView.setOnClickListener(item.isClickable() ? item.getOnClickListener() : null);
        }
    }
}
