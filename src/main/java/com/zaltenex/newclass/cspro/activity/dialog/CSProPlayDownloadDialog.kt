/*
 * Presents a right-aligned side panel with two tabs in a ViewPager, where page 0 holds
 * CSProDownloadFragment and page 1 holds CSProMaterialDownloadFragment. The tabs are built in
 * onViewCreated after onCreateView inflates the binding, and onStart then sizes the dialog window.
 * The adapter uses the child fragment manager, so the pages belong to this dialog, and it records
 * each page's fragment tag so the live fragment can be looked up later by position. The public
 * fields carry plan, course and download values on the dialog instance.
 */
package com.zaltenex.newclass.cspro.activity.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes
import com.zaltenex.newclass.cspro.activity.video.download.CSProDownloadFragment
import com.zaltenex.newclass.cspro.activity.video.download.CSProMaterialDownloadFragment
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproDownloadSelectBinding

class CSProPlayDownloadDialog : DialogFragment() {
    private var pagerAdapter: DownloadPagerAdapter? = null

    private var binding: CsproDownloadSelectBinding? = null

    var planDetails: List<CSProStudyPlanDetailRes.StudyPlanDetail>? = null
    var secondaryPlanDetails: List<CSProStudyPlanDetailRes.StudyPlanDetail>? = null
    var goodsId = 0
    var studyType = 0
    var lessonType = 0
    var position = 0
    var dataSource = 0
    var selectedIndex: Int? = null
    var title: String? = null
    var productId = 0
    var downloadName = ""
    var downloadUrl = ""
    var pathId = 0
    var categoryId: String? = null
    var lessonId: Int? = null

    /**
     * The page count is fixed at two and getPageTitle indexes titles directly, so the titles list
     * needs at least two entries.
     */
    inner class DownloadPagerAdapter constructor(
        fragmentManager: FragmentManager,
        mTitles: List<String>
    ) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        var pagerFragmentManager: FragmentManager = fragmentManager
        var titles: List<String> = mTitles

        /**
         * Maps page position to the tag the fragment manager gave that page's fragment; it is
         * filled by instantiateItem.
         */
        private val fragmentTags = SparseArray<String>(2)

        /**
         * Returns null for a position whose page has not been instantiated yet; otherwise it asks
         * the fragment manager for the fragment with the recorded tag, which can also be null if
         * that fragment is gone.
         */
        fun getFragment(position: Int): Fragment? {
            val tag = fragmentTags[position]
            return when {
                TextUtils.isEmpty(tag) -> {
                    null
                }
                else -> {
                    pagerFragmentManager.findFragmentByTag(tag)
                }
            }
        }

        /**
         * Called only when no fragment exists yet for the position, and any position other than 0
         * gets the material fragment.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                CSProDownloadFragment()
            } else CSProMaterialDownloadFragment()
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {

            return titles[position]
        }

        /**
         * Recording the tag here covers both newly created fragments and ones the superclass
         * reattaches from the fragment manager.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val obj = super.instantiateItem(container, position)
            if (obj is Fragment) {
                fragmentTags.put(position, obj.tag)
            }
            return obj
        }

    }

    /**
     * The two titles match the page order in getItem, so the first is the tab for
     * CSProDownloadFragment.
     */
    private fun setupTabs() {
        binding?.llScDownloadDelete?.visibility = View.GONE
        binding?.vTopSelectLine?.visibility = View.GONE

        val titleList = ArrayList<String>()
        titleList.add("视频")
        titleList.add("讲义")

        pagerAdapter = DownloadPagerAdapter(childFragmentManager, titleList)
        binding?.viewPager?.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments attached, while the adapter
        // behavior still resumes only the visible one.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.downloadTabSelect?.setupWithViewPager(binding?.viewPager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CsproDownloadSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The window is configured in onStart because the dialog's window exists by then, and the size
     * set here replaces the layout's own size.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(
                        R.color.transparent
                    )
                )
            )
            setGravity(Gravity.RIGHT)
            val attributes = attributes
            // Half the screen width plus 79dp; for example, a 1080px screen at density 3 gives 540
            // + 237 = 777px wide, at full height and pinned to the right edge.
            attributes.width =
                (DensityUtils.getScreenWidth(this@CSProPlayDownloadDialog.context) / 2 + DensityUtils.dp2px(activity, 79f))
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            setAttributes(attributes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

}
