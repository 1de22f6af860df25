/*
 * Presents a course's download screen: it loads one page of video or teaching-file resources from
 * the book API, pairs each with stored database rows and a download handle, and starts or
 * refreshes downloads for the rows the user checked. Each list load wraps every resource in a
 * DownloadItem holding either a LessonDownloadItem with its video DTO or a MaterialDownloadItem
 * with its teaching-file DTO. The view later hands those same lists back to the refresh and start
 * methods. Work runs on the io scheduler, view calls happen on the main thread, and every
 * subscription is added to compositeSubscription. Starting downloads first compares the selected
 * byte total with computeAvailableSpace and emits false without downloading when it does not fit;
 * otherwise it saves each checked row with its download id.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download

import android.content.Context
import com.velrono.data.DataApiFactory
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.db.entity.DBLessonDao
import com.velrono.data.db.entity.DBLessonRelation
import com.velrono.data.db.entity.DBLessonRelationDao
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.velrono.data.db.entity.DBMaterialDetailInfoDao
import com.velrono.data.db.entity.DBUserGoodsDao
import com.velrono.data.server.entity.Course
import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.storage.storage.StorageManager
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.DownloadRecordManager
import com.zaltenex.newclass.utils.StoragePaths
import com.halzhang.android.download.c
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import lib.util.file.FileDeleter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * mDownloadManager is shared by every lesson and material item built here. The context field is
 * read only by computeAvailableSpace, which dereferences it with !!, so it must be non-null before
 * either start method runs.
 */
class CourseDownloadPresenter(var mDownloadManager: c, var context: Context?) : BasePresenter<CourseDownloadContract.View>(), CourseDownloadContract.Presenter {
    /**
     * Log tag for every Logger.info call in the two start methods.
     */
    private var tag = "CourseDownloadPresenter"

    /**
     * Fetches one page of video resources, passing 1 as the second request argument and reading
     * data.videoResources from the reply. The whole list goes to onGetDownloadListSuccess. The
     * loading indicator is hidden on completion, or on error after onGetDownloadListFailure.
     */
    override fun loadVideoResources(pageIndex: Int, pageSize: Int, course: Course?, goodsId: Int) {
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.batchDownloadResourceByProductId(AccountHelper.getToken(), 1, pageIndex, pageSize)
                .flatMap {
                    val result = mutableListOf<DownloadItem>()
                    it.data.videoResources.forEach {
                        val downloadItem = DownloadItem()
                        // Whether this result is null decides, together with the stored relation,
                        // whether the lesson item is given a download handle.
                        val download = mDownloadManager.a(it.downloadUrl)

                        //1、创建lessonItem
                        var lessonItem: LessonDownloadItem
                        //2、判断数据库中是否存在
                        val session = DaoFactory.getInstance().daoSession
                        // Relations are matched on both lesson id and goodsId, so the same lesson
                        // under another goods id has its own row. Only the first match is used.
                        val dbLessonRelations = session.getDBLessonRelationDao().queryBuilder()
                                .where(DBLessonRelationDao.Properties.LessonId.eq(it.lessonId), DBLessonRelationDao.Properties.GoodsId.eq(goodsId))
                                .list()
                        // With a stored relation, the handle is passed only when it is non-null
                        // and the relation's lessonDownloadId, read as 0 when null, is above 0.
                        // For example, a handle found for a URL whose relation still holds 0 is
                        // ignored and the item gets null.
                        if (dbLessonRelations != null && dbLessonRelations.size > 0) {
                            //3、判断downloadRecord是否存在
                            if (download != null) {
                                //4、判断downloadRecord是否有效
                                lessonItem = if (dbLessonRelations[0]?.lessonDownloadId ?: 0L > 0)
                                    LessonDownloadItem(createLesson(dbLessonRelations[0], it), mDownloadManager, download, dbLessonRelations[0])
                                else LessonDownloadItem(createLesson(dbLessonRelations[0], it), mDownloadManager, null, dbLessonRelations[0])
                            } else {
                                lessonItem = LessonDownloadItem(createLesson(dbLessonRelations[0], it), mDownloadManager, null, dbLessonRelations[0])
                            }
                        } else {
                            // With no stored relation, a fresh one with lessonDownloadId 0 exists
                            // only in memory. It reaches the database when startVideoDownload
                            // calls insertOrReplace for a checked row.
                            lessonItem = LessonDownloadItem(createLesson(null, it), mDownloadManager, null, createLessonRelation(it, course, goodsId))
                        }
                        downloadItem.lessonItem = lessonItem
                        downloadItem.videoDto = it
                        result.add(downloadItem)
                    }
                    // The list is emitted once, even when it is empty.
                    Observable.just(result)
                }.subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success does not hide the loading indicator; the completion callback below
                    // does that after this single emission.
                    this.mvpView.onGetDownloadListSuccess(it)
                }, {
                    this.mvpView.onGetDownloadListFailure(it)
                    this.mvpView.hideLoading()
                }, {
                    this.mvpView.hideLoading()
                }))
    }

    /**
     * For each item with a video DTO, re-reads the download state by URL and passes that value,
     * possibly null, to the lesson item's setInfo. It always emits true, any exception reports
     * false to the view, and completion does nothing.
     */
    override fun refreshDownloadInfo(downloading: MutableList<DownloadItem>) {
        compositeSubscription.add(Observable.create<Boolean>({ emitter ->
            downloading.forEach {
                it.videoDto?.apply {
                    val download = mDownloadManager.a(this.downloadUrl)
                    it.lessonItem?.apply {
                        it.lessonItem?.setInfo(download)
                    }
                }
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mvpView.onRefreshDownloadInfo(it) }, { mvpView.onRefreshDownloadInfo(false) }, {}))
    }

    /**
     * Without a relation, or with one whose lessonId is null, a new DBLesson is filled from the
     * DTO's URL, name and size. Otherwise the lesson stored for that lesson id and the current
     * user is reused, with only pak_url overwritten, so its stored title and videoSize stay. If
     * none is stored, a new one is built as above. Nothing is saved here.
     */
    private fun createLesson(dbLesssonRelation: DBLessonRelation?, it: SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO): DBLesson {
        return when {
            dbLesssonRelation == null -> {
                DBLesson().apply {
                    pak_url = it.downloadUrl
                    title = it.name
                    videoSize = it.size
                }
            }
            dbLesssonRelation.lessonId != null -> {
                val session = DaoFactory.getInstance().daoSession
                val byLessonId = session.getDBLessonDao().queryBuilder()
                        .where(DBLessonDao.Properties.Lesson_id.eq(dbLesssonRelation.lessonId), DBLessonDao.Properties.UserId.eq(AccountHelper.getUserId()))
                        .list()
                if (byLessonId != null && byLessonId.size > 0) {
                    byLessonId[0].apply {
                        pak_url = it.downloadUrl
                    }
                } else {
                    DBLesson().apply {
                        pak_url = it.downloadUrl
                        title = it.name
                        videoSize = it.size
                    }
                }
            }
            else -> {
                DBLesson().apply {
                    pak_url = it.downloadUrl
                    title = it.name
                    videoSize = it.size
                }
            }
        }
    }

    /**
     * Builds an unsaved relation for a resource with no stored row. lessonDownloadId 0 is what
     * loadVideoResources reads as having no usable handle. Category and course ids fall back to 0
     * when course or those fields are null.
     */
    private fun createLessonRelation(it: SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO?, course: Course?, goodsId: Int): DBLessonRelation {
        val targetLesson = DBLessonRelation()
        targetLesson.apply {
            lessonDownloadId = 0
            categoryId = course?.category_id?.toLong() ?: 0
            this.goodsId = goodsId
            userId = AccountHelper.getUserId()
            courseId = course?.course_id ?: 0
            lessonCanDownload = it?.useType
            lessonId = it?.lessonId
            lessonLearnState = 0
            lessonWatchStatus = 0
            lessonTitle = it?.name
        }
        return targetLesson
    }

    /**
     * FileDeleter reports kilobytes at the storage path that StorageManager gives for this
     * context, so the value is scaled to bytes: 2048 KB becomes 2048 × 1024 = 2,097,152. Both
     * start methods compare this against byte totals.
     */
    private fun computeAvailableSpace(): Long {
        val ctx = context!!
        val storageManager = StorageManager.getInstance(ctx, ctx.packageName).getStorageInfo(context)
        val info = storageManager?.path
        val freeSize = FileDeleter.getAvailableSizeKb(info)  //kb
        return freeSize * 1024
    }

    /**
     * Starts downloads for checked lesson items into path. It first sums lesson.videoSize over the
     * checked rows, counting null as 0. If the sum is at least the free space, for example
     * 5,000,000 needed against 4,096,000 free, it emits false before touching any row. An exactly
     * equal amount also counts as too little.
     */
    override fun startVideoDownload(result: MutableList<DownloadItem>, path: String, course: Course?) {
        compositeSubscription.add(Observable.create<Boolean>({ emitter ->
            //计算下载的大小
            var currentTargetSize: Long = 0
            result.forEach {
                if (it.lessonItem?.isChecked == true) {
                    currentTargetSize += it.lessonItem?.lesson?.videoSize ?: 0
                }
            }
            if (currentTargetSize >= computeAvailableSpace()) {
                Logger.info(tag, "下载空间不足 currentSize = ${computeAvailableSpace()},needSize = $currentTargetSize")
                emitter.onNext(false)
                emitter.onCompleted()
                return@create
            }
            val downloadPaths: MutableList<DBLessonRelation> = mutableListOf()
            val lessonIDs: MutableList<Int> = mutableListOf()
            // Second pass over the same list: each checked row gets a download id, is saved, is
            // unchecked and has its lesson id collected. Unchecked rows are skipped entirely.
            result.forEach {
                val lessonItem = it.lessonItem
                val videoDto = it.videoDto
                val lessonRelation = lessonItem?.lessonRelation
                if (lessonItem?.isChecked == true) {
                    // A missing lesson id is recorded as 0.
                    lessonIDs.add(it.videoDto?.lessonId ?: 0)
                }
                if (lessonItem?.isChecked == true) {
                    // A non-null result means the download is reused. Its a value, as Long,
                    // becomes the relation's lessonDownloadId and no new download starts.
                    val download = mDownloadManager.a(videoDto?.downloadUrl)
                    if (download != null) {
                        val downloadId = download.a.toLong()
                        lessonRelation?.apply {
                            lessonDownloadId = downloadId
                        }
                        Logger.info(tag, "已经存在下载数据 downloadId = $downloadId,downloadPath = ${videoDto?.downloadUrl}")
                    } else {
                        Logger.info(tag, "开始下载 downloadPaths = ${videoDto?.downloadUrl}")
                        // The returned id is stored only when it is above 0, with null read as 0.
                        // A start that yields no id leaves the relation's earlier value, which is
                        // 0 for a fresh relation.
                        val id = lessonItem?.startDownload(path)
                        if (id ?: 0 > 0) {
                            lessonRelation?.lessonDownloadId = id ?: 0
                        }
                    }
                    // Runs for every checked row, whether the download was reused or newly
                    // started, so the stored relation always carries the latest id. insertOrReplace
                    // also writes a relation built fresh in loadVideoResources, which has no row yet.
                    DaoFactory.getInstance().lessonRelationDao.insertOrReplace(lessonRelation)
                    // Unchecking after the save means a repeated call with the same list neither
                    // sums nor processes these rows again.
                    lessonItem?.isChecked = false
                    lessonRelation?.apply {
                        downloadPaths.add(this)
                    }
                }
            }
            //记录下载的课节ID
            if (!lessonIDs.isEmpty()) {
                // Only rows reached after the space check are recorded, and an empty selection
                // records nothing.
                DownloadRecordManager.getInstance().addDownloadRecords(lessonIDs)
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io()).doOnSubscribe {
            // showLoading runs on the main thread because the later subscribeOn(mainThread)
            // governs doOnSubscribe. The earlier subscribeOn(io) keeps the size check and database
            // writes on the io scheduler.
            mvpView.showLoading()
        }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.info(tag, "开始下载视频成功")
                    // Receives false when space is short and true otherwise. Loading is hidden by
                    // the completion callback, or on error before onStartDownload(false).
                    mvpView.onStartDownload(it)
                }, {
                    Logger.info(tag, "开始下载视频失败 msg = ${it.message}")
                    mvpView.hideLoading()
                    mvpView.onStartDownload(false)
                }, {
                    mvpView.hideLoading()
                }))
    }

    /**
     * Follows the same flow as loadVideoResources for teaching files, passing 2 and reading
     * data.teachingFileResources. A null data or a null resource list yields an empty list rather
     * than an error.
     */
    override fun loadTeachingFiles(pageIndex: Int, pageSize: Int, course: Course?, goodsId: Int, categoryId: Int) {
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.batchDownloadResourceByProductId(AccountHelper.getToken(), 2, pageIndex, pageSize)
                .flatMap {
                    val result = mutableListOf<DownloadItem>()
                    val data = it.data
                    if (data != null) {
                        data.teachingFileResources?.forEach {
                            val download = mDownloadManager.a(it.downloadUrl)
                            //同一课程下 所有的物料包含在同一个productName下，与物料没有关系，取第一个 DBUserGoods
                            val dbUserGoods = DaoFactory.getInstance().userGoodsDao.queryBuilder()
                                    .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId))
                                    .list()
                            // The goods name falls back to an empty string when no DBUserGoods row
                            // has this goodsId. The query runs once per resource.
                            val goodsName = if (dbUserGoods != null && dbUserGoods.size > 0) dbUserGoods[0].goodsName else ""

                            // A stored DBMaterialDetailInfo is reused only when the download call
                            // returned non-null and a row with that DownloadID exists. In every
                            // other case a new unsaved info is built from the DTO and product
                            // data.
                            val item = run {
                                if (download != null) {
                                    val materialDetailInfo = DaoFactory.getInstance().materialDetailInfoDao.queryBuilder()
                                            .where(DBMaterialDetailInfoDao.Properties.DownloadID.eq(download.a))
                                            .list()
                                    if (materialDetailInfo != null && materialDetailInfo.size > 0) {
                                        MaterialDownloadItem(materialDetailInfo[0], mDownloadManager)
                                    } else {
                                        val info = createMaterialDetailInfo(it, data.productId, data.productName, goodsId, goodsName, course, categoryId)
                                        MaterialDownloadItem(info, mDownloadManager)
                                    }
                                } else {
                                    val info = createMaterialDetailInfo(it, data.productId, data.productName, goodsId, goodsName, course, categoryId)
                                    MaterialDownloadItem(info, mDownloadManager)
                                }
                            }
                            val downloadItem = DownloadItem()
                            downloadItem.materialItem = item
                            downloadItem.teachingFileDto = it
                            result.add(downloadItem)
                        }
                    }
                    Observable.just(result)
                }.subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.mvpView.onGetDownloadListSuccess(it)
                }, {
                    this.mvpView.onGetDownloadListFailure(it)
                    this.mvpView.hideLoading()
                }, {
                    this.mvpView.hideLoading()
                }))
    }

    /**
     * Fills a new, unsaved material row from the DTO. Missing id, size and group become 0, and
     * missing category strings become "0". The category id is the course's category_id, or
     * categoryId when that is null. userType is 1 when the DTO gives none, and the file format is
     * always pdf. userType later picks the download directory in startMaterialDownload.
     */
    private fun createMaterialDetailInfo(teachingFileResourcesDTO: SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO?, productId: Int, productName: String, goodsId: Int, goodsName: String, course: Course?, categoryId: Int): DBMaterialDetailInfo {
        return DBMaterialDetailInfo().apply {
            materialID = teachingFileResourcesDTO?.id?.toLong() ?: 0
            materialName = teachingFileResourcesDTO?.name
            materialSizeByte = teachingFileResourcesDTO?.size?.toLong() ?: 0
            materialDownloadUrl = teachingFileResourcesDTO?.downloadUrl
            materialFirstCategoryID = teachingFileResourcesDTO?.firstCategory ?: "0"
            materialSecondCategoryID = teachingFileResourcesDTO?.secondCategory ?: "0"
            materialCategoryID = course?.category_id ?: categoryId
            materialGroupID = teachingFileResourcesDTO?.groupId?.toLong() ?: 0
            this.productId = productId
            this.productName = productName
            this.goodsId = goodsId
            this.goodsName = goodsName
            userID = AccountHelper.getUserId()
            userType = teachingFileResourcesDTO?.useType ?: 1
            materialFileFormat = "pdf"
        }
    }

    /**
     * Material counterpart of refreshDownloadInfo: each item with a teaching-file DTO has its
     * material item updated from the value found by URL. It always emits true and reports false on
     * error.
     */
    override fun refreshMaterialDownloadInfo(downloading: MutableList<DownloadItem>) {
        compositeSubscription.add(Observable.create<Boolean>({ emitter ->
            downloading.forEach {
                it.teachingFileDto?.apply {
                    val download = mDownloadManager.a(this.downloadUrl)
                    it.materialItem?.setInfo(download)
                }
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mvpView.onRefreshDownloadInfo(it) }, { mvpView.onRefreshDownloadInfo(false) }, {}))
    }

    /**
     * Starts downloads for material items flagged checked2, using the same byte-sum check over
     * safeMaterialSizeByte. The context argument is used only for the target directory; the space
     * check still reads the presenter's own context field.
     */
    override fun startMaterialDownload(result: MutableList<DownloadItem>, context: Context, course: Course?) {
        compositeSubscription.add(Observable.create<Boolean>({ emitter ->
            //计算下载的大小
            var currentTargetSize: Long = 0
            result.forEach {
                if (it.materialItem?.checked2 == true) {
                    currentTargetSize += it.materialItem?.materialInfo?.safeMaterialSizeByte ?: 0
                }
            }
            if (currentTargetSize >= computeAvailableSpace()) {
                Logger.info(tag, "下载空间不足 currentSize = ${computeAvailableSpace()},needSize = $currentTargetSize")
                emitter.onNext(false)
                emitter.onCompleted()
                return@create
            }
            result.forEach {
                // downloadId starts at 0 for each row, so a start returning 0 or less leaves the
                // info's earlier downloadID untouched.
                var downloadId: Long = 0
                val materialItem = it.materialItem
                val teachingFileDto = it.teachingFileDto
                if (materialItem?.checked2 == true) {
                    val materialInfo = materialItem.materialInfo
                    val download = mDownloadManager.a(teachingFileDto?.downloadUrl)
                    if (download != null) {
                        downloadId = download.a.toLong()
                        Logger.info(tag, "已经存在下载数据 downloadId = ${download.a},downloadPath = ${teachingFileDto?.downloadUrl}")
                        materialInfo?.downloadID = downloadId
                    } else {
                        var path = ""
                        // userType 1 goes to getMaterialDir and any other value to
                        // getInternalMaterialDir. Rows built by createMaterialDetailInfo without a
                        // DTO value default to 1.
                        path = if (materialItem.materialInfo.userType == 1) {
                            StoragePaths.getMaterialDir(context.applicationContext)
                        } else {
                            StoragePaths.getInternalMaterialDir(context.applicationContext)
                        }
                        Logger.info(tag, "开始下载讲义 path = $path,downloadPath = ${teachingFileDto?.downloadUrl}")
                        downloadId = materialItem.startDownload(path)
                        if (downloadId > 0) {
                            materialInfo?.downloadID = downloadId
                        }
                    }
                    // The row is saved whether the download was reused or new, so an info built in
                    // loadTeachingFiles is stored here. Unlike startVideoDownload, the checked2
                    // flags are left set.
                    DaoFactory.getInstance().materialDetailInfoDao.insertOrReplace(materialInfo)
                }
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io()).doOnSubscribe {
            mvpView.showLoading()
        }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.info(tag, "开始下载讲义成功")
                    // As with videos, the true or false from the space check reaches
                    // onStartDownload, and completion hides the loading indicator.
                    mvpView.onStartDownload(it)
                }, {
                    Logger.info(tag, "开始下载讲义失败 msg = ${it.message}")
                    mvpView.hideLoading()
                    mvpView.onStartDownload(false)
                }, {
                    mvpView.hideLoading()
                }))
    }
}
