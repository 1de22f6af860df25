/*
 * Shows one study resource with a type icon, its name and an action label, and reports a click
 * with the resource and its adapter position. bindData stores the resource as the item view's tag
 * and applyPosition stores the position. The click handler, set once in the constructor, reads
 * both back.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.zaltenex.newclass.cspro.studyplan.LearnPatternItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.studycenter.R;

public class ResourceLearnViewHolder extends BaseRecycleViewHolder<LearnPatternItem> {

    public TextView nameView;
    public TextView actionView;
    public ImageView typeIcon;
    private int position;

    public ResourceLearnViewHolder(View itemView, OnLearnClickListener listener) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_resource_name);
        actionView = itemView.findViewById(R.id.tv_learn);
        typeIcon = itemView.findViewById(R.id.iv_type);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The resource is read from the tag written in bindData, not from a field.
                    CSProStudyResourceBean resource = (CSProStudyResourceBean) view.getTag();
                    listener.onResourceLearn(resource, position);
                }
            }
        });
    }

    @Override
    public void bindData(Context context, LearnPatternItem data) {
        CSProStudyResourceBean resource = data.studyResource;
        // A null resource changes nothing, so the texts, icon and tag of a previous binding stay
        // in place.
        if (resource != null) {
            // Type 1 gets a grey label that reads cached when downloaded and the formatted file
            // size otherwise. Type 2 gets a blank label, and every other type gets a primary-blue
            // practise-now label.
            if (resource.getResourceType() == 1) {
                typeIcon.setImageResource(R.mipmap.cspro_ic_knowledge_review_video);
                actionView.setTextColor(Color.parseColor("#8C8C8C"));
                if (resource.isDownloaded()) {
                    actionView.setText("已缓存");
                } else {
                    actionView.setText(FileSizeUtils.formatFileSize(resource.getSize()));
                }
            } else if (resource.getResourceType() == 2) {
                typeIcon.setImageResource(R.mipmap.cspro_ic_knowledge_review_material);
                // The label colour is left as it was, but the text is empty, so the colour from a
                // previous binding does not show.
                actionView.setText("");
            }  else {
                actionView.setTextColor(context.getResources().getColor(R.color.cspro_theme_primary_blue_color));
                typeIcon.setImageResource(R.mipmap.cspro_ic_knowledge_review_homework);
                actionView.setText("立即练习");
            }
            nameView.setText(resource.getResourceName());
            itemView.setTag(resource);
        }
    }

    @Override
    public void applyPosition(int position) {
        super.applyPosition(position);
        this.position = position;
    }

    public interface OnLearnClickListener {
        void onResourceLearn(CSProStudyResourceBean resource, int position);
    }
}
