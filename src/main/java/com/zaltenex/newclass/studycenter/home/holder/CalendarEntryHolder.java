/*
 * Binds a LinkItem row by attaching the item's click listener to the calendar text view. The title
 * view is looked up but never written, so it keeps its layout text.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.home.errorholder.LinkItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class CalendarEntryHolder extends BaseRecycleViewHolder<LinkItem> {

    private TextView titleView;
    private TextView calendarView;

    public CalendarEntryHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        calendarView = itemView.findViewById(R.id.text_live_calendar);
    }

    @Override
    public void bind(Context context, LinkItem item, int position) {
        // Reassigned on every bind, so a recycled view fires the listener of the item it now
        // shows.
        calendarView.setOnClickListener(item.getClickListener());
    }
}
