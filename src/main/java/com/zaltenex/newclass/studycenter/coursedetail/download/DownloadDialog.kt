/*
 * Shows a bottom-anchored dialog holding a two-page pager of download lists for one course. The
 * caller fills the course, type, class, lesson and record ids and dialogHeight through the setters
 * before showing it. The ids, the name and the height survive recreation through
 * onSaveInstanceState and onCreate, but course does not. onStart sizes the window, and
 * onViewCreated sets up the bars and the pager. TabPagerAdapter reads the fields back through the
 * dialog's getters when it builds each page, and the close view dismisses the dialog.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download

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
import com.velrono.data.server.entity.Course
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDownloadFragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.DownloadSelectBinding2

/**
 * Dialog that hosts download list pages (2 tabs).
 */
class DownloadDialog : DialogFragment() {

    private var courseId: Int = 0

    private var downloadType: Int = 0

    private var courseName: String = ""

    /**
     * Not written to the saved state, so after recreation it is null unless it is set again.
     */
    private var course: Course? = null

    /**
     * Applied unchanged as the window height in onStart, with no fallback when it is left at 0.
     */
    private var dialogHeight: Int = 0

    private var lessonId: Int = 0

    private var recordId: Int = 0

    private var classId: Int = 0

    private var binding: DownloadSelectBinding2? = null

    private var pagerAdapter: TabPagerAdapter? = null

    fun getCourseId(): Int {
        return courseId
    }

    fun setCourseId(courseId: Int) {
        this.courseId = courseId
    }

    fun getDownloadType(): Int {
        return downloadType
    }

    fun setDownloadType(downloadType: Int) {
        this.downloadType = downloadType
    }

    fun getCourseName(): String {
        return courseName
    }

    fun setCourseName(courseName: String) {
        this.courseName = courseName
    }

    fun getCourse(): Course? {
        return course
    }

    fun setCourse(course: Course?) {
        this.course = course
    }

    fun getClassId(): Int {
        return classId
    }

    fun setClassId(classId: Int) {
        this.classId = classId
    }

    fun getLessonId(): Int {
        return lessonId
    }

    fun setLessonId(lessonId: Int) {
        this.lessonId = lessonId
    }

    fun getRecordId(): Int {
        return recordId
    }

    fun setRecordId(recordId: Int) {
        this.recordId = recordId
    }

    fun getDialogHeight(): Int {
        return dialogHeight
    }

    fun setDialogHeight(dialogHeight: Int) {
        this.dialogHeight = dialogHeight
    }

    fun getPagerAdapter(): TabPagerAdapter? {
        return pagerAdapter
    }

    fun setPagerAdapter(pagerAdapter: TabPagerAdapter?) {
        this.pagerAdapter = pagerAdapter
    }

    /**
     * Restores only when the dialog is being recreated. Each lookup falls back to the current
     * field value, so a missing key keeps whatever a setter put there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            courseId = it.getInt("courseId", courseId)
            downloadType = it.getInt("downloadType", downloadType)
            // The elvis keeps courseName non-null whatever the Bundle lookup returns.
            courseName = it.getString("courseName", courseName) ?: ""
            dialogHeight = it.getInt("dialogHeight", dialogHeight)
            lessonId = it.getInt("lessonId", lessonId)
            recordId = it.getInt("recordId", recordId)
            classId = it.getInt("classId", classId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("courseId", courseId)
        outState.putInt("downloadType", downloadType)
        outState.putString("courseName", courseName)
        outState.putInt("dialogHeight", dialogHeight)
        outState.putInt("lessonId", lessonId)
        outState.putInt("recordId", recordId)
        outState.putInt("classId", classId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept for initViewPager; it is never cleared here.
        return DownloadSelectBinding2.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Runs on every start, so the transparent background, full screen width, bottom gravity and
     * slide animation are applied again after recreation.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.transparent))
            )
            window.setGravity(Gravity.BOTTOM)
            window.attributes = window.attributes.apply {
                width = DensityUtils.getScreenWidth(context)
                height = dialogHeight
            }
            window.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initViewPager()

    }

    private fun initViewPager() {
        // One title per page, in the same order as positions 0 and 1 in getItem.
        val titles = listOf("视频", "讲义")
        pagerAdapter = TabPagerAdapter(childFragmentManager, titles)
        binding?.let { bind ->
            bind.viewPager?.apply {
                adapter = pagerAdapter
                // With only two pages, a limit of 2 keeps both pages created while the user
                // switches tabs.
                offscreenPageLimit = 2
            }
            // The tabs take their labels from getPageTitle.
            bind.tabSelect?.setupWithViewPager(bind.viewPager)
            bind.selectDeleteView?.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun initImmersionBar() {
        val orientation = resources.configuration.orientation
        // Landscape always hides the bars; other orientations hide them only when
        // ImmersionBar.hasNavigationBar(this) returns false.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only the landscape branch also turns off navigation bar handling.
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).keyboardEnable(false).navigationBarEnable(false).init()
        } else if (!ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).keyboardEnable(false).init()
        }
    }

    /**
     * Builds the two pages on demand and records the tag the FragmentManager gives each one, so
     * getFragment can find a live page by its position.
     */
    inner class TabPagerAdapter : FragmentPagerAdapter {

        private var fragmentManager: FragmentManager
        private var titles: List<String>
        /**
         * Maps each position to its fragment tag; it is filled in instantiateItem.
         */
        private val tagMap: SparseArray<String> = SparseArray(2)

        constructor(fragmentManager: FragmentManager, mTitles: List<String>) : super(fragmentManager) {
            this.fragmentManager = fragmentManager
            this.titles = mTitles
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

        fun setFragmentManager(fragmentManager: FragmentManager) {
            this.fragmentManager = fragmentManager
        }

        fun getTitles(): List<String> {
            return titles
        }

        fun setTitles(titles: List<String>) {
            this.titles = titles
        }

        /**
         * Returns null if the position has not been instantiated yet. Otherwise it returns
         * whatever fragment the manager currently holds under that tag.
         */
        fun getFragment(position: Int): Fragment? {
            val tag = tagMap[position]
            return if (TextUtils.isEmpty(tag)) null else fragmentManager.findFragmentByTag(tag)
        }

        /**
         * Fixed at 2 whatever the size of titles, so titles needs at least two entries or
         * getPageTitle throws.
         */
        override fun getCount(): Int {
            return 2
        }

        /**
         * Called only when the manager has no fragment for this position. Page 0 passes 1 and page
         * 1 passes 2, and the other arguments are read from the dialog at that moment, so later
         * setter calls do not reach pages that already exist.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = CourseRecordDownloadListFragment.newInstance(
                getDownloadType(),
                getCourseId(),
                getCourseName(),
                if (position == 0) 1 else 2,
                getCourse(),
                getClassId(),
                getLessonId(),
                getRecordId()
            )
            CourseRecordDownloadFragment()
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * The superclass either reattaches an existing fragment or calls getItem. The tag is
         * recorded in both cases, so getFragment also works after recreation.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val any = super.instantiateItem(container, position)
            if (any is Fragment) {
                tagMap.put(position, any.tag)
            }
            return any
        }
    }
}
