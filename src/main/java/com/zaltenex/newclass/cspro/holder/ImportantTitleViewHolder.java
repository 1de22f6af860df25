/*
 * Binds a title text and shows the important icon only for highlighted items.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.newclass.cspro.model.TitleTextItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

public class ImportantTitleViewHolder extends BaseRecycleViewHolder<TitleTextItem> {

    private TextView titleView;
    private ImageView importantIcon;

    public ImportantTitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        importantIcon = itemView.findViewById(R.id.icon_important);
    }

    @Override
    public void bindData(Context context, TitleTextItem data, int position) {
        super.bindData(context, data, position);
        titleView.setText(data.getTitle());
        // GONE rather than INVISIBLE, so an unhighlighted row gives up the icon's space and the
        // title moves into it.
        importantIcon.setVisibility(data.isHighlighted() ? View.VISIBLE : View.GONE);
    }
}
