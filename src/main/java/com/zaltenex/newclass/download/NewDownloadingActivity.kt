/*
 * Shows ongoing downloads as two pages of DownloadingFragment, one per position, with two header
 * views acting as tabs. The headers' selected states and the pager's current page are kept in step
 * from both sides. A click on a header highlights it and moves the pager, and the page-change
 * listener highlights the header for a page reached by swiping. onCreate runs initView,
 * initListener and initPager in that order, so the video header starts selected and initPager can
 * then switch to the materials page when the launch extra asks for it.
 */
package com.zaltenex.newclass.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.download.fragment.DownloadingFragment
import com.lorlanex.android.studycenter.binding.DownloadingNewBinding

class NewDownloadingActivity : AppBaseActivity() {
    private lateinit var binding: DownloadingNewBinding
    /**
     * Read from EXTRA_SHOW_MATERIAL_ITEM in initPager. When it is true, the activity opens on page
     * 1.
     */
    private var showMaterialItem: Boolean = false

    companion object {
        @JvmField
        public val starter = Starter()

        @JvmOverloads
        fun start(context: Context, isShowMaterialItem: Boolean = false) = starter.start(context, isShowMaterialItem)
        const val EXTRA_SHOW_MATERIAL_ITEM = "extra_show_material_item"
    }

    class Starter {
        fun start(context: Context, isShowMaterialItem: Boolean = false) {
            val intent = Intent(context, NewDownloadingActivity::class.java)
            intent.putExtra(EXTRA_SHOW_MATERIAL_ITEM, isShowMaterialItem)
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        binding.downloadVideoView.setOnClickListener {
            highlightVideoTab()
            binding.viewPager.setCurrentItem(0)
        }
        binding.downloadDataView.setOnClickListener {
            highlightDataTab()
            binding.viewPager.setCurrentItem(1)
        }
        binding.titleBar.setOnLeftClickListener { _, _ -> finish() }

    }

    private fun initView() {
        binding.downloadVideoView.isSelected = true
    }
    private fun initPager() {
        showMaterialItem = intent.getBooleanExtra(EXTRA_SHOW_MATERIAL_ITEM, false)
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes FragmentPagerAdapter tell its fragments about
        // visibility through setUserVisibleHint rather than through lifecycle limits.
        val pagerAdapter = DownloadingPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = 2
        if (showMaterialItem) {
            // The page is set after the adapter, so page 1 exists, and before the listener is
            // added, so the header has to be highlighted by hand here.
            binding.viewPager.currentItem = 1
            highlightDataTab()
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 exist, matching getCount.
                if (position == 0) {
                    highlightVideoTab()
                }
                if (position == 1) {
                    highlightDataTab()
                }
            }

        })
    }

    private fun highlightDataTab() {
        binding.downloadVideoView.isSelected = false
        binding.downloadDataView.isSelected = true
    }

    private fun highlightVideoTab() {
        binding.downloadVideoView.isSelected = true
        binding.downloadDataView.isSelected = false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadingNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initPager()
    }

    class DownloadingPagerAdapter(fm: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(fm, behavior) {

        var fragmentManager: FragmentManager = fm
        /**
         * Maps each page position to the tag the fragment manager gave its fragment, filled in as
         * pages are instantiated.
         */
        private val fragmentTags: SparseArray<String> = SparseArray(2)

        override fun getItem(position: Int): Fragment {
            return DownloadingFragment.newInstance(position)
        }
        override fun getCount(): Int {
            return 2
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (item is Fragment) {
                fragmentTags.put(position, item.getTag())
            }
            return item
        }

        /**
         * Looks up the fragment for a position by its recorded tag, or returns null when that page
         * has not been instantiated yet or its tag is empty.
         */
        fun getFragment(position: Int): Fragment? {
            val tag = fragmentTags?.get(position)
            return if (!TextUtils.isEmpty(tag)) fragmentManager.findFragmentByTag(tag) else null
        }
    }
}
