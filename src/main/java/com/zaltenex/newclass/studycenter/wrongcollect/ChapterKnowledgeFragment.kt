/*
 * Shows a chapter knowledge tree for a question set and opens a question screen when a node is
 * toggled. Arguments are read in onCreate. onCreateView builds the tree adapter, calls the
 * initPresenter hook and then refreshData; subclasses supply the loader and decide whether collect
 * mode applies. Load results come back through showKnowledge and showError, which switch between
 * the tree and the status view. The tree and status views exist only after onCreateView, and the
 * methods that use them dereference them with !!.
 */
package com.zaltenex.newclass.studycenter.wrongcollect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.cspro.adapter.ChapterTreeViewListAdapter
import com.zaltenex.newclass.studycenter.homework.activity.ChapterQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity
import com.zaltenex.newclass.studycenter.homework.bean.OldQuestionAnswerParams
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.callback.OnTabSelectListener
import com.zaltenex.newclass.studycenter.wrongcollect.chapterknowledge.ChapterKnowledgeContract
import com.zaltenex.newclass.widget.tree.treeview.TreeViewList
import com.lorlanex.android.platform.utils.ClickUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.LoadingDataStatusView
import com.lorlanex.android.studycenter.R
import com.yy.android.educommon.log.Logger
import base.common.android.util.network.NetworkStateUtils

open class ChapterKnowledgeFragment : AppBaseFragment(), ChapterKnowledgeContract.View2, OnTabSelectListener {
    var treeView: TreeViewList? = null
    var statusView: LoadingDataStatusView? = null
    private var adapter: ChapterTreeViewListAdapter? = null
    /**
     * Filled from the "question_set_param" argument. It stays null when that argument is missing
     * or is not a QuestionSetItem, and launches then fall back to 0 for lesson id, status and
     * mode.
     */
    protected var questionSetParams: QuestionSetItem? = null

    override fun onError(e: Throwable?) {}
    /**
     * Used when loading fails: hides the tree and shows the status view's error state, which a tap
     * turns into a retry.
     */
    private fun showErrorState() {
        treeView!!.visibility = View.GONE
        statusView!!.showErrorView()
    }

    open fun readArguments() {
        if (arguments != null) {
            val item = arguments!!.getSerializable("question_set_param")
            if (item is QuestionSetItem) {
                questionSetParams = item
            }
        }
    }

    /**
     * Reports whether the fragment is currently added to an activity, so callers can tell whether
     * view updates still apply.
     */
    override fun isActive(): Boolean = isAdded

    /**
     * tabIndex is stored before reloading because item clicks pass it as the mode.
     */
    override fun onTabSelected(tabIndex: Int, isSelected: Boolean) {
        if (questionSetParams != null) {
            questionSetParams!!.tabIndex = tabIndex
        }
        refreshData()
    }

    /**
     * Null and empty lists both show the "暂无内容" empty view. Otherwise the status view is hidden
     * and the adapter receives the chapters.
     */
    override fun showKnowledge(list: List<CSProChapterKnowledge>?) {
        if (list == null || list.isEmpty()) {
            showEmptyState()
        } else {
            statusView!!.visibility = View.GONE
            treeView!!.visibility = View.VISIBLE
            adapter!!.setChapters(list)
        }
    }

    override fun showError(e: Throwable?) {
        Logger.error(this, "云私塾题集onGetChapterTreeByTypeFailure", e)
        showErrorState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.sc_fragment_chapter_knowledge_tree, container, false)
        treeView = root.findViewById(R.id.chapter_tree_view)
        statusView = root.findViewById(R.id.status_view)
        adapter = ChapterTreeViewListAdapter(activity, 2)
        treeView!!.adapter = adapter
        // A node opens questions only if it has a non-empty question id list. Expanding opens
        // ChapterQuestionAnswerActivity with page index 2 and right count 2. Collapsing opens
        // OldQuestionAnswerActivity with page index 3 and right count 3, or 1 in collect mode.
        adapter!!.setListener(object : ChapterTreeViewListAdapter.ChapterItemClickListener() {
            override fun onItemToggled(chapterKnowledge: CSProChapterKnowledge, isExpanded: Boolean, position: Int) {
                // The handler stops here, before any screen opens, when ClickUtils rejects the
                // click or no network is available.
                if (!ClickUtils.isValidClick()) {
                    return
                }
                if (!NetworkStateUtils.isNetworkAvailable(context)) {
                    ToastUtil.showPlainMessage(context, "当前网络不可用")
                    return
                }
                val chapterId = chapterKnowledge.id
                if (chapterKnowledge.getQuestionIdList() != null && chapterKnowledge.getQuestionIdList().size > 0) {
                    var answerStatus: Int = 11
                    // level type from the node's id and tree level
                    val level: Int
                    // Examples: id 0 or below gives 12 whatever the level; id 5 at level 2 gives
                    // 11; id 5 at level 1 or 3 gives 10. The value is passed on through
                    // setTopicCount.
                    level = if (chapterId <= 0) {
                        12
                    } else if (chapterKnowledge.getLevel() == 2) {
                        11
                    } else {
                        10
                    }
                    // 是否展开
                    if (isExpanded) {
                        if (chapterKnowledge.getQuestionIdList() != null && chapterKnowledge.getQuestionIdList().isEmpty()) {
                            ToastUtil.showPlainMessage(activity, "进入解析失败，请重试")
                            return
                        }
                        // The Int ids are widened to Long for the params.
                        val questionIds = ArrayList<Long>()
                        questionIds.addAll(chapterKnowledge.getQuestionIdList().map { it.toLong() })
                        activity?.let {
                            val params = OldQuestionAnswerParams()
                            params.setLessonId(questionSetParams?.lessonId ?: 0)
                            params.setQuestionIds(questionIds)
                            params.setRightCount(2)
                            params.setWrongCount(1)
                            params.setStatus(questionSetParams?.status ?: 0)
                            params.setMode(questionSetParams?.tabIndex ?: 0)
                            params.setPageIndex(2)
                            params.setTopicCount(level)
                            // Collect mode lowers answerStatus from 11 to 10, and the collapsed
                            // branch applies the same rule.
                            if (isCollectMode()) {
                                answerStatus = 10
                            }
                            params.setAnswerStatus(answerStatus)
                            // The node id is also passed through setDurationMs, as in the
                            // collapsed branch.
                            params.setDurationMs(chapterKnowledge.id)
                            ChapterQuestionAnswerActivity.start(it, params)
                        }
                    } else {
                        if (chapterKnowledge.getQuestionIdList() != null && chapterKnowledge.getQuestionIdList().isEmpty()) {
                            ToastUtil.showPlainMessage(activity, "进入做题失败，请重试")
                            return
                        }
                        val questionIds = ArrayList<Long>()
                        questionIds.addAll(chapterKnowledge.getQuestionIdList().map { it.toLong() })
                        activity.let {
                            val params = OldQuestionAnswerParams()
                            params.setLessonId(questionSetParams?.lessonId ?: 0)
                            params.setQuestionIds(questionIds)
                            params.setRightCount(if (isCollectMode()) 1 else 3)
                            params.setWrongCount(1)
                            params.setStatus(questionSetParams?.status ?: 0)
                            params.setMode(questionSetParams?.tabIndex ?: 0)
                            params.setPageIndex(3)
                            params.setTopicCount(level)
                            if (isCollectMode()) {
                                answerStatus = 10
                            }
                            params.setAnswerStatus(answerStatus)
                            params.setDurationMs(chapterKnowledge.id)
                            OldQuestionAnswerActivity.launchWithParams(it, params)
                        }
                    }
                } else {
                    ToastUtil.showPlainMessage(context, "题目列表为空")
                }
            }
        })
        // initPresenter runs before the first refreshData below, so a subclass's loader exists
        // when loading starts.
        initPresenter()
        // Tapping the status view, including its error or empty state, retries the load.
        statusView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                refreshData()
            }
        })
        refreshData()
        return root
    }

    protected fun showEmptyState() {
        statusView!!.visibility = View.VISIBLE
        treeView!!.visibility = View.GONE
        statusView?.showEmptyView("暂无内容")
    }

    /**
     * Defaults to false. A subclass that returns true changes answerStatus to 10 and, on collapse,
     * the right count to 1.
     */
    open fun isCollectMode(): Boolean {
        return false
    }

    /**
     * Empty hooks: without an override, nothing is loaded and the views stay as inflated.
     */
    open fun refreshData() {}
    open fun initPresenter() {}
}
