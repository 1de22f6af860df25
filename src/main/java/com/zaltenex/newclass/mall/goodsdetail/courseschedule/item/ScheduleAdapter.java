/*
 * Feeds the goods detail's three-level schedule tree to a BaseNodeAdapter from the BRVAH library.
 * One RowProvider is registered per view type, and getItemType reads the type each node reports
 * through MultiItemEntity. The library then routes each node to the provider with the matching
 * type. Every provider inflates the platform one-line list layout and writes a single name, and
 * tapping an expandable node toggles its children.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.item;

import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The goods detail's course schedule tree: stage groups, stages and lessons, one text row each.
 * Tapping a group or a stage opens or closes it.
 */
public class ScheduleAdapter extends BaseNodeAdapter {

    public ScheduleAdapter() {
        // Each provider's type must equal the constant the matching node class returns from
        // getItemType, or nodes of that type find no provider.
        addNodeProvider(new RowProvider(StageGroupItem.TYPE_STAGE_GROUP));
        addNodeProvider(new RowProvider(StageItem.TYPE_STAGE));
        addNodeProvider(new RowProvider(LessonItem.TYPE_LESSON));
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int position) {
        // Every node in the list must implement MultiItemEntity; any other BaseNode throws
        // ClassCastException here.
        return ((MultiItemEntity) list.get(position)).getItemType();
    }

    private static class RowProvider extends BaseNodeProvider {
        private final int type;

        RowProvider(int type) {
            this.type = type;
        }

        @Override
        public int getItemViewType() {
            return type;
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
            String name;
            if (item instanceof StageGroupItem) {
                name = ((StageGroupItem) item).getInfo().getName();
            } else if (item instanceof StageItem) {
                name = ((StageItem) item).getInfo().getName();
            } else {
                // Any node that is neither a group nor a stage is cast to LessonItem and shown as
                // its index, a dot and its name. For example, index 3 gives "3. " followed by the
                // lesson name.
                name = ((LessonItem) item).getIndex() + ". " + ((LessonItem) item).getLessonName();
            }
            helper.setText(android.R.id.text1, name);
        }

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
            // Taps on nodes that do not extend BaseExpandNode are ignored.
            if (data instanceof BaseExpandNode) {
                getAdapter().expandOrCollapse(position);
            }
        }
    }
}
