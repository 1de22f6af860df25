/*
 * Shows one study stage's plan as a three-level tree in a RecyclerView and opens the matching
 * study, exam, review or live screen when a leaf row is tapped. Factory.newInstance packs the
 * arguments; initViews reads them back, builds the TreeAdapter over the shared itemList and
 * attaches a fresh StageTaskPresenterImpl. Because onViewCreated runs before onResume, the
 * presenter exists when the first resume calls requestStudyPlan, which asks for the target and
 * then the tasks. The presenter answers through showTasks, showTasksError, showTarget and
 * showTargetError; showTasks keeps the list in stageTasks and rebuilds the tree. Before a video or
 * playback screen opens, the fragment fills static caches on CSProBaseVideoPlayActivity and the
 * PlayerConfig singleton, and it reports load completion and the target to a CSProAutonomyFragment
 * parent.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBQuestionRecord
import com.velrono.data.server.cspro.entity.CSProStageTaskBean
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes
import com.velrono.data.server.cspro.response.CSProTargetRes
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity
import com.zaltenex.newclass.cspro.activity.CSProReviewPaperAndReportActivity
import com.zaltenex.newclass.cspro.activity.CSProTaskNoStartActivity
import com.zaltenex.newclass.cspro.activity.question.CSProPaperDetailsActivity
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity
import com.zaltenex.newclass.cspro.activity.video.CSProBaseVideoPlayActivity
import com.zaltenex.newclass.cspro.activity.video.CSProPlayBackVideoActivity
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity
import com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams
import com.zaltenex.newclass.cspro.bean.CSProVideoPlayParams
import com.zaltenex.newclass.cspro.fragment.CSProAutonomyFragment
import com.zaltenex.newclass.cspro.fragment.autonomy.mvp.StageTaskContract
import com.zaltenex.newclass.cspro.fragment.autonomy.mvp.StageTaskPresenterImpl
import com.zaltenex.newclass.cspro.fragment.autonomy.tree.FirstLevelTreeItem
import com.zaltenex.newclass.cspro.fragment.autonomy.tree.SecondLevelTreeItem
import com.zaltenex.newclass.cspro.fragment.autonomy.tree.ThirdTreeItemDelegate
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.utils.CategoryUtils
import com.lorlanex.android.liveplatform.LiveEntrance
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.ServiceLocator
import com.lorlanex.android.studycenter.binding.AutonomyContentBinding

class CSProAutonomyContentFragment() :
    BaseFragment(),
    StageTaskContract.StageTaskView {
    /**
     * Set in onCreateView and read with safe calls, so the visibility toggles and RecyclerView
     * setup do nothing while it is null.
     */
    private var binding: AutonomyContentBinding? = null
    /**
     * 主幅id
     */
    private var categoryId: Int = 0

    /**
     * 主幅name
     */
    private var categoryName: String = ""

    /**
     * 副幅id
     */
    private var secondCategoryId: Int = 0

    /**
     * 副幅name
     */
    private var secondCategoryName: String = ""

    /**
     * 商品ID
     */
    private var goodsId: Int = 0

    /**
     * 商品name
     */
    private var goodsName: String = ""

    /**
     * 订单id
     */
    private var orderId: Long = 0

    /**
     * buyType
     */
    private var buyType: Int = 0

    /**
     * 产品id
     */
    private var productId: Long = 0

    /**
     * stageId
     */
    private var stageId: Int = 0

    private var adapter: TreeAdapter? = null
    private var presenter: StageTaskContract.StageTaskPresenter? = null
    /**
     * Last list delivered to showTasks. It stays null until the first successful load, and until
     * then cachePlaybackList and the plan-detail cache in prepareVideoPlayData are skipped.
     */
    private var stageTasks: List<CSProStageTaskBean>? = null
    /**
     * Kept after the first successful target load so that later reloads hand it to the parent
     * without asking the presenter again.
     */
    private var targetBean: CSProTargetRes.TargetBean? = null

    /**
     * Cleared after the first onResume, so only that resume loads data; later refreshes must go
     * through reloadData.
     */
    private var firstShow = true

    /**
     * The same list instance is given to the TreeAdapter constructor, and bindStageTasks refills
     * it in place so the adapter keeps a valid reference.
     */
    private val itemList = mutableListOf<TreeNode<*>>()

    /**
     * 首次显示时加载数据
     */
    private fun loadDataOnFirstShow() {
        this.requestStudyPlan()
    }

    /**
     * 通知父Fragment数据加载完成
     */
    private fun notifyParentLoadFinished() {
        // The call is made only when the host is a CSProAutonomyFragment; under any other parent,
        // or with no parent, nothing is notified.
        val parent = parentFragment
        if (parent is CSProAutonomyFragment) {
            parent.notifyParentVisibility(false)
        }
    }

    /**
     * 打开学习资源的页面
     */
    private fun openResource(detail: CSProStudyPlanDetailRes.StudyPlanDetail) {
        // A value of 0 opens the not-started screen with the task type and the formatted start
        // time; any other value falls through to routing by resourceType.
        if (detail.isStarted == 0) {
            CSProTaskNoStartActivity.start(activity, detail.taskTypeName, DateUtils2.formatDateTime(detail.startTime))
        } else {
            when (detail.resourceType) {
                1 -> {
                    // The expanded playback cache can only be built once a task list has arrived.
                    if (this.stageTasks != null) {
                        this.cachePlaybackList()
                    }
                    // The caches and PlayerConfig values are written before the activity starts,
                    // so they are already in place when it launches.
                    this.prepareVideoPlayData(detail)
                    CSProVideoPlayActivity.startWithParams(activity, CSProVideoPlayParams().apply {
                        deadline = detail.deadline
                        resourceId = detail.resourceId.toLong()
                        objId = detail.objId.toLong()
                        objName = detail.objName
                        categoryId = this@CSProAutonomyContentFragment.categoryId
                        goodsId = this@CSProAutonomyContentFragment.goodsId
                        productId = this@CSProAutonomyContentFragment.productId
                        isShowNextTask = false
                        isShowFAQQuestionButton = true
                        isShowHomework = false
                        pathSource = 1
                        pathId = detail.pathId
                        name = detail.objName
                    })
                }
                2 -> CSProMaterialStudyActivity.start(
                    activity, categoryId,
                    secondCategoryId,
                    detail.resourceId.toInt(),
                    detail.resourceType,
                    detail.objId.toInt(),
                    detail.objName,
                    CSProMaterialStudyActivity.SourceType.FROM_OTHER,
                    goodsId,
                    productId,
                    1,
                    null,
                    detail.pathId
                )
                // Looks up local answer records for this paper with source 5 and the current uid.
                // With a server answer id above 0 and no local records, the answer screen opens;
                // otherwise the details screen opens. For example, userAnswerId 12 with an empty
                // result leads to the answer screen, while userAnswerId 12 with 3 local records,
                // or userAnswerId 0, leads to the details screen.
                3 -> {
                    val localDbApi = DataApiFactory.getInstance().localDbApi
                    val record = DBQuestionRecord()
                    record.paperId = detail.objId.toInt()
                    record.source = 5
                    record.userId = ServiceLocator.getAccountService().uid

                    val records = localDbApi.getQuestionRecords(record)
                    if (detail.userAnswerId > 0 && (records == null || records.size <= 0)) {
                        CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(
                            context, detail.objId.toInt(),
                            categoryId,
                            secondCategoryId,
                            productId,
                            detail.objId.toInt(),
                            detail.objName,
                            goodsId,
                            detail.userAnswerId,
                            null,
                            1,
                            null,
                            detail.pathId
                        )
                    } else {
                        CSProPaperDetailsActivity.start(
                            context!!, detail.objId.toInt(),
                            categoryId, secondCategoryId, productId, detail.objId.toInt(), detail.objName, goodsId,
                            detail.userAnswerId, null, 1, null, detail.pathId,
                            goodsName, secondCategoryName, categoryName
                        )
                    }
                }
                // This branch also passes the chapterId, which the paper branches above do not
                // send.
                7 -> CSProReviewPaperAndReportActivity.launch(
                    context,
                    detail.objId.toInt(),
                    categoryId,
                    secondCategoryId,
                    productId,
                    detail.objId.toInt(),
                    detail.objName,
                    goodsId,
                    detail.userAnswerId,
                    detail.chapterId,
                    1,
                    null,
                    detail.pathId
                )
                // Live items go to handleLiveResource; any resourceType not listed is ignored
                // without feedback.
                8 -> {
                    if (detail.resourceType == 8) {
                        handleLiveResource(detail)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 将所有直播节点的回放展开后写入缓存列表。
     */
    private fun cachePlaybackList() {
        // 复制所有 stageTask，展开操作只作用于副本
        val snapshotTasks = stageTasks?.map { it.copy() } ?: emptyList()
        // 将 snapshotTasks 中所有 resourceType==8 的直播节点展开为多条回放节点
        snapshotTasks.forEach { task ->
            task.result?.forEach { dto ->
                val expanded = mutableListOf<CSProStudyPlanDetailRes.StudyPlanDetail>()
                // Each chapter's list is rebuilt in its original order: non-live items are kept,
                // and each live item is replaced by whatever collectLivePlaybacks emits. For
                // example, [video A, live L with ids "11,12", video B] becomes [A, L-回放1, L-回放2,
                // B].
                dto.list?.forEach { node ->
                    if (node.resourceType == 8) {
                        collectLivePlaybacks(node, expanded)
                    } else {
                        expanded.add(node)
                    }
                }
                // Assigning the rebuilt list to the copied task's chapter is what puts the
                // expanded rows into the cached tasks.
                dto.list = expanded
            }
        }
        // Published through a static field, so it outlives this fragment and is overwritten on
        // every tap that reaches this method.
        CSProBaseVideoPlayActivity.cachedStageTasks = snapshotTasks
    }

    /**
     * Writes shared player state: position takes secondCategoryId, title takes secondCategoryName,
     * rate is 1 and duration takes stageId. It also replaces the download and plan-detail caches,
     * so the most recent tap always wins.
     */
    private fun prepareVideoPlayData(detail: CSProStudyPlanDetailRes.StudyPlanDetail) {
        PlayerConfig.getInstance().position = (secondCategoryId)
        PlayerConfig.getInstance().title = (secondCategoryName)
        PlayerConfig.getInstance().subtitle = "自主学习"
        PlayerConfig.getInstance().rate = (1)
        PlayerConfig.getInstance().duration = (stageId)
        // 有文件地址的视频或直播节点放入缓存列表
        val downloadList = mutableListOf<CSProStudyPlanDetailRes.StudyPlanDetail>()
        // The download cache holds at most the tapped item, and only when it is of type 1 or 8 and
        // has a non-empty fileResourceUrl; otherwise an empty list replaces the previous cache.
        if (detail.resourceType == 1 || detail.resourceType == 8) {
            if (!TextUtils.isEmpty(detail.fileResourceUrl)) {
                downloadList.add(detail)
            }
        }
        CSProBaseVideoPlayActivity.cachedDownloadList = downloadList

        // Walks every leaf of every task and stamps category, goods and order data onto the shared
        // detail objects, which are also the contents of the tree nodes. productId and orderId are
        // narrowed to Int here, so values beyond Int range wrap.
        if (stageTasks != null) {
            val planDetailList = mutableListOf<CSProStudyPlanDetailRes.StudyPlanDetail>()
            stageTasks!!.forEach { task ->
                task.result?.forEach { result ->
                    result.list?.forEach { planDetail ->
                        planDetail.categoryId = categoryId
                        planDetail.categoryName = categoryName
                        planDetail.categoryAlias = CategoryUtils.getCategoryAlias(categoryId)
                        planDetail.secondCategoryId = secondCategoryId
                        planDetail.secondCategoryName = secondCategoryName
                        planDetail.productId = productId.toInt()
                        planDetail.goodsId = goodsId
                        planDetail.goodsName = goodsName
                        planDetail.orderId = orderId.toInt()

                        // Types 2 and 8 are stamped but not collected; only type 1 items end up in
                        // planDetailList, in tree order.
                        when (planDetail.resourceType) {
                            1, 2, 8 -> {
                                if (planDetail.resourceType == 1) {
                                    planDetailList.add(planDetail)
                                }
                            }
                        }
                    }
                }
            }
            // Replaced only when tasks are loaded; otherwise the previous static list stays as it
            // was.
            CSProBaseVideoPlayActivity.cachedPlanDetailsList = planDetailList
        }
    }

    private fun passTargetToParent(targetBean: CSProTargetRes.TargetBean) {
        val parent = parentFragment
        if (parent is CSProAutonomyFragment) {
            parent.notifyParentTarget(targetBean)
        }
    }

    private fun initViews() {
        // A missing Int or Long key reads as 0 and a missing String falls back to "", so a
        // fragment created without newInstance still has usable defaults.
        this.categoryId = arguments?.getInt("category_id") ?: 0
        this.categoryName = arguments?.getString("category_name") ?: ""
        this.secondCategoryId = arguments?.getInt("second_category_id") ?: 0
        this.secondCategoryName = arguments?.getString("second_category_name") ?: ""
        this.goodsId = arguments?.getInt("goods_id") ?: 0
        this.goodsName = arguments?.getString("goods_name") ?: ""
        this.orderId = arguments?.getLong("order_id") ?: 0L
        this.buyType = arguments?.getInt("buy_type") ?: 0
        this.productId = arguments?.getLong("intent_product_id") ?: 0L
        this.stageId = arguments?.getInt("stage_id") ?: 0

        // The delegates are listed in tree-depth order: study method, chapter, then the leaf rows.
        adapter = TreeAdapter(
            itemList,
            listOf(
                FirstLevelTreeItem(),
                SecondLevelTreeItem(),
                ThirdTreeItemDelegate()
            )
        )

        binding?.rvAutonomyContent?.apply {
            layoutManager = LinearLayoutManager(this@CSProAutonomyContentFragment.context)
            adapter = this@CSProAutonomyContentFragment.adapter
        }

        // Only taps on leaf view holders whose content is a StudyPlanDetail open a resource;
        // method rows, chapter rows and "empty" placeholders do nothing.
        adapter?.setOnNodeClickListener(object : TreeAdapter.OnNodeClickListener {
            override fun onNodeClick(node: TreeNode<*>?, holder: RecyclerView.ViewHolder?): Boolean {
                (holder as? ThirdTreeItemDelegate.ThirdTreeViewHolder)?.let {
                    (node?.content as? CSProStudyPlanDetailRes.StudyPlanDetail)?.let {
                        openResource(it)
                    }
                }
                return false
            }

            override fun onNodeToggle(expand: Boolean, holder: RecyclerView.ViewHolder?) {}
        })

        // If the view is created again, the previous presenter is detached before a new one takes
        // its place, so only one is attached at a time.
        presenter?.onDetach()
        val taskPresenter = StageTaskPresenterImpl()
        presenter = taskPresenter
        // The presenter is attached here, when the view is created. Any earlier presenter is
        // detached first, and the current one is detached in onDestroy.
        taskPresenter.onAttach(this)
    }

    /**
     * Builds one top-level node per bean, labelled with its studyMethod. A chapter with a blank
     * name puts its details directly under the method node with isAutonomyThird false. A named
     * chapter adds a chapter node whose details get isAutonomyThird true. A chapter with an empty
     * list gets a single "empty" child instead.
     */
    private fun bindStageTasks(result: List<CSProStageTaskBean>) {
        this.stageTasks = result
        val items = mutableListOf<TreeNode<*>>()
        result.forEach { bean ->
            val methodNode = TreeNode(bean.studyMethod)

            bean.result.forEach { dto ->
                if (TextUtils.isEmpty(dto.chapterName)) {
                    if (dto.list.isNotEmpty()) {
                        addDetailNodes(methodNode, dto.list, false)
                    } else {
                        addEmptyNode(methodNode)
                    }
                } else {
                    val chapterNode = TreeNode(dto.chapterName)
                    chapterNode.setParent(methodNode)
                    methodNode.addChild(chapterNode)
                    if (dto.list.isNotEmpty()) {
                        addDetailNodes(chapterNode, dto.list, true)
                    } else {
                        addEmptyNode(chapterNode)
                    }
                }
            }
            items.add(methodNode)
        }
        // The list is cleared and refilled rather than reassigned, so the adapter keeps the same
        // reference before refresh redraws it.
        itemList.clear()
        itemList.addAll(items)
        this.adapter?.refresh(this.itemList)
    }

    private fun addDetailNodes(
        parentNode: TreeNode<*>,
        list: List<CSProStudyPlanDetailRes.StudyPlanDetail>,
        isAutonomyThird: Boolean = true
    ) {
        // The flags are set by position within this list: in a three-item list, item 0 has isFirst
        // set and item 2 has isEnd set, while a single item gets both flags.
        list.forEachIndexed { index, detail ->
            detail.isFirst = index == 0
            detail.isEnd = index == list.size - 1
            detail.isAutonomyThird = isAutonomyThird

            val detailNode = TreeNode(detail)
            detailNode.setParent(parentNode)
            parentNode.addChild(detailNode)
        }
    }

    /**
     * The target is requested first, then the tasks. productId is narrowed to Int for the
     * presenter.
     */
    private fun requestStudyPlan() {
        this.requestTarget()
        this.presenter?.loadTasks(
            this.productId.toInt(),
            this.categoryId,
            this.secondCategoryId,
            this.stageId
        )
    }

    private fun requestTarget() {
        // Copying the property to a local val allows the null check to smart-cast it.
        val targetBean = targetBean
        if (targetBean != null) {
            this.passTargetToParent(targetBean)
        } else {
            this.presenter?.loadTarget(this.productId.toInt(), this.categoryId)
        }
    }

    private fun hideNoDataView() {
        binding?.rlNoData?.visibility = View.GONE
    }

    private fun showNoDataView() {
        binding?.rlNoData?.visibility = View.VISIBLE
    }

    fun reloadData() {
        this.requestStudyPlan()
    }

    /**
     * The parent is notified on failure as well as on success. On failure the tree keeps whatever
     * items it already showed, with the no-data view on top.
     */
    override fun showTasksError(error: Throwable) {
        this.notifyParentLoadFinished()
        this.showNoDataView()
    }

    override fun showTasks(result: List<CSProStageTaskBean>) {
        this.notifyParentLoadFinished()
        this.hideNoDataView()
        this.bindStageTasks(result)
    }

    private fun addEmptyNode(parent: TreeNode<*>) {
        // The placeholder content is a plain String, so the click listener never treats it as a
        // resource.
        val emptyNode = TreeNode("empty")
        emptyNode.setParent(parent)
        parent.addChild(emptyNode)
    }

    override fun showTarget(target: CSProTargetRes.TargetBean) {
        this.targetBean = target
        this.passTargetToParent(target)
    }

    /**
     * Failures are swallowed; targetBean stays null, so the next requestTarget asks the presenter
     * again.
     */
    override fun showTargetError(error: Throwable) {
    }

    companion object Factory {
        fun newInstance(
            categoryId: Int,
            categoryName: String?,
            secondCategoryId: Int,
            secondCategoryName: String?,
            goodsId: Int,
            goodsName: String?,
            showGuide: Boolean,
            orderId: Long,
            buyType: Int,
            productId: Long,
            stageId: Int
        ): CSProAutonomyContentFragment {
            // These keys must match the ones read in initViews, or the fields silently fall back
            // to their defaults.
            val args = Bundle()
            args.putInt("category_id", categoryId)
            args.putString("category_name", categoryName)
            args.putInt("second_category_id", secondCategoryId)
            args.putString("second_category_name", secondCategoryName)
            args.putInt("goods_id", goodsId)
            args.putString("goods_name", goodsName)
            args.putBoolean("show_guide", showGuide)
            args.putLong("order_id", orderId)
            args.putInt("buy_type", buyType)
            args.putLong("intent_product_id", productId)
            args.putInt("stage_id", stageId)

            val fragment = CSProAutonomyContentFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AutonomyContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter attached in initViews so it stops calling back into a destroyed
        // fragment.
        presenter?.onDetach()
    }

    override fun onResume() {
        super.onResume()
        if (firstShow) {
            loadDataOnFirstShow()
            firstShow = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * 处理纯直播（resourceType=8）节点的点击：
     * - 直播中 → 进入直播间
     * - 已结束且有回放 → 播放第一条回放
     * - 已结束且无回放 → Toast 提示
     * - 尚未开始 → Toast 提示
     */
    private fun handleLiveResource(detail: CSProStudyPlanDetailRes.StudyPlanDetail) {
        // Without resourceLive data, nothing happens and no message is shown.
        val live = detail.resourceLive ?: return

        // The checks run in order: the live window first, then the after-end check. Anything else,
        // including times that fail both checks, shows the not-started toast.
        when {
            // 直播中
            LiveTimeUtils.isWithinLiveWindow(live.startTime, live.endTime) -> {
                StatAgent2.onEvent(context, "MyLearning_RecentLive_clickOnlive")
                val topId = live.topid
                val channelId = live.sid
                val versionId = live.lastLessonId
                val gkClassId = live.liveClsId
                // Both values are widened to Long for enterChannel; the source argument is the
                // second category id.
                val originGoodsId = goodsId.toLong()
                val source = secondCategoryId.toLong()
                LiveEntrance.enterChannel(
                    activity!!, topId, channelId, versionId, "",
                    gkClassId, 0, source, secondCategoryName, detail.objName,
                    originGoodsId, productId, orderId
                )
            }
            // 已结束
            LiveTimeUtils.isAfterLiveEnd(live.endTime) -> {
                if (TextUtils.isEmpty(live.playbackResIds)) {
                    ToastUtil.showPlainMessage(context, "直播已结束")
                } else {
                    // The playback number is fixed at "1" and is used for both the title suffix
                    // and playSign, matching the choice of the first id below.
                    val playNum = "1"
                    // 使用第一条回放打开回放播放页
                    val playbackIds = live.playbackResIds
                    // 跳转前缓存展开后的完整列表
                    if (stageTasks != null) {
                        cachePlaybackList()
                    }
                    // playbackResIds 可能含多条（逗号分隔），播放器只需第一条
                    val firstPlaybackId = playbackIds.split(",").let {
                        if (it.isNotEmpty()) it[0] else ""
                    }
                    // 准备播放数据
                    prepareVideoPlayData(detail)
                    CSProPlayBackVideoActivity.start(activity, CSProPlayBackVideoParams().apply {
                        // A live item named "Math" gets the title "Math-回放1".
                        title = detail.objName + "-回放" + playNum
                        this.categoryId = this@CSProAutonomyContentFragment.categoryId
                        playSign = playNum
                        startPosition = live.liveLessonId
                        playToken = firstPlaybackId
                        goodsId = this@CSProAutonomyContentFragment.goodsId
                        productId = this@CSProAutonomyContentFragment.productId
                        sourceType = 1
                        pathId = detail.pathId
                        planDate = null
                        deadline = detail.deadline
                    })
                }
            }
            // 尚未开始
            else -> {
                ToastUtil.showPlainMessage(context, "直播尚未开始")
            }
        }
    }

    /**
     * 处理单条直播节点，将每条回放收集为独立的 [CSProStudyPlanDetailRes.StudyPlanDetail]
     * 无直播数据、直播未结束或无回放时直接作为独立节点收集；
     * 已结束且有回放 ID 时，拆分为多条回放子节点："课程名-回放1", "课程名-回放2", ...
     * 只有最后一条回放子节点保留 questionList。
     */
    private fun collectLivePlaybacks(
        planDetail: CSProStudyPlanDetailRes.StudyPlanDetail,
        result: MutableList<CSProStudyPlanDetailRes.StudyPlanDetail>
    ) {
        // For example, an ended live item "Math" with playbackResIds "5,6,7" produces three copies
        // named Math-回放1, Math-回放2 and Math-回放3, holding ids 5, 6 and 7, and only the third keeps
        // its questionList.
        val live = planDetail.resourceLive
        when {
            // 无直播数据，作为独立节点保留
            live == null -> result.add(planDetail)
            // 直播未结束，作为独立节点保留
            !LiveTimeUtils.isAfterLiveEnd(live.endTime) -> result.add(planDetail)
            // 直播已结束但无回放
            TextUtils.isEmpty(live.playbackResIds) -> result.add(planDetail)
            // 直播已结束且有回放 ID，拆分为多条
            else -> {
                val playbackIds = live.playbackResIds.split(",")
                if (playbackIds.isEmpty()) {
                    result.add(planDetail)
                } else {
                    // The name is read before the loop, so every child's name is built from the
                    // original name rather than from a renamed copy.
                    val liveName = planDetail.objName
                    playbackIds.forEachIndexed { index, id ->
                        val child = planDetail.copy()
                        // questionList 只挂到最后一条子节点
                        if (index != playbackIds.size - 1) {
                            child.questionList = null
                        }
                        // 命名为"课程名-回放N"
                        child.objName = "$liveName-回放${index + 1}"
                        // 子节点只保留对应的回放 ID
                        child.resourceLive.playbackResIds = id
                        result.add(child)
                    }
                }
            }
        }
    }
}
