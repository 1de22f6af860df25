/*
 * Shows a bottom-anchored dialog with two tabs, each holding a list fragment, for choosing
 * downloads from one stage of a course schedule. The caller sets stage, schedule, stageIndex,
 * position and dialogHeight on the instance before showing it. The pager creates both fragments
 * from those fields, and onStart sizes the window from dialogHeight. onViewCreated builds the
 * pager and tabs, then adjusts the system bars for the current orientation.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.DownloadSelectBinding2

class StageLessonDownloadDialog : DialogFragment() {
    /**
     * Must be non-null, together with schedule, before the pager creates a page, because getItem
     * dereferences both with !!.
     */
    var stage: IntentStage? = null
    var schedule: IntentCourseSchedule? = null
    var stageIndex: Int = 0

    /**
     * Applied unchanged as the window height in onStart, so it has to be set before the dialog
     * starts.
     */
    var dialogHeight: Int = 0
    /**
     * Passed to both page fragments. The adapter's getItem has its own position parameter, which
     * is why it uses the qualified reference.
     */
    var position: Int = 0
    private lateinit var binding: DownloadSelectBinding2
    var pagerAdapter: StagePagerAdapter? = null
    var period: Int = 0

    private fun setupViewPager() {
        val titleList = mutableListOf<String>()
        titleList.add("视频")
        titleList.add("讲义")
        pagerAdapter = StagePagerAdapter(
            childFragmentManager,
            titleList
        )
        binding.viewPager.adapter = pagerAdapter;
        // A limit of 2 keeps both pages attached while the user switches tabs, so neither list is
        // rebuilt.
        binding.viewPager.offscreenPageLimit = 2
        // Tab labels come from getPageTitle, so titleList order must match getItem: the first
        // title labels the resource list and the second the material list.
        binding.tabSelect.setupWithViewPager(binding.viewPager);

        binding.selectDeleteView.setOnClickListener {
            dismiss()
        }
    }

    private fun setupStatusBar() {
        val configuration: Configuration = resources.configuration
        // In landscape the bars are hidden, and the navigation bar is excluded from the immersion
        // settings.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .navigationBarEnable(false)
                .init()
        } else {
            // isFullScreen holds whether a navigation bar is present. Bars are hidden only when
            // none is reported; otherwise portrait leaves them as they are.
            val isFullScreen = ImmersionBar.hasNavigationBar(this)
            if (!isFullScreen) {
                ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fitsSystemWindows(false)
                    .keyboardEnable(false)
                    .init()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here and read in setupViewPager, which runs from onViewCreated after
        // this method returns.
        binding = DownloadSelectBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is configured in onStart because the dialog window exists by then. If the
        // dialog or its window is null, nothing changes.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
            it.setGravity(Gravity.BOTTOM)
            val layoutParams = it.attributes
            layoutParams.width = DensityUtils.getScreenWidth(context)
            // 底部弹窗高度，重要
            layoutParams.height = dialogHeight
            it.attributes = layoutParams
            it.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupStatusBar()
    }

    inner class StagePagerAdapter(var fragmentManager: FragmentManager, var titles: List<String>) :
        FragmentPagerAdapter(fragmentManager) {

        // 按页码记录已创建 fragment 的 tag
        private val fragmentTags = SparseArray<String>(2)

        fun getFragment(index: Int): Fragment? {
            val fragmentTag: String? = fragmentTags.get(index)
            return if (TextUtils.isEmpty(fragmentTag)) null else fragmentManager.findFragmentByTag(fragmentTag)
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // Page 0 is the resource list and any other index is the material list;
                    // getCount limits the index to 0 or 1.
                    StageResourceDownloadListFragment.newInstance(schedule!!, stageIndex, stage!!, this@StageLessonDownloadDialog.position)
                }
                else -> {
                    StageMaterialDownloadListFragment.newInstance(schedule!!, stageIndex, stage!!, this@StageLessonDownloadDialog.position)
                }
            }
        }

        override fun getItemId(position: Int): Long {
            // Gives each stage its own pair of ids: stageId 7 yields 14 and 15, stageId 8 yields
            // 16 and 17, and a null stageId yields 0 and 1. The id becomes part of the fragment
            // tag, so another stage does not pick up these fragments.
            return (stage?.stageId?.toLong() ?: 0L) * 2 + position.toLong()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getCount(): Int {
            return 2
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super returns the existing fragment when the manager already holds one for this id,
            // so the tag is recorded both on reuse and on creation.
            val fragment = super.instantiateItem(container, position)
            if (fragment is Fragment) {
                fragmentTags.put(position, fragment.tag)
            }
            return fragment
        }
    }
}
