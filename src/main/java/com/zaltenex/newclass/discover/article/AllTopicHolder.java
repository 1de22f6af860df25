/*
 * Binds one topic from a topic list into a row that shows an image, the name, a description, a
 * view count and a hot badge, and reports row clicks to an optional listener. The constructor
 * looks up the child views once and installs the click handler. onBindViewHolder stores the bound
 * model as the item view's tag, and the click handler reads it back. setPosition records the
 * position that is sent along with each click.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.zaltenex.newclass.discover.model.DiscoverAllTopicModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class AllTopicHolder extends BaseRecycleViewHolder<DiscoverAllTopicModel> {
    ImageView imageView;
    TextView nameView;
    TextView descView;
    TextView viewNumView;
    TextView hotView;
    /**
     * Position from the last setPosition call. The click handler reports this value, so it is only
     * as current as that call.
     */
    private int position;

    public AllTopicHolder(View itemView, AbstractBaseRecycleViewAdapter.OnItemClickListener listener) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_topic);
        nameView = (TextView) itemView.findViewById(R.id.tv_topic_name);
        descView = (TextView) itemView.findViewById(R.id.tv_topic_desc);
        viewNumView = (TextView) itemView.findViewById(R.id.tv_topic_view_num);
        hotView = (TextView) itemView.findViewById(R.id.tv_hot);

        // When the listener is null, no click handler is installed and this holder leaves the row
        // unclickable.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model comes from the tag set during binding, so a click reports the
                    // model most recently bound to this view.
                    DiscoverAllTopicModel itemModel = (DiscoverAllTopicModel) itemView.getTag();
                    listener.onItemClick(itemModel, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(Context context, DiscoverAllTopicModel discoverAllTopicModel) {
        // A null model or a model without topic data is skipped. The views then keep whatever the
        // previous bind put there.
        if (discoverAllTopicModel != null && discoverAllTopicModel.getData() != null) {
            DiscoverTopic topic = discoverAllTopicModel.getData();

            itemView.setTag(discoverAllTopicModel);
            // The begin pattern sign is put directly in front of the topic name, with no
            // separator.
            nameView.setText(topic.getBeginPatternSign() + topic.getTopicName());
            descView.setText(topic.getInstruction());
            viewNumView.setText(topic.getViewNum() + "阅读");

            // The 4 dp corner radius is converted to pixels through DensityUtils for the
            // rounded-corner transform.
            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dpToPx(context, 4.0F));
            // The same default image serves as the placeholder while loading and as the image
            // shown if loading fails.
            Glide.with(context).load(topic.getPic())
                    .transform(roundedCorners)
                    .placeholder(R.mipmap.discover_default_topic_image)
                    .error(R.mipmap.discover_default_topic_image)
                    .into(imageView);

            // Visibility is set in both branches so a recycled row does not keep an earlier
            // topic's hot badge.
            if (topic.issHot()) {
                hotView.setVisibility(View.VISIBLE);
            } else {
                hotView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        // The position is also forwarded to the base holder so its copy stays in step with the
        // local one.
        super.setPosition(position);
    }
}
