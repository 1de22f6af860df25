/*
 * Draws a timeline to the left of a RecyclerView's knowledge items. It reserves a left margin on
 * every item, then, for each attached CSProStudyReportKnowledgeItemView, draws a thin vertical
 * segment and a dot at the item's vertical center, colored by its resource type. Other child views
 * get the margin but no drawing.
 */
package com.zaltenex.newclass.cspro.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReportKnowledge;
import com.lorlanex.android.platform.utils.DensityUtils;

public class StudyPlanDetailItemDecoration extends RecyclerView.ItemDecoration {
    private static final int COLOR_TYPE_HOMEWORK = 0xffaa9bfb;//作业类型
    private static final int COLOR_TYPE_VIDEO = 0xff4da0ff;
    private static final int COLOR_TYPE_MATERIAL = 0xff2ac4e5;//资料类型

    private int mDerocationWidth = DensityUtils.dpToPx(10);
    private int mLineColor = 0xff999999;
    private Paint mPaint;
    private int mOvalRadius = 12;
    private int mDividerWidth = 1;


    /**
     * color sets both the line color and the paint's starting color; a radius of 0 or less keeps
     * the 12px default.
     */
    public StudyPlanDetailItemDecoration(int color, int radius) {
        mPaint = new Paint();
        mPaint.setColor(color);
        mLineColor = color;
        mPaint.setAntiAlias(true);

        if (radius > 0) {
            mOvalRadius = radius;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left += mDerocationWidth;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();

        final Rect bounds = new Rect();
        bounds.left = parent.getPaddingLeft();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof CSProStudyReportKnowledgeItemView) {
                CSProReportKnowledge data =
                        ((CSProStudyReportKnowledgeItemView) view).getKnowloegeItemBean();
                // resourceType -100 ends the whole pass with return, so no later child is drawn
                // either.
                if (data != null && data.getResourceType() == -100) {
                    //空数据的时候就不绘制了
                    return;
                }
                int top = view.getTop();
                int bottom = view.getBottom();
                int height = view.getMeasuredHeight();
                int currentPosition = i;
                final int offset = parent.getPaddingLeft() + mDerocationWidth / 2;
                mPaint.setColor(mLineColor);
                // The first attached child's segment starts at its center, so the line begins at
                // the dot; the others start at their top. Every segment runs 1px past the bottom
                // to meet the next one.
                c.drawRect(offset, currentPosition == 0 ? height / 2 + top : top, offset + mDividerWidth, bottom + mDividerWidth, mPaint);

                //绘制中间点
                int ovalX = offset;
                int ovalY = top + height / 2;

                // Type 2 uses the material color, 3 the homework color and any other the video
                // color; with null data the paint keeps the line color, so the dot matches the
                // line.
                if (data != null) {
                    if (data.getResourceType() == 2) {
                        mPaint.setColor(COLOR_TYPE_MATERIAL);
                    } else if (data.getResourceType() == 3) {
                        mPaint.setColor(COLOR_TYPE_HOMEWORK);
                    } else {
                        mPaint.setColor(COLOR_TYPE_VIDEO);
                    }
                }

                c.drawCircle(ovalX, ovalY, mOvalRadius, mPaint);
            }
        }
    }

}
