/*
 * Decorates the course-update RecyclerView as a timeline with sticky headers. At construction it
 * scans the item list once to record where each DateItem section starts. getItemOffsets gives
 * every row a 36dp left gutter for the timeline and top spacing by row type. On each frame
 * onDrawOver first draws dashed vertical segments and a round dot beside visible date rows. It
 * then paints a date band across the top and, once past the second row, a category-name band below
 * it. The list must use a CourseUpdateAdapter and a LinearLayoutManager.
 */
package com.zaltenex.newclass.studycenter.courseupdate.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.courseupdate.adapter.CourseUpdateAdapter
import com.zaltenex.newclass.studycenter.courseupdate.model.DateItem
import com.zaltenex.newclass.studycenter.courseupdate.model.UpdateItem
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R

/**
 * Section starts are computed once from mList in init, so a changed list needs a new decoration.
 */
class SectionDecoration(
        val mContext: Context,
        val mList: List<ListItem> = mutableListOf()) : RecyclerView.ItemDecoration() {
    private val backgroundPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    /**
     * 30dp converted with truncation; for example, 82.5px at density 2.75 is stored as 82.
     */
    private val headerHeight: Float = dpToPx(30).toFloat()
    private var dotSpacing: Int = 0
    private var iconLeft: Int = 0
    private var iconTopMargin: Int = 0
    private var lineX: Int = 0
    /**
     * DateItem indices in insertion, hence ascending, order; first() and last() give the lowest
     * and highest section start.
     */
    private var sectionsIndex = LinkedHashSet<Int>()
    /**
     * Maps each section start to its row count up to the next DateItem or the list end.
     */
    var sectionEnds = mutableMapOf<Int, Int>()
    /**
     * Date text to the index of the DateItem carrying it; a repeated text keeps the later index.
     */
    var sectionIndexView = mutableMapOf<String, Int>()
    var lineStartY = 0
    var lineEndY = 0
    private lateinit var roundDrawable: Drawable
    private lateinit var dottedDrawable: Drawable
    private var linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePath: Path = Path()

    init {
        dotSpacing = DensityUtils.dp2px(mContext, 5f)
        iconLeft = DensityUtils.dp2px(mContext, 16f)
        iconTopMargin = DensityUtils.dp2px(mContext, 16f)
        lineX = DensityUtils.dp2px(mContext, 21f)
        var index = -1 //起始
        // Example: types [Date, Category, Content, Date, Content] give sectionsIndex {0, 3} and
        // sectionEnds {0: 3, 3: 2}.
        mList.forEachIndexed { i, item ->
            if (item is DateItem) {
                if (index < 0) {
                    //开始的第一个索引
                    index = i;
                    item.dateText
                } else {
                    //Section 的索引
                    sectionEnds[index] = i - index
                    index = i;
                    item.dateText
                }
                sectionIndexView[item.dateText] = i
                sectionsIndex.add(index)
            }
            // Provisionally runs the current section to the list end, for example 5 - 3 = 2 at
            // index 4; the next DateItem overwrites it with the real length.
            sectionEnds[index] = mList.size - index;
        }
        backgroundPaint.color = mContext.resources.getColor(R.color.color_primary)
        backgroundPaint.style = Paint.Style.FILL

        textPaint.color = mContext.resources.getColor(R.color.common_btn_color)
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = spToPx(14).toFloat()

        roundDrawable = mContext.resources.getDrawable(R.drawable.study_center_shape_gray_round)
        dottedDrawable = mContext.resources.getDrawable(R.drawable.study_center_line_vertical_dotted)

        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = DensityUtils.dp2px(mContext, 1f).toFloat()
        linePaint.color = Color.parseColor("#FFD8D8D8")
        // Dashes and gaps are both dotSpacing (5dp) long, with a phase of 1px.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(dotSpacing.toFloat(), dotSpacing.toFloat()), 1F)
        lineStartY = -1;
        lineEndY = -1;
    }

    /**
     * Every row gets 36dp left and 16dp right; top and bottom depend on the row's view type. The
     * unchecked cast requires a CourseUpdateAdapter.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val left = DensityUtils.dp2px(mContext, 36f)
        val right = DensityUtils.dp2px(mContext, 16f)
        val itemTop = DensityUtils.dp2px(mContext, 12f)
        val itemOtherTop = DensityUtils.dp2px(mContext, 8f)
        val itemBottom = DensityUtils.dp2px(mContext, 4f)
        val itemDateTop = DensityUtils.dp2px(mContext, 16f)
        val itemDateElseTop = DensityUtils.dp2px(mContext, 26f)
        var adapter = parent.adapter as CourseUpdateAdapter
        val position = parent.getChildAdapterPosition(view)
        val itemViewType = adapter.getItemViewType(position)
        if (itemViewType == CourseUpdateAdapter.viewTypes.dateType()) {
            // The first date row gets 16dp on top, later ones 26dp to separate sections.
            val index = if (position == 0) itemDateTop else itemDateElseTop
            outRect.set(left, index, right, 0)
        } else if (itemViewType == CourseUpdateAdapter.viewTypes.categoryType()) {
            outRect.set(left, itemTop, right, 0);
        } else {
            // Content rows: 8dp above, 4dp below.
            outRect.set(left, itemOtherTop, right, itemBottom);
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Lines are drawn before the sticky header, so the header bands paint over them.
        drawSectionLines(canvas, parent, state)
        drawStickyHeader(canvas, parent, state);
    }

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero, so fractional pixels are dropped.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), mContext.resources.displayMetrics).toInt()
    }

    /**
     * sp转px
     *
     * @param sp sp值
     * @return px值
     */
    private fun spToPx(sp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), mContext.resources.displayMetrics).toInt()
    }

    /**
     * 根据 position 获取对应 section 的标题
     */
    private fun getSectionTitle(position: Int): String {
        // Rows past the list end, or rows that are not an UpdateItem, get the fixed fallback text;
        // otherwise the row's own name is shown.
        return if (position < mList.size) {
            val item = mList[position]
            if (item is UpdateItem) {
                item.name
            } else {
                "默认的文字"
            }
        } else {
            "默认的文字"
        }
    }

    /**
     * 根据 position 获取对应 section 的日期
     */
    private fun getSectionSubtitle(position: Int): String {
        // Returns the row's dateText, or empty text when out of range or not an UpdateItem.
        return if (position < mList.size) {
            val item = mList[position]
            if (item is UpdateItem) {
                item.dateText
            } else {
                ""
            }
        } else {
            ""
        }
    }

    /**
     * 绘制 Section 左侧的竖线段
     */
    private fun drawSectionLines(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        val childCount = view.childCount
        // Both stay -1 unless the layout manager is a LinearLayoutManager; the last one counts
        // only completely visible rows.
        var findFirstVisibleItemPosition: Int = -1
        var findLastVisibleItemPosition: Int = -1
        if (view.layoutManager is LinearLayoutManager) {
            val layoutManager = view.layoutManager as LinearLayoutManager?
            findFirstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
            findLastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        }
        // Works per attached child rather than per adapter position, so only on-screen rows add
        // lines or dots.
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            val position = view.getChildAdapterPosition(child)
            val top = child.top
            val adapter = view.adapter
            if (adapter is CourseUpdateAdapter) {
                //END
                var end: Int = -1
                var start: Int = -1
                // end holds the lowest section start and start the highest; both stay -1 when
                // there are no DateItems.
                if (sectionsIndex.size > 0) {
                    end = sectionsIndex.first()
                    start = sectionsIndex.last()
                }
                //Draw
                //判断当前 item 是否为 Section 的第一项
                if (sectionsIndex.contains(position)) {
                    lineEndY = child.top
                    // At the very first row the segment begins under the first dot (iconTopMargin
                    // plus the icon height); otherwise it starts at the top edge.
                    lineStartY = if (findFirstVisibleItemPosition == 0) {
                        //第一个位置
                        iconTopMargin + (roundDrawable.intrinsicHeight)
                    } else {
                        0;
                    };
                    // While the first section start is not completely visible, the segment reaches
                    // a status-bar height below the row's top.
                    if (findLastVisibleItemPosition < end) {
                        lineEndY = lineEndY + DensityUtils.getStatusBarHeight(mContext)
                    }
                    // A date row scrolled partly above the top has a negative top, so no segment
                    // is drawn for it.
                    if (lineStartY >= 0 && lineEndY >= 0) {
                        linePath.reset()
                        linePath.moveTo(lineX.toFloat(), lineStartY.toFloat())
                        linePath.lineTo(lineX.toFloat(), lineEndY.toFloat())
                        canvas.drawPath(linePath, linePaint)
                    }
                    lineStartY = lineEndY;
                    // The dot sits dotSpacing below the date row's top, at iconLeft.
                    roundDrawable.setBounds(iconLeft, top + dotSpacing, iconLeft + roundDrawable.intrinsicWidth, top + dotSpacing + roundDrawable.intrinsicHeight)
                    roundDrawable.draw(canvas)
                } else {
                    //不等于，绘制直线
                    if (view.layoutManager is LinearLayoutManager) {
                        // Non-date rows draw a dashed segment from 0 to the status-bar height,
                        // only in two cases. One is while the first section start is not
                        // completely visible; the other is once the list has scrolled past the
                        // last section start.
                        if (findLastVisibleItemPosition < end || findFirstVisibleItemPosition > start) {
                            //设置虚线
                            linePath.reset()
                            linePath.moveTo(lineX.toFloat(), 0.toFloat())
                            linePath.lineTo(lineX.toFloat(), DensityUtils.getStatusBarHeight(mContext).toFloat())
                            canvas.drawPath(linePath, linePaint)
                        }
                    }
                }
            } else {
                // Any other adapter stops the loop, so nothing is drawn.
                break;
            }
        }
    }

    /**
     * 绘制 Section 标题，实现吸浮置顶效果
     */
    private fun drawStickyHeader(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        // 获取当前可视范围的第一项 position
        val layoutManager = view.layoutManager as LinearLayoutManager
        // The cast above requires a LinearLayoutManager.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // At the top of the list the zero-area rect and empty text leave the canvas unchanged.
        if (firstVisiblePosition == 0) {
            //不需要绘制,应该是 Date
            canvas.drawRect(0f, 0f, 0f, 0f, backgroundPaint)
            canvas.drawText("", view.paddingLeft + dpToPx(10).toFloat(), dpToPx(60).toFloat(), textPaint)
            return;
        }
        // Returns without drawing when no view holder is bound at that position.
        val viewHolder = view.findViewHolderForAdapterPosition(firstVisiblePosition)?: return
        val itemView = viewHolder.itemView

        // 在 Canvas 上绘制一个矩形用做背景
        view.paddingTop
        // 标题自顶部 0 处绘制，不计入 paddingTop
        val headerPositionTop = 0f
        val headerPositionStart = view.paddingLeft
        // The right edge uses the row's own right padding, the left edge the list's padding.
        val headerPositionEnd = view.width - itemView.paddingRight
        // The name band spans headerHeight to twice headerHeight and appears only once the first
        // visible row is past index 1.
        if (firstVisiblePosition > 1) {
            if (isCategoryItem(view, firstVisiblePosition)) {
                val headerPositionBottomStart = headerPositionTop + headerHeight;
                val headerPositionBottomEnd = headerPositionBottomStart + headerHeight;
                val dateHeaderPositionTop = headerPositionTop + headerHeight + headerHeight
                val dateHeaderPositionBottom = dateHeaderPositionTop + headerHeight
                canvas.drawRect(headerPositionStart.toFloat(), headerPositionBottomStart, headerPositionEnd.toFloat(), headerPositionBottomEnd, backgroundPaint)
                // With the bottom taken as 4 × headerHeight, the text centre lands at 2 ×
                // headerHeight, the band's lower edge.
                val headerHeightCenterY = (dateHeaderPositionBottom - (textPaint.descent() + textPaint.ascent())) / 2f
                // 在 Canvas 上绘制名称 Section
                canvas.drawText(getSectionTitle(firstVisiblePosition), headerPositionStart + dpToPx(10).toFloat(), headerHeightCenterY, textPaint);
            } else {
                val headerPositionBottomStart = headerPositionTop + headerHeight;
                val headerPositionBottomEnd = headerPositionBottomStart + headerHeight;
                val dateHeaderPositionBottom = headerPositionBottomEnd + headerHeight
                canvas.drawRect(headerPositionStart.toFloat(), headerPositionBottomStart, headerPositionEnd.toFloat(), headerPositionBottomEnd, backgroundPaint)
                // Baseline (3h - (descent + ascent)) / 2 puts the text centre at 1.5h, the middle
                // of the band from h to 2h.
                val headerHeightCenterY = (dateHeaderPositionBottom - (textPaint.descent() + textPaint.ascent())) / 2f
                // 在 Canvas 上绘制名称 Section
                canvas.drawText(getSectionTitle(firstVisiblePosition), headerPositionStart + dpToPx(10).toFloat(), headerHeightCenterY, textPaint);
            }
        }

        // 在 Canvas 上绘制时间 Section
        if (firstVisiblePosition > 0) {
            // The date band, 0 to headerHeight, is painted after the name band. When the first
            // visible row is a date row, its rect also reaches up to that row's top minus
            // headerHeight.
            if (isSectionItem(view, firstVisiblePosition)) {
                val dateHeaderPositionBottom = headerPositionTop + headerHeight;
                val dateHeaderPositionTop = headerPositionTop + itemView.top
                canvas.drawRect(headerPositionStart.toFloat(), dateHeaderPositionTop - headerHeight, headerPositionEnd.toFloat(), dateHeaderPositionBottom, backgroundPaint)
                // Both branches centre the date text at headerHeight / 2.
                val dateHeaderPositionCenterY = (dateHeaderPositionBottom - (textPaint.descent() + textPaint.ascent())) / 2f
                canvas.drawText(getSectionSubtitle(firstVisiblePosition), headerPositionStart + dpToPx(10).toFloat(), dateHeaderPositionCenterY, textPaint)
            } else {
                val dateHeaderPositionBottom = headerPositionTop + headerHeight;
                val dateHeaderPositionTop = headerPositionTop
                canvas.drawRect(headerPositionStart.toFloat(), dateHeaderPositionTop.toFloat(), headerPositionEnd.toFloat(), dateHeaderPositionBottom, backgroundPaint)
                val dateHeaderPositionCenterY = (dateHeaderPositionTop + (headerHeight - (textPaint.descent() + textPaint.ascent())) / 2f)
                canvas.drawText(getSectionSubtitle(firstVisiblePosition), headerPositionStart + dpToPx(10).toFloat(), dateHeaderPositionCenterY, textPaint)
            }
        }

    }

    private fun isCategoryItem(view: RecyclerView, position: Int): Boolean {
        // Both helpers cast without checking, so they require a CourseUpdateAdapter, and compare
        // the adapter's view type at that position.
        val adapter = view.adapter as CourseUpdateAdapter
        return adapter.getItemViewType(position) == CourseUpdateAdapter.viewTypes.categoryType()
    }

    private fun isSectionItem(view: RecyclerView, position: Int): Boolean {
        val adapter = view.adapter as CourseUpdateAdapter
        return adapter.getItemViewType(position) == CourseUpdateAdapter.viewTypes.dateType()
    }
}
