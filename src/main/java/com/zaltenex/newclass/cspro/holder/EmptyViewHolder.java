/*
 * Holds a row that is shown exactly as its layout was inflated; binding a review list item changes
 * nothing in the view.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;

import com.zaltenex.newclass.cspro.studyplan.ReviewListItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class EmptyViewHolder extends BaseRecycleViewHolder<ReviewListItem> {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Context context, ReviewListItem data) {

    }
}
