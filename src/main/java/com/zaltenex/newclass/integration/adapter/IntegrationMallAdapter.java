/*
 * Fills four rows without reading any item data. Each row shows the same name, a score chosen by
 * its position and the date at bind time.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.text.SimpleDateFormat;

public class IntegrationMallAdapter extends AbstractBaseRecycleViewAdapter {

    /**
     * One formatter for the adapter; it gives the date part only, as yyyy-MM-dd.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public IntegrationMallAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MallViewHolder viewHolder = (MallViewHolder) holder;
        viewHolder.nameView.setText("xx");
        // Odd positions 1 and 3 show a grey -10; even positions 0 and 2 show an orange +3.
        if (position % 2 == 1) {
            viewHolder.scoreView.setTextColor(Color.parseColor("#9598A2"));
            viewHolder.scoreView.setText("-10");
        } else {
            viewHolder.scoreView.setTextColor(Color.parseColor("#EFA430"));
            viewHolder.scoreView.setText("+3");
        }
        // The date is read at bind time, so a row bound on a later day shows that later date.
        viewHolder.timeView.setText(dateFormat.format(System.currentTimeMillis()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_integration_used_detail, null));
    }

    @Override
    public int getItemCount() {
        // Fixed at four, whatever data the adapter is given.
        return 4;
    }

    private class MallViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView timeView;
        TextView scoreView;

        public MallViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_name);
            timeView = itemView.findViewById(R.id.text_time);
            scoreView = itemView.findViewById(R.id.text_score);
        }
    }
}
