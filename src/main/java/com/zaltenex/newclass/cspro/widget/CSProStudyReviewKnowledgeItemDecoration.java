/*
 * Draws a vertical timeline down the left of a RecyclerView knowledge list. getItemOffsets
 * reserves a fixed-width left gutter on every item. onDraw walks the visible children and, for
 * each CSProStudyReportKnowledgeItemView, draws a line segment and a dot centred on that child. A
 * single Paint is shared and recoloured between the line colour and the dot colour before each
 * draw.
 */
package com.zaltenex.newclass.cspro.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReportKnowledge;
import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * 知识点列表的时间轴装饰
 */
public class CSProStudyReviewKnowledgeItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mOvalColor;
    /**
     *时间轴Item的宽度
     */
    private int mDerocationWidth = DensityUtils.dp2px(10.0F);
    /**
     *时间轴竖线和圆点的颜色
     */
    private int mLineColor = 0xFFCFCFCF;
    /**
     *时间轴圆点的半径
     */
    private int mOvalRadius = 12;
    /**
     *时间轴竖线宽度
     */
    private int mDividerWidth = 1;

    /**
     * ovalColor becomes the dot colour. ovalSize replaces the default radius of 12 only when it is
     * positive, and is used directly as the drawCircle radius in pixels.
     */
    public CSProStudyReviewKnowledgeItemDecoration(int ovalColor, int ovalSize) {
        mPaint = new Paint();
        mPaint.setColor(ovalColor);
        mOvalColor = ovalColor;
        mPaint.setAntiAlias(true);
        if(ovalSize > 0){
            mOvalRadius = ovalSize;
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Widens each item's left inset by the gutter width, pushing its content right to make
        // room for the axis.
        outRect.left += mDerocationWidth;
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childNum = parent.getChildCount();
        Rect mBounds = new Rect();
        mBounds.left = parent.getPaddingLeft();
        for (int i = 0; i < childNum; i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof CSProStudyReportKnowledgeItemView) {
                CSProReportKnowledge knowledgeDataBean = ((CSProStudyReportKnowledgeItemView) childView).getKnowloegeItemBean();
                //资源类型为 -100 时不再绘制时间轴
                if(knowledgeDataBean != null){
                    if(knowledgeDataBean.getResourceType() == -100){
                        // This returns rather than continuing, so this child and every later
                        // visible child get no line or dot.
                        return;
                    }
                }
                int top = childView.getTop();
                int bottom = childView.getBottom();
                int jiange = childView.getMeasuredHeight();
                // x sits at the middle of the gutter, measured from the parent's left padding.
                int spaceX = parent.getPaddingLeft() + mDerocationWidth/2;
                mPaint.setColor(mLineColor);
                // The first visible child's segment starts at its centre, and the last one's ends
                // at its centre. For example, top 0 and height 100 give a first segment from 50 to
                // 100, so the axis does not run past the end dots.
                float leftY = (i == 0) ? top + jiange / 2 : top ;
                canvas.drawRect(spaceX, leftY, spaceX + mDividerWidth, i == childNum - 1 ? bottom - jiange/2 : bottom, mPaint);
                int ovalY = top + jiange / 2;
                // A child with no bean keeps the line colour, so its dot is drawn grey like the
                // line.
                if(knowledgeDataBean != null){
                    mPaint.setColor(mOvalColor);
                }
                canvas.drawCircle(spaceX, ovalY, mOvalRadius, mPaint);
            }
        }
    }

}
