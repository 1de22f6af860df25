/*
 * Placeholder row for SelfTaskHeaderSpaceItem; it binds nothing beyond the base holder, so its
 * layout decides its look.
 */
package com.zaltenex.newclass.cspro.holder;

import android.view.View;

import com.zaltenex.newclass.cspro.studyplan.SelfTaskHeaderSpaceItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

/**
 * 不绑定数据的占位 item
 */
public class PlainHolder extends BaseRecycleViewHolder<SelfTaskHeaderSpaceItem> {

    public PlainHolder(View itemView) {
        super(itemView);

    }

}
