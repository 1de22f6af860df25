package com.zaltenex.newclass.order.delivery.adapter;

import android.content.Context;

/**
 * The delivery list's adapter until its first load: the list presenter puts an adapter of the
 * loaded orders in its place.
 */
public class LogisticsListAdapter extends LogisticsDetailAdapter {

    public LogisticsListAdapter(Context context) {
        super(context);
    }
}
