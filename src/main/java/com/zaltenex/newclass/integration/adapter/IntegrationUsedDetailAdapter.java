/*
 * Shows a points history list in which each row has the event name, a signed and colored credit
 * amount, and the creation date. The date format is built once per adapter and reused for every
 * bind.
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

import com.velrono.data.server.integration.entity.IntegrationCoastInfo;
import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.text.SimpleDateFormat;

public class IntegrationUsedDetailAdapter extends AbstractBaseRecycleViewAdapter<IntegrationCoastInfo> {

    private SimpleDateFormat dateFormat;

    public IntegrationUsedDetailAdapter(Context context) {
        super(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UsedDetailViewHolder viewHolder = (UsedDetailViewHolder) holder;
        IntegrationCoastInfo coastInfo = getItem(position);
        viewHolder.nameView.setText(coastInfo.eventName);
        // Type 2 is spending, shown gray with a minus sign, and type 1 is earning, shown orange
        // with a plus sign, so credit 20 shows as -20 or +20. Any other type leaves the score
        // view's text and color as the recycled holder last had them.
        if (coastInfo.type == 2) {
            viewHolder.scoreView.setTextColor(Color.parseColor("#9598A2"));
            viewHolder.scoreView.setText("-" + coastInfo.credit);
        } else if (coastInfo.type == 1) {
            viewHolder.scoreView.setTextColor(Color.parseColor("#EFA430"));
            viewHolder.scoreView.setText("+" + coastInfo.credit);
        }
        // Formats createDate as year-month-day in the device's default time zone.
        viewHolder.timeView.setText(dateFormat.format(coastInfo.createDate));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_integration_used_detail, null);
        return new UsedDetailViewHolder(view);
    }

    private class UsedDetailViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView timeView;
        TextView scoreView;

        public UsedDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_name);
            timeView = itemView.findViewById(R.id.text_time);
            scoreView = itemView.findViewById(R.id.text_score);
        }
    }
}
