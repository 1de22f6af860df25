/*
 * Lists topics as "#name" rows, shows the selected topic in a different text colour and reports
 * taps through the item click listener. Each row is a TopicViewHolder built from a generated view
 * binding, and the adapter passes the selected id into every bind.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.lorlanex.android.discover.binding.DiscoverPublishTopicItemBinding;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.ArrayList;

public class DiscoverPublishTopicAdapter extends AbstractBaseRecycleViewAdapter<DiscoverTopic> {

    /**
     * Compared with each topic's id during bind. Setting it changes nothing on screen until rows
     * are bound again.
     */
    private long selectedTopicId;

    public DiscoverPublishTopicAdapter(Context context) {
        super(context);
    }

    public DiscoverPublishTopicAdapter(Context context, ArrayList<DiscoverTopic> topics) {
        super(context, topics);
    }

    public void setSelectedTopicId(long topicId) {
        this.selectedTopicId = topicId;
    }

    public long getSelectedTopicId() {
        return selectedTopicId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            ((TopicViewHolder) holder).bind(position, getItem(position), selectedTopicId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(DiscoverPublishTopicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * An inner (non-static) class, so it reads the outer adapter's mOnItemClickListener at the
     * moment of each tap.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {

        private DiscoverPublishTopicItemBinding binding;
        private int position;

        private DiscoverTopic topic;

        public TopicViewHolder(@NonNull DiscoverPublishTopicItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Registered once per holder. It reports the topic and position stored by the latest
            // bind, so a recycled row reports the item it currently shows.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(topic, position);
                    }
                }
            });
        }

        public void bind(int position, DiscoverTopic topic, long selectedTopicId) {
            this.position = position;
            this.topic = topic;
            // A null topic leaves the text and colour from the row's previous binding.
            if (topic != null) {
                binding.tvTopicName.setText("#" + topic.getTopicName());
                // Example: with a selected id of 7, only the topic whose id is 7 gets the first
                // colour and every other topic gets the second.
                if (topic.getId() == selectedTopicId) {
                    binding.tvTopicName.setTextColor(Color.parseColor("#366DE8"));
                } else {
                    binding.tvTopicName.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }
}
