/*
 * Draws a three-axis radar chart. The background is a fixed triangle at 0.95 of each axis, plus
 * dashed spokes running from a centre at two-thirds of the height to the top middle and the two
 * bottom corners. Each category bean adds an outlined, translucent filled triangle whose vertices
 * lie along those axes by its top, left and right fractions. mContentList order is the drawing
 * order, so changeSelect moves the selected bean to the end to draw it on top. It then reports
 * that bean's vertices through onGetSelect.
 */
package com.zaltenex.newclass.cspro.widget.delete

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

// dp 转 px
fun getDp(value: Int): Float {
    // Scales by the system display density; with density 2, getDp(5) is 10f.
    return value * Resources.getSystem().displayMetrics.density
}

/**
 * Same scaling as getDp, but truncated to an Int.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 *
 * @description 雷达图
 *
 */
class RadarView : View {
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView()
    }

    private var mBgPaint: Paint = Paint()
    private var mBgLinePaint: Paint = Paint()
    private var mContentPaint: Paint = Paint()
    private var mPath: Path = Path()
    private val mContentList = mutableListOf<CategoryReminderHolder.CategorySelectBean>()

    // Arguments are the selected bean followed by the x and y of its top, left and right vertices,
    // in that order.
    var onGetSelect: ((CategoryReminderHolder.CategorySelectBean, Float, Float, Float, Float, Float, Float) -> Unit)? = null

    private fun initView(){
        setLayerType(LAYER_TYPE_SOFTWARE,null)
        mBgPaint.apply {
            color = Color.parseColor("#EDECEC")
            style = Paint.Style.STROKE
            strokeWidth = getDp(1)
            isAntiAlias = true
        }

        mBgLinePaint.apply {
            color = Color.parseColor("#EDECEC")
            style = Paint.Style.STROKE
            strokeWidth = getDp(1)
            isAntiAlias = true
            pathEffect = DashPathEffect(floatArrayOf(getDp(5),getDp(5)),0f)
        }

        mContentPaint.apply {
            color = Color.parseColor("#5A82FF")
            style = Paint.Style.STROKE
            strokeWidth = getDp(1)
            isAntiAlias = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width argument is used for both dimensions, so the height always follows the width.
        setMeasuredDimension(widthMeasureSpec,widthMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBg(canvas)
        drawContent(canvas, mContentList)
    }

    // 1 top: y = getHeight()*2/3*(1-top)
    // 2 left：x = (getWidth() / 2) * (1 - left)
    // 3 right：x = getWidth()/2 (1 + right)
    private fun drawBg(canvas: Canvas){
        val w = getMeasuredWidth()
        val h = getMeasuredHeight()
        mPath.reset()
        mPath.moveTo((w / 2).toFloat(),getTopPointY(0.95f))
        mPath.lineTo(getLeftPointX(0.95f),getLeftOrRightPointY(0.95f))
        mPath.lineTo(getRightPointX(0.95f),getLeftOrRightPointY(0.95f))
        mPath.close()
        canvas.drawPath(mPath,mBgPaint)

        // Integer division: h = 300 gives 200, the shared centre of all three spokes.
        val hF = (h*2/3).toFloat()
        mPath.reset()
        mPath.moveTo((w/2).toFloat(),hF)
        mPath.lineTo((w/2).toFloat(),0f)
        mPath.close()
        canvas.drawPath(mPath,mBgLinePaint)

        mPath.reset()
        mPath.moveTo((w/2).toFloat(),hF)
        mPath.lineTo(0f,h.toFloat())
        mPath.close()
        canvas.drawPath(mPath,mBgLinePaint)

        mPath.reset()
        mPath.moveTo((w/2).toFloat(),hF)
        mPath.lineTo(w.toFloat(),h.toFloat())
        mPath.close()
        canvas.drawPath(mPath,mBgLinePaint)
    }

    private fun drawContent(canvas: Canvas, radarContentBeanList : List<CategoryReminderHolder.CategorySelectBean>){
        val w = getMeasuredWidth()
        radarContentBeanList.forEach {bean ->
            // 绘制路径
            mPath.reset()
            // Every fraction is pulled in by 0.05, so a value of 1.0 lands on the background
            // triangle's 0.95 vertex and 0.05 lands on the centre. The left vertex's y uses
            // bean.left and the right vertex's y uses bean.right.
            mPath.moveTo((w/2).toFloat(), getTopPointY(bean.top - 0.05f))
            mPath.lineTo(getLeftPointX(bean.left - 0.05f), getLeftOrRightPointY(bean.left - 0.05f))
            mPath.lineTo(getRightPointX(bean.right - 0.05f), getLeftOrRightPointY(bean.right - 0.05f))
            mPath.close()

            //绘制边界线
            mContentPaint.color = bean.color
            mContentPaint.style = Paint.Style.STROKE
            // A selected bean gets a 2dp opaque outline; others get 1dp at alpha 77.
            mContentPaint.strokeWidth = if (bean.isSelect) getDp(2) else getDp(1)
            mContentPaint.alpha = if (bean.isSelect) 255 else 77
            canvas.drawPath(mPath, mContentPaint)

            //绘制内容
            mContentPaint.alpha = if (bean.isSelect) 77 else 26
            mContentPaint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawPath(mPath, mContentPaint)
        }
    }

    private fun getTopPointY(percentage: Float): Float {
        // The product height * 2 / 3 is computed in integers first: with h = 300 and 0.95 this
        // gives 200 * 0.05 = 10.
        return getMeasuredHeight() * 2 / 3 * (1 - percentage)
    }

    private fun getLeftPointX(percentage: Float): Float {
        // With w = 300 and 0.95, this gives 150 * 0.05 = 7.5; a value of 0 gives the centre x.
        return (getMeasuredWidth() / 2) * (1 - percentage)
    }

    private fun getLeftOrRightPointY(percentage: Float): Float {
        // Goes from the centre height 2h/3 at 0 to the bottom edge at 1; with h = 300 and 0.95,
        // this gives 300 - 100 * 0.05 = 295.
        return getMeasuredHeight() - (getMeasuredHeight()/3) * (1 - percentage)
    }

    private fun getRightPointX(percentage: Float): Float  {
        // With w = 300 and 0.95, this gives 150 + 142.5 = 292.5.
        return (getMeasuredWidth() / 2) + (getMeasuredWidth() / 2) * percentage
    }

    fun setCategoryBeans(categoryList : MutableList<CategoryReminderHolder.CategorySelectBean>) {
        mContentList.clear()
        mContentList.addAll(categoryList)
        invalidate()
    }

    fun changeSelect(categoryId: Int){
        // Clearing every flag first keeps at most one bean selected.
        mContentList.forEach {
            it.isSelect = false
        }
        val findSelectIndex = findSelectIndex(categoryId)
        // findSelectIndex returns 0 for an unknown id, so the first bean is selected then. This
        // check only fails when the list is empty.
        if (mContentList.size > findSelectIndex) {
            // Moving the bean to the end makes drawContent paint it last, over the others.
            val selectBean = mContentList.removeAt(findSelectIndex)
            selectBean.isSelect = true
            mContentList.add(selectBean)
            // Uses the same 0.05 inset as drawContent, so the reported points match the drawn
            // vertices.
            onGetSelect?.invoke(selectBean, (getMeasuredWidth() / 2).toFloat(), getTopPointY(selectBean.top - 0.05f), getLeftPointX(selectBean.left -0.05f), getLeftOrRightPointY(selectBean.left - 0.05f), getRightPointX(selectBean.right - 0.05f), getLeftOrRightPointY(selectBean.right - 0.05f))
        }
        invalidate()
    }

    // The first bean with a matching id wins when ids repeat.
    private fun findSelectIndex(categoryId: Int): Int {
        mContentList.forEachIndexed { index, categorySelectBean ->
            if (categorySelectBean.categoryId == categoryId) {
                return index
            }
        }
        return 0
    }


}
