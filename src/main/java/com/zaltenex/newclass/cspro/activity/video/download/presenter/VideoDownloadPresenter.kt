/*
 * Builds and refreshes lists of downloadable CSPro video lessons for the view, and starts their
 * downloads, through RxJava pipelines whose subscriptions are held in compositeSubscription.
 * Lesson lists come either from study-plan details passed in (loadStudyPathItems) or from a server
 * request (startDownloadVideo). Each entry is matched against the local CSPro video table by
 * resource id and wrapped with a CSProDownloadInfo built by createPlanDownloadInfo or
 * createPathDownloadInfo. Database and download-manager work runs on the io scheduler, and results
 * reach mvpView on the main thread. refreshDownloadState and startDownload then act on items the
 * view hands back.
 */
package com.zaltenex.newclass.cspro.activity.video.download.presenter

import android.content.Context
import android.text.TextUtils
import com.velrono.data.DataApiFactory
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBCSProVideoDao
import com.velrono.data.db.entity.DBUserGoodsDao
import com.velrono.data.server.cspro.response.CSProDownloadVideoRes
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson
import com.zaltenex.newclass.studycenter.coursedetail.download.CourseDownloadItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CategoryUtils
import com.halzhang.android.download.c
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * mDownloadManager is passed into every CSProDownloadLesson built here, and its c method is called
 * with stored download ids.
 */
class VideoDownloadPresenter(var mDownloadManager: c) :
    BasePresenter<DownloadVideoContract.DownloadVideoView>(), DownloadVideoContract.DownloadVideoPresenter {

    /**
     * Rereads download info for each lesson item in place on io, then hands the same list object
     * to showSelectedItems; items whose value is not a CSProDownloadLesson pass through unchanged.
     */
    override fun refreshDownloadState(listBeans: List<CourseDownloadItem<*, *>>) {
        // With ?., a null compositeSubscription means the argument is never evaluated, so no
        // observable is created or subscribed; the same holds for every method here.
        compositeSubscription?.add(Observable.create(Action1<Emitter<List<CourseDownloadItem<*, *>>>> { emitter ->
            listBeans.forEach {
                val bean = it.value
                if (bean is CSProDownloadLesson) {
                    // A downloadId of zero or less counts as never registered, so old info is
                    // cleared instead of querying the manager.
                    if (bean.downloadId > 0) {
                        bean.setDownloadInfo(mDownloadManager.c(bean.downloadId))
                    } else {
                        bean.setDownloadInfo(null)
                    }
                }
            }
            emitter.onNext(listBeans)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Errors go to NoOpErrorAction, so the view gets no call on failure, and this
                // pipeline shows no loading indicator.
                mvpView?.showSelectedItems(it)
            }, NoOpErrorAction, NoOpCompleteAction))
    }

    /**
     * Turns study-plan details into download items, one per detail and in the same order, each
     * pairing a lesson with its source detail as data.
     */
    override fun loadStudyPathItems(detailRes: List<CSProStudyPlanDetailRes.StudyPlanDetail>) {
        compositeSubscription?.add(Observable.create(Action1<Emitter<List<CourseDownloadItem<CSProDownloadLesson, CSProStudyPlanDetailRes.StudyPlanDetail>>>> { emitter ->
            val result: MutableList<CourseDownloadItem<CSProDownloadLesson, CSProStudyPlanDetailRes.StudyPlanDetail>> =
                mutableListOf()
            detailRes.forEach {
                val query = DaoFactory.getInstance().csProVideoDao().queryBuilder()
                    .where(DBCSProVideoDao.Properties.ResourceId.eq(it.resourceId))
                    .list()
                // Only the first row with a matching resource id is used; with no row the lesson
                // is built without a local video or download info.
                val video = if (query.isNullOrEmpty()) null else query[0]
                // The stored downloadId must be non-null and above zero; for example, a row with
                // downloadId 0 yields the same lesson as no row at all.
                val lesson = if (video?.downloadId != null && video.downloadId!! > 0) {
                    val mDownloadInfo = mDownloadManager.c(video.downloadId.toLong())
                    CSProDownloadLesson(
                        createPlanDownloadInfo(it),
                        mDownloadInfo, video, mDownloadManager
                    )
                } else {
                    CSProDownloadLesson(createPlanDownloadInfo(it), null, null, mDownloadManager)
                }
                val item =
                    CourseDownloadItem<CSProDownloadLesson, CSProStudyPlanDetailRes.StudyPlanDetail>()
                item.value = lesson
                item.data = it
                result.add(item)
            }
            emitter.onNext(result)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The subscribeOn(io) nearest the source decides where the creation block runs,
                // while the later subscribeOn(mainThread) makes doOnSubscribe call showLoading on
                // the main thread; hideLoading runs on completion or error.
                mvpView?.showStudyPathList(it)
            }, {
                mvpView?.hideLoading()
                mvpView?.showError(it)
            }, { mvpView?.hideLoading() })
        )
    }

    /**
     * Copies a study-plan detail into a new CSProDownloadInfo field by field, with no database or
     * network access.
     */
    private fun createPlanDownloadInfo(detail: CSProStudyPlanDetailRes.StudyPlanDetail): CSProDownloadInfo {
        val downloadInfo = CSProDownloadInfo()

        downloadInfo.setGoodsId(detail.goodsId)
        //课程名称
        downloadInfo.setGoodsName(detail.goodsName)
        //学科ID
        downloadInfo.setCategoryId(detail.categoryId)
        //学科名称
        downloadInfo.setCategoryName(detail.categoryName)
        //科目id
        downloadInfo.setSecondCategoryId(detail.secondCategoryId)
        //科目名称
        downloadInfo.setSecondCategoryName(detail.secondCategoryName)

        downloadInfo.objId = detail.objId.toInt()
        downloadInfo.pakurl = detail.pakurl
        //资源id
        downloadInfo.resourceId = detail.resourceId.toInt()
        //资源名称
        downloadInfo.resourceName = detail.fileResourceName

        // Only objName gets a default (an empty string when null); the other fields are copied
        // without one.
        downloadInfo.objName = detail.objName ?: ""

        downloadInfo.size = detail.size

        downloadInfo.setProductId(detail.productId.toLong())
        downloadInfo.pathId = detail.pathId
        downloadInfo.resourceType = detail.resourceType

        //增加分类字段
        downloadInfo.setCategoryAlias(detail.categoryAlias)
        return downloadInfo
    }

    /**
     * Builds download info for one server path entry, mixing entry values with request parameters;
     * a null entry yields defaults: objId 0, resourceId 0, resourceName "", objName "", size "0",
     * pakurl null, pathId 0, resourceType 0.
     */
    private fun createPathDownloadInfo(
        pathList: CSProDownloadVideoRes.Details.StudyPathListDTO?,
        loadParams: DownloadVideoContract.DownloadVideoParams
    ): CSProDownloadInfo {
        val downloadInfo = CSProDownloadInfo()

        downloadInfo.setGoodsId(loadParams.resourceType)
        //课程名称
        var goodsName = loadParams.name
        // When the parameters carry no name, the newest user-goods row for this goods id and the
        // current user supplies it (CreateTime descending, first row); with no row the empty name
        // is kept.
        if (TextUtils.isEmpty(goodsName)) {
            val listGoods = DaoFactory.getInstance().userGoodsDao()
                .queryBuilder()
                .where(
                    DBUserGoodsDao.Properties.GoodsId.eq(loadParams.resourceType),
                    DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId())
                )
                .orderDesc(DBUserGoodsDao.Properties.CreateTime)
                .list()
            if (!listGoods.isNullOrEmpty()) {
                goodsName = listGoods[0].goodsName
            }
        }
        // Category and subject names use title and url from the parameters, falling back to
        // CategoryUtils names looked up from priority and pathId when those are empty.
        downloadInfo.setGoodsName(goodsName)
        //学科ID
        downloadInfo.setCategoryId(loadParams.priority)
        //学科名称
        downloadInfo.setCategoryName(if (TextUtils.isEmpty(loadParams.title)) CategoryUtils.getCategoryName(loadParams.priority) else loadParams.title)
        //科目id
        downloadInfo.setSecondCategoryId(loadParams.pathId)
        //科目名称
        downloadInfo.setSecondCategoryName(if (TextUtils.isEmpty(loadParams.url)) CategoryUtils.getCategoryName(loadParams.pathId) else loadParams.url)


        downloadInfo.objId =
            if (pathList?.objId != null) pathList.objId.toInt() else 0
        downloadInfo.pakurl = pathList?.pakurl
        //资源id
        downloadInfo.resourceId =
            if (pathList?.resourceId != null) pathList.resourceId.toInt() else 0
        //资源名称
        downloadInfo.resourceName =
            if (pathList?.resourceName != null) pathList.resourceName else ""
        downloadInfo.objName = if (pathList?.objName != null) pathList.objName else ""
        downloadInfo.size =
            if (pathList?.size != null) pathList.size else "0"
        downloadInfo.setProductId(loadParams.objId.toLong())
        downloadInfo.pathId =
            if (pathList?.pathId != null) pathList.pathId.toLong() else 0
        downloadInfo.resourceType =
            if (pathList?.resourceType != null) pathList.resourceType else 0

        //增加分类字段
        downloadInfo.setCategoryAlias(CategoryUtils.getCategoryAlias(loadParams.priority))
        return downloadInfo
    }

    /**
     * Requests the path video list from the server with the current token, maps each returned
     * entry to a download item by the same rules as loadStudyPathItems, and shows it, with the
     * same loading and error handling.
     */
    override fun startDownloadVideo(
        oncePath: Int,
        param: DownloadVideoContract.DownloadVideoParams,
        extend: String?,
        isPurchased: Int?,
    ) {
        compositeSubscription?.add(DataApiFactory.getInstance().adminApi
            .getVideoDownloadList(
                AccountHelper.getToken(),
                oncePath,
                param.objId,
                param.priority,
                extend,
                isPurchased
            )
            .map { response ->
                val result: MutableList<CourseDownloadItem<CSProDownloadLesson, CSProDownloadVideoRes.Details.StudyPathListDTO>> =
                    mutableListOf()
                // This mapping, with its per-entry database lookup, runs upstream of
                // observeOn(mainThread), so only the finished list is handed to the main thread;
                // each item keeps the raw server entry as data.
                response.data.forEach {
                    val query = DaoFactory.getInstance().csProVideoDao().queryBuilder()
                        .where(DBCSProVideoDao.Properties.ResourceId.eq(it.resourceId))
                        .list()
                    val video = if (query.isNullOrEmpty()) null else query[0]
                    // Same rule as for plan items: only a non-null downloadId above zero links the
                    // stored video and its queried download info.
                    val lesson = if (video?.downloadId != null && video.downloadId!! > 0) {
                        val mDownloadInfo = mDownloadManager.c(video.downloadId.toLong())
                        CSProDownloadLesson(
                            createPathDownloadInfo(it, param),
                            mDownloadInfo, video, mDownloadManager
                        )
                    } else {
                        CSProDownloadLesson(
                            createPathDownloadInfo(it, param),
                            null, null, mDownloadManager
                        )
                    }
                    val item = CourseDownloadItem<CSProDownloadLesson, CSProDownloadVideoRes.Details.StudyPathListDTO>()
                    item.value = lesson
                    item.data = it

                    result.add(item)
                }
                return@map result
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView?.showStudyPathList(it)
            }, {
                mvpView?.hideLoading()
                mvpView?.showError(it)
            }, { mvpView?.hideLoading() }))
    }

    /**
     * Starts downloads for the selected items through StartDownloadAction on io, with loading
     * shown from subscription onward.
     */
    override fun startDownload(selectBeans: List<CourseDownloadItem<*, *>>, context: Context) {
        compositeSubscription?.add(Observable.create(
            StartDownloadAction(selectBeans, context),
            Emitter.BackpressureMode.NONE
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                mvpView?.onDownloadStateChanged(res)
            }, {
                // On failure, loading is hidden and the view is told false; on success the view
                // receives the emitted true, and loading is hidden on completion.
                mvpView?.hideLoading()
                mvpView?.onDownloadStateChanged(false)
            }, {
                mvpView?.hideLoading()
            })
        )
    }
}
