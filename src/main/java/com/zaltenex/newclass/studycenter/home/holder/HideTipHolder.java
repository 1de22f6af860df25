/*
 * Shows a tappable hint row for a CountItem. The first tap replaces the prompt with two-step
 * hiding instructions and colors two parts of them, and later taps do nothing until bind resets
 * the row.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.home.errorholder.CountItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class HideTipHolder extends BaseRecycleViewHolder<CountItem> {

    private TextView msgView;
    /**
     * Set by the first tap to block repeats, and cleared by bind.
     */
    private boolean hintShown;

    public HideTipHolder(View itemView) {
        super(itemView);
        setupHintClick(itemView);
    }

    private void setupHintClick(View itemView) {
        msgView = itemView.findViewById(R.id.msg_view);
        msgView.setOnClickListener((v) -> {
            if (hintShown) {
                return;
            }
            hintShown = true;
            msgView.setTextColor(-7038553);
            SpannableStringBuilder builder = new SpannableStringBuilder("1.点击学习卡片右上角“⋮” 2.选择“隐藏课程”");
            // Offsets 12 to 13 cover the ⋮ glyph, and 20 to 24 cover the four characters inside
            // the second pair of quotes.
            builder.setSpan(new ForegroundColorSpan(-16708842), 12, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(-16708842), 20, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgView.setText(builder);
        });
    }

    @Override
    public void bind(Context context, CountItem item, int position) {
        // Only a count of 3 resets the prompt and the flag. For any other count, the recycled view
        // keeps its previous text and visibility.
        if (item.getCount() == 3) {
            msgView.setText("如何隐藏？");
            hintShown = false;
            msgView.setVisibility(View.VISIBLE);
        }
    }
}
