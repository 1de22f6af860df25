/*
 * Shows a resource name and passes the bound resource to a listener when the row is tapped.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProResource;
import com.zaltenex.newclass.cspro.studyplan.SimpleCardItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class ResourceNameViewHolder extends BaseRecycleViewHolder<SimpleCardItem> {
    public TextView nameView;

    public ResourceNameViewHolder(View itemView, OnResourceClickListener listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_resource_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener is fixed at construction, and the resource is read from the
                    // view's tag at the moment of the click.
                    listener.onResourceClick((CSProResource) view.getTag());
                }
            }
        });
    }

    @Override
    public void bindData(Context context, SimpleCardItem data) {
        CSProResource resource = data.resource;
        // The tag is set even when the resource is null, so a tap after a null binding delivers
        // null rather than a stale resource, and the name is cleared to match.
        itemView.setTag(resource);
        if (resource != null) {
            nameView.setText(resource.getResourceName());
        } else {
            nameView.setText("");
        }
    }

    public interface OnResourceClickListener {
        void onResourceClick(CSProResource resource);
    }
}
