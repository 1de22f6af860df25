/*
 * Drives a dropdown filter whose menus share one two-column category grid inside a FilterView.
 * Callers register each menu with addFilterItem, then call selectGroup to load that menu's
 * categories into the grid and toggle it. A tap in the grid records the chosen id for the current
 * menu, shows the category name on its title, notifies onCategorySelectListener and unchecks the
 * menu. Per-menu state lives in maps keyed by menu index.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.filter

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltenex.newclass.faq.adapter.FAQCategorySelectAdapter
import com.zaltenex.newclass.utils.DensityUtil
import com.lorlanex.android.platform.model.CategoryItem
import com.lorlanex.android.platform.widgets.dropdownmenu.DropdownMenuHelper
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView
import com.lorlanex.android.platform.widgets.dropdownmenu.TitleListAdapter
import com.lorlanex.android.studycenter.R

/**
 * 增加可选项的筛选框
 *
 */
class FilterMenuController(context: Context, private val mFilterView: FilterView?) {
    private val mContext: Context = context
    var onCategorySelectListener: OnCategorySelectListener? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: FAQCategorySelectAdapter? = null
    /**
     * Holds the categories of the menu now shown in the grid; selectGroup refills it, and the
     * adapter receives a copy through toList().
     */
    private val mItems = mutableListOf<CategoryItem>()
    /**
     * Maps each menu index to its selected category id; it is seeded from addFilterItem's
     * defaultIndex and compared with the ids the adapter reports on a click.
     */
    private val mCategoryMap: MutableMap<Int, Int> = LinkedHashMap()
    private val mDropdownMenuHelperMap: MutableMap<Int, DropdownMenuHelper> = LinkedHashMap()
    private val mTitleMap: MutableMap<Int, TextView> = LinkedHashMap()
    private val mItemMap: MutableMap<Int, List<CategoryItem>> = LinkedHashMap()
    /**
     * Stays -1 until the first selectGroup call, and while it is -1 grid taps change no selection.
     */
    private var mCurrentIndex = -1

    /**
     * initViews must run first so that setListHeight finds the RecyclerView; the fixed height then
     * replaces the WRAP_CONTENT height set in initViews.
     */
    init {
        initViews()
        setListHeight()
    }

    private fun setListHeight(num: Int = 4) {
        val lp =
            if (mRecyclerView?.layoutParams is RelativeLayout.LayoutParams) mRecyclerView?.layoutParams as RelativeLayout.LayoutParams else RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is num rows of 49dp, truncated per row before multiplying: at density 2.5 one
        // row is 122.5 px, which becomes 122, so the default 4 rows give 488 px.
        lp.height = num * TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            49f,
            mContext.resources.displayMetrics
        ).toInt()
        mRecyclerView?.layoutParams = lp
    }

    /**
     * Builds the shared grid once, adds it to the FilterView and installs the click handler, which
     * applies a choice to whichever menu is current.
     */
    private fun initViews() {

        mRecyclerView = RecyclerView(mContext)
        mRecyclerView?.setBackgroundColor(mContext.resources.getColor(R.color.white))
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        gridLayoutManager.isAutoMeasureEnabled = true
        mRecyclerView?.layoutManager = gridLayoutManager

        val lp = if (mRecyclerView?.layoutParams is RelativeLayout.LayoutParams)
            (mRecyclerView?.layoutParams as RelativeLayout.LayoutParams)
        else
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mRecyclerView?.setPadding(
            DensityUtil.dp2px(12f),
            0,
            DensityUtil.dp2px(12f),
            DensityUtil.dp2px(12f)
        )
        mRecyclerView?.layoutParams = lp
        mRecyclerView?.background =
            mContext.resources.getDrawable(R.drawable.shape_white_round_bottom_5dp)
        mFilterView?.addContentView(mRecyclerView, 0, 300)
        mAdapter = FAQCategorySelectAdapter(mContext)
        // mItems is still empty here, so the grid stays blank until selectGroup fills it.
        mAdapter?.setData(mItems.toList())

        mRecyclerView?.adapter = mAdapter
        mAdapter?.setOnCategorySelectedListener(object : TitleListAdapter.OnItemClickListener {
            override fun onItemClick(id: Long, position: Int) {

                // A tap is recorded only for a menu that was both registered by addFilterItem and
                // made current by selectGroup; tapping the already selected id skips the update
                // and the callback.
                if (mCurrentIndex != -1 && mCategoryMap.containsKey(mCurrentIndex)) {
                    val oldIndex = mCategoryMap[mCurrentIndex] ?: return

                    if (oldIndex != id.toInt()) {
                        mAdapter?.selectedId = id
                        mCategoryMap[mCurrentIndex] = id.toInt()
                        // position indexes mItems, so this check prevents an out-of-range read.
                        if (mItems.size > position) {
                            val title = mTitleMap[mCurrentIndex]
                            title?.text = mItems[position].name
                        }
                        mAdapter?.notifyDataSetChanged()
                        onCategorySelectListener?.onCategorySelected(mCurrentIndex, id.toInt())
                    }

                }
                // Whether or not the choice changed, the current menu is unchecked and its title
                // is deselected to match.
                val dropdownMenuHelper = mDropdownMenuHelperMap[mCurrentIndex]
                dropdownMenuHelper?.isChecked = false
                val tempTitle = mTitleMap[mCurrentIndex]
                tempTitle?.setSelected(mDropdownMenuHelperMap[mCurrentIndex]?.isChecked == true)
            }
        })
    }

    /**
     * @param index 筛选下标
     * @param listItemBeans 筛选内容
     * @param title 标题
     * @param arrow 下拉箭头
     * @param defaultIndex 默认选中的分类
     */
    fun addFilterItem(
        index: Int,
        listItemBeans: List<CategoryItem>,
        title: TextView?,
        arrow: ImageView?,
        defaultIndex: Int = 0
    ) {
        // Without a title view nothing is registered, so later selectGroup calls for this index
        // find no helper or title.
        if (title == null) return
        mTitleMap[index] = title
        mItemMap[index] = listItemBeans
        val dropdownMenuHelper = DropdownMenuHelper(mContext, title, arrow)
        dropdownMenuHelper.setUpIcon(R.mipmap.faq_icon_arrow_up)
        dropdownMenuHelper.setDownIcon(R.mipmap.faq_icon_arrow_down)
        dropdownMenuHelper.setFilterView(mFilterView)
        mDropdownMenuHelperMap[index] = dropdownMenuHelper
        mCategoryMap[index] = defaultIndex
    }

    /**
     * Drops every menu and view; afterwards the nulled adapter and grid make the ?. calls do
     * nothing, and the empty maps leave selectGroup nothing to toggle.
     */
    fun clear() {
        mItems.clear()
        mCategoryMap.clear()
        mDropdownMenuHelperMap.clear()
        mTitleMap.clear()
        mItemMap.clear()
        mRecyclerView = null
        onCategorySelectListener = null
        mAdapter = null
    }

    /**
     * A new index reloads the grid with that menu's categories and stored selection, falling back
     * to id 0, and unchecks every menu. In every case the current menu's helper is then toggled,
     * so repeated calls with the same index alternate its checked state.
     */
    fun selectGroup(index: Int) {
        if (mCurrentIndex != index) {
            mCurrentIndex = index
            //切换分组时更新adapter数据
            mAdapter?.clearData()
            val categoryItems = mItemMap[mCurrentIndex]
            // If no categories were registered for the index, mItems keeps the previous menu's
            // entries.
            if (categoryItems != null) {
                mItems.clear()
                mItems.addAll(categoryItems)
            }
            mAdapter?.setData(mItems.toList())
            val categoryIndex = mCategoryMap[mCurrentIndex]
            mAdapter?.selectedId = (categoryIndex ?: 0).toLong()
            mAdapter?.notifyDataSetChanged()
            for (menuItem in mDropdownMenuHelperMap.values) {
                menuItem.isChecked = false
            }
            for (view in mTitleMap.values) {
                view.isSelected = false
            }
        }
        mDropdownMenuHelperMap[mCurrentIndex]?.toggle()
        val tempTitle = mTitleMap[mCurrentIndex]
        tempTitle?.isSelected = mDropdownMenuHelperMap[mCurrentIndex]?.isChecked == true
    }

    /**
     * Receives the menu index and the chosen category id as an Int after a tap changes that menu's
     * selection.
     */
    interface OnCategorySelectListener {
        fun onCategorySelected(menuIndex: Int, categoryIndex: Int)
    }
}
