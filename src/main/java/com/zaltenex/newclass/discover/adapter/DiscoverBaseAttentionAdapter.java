/*
 * Adds follow-state handling to the load-more list adapter. A partial refresh updates a fans row's
 * follow state and follower count in place, and AttentionListener is the callback type that
 * subclasses hand to their holders. Subclasses create holders for their own view types and leave
 * the rest to LoadMorelAdapter.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.DiscoverFansBean;
import com.zaltenex.newclass.discover.article.FansViewHolder;
import com.zaltenex.newclass.discover.model.DiscoverFansModel;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

public class DiscoverBaseAttentionAdapter
        extends LoadMorelAdapter {

    protected AttentionListener attentionListener;

    public DiscoverBaseAttentionAdapter(Context context) {
        super(context);
    }

    public void setAttentionListener(AttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is examined, cast to String. An "attention" payload on a
            // FansViewHolder rebinds just the mutual-follow state and the fans number from the
            // row's DiscoverFansBean. Any other payload is ignored, and a missing item or data
            // returns early.
            String payload = (String) payloads.get(0);
            if (holder instanceof FansViewHolder) {
                if ("attention".equals(payload)) {
                    FansViewHolder fansViewHolder = (FansViewHolder) holder;
                    DiscoverFansModel item = (DiscoverFansModel) getItem(position);
                    if (item == null || item.getData() == null) {
                        return;
                    }

                    fansViewHolder.setAttentionState(((DiscoverFansBean) item.getData()).isAttendMutual());
                    fansViewHolder.setFollowerCount(((DiscoverFansBean) item.getData()).getFansNum());
                }
            }
        }
    }

    /**
     * Extends the item click listener with onAttentionChanged, which receives the checkbox, the
     * user bean and a changed flag.
     */
    public static interface AttentionListener extends AbstractBaseRecycleViewAdapter.OnItemClickListener<ListItem> {
        public void onAttentionChanged(CheckBox old, DiscoverFansBean data, boolean changed);
    }
}
