/*
 * Hosts three titled tabs in a ViewPager linked both ways with a TabLayout; params.type picks the
 * child fragments. onViewCreated first reads the QuestionSetItem from the arguments and then
 * builds the pager, because buildFragments depends on params. Type 0 gives the homework, paper and
 * mock lists. Types 1 and 2 give the error-collection lists, with isCollection set to false or
 * true on the same params object. refreshChildren and refresh pass a position to every child that
 * implements OnTabSelectListener and tell each one whether it is the visible page.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.QuestionSetPagerAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.callback.OnTabSelectListener
import com.zaltenex.newclass.studycenter.mokao.questionset.widget.QuestionTabItemView
import com.google.android.material.tabs.TabLayout
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.studycenter.binding.ScQuestionSetTabBinding

/**
 * @description:题库tab Fragment
 */
class QuestionTabFragment : BaseFragment() {
    /**
     * Set in onCreateView and read through safe calls, since it is null before that.
     */
    private var binding: ScQuestionSetTabBinding? = null

    // 当前页相关参数
    private var params: QuestionSetItem? = null
    private var pagerAdapter: QuestionSetPagerAdapter? = null
    /**
     * All three children get the same params instance, and isCollection is set on it before they
     * are created. Any other type value yields an empty list.
     */
    private fun buildFragments(): List<Fragment> {
        val fragments: MutableList<Fragment> = ArrayList()
        when (params?.type) {
            0 -> {
                fragments.add(HomeworkFragment.Companion.newInstance(params))
                fragments.add(TestPaperFragment.Companion.create(params))
                fragments.add(MockTestFragment.Companion.newInstance(params))
            }
            1 -> {
                params?.isCollection = false
                fragments.add(ErrorCollectionHomeworkFragment.Companion.newInstance(params))
                fragments.add(ErrorCollectionTestPaperFragment.Companion.newInstance(params))
                fragments.add(ErrorCollectionMockFragment.Companion.newInstance(params))
            }
            2 -> {
                params?.isCollection = true
                fragments.add(ErrorCollectionHomeworkFragment.Companion.newInstance(params))
                fragments.add(ErrorCollectionTestPaperFragment.Companion.newInstance(params))
                fragments.add(ErrorCollectionMockFragment.Companion.newInstance(params))
            }
        }
        return fragments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScQuestionSetTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupViewPager, because buildFragments reads params.
        initData()
        setupViewPager()
    }

    private fun setupViewPager() {
        val fragments = buildFragments()
        // Titles follow the same fixed order as the children added in buildFragments.
        val titles: MutableList<String?> = ArrayList()
        titles.add("课后作业")
        titles.add("试卷")
        titles.add("模考")
        pagerAdapter = QuestionSetPagerAdapter(childFragmentManager, fragments.toMutableList())
        binding?.viewPager?.adapter = pagerAdapter
        // A limit equal to the page count keeps every child alive after it is created, so
        // refreshChildren can reach all of them.
        binding?.viewPager?.offscreenPageLimit = fragments.size
        // Removing the existing tabs first stops a second run from adding duplicate tabs.
        binding?.tabLayout?.removeAllTabs()
        for (i in titles.indices) {
            var tab = binding?.tabLayout?.newTab()
            val tabItemView: View = QuestionTabItemView.Builder(context!!)
                    .setText(titles[i])
                    .build()
            tab?.setCustomView(tabItemView)
            tab?.text = titles[i]
            if (tab != null) {
                binding?.tabLayout?.addTab(tab)
            }
        }
        // The two listeners keep the views in sync: swiping selects the matching tab, and
        // selecting a tab moves the pager.
        if (binding != null && binding!!.viewPager != null) {
            binding!!.viewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding!!.tabLayout))
        }
        if (binding != null && binding!!.tabLayout != null) {
            binding!!.tabLayout!!.setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding!!.viewPager))
        }

        // 跳到指定 tab
        if ((params?.tabIndex ?: 0) > 0) {
            binding?.viewPager?.currentItem = params?.tabIndex ?: 0
        }
    }

    private fun initData() {
        val bundle = arguments
        // The as? cast gives null when the key is missing or holds another type; buildFragments
        // then adds no children.
        params = bundle?.getSerializable("question_set_param") as? QuestionSetItem
    }

    fun refreshChildren(position: Int, fromRepeatClick: Boolean = false) {
        // Index of the visible page, compared with each child's index below.
        val current: Int? = binding?.viewPager?.currentItem
        pagerAdapter?.fragments?.let {
            when (params?.type) {
                0,
                1,
                2 -> {
                    for (i in it.indices) {
                        val fragment = it[i]
                        // Children that do not implement OnTabSelectListener are skipped.
                        if (fragment is OnTabSelectListener) fragment.onTabSelected(position, current == i)
                    }
                }
            }
        }
    }

    fun refresh(position: Int) {
        // Same refresh, with fromRepeatClick set to true.
        refreshChildren(position, true)
    }

    companion object {
        /**
         * Params must be non-null here, unlike MockTestFragment.newInstance.
         */
        fun newInstance(params: QuestionSetItem): QuestionTabFragment {
            val args = Bundle()
            val fragment = QuestionTabFragment()
            args.putSerializable("question_set_param", params)
            fragment.arguments = args
            return fragment
        }
    }
}
