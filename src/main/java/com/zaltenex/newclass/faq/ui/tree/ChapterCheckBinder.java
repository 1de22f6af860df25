/*
 * Draws the rows for depth-2 tree nodes. TreeAdapter uses a node's level as its view type and
 * picks this row kind because getViewType returns 2. It then reaches provideViewHolder and
 * bindView through the AdapterItem call chain.
 */
package com.zaltenex.newclass.faq.ui.tree;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQChapter;
import com.lorlanex.android.studycenter.R;

/**
 * A row that can be picked (level 2): its name and a check box that the screen ticks on a tap.
 */
public class ChapterCheckBinder extends AdapterItem<ChapterCheckBinder.CheckViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.faq_item_chapter_check;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public CheckViewHolder provideViewHolder(View rootView) {
        return new CheckViewHolder(rootView);
    }

    @Override
    public void bindView(CheckViewHolder holder, int position, TreeNode node) {
        // The node's content must be a FAQChapter, or this cast throws ClassCastException.
        holder.nameView.setText(((FAQChapter) node.getContent()).name);
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        /**
         * Public, unlike the name view, so code outside this package can read and tick the box
         * through the holder.
         */
        public final CheckBox checkBox;

        CheckViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_chapter_name);
            checkBox = itemView.findViewById(R.id.cb_chapter);
        }
    }
}
