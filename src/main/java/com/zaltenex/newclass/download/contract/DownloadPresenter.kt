/*
 * Loads and deletes download tasks for a download screen. Two loaders read the download manager's
 * tasks for a set of material or video type strings, match them with local database rows on the
 * download id, wrap each match in a display item and hand the list to the view. Two deleters
 * remove tasks along with their database links and files. Each operation builds an Observable
 * whose body runs on the io scheduler, while the loading indicator and the view callbacks run on
 * the main thread. The download manager given to the constructor is shared by all four operations
 * and is also passed into each display item built here.
 */
package com.zaltenex.newclass.download.contract

import android.text.TextUtils
import com.velrono.data.db.entity.DBCSProMaterial
import com.velrono.data.db.entity.DBCSProMaterialDao
import com.velrono.data.db.entity.DBCSProVideoDao
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.db.entity.DBLessonDao
import com.velrono.data.db.entity.DBLessonRelationDao
import com.velrono.data.db.entity.DBMaterialDetailInfoDao
import com.velrono.data.database.DaoFactory
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.download.VideoDownloadHelper
import com.zaltenex.newclass.download.adapter.DownloadingShowBean
import com.zaltenex.newclass.download.bean.DownloadLesson
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseScheduleDownloadItem
import com.zaltenex.newclass.studycenter.courseschedule.download.DownloadEventHandler
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CategoryUtils
import com.halzhang.android.download.DownloadManager
import com.halzhang.android.download.MyDownloadInfo
import com.lorlanex.android.platform.mvp.BasePresenter
import lib.util.file.FileDeleter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DownloadPresenter(
    var mDownloadManager: DownloadManager
) : BasePresenter<DownloadContract.DownloadView>(), DownloadContract.DownloadPresenter {

    /**
     * 加载资料下载任务
     */
    override fun setEditable(withLoading: Boolean) {
        compositeSubscription.add(Observable.create<List<DownloadingShowBean>>({
            val showList = mutableListOf<DownloadingShowBean>()
            // Only tasks of the two material type strings are requested; a null result is treated
            // the same as an empty one.
            val downloadList = mDownloadManager.a("material/cspro", "material/pdfepub")
            if (downloadList != null && !downloadList.isEmpty()) {
                // Collects the a values of the tasks so each table below can be matched with one
                // IN query; a task whose value matches no row adds no entry.
                val downloadIds = downloadList.map { it.a }
                DaoFactory.getInstance().let { dbManager ->
                    dbManager.materialDetailInfoDao.queryBuilder()
                        .where(
                            DBMaterialDetailInfoDao.Properties.DownloadID.`in`(
                                downloadIds
                            )
                        )
                        .list()
                        ?.takeUnless { it.isNullOrEmpty() }
                        ?.forEach {
                            // Each PDF/EPUB detail row becomes a MaterialDownloadItem whose save
                            // path is named after its category, using materialCategoryID converted
                            // to Int.
                            val materialDownload = MaterialDownloadItem(it, mDownloadManager).apply {
                                setSavePath(CategoryUtils.getCategoryName(it.materialCategoryID.toInt()))
                            }
                            // The item goes in the fourth slot of DownloadingShowBean; the other
                            // slots stay null, so each bean carries one kind of entry.
                            showList.add(DownloadingShowBean(null, null, null, materialDownload, null))
                        }
                }
                // The CSPro query runs after the PDF/EPUB one, so the emitted list holds all
                // PDF/EPUB items first and then CSPro items, each in query order rather than the
                // manager's task order.
                DaoFactory.getInstance().let { dbManager ->
                    dbManager.csProMaterialDao.queryBuilder()
                        .where(
                            DBCSProMaterialDao.Properties.DownloadId.`in`(
                                downloadIds
                            )
                        ).list()
                        ?.takeUnless {
                            it.isNullOrEmpty()
                        }?.forEach {
                            // Pairs the converted row with whatever mDownloadManager.c returns for
                            // the row's downloadId.
                            val csProDownloadItem = CSProDownloadItem(
                                toDownloadInfo(it),
                                mDownloadManager.c(it.downloadId.toLong()),
                                mDownloadManager
                            )
                            showList.add(DownloadingShowBean(null, null, null, null, csProDownloadItem))
                        }
                }
            }
            // An empty list is still emitted when nothing matches, so the view receives showTasks
            // with no items rather than showEmpty.
            it.onNext(showList)
            it.onCompleted()
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // The body runs on io because the first subscribeOn in the chain decides where the
                // create block runs; the later subscribeOn(mainThread) only decides where this
                // doOnSubscribe runs, so showLoading is called on the main thread.
                if (withLoading) {
                    mvpView.showLoading()
                }
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView.showTasks(it)
            }, {
                // An error hides the indicator only if it was shown and then switches the view to
                // its empty state; completion after a successful emit only hides the indicator.
                if (withLoading) {
                    mvpView.hideLoading()
                }
                mvpView.showEmpty()
            }, {
                if (withLoading) {
                    mvpView.hideLoading()
                }
            })
        )
    }

    /**
     * Copies the stored CSPro material fields into a CSProDownloadInfo for CSProDownloadItem.
     * Numeric ids are converted with toInt where the target takes an Int, while productId, the
     * belong-resource fields and pathId are passed through as they are.
     */
    private fun toDownloadInfo(item: DBCSProMaterial): CSProDownloadInfo {
        return CSProDownloadInfo().apply {
            resourceId = item.resourceId.toInt()
            resourceName = item.resourceName
            objId = item.objId.toInt()
            objName = item.objName
            setCategoryId(item.categoryId.toInt())
            setCategoryName(item.categoryName)
            setSecondCategoryId(item.secondCategoryId.toInt())
            setSecondCategoryName(item.secondCategoryName)
            setGoodsId(item.goodsId.toInt())
            setGoodsName(item.goodsName)
            setProductId(item.productId)
            setPathSource(item.pathSource)
            setBelongResourceId(item.belongResourceId)
            setBelongResourceName(item.belongResourceName)
            setBelongResourceType(item.belongResourceType)
            pathId = item.pathId
        }
    }

    /**
     * 加载课程视频下载任务
     */
    override fun setSelectAll(withLoading: Boolean) {
        compositeSubscription.add(Observable.create<List<DownloadingShowBean>>({
            val showList = mutableListOf<DownloadingShowBean>()
            // Requests tasks of the three video types. Each task is then handled by the branch
            // whose string equals its f value, and a task with any other f value adds nothing.
            val downloadList =
                mDownloadManager.a(
                    "video/cspro",
                    "video/edu5",
                    "video/course_schedule")
            if (downloadList != null && downloadList.size > 0) {
                for (info in downloadList) {
                    // A fresh bean is made for each task, but only the branch that fills it adds
                    // it to the list, so an unmatched task leaves it unused.
                    val downloadingShowBean = DownloadingShowBean()
                    //edu5课程视频
                    if (info.f == "video/edu5") {
                        // Relations are filtered by the signed-in user as well as by download id,
                        // so a task whose relation belongs to another user id finds no match and
                        // is left out.
                        val lessonRelations = DaoFactory.getInstance().lessonRelationDao
                            .queryBuilder()
                            .where(
                                DBLessonRelationDao.Properties.UserId.eq(AccountHelper.getUserId()),
                                DBLessonRelationDao.Properties.LessonDownloadId.eq(info.a)
                            )
                            .list()
                        var downloadLesson: DownloadLesson? = null
                        if (lessonRelations != null && lessonRelations.size > 0) {
                            // Only the first relation is used when several match.
                            val lessonRelation = lessonRelations[0]
                            // A relation without a positive lesson id yields no DownloadLesson, so
                            // the task is not listed at all.
                            if (lessonRelation.getSafeLesson_id() > 0) {
                                val list = DaoFactory.getInstance().lessonDao
                                    .queryBuilder()
                                    .where(DBLessonDao.Properties.Lesson_id.eq(lessonRelation.getLessonId()))
                                    .list()
                                if (list?.isNotEmpty() == true) {
                                    val lesson = list[0]
                                    // A missing category name is filled from the relation's
                                    // category id. This changes only the loaded entity; nothing in
                                    // this method writes it back.
                                    if (TextUtils.isEmpty(lesson.getCategoryName())) {
                                        lesson.setCategoryName(
                                            CategoryUtils.getCategoryName(lessonRelation.getCategoryId().toInt())
                                        )
                                    }
                                    downloadLesson = DownloadLesson(
                                        lesson,
                                        mDownloadManager,
                                        lessonRelations[0]
                                    )
                                } else {
                                    // When no lesson row exists, a placeholder DBLesson built from
                                    // the relation's title and category still lets the task be
                                    // listed.
                                    val lesson = DBLesson()
                                    lesson.setTitle(lessonRelation.getLessonTitle())
                                    lesson.setCategoryName(
                                        CategoryUtils.getCategoryName(lessonRelation.getCategoryId().toInt())
                                    )
                                    downloadLesson = DownloadLesson(
                                        lesson,
                                        mDownloadManager,
                                        lessonRelations[0]
                                    )
                                }
                            }
                            if (downloadLesson != null) {
                                downloadingShowBean.mLessonDownload = downloadLesson
                                showList.add(downloadingShowBean)
                            }
                        }
                    }
                    //CSPro课程视频
                    if (info.f == "video/cspro") {
                        // CSPro tasks are always listed. When no video row has this download id,
                        // mCsprovideo stays null and only the task info is set.
                        val csProVideos = DaoFactory.getInstance().csProVideoDao
                            .queryBuilder()
                            .where(DBCSProVideoDao.Properties.DownloadId.eq(info.a))
                            .list()
                        if (csProVideos != null && csProVideos.size > 0) {
                            downloadingShowBean.mCsprovideo = csProVideos[0]
                        }
                        downloadingShowBean.mMyDownloadInfo = info
                        showList.add(downloadingShowBean)
                    }

                    //如果是规划课程
                    if (info.f == "video/course_schedule") {
                        // Like CSPro tasks, schedule tasks are listed even without a lesson; in
                        // that case mScheduleLessonDownloadBean stays null and only
                        // mMyDownloadInfo is set.
                        val lesson =
                            ScheduleLessonDbUtils.getFirstLessonByDownloadId(info.a.toLong())
                        downloadingShowBean.mMyDownloadInfo = info
                        if (lesson != null) {
                            val downloadLesson =
                                CourseScheduleDownloadItem(lesson, mDownloadManager, info)
                            downloadingShowBean.mScheduleLessonDownloadBean = downloadLesson
                        }
                        showList.add(downloadingShowBean)
                    }
                }
            }
            // Items come out in the manager's task order, because each task is appended as it is
            // visited.
            it.onNext(showList)
            it.onCompleted()
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // The same threading as the material loader applies: the body runs on io, and this
                // step and all callbacks run on the main thread.
                if (withLoading) {
                    mvpView.showLoading()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView.showTasks(it)
            }, {
                if (withLoading) {
                    mvpView.hideLoading()
                }
                mvpView.showEmpty()
            }, {
                if (withLoading) {
                    mvpView.hideLoading()
                }
            })
        )
    }

    override fun deleteTasks(ids: List<Long>) {
        compositeSubscription.add(
            Observable.create<List<Long>>({
                // Each id is handled in turn. The task info is read with c before a is called with
                // the id, and database cleanup and file deletion happen only when that info exists
                // and its a equals the id.
                ids.forEach { taskId ->
                    var downloadInfo: MyDownloadInfo? = mDownloadManager.c(taskId)
                    mDownloadManager.a(taskId)
                    if (downloadInfo != null && downloadInfo.a.toLong() == taskId) {
                        when (downloadInfo.f) {
                            "material/pdfepub" -> {
                                DaoFactory.getInstance().materialDetailInfoDao.let { dao ->
                                    dao.queryBuilder()
                                        .where(
                                            DBMaterialDetailInfoDao.Properties.DownloadID.eq(
                                                taskId
                                            )
                                        ).list()
                                        ?.takeUnless {
                                            it.isNullOrEmpty()
                                        }?.let {
                                            // A PDF/EPUB material keeps its detail row. Only its
                                            // DownloadID is reset to 0 and saved, and only on the
                                            // first matching row.
                                            it[0].downloadID = 0
                                            dao.update(it[0])
                                        }

                                }
                            }
                            "material/cspro" -> {
                                // A CSPro material row is deleted outright, using the task id as
                                // its key.
                                DaoFactory.getInstance().csProMaterialDao.deleteByKey(taskId)
                            }
                        }
                        // The file is removed for each id whose info passed the check, including
                        // types with no branch above.
                        FileDeleter.deleteFile(downloadInfo.e)
                    }
                }

                // 数据库查询结果为null的PDF/EPUB下载任务，删除任务和相关文件
                mDownloadManager.a(*arrayOf("material/pdfepub"))?.forEach { myDownloadInfo ->
                    DaoFactory.getInstance().materialDetailInfoDao.let { dao ->
                        val data = dao.queryBuilder()
                            .where(
                                DBMaterialDetailInfoDao.Properties.DownloadID.eq(
                                    myDownloadInfo.a
                                )
                            ).list()
                        // After the requested ids are handled, every PDF/EPUB task still reported
                        // by the manager is checked against the detail table. For a task whose
                        // query returns null, a is called and its file is deleted.
                        if (data == null) {
                            mDownloadManager.a(myDownloadInfo.a.toLong())
                            FileDeleter.deleteFile(myDownloadInfo.e)
                        }
                    }
                }
                // The whole input list is emitted whatever happened to each id. For ids [5, 9]
                // where c(9) gives null, only 5 is cleaned up, yet onTasksDeleted still receives
                // [5, 9].
                it.onNext(ids)
                it.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Unlike the loaders, the indicator is always shown here and is hidden on both
                    // error and completion. onTasksDeleted is not called after an error.
                    mvpView.showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.onTasksDeleted(it)
                }, {
                    mvpView.hideLoading()
                }, {
                    mvpView.hideLoading()
                }))
    }

    /**
     * 删除视频下载任务及对应的记录和文件
     */
    override fun pauseTasks(ids: List<Long>) {
        compositeSubscription.add(
            Observable.create<List<Long>>({
                // Uses the same per-id order and check as deleteTasks, with the cleanup chosen by
                // the video type in f.
                ids.forEach { taskId ->
                    var downloadinfo: MyDownloadInfo? = mDownloadManager.c(taskId)
                    mDownloadManager.a(taskId)
                    if (downloadinfo != null && downloadinfo.a.toLong() == taskId) {
                        when (downloadinfo.f) {
                            "video/edu5" -> {
                                // edu5 records are removed through VideoDownloadHelper for the
                                // signed-in user's id.
                                VideoDownloadHelper.deleteDownloadRecord(taskId, AccountHelper.getUserId())
                            }
                            "video/cspro" -> {
                                // CSPro video rows are deleted with the task id as the key.
                                DaoFactory.getInstance().csProVideoDao.deleteByKey(taskId)
                            }
                            "video/course_schedule" -> {
                                // No row is deleted here for schedule tasks. Instead, a new
                                // DownloadEventHandler is created and its onTaskProgress is called
                                // with the manager and the task id.
                                val downloadEventHandler = DownloadEventHandler()
                                downloadEventHandler.onTaskProgress(
                                    mDownloadManager,
                                    taskId
                                )
                            }
                        }
                        // The file is removed after the type-specific step, for each id whose info
                        // passed the check.
                        FileDeleter.deleteFile(downloadinfo.e)
                    }
                }
                // As in deleteTasks, all input ids are emitted, and the view gets the same
                // onTasksDeleted and hideLoading callbacks.
                it.onNext(ids)
                it.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    mvpView.showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.onTasksDeleted(it)
                }, {
                    mvpView.hideLoading()
                }, {
                    mvpView.hideLoading()
                }))
    }

}
