/*
 * Provides the base page for one subject in the activity's pager, with two child tabs: chapter
 * grouping and question-type grouping. onCreate reads the params and the subject from the
 * arguments. onCreateView inflates the binding, builds the child tabs and then calls the subclass
 * hook initViews. isCollect chooses between the collection and the wrong-question chapter
 * fragments. One QuestionSetItem is filled once and changed between creating the two child
 * fragments.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.TitledPagerAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.QuestionTypeFragment
import com.zaltenex.newclass.studycenter.wrongcollect.CollectChapterKnowledgeFragment
import com.zaltenex.newclass.studycenter.wrongcollect.ErrorChapterKnowledgeFragment
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.studycenter.binding.WrongQuestionSetBinding2

abstract class WrongCollectionBaseFragment : BaseFragment() {

    protected var pagerAdapter: TitledPagerAdapter? = null

    /**
     * Null until onCreateView runs.
     */
    protected var binding: WrongQuestionSetBinding2? = null

    var params: QuestionSetParams? = null

    protected var category: SCGoodsProductCategory? = null

    /**
     * Copied into the QuestionSetItem given to the child pages.
     */
    protected abstract val fragmentType: Int

    /**
     * 0 when no subject was passed in the arguments.
     */
    protected val categoryId: Int
        get() = category?.category?.toInt() ?: 0

    protected val categoryName: String
        get() = category?.categoryName.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Missing keys leave params or category null; every later read falls back to 0 or an
            // empty string.
            params = requireArguments().getParcelable("question_set_params")
            category = requireArguments().getParcelable("sc_goods_product_category")
            if (params == null) {
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WrongQuestionSetBinding2.inflate(layoutInflater, container, false)

        // Tabs are built before initViews, so subclass code there already has pagerAdapter set.
        initTabs()

        initViews()
        return binding!!.root
    }

    protected open fun initViews() {}

    protected open fun initTabs() {
        val titles: MutableList<String> = ArrayList()
        titles.add("章节归类")
        titles.add("题型归类")
        val fragmentList: MutableList<Fragment> = ArrayList()
        // Each field falls back to 0 when params is null.
        val item = QuestionSetItem()
        item.categoryId = categoryId
        item.type = params?.type ?: 0
        item.position = params?.position ?: 0
        item.total = params?.total ?: 0
        item.fragmentType = fragmentType
        // Subclasses return true from isCollect for the collection variant, which picks the
        // collection chapter fragment.
        if (isCollect()) {
            item.isCollect = true
            fragmentList.add(CollectChapterKnowledgeFragment.newInstance(item)) // 收藏-章节归类
        } else {
            item.isCollect = false
            fragmentList.add(ErrorChapterKnowledgeFragment.newInstance(item)) // 错题-章节归类
        }
        // Set only after the chapter page has been built with params.position. The question-type
        // page reads position as the subject shown (as each tab change sets it).
        item.position = categoryId
        fragmentList.add(QuestionTypeFragment.create(item)) // 题型归类

        pagerAdapter = TitledPagerAdapter(childFragmentManager, fragmentList, titles)
        // With only two pages, a limit of 2 keeps both child fragments alive while switching tabs.
        binding?.vpScWqsContent?.offscreenPageLimit = 2
        binding?.vpScWqsContent?.adapter = pagerAdapter
        binding?.tbScWqs?.setupWithViewPager(binding?.vpScWqsContent)
    }

    protected open fun isCollect(): Boolean {
        return false
    }

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    abstract fun loadData()

}
