/*
 * Wraps a RadarView and three labelled point markers for its top, left and right axes. When the
 * radar reports a selected category, each marker shows that axis value as a whole percentage and
 * gets a dot in the category's color. Category lists pass straight through to the radar. Selection
 * changes are posted so the radar works with measured sizes.
 */
package com.zaltenex.newclass.cspro.widget.delete

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zaltenex.newclass.utils.DensityUtil
import com.zaltenex.newclass.widget.drawable.DotDrawable
import com.lorlanex.android.studycenter.R

class RadarGroupView : FrameLayout {
    private var mRadarView: RadarView? = null
    private var mTopPoint: View? = null
    private var mLeftPoint: View? = null
    private var mRightPoint: View? = null
    private var mLeftDistance: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // With attachToRoot true, inflate returns this view, so this lookup and the ones below
        // search the inflated children.
        mRadarView = LayoutInflater.from(context).inflate(R.layout.cspro_item_radar_view, this, true).findViewById(R.id.radar_view)
        mTopPoint = findViewById(R.id.include_top_point)
        mLeftPoint = findViewById(R.id.include_left_point)
        mRightPoint = findViewById(R.id.include_right_point)
        mLeftDistance = findViewById(R.id.v_left_distance)

        // The six vertex coordinates are received but not used here; only the values and color of
        // the bean reach the markers.
        mRadarView?.onGetSelect = {bean,startX,startY,leftX,leftY,rightX,rightY ->
            setPointShow(mTopPoint, bean.top, bean.color)
            setPointShow(mLeftPoint, bean.left, bean.color)
            setPointShow(mRightPoint, bean.right, bean.color)
        }
    }

    private fun setPointShow(point: View?, pointFloat: Float, color: Int) {
        point?.apply {
            findViewById<TextView>(R.id.tv_content)?.text = text(pointFloat)
            visibility = VISIBLE
            findViewById<View>(R.id.v_point)?.background = DotDrawable(color, DensityUtil.dp2px(2f))
        }
    }

    /**
     * Truncates rather than rounds: 0.756 gives 75.6, then 75, then "75%".
     */
    private fun text(point: Float): String {
        return "${(point * 100).toInt()}%"
    }

    fun changeSelect(categoryId: Int) {
        // Deferred until after layout, because RadarView.changeSelect computes the reported
        // vertices from its measured width and height, which are zero before measurement.
        post {
            mRadarView?.changeSelect(categoryId)
        }
    }

    /**
     * The radar copies the references into its own list, so the bean objects are shared and later
     * isSelect changes are visible to the caller.
     */
    fun setCategoryList(categoryList: MutableList<CategoryReminderHolder.CategorySelectBean>) {
        mRadarView?.setCategoryBeans(categoryList)
    }

}
