/*
 * Registers view type 3 with the node adapter, using the same row layout as type 1. convert is
 * empty, so no item data is bound to these rows here.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorlanex.android.studycenter.R;

public class CourseRecordTypeThreeProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    public static final int TYPE_THREE = 3;

    @Override
    public int getItemViewType() {
        return TYPE_THREE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_record_list_new_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, com.chad.library.adapter.base.entity.node.BaseNode item) {

    }
}
