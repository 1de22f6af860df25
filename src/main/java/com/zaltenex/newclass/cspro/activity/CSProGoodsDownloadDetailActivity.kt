/*
 * Shows the downloaded resources of one goods item in two tabs, videos and lecture notes, in a
 * ViewPager, with a title-bar button that toggles edit mode on whichever tab is visible. start()
 * packs the goods id, name and expire time into intent extras, and onCreate reads them back. The
 * adapter passes the id and expire time into each fragment's newInstance and stores the created
 * fragment in an activity field. currentFragment() reads those fields to match the pager position
 * to a fragment, and updateRightText() relabels the button after each toggle and each page change.
 */
package com.zaltenex.newclass.cspro.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.download.fragment.CSProBaseDownloadedResourceFragment
import com.zaltenex.newclass.download.fragment.CSProDownloadedLectureFragment
import com.zaltenex.newclass.download.fragment.CSProDownloadedVideoFragment
import com.lorlanex.android.studycenter.binding.CsproDownloadDetailBinding

class CSProGoodsDownloadDetailActivity : AppBaseActivity() {

    private lateinit var binding: CsproDownloadDetailBinding
    private lateinit var adapter: GoodsDownloadPagerAdapter

    private var goodsId: Int = 0
    private var expireTime: Long = 0

    private var videoFragment: CSProDownloadedVideoFragment? = null
    private var lectureFragment: CSProDownloadedLectureFragment? = null

    /**
     * Position 0 maps to the video fragment and any other position to the lecture fragment; the
     * result is null if the adapter has not yet created that fragment.
     */
    private fun currentFragment(): CSProBaseDownloadedResourceFragment? {
        return if (binding.viewPager.currentItem == 0) {
            videoFragment
        } else {
            lectureFragment
        }
    }

    /**
     * The label follows the visible fragment's edit mode: cancel while editing, manage otherwise.
     * Nothing changes when no fragment exists yet.
     */
    private fun updateRightText() {
        currentFragment()?.let {
            if (it.isEditMode) {
                binding.titleBar.setRightText("取消")
            } else {
                binding.titleBar.setRightText("管理")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CsproDownloadDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras leave both the id and the expire time at -1.
        goodsId = intent.getIntExtra("goods_id", -1)
        expireTime = intent.getLongExtra("goods_expire_time", -1)
        val goodsName = intent.getStringExtra("goods_name")
        binding.titleBar.setTitle(goodsName)
        binding.titleBar.setRightText("管理")
        binding.titleBar.setOnRightClickListener { v, titleBar ->
            currentFragment()?.toggleEditMode()
            updateRightText()
        }

        adapter = GoodsDownloadPagerAdapter()

        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Each fragment keeps its own edit mode, so the label must be refreshed on a page switch.
        // For example, if tab 0 is in edit mode and the user swipes to tab 1, the label returns to
        // manage.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateRightText()
            }
        })
    }

    companion object {

        @JvmStatic
        fun start(
                context: Context,
                goodsId: Int,
                goodsName: String?,
                expireTime: Long
        ) {

            val intent =
                    Intent(context, CSProGoodsDownloadDetailActivity::class.java).putExtra("goods_id", goodsId)
                            .putExtra("goods_name", goodsName)
                            .putExtra("goods_expire_time", expireTime)

            context.startActivity(intent)
        }
    }

    inner class GoodsDownloadPagerAdapter : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 2

        /**
         * Each call builds a new instance and records it in the matching field. currentFragment()
         * depends on that field.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                videoFragment = CSProDownloadedVideoFragment.newInstance(goodsId, expireTime)
                videoFragment!!
            } else {
                lectureFragment = CSProDownloadedLectureFragment.newInstance(goodsId, expireTime)
                lectureFragment!!
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // setupWithViewPager uses these titles as the tab labels.
            return if (position == 0) "视频下载" else "讲义下载"
        }
    }
}
