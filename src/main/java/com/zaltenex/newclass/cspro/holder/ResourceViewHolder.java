/*
 * Shows one knowledge-detail resource with a name or a question count and a video length or
 * homework marker. Taps go to the item's own click listener with the resource and position.
 * bindData keeps the item and resource in fields and applyPosition keeps the position, and the
 * constructor's click handler reads all three.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.zaltenex.newclass.cspro.studyplan.KnowledgeDetailItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.studycenter.R;

public class ResourceViewHolder extends BaseRecycleViewHolder<KnowledgeDetailItem> {

    private CSProStudyResourceBean resource;
    private KnowledgeDetailItem item;
    private int position;
    public TextView nameView;
    public TextView lengthView;
    public TextView homeworkView;

    public ResourceViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_resource_name);
        homeworkView = itemView.findViewById(R.id.tv_dohomework);
        lengthView = itemView.findViewById(R.id.tv_video_length);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before any binding, after a null resource, or on an item without a listener
                // do nothing.
                if (resource == null || item == null || item.getOnItemClickListener() == null) {
                    return;
                }
                item.getOnItemClickListener().onItemClick(resource, position);
            }
        });
    }

    @Override
    public void applyPosition(int position) {
        this.position = position;
        super.applyPosition(position);
    }

    @Override
    public void bindData(Context context, KnowledgeDetailItem data) {
        this.item = data;
        resource = data.getData();
        itemView.setTag(resource);
        if (resource != null) {
            // Type 3 with a question list shows the list's size followed by a questions suffix,
            // such as 8 questions; without a list it falls back to the resource name.
            if (resource.getResourceType() == 3 && resource.getQuestionList() != null) {
                nameView.setText(resource.getQuestionList().size() + "道题目");
            } else {
                nameView.setText(resource.getResourceName());
            }
        } else {
            nameView.setText("");
            // Returning here leaves the length and homework views as a previous binding set them.
            return;
        }

        if (resource.getResourceType() == 1) {
            homeworkView.setVisibility(View.GONE);
            lengthView.setVisibility(View.VISIBLE);
            lengthView.setText(DateUtils2.formatDuration((int)resource.getLength()));
        } else if (resource.getResourceType() == 2) {
            homeworkView.setVisibility(View.GONE);
            // INVISIBLE keeps the length view's space on material rows, while homework rows use
            // GONE. Types other than 1 to 3 leave both visibilities unchanged.
            lengthView.setVisibility(View.INVISIBLE);

        } else if (resource.getResourceType() == 3) {
            homeworkView.setVisibility(View.VISIBLE);
            lengthView.setVisibility(View.GONE);
        }
    }
}
