/*
 * Shows a course's study log as a three-level tree of chapters, sections and knowledge items. It
 * loads the chapters when the view is created and loads a section's knowledge items the first time
 * that section is clicked. The fragment serves as the presenter's view: it asks for data through
 * the presenter and receives results through the contract callbacks, which build or grow the
 * TreeAdapter. pendingNode links each knowledge reply to the section that asked for it and allows
 * only one such fetch at a time. Clicking a knowledge item opens one of three activities, chosen
 * from its objType and resourceType.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes
import com.velrono.data.server.cspro.response.CSProStudyLogRes
import com.zaltenex.newclass.cspro.activity.CSProKnowledgeReviewActivity
import com.zaltenex.newclass.cspro.activity.CSProReviewPaperAndReportActivity
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.utils.UserHelper
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.binding.CsproFragmentStudyLogChapterBinding
import com.yy.android.educommon.log.Logger

/**
 * Argument key under which newInstance stores the CSProParams and onCreate reads them back.
 */
private const val KEY_PARAMS = "params"

class CSProStudyLogChapterFragment : BaseFragment(), StudyLogChapterContract.StudyLogView {

    /**
     * Set on each section click before its knowledge fetch starts and read when the result
     * arrives. It is reset to the section that started the fetch before the reply is attached.
     */
    lateinit var lastSelectNode: TreeNode<*>

    // The section whose knowledge fetch is in flight; only one runs at a time.
    private var pendingNode: TreeNode<*>? = null

    /**
     * Created in onCreate, attached in onCreateView and detached in onDestroyView, so a recreated
     * view attaches again.
     */
    private lateinit var presenter: CSProStudyLogChapterPresenter<StudyLogChapterContract.StudyLogView>

    /**
     * Stays null when no arguments were given, and then no chapter list is ever requested. The
     * tree and its section clicks only exist after a request made with non-null params.
     */
    private var params: CSProParams? = null

    private lateinit var binding: CsproFragmentStudyLogChapterBinding

    /**
     * Set only by onGetChapterListSuccess. Knowledge fetches start from clicks on this adapter, so
     * it is assigned before onGetKnowledgeListSuccess can use it.
     */
    private lateinit var adapter: TreeAdapter

    /**
     * The top-level chapter nodes. Knowledge nodes are added to their sections in place, so
     * refreshing with this same list shows the new children.
     */
    lateinit var mNodes: List<TreeNode<CSProStudyLogChapterRes.ChapterBean>>

    companion object {

        @JvmStatic
        fun newInstance(params: CSProParams): CSProStudyLogChapterFragment {
            val fragment = CSProStudyLogChapterFragment()
            val args = Bundle()
            args.putParcelable(KEY_PARAMS, params)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            params = arguments.getParcelable(KEY_PARAMS)
        }
        presenter = CSProStudyLogChapterPresenter(
            DataApiFactory.getInstance().productApi
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.onAttach(this)
        binding = CsproFragmentStudyLogChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    override fun onError(t: Throwable) {
        pendingNode = null
        Logger.error(this, t)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycleView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recycleView.addItemDecoration(SpaceItemDecoration())
        // Without params nothing is requested, and the layout stays in its initial state.
        params?.let {
            presenter.getChapterList(
                UserHelper.getAuthorization(), it.categoryId.toLong()
            )
        }
    }

    /**
     * Runs on every successful load, including a retry, and each time builds a fresh adapter.
     */
    override fun onGetChapterListSuccess(nodes: List<TreeNode<CSProStudyLogChapterRes.ChapterBean>>) {
        mNodes = nodes
        // Drops any knowledge fetch tied to the previous tree, so its late reply is ignored at the
        // guard in onGetKnowledgeListSuccess.
        pendingNode = null
        adapter = TreeAdapter(
            nodes, listOf(
                ChapterNodeProvider(),
                SectionNodeProvider(),
                KnowledgeNodeProvider()
            )
        )
        adapter.setOnNodeClickListener(object : TreeAdapter.OnNodeClickListener {
            override fun onNodeToggle(isExpand: Boolean, holder: RecyclerView.ViewHolder?) {

            }

            // Returns true only when this click started a knowledge fetch. Every other case
            // returns false: an already loaded section, a fetch already in flight, a knowledge
            // item, or any other row.
            override fun onNodeClick(node: TreeNode<*>?, holder: RecyclerView.ViewHolder?): Boolean {
                if (holder is SectionNodeProvider.SectionViewHolder) {
                    lastSelectNode = node!!
                    // A section without loaded children fetches its knowledge list first
                    if (lastSelectNode.children.isEmpty()) {
                        // While another section is still loading, this click is ignored.
                        if (pendingNode != null) return false
                        val sectionBean = node.content as CSProStudyLogChapterRes.ChapterBean.SectionBean
                        pendingNode = node
                            // Arguments fill the contract in order: category id as id, section id
                            // as openCourseId, section type as type, and product id as planId.
                            presenter.getKnowledgeList(
                                UserHelper.getAuthorization(),
                                params!!.categoryId.toLong(),
                                sectionBean.id,
                                sectionBean.type,
                                params!!.productId
                            )
                        return true
                    }
                }else if (holder is KnowledgeNodeProvider.KnowledgeViewHolder) {
                    // Shadows the field with a non-null local, so the launches below read the same
                    // snapshot.
                    val params = params ?: return false
                    val knowledgeBean = node!!.content as CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean
                    // Routing example: objType 2 with resourceType 7 opens the paper-and-report
                    // review. objType 2 with any other resourceType opens the question answer
                    // screen. Any other objType opens the knowledge review.
                    if (knowledgeBean.objType == 2) {
                        if (knowledgeBean.resourceType == 7) {
                            // Unlike the question answer launch below, this one passes
                            // knowledgeBean.chapter instead of null.
                            CSProReviewPaperAndReportActivity.launch(
                                activity!!,
                                knowledgeBean.objId,
                                params.categoryId,
                                params.secondCategoryId,
                                params.productId,
                                knowledgeBean.objId,
                                knowledgeBean.objName,
                                params.goodsId,
                                knowledgeBean.userAnswerId,
                                knowledgeBean.chapter,
                                4,
                                null,
                                knowledgeBean.pathId
                            )
                        } else {
                            CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(
                                activity!!,
                                knowledgeBean.objId,
                                params.categoryId,
                                params.secondCategoryId,
                                params.productId,
                                knowledgeBean.objId,
                                knowledgeBean.objName,
                                params.goodsId,
                                knowledgeBean.userAnswerId,
                                null,
                                4,
                                null,
                                knowledgeBean.pathId
                            )
                        }
                    } else {
                        CSProKnowledgeReviewActivity.start(
                            activity!!,
                            knowledgeBean.pathId,
                            knowledgeBean.objId,
                            knowledgeBean.objName,
                            knowledgeBean.masteryRateStr,
                            knowledgeBean.studyLength,
                            params.goodsId,
                            params.goodsName,
                            params.categoryId,
                            params.categoryName,
                            params.secondCategoryId,
                            params.secondCategoryName,
                            params.productId,
                            true,
                            4,
                            null
                        )
                    }
                }
                return false
            }
        })
        // Reverses the visibility set by onGetChapterListFailure, so a retry that succeeds shows
        // the list again.
        binding.recycleView.visibility = View.VISIBLE
        binding.statusView.visibility = View.GONE
        binding.recycleView.adapter = adapter
    }

    /**
     * Attaches the reply to pendingNode, not to whatever lastSelectNode holds. If an error or a
     * new chapter list has cleared pendingNode, the reply is dropped.
     */
    override fun onGetKnowledgeListSuccess(nodes: List<TreeNode<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>) {
        lastSelectNode = pendingNode ?: return
        pendingNode = null
        // With children added, the section will not fetch again on later clicks. An empty reply
        // leaves it childless, so the next click fetches again.
        if (nodes.isNotEmpty()) {
            for (node in nodes) {
                lastSelectNode.addChild(node)
            }
            lastSelectNode.expand()
            adapter.refresh(mNodes)
        } else {
            lastSelectNode.collapse()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onGetChapterListFailure() {
        binding.recycleView.visibility = View.GONE
        binding.statusView.visibility = View.VISIBLE
        // The listener is set again on each failure. It retries with the same category.
        binding.statusView.setOnClickListener {
            params?.let {
                presenter.getChapterList(UserHelper.getAuthorization(), it.categoryId.toLong())//重试
            }
        }
        binding.statusView.showErrorView()
    }


    internal class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each item gets 15dp on the left, top and right and none at the bottom, so
            // neighbouring items are 15dp apart.
            val space = DensityUtils.dp2px(15f)
            outRect.set(space, space, space, 0)
        }
    }
}
