/*
 * Loads the downloaded CSPro materials of the current goods from the local database on an IO
 * thread. It groups them into a two-level map: plan or category name, then folder name, then
 * resources. A stored material is kept only when downloadManager returns a record for its download
 * id, and that record's values fill a new CSProDownloadResource. The finished map arrives on the
 * main thread, is saved in resourceMap, and showFragments turns it into one tab per top-level key.
 * getListByCategory later serves a single tab's folder groups from that saved map.
 */
package com.zaltenex.newclass.download.fragment.material.grouped

import android.text.TextUtils
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBCSProMaterial
import com.velrono.data.db.entity.DBCSProMaterialDao
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 按分类、文件夹分组的 CSPro 资料数据提供者。
 */
internal class CSProMaterialPresenter : MaterialDownloadPresenter<CSProDownloadResource>() {

    /**
     * Null until the first load succeeds, and replaced as a whole by every later successful load,
     * never merged.
     */
    private var resourceMap : HashMap<String, HashMap<String, List<CSProDownloadResource>>>? = null

    override fun loadData(loadingAnima: Boolean) {
        subscriptions?.add(
            Observable.create<HashMap<String, HashMap<String, List<CSProDownloadResource>>>>({ emitter ->
                val result = HashMap<String, HashMap<String, List<CSProDownloadResource>>>()
                val dbMaterials: List<DBCSProMaterial> = DaoFactory.getInstance().csProMaterialDao
                    .queryBuilder()
                    .where(DBCSProMaterialDao.Properties.GoodsId.eq(good?.goodsId))
                    .list()

                dbMaterials.forEach { material ->
                    val info = downloadManager?.d(material.downloadId.toLong())
                    // A material whose download record is null is skipped and never reaches the
                    // map, and so is every material when downloadManager is null.
                    info?.run {
                        val res = CSProDownloadResource()
                        // A null id throws here, and the error ends the stream, so only the dialog
                        // is hidden and resourceMap keeps its old value.
                        res.setId(material.id!!)
                        res.setDownloadId(a.toLong())
                        res.setFilePath(e)
                        res.setSize(u)
                        CSProDownloadResource.copyFromMaterial(res, material)

                        // 分类
                        var plan =  res.planName
                        // The key falls back from planName to categoryName to 未分类, so an empty
                        // plan with category X puts the resource under X.
                        if (TextUtils.isEmpty(plan)) {
                            plan = res.categoryName
                            if (TextUtils.isEmpty(plan)) {
                                plan = "未分类"
                            }
                        }
                        var planResources = result[plan]
                        if (planResources == null) {
                            planResources = HashMap()
                            result[plan] = planResources
                        }
                        // 分组
                        var group = res.folderName
                        // A resource with plan P and no folder lands in result[P][未分组].
                        if (TextUtils.isEmpty(group)) {
                            group = "未分组"
                        }
                        // The cast holds because every inner list is an ArrayList created just
                        // below.
                        var groupResources = planResources[group] as MutableList<CSProDownloadResource>?
                        if (groupResources == null) {
                            groupResources = ArrayList()
                            planResources[group] = groupResources
                        }
                        groupResources.add(res)
                    }
                }
                emitter.onNext(result)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Because of the second subscribeOn, this hook runs on the main thread while
                    // the database work above runs on the IO thread.
                    callBack?.run {
                        if (loadingAnima) {
                            showLoadingDialog()
                        }
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onResourcesLoaded(it)
                }, {
                    callBack?.hideLoadingDialog()
                }, {
                    callBack?.hideLoadingDialog()
                })
        )
    }

    override fun getListByCategory(categoryName: String): HashMap<String, List<CSProDownloadResource>> {
        return resourceMap?.let {
            // Returns the stored inner map itself when present, otherwise a fresh empty map, so
            // callers never get null.
            it[categoryName] ?: HashMap()
        } ?: HashMap()
    }

    private fun onResourcesLoaded(result: HashMap<String, HashMap<String, List<CSProDownloadResource>>>) {
        // Saved before the tabs are built, so any getListByCategory call from then on sees this
        // result.
        resourceMap = result
        if (result.size > 0) {
            showFragments(result)
        } else {
            // With no materials, the view gets empty tab and name lists.
            callBack?.showCategories(ArrayList<CategoryTab>(), ArrayList())
        }
    }
}
