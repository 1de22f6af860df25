/*
 * Binds a schedule course row with its name, a marker shown only for courses that support
 * pre-listening, and a click that reports the course to a listener. The click handler is set once
 * per holder. Each bind stores the current course as the layout's tag, so a click always refers to
 * the course bound last.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.entity.GoodsGroupProductList;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ScheduleCourseModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class ScheduleCourseViewHolder extends BaseRecycleViewHolder<ScheduleCourseModel> {
    public interface OnCourseClickListener {
        void onCourseClick(GoodsGroupProductList.GoodsGroupProductBean product);
    }

    public TextView courseNameView;
    public View supportListenView;

    public ScheduleCourseViewHolder(View itemView, final OnCourseClickListener listener) {
        super(itemView);
        courseNameView = itemView.findViewById(R.id.item_schedule_course_name);
        supportListenView = itemView.findViewById(R.id.item_schedule_course_is_support_listen_view);
        // Reading the course from the tag at click time lets one listener serve every course this
        // recycled holder is bound to; a null listener or a missing tag makes the click do
        // nothing.
        itemView.findViewById(R.id.item_schedule_course_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    GoodsGroupProductList.GoodsGroupProductBean product = (GoodsGroupProductList.GoodsGroupProductBean) v.getTag();
                    if (product != null) {
                        listener.onCourseClick(product);
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Context context, ScheduleCourseModel data, int position) {
        courseNameView.setText(data.course.productName);
        if (data.course.isSupportPreListen()) {
            supportListenView.setVisibility(View.VISIBLE);
        } else {
            supportListenView.setVisibility(View.GONE);
        }
        // Without this tag, the click handler set in the constructor would find no course to
        // report.
        itemView.findViewById(R.id.item_schedule_course_layout).setTag(data.course);
    }
}
