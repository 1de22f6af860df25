/*
 * Extends the recommend list adapter with an optional topic header row at position 0, shown only
 * while the topic list is non-empty. Item count, view type, header count and bind positions all
 * shift by one for that row, so positions passed to the superclass are list positions without it.
 * The header binds up to six topic labels with names cut to eight characters, and each label's
 * click opens the topic detail for the id stored in its tag.
 */
package com.zaltenex.newclass.discover.home.square;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.zaltenex.newclass.discover.home.recommend.HomeDiscoverRecommendListAdapter;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.service.AppRouter;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSquareRecommendTopicAdapter extends HomeDiscoverRecommendListAdapter {
    /**
     * Starts empty, so no header row exists until setTopics; setTopics may also store null, which
     * hasTopics treats as no topics.
     */
    private List<DiscoverTopic> topics = new ArrayList<>();
    private View.OnClickListener topicClickListener = v -> {
        // The tag is the topic id stored during binding, cast back to Long and unboxed.
        long topicId = (Long) v.getTag();
        AppRouter.startTopicDetailActivity(v.getContext(), topicId, "发现", "精选话题");
    };

    public DiscoverSquareRecommendTopicAdapter(Context context) {
        super(context);
    }

    private boolean hasTopics() {
        return topics != null && topics.size() > 0;
    }

    public void setTopics(List<DiscoverTopic> topics) {
        // Changing topics can add or remove the header row, so the caller must notify a full data
        // change afterwards.
        this.topics = topics;
    }

    @Override
    public int offsetPosition(int position) {
        // With the header shown, adapter position 1 maps to list position 0.
        return hasTopics() ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        if (hasTopics()) return super.getItemCount() + 1;
        else return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasTopics()) {
            // 话题头部的 view type
            if (position == 0) return -4;
            // Example: with topics, position 3 asks the superclass for the type of its position 2.
            return super.getItemViewType(position - 1);
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder topicHolder = (TopicViewHolder) holder;
            // Six fixed slots: with four topics, slots 0 to 3 are filled and slots 4 and 5 are
            // hidden; topics beyond six are not shown.
            for (int tp = 0; tp < 6; tp++) {
                TextView textView = topicHolder.topicViews.get(tp);
                if (tp < topics.size()) {
                    textView.setVisibility(View.VISIBLE);
                    DiscoverTopic topic = topics.get(tp);
                    textView.setText(truncateTopicName(topic.getTopicName()));
                    textView.setTag(topic.getId());
                    textView.setOnClickListener(topicClickListener);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        } else super.onBindViewHolder(holder, position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -4) {
            return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_square_recommend_topic_layout, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getHeaderCount() {
        // Counts the topic row on top of the superclass's headers, and onBindViewHolder subtracts
        // this total from positions passed to the superclass.
        return super.getHeaderCount() + (hasTopics() ? 1 : 0);
    }

    private String truncateTopicName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        // Example: a 10-character name becomes its first 8 characters plus "..."; names of 8 or
        // fewer characters, and null or empty names, are returned unchanged.
        int newLength = 8;
        if (name.length() <= newLength) {
            return name;
        }

        return name.substring(0, newLength) + "...";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // Without payloads the full bind runs, which also handles the topic row; with payloads
            // the call goes straight to the superclass with the shifted position.
            onBindViewHolder(holder, position);
        } else {
            super.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    private static class TopicViewHolder extends RecyclerView.ViewHolder {
        List<TextView> topicViews;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            topicViews = new ArrayList<>();
            // The order of these six views is the slot index used when binding topics.
            topicViews.add(itemView.findViewById(R.id.topic1));
            topicViews.add(itemView.findViewById(R.id.topic2));
            topicViews.add(itemView.findViewById(R.id.topic3));
            topicViews.add(itemView.findViewById(R.id.topic4));
            topicViews.add(itemView.findViewById(R.id.topic5));
            topicViews.add(itemView.findViewById(R.id.topic6));
        }
    }
}
