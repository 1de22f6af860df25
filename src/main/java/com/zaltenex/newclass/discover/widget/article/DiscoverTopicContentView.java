/*
 * Shows an article's topics as a wrapping list of clickable #name chips. The constructor inflates
 * the binding into this view and wires a RecyclerView with a flow layout manager, an 8dp spacing
 * decoration and one adapter kept for the view's lifetime. setTopicData swaps the adapter's list
 * and redraws everything, and a tap on a chip is forwarded to whatever click listener is set at
 * that moment.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.ArticleTopic;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.discover.common.binding.ItemTopicContentViewBinding;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayoutManager;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DiscoverTopicContentView extends ConstraintLayout {

    private ItemTopicContentViewBinding binding;
    /**
     * Read at click time by each holder, so it may be set before or after data is bound.
     */
    private View.OnClickListener topicClickListener;

    private TopicAdapter adapter;

    public DiscoverTopicContentView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public void setTopicClickListener(View.OnClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    public DiscoverTopicContentView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverTopicContentView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ItemTopicContentViewBinding.inflate(LayoutInflater.from(context), this);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        binding.recyclerView.setLayoutManager(flowLayoutManager);
        binding.recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(getContext(), 8f)));
        adapter = new TopicAdapter(context);
        binding.recyclerView.setAdapter(adapter);

    }

    public void setTopicData(List<ArticleTopic> topics) {
        adapter.setData(topics);
        // A full refresh, since the new list is not compared against the old one.
        adapter.notifyDataSetChanged();
    }

    protected class TopicAdapter extends AbstractBaseRecycleViewAdapter<ArticleTopic> {

        public TopicAdapter(Context context) {
            super(context);
        }

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View root = LayoutInflater.from(mContext).inflate(R.layout.discover_item_topic, parent, false);
            return new TopicViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView itemView = (TextView) holder.itemView;
            ArticleTopic topic = getItem(position);
            // The leading # is added here; the topic object is kept as the view's tag so the click
            // listener can read which topic was tapped.
            itemView.setText("#" + topic.getTopicName());
            itemView.setTag(topic);
        }

        private class TopicViewHolder extends RecyclerView.ViewHolder {

            public TopicViewHolder(@NonNull View itemView) {
                super(itemView);
                // The null check makes taps a no-op until a listener is set; the tapped TextView,
                // carrying its topic tag, is passed on.
                itemView.setOnClickListener(view -> {
                    if (topicClickListener != null) {
                        topicClickListener.onClick(view);
                    }
                });
            }
        }
    }

    private class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the right and bottom edges get spacing, giving gaps between chips on a row and
            // between rows, with none on the left or top.
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }

}
