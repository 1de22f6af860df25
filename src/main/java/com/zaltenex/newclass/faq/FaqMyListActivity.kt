/*
 * Shows one or two FAQContentFragment pages in a tabbed pager, configured entirely from Intent
 * extras that the companion's start method writes. onCreate inflates the binding, then initData
 * reads the extras and builds the pages, then initListener makes the left title view finish the
 * screen. Both pages share the same category arguments and differ only in their fifth argument (2
 * or 3) and title.
 */
package com.zaltenex.newclass.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.base.FragmentPageAdapter
import com.zaltenex.newclass.base.FragmentTab
import com.zaltenex.newclass.faq.detail.model.FaqCategoryBean
import com.zaltenex.newclass.faq.fragment.FAQContentFragment
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.FaqMyListBinding
import com.sankuai.waimai.router.annotation.RouterUri

@RouterUri(path = ["/faqMyListActivity"])
class FaqMyListActivity : AppBaseActivity() {

    private var fragments: MutableList<FragmentTab?>? = null
    private var adapter: FragmentPageAdapter? = null

    /**
     * Assigned in onCreate before initData and initListener run, since both read views from it.
     */
    private lateinit var binding: FaqMyListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FaqMyListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initListener()
    }

    private fun initListener() {
        binding?.faqMyListTitleLeft?.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        val categoryId = intent?.getIntExtra(EXTRA_SECOND_CATEGORY_ID, 0) ?: 0
        val defaultCategoryId = intent?.getIntExtra(EXTRA_DEFAULT_CATEGORY_ID, 0) ?: 0
        val defaultCategoryName = intent?.getStringExtra(EXTRA_DEFAULT_CATEGORY_NAME)?: ""
        // A missing extra yields -1, not 0, because the elvis default applies only when the Intent
        // itself is null. For example, -1 clamps to 0 for the fragments but still adds the second
        // tab, since -1 is not above zero.
        val type = intent?.getIntExtra(EXTRA_DEFAULT_TYPE, -1) ?: 0
        // Falls back to an empty list so newInstance always receives a non-null list.
        val categories: ArrayList<FaqCategoryBean> = intent?.getParcelableArrayListExtra(EXTRA_CATEGORY_LIST)
                ?: ArrayList()
        fragments = ArrayList()
        // The 我的提问 page is always present and always first.
        fragments?.add(FragmentTab(
                FAQContentFragment.newInstance(categoryId.toLong(), categories, defaultCategoryId, defaultCategoryName,
                        2,
                        if (type >= 0) type else 0),
                "我的提问"))
        // A positive type shows only the first page and paints the tab indicator common_white.
        // Zero or below adds the 我的收藏 page as well. For example, start's default of 0 gives two
        // tabs.
        if (type > 0) {
            binding?.faqMyFrgTabLayout?.setSelectedTabIndicatorColor(resources.getColor(R.color.common_white))
        } else {
            fragments?.add(FragmentTab(
                    FAQContentFragment.newInstance(categoryId.toLong(), categories, defaultCategoryId, defaultCategoryName,
                            3,
                            if (type >= 0) type else 0),
                    "我的收藏"))
        }
        adapter = FragmentPageAdapter(supportFragmentManager, fragments)
        binding?.faqMyViewPager?.adapter = adapter
        // Done after the adapter is attached, so the tab layout is filled from the pager's pages.
        binding?.faqMyFrgTabLayout?.setupWithViewPager(binding?.faqMyViewPager)
    }

    companion object {
        private const val EXTRA_SECOND_CATEGORY_ID = "extra_second_category_id"
        private const val EXTRA_CATEGORY_LIST = "extra_category_list"
        private const val EXTRA_DEFAULT_CATEGORY_ID = "extra_default_category_id"
        private const val EXTRA_DEFAULT_CATEGORY_NAME = "extra_default_category_name"
        private const val EXTRA_DEFAULT_TYPE = "extra_default_type"

        /**
         * categoryId is stored as an Int and converted to Long when passed to the fragments.
         * defaultType defaults to 0, which produces both tabs.
         */
        fun start(context: Context?, categoryId: Int,
                  categoryBeans: ArrayList<FaqCategoryBean?>, defaultCategoryId: Int,
                  defaultCategoryName: String, defaultType: Int = 0) {
            val intent = Intent(context, FaqMyListActivity::class.java)
            intent.putExtra(EXTRA_SECOND_CATEGORY_ID, categoryId)
            // The list elements must be Parcelable to travel in the Intent. They are read back
            // with the same key in initData.
            intent.putParcelableArrayListExtra(EXTRA_CATEGORY_LIST, categoryBeans)
            intent.putExtra(EXTRA_DEFAULT_CATEGORY_ID, defaultCategoryId)
            intent.putExtra(EXTRA_DEFAULT_CATEGORY_NAME, defaultCategoryName)
            intent.putExtra(EXTRA_DEFAULT_TYPE, defaultType)
            context?.startActivity(intent)
        }
    }
}
