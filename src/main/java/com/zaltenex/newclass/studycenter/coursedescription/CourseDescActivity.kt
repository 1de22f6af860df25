/*
 * Shows course description content as one tab per product category. onCreate inflates the binding
 * and reads the CourseDescParams passed in through start. It then decodes the JSON category list
 * carried in params.title and builds the tabs. A category without a name takes one from
 * GoodsCategoryCache, and each named category gets a CourseDescProductFragment built from the
 * params plus that category. When no tab results, an empty view replaces the pager content.
 */
package com.zaltenex.newclass.studycenter.coursedescription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.studycenter.category.adapter.FixedCategoryPagerAdapter
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescParams
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescProductParams
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlanex.android.studycenter.binding.StudyCenterActivityCourseDescBinding

class CourseDescActivity : StudyCenterBaseActivity() {

    private lateinit var mBinding: StudyCenterActivityCourseDescBinding
    private var params: CourseDescParams? = null
    /**
     * Stays null when params or its title is missing, which leads to zero tabs and the empty view.
     */
    private var categories: List<SCGoodsProductCategory>? = null
    protected var pagerAdapter: FixedCategoryPagerAdapter? = null
    /**
     * initTabs only appends to this list and never clears it, so each call adds another set of
     * tabs.
     */
    private var tabs: MutableList<CategoryTab> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = StudyCenterActivityCourseDescBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        // readParams must run first, because loadCategories decodes from params.
        readParams()
        loadCategories()
    }

    fun loadCategories() {
        params?.title?.let {
            // title is parsed as a JSON array of SCGoodsProductCategory, not used as display text.
            categories = Gson().fromJson(it, object : TypeToken<List<SCGoodsProductCategory>>() {}.type)
        }
        initTabs()
    }

    fun readParams() {
        params = intent.getParcelableExtra(EXTRA_PARAMS)
    }

    private fun initTabs() {
        categories?.forEach { category ->
            if (TextUtils.isEmpty(category.categoryName)) {
                // Fallback order: a non-empty name or alias from GoodsCategoryCache, otherwise the
                // plain category name from the same cache.
                category.categoryName = if (!TextUtils.isEmpty(GoodsCategoryCache.getCategoryNameOrAlias(category.category.toInt()))) {
                    GoodsCategoryCache.getCategoryNameOrAlias(category.category.toInt())
                } else {
                    GoodsCategoryCache.getCategoryName(category.category.toInt())
                }
            }
            // A category whose name is still null gets no tab. An empty string still passes, since
            // only null is checked here.
            category.categoryName?.let {
                val categoryFragment = createCategoryFragment(category)
                // createCategoryFragment returns null only without params, so in that case no tab
                // is added.
                if (categoryFragment != null) {
                    tabs.add(CategoryTab(categoryFragment, it, category.category))
                }
            }
        }

        // The adapter is set even with zero tabs, which keeps the pager and the tab layout wired
        // together.
        pagerAdapter = FixedCategoryPagerAdapter(supportFragmentManager, tabs)
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        // The empty state shows only when no category produced a tab.
        if (tabs.size == 0) {
            mBinding.loadingStatus.showEmptyView("暂无内容~")
        }
    }

    fun createCategoryFragment(scGoodsProductCategory: SCGoodsProductCategory): Fragment? {
        params?.let {
            return CourseDescProductFragment.newInstance(
                CourseDescProductParams(it).apply { category = scGoodsProductCategory }
            )
        }
        return null
    }

    companion object {

        private const val EXTRA_PARAMS = "extra_params"

        fun start(context: Context?, params: CourseDescParams) {
            // A null context makes start return without launching anything.
            val intent = Intent(context ?: return, CourseDescActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            context?.startActivity(intent)
        }
    }

}
