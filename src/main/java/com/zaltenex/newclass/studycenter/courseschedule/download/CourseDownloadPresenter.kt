/*
 * Drives the lesson download screen. loadLessons fetches a stage's videos and turns them into
 * selectable download items; startDownload checks the space limit and then resumes or starts the
 * checked items; updateDownloadInfo refreshes each item's download record. The three overridden
 * methods do their work on an io thread inside an Rx chain, report to mvpView on the main thread,
 * and add their subscription to compositeSubscription. The download manager given to the
 * constructor is shared by all three: items are built with it, and its a(url) lookup supplies
 * existing download records.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.content.Context
import com.velrono.data.api.ApiClient
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.velrono.data.courseschedule.response.CourseScheduleLessonListRes
import com.velrono.data.database.DBManager
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.db.entity.DBLessonDao
import com.velrono.data.db.entity.DBLessonRelation
import com.velrono.data.db.entity.DBScheduleLesson
import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes
import com.zaltenex.newclass.storage.storage.StorageManager
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.DownloadRecordManager
import com.zaltenex.newclass.utils.StoragePaths
import com.halzhang.android.download.MyDownloadInfo
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers

/**
 * Both constructor values are public vars. context must be non-null before computeStorageLimit
 * runs, because that method dereferences it with !!.
 */
class CourseDownloadPresenter(
    var mDownloadManager: com.halzhang.android.download.c,
    var context: Context?
) :
    BasePresenter<LessonDownloadContract.LessonDownloadView>(), LessonDownloadContract.LessonDownloadPresenter  {

    /**
     * Reads totalSize from this package's storage info, converts it with o.v.a.a.b.b.c and
     * multiplies the result by 1024. startDownload refuses a batch whose summed videoSize reaches
     * this number. Throws if context is null.
     */
    private fun computeStorageLimit(): Long {
        val storeInfo =
            StorageManager.getInstance(context!!, context!!.packageName).getStorageInfo(context)
        val totalSize = storeInfo?.totalSize
        return o.v.a.a.b.b.c(totalSize) * 1024
    }

    /**
     * Each response entry is filled into a DBScheduleLesson with goods, schedule, stage group,
     * stage and category data. Only entries with a non-empty download URL become items. A
     * video_ware entry becomes one item itself, a live_lesson adds one item per playback video
     * that has a URL, and any other relation type adds nothing.
     */
    override fun loadLessons(
        context: Context,
        goodsId: Int,
        courseSchedule: IntentCourseSchedule,
        stage: IntentStage
    ) {
        // The first subscribeOn(io) is nearest the source, so the request and the flatMap run on
        // io. The later subscribeOn(main) makes doOnSubscribe show the loading view on the main
        // thread, and results are observed on main.
        val subscribe = ApiClient.getInstance().apiService
            .getStageVideo(courseSchedule.scheduleId, stage.stageId, AccountHelper.getToken())
            .flatMap { courseScheduleLessonListRes: CourseScheduleLessonListRes ->
                val quesInfoList: MutableList<CourseScheduleDownloadItem> = ArrayList()
                for (scheduleLesson in courseScheduleLessonListRes.data) {
                    val lesson = DBScheduleLesson()
                    ScheduleLessonDbUtils.fillLessonFromSchedule(
                        lesson,
                        scheduleLesson,
                        goodsId,
                        courseSchedule.scheduleId,
                        courseSchedule.name,
                        stage.stageGroupId,
                        stage.stageGroupName,
                        stage.stageId,
                        stage.stageName,
                        courseSchedule.categoryId,
                        courseSchedule.categoryName
                    )
                    if (lesson.relationType.equals("video_ware")) {
                        val downloadUrl: String? = lesson.downloadUrl
                        if (!downloadUrl.isNullOrEmpty()) {
                            quesInfoList.add(
                                CourseScheduleDownloadItem(
                                    lesson,
                                    mDownloadManager
                                )
                            )
                        }
                    } else if (lesson.relationType.equals("live_lesson")) {
                        // The live lesson itself is never added as an item, and a null or empty
                        // playback list adds nothing.
                        val playbackVideoList: MutableList<DBScheduleLesson>? = lesson.playbackVideoList
                        if (!playbackVideoList.isNullOrEmpty()) {
                            for (pb: DBScheduleLesson in lesson.playbackVideoList) {
                                val downloadUrl: String? = pb.downloadUrl
                                if (!downloadUrl.isNullOrEmpty()) {
                                    quesInfoList.add(
                                        CourseScheduleDownloadItem(
                                            pb,
                                            mDownloadManager
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // The whole list, possibly empty, is emitted once, so showLessonList is called a
                // single time.
                Observable.just(quesInfoList)
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                mvpView.showLessonList(list)
            },{ e ->
                mvpView.showError(e)
                // An error ends the stream without onCompleted, so the loading view must be hidden
                // here as well as on completion.
                mvpView.hideLoading()
            }, {
                mvpView.hideLoading()
            })
        // Kept with the presenter's other subscriptions in compositeSubscription.
        compositeSubscription.add(subscribe)
    }

    // Builds a lesson for the video resource, reusing the stored lesson of the relation when there is one.
    private fun getOrCreateLesson(
        relation: DBLessonRelation?,
        videoRes: SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO
    ): DBLesson {
        val lesson: DBLesson
        // There are three cases. No relation, or a relation without lessonId, yields a fresh
        // lesson built from the resource's URL, name and size. A relation whose lesson is stored
        // for the current user reuses that row and only overwrites pak_url, so the stored title
        // and size are kept.
        if (relation == null) {
            lesson = DBLesson()
            lesson.pak_url = videoRes.downloadUrl
            lesson.title = videoRes.name
            lesson.videoSize = videoRes.size
        } else if (relation.lessonId != null) {
            val daoSession = DBManager.getInstance().session
            val list: List<DBLesson>? = daoSession.dbLessonDao.queryBuilder()
                .where(
                    DBLessonDao.Properties.Lesson_id.eq(relation.lessonId),
                    DBLessonDao.Properties.UserId.eq(AccountHelper.getUserId())
                ).list()
            // When several rows match both the lesson id and the user id, the first one returned
            // is used. When no rows match, a fresh lesson is built as in the other branches.
            if (list != null && list.size > 0) {
                lesson = list[0]
                lesson.pak_url = videoRes.downloadUrl
            } else {
                lesson = DBLesson()
                lesson.pak_url = videoRes.downloadUrl
                lesson.title = videoRes.name
                lesson.videoSize = videoRes.size
            }
        } else {
            lesson = DBLesson()
            lesson.pak_url = videoRes.downloadUrl
            lesson.title = videoRes.name
            lesson.videoSize = videoRes.size
        }
        return lesson
    }

    /**
     * Runs as one pass on io. The space check comes first, so nothing is started or saved when the
     * batch is too big. Otherwise each checked item is processed and then unchecked, its lessonId
     * is recorded, and true is emitted.
     */
    override fun startDownload(
        context: Context,
        list: List<CourseScheduleDownloadItem>,
        goodsId: Int,
        mIntentCourseSchedule: IntentCourseSchedule
    ) {
        val subscribe = Observable.create({ emitter: Emitter<Boolean> ->
            //check storage space enough
            var size: Long = 0
            for (bean in list) {
                if (bean.isChecked) {
                    size += bean.lesson.videoSize
                }
            }
            // The comparison is >=, so a batch exactly at the limit is refused. For example,
            // checked sizes 300 and 500 sum to 800; with a limit of 800 the method emits false and
            // returns before any download or save.
            if (size >= computeStorageLimit()) {
                emitter.onNext(false)
                emitter.onCompleted()
                return@create
            }
            // Collects the lessonId of every checked item, including items for which no new
            // download is started.
            val downloadIdList: MutableList<Int> = ArrayList()
            val myDownloadManager = com.halzhang.android.download.c.a(context.applicationContext)
            for (bean: CourseScheduleDownloadItem in list) {
                val lesson: DBScheduleLesson = bean.lesson
                if (bean.isChecked) {
                    val url: String = lesson.downloadUrl
                    downloadIdList.add(lesson.lessonId)
                    //exist lesson
                    val exsit: MyDownloadInfo? = mDownloadManager.a(url)
                    // When mDownloadManager.a(url) returns a record, its a, e and j values become
                    // the lesson's downloadId, downloadPath and downloadState, and the lesson is
                    // saved for this schedule. If the item is not complete, the id is then passed
                    // to e(downloadId) on myDownloadManager.
                    if (exsit != null) {
                        val downloadId: Long = exsit.a.toLong()
                        lesson.downloadId = downloadId
                        lesson.downloadPath = exsit.e
                        lesson.downloadState = exsit.j
                        ScheduleLessonDbUtils.saveLessonForSchedule(
                            lesson,
                            goodsId,
                            mIntentCourseSchedule.scheduleId
                        )
                        if (!bean.isDownloadComplete()) {
                            myDownloadManager.e(downloadId)
                        }
                    } else if (!bean.hasDownloaded()) {
                        // A new download into the video directory is started only for items with
                        // no existing record whose hasDownloaded is false. A returned id of 0 or
                        // less leaves the lesson unsaved.
                        val newDownloadId: Long =
                            bean.startDownload(StoragePaths.getVideoDir(context))
                        if (newDownloadId > 0) {
                            lesson.downloadId = newDownloadId
                            ScheduleLessonDbUtils.saveLessonForSchedule(
                                lesson,
                                goodsId,
                                mIntentCourseSchedule.scheduleId
                            )
                        }
                    }
                    // Unchecking the item after handling means a later call with the same list
                    // skips it.
                    bean.isChecked = false
                }
            }
            // Records are added only when at least one item was checked.
            if (downloadIdList.isNotEmpty()) {
                DownloadRecordManager.getInstance().addDownloadRecords(downloadIdList)
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)

            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                mvpView.showDownloadResult(result)
            }, {mvpView.hideLoading()
                // On error the loading view is hidden and the view receives false, the same result
                // a refused space check produces.
                mvpView.showDownloadResult(false)
            }, {
                mvpView.hideLoading()
            })
        compositeSubscription.add(subscribe)
    }

    /**
     * Runs on io and refreshes every item in the list, checked or not, by setting info to the
     * a(downloadUrl) lookup result, which may be null. The view then receives
     * onDownloadStateChanged(true), or false if a lookup throws.
     */
    override fun updateDownloadInfo(list: List<CourseScheduleDownloadItem>) {
        val subscribe = Observable.create({ emitter: Emitter<Boolean> ->
            for (item in list) {
                val downloadInfo: MyDownloadInfo? =
                    mDownloadManager.a(item.lesson.downloadUrl)
                item.info = downloadInfo
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isSuccess ->
                mvpView.onDownloadStateChanged(isSuccess)
            }, {
                mvpView.onDownloadStateChanged(false)
            }, object : Action0 {
                // Nothing is done on completion, because the view was already notified in onNext.
                override fun call() {}
            })
        compositeSubscription.add(subscribe)
    }
}
