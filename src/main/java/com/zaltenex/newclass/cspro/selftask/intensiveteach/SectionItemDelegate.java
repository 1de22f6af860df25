/*
 * Draws a section root node of the intensive-teach tree: the section name and an icon that
 * reflects the node's state. getItemType returns 0, matching the view type IntensiveTeachDialog
 * gives root nodes.
 */
package com.zaltenex.newclass.cspro.selftask.intensiveteach;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes.ChapterBean.SectionBean;
import com.zaltenex.newclass.faq.ui.tree.AdapterItem;
import com.zaltenex.newclass.faq.ui.tree.TreeNode;
import com.lorlanex.android.studycenter.R;

public class SectionItemDelegate extends AdapterItem<SectionItemDelegate.SectionViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.cspro_item_intensive_teach_tree_section;
    }

    @Override
    public SectionViewHolder createViewHolder(View view) {
        return new SectionViewHolder(view);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public void bindViewHolder(SectionViewHolder holder, int position, TreeNode node) {
        SectionBean section = (SectionBean) node.getContent();
        holder.nameView.setText(section.getName());

        // Leaf sections, which the dialog marks when loading returns no knowledge points, get grey
        // text and an INVISIBLE icon. INVISIBLE keeps the icon's space, so names stay aligned.
        // Other sections get dark text and an expand or shrink icon chosen by isExpanded.
        if (node.isLeaf()) {
            holder.expandIcon.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(Color.parseColor("#8C8C8C"));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#2A2C34"));
            holder.expandIcon.setVisibility(View.VISIBLE);
            if (node.isExpanded()) {
                holder.expandIcon.setImageResource(R.mipmap.cspro_ic_section_expand);
            } else {
                holder.expandIcon.setImageResource(R.mipmap.cspro_ic_section_shrink);
            }
        }

    }

    /**
     * Holds the section row's icon and name views, looked up once per holder.
     */
    public static class SectionViewHolder extends AdapterItem.BaseViewHolder2 {

        ImageView expandIcon;
        TextView nameView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            expandIcon=itemView.findViewById(R.id.iv_icon);
            nameView=itemView.findViewById(R.id.tv_name);
        }


    }
}
