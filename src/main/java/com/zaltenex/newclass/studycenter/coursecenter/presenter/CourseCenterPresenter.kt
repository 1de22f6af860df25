/*
 * Loads the study-center course tree and the lesson lists under each product row, and turns server
 * responses into adapter nodes for the view. loadCourseTree fetches the latest video log and the
 * category groups together, picks one product to expand, and lets ExpandedNodeMapper flatten the
 * groups into nodes. It also stores the log in lastUserVideoLog. The three row loaders read that
 * field to mark the last-played lesson, so they report a selection only after a tree load has
 * delivered a matching log. They send the presenter's own fields categoryId, stageGroupId, stageId
 * and productId, not the parameters of loadCourseTree, and each registers its subscription on
 * compositeSubscription.
 */
package com.zaltenex.newclass.studycenter.coursecenter.presenter

import android.text.TextUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.db.entity.DBLessonRecord
import com.velrono.data.db.entity.DBQuestionRecord
import com.velrono.data.models.CourseLesson
import com.velrono.data.models.LessonListModel
import com.velrono.data.models.LessonListResult
import com.velrono.data.models.RecordDetailListModel
import com.velrono.data.server.entity.ProductGroupBean
import com.velrono.data.server.entity.StageLive
import com.velrono.data.server.response.LessonAllListRes
import com.velrono.data.server.response.StageOneTypeDataBeanRes
import com.velrono.data.server.response.StudyCenterMP3LessonRes
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean
import com.velrono.data.server.sc.entity.StageExplainBean
import com.velrono.data.server.sc.reponse.SCCategoryGroupInfoRes
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes
import com.velrono.data.server.sc.reponse.SCLastUserVideoLogRes
import com.velrono.data.server.sc.reponse.SCStageExplainRes
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.categorylist.GoodsDetailProductPresenter
import com.zaltenex.newclass.studycenter.coursedetail.adapter.AudioLessonItem
import com.zaltenex.newclass.studycenter.coursedetail.adapter.LessonItem
import com.zaltenex.newclass.studycenter.coursedetail.adapter.StageLiveItem2
import com.zaltenex.newclass.studycenter.coursedetail.bean.CourseDetailBundle
import com.zaltenex.newclass.studycenter.coursedetail.bean.CourseDetailResponse
import com.zaltenex.newclass.studycenter.courseschedule.delegate.LessonRecordHelper
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CollectionUtils
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribe
import com.lorlanex.android.platform.rx.subscribeBy
import com.lorlanex.android.platform.utils.StringUtils
import com.lorlanex.android.playercontroller.PlayRecordManager
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger
import rx.Emitter
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class CourseCenterPresenter : BasePresenter<CourseCenterContract.CourseCenterView>(), CourseCenterContract.Presenter {
    /**
     * Last-played lesson log from the latest loadCourseTree result, and null until one arrives.
     * The row loaders compare its product_id with a row's objId and use its lesson_id as that
     * row's selected lesson.
     */
    var lastUserVideoLog: SCLastUserVideoLogBean? = null
    /**
     * Passed into buildLessonList by loadLessonAllList. loadCourseTree takes its own productId
     * parameter and never writes this field.
     */
    var productId: Long = 0
    /**
     * Sent with every row request: converted to Int for the update-info call and passed as a Long
     * to the audio-lesson call.
     */
    var stageId: Long = 0

    /**
     * Sent with the update-info request of each row loader; loadCourseTree's parameters of the
     * same names shadow these fields and do not change them.
     */
    var categoryId = 0
    /**
     * Also passed as a Long to each row loader's lesson request.
     */
    var stageGroupId = 0

    /**
     * Expands a product row into its live-stage entries. The row's update info and product info
     * are fetched together, and the zipped result becomes one CourseDetailResponse whose items
     * refreshItem places under the row at position. Every return path takes the status from the
     * product-info call, so a failed update-info call only means that no live is flagged as
     * updated.
     */
    override fun loadStageLives(position: Int, node: BaseNode, item: ProductGroupBean.ProductTypeBean) {
        val lastClickUpdateProductInfo =
            DataApiFactory.getInstance().bookApi.getLastClickUpdateProductInfo(
                ServiceFactory.getAccountService().sessionId,
                categoryId,
                stageGroupId,
                stageId.toInt(),
                item.objId,
                item.objType
            ).subscribeOn(Schedulers.io())
        val productInfo =
            DataApiFactory.getInstance().bookApi.getNewProductInfo(
                ServiceFactory.getAccountService().sessionId,
                item.objId.toLong(),
                13,
                stageGroupId.toLong()
            )

        // zip waits for one value from each source; if either source errors, the error handler
        // below receives it and no items are built.
        val observable = Observable.zip(
            lastClickUpdateProductInfo, productInfo
        ) { updateBeanRes: SCCourseUpdateRes, oneTypeBeanRes: StageOneTypeDataBeanRes? ->
            val nodeList: MutableList<BaseNode> = ArrayList()
            var updateTs: List<Int>? = null
            // Only the first element of the update list is used. A failed, null or empty update
            // response leaves updateTs null, which makes markStageLivesUpdated return at once.
            if (updateBeanRes.isSuccessful && updateBeanRes.data != null && updateBeanRes.data.size > 0) {
                val updateBean = updateBeanRes.data[0]
                updateTs = updateBean.lessonIds
            }
            // Lesson id reported as resultCode. It stays 0 when there is no matching video log or
            // the product data is missing.
            var select = 0
            // Missing data or productsInfo ends early with an empty item list, select 0 and the
            // product call's status, so the subscriber still decides between success and error
            // from that status.
            val oneTypeBean =
                oneTypeBeanRes?.data ?: return@zip CourseDetailResponse().apply {
                    response.mStatus = oneTypeBeanRes!!.mStatus
                    items = nodeList
                    resultCode = select
                }
            val data = oneTypeBean.productsInfo ?: return@zip CourseDetailResponse().apply {
                response.mStatus = oneTypeBeanRes!!.mStatus
                items = nodeList
                resultCode = select
            }
            val liveList = data.live
            // A match needs the log's product_id to equal this row's objId. For example, a log for
            // product 5 at lesson 88 sets select to 88 only when row 5 is expanded.
            if (lastUserVideoLog != null) {
                if (item.objId == lastUserVideoLog!!.product_id) {
                    select =
                        if (lastUserVideoLog != null) lastUserVideoLog!!.lesson_id.toInt() else 0
                }
            }
            // This runs before the items are built, so each StageLiveItem2 sees the same value
            // through count and lastStudiedLessonId.
            item.lastPlayLessonId = select
            //标注直播下的未看课件 -- UPDATE
            markStageLivesUpdated(updateTs, liveList)
            // Entries keep server order, and only the last index gets isLast; with 3 lives only
            // index 2 is marked. A null liveList adds nothing and gives an empty item list.
            liveList?.forEachIndexed { index, stageLive ->
                val isSelect = index == liveList.size - 1
                StageLiveItem2(stageLive).apply {
                    this.position = index
                    count = select
                    lastStudiedLessonId = select
                    productType = item
                }.also {
                    if (isSelect) {
                        it.isLast = true
                    }
                }.also {
                    nodeList.add(it)
                }
            }
            CourseDetailResponse().apply {
                response.mStatus = oneTypeBeanRes!!.mStatus
                items = nodeList
                resultCode = select
            }
        }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        // A response that parsed but reports failure is wrapped in an ApiException built from its
        // message, so both failure paths end in showExpandListError after loading is hidden.
        observable.subscribeBy(
            compositeSubscription,
            mvpView,
            { data ->
                mvpView?.run {
                    hideLoading()
                    if (data.response.isSuccessful) {
                        mvpView?.refreshItem(position, node, data.items, data.resultCode)
                    } else {
                        showExpandListError(ApiException(data.response.message))
                    }
                }
            }
        ) { err: Throwable ->
            mvpView?.run {
                hideLoading()
                showExpandListError(err)
            }
        }
    }

    /**
     * Expands a product row into its lesson list. Update info and the full lesson list are fetched
     * in parallel on io, new and old lessons are grouped into models, and buildLessonList picks
     * one group's lessons as the row's children.
     */
    override fun loadLessonAllList(position: Int, node: BaseNode, item: ProductGroupBean.ProductTypeBean) {
        val lastClickUpdateProductInfo =
            DataApiFactory.getInstance().bookApi.getLastClickUpdateProductInfo(
                ServiceFactory.getAccountService().sessionId,
                categoryId,
                stageGroupId,
                stageId.toInt(),
                item.objId,
                item.objType
            ).subscribeOn(Schedulers.io())
        val allLessonList =
            DataApiFactory.getInstance().bookApi.getLessonAllList(
                ServiceFactory.getAccountService().sessionId,
                item.objId.toLong(),
                6,
                stageGroupId.toLong()
            ).subscribeOn(Schedulers.io())
        val observable = Observable.zip(
            lastClickUpdateProductInfo, allLessonList
        ) { updateBeanRes: SCCourseUpdateRes, allListRes: LessonAllListRes ->
            val nodeList: MutableList<BaseNode> = ArrayList()
            var updateTs: List<Int>? = null
            if (updateBeanRes.isSuccessful && updateBeanRes.data != null && updateBeanRes.data.size > 0) {
                val updateBean = updateBeanRes.data[0]
                updateTs = updateBean.lessonIds
            }
            var select = 0
            // When the list call fails, no nodes are built, and its status still reaches the
            // subscriber, which reports the error.
            if (allListRes.isSuccessful) {
                val result = LessonListResult()
                // New lessons go in first as type 1, then old lessons as type 0. Either is left
                // out when the response has none, so the list holds zero to two models.
                val models = ArrayList<LessonListModel>(2)
                allListRes.data?.run {
                    lastLearnLesson?.let { result.lastLesson = it.lastLesson }
                    course?.let { result.course = it }
                }
                if (allListRes.hasNewLesson()) {
                    val newLessonModel = LessonListModel()
                    newLessonModel.type = 1
                    newLessonModel.lessons = allListRes.data.newLessons
                    models.add(newLessonModel)
                }
                if (allListRes.hasOldLesson()) {
                    val oldLessonModel = LessonListModel()
                    oldLessonModel.type = 0
                    oldLessonModel.lessons = allListRes.data.oldLessons
                    models.add(oldLessonModel)
                }
                result.models = models

                // Without course data nothing is built and select stays 0, so a successful call
                // then yields an empty list.
                if (result.course != null) {
                    select =
                        if (lastUserVideoLog != null && item.objId == lastUserVideoLog!!.product_id) lastUserVideoLog!!.lesson_id.toInt() else 0
                    item.lastPlayLessonId = select
                    // Returns the lessons of one group, or null, which leaves nodeList empty.
                    val lessonList = buildLessonList(
                        result,
                        productId,
                        stageGroupId,
                        item.objId,
                        select
                    )

                    //标注未看课件 -- UPDATE
                    markLessonsUpdated(updateTs, lessonList)

                    // Null entries are skipped but keep their index, so positions follow the
                    // server list. isLast goes only to the final slot, so if that entry is null no
                    // item is marked last.
                    lessonList?.forEachIndexed { index, lesson ->
                        if (lesson == null) return@forEachIndexed
                        val isSelect = index == lessonList.size - 1
                        LessonItem(lesson).apply {
                            this.position = index
                            count = select
                            productType = item
                        }.also {
                            if (isSelect) {
                                it.isLast = true
                            }
                        }.also {
                            nodeList.add(it)
                        }
                    }
                }
            }
            // The status comes from the lesson-list call only, so the update-info result never
            // decides success.
            val commonResponse = CourseDetailResponse()
            commonResponse.response.mStatus = allListRes.mStatus
            commonResponse.items = nodeList
            commonResponse.resultCode = select
            commonResponse
        }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            compositeSubscription,
            mvpView,
            { data ->
                mvpView?.run {
                    hideLoading()
                    if (data.response.isSuccessful) {
                        mvpView?.refreshItem(position, node, data.items, data.resultCode)
                    } else {
                        showExpandListError(ApiException(data.response.message))
                    }
                }
            }
        ) { err: Throwable ->
            mvpView?.run {
                hideLoading()
                showExpandListError(err)
            }
        }
    }

    /**
     * Expands an audio product row. The user's audio lesson list and the update info are fetched
     * in parallel, visible lessons are kept and flagged, and the filtered list is also stored on
     * the row as mp3List.
     */
    override fun loadProductLessons(position: Int, node: BaseNode, item: ProductGroupBean.ProductTypeBean) {
        val lastClickUpdateProductInfo =
            DataApiFactory.getInstance().bookApi.getLastClickUpdateProductInfo(
                ServiceFactory.getAccountService().sessionId,
                categoryId,
                stageGroupId,
                stageId.toInt(),
                item.objId,
                item.objType
            ).subscribeOn(Schedulers.io())
        val userAudioLessonList =
            DataApiFactory.getInstance().bookApi.getUserAudioLessonList(
                ServiceFactory.getAccountService().sessionId,
                stageGroupId.toLong(),
                stageId,
                item.objId.toLong()
            ).subscribeOn(Schedulers.io())
        // The sources are in the opposite order from the other loaders, so the first lambda
        // parameter is the audio response.
        val observable = Observable.zip(
            userAudioLessonList,
            lastClickUpdateProductInfo,
            { res: StudyCenterMP3LessonRes?, updateBeanRes: SCCourseUpdateRes? ->
                val nodeList: MutableList<BaseNode> = ArrayList()
                var updateTs: List<Int>? = null
                if (updateBeanRes!!.isSuccessful && updateBeanRes.data != null && updateBeanRes.data.size > 0) {
                    val updateBean = updateBeanRes.data[0]
                    updateTs = updateBean.lessonIds
                }
                var nextIndex = 0
                var result = 0
                // A failed or empty audio list gives no items and resultCode 0, with the audio
                // call's status.
                if (res!!.isSuccessful && !CollectionUtils.isEmpty(
                        res.data
                    )
                ) {
                    val showList: MutableList<StudyCenterMP3LessonRes.AudioLesson> =
                        ArrayList()
                    for (lesson in res.data) {
                        // Only lessons with isShow equal to 1 are kept. Positions and isLast are
                        // counted over this filtered list, so hidden lessons leave no gaps.
                        if (lesson.isShow == 1) {
                            if (!CollectionUtils.isEmpty(updateTs)) {
                                if (updateTs!!.indexOf(lesson.id) != -1) {
                                    lesson.setUpdateType(true)
                                }
                            }
                            showList.add(lesson)
                        }
                    }
                    // When the log does not match this row, lastPlayLessonId keeps whatever value
                    // it held before and result stays 0.
                    if (lastUserVideoLog != null && item.objId == lastUserVideoLog!!.product_id) {
                        result =
                            if (lastUserVideoLog == null) 0 else lastUserVideoLog!!.lesson_id.toInt()
                        item.lastPlayLessonId = result
                    }
                    item.mp3List = showList
                    for (audioLesson in showList) {
                        val index = nextIndex++
                        AudioLessonItem(audioLesson).apply {
                            this.position = index
                            // count takes the row's stored lastPlayLessonId, not result, so a
                            // value set by an earlier expansion of the same row still applies.
                            count = item.lastPlayLessonId
                            productType = item
                        }.also {
                            if (index == showList.size - 1) {
                                it.isLast = true
                            }
                        }.also {
                            nodeList.add(it)
                        }
                    }
                }
                CourseDetailResponse().apply {
                    response.mStatus = res.mStatus
                    items = nodeList
                    resultCode = result
                }
            })
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
            compositeSubscription,
            mvpView,
            { data ->
                mvpView?.run {
                    hideLoading()
                    if (data.response.isSuccessful) {
                        mvpView?.refreshItem(position, node, data.items, data.resultCode)
                    } else {
                        showExpandListError(ApiException(data.response.message))
                    }
                }
            }
        ) { err: Throwable ->
            mvpView?.run {
                hideLoading()
                showExpandListError(err)
            }
        }
    }


    /**
     * Loads the whole course tree for a category, product, stage group and stage, using these
     * parameters rather than the presenter's fields. The latest video log and the study-plan
     * groups are fetched in parallel. The log is then saved locally, one product is marked
     * expanded, and the groups are flattened into nodes. The view receives the groups, the nodes
     * and the selected node.
     */
    override fun loadCourseTree(
        categoryId: Int,
        productId: Long,
        stageGroupId: Int,
        stageId: Long,
        studyPlanType: Int
    ) {
        // Authenticates with AccountHelper's token, while the group request beside it uses the
        // account service session id.
        val lastUserVideoLog = DataApiFactory.getInstance().bookApi
            .getLatestUserLessonLogByGoodsAndCategory(
                AccountHelper.getToken(),
                categoryId,
                stageGroupId,
                stageId,
                productId
            ).subscribeOn(Schedulers.io())
        val categoryGroupInfo = DataApiFactory.getInstance().bookApi
            .getCategoryStudyPlanGroupInfo(
                ServiceFactory.getAccountService().sessionId,
                categoryId,
                productId,
                stageGroupId,
                stageId,
                studyPlanType
            ).subscribeOn(Schedulers.io())
        val observable = Observable.zip(
            lastUserVideoLog, categoryGroupInfo
        ) { videoRes: SCLastUserVideoLogRes, groupInfoRes: SCCategoryGroupInfoRes? ->
            saveLastPlayRecord(videoRes, 0)
            val map = CourseDetailBundle()
            // A failed log or group response leaves its field null instead of failing the stream,
            // so the tree can still load, just without a selection.
            if (videoRes.isSuccessful && videoRes.data != null) {
                map.lastVideoLog = videoRes.data
            }
            if (groupInfoRes != null
                && groupInfoRes.isSuccessful
                && groupInfoRes.data != null
            ) {
                map.categoryGroups = groupInfoRes.data
            }
            map
        }
            .subscribeOn(Schedulers.io())
            .flatMap(Func1 { event: CourseDetailBundle ->
                var hasExpand = false
                run {
                    val groups = event.categoryGroups
                    if (event.lastVideoLog != null
                        && groups != null
                    ) {
                        outer@ for (group in groups) {
                            val typeBeans = group.productList
                            if (typeBeans != null && typeBeans.size > 0) {
                                for (typeBean in group.productList) {
                                    val type = typeBean.objType
                                    if (type == 0
                                        || type == 13
                                        || type == 24
                                    ) {
                                        if (typeBean.lessonCount > 0
                                            && typeBean.objId == event.lastVideoLog!!.product_id
                                        ) {
                                            typeBean.isExpand = true
                                            hasExpand = true
                                            break@outer
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Fallback when nothing matched the log: it expands the first product, in group
                // order, that has lessons and type 0, 13 or 24, and sets its startStudyFlag to 1.
                // For example, products [type 23, type 0 with 0 lessons, type 13 with 4 lessons]
                // expand the third. If none qualifies, nothing is expanded.
                if (!hasExpand) {
                    val groups = event.categoryGroups
                    if (groups != null) {
                        outer@ for (group in groups) {
                            if (group.productList != null) {
                                val typeBeans = group.productList
                                if (typeBeans != null && group.productList.size > 0) {
                                    for (typeBean in group.productList) {
                                        if (typeBean.lessonCount > 0) {
                                            val type = typeBean.objType
                                            if (type == 0
                                                || type == 13
                                                || type == 24
                                            ) {
                                                typeBean.isExpand = true
                                                typeBean.startStudyFlag = 1
                                                break@outer
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The bundle passes on unchanged apart from the flags set on its product beans.
                Observable.just(event)
            })
            .subscribeOn(Schedulers.io())
            .flatMap(ExpandedNodeMapper)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoadingView() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        // Loading is hidden first, then the log is stored for the row loaders before the view is
        // updated. An empty or missing group list still calls onDataLoaded, with empty lists,
        // index -1 and a null selection.
        observable.subscribe(
            compositeSubscription,
            mvpView,
            { data ->
                mvpView?.run {
                    hideLoadingView()
                    // Stored even when null, which clears any log kept from an earlier load.
                    this@CourseCenterPresenter.lastUserVideoLog = data.lastVideoLog
                    if (data.categoryGroups != null && data.categoryGroups.size > 0) {
                        mvpView?.onDataLoaded(
                            data.categoryGroups,
                            data.items,
                            data.selectedIndex,
                            data.selectedItem,
                            data.productType
                        )
                    } else {
                        mvpView!!.onDataLoaded(ArrayList<SCCategoryGroupInfoBean>(), ArrayList<BaseNode>(), -1, null, null)
                    }
                }
            },
            { err: Throwable ->
                mvpView?.run {
                    hideLoadingView()
                    onLoadError(err)
                }
            })
    }

    //标注直播下的未看课件 -- UPDATE
    private fun markStageLivesUpdated(ts: List<Int>?, liveList: List<StageLive>?) {
        // Sets isUpdateLesson on every live whose lastLessonId appears among the positive ids in
        // ts. Ids of 0 or below are ignored, and a null or empty ts or liveList changes nothing.
        // Each id scans the whole list, so lives that share an id are all flagged.
        if (ts == null || ts.size <= 0) {
            return
        }
        for (i in ts) {
            val id = i.toInt()
            if (id > 0 && liveList != null && liveList.size > 0) {
                for (stageLive in liveList) {
                    if (stageLive.lastLessonId == id) {
                        stageLive.isUpdateLesson = true
                    }
                }
            }
        }
    }

    //标注未看课件 -- UPDATE
    private fun markLessonsUpdated(ts: List<Int>?, liveList: List<DBLesson?>?) {
        // Same matching as markStageLivesUpdated, but on safeLesson_id. Flags are only ever set to
        // true, never cleared.
        if (ts == null || ts.size <= 0) {
            return
        }
        for (i in ts) {
            val id = i.toInt()
            if (id > 0 && liveList != null && liveList.size > 0) {
                for (stageLive in liveList) {
                    if (stageLive!!.safeLesson_id == id) {
                        stageLive.isUpdateLesson = true
                    }
                }
            }
        }
    }

    /**
     * Converts each model's lessons into CourseLesson objects grouped by model type and records
     * which type holds lastLessonId. It then returns the DBLesson list of the chosen type: the
     * group holding the last lesson, or the first non-empty group when lastLessonId is 0 or not
     * found. It returns null when there are no models or no group qualifies.
     */
    private fun buildLessonList(
        lessonListResult: LessonListResult,
        productId: Long,
        categoryId: Int,
        stageGroupId: Int,
        lastLessonId: Int
    ): List<DBLesson?>? {
        val groups: MutableList<RecordDetailListModel> = ArrayList()
        // index and typegroup record the match. typegroup starts at 1 but is read only when index
        // was set, and a later match overwrites an earlier one.
        var index = -1
        var typegroup = 1
        val setting = PrefStore.getInstance().playerVideoSetting
        for (model in lessonListResult.models) {
            val lessons: MutableList<CourseLesson?> = ArrayList()
            val size = if (model.lessons != null) model.lessons.size else 0
            if (model.lessons != null && model.lessons.size > 0) {
                for (i in 0 until size) {
                    val dbLesson = model.lessons[i]
                    dbLesson.getRelationDBLesson(stageGroupId, productId.toInt(), categoryId)
                    val lesson = CourseLesson().apply {
                        this.categoryId = categoryId
                        this.stageGroupId = stageGroupId
                        lessonId = dbLesson.safeLesson_id
                        title = dbLesson.title
                        questionIds = dbLesson.questionIds
                        hasDoHomework = dbLesson.safeHasDoHomework
                        //Json解析草稿箱
                        if (!TextUtils.isEmpty(dbLesson.currentDraft)) {
                            // A non-empty currentDraft is decoded with StringUtils.decode into
                            // draftContent. An empty or null draft leaves draftContent unset.
                            draftContent = StringUtils.decode(
                                dbLesson.currentDraft
                            )
                        }
                        // 设置视频播放地址等
                        hdUrl = dbLesson.hd_url
                        mdUrl = dbLesson.md_url
                        sdUrl = dbLesson.sd_url
                        // Every lesson gets the same player video setting, read once from
                        // PrefStore before the loop.
                        setPlayerVideoSetting(setting)
                    }
                    lesson.studyProgress = dbLesson.safeStudyProgress
                    lesson.resourceId = dbLesson.resource_id
                    lessons.add(lesson)
                    if (lastLessonId == dbLesson.safeLesson_id) {
                        typegroup = model.type
                        index = i
                    }
                    val questionRecordDao = DBQuestionRecord()
                    questionRecordDao.userId = AccountHelper.getUserId()
                    questionRecordDao.source = 1
                    questionRecordDao.lessonId = dbLesson.safeLesson_id
                }
            }
            // A group is added for every model, even an empty one, so the fallback below has to
            // skip empty groups.
            groups.add(RecordDetailListModel(model.type, lessons))
        }
        if (groups.size > 0) {
            // For example, lastLessonId 0 with no new lessons and old lessons [7, 9] returns the
            // old, type 0, list.
            if (lastLessonId == 0 || index == -1) {
                //无上次播放课节时，取第一个不为空的群组
                var objGroup: RecordDetailListModel? = null
                for (group in groups) {
                    if (group.lessons != null && group.lessons.size > 0) {
                        objGroup = group
                        break
                    }
                }
                if (objGroup != null) {
                    val group = objGroup
                    val modelList = lessonListResult.models
                    var result: List<DBLesson?>? = null
                    for (model in modelList) {
                        if (group.type == model.type) {
                            result = model.lessons
                            break
                        }
                    }
                    return result
                }
            } else {
                // The matching type is looked up again among the models and that model's lessons
                // are returned; lastLessonId 42 found among the new lessons returns the type 1
                // list.
                var hadSelect = false
                for (group in groups) {
                    if (group.type == typegroup) {
                        hadSelect = true
                        break
                    }
                }
                if (hadSelect) {
                    val modelList = lessonListResult.models
                    var result: List<DBLesson?>? = null
                    for (model in modelList) {
                        if (typegroup == model.type) {
                            result = model.lessons
                            break
                        }
                    }
                    return result
                }
            }
        }
        return null
    }


    /**
     * Fetches the explanation for one stage and passes it, with the given stageGroupId and
     * stageName, to onStageExplainLoaded. A response without data is shown as an error dialog
     * instead.
     */
    override fun loadStageExplain(
        courseId: Int,
        stageId: Int,
        stageGroupId: Int,
        stageName: String
    ) {
        // Loading is hidden in onCompleted, which comes after onNext. onError hides loading and
        // reports the error.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getStageExplain(
            AccountHelper.getToken(),
            courseId,
            stageId,
            stageGroupId
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<SCStageExplainRes?>() {
                override fun onCompleted() {
                    mvpView?.hideLoading()
                }

                override fun onError(throwable: Throwable) {
                    Logger.e(this, throwable)
                    // The error is logged even when the view is gone; the dialog is shown only
                    // while a view is attached.
                    if (mvpView == null) return
                    mvpView?.hideLoading()
                    mvpView?.showErrorDialog(throwable)
                }

                override fun onNext(scStageExplainRes: SCStageExplainRes?) {
                    if (mvpView == null) return
                    var dataBean: StageExplainBean? = null
                    // The run branch also covers a null response. Its return leaves only onNext,
                    // so onCompleted still hides loading.
                    scStageExplainRes?.data?.let {
                        dataBean = it
                    } ?: run {
                        mvpView?.showErrorDialog(ApiException("暂无数据"))
                        return
                    }
                    mvpView!!.onStageExplainLoaded(dataBean!!, stageGroupId, stageName)
                }
            }))
    }

    /**
     * 网络返回的播放记录比本地记录新时，保存到本地
     */
    private fun saveLastPlayRecord(res: SCLastUserVideoLogRes, type: Int) {
        // The work runs inside Observable.create on io, and the response is emitted afterwards
        // only to finish the stream. The Noop actions discard both result and error, so nothing
        // reaches the view. Nothing is saved when res.data is null.
        val observable = Observable.create<SCLastUserVideoLogRes>({ emitter ->
            res.data?.let { data ->
                Logger.d(this, "the net data time = "
                        + data.start_time
                )
                // type picks the store: categoryTabIndex saves through PlayRecordManager and
                // categoryViewMode through LessonRecordHelper. Any other value saves nothing, and
                // if both constants equal type, both blocks run.
                if (type == GoodsDetailProductPresenter.categoryTabIndex) {
                    val record = PlayRecordManager.getPlayRecord(
                        data.product_id,
                        data.goods_id,
                        AccountHelper.getUserId()
                    )
                    record?.run {
                        Logger.d(this@CourseCenterPresenter,
                            "the product local time = " + record.watchTime
                        )
                    }
                    // Both times are integer-divided by 1000 before comparing, and a tie saves the
                    // server record. For example, local 1500 and server 1999 both give 1, so the
                    // server record is saved.
                    if (record == null || record.watchTime / 1000 <= data.start_time / 1000) {
                        Logger.d(
                            this@CourseCenterPresenter, "save product net play record lessonId = " + data.lesson_id
                                    + "--video_position = " + data.video_position
                                    + " -- resource_id = " + data.resource_id
                        )
                        // video_position is multiplied by 1000 before saving, as it is for the
                        // schedule record below.
                        PlayRecordManager.savePlayRecord(
                            data.lesson_id.toInt(),
                            data.product_id,
                            data.second_category,
                            AccountHelper.getUserId().toString(),
                            (data.video_position * 1000),
                            data.lesson_name,
                            data.second_category_name,
                            data.product_name,
                            data.start_time,
                            0,
                            data.goods_id
                        )
                    }
                }
                if (type == GoodsDetailProductPresenter.categoryViewMode) {
                    val record = LessonRecordHelper.getLatestRecord(
                        data.goods_id,
                        data.scheduleId
                    )
                    record?.run {
                        Logger.d(
                            this@CourseCenterPresenter,
                            "the schedule local time = " + record.watchTime
                        )
                    }
                    if (record == null || record.watchTime / 1000 <= data.start_time / 1000) {
                        Logger.d(
                            this@CourseCenterPresenter, "save schedule net play record lessonId = " + data.lesson_id
                                    + "--video_position = " + data.video_position
                        )
                        LessonRecordHelper.saveLessonRecord(DBLessonRecord().apply {
                            courseScheduleId = data.scheduleId
                            this.stageGroupId = data.stageGroupId
                            this.stageId = data.stageId
                            goodsId = data.goods_id
                            hqLessonId = data.lesson_id.toInt()
                            lessonId = data.lesson_id.toInt()
                            lessonName = data.lesson_name
                            resourceVideoId = data.resource_id
                            hqProductId = data.product_id
                            userId = AccountHelper.getUserId()
                            position = data.video_position * 1000
                            // watchTime is set from the device clock at save time, not from the
                            // server's start_time.
                            watchTime = System.currentTimeMillis()
                            watchType = 0
                            secondCategoryId = data.second_category
                            this.categoryId = data.category_id
                            categoryName = data.category_name
                        })
                    }
                }
            }
            // Emitted whether or not anything was saved.
            emitter.onNext(res)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                compositeSubscription,
                mvpView,
                NoopResponseAction,
                NoopErrorAction
            )
    }
}
