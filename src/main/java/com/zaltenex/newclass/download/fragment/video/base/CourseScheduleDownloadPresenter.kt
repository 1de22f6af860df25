/*
 * Backs the course schedule list in download management. It deletes downloaded lessons. When a
 * lesson is tapped, it checks the user's locally stored goods records, then opens the stage detail
 * screen; if the file is gone, it offers online playback or a new download instead. The goods,
 * download manager, callback and subscription set are inherited from BaseDownloadPresenter. good
 * must be set before a click reaches startStageDetail or the re-download branch, because both
 * dereference it with !!. Deletion does its file work on an IO thread and reports to callback on
 * the main thread.
 */
package com.zaltenex.newclass.download.fragment.video.base

import android.app.Activity
import android.text.TextUtils
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBUserGoodsDao
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.message.BusMessage
import com.zaltenex.newclass.message.MessageKey
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStageDetailActivity
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseScheduleDownloadItem
import com.zaltenex.newclass.studycenter.courseschedule.download.DownloadEventHandler
import com.zaltenex.newclass.studycenter.courseschedule.download.DownloadItemHolder
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.StoragePaths
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.studycenter.R
import com.umeng.analytics.MobclickAgent
import com.yy.android.educommon.log.Logger
import lib.util.file.FileDeleter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 下载管理--课程表 Presenter
 */
class CourseScheduleDownloadPresenter : BaseDownloadPresenter() {
    /**
     * Looks up the current user's records for goodsId, newest CreateTime first, and only the
     * newest record decides; with no record at all the goods counts as valid, so a lesson without
     * local goods data stays playable.
     */
    private fun isGoodsValid(goodsId: Int): Boolean {
        val dbUserGoodsDao = DaoFactory.getInstance().userGoodsDao
        val qb = dbUserGoodsDao.queryBuilder()
        val userGoods = qb.where(
            DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
            DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId())
        ).orderDesc(DBUserGoodsDao.Properties.CreateTime).list()
        return if (userGoods == null || userGoods.size <= 0) {
            true
        } else {
            userGoods[0].isGoodsVaild()
        }
    }

    /**
     * Queries the current user's records for goodsId ordered by EndTime descending; a null or
     * empty result means nothing has expired, so false is returned.
     */
    private fun hasExpiredGoods(goodsId: Int): Boolean {
        val dbUserGoodsDao = DaoFactory.getInstance().userGoodsDao
        val qb = dbUserGoodsDao.queryBuilder()
        val userGoods = qb.where(
            DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
            DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId())
        ).orderDesc(DBUserGoodsDao.Properties.EndTime).list()
        var hasExpiredGoods = false
        if (userGoods == null || userGoods.size <= 0) {
            return false
        } else {
            // 只有全部记录都已过期才算过期
            for (userGood in userGoods) {
                hasExpiredGoods = userGood.isGoodsOutOfDate()
                // Breaking on the first unexpired record leaves the flag false: for [expired,
                // current] the loop stops at the second record and returns false, for [expired,
                // expired] it runs to the end and returns true.
                if (!hasExpiredGoods) {
                    break
                }
            }
        }
        return hasExpiredGoods
    }

    /**
     * Two download holders count as the same item when their lessons share a lessonId, whatever
     * their other fields hold; any other pair falls back to the base comparison.
     */
    override fun <T : Any?> isSameItem(itemType: Any?, itemA: T): Boolean {
        if (itemType is DownloadItemHolder && itemA is DownloadItemHolder) {
            return itemType.item.lesson.lessonId == itemA.item.lesson.lessonId
        }
        return super.isSameItem(itemType, itemA)
    }

    /**
     * Removes each selected lesson's download and file, then emits true once; values that are not
     * DownloadItemHolder are skipped. Because the whole chain is the argument of
     * subscriptions?.add, nothing is subscribed when subscriptions is null.
     */
    override fun deleteDownloads(beanNews: List<DefaultFlaggedValue<*>>) {
        subscriptions?.add(
            Observable.create({ emitter: Emitter<Boolean> ->
                val downloadEventHandler = DownloadEventHandler()
                for (beanNew in beanNews) {
                    val value = beanNew.value
                    if (value is DownloadItemHolder) {
                        downloadEventHandler.onTaskStateChanged(
                            downloadManager,
                            value.item.lesson.scheduleId,
                            value.item.lesson.downloadId
                        )
                        FileDeleter.delete(value.item.filePath)
                    }
                }
                emitter.onNext(true)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(
                    Action0 {
                        // doOnSubscribe runs on the main thread because of the
                        // subscribeOn(mainThread) below it, while the upper subscribeOn(io) moves
                        // the emitter body to an IO thread, so the dialog appears on the UI thread
                        // before deletion begins.
                        if (callback != null) {
                            callback?.showLoadingDialog()
                        }
                    })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action1 { aBoolean: Boolean ->
                        if (callback != null) {
                            // On success onDeleteResult gets true here, and the completion action
                            // afterwards hides the dialog.
                            callback?.onDeleteResult(aBoolean)
                        }
                    },
                    Action1 { throwable: Throwable? ->
                        if (callback != null) {
                            // After an error onCompleted never fires, so this branch hides the
                            // dialog itself and then reports false.
                            callback?.hideLoadingDialog()
                        }
                        if (callback != null) {
                            callback?.onDeleteResult(false)
                        }
                    },
                    Action0 {
                        if (callback != null) {
                            callback?.hideLoadingDialog()
                        }
                    })
        )
    }

    /**
     * Checks run in a fixed order: expired goods, invalid goods, then the file. The first failing
     * check shows its message and stops, so expired goods that are also invalid only show the
     * expiry message.
     */
    override fun onItemClick(downloadedNewSecondBean: DefaultFlaggedValue<*>, context: Activity) {
        val downloadItemHolder = downloadedNewSecondBean.value
        if (downloadItemHolder is DownloadItemHolder) {
            // When good is null, goodsId 0 is used for both lookups.
            if (hasExpiredGoods(good?.goodsId ?: 0)) {
                ToastUtil.showPlainMessage(
                    context.applicationContext,
                    "学习期已到，请重新购买后再观看"
                )
                return
            }
            if (!isGoodsValid(good?.goodsId ?: 0)) {
                ToastUtil.showPlainMessage(
                    context.applicationContext,
                    "当前商品无效，请重新购买后再观看"
                )
                return
            }
            val filePath = downloadItemHolder.item.filePath
            // An existing file opens the stage detail directly. Otherwise the path is checked, the
            // missing file is logged and reported, and a dialog offers online playback or a new
            // download.
            if (FileDeleter.exists(filePath)) {
                startStageDetail(downloadItemHolder.item, context)
            } else {
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtil.showMessageResIdWithExtra(context, R.string.path_error)
                    return
                }
                // The file's folder is checked for availability. For "a/b.mp4" that is "a"; a path
                // with no slash gives "", which is not available.
                val volumeName = filePath.substringBeforeLast("/", "")
                if (!FileDeleter.isDirectoryAvailable(volumeName)) {
                    ToastUtil.showMessageResIdWithExtra(context, R.string.card_location_set_error)
                    return
                }
                Logger.info(
                    this,
                    "onItemClick: current download path: " + StoragePaths.getVideoDir(context)
                )
                // Sends the missing file as a handled error to Umeng analytics, carrying both the
                // stored path and the current video directory.
                MobclickAgent.reportError(
                    context,
                    Exception(
                        "file:" + filePath + " path:" + StoragePaths.getVideoDir(
                            context
                        )
                    )
                )
                // The left button opens the stage detail anyway, so the lesson plays online; the
                // right button starts the download again.
                CommonDialog.Builder(context).setTitle(R.string.tips)
                    .setMessage("本地视频可能已被误删，你可以选择重新下载或者在线观看？")
                    .setLeftButton("在线观看",
                        CommonDialog.OnDialogButtonClickListener { dialog, which ->
                            startStageDetail(
                                downloadItemHolder.item,
                                context
                            )
                        })
                    .setRightButton("重新下载",
                        CommonDialog.OnDialogButtonClickListener { dialog, which ->
                            downloadManager?.let {
                                // When the manager's a call returns 1 for the item's downloadId,
                                // the old file at filePath is deleted before the new download
                                // starts.
                                if (it.a(downloadItemHolder.item.downloadId) == 1) {
                                    FileDeleter.delete(downloadItemHolder.item.filePath)
                                }
                            }
                            val downloadId = downloadItemHolder.item.startDownload(
                                StoragePaths.getVideoDir(context)
                            )
                            // A downloadId of 0 or less means no download started and the stored
                            // lesson is left unchanged. Otherwise the lesson's id, path and state
                            // are copied from the item and saved for its schedule, which requires
                            // good to be non-null.
                            if (downloadId > 0) {
                                val lesson = downloadItemHolder.item.lesson
                                lesson.downloadId = downloadId
                                lesson.downloadPath = downloadItemHolder.item.filePath
                                // The stored state falls back to 0 when the item has no info.
                                lesson.downloadState = downloadItemHolder.item.info?.j ?: 0
                                ScheduleLessonDbUtils.saveLessonForSchedule(
                                    lesson,
                                    good!!.goodsId,
                                    lesson.scheduleId
                                )
                            }

                            // This runs whether or not startDownload returned a usable id.
                            BusMessage.get(MessageKey.KEY_DOWNLOAD_ADD).register()
                        })
                    .setCancelable(true)
                    .show()
            }
        }
    }

    /**
     * Builds the schedule and stage intents from the lesson and the current good, then opens
     * CourseScheduleStageDetailActivity at that lesson; a null lesson does nothing, and a null
     * good throws at the first !!.
     */
    private fun startStageDetail(item: CourseScheduleDownloadItem, activity: Activity) {
        val tmpLesson = item.lesson
        if (tmpLesson != null) {
            val schedule = IntentCourseSchedule()
            schedule.goodsId = good!!.goodsId
            schedule.scheduleId = tmpLesson.scheduleId
            schedule.name = tmpLesson.scheduleName
            schedule.categoryId = tmpLesson.categoryId
            schedule.categoryName = tmpLesson.categoryName
            val intentStage = IntentStage()
            intentStage.stageGroupId = tmpLesson.stageGroupId
            intentStage.stageGroupName = tmpLesson.stageGroupName
            intentStage.stageId = tmpLesson.stageId
            intentStage.stageName = tmpLesson.stageName
            CourseScheduleStageDetailActivity.start(
                activity,
                schedule,
                intentStage,
                good!!.goodsId,
                good!!.goodsType,
                tmpLesson.categoryId,
                good!!.updateTime,
                good!!.flag,
                tmpLesson.lessonId,
                tmpLesson.relationId,
                0,
                0
            )
        }
    }
}
