/*
 * Binds an ExpandItem to a single text view that shows a label and a trailing icon. An expanded
 * item shows its collapse label, and a collapsed item shows its expand label. Each label falls
 * back to a built-in Chinese default when unset. A click flips the item's expanded flag and passes
 * the item to its OnStateChangeListener, such as ExpandCollapseController. Nothing here rebinds
 * the view, so the label only changes when the adapter binds this row again.
 */
package com.lorlanex.android.platform.expand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.expand.item.ExpandItem;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widget.R;

public class ExpandToggleViewHolder extends BaseRecycleViewHolder<ExpandItem> {

    TextView expandTextView;

    public ExpandToggleViewHolder(View itemView) {
        super(itemView);
        expandTextView = itemView.findViewById(R.id.text_expand);
        expandTextView.setOnClickListener(clickListener);
    }

    @Override
    public void bind(Context context, ExpandItem data, int position) {
        if (data.isExpanded()) {
            expandTextView.setText(TextUtils.isEmpty(data.getCollapseText()) ? "收起近期直播" : data.getCollapseText());
            // An icon value of zero or less counts as unset, and the bundled collapse icon is used
            // instead.
            if (data.getCollapseIcon() > 0){
                expandTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,data.getCollapseIcon(),0);
            }else {
                expandTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.platform_ic_item_collapse,0);
            }
        } else {
            expandTextView.setText(TextUtils.isEmpty(data.getExpandText()) ? "展开近期直播" : data.getExpandText());
            // Same rule as the collapse branch: a non-positive value selects the bundled expand
            // icon.
            if (data.getExpandIcon() > 0){
                expandTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,data.getExpandIcon(),0);
            }else {
                expandTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.platform_ic_item_expand,0);
            }
        }
        // The click listener reads its item from this tag, so a row must be bound before its click
        // can act on the right item.
        expandTextView.setTag(data);
    }

    private View.OnClickListener clickListener = v -> {
        ExpandItem expandItem = (ExpandItem) v.getTag();
        // The flag flips before the listener runs, so the listener sees the new state and decides
        // from it whether to expand or collapse.
        expandItem.setExpanded(!expandItem.isExpanded());
        if (expandItem.getListener() != null){
            expandItem.getListener().onStateChange(expandItem);
        }
    };


    public interface OnStateChangeListener {
        void onStateChange(ExpandItem expandItem);
    }
}
