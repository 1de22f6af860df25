/*
 * Holder for the course header row. It shows how many sections have been updated out of the course
 * total.
 */
package com.zaltenex.newclass.interactivelesson.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.item.CourseProductItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class CourseInfoViewHolder extends BaseRecycleViewHolder<CourseProductItem> {
    TextView updateCountView;

    public CourseInfoViewHolder(View itemView) {
        super(itemView);

        updateCountView = itemView.findViewById(R.id.text_update_count);
    }

    @Override
    public void onBindViewHolder(Context context, CourseProductItem item, int position) {
        super.onBindViewHolder(context, item, position);

        // The two counts are joined around a slash inside fixed text, so an update count of 3 and
        // a total of 10 give "已更新3/10节".
        updateCountView.setText("已更新" + item.getUpdateCount() + "/" + item.getTotalCount() + "节");
    }
}
