/*
 * Binds a followed topic into a row that shows only its name, and passes row clicks to an optional
 * listener. Binding stores the model as the item view's tag, and the click handler reads it back.
 * The click is sent with the position kept by setPosition.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.zaltenex.newclass.discover.model.DiscoverAttentionTopicModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class AttentionTopicHolder extends BaseRecycleViewHolder<DiscoverAttentionTopicModel> {
    ImageView imageView;
    TextView nameView;
    private int position;

    public AttentionTopicHolder(View itemView, AbstractBaseRecycleViewAdapter.OnItemClickListener listener) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_topic);
        nameView = (TextView) itemView.findViewById(R.id.tv_topic_name);
        // No click handler is installed when the listener is null.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is read from the tag, so the click reports whatever was bound
                    // last.
                    DiscoverAttentionTopicModel itemModel = (DiscoverAttentionTopicModel) itemView.getTag();
                    listener.onItemClick(itemModel, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(Context context, DiscoverAttentionTopicModel discoverAttentionTopicModel) {
        // A null model or null topic data leaves the row unchanged.
        if (discoverAttentionTopicModel != null && discoverAttentionTopicModel.getData() != null) {
            DiscoverTopic topic = discoverAttentionTopicModel.getData();

            itemView.setTag(discoverAttentionTopicModel);
            // Only the plain topic name is shown here, without the begin pattern sign that the
            // all-topics row adds.
            nameView.setText(topic.getTopicName());
        }
    }

    @Override
    public void setPosition(int position) {
        // The position is kept locally for the click callback and also passed to the base holder.
        this.position = position;
        super.setPosition(position);
    }
}
