/*
 * Loads the locally stored CSPro materials for the current goods, keeps the ones in the current
 * folder, and shows them either as a flat list or as tree nodes grouped by study method. Loading
 * and deleting build Rx chains that do the database work on the io scheduler and deliver results
 * on the main thread. The view's loading dialog is shown on subscribe and hidden on completion or
 * error. Both chains do nothing unless handleIntent has created the subscription set. Tree
 * children hold CSProMaterialLocalBean while flat items hold CSProDownloadResource, so delete and
 * open unwrap the first into the second before acting.
 */
package com.zaltenex.newclass.download.material

import android.app.Activity
import android.text.TextUtils
import android.util.SparseArray
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBCSProMaterialDao
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.adapter.DownloadStatus
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.studycenter.courseschedule.download.CSProMaterialLocalBean
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class CSProDownloadPresenter : BaseDownloadPresenter() {

    override fun refresh() {
        if (subscriptions != null) {
            subscriptions!!.add(Observable.create({ emitter: Emitter<List<CSProDownloadResource>> ->
                val result: MutableList<CSProDownloadResource> = mutableListOf()
                val dbManager: DaoFactory = DaoFactory.getInstance()
                // When no goods is set, the query uses goods id 0.
                val materials = dbManager.csProMaterialDao.queryBuilder()
                    .where(DBCSProMaterialDao.Properties.GoodsId.eq(good?.goodsId ?: 0))
                    .list()
                for (m in materials) {
                    // Rows for which this lookup returns null are skipped and never shown.
                    val info = downloadManager?.d(m.downloadId.toLong())
                    if (info != null) {
                        val r = CSProDownloadResource()
                        r.id = m.id
                        r.downloadId = info.a.toLong()
                        r.filePath = info.e
                        r.size = info.u
                        CSProDownloadResource.fillFromMaterial(r, m)
                        var folder = r.folderName
                        // A resource with no folder name counts as "未分组", so it matches only when
                        // the intent folder is "未分组" and the folder ids agree, for example both 0.
                        folder = if (TextUtils.isEmpty(folder)) "未分组" else folder
                        if (folder == folderName && r.folderId == folderId.toLong()) {
                            result.add(r)
                        }
                    }
                }
                emitter.onNext(result)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(Action0 { callback?.showLoadingDialog() })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action1<List<CSProDownloadResource>> { resources ->
                        groupResources(resources)
                    },
                    Action1<Throwable> {
                        // On failure the screen gets an empty list rather than keeping stale
                        // items.
                        callback?.hideLoadingDialog()
                        callback?.showFileList(mutableListOf())
                    },
                    Action0 { callback?.hideLoadingDialog() }))
        }
    }

    private fun groupResources(resources: List<CSProDownloadResource>) {
        if (resources.isEmpty()) {
            transformFileBeans(resources)
            return
        }
        // If even one resource has a positive study method id and a name, all resources are
        // grouped, including those with id 0.
        var isGroupingLesson: Boolean = resources.firstOrNull {
            it.studyMethodId > 0 && it.studyMethodName.isNotEmpty()
        } != null
        if (isGroupingLesson) {
            val result = mutableListOf<TreeNode<Any>>()
            val group = SparseArray<MutableList<CSProDownloadResource>>()
            for (r in resources) {
                // The id is converted to Int to serve as the SparseArray key.
                val lessonId = r.studyMethodId.toInt()
                var lesson = group[lessonId]
                if (lesson == null) {
                    lesson = mutableListOf()
                    group.put(lessonId, lesson)
                }
                lesson.add(r)
            }
            // SparseArray keeps its keys sorted, so groups come out in ascending study method id,
            // not in load order; ids 5 and 0 give group 0 first.
            val size = group.size()
            for (i in 0 until size) {
                val id = group.keyAt(i)
                val lesson = group.valueAt(i)
                val fg = DownloadStatus()
                fg.isHidden = true
                val treeGroup = TreeNode<Any>(fg)

                // Each lesson list has at least one entry, so the name comes from its first
                // resource, and "未知" is used only if that name is null.
                val lessonName = lesson.takeIf { it.isNotEmpty() }?.get(0)?.studyMethodName ?: "未知"
                fg.path = lessonName

                for (r in lesson) {
                    val f = DefaultFlaggedValue<CSProMaterialLocalBean>()
                    f.value = CSProMaterialLocalBean(r)
                    val treeChild = TreeNode<Any>(f)
                    // The child is linked both ways so the tree can be walked up from a child and
                    // down from its group.
                    treeChild.parent = treeGroup
                    treeGroup.children.add(treeChild)
                }
                result.add(treeGroup)
            }
            callback?.showTreeNodes(result, true, false)
        } else {
            transformFileBeans(resources)
        }
    }

    /**
     * Each resource's database row is deleted by id, and its download id and file path are passed
     * on. Values of other types are skipped without notice.
     */
    override fun deleteDownloads(beanNews: List<FlaggedValue<*>>) {
        if (subscriptions != null) {
            subscriptions!!.add(Observable.create({ emitter: Emitter<Boolean> ->
                val dao = DaoFactory.getInstance().csProMaterialDao
                for (item in beanNews) {
                    var r = item.value
                    if (r is CSProMaterialLocalBean) {
                        r = r.resource
                    }
                    if (r is CSProDownloadResource) {
                        dao.deleteByKey(r.id);
                        downloadManager?.a(r.downloadId)
                        o.v.a.a.b.b.a(r.filePath)
                    }
                }
                // True is sent once the loop finishes, even if some items were skipped; an
                // exception in the loop goes to the error handler, which reports false.
                emitter.onNext(true)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(Action0 { callback?.showLoadingDialog() })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action1<Boolean> { aBoolean -> callback?.showDeleteResult(aBoolean) },
                    Action1<Throwable> {
                        callback?.hideLoadingDialog()
                        callback?.showDeleteResult(false)
                    },
                    Action0 { callback?.hideLoadingDialog() }))
        }
    }

    override fun openDownloadedFile(downloadedNewFileBean: FlaggedValue<*>, context: Activity) {
        var r = downloadedNewFileBean.value
        if (r is CSProMaterialLocalBean) {
            r = r.resource
        }
        // Values that are neither bean type open nothing.
        if (r is CSProDownloadResource) {
            val extraBundle = r.categoryId
            val extraString = r.secondCategoryId

            val resourceId: Int = r.resourceId
            val resourceType: Int = r.resourceType
            val objId: Int = r.objId
            val objName: String? = r.objName
            val from = CSProMaterialStudyActivity.SourceType.FROM_OTHER

            // Goods id 0 is passed when no goods is set.
            CSProMaterialStudyActivity.start(
                context, extraBundle, extraString,
                resourceId, resourceType, objId, objName, from,
                good?.goodsId ?: 0, r.productId, r.sourceType, null, r.pathId
            )
        }
    }
}
