/*
 * Binds stage header rows (ExpandableStageItem) under view type 1. Each row shows the stage name
 * and an expand icon that is visible only when the stage has children. updateExpandIcon then sets
 * the icon's rotation and the bottom divider: at once during a full bind, or animated when a
 * rotate payload arrives. The view binding is created once per row view and kept as a tag, so each
 * bind reuses it.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrono.data.db.entity.DBCourseScheduleStage;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CourseScheduleItemStageBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Binds stage header rows. The expand icon's angle and the bottom divider follow stageItem.isExpanded().
 */
public class StageItemProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    /**
     * Must differ from the lesson providers' types 2 and 3, since the adapter routes nodes to
     * providers by this value.
     */
    public static final int TYPE_STAGE = 1;

    /*
     * 下拉图标旋转 payload
     */
    private final int rotatePayload = 110;

    @Override
    public int getItemViewType() {
        return TYPE_STAGE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_schedule_item_stage;
    }

    @Override
    public void onViewHolderCreated(@NotNull BaseViewHolder helper, int viewType) {
        super.onViewHolderCreated(helper, viewType);
        CourseScheduleItemStageBinding itemStageBinding = CourseScheduleItemStageBinding.bind(helper.itemView);
        // convert and updateExpandIcon cast this tag back to CourseScheduleItemStageBinding.
        helper.itemView.setTag(R.id.binding_id, itemStageBinding);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode data) {
        ExpandableStageItem stageItem = (ExpandableStageItem) data;
        DBCourseScheduleStage stage = stageItem.getStage();
        CourseScheduleItemStageBinding itemStageBinding = (CourseScheduleItemStageBinding) helper.itemView.getTag(R.id.binding_id);

        // getStage must return a non-null stage, since its name is read without a check.
        itemStageBinding.stageName.setText(stage.getStageName());
        // A null or empty child list hides the icon with INVISIBLE rather than GONE, so the icon
        // keeps its space and the layout does not shift between stages.
        if(stageItem.getChildNode() == null || stageItem.getChildNode().size() == 0) {
            itemStageBinding.expandIcon.setVisibility(View.INVISIBLE);
        } else {
            itemStageBinding.expandIcon.setVisibility(View.VISIBLE);
        }
        // A full bind never animates, so a recycled row snaps to this stage's state instead of
        // turning from the previous row's angle.
        updateExpandIcon(helper, data, false);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, com.chad.library.adapter.base.entity.node.BaseNode data, int position) {

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode data, @NotNull List<?> payloads) {
        // 局部刷新图标方向
        for (Object payload : payloads) {
            // Only matching Integer payloads animate the icon; each match starts the rotation
            // again toward the same target angle.
            if (payload instanceof Integer && (Integer) payload == rotatePayload) {
                updateExpandIcon(helper, data, true);
            }
        }
    }

    private void updateExpandIcon(BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode data, boolean animate) {
        ExpandableStageItem stageItem = (ExpandableStageItem) data;
        CourseScheduleItemStageBinding itemStageBinding = (CourseScheduleItemStageBinding) helper.itemView.getTag(R.id.binding_id);

        ImageView expandIcon = itemStageBinding.expandIcon;
        // Expanded rows point the icon at 0° and hide the divider. Collapsed rows point it at 180°
        // and show the divider.
        if (stageItem.isExpanded()) {
            if (animate) {
                // Rotates over 200 ms with deceleration from the icon's current angle, so a toggle
                // in mid-animation turns from wherever the icon is.
                ViewCompat.animate(expandIcon)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(0f)
                        .start();
            } else {
                expandIcon.setRotation(0f);
            }

            itemStageBinding.bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            if (animate) {
                ViewCompat.animate(expandIcon)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(180f)
                        .start();
            } else {
                expandIcon.setRotation(180f);
            }

            itemStageBinding.bottomDivider.setVisibility(View.VISIBLE);
        }
    }

}
