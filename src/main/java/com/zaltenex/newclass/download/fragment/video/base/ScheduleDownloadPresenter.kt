/*
 * Builds the downloadable lesson tree for a schedule good and category, refreshes each item's
 * download state, and starts downloads for the items the user selects. setFilter requests the
 * schedule video list and groups downloadable lessons by stage name before handing the map to
 * showCategories. loadFilteredItems re-checks each tree item against currentDownloadManager.
 * initAdapter resumes or starts downloads, then calls downloadLessons to fetch and sync each
 * touched stage to the database. Every method reads category, good, subscriptions,
 * currentDownloadManager and callback from the base presenter, and returns without doing anything
 * when subscriptions is null.
 */
package com.zaltenex.newclass.download.fragment.video.base

import android.content.Context
import android.text.TextUtils
import com.velrono.data.api.AdminApiFactory
import com.velrono.data.courseschedule.response.CourseScheduleLessonListRes
import com.velrono.data.courseschedule.response.CourseScheduleStageRes
import com.velrono.data.db.entity.DBCourseScheduleStage
import com.velrono.data.db.entity.DBScheduleLesson
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils
import com.zaltenex.newclass.studycenter.courseschedule.delegate.StageMapper
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseScheduleDownloadItem
import com.zaltenex.newclass.studycenter.courseschedule.entity.StageLessonGroup
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.DownloadRecordManager
import com.zaltenex.newclass.utils.StoragePaths
import com.yy.android.educommon.log.Logger
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * Schedule（日程）公共下载
 */
class ScheduleDownloadPresenter : BaseDownloadPresenter() {

    /**
     * Schedule items report the video size of their wrapped lesson; any other object falls back to
     * the base presenter's rule.
     */
    override fun getItemSize(o: Any?): Long {
        if (o is CourseScheduleDownloadItem) {
            return o.getLesson().videoSize
        }
        return super.getItemSize(o)
    }

    /**
     * The filter argument is not used. A null category gives value 0, depth 0 and empty name and
     * remark, and a name is only read when the category is an SCGoodsProductCategory.
     */
    override fun <T> setFilter(filter: ListPresenter<T>?) {
        val categoryNullable = this.category
        val categoryValue = (categoryNullable?.category ?: 0).toInt()
        val scCategory = this.category as? SCGoodsProductCategory
        val categoryName = scCategory?.categoryName ?: ""
        val categoryDepth = categoryNullable?.depth ?: 0
        val categoryRemark = categoryNullable?.remark ?: ""
        // Returns before any request or loading dialog when there is no subscription container.
        val subscriptions = this.subscriptions ?: return
        val dataToken = AccountHelper.getToken()
        val scApiService = AdminApiFactory.getInstance().apiService

        // The request and flatMap are subscribed on io, while doOnSubscribe runs under the later
        // mainThread subscribeOn, so the loading dialog is shown from the main thread.
        subscriptions.add(scApiService.getScheduleVideoList(this.good?.goodsId, categoryValue, dataToken)
                .flatMap { res ->
                    val classifyResultMap = mutableMapOf<String, MutableList<CourseScheduleDownloadItem>>()

                    for (info in res.data) {
                        info.stages?.let { stages ->
                            for (stage in stages) {
                                var stageName = stage.name
                                // Only the map key is replaced; fillLessonFromSchedule below still
                                // receives the original stage.name.
                                if (TextUtils.isEmpty(stageName)) {
                                    stageName = "未知"
                                }

                                // The key is created before lessons are checked, so a stage whose
                                // lessons are all filtered out still reaches showCategories with
                                // an empty list.
                                var stageItems = classifyResultMap[stageName]
                                if (stageItems == null) {
                                    stageItems = mutableListOf()
                                    classifyResultMap[stageName] = stageItems
                                }

                                stage.lessons?.let { lessons ->
                                    for (lesson in lessons) {
                                        val dbScheduleLesson = DBScheduleLesson()
                                        ScheduleLessonDbUtils.fillLessonFromSchedule(dbScheduleLesson, lesson, this.good?.goodsId
                                                ?: 0, categoryValue, categoryName, info.id, stage.name, stage.stageId, stage.name, categoryDepth, categoryRemark)
                                        // The stage's unlock time is assigned after filling,
                                        // overriding anything the fill step set.
                                        dbScheduleLesson.unlockTime = stage.safeUnlockTime
                                        // Only "video_ware" and "live_lesson" relation types
                                        // produce items; lessons of any other type are dropped.
                                        if (dbScheduleLesson.relationType.equals("video_ware")) {
                                            if (dbScheduleLesson.downloadUrl.isNullOrEmpty()) {
                                                // relationId下载地址为空则不显示
                                            } else {
                                                // Reusing the stored downloadId ties the new item to
                                                // an earlier download of the same stage and lesson,
                                                // so its progress can be restored in
                                                // loadFilteredItems.
                                                val existLesson = ScheduleLessonDbUtils.queryLessonByStageAndHqLesson(this.good?.goodsId
                                                        ?: 0, categoryValue, stage.stageId, dbScheduleLesson.lessonId, dbScheduleLesson.hqLessonId)
                                                if (existLesson != null) {
                                                    dbScheduleLesson.downloadId = existLesson.downloadId
                                                }
                                                stageItems.add(CourseScheduleDownloadItem(dbScheduleLesson, this.currentDownloadManager))
                                            }
                                        } else if (dbScheduleLesson.relationType.equals("live_lesson")) {
                                            if (dbScheduleLesson.playbackVideoList.isNullOrEmpty()) {
                                                // 回放视频地址为空则不显示
                                            } else {
                                                // A live lesson adds one item per playback that has
                                                // a URL, and the live lesson itself is never added.
                                                // Each playback is looked up by its own lessonId and
                                                // hqLessonId within the parent stage.
                                                for (playbackLesson in dbScheduleLesson.playbackVideoList) {
                                                    if (playbackLesson.downloadUrl.isNullOrEmpty()) {
                                                        // 回放视频地址为空则不显示
                                                    } else {
                                                        val existPlaybackLesson = ScheduleLessonDbUtils.queryLessonByStageAndHqLesson(this.good?.goodsId
                                                                ?: 0, categoryValue, stage.stageId, playbackLesson.lessonId, playbackLesson.hqLessonId)
                                                        if (existPlaybackLesson != null) {
                                                            playbackLesson.downloadId = existPlaybackLesson.downloadId
                                                        }
                                                        playbackLesson.unlockTime = stage.safeUnlockTime
                                                        stageItems.add(CourseScheduleDownloadItem(playbackLesson, this.currentDownloadManager))
                                                    }
                                                }
                                            }
                                        }
                                    } // for (lesson in lessons)
                                } // stage.lessons?.let
                            } // for (stage in stages)
                        } // info.stages?.let
                    }

                    // The whole grouping is emitted once as a single map.
                    Observable.just(classifyResultMap)
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { this.callback?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ map ->
                    showCategories(map)
                }, { throwable ->
                    Logger.e("", throwable)
                    // On error the dialog is hidden and an empty tree is shown; on success the
                    // dialog is hidden by the completion callback instead.
                    this.callback?.hideLoadingDialog()
                    val treeNodes: List<TreeNode<*>> = ArrayList()
                    this.callback?.showTreeNodes(treeNodes)
                }) { this.callback?.hideLoadingDialog() })
    }

    /**
     * Only the direct children of each given node are examined. The same node list is mutated in
     * place and re-emitted, and errors are ignored without any UI change.
     */
    override fun <T> loadFilteredItems(nodes: List<TreeNode<*>>, filter: ListPresenter<T>?) {
        val subscriptions = this.subscriptions ?: return
        subscriptions.add(Observable.create<List<TreeNode<*>>>({
            for (node in nodes) {
                node.children?.let { children ->
                    children.forEach { treeNodeVideo ->
                        val defaultFlaggedValue = treeNodeVideo.content
                        if (defaultFlaggedValue is DefaultFlaggedValue<*>) {
                            val value = defaultFlaggedValue.value
                            if (value is CourseScheduleDownloadItem) {
                                // Items with no downloadId (0 or less) are left untouched.
                                if (value.downloadId > 0) {
                                    // The manager's result is stored on the item whether or not it
                                    // is null.
                                    val info = this.currentDownloadManager?.c(value.downloadId)
                                    value.info = info
                                    // 下载记录已不存在时重置课程的下载信息
                                    if (null == info) {
                                        // For example, an item with downloadId 12 whose record is
                                        // gone ends with downloadId 0, a null path and state -1,
                                        // so it is treated as never downloaded.
                                        value.getLesson().downloadId = 0
                                        value.getLesson().downloadPath = null
                                        value.getLesson().downloadState = -1
                                    }
                                }
                            }
                        }
                    }
                } // node.children?.let
            }
            it.onNext(nodes)
            it.onCompleted()
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ filterResults ->
                    this.callback?.showTreeNodes(filterResults, false, true)
                }, { throwable -> }) { })
    }

    /**
     * A schedule item can be selected unless its state is 0 or 5; other objects use the base rule.
     */
    override fun isSelectable(o: Any?): Boolean {
        if (o is CourseScheduleDownloadItem) {
            return o.getState() != 0
                    && o.getState() != 5
        }
        return super.isSelectable(o)
    }

    /**
     * For each selected schedule item, an existing record found by URL is copied into the lesson
     * and resumed. An item with no record that has not been downloaded is started fresh. Any other
     * item is skipped.
     */
    override fun initAdapter(select: List<DefaultFlaggedValue<*>>, context: Context) {
        val categoryTransform = this.category
        val categoryValue = (categoryTransform?.category ?: 0).toInt()
        val scCategory = this.category as? SCGoodsProductCategory
        val categoryName = scCategory?.categoryName ?: ""
        val categoryDepth = categoryTransform?.depth ?: 0
        val categoryRemark = categoryTransform?.remark ?: ""
        val subscriptions = this.subscriptions ?: return
        subscriptions.add(Observable.create<Boolean>({
            var dbLesson: DBScheduleLesson?
            val recordLessonIds = mutableListOf<Int>()
            // A set, so a stage is fetched and synced once even when several of its lessons are
            // selected.
            val downloadStages = mutableSetOf<Int>()
            // Priority is read from the category and passed to every stage request made
            // afterwards.
            val priority = this.category?.priority ?: 0
            for (value in select) {
                val sectionLesson = value.value
                if (sectionLesson is CourseScheduleDownloadItem) {
                    dbLesson = sectionLesson.getData()
                    val videoUrl = dbLesson.downloadUrl
                    // 判断视频是否已有下载记录
                    val myDownloadInfo = this.currentDownloadManager?.a(videoUrl)
                    if (myDownloadInfo != null) {
                        // 已经下载过该下载条目
                        dbLesson.downloadId = myDownloadInfo.a.toLong()
                        dbLesson.downloadPath = myDownloadInfo.e
                        dbLesson.downloadState = myDownloadInfo.j
                        ScheduleLessonDbUtils.saveLessonForSchedule(dbLesson, this.good?.goodsId
                                ?: 0, dbLesson.scheduleId)
                        // Only unfinished downloads are passed to the manager's e and queue their
                        // stage for a sync.
                        if (!sectionLesson.isDownloadComplete) {
                            this.currentDownloadManager?.e(dbLesson.downloadId)
                            downloadStages.add(dbLesson.stageId)
                        }
                    } else if (!sectionLesson.hasDownloaded()) {
                        // 没有下载过
                        recordLessonIds.add(dbLesson.lessonId)
                        // 新下载，下载id进行重新绑定并且在db中生成新纪录
                        val downloadId = sectionLesson.startDownload(StoragePaths.getVideoDir(context))
                        // If startDownload returns 0 or less, the lesson is not saved, but its
                        // stage is still queued below.
                        if (downloadId > 0) {
                            dbLesson.downloadId = downloadId
                            ScheduleLessonDbUtils.saveLessonForSchedule(dbLesson, this.good?.goodsId
                                    ?: 0, dbLesson.scheduleId)
                        }
                        downloadStages.add(dbLesson.stageId)
                    }
                }
            }

            // Download records are added only for newly started lessons, not for resumed ones.
            if (recordLessonIds.isNotEmpty()) DownloadRecordManager.getInstance().addDownloadRecords(recordLessonIds)
            // This runs inside the io emitter, so the stage requests are created off the main
            // thread.
            if (downloadStages.isNotEmpty()) downloadLessons(priority, categoryValue, categoryName, categoryDepth, categoryRemark, downloadStages)

            // Emits true, which the main-thread callback passes to setAllChecked. On success the
            // dialog is hidden by completion, and on error by the error callback.
            it.onNext(true)
            it.onCompleted()
        }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { this.callback?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value -> this.callback?.setAllChecked(value) }, { this.callback?.hideLoadingDialog() }) { this.callback?.hideLoadingDialog() })
    }

    /**
     * Issues one lesson-list request per stage id. Each response goes through StageSaveFunc, and
     * every result, error and completion is handed to a no-op action.
     */
    private fun downloadLessons(priority: Int, categoryValue: Int, categoryName: String,
                                categoryDepth: Int, categoryRemark: String, stageIds: Set<Int>) {
        for (sid in stageIds) {
            this.subscriptions?.add(AdminApiFactory.getInstance().apiService.getCourseLessonList(priority, categoryValue, sid, AccountHelper.getToken())
                    .flatMap(StageSaveFunc(sid, this, priority, categoryValue, categoryName, categoryDepth, categoryRemark))
                    .doOnNext(NoopBooleanAction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NoopBooleanSuccessAction, NoopThrowableAction, NoopAction))
        }
    }

    /**
     * Merges a stage's lesson list with separately fetched stage info into a DBCourseScheduleStage
     * and syncs it through ScheduleLessonDbUtils. It emits true in every case, including when
     * nothing is saved.
     */
    private class StageSaveFunc(private val stageId: Int, private val presenter: ScheduleDownloadPresenter?,
                                private val priority: Int, private val categoryValue: Int, private val categoryName: String,
                                private val categoryDepth: Int, private val categoryRemark: String) : Func1<CourseScheduleLessonListRes, Observable<out Boolean>> {
        override fun call(res: CourseScheduleLessonListRes?): Observable<out Boolean> {
            val stageLessonGroup = StageLessonGroup()
            val lessonsRes = res
            var stageRes: CourseScheduleStageRes? = null
            try {
                // A blocking call run inside flatMap on the thread delivering the lesson list. A
                // network failure or a null body failing the cast is caught here and leaves
                // stageRes null.
                stageRes = AdminApiFactory.getInstance().apiService.getStageInfoCall(stageId, AccountHelper.getToken()).execute().body() as CourseScheduleStageRes
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val dbStage = DBCourseScheduleStage()
            // Without stage info, nothing is filled or synced.
            if (stageRes?.data != null) {
                stageRes.data.apply {
                    // Lessons are copied onto the stage data and mapped only when the lesson
                    // response has data; the category fields are filled either way.
                    if (lessonsRes?.data != null) {
                        lessons = lessonsRes.data
                        // dbStage.sortNum is read from the freshly created entity and passed back
                        // in as the sort number.
                        StageMapper.fillStageWithLessons(dbStage, stageRes.data, categoryValue, categoryName, 0, "", categoryDepth, categoryRemark, priority, dbStage.sortNum)
                    }
                    StageMapper.fillStageCategory(dbStage, categoryValue, categoryName, 0, "", priority, dbStage.sortNum)
                    // The sync runs only when the mapped stage holds at least one lesson, wrapping
                    // the single stage in a one-element list.
                    if (dbStage.lessons != null && dbStage.lessons.size > 0) {
                        val tempList = mutableListOf<DBCourseScheduleStage>()
                        tempList.add(dbStage)
                        ScheduleLessonDbUtils.syncStageLessons(tempList, priority, categoryValue, true)
                    }
                }
            }
            stageLessonGroup.stage = dbStage
            return Observable.just(true)
        }
    }

    /**
     * Stateless singletons shared by every stage request in downloadLessons, so per-stage results
     * never reach the callback.
     */
    private object NoopBooleanAction : Action1<Boolean> {
        override fun call(v: Boolean?) {
        }
    }

    private object NoopBooleanSuccessAction : Action1<Boolean> {
        override fun call(v: Boolean?) {
        }
    }

    /**
     * Errors from stage requests end here and are not logged or shown.
     */
    private object NoopThrowableAction : Action1<Throwable?> {
        override fun call(v: Throwable?) {
        }
    }

    private object NoopAction : Action0 {
        override fun call() {
        }
    }

}
