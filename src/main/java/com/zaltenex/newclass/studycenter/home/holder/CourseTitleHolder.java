/*
 * Binds a TextItem as a section header. The item's text becomes the title; when that text is
 * empty, a fixed fallback title is shown together with a clickable option view.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.home.errorholder.TextItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class CourseTitleHolder extends BaseRecycleViewHolder<TextItem> {

    private TextView titleView;
    public TextView optionView;

    public CourseTitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        optionView = itemView.findViewById(R.id.text_option);
    }

    @Override
    public void bind(Context context, TextItem item, int position) {
        // The listener is attached in both branches, so it is already in place whenever the option
        // view becomes visible. TextUtils.isEmpty treats null and "" alike, and both pick the
        // fallback branch.
        optionView.setOnClickListener(item.getClickListener());
        // With custom text the option view is hidden. The fallback branch shows it.
        if (!TextUtils.isEmpty(item.getText())) {
            titleView.setText(item.getText());
            optionView.setVisibility(View.GONE);
        } else {
            titleView.setText("我的课程");
            optionView.setVisibility(View.VISIBLE);
        }
    }
}
