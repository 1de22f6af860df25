/*
 * Draws the rows for depth-0 nodes of the chapter tree. getViewType returns 0, which TreeAdapter
 * matches against the node's level. Each holder is made once per row view and then rebound for
 * every node that view shows.
 */
package com.zaltenex.newclass.faq.ui.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQChapter;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

/**
 * A top-level chapter row (level 0): its name and an icon that shows whether it is open.
 */
public class ChapterGroupBinder extends AdapterItem<ChapterGroupBinder.GroupViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.faq_item_chapter_node;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public GroupViewHolder provideViewHolder(View rootView) {
        // The 16dp left indent is set once, when the row view is made, and stays with the view as
        // it is reused. Top, right and bottom padding keep the layout's values.
        rootView.setPadding(DensityUtils.dp2px(16), rootView.getPaddingTop(), rootView.getPaddingRight(),
                rootView.getPaddingBottom());
        return new GroupViewHolder(rootView);
    }

    @Override
    public void bindView(GroupViewHolder holder, int position, TreeNode node) {
        holder.nameView.setText(((FAQChapter) node.getContent()).name);
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned. The check
        // reads the children list, so a node whose children are not added yet shows no icon.
        holder.iconView.setVisibility(node.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        holder.iconView.setImageResource(node.isExpanded() ? R.mipmap.icon_faq_chapter_expand
                : R.mipmap.icon_faq_chapter_shrink);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        private final ImageView iconView;

        GroupViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_chapter_name);
            iconView = itemView.findViewById(R.id.iv_chapter_icon);
        }

        /**
         * Lets code that holds the holder, such as an onNodeToggle listener, change the icon.
         */
        public ImageView getIconView() {
            return iconView;
        }
    }
}
