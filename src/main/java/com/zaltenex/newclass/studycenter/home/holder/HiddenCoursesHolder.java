/*
 * Footer row whose fixed two-colour prompt is built once in the constructor. A tap runs the
 * ActionItem's click listener, which is set again on every bind.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.home.errorholder.ActionItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class HiddenCoursesHolder extends BaseRecycleViewHolder<ActionItem> {

    TextView titleView;

    public HiddenCoursesHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        SpannableStringBuilder spanString = new SpannableStringBuilder("暂无更多，查看隐藏或过期课程 >");
        // The prompt is split at index 5: characters 0 to 4 get ARGB 0xffa4a7a9 and characters 5
        // to 15 get 0xff6d6f71. The end offset 16 equals the string's length, so changing the text
        // requires changing these offsets too.
        spanString.setSpan(new ForegroundColorSpan(0xffa4a7a9), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(0xff6d6f71), 5, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spanString);

    }

    @Override
    public void onBindViewHolder(Context context, ActionItem actionItem, int position) {
        titleView.setOnClickListener(actionItem.getClickListener());
    }
}
