/*
 * Base fragment for the homework tab of a question set: it inflates the shared content layout and
 * reads the QuestionSetItem stored under "question_set_param". It then builds a
 * HomeworkNodeAdapter over the items list, using a first-level and a second-level node binder.
 * Node clicks are routed to the abstract homework and lesson handlers. Subclasses fill items and
 * switch between the list and the empty state with showContent and showEmpty. Selecting a tab here
 * only records the position and never reloads data.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.HomeworkFirstNodeBinder
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.HomeworkNodeAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.HomeworkSecondNodeBinder
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.callback.OnTabSelectListener
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.lorlanex.android.studycenter.binding.ScQuestionSetContentBinding

/**
 * <pre>
 * desc   : 题库 - 课后作业 基类
</pre> */
abstract class HomeworkBaseFragment : BaseFragment(), OnTabSelectListener {
    private var binding: ScQuestionSetContentBinding? = null
    protected var questionSetParam: QuestionSetItem? = null
    protected var currentNode: TreeNode<*>? = null
    protected var position = 0
    protected var adapter: HomeworkNodeAdapter? = null
    /**
     * The adapter receives this list once, in setupRecyclerView; assigning a new list to the field
     * afterwards does not change what was passed to the adapter.
     */
    protected var items: MutableList<TreeNode<*>> = ArrayList() // 用于刷新的数据

    protected open fun getEmptyText() = "暂无内容"

    abstract fun onHomeworkClicked(homework: SCQuestionSetHomeworkRes.HomeworkListDto?)
    abstract fun onLessonClicked(lesson: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO?)
    abstract fun createSecondLevelListener(): HomeworkSecondNodeBinder.SecondNodeListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScQuestionSetContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化 UI
        questionSetParam = arguments?.getSerializable("question_set_param") as? QuestionSetItem

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // This runs from onViewCreated, so createItemDelegates, and through it
        // createSecondLevelListener, is called before the fragment reaches onResume; subclasses
        // must be ready to answer at that point.
        adapter = HomeworkNodeAdapter(items, createItemDelegates())
        val recyclerView = binding?.rvScSqContent
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter?.setOnNodeClickListener(object : TreeAdapter.OnNodeClickListener {
            override fun onNodeClick(
                node: TreeNode<*>?,
                holder: RecyclerView.ViewHolder?
            ): Boolean {
                // Recorded on every click, before the holder type is checked, so it also changes
                // for first-level nodes that only expand or collapse.
                currentNode = node
                if (holder is HomeworkFirstNodeBinder.HomeworkFirstViewHolder) { // 一级节点
                    // A first-level node that is not a leaf yet has a null or empty child list is
                    // a homework itself. A first-level node with children falls through and
                    // returns false.
                    if (node != null && !node.isLeaf && (node.children == null || node.children.size <= 0)) {
                        // 注意，没有下一级的一级节点是具体作业
                        onHomeworkClicked(node.content as? SCQuestionSetHomeworkRes.HomeworkListDto)
                        return true // 自己处理，直接返回
                    }
                } else if (holder is HomeworkSecondNodeBinder.HomeworkSecondViewHolder) { // 二级节点
                    // 注意，二级节点是归属一级节点下的内容
                    val content = node?.content
                    // Second-level clicks call onLessonClicked only when the content is a lesson
                    // DTO, and they still return false.
                    if (content is SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO) {
                        onLessonClicked(content)
                    }
                }
                return false
            }

            override fun onNodeToggle(expanded: Boolean, holder: RecyclerView.ViewHolder?) {

            }
        })
    }

    protected open fun createItemDelegates(): List<AdapterItem<out RecyclerView.ViewHolder>> {
        val delegates = mutableListOf<AdapterItem<out RecyclerView.ViewHolder>>()
        delegates.add(HomeworkFirstNodeBinder())
        val homeworkSecondNodeBinder =
            HomeworkSecondNodeBinder()
        homeworkSecondNodeBinder.listener = createSecondLevelListener()
        delegates.add(homeworkSecondNodeBinder)
        return delegates
    }

    /**
     * Unlike the mock-test base, a tab change stores the position on the fragment and on the
     * parameters but starts no load.
     */
    override fun onTabSelected(position: Int, scrolled: Boolean) {
        this.position = position
        questionSetParam?.position = position
    }

    protected fun showContent() {
        getLoadingView()?.visibility = View.GONE
        getRecyclerView()?.visibility = View.VISIBLE
    }

    /**
     * The status view stays visible while it shows the empty text, which getEmptyText supplies and
     * subclasses may override.
     */
    protected fun showEmpty() {
        getLoadingView()?.visibility = View.VISIBLE
        getRecyclerView()?.visibility = View.GONE
        getLoadingView()?.showEmptyView(getEmptyText())
    }

    protected open fun getRecyclerView(): RecyclerView? = binding?.rvScSqContent
    protected open fun getLoadingView(): LoadingDataStatusView? = binding?.scSqStatusView

    /**
     * binding is private, so subclasses use these accessors to read or replace it.
     */
    protected fun getBinding() = binding

    protected fun setBinding(binding: ScQuestionSetContentBinding?) {
        this.binding = binding
    }
}
