/*
 * Binds a TitleItem as a header row: the item's title goes into the title view and the item's
 * click listener onto the calendar view. Both are reapplied on every bind, so a recycled row shows
 * only the current item's title and action.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.home.errorholder.TitleItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class LiveCalendarHolder extends BaseRecycleViewHolder<TitleItem> {

    private TextView titleView;
    private TextView calendarView;

    public LiveCalendarHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        calendarView = itemView.findViewById(R.id.text_live_calendar);
    }

    @Override
    public void bind(Context context, TitleItem item, int position) {
        titleView.setText(item.getTitle());
        calendarView.setOnClickListener(item.getClickListener());
    }
}
