/*
 * Builds and refreshes the list of downloadable CSPro study-plan videos for the current category.
 * setFilter fetches the video list from the server and groups the entries by stage, in the order
 * each stage first appears. Each entry is joined with its local database row, if any, and its
 * download record into a CSProDownloadLesson, and the groups go to showCategories.
 * loadFilteredItems later refreshes the download info on the tree nodes that were built.
 * initAdapter starts downloads for the selected lessons. All of these methods use the
 * subscriptions, callback, downloadManager, good and category inherited from the base presenter.
 */
package com.zaltenex.newclass.download.fragment.video.base

import android.content.Context
import android.text.TextUtils
import com.velrono.data.DataApiFactory
import com.velrono.data.database.DBManager
import com.velrono.data.db.entity.DBCSProVideo
import com.velrono.data.db.entity.DBCSProVideoDao
import com.velrono.data.server.cspro.response.CSProDownloadVideoRes
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.StoragePaths
import com.halzhang.android.download.MyDownloadInfo
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class CSProVideoDownloadPresenter : BaseDownloadPresenter() {
    /**
     * A lesson reports its fileSize; other objects use the base size.
     */
    override fun getItemSize(`object`: Any?): Long {
        return if (`object` is CSProDownloadLesson) {
            `object`.fileSize
        } else super.getItemSize(`object`)
    }

    override fun <T> setFilter(listView: ListPresenter<T>?) {
        val api = DataApiFactory.getInstance().adminApi
        // The request sends the token, the category id and the category updateTime; either value
        // falls back to 0 when category is null.
        subscriptions?.add(api.getStudyPlanVideoList(AccountHelper.getToken(),
                category?.category?.toLong() ?: 0, category?.updateTime
                ?: 0).flatMap { response: CSProDownloadVideoRes ->
            val map: MutableMap<String, MutableList<CSProDownloadLesson>> = LinkedHashMap()
            val list = response.data
            for (bean in list) {
                var key = bean.stageName
                // All entries with an empty stage name share the single fallback group key.
                if (TextUtils.isEmpty(key)) {
                    key = "未知阶段"
                }
                // A stage's list is created the first time its key is seen, so later entries with
                // the same stage name add to the same group.
                var value = map[key]
                if (value == null) {
                    value = ArrayList()
                    map[key] = value
                }
                val videoList = bean.studyPathList
                if (videoList != null) {
                    for (item in videoList) {
                        // This shadows the outer videoList and looks up local rows by resourceId,
                        // once for every video.
                        val videoList = DBManager.getInstance().csProVideoDao
                                .queryBuilder().where(DBCSProVideoDao.Properties.ResourceId.eq(item.resourceId)).list()
                        val downloadInfo: MyDownloadInfo?
                        val lesson: CSProDownloadLesson
                        // Only the first matching row is used, and only if its downloadId is
                        // positive; otherwise the lesson has no download info and no database row.
                        if (videoList != null && videoList.isNotEmpty() && videoList[0].downloadId > 0) {
                            downloadInfo = downloadManager?.c(videoList[0].downloadId.toLong())
                            // Fills in the stage on the stored row before the lesson is built from
                            // it.
                            updateVideoStage(videoList[0], key, bean.stage)
                            lesson = CSProDownloadLesson(createDownloadInfo(item, good, category,
                                    key, bean.stage),
                                    downloadInfo, videoList[0], downloadManager)
                        } else {
                            downloadInfo = null
                            lesson = CSProDownloadLesson(createDownloadInfo(item, good, category,
                                    key, bean.stage),
                                    downloadInfo, null, downloadManager)
                        }
                        value.add(lesson)
                    }
                }
            }
            // The map is emitted once, after every entry has been grouped.
            Observable.just(map)
        }.subscribeOn(Schedulers.io())
                .doOnSubscribe { callback?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showCategories(it) }, {
                    // On failure the dialog is hidden and an empty tree is shown instead of stale
                    // data.
                    callback?.hideLoadingDialog()
                    callback?.showTreeNodes(ArrayList())
                }, {
                    callback?.hideLoadingDialog()
                }))
    }

    private fun updateVideoStage(video: DBCSProVideo, stageName: String, stage: Int) {
        // Existing stage data is kept; it is overwritten only when stage is null, empty or "0", or
        // when stageName is empty. For example, stage "0" with stageName "A" is replaced by the
        // new stage and name.
        if (video.stage.isNullOrEmpty() || video.stage == "0" || TextUtils.isEmpty(video.stageName)) {
            video.stage = stage.toString()
            video.stageName = stageName
            DBManager.getInstance().csProVideoDao.insertOrReplace(video)
        }
    }

    /**
     * A null item gives numeric fields of 0, text fields of "" and a null pakurl. A null good or
     * category falls back to the same kinds of defaults.
     */
    private fun createDownloadInfo(item: CSProDownloadVideoRes.Details.StudyPathListDTO?, good: DownloadGood?,
                                   category: DownloadCategoryBean?, stageName: String, stage: Int): CSProDownloadInfo {
        val info = CSProDownloadInfo()
        info.goodsId = good?.goodsId ?: 0
        info.goodsName = good?.goodsName ?: ""
        info.categoryId = category?.category?.toInt() ?: 0
        info.categoryName = category?.categoryName
        info.courseType = good?.goodsType ?: 0
        info.cover = good?.cover ?: ""

        info.objId = item?.objId?.toInt() ?: 0
        info.pakurl = item?.pakurl
        info.resourceId = item?.resourceId?.toInt() ?: 0
        info.resourceName = item?.resourceName ?: ""
        info.objName = item?.objName ?: ""
        info.setSize(item?.size?.toLong() ?: 0)
        // productId takes the category updateTime, which is the same value sent as the request's
        // last argument.
        info.productId = category?.updateTime ?: 0
        info.pathId = item?.pathId?.toLong() ?: 0
        info.resourceType = item?.resourceType ?: 0
        info.stageName = stageName
        info.stage = stage
        info.categoryAlias = category?.displayName ?: ""
        return info
    }

    /**
     * Walks only the direct children of each node. It re-reads download info for lessons with a
     * positive downloadId and clears it for the others, then re-shows the same nodes. Errors are
     * ignored and no loading dialog is shown.
     */
    override fun <T> loadFilteredItems(nodes: List<TreeNode<*>>, view: ListPresenter<T>?) {
        subscriptions?.add(Observable.create({ emitter: Emitter<List<TreeNode<*>>> ->
            for (node in nodes) {
                if (node.children != null) {
                    for (treeNode: TreeNode<*> in node.children!!) {
                        if (treeNode.content is DefaultFlaggedValue<*>) {
                            val value = (treeNode.content as DefaultFlaggedValue<*>).value
                            if (value is CSProDownloadLesson) {
                                val lesson = value
                                if (lesson.downloadId > 0) {
                                    val info = downloadManager?.c(lesson.downloadId)
                                    lesson.setDownloadInfo(info)
                                } else {
                                    lesson.setDownloadInfo(null)
                                }
                            }
                        }
                    }
                }
            }
            emitter.onNext(nodes)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ treeNodes: List<TreeNode<*>> -> callback?.showTreeNodes(treeNodes, false, true) },
                        { }, { }))
    }

    override fun isSelectable(`object`: Any?): Boolean {
        // Lessons in state 0 or state 5 cannot be selected.
        return if (`object` is CSProDownloadLesson) {
            `object`.state != 0 && `object`.state != 5
        } else super.isSelectable(`object`)
    }

    override fun initAdapter(select: List<DefaultFlaggedValue<*>>, context: Context) {
        // StartDownloadAction always emits true on success, so all items end up checked. An error
        // only hides the dialog.
        subscriptions?.add(Observable.create(StartDownloadAction(select, context), Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { callback?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checkAllSelect: Boolean -> callback?.setAllChecked(checkAllSelect) },
                        { error: Throwable? -> callback?.hideLoadingDialog() },
                        { callback?.hideLoadingDialog() }))
    }

    /**
     * Runs on the io scheduler. It starts every selected lesson downloading into the context's
     * video directory, skips values that are not lessons, and emits a single true afterwards.
     */
    private class StartDownloadAction(private val select: List<DefaultFlaggedValue<*>>,
                                      private val context: Context) : Action1<Emitter<Boolean>> {
        override fun call(emitter: Emitter<Boolean>) {
            for (value in select) {
                if (value.value is CSProDownloadLesson) {
                    (value.value as CSProDownloadLesson).startDownload(StoragePaths.getVideoDir(context))
                }
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }

    }

}
