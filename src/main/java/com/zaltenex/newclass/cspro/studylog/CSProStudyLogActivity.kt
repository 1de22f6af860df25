/*
 * Hosts the study-log screen, which is started through start with a params object and an optional
 * category list. When the list is empty or absent, a single fragment fills the content container.
 * Otherwise each category gets its own page in a tab-linked pager, with params derived per
 * category by buildParams and the start page chosen by findCategoryIndex. The title bar's right
 * action swaps the content container between a chapter fragment and a date fragment. displayMode
 * tracks which one is shown and survives recreation through the saved state bundle.
 */
package com.zaltenex.newclass.cspro.studylog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.velrono.data.server.cspro.response.CSProCategoryRes.CSProCategory
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.studylog.chaptermode.CSProStudyLogChapterFragment
import com.zaltenex.newclass.cspro.studylog.datemode.CSProStudyLogDateFragment
import com.zaltenex.newclass.cspro.studylog.newedition.CSProStudyLogNewEditionFragment
import com.zaltenex.newclass.download.adapter.DownloadingPagerAdapter
import com.zaltenex.newclass.download.util.DownloadTabs
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproStudyLogBinding

class CSProStudyLogActivity : AppBaseActivity() {
    private lateinit var mBinding: CsproStudyLogBinding
    private var pagerAdapter: DownloadingPagerAdapter? = null
    lateinit var params: CSProParams
    /**
     * 1 means date mode and 2 means chapter mode, following the toggle in onCreate.
     */
    var displayMode = 1

    companion object {
        private const val EXTRA_PARAMS = "extra_params"
        private const val EXTRA_CATEGORY_LIST = "extra_category_list"
        private const val STATE_DISPLAY_MODE = "state_display_mode"

        @JvmStatic
        fun start(
            context: Context,
            params: CSProParams,
            categoryList: ArrayList<CSProCategory>
        ) {
            val intent = Intent(context, CSProStudyLogActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            intent.putParcelableArrayListExtra(EXTRA_CATEGORY_LIST, categoryList)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved mode wins over the default of 1; on first creation the bundle is null and the
        // default stays.
        displayMode = savedInstanceState?.getInt(STATE_DISPLAY_MODE, displayMode) ?: displayMode
        mBinding = CsproStudyLogBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        // Without the params extra, onCreate stops here after the empty layout is shown, so no
        // fragment, tabs or toggle listener are set up.
        val argParams = intent.getParcelableExtra<CSProParams>(EXTRA_PARAMS) ?: return
        params = argParams
        val categoryList = intent.getParcelableArrayListExtra<CSProCategory>(EXTRA_CATEGORY_LIST)
        if (categoryList.isNullOrEmpty()) {
            showDefaultFragment()
        } else {
            setupCategoryTabs(categoryList)
        }
        val rigTextView = mBinding.titleBar.rigTextView
        rigTextView.visibility = View.GONE
        mBinding.titleBar.setOnRightClickListener { view, titleBar ->
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            // Each tap flips the mode and replaces the container content, and the right text then
            // names the mode a further tap would switch back to. For example, mode 1 becomes 2,
            // shows the chapter fragment and labels the button with date mode.
            if (displayMode == 1) { // 当前为日期模式，点击切换到章节模式
                displayMode = 2
                titleBar.setRightText("日期模式")
                val fragment: Fragment =
                    CSProStudyLogChapterFragment.newInstance(params)
                transaction.replace(R.id.fragment_content, fragment, "tag_chapter_f").commit()
            } else { // 当前为章节模式，点击切换到日期模式
                displayMode = 1
                titleBar.setRightText("章节模式")
                val fragment: Fragment = CSProStudyLogDateFragment.newInstance(params)
                transaction.replace(R.id.fragment_content, fragment, "tag_date_f").commit()
            }
        }
    }

    private fun showDefaultFragment() {
        mBinding.tbCategory.visibility = View.GONE
        mBinding.vpCategory.visibility = View.GONE
        mBinding.fragmentContent.visibility = View.VISIBLE
        // The check keeps a fragment restored by the fragment manager after recreation from being
        // added a second time.
        if (supportFragmentManager.findFragmentById(R.id.fragment_content) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_content, CSProStudyLogNewEditionFragment.newInstance(params), "tag_date_f")
                .commit()
        }
    }

    private fun setupCategoryTabs(data: java.util.ArrayList<CSProCategory>) {
        mBinding.tbCategory.visibility = View.VISIBLE
        mBinding.vpCategory.visibility = View.VISIBLE
        mBinding.fragmentContent.visibility = View.GONE

        val tabs: MutableList<CategoryTab> = mutableListOf();
        val titles = mutableListOf<String>()
        for (csProCategory in data) {
            val categoryParams = buildParams(csProCategory)
            tabs.add(
                CategoryTab(
                    CSProStudyLogNewEditionFragment.newInstance(categoryParams),
                    csProCategory.categoryAliasOrName
                )
            )
            titles.add(csProCategory.categoryAliasOrName)
        }
        pagerAdapter = DownloadingPagerAdapter(supportFragmentManager, tabs, titles)
        mBinding.vpCategory.adapter = pagerAdapter
        // Setting the limit to the tab count keeps every category page alive instead of recreating
        // it when it is swiped away.
        mBinding.vpCategory.offscreenPageLimit = tabs.size;
        DownloadTabs.setupTabs(this, mBinding.tbCategory, mBinding.vpCategory, titles)

        val selectedIndex = findCategoryIndex(data)
        mBinding.vpCategory.currentItem = selectedIndex
    }

    private fun findCategoryIndex(categories: java.util.ArrayList<CSProCategory>): Int {
        // The first category whose id matches the activity's params is selected. For ids 5, 8 and
        // 12 with params id 8 the result is 1, and with no match the first tab is used.
        for ((index, category) in categories.withIndex()) {
            if (category.categoryId == params.getCategoryId()) {
                return index;
            }
        }
        return 0;
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_DISPLAY_MODE, displayMode)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The local params shadows the activity field, so this.params supplies only the goods id and
     * name. Category, second category and product come from the category, and other fields are not
     * set here.
     */
    private fun buildParams(data: CSProCategory): CSProParams {
        val params = CSProParams()
        params.setCategoryId(data.categoryId)
        params.setCategoryName(data.categoryName)
        params.setSecondCategoryId(data.secondCategoryId)
        params.setSecondCategoryName(data.secondCategoryName)
        params.setGoodsId(this.params.getGoodsId())
        params.setGoodsName(this.params.getGoodsName())
        params.setProductId(data.productId)
        return params
    }
}
