/*
 * Comment-list end row with no views or state of its own. Binding does nothing, so what it shows
 * comes entirely from the inflated layout.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.view.View;

import com.zaltenex.newclass.discover.model.CommentNoMoreModel;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;

public class CommentNoMoreHolder extends BaseRecycleViewHolder<CommentNoMoreModel> {

    public CommentNoMoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, CommentNoMoreModel commentNoMoreModel) {

    }
}
