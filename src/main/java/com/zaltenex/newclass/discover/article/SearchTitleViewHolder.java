/*
 * Binds a search list heading by copying the model's title string into a single text view.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.discover.model.DiscoverSearchTitleItemModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;

/**
 * 搜索页列表标题
 */
public class SearchTitleViewHolder extends BaseRecycleViewHolder<DiscoverSearchTitleItemModel> {
    private TextView titleView;
    public SearchTitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
    }

    @Override
    public void bind(Context context, DiscoverSearchTitleItemModel itemModel) {
        // Reads the public titleString field directly. The model must be non-null, and the holder
        // handles no clicks.
        titleView.setText(itemModel.titleString);
    }
}
