/*
 * Registers view type 1 with the node adapter and maps it to the recorded-lesson row layout.
 * convert is empty, so rows of this type are inflated but no item data is bound here.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorlanex.android.studycenter.R;

public class CourseRecordTypeOneProvider  extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    public static final int TYPE_ONE = 1;
    @Override
    public int getItemViewType() {
        return TYPE_ONE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_record_list_new_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, com.chad.library.adapter.base.entity.node.BaseNode item) {

    }
}
