/*
 * Builds the CSPro download list for the current goods. On an io thread it reads the goods' video
 * rows from the local database and drops any row the download manager returns no record for. It
 * groups the rest as category name, then stage name, then a list of resources. The result is
 * cached in resultMap for getListByCategory and shown through showTabs. An empty result shows
 * empty tabs.
 */
package com.zaltenex.newclass.download.fragment.video.lesson

import com.velrono.data.db.entity.DBCSProVideoDao
import com.velrono.data.database.DBManager
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.HashMap

class CSProVideoPresenter : BaseVideoListPresenter<CSProDownloadResource>() {
    /**
     * Null until the first load delivers, so getListByCategory returns an empty map before that.
     */
    private var resultMap: HashMap<String, HashMap<String, List<CSProDownloadResource>>>? = null

    override fun loadData(showLoading: Boolean) {
        subscriptions?.add(
            Observable.create<HashMap<String, HashMap<String, List<CSProDownloadResource>>>>({ emitter->
                val map = HashMap<String, HashMap<String, List<CSProDownloadResource>>>()
                val videoEntities = DBManager.getInstance().csProVideoDao().queryBuilder()
                    .where(DBCSProVideoDao.Properties.GoodsId.eq(goods?.goodsId)).list()
                videoEntities?.forEach { video->
                    val info = downloadManager?.d(video.downloadId.toLong())
                    // A row with no record here is left out of every tab.
                    if (info != null) {
                        val data = CSProDownloadResource()
                        data.id = video.id
                        data.setDownloadId(info.a.toLong())
                        data.filePath = info.e
                        data.size = info.u
                        CSProDownloadResource.convert(data, video)
                        // The tab name falls back in order: categoryName "" with
                        // secondCategoryName "Math" gives "Math", and both empty gives "未分类".
                        var tab1 = data.categoryName
                        if (tab1.isNullOrEmpty()) {
                            tab1 = data.secondCategoryName
                            if (tab1.isNullOrEmpty()) {
                                tab1 = "未分类"
                            }
                        }
                        // Inner maps and lists are created on first use, so rows with the same
                        // category and stage append to one shared list.
                        if (map[tab1] == null) {
                            map[tab1] = hashMapOf()
                        }
                        var tab2 = data.stageName
                        if (tab2.isNullOrEmpty()) {
                            tab2 = "未分组"
                        }
                        if (map[tab1]!![tab2] == null) {
                            map[tab1]!![tab2] = mutableListOf()
                        }
                        (map[tab1]!![tab2] as MutableList<CSProDownloadResource>?)?.add(data)
                    }
                }
                // onNext fires exactly once, with the full map, even when it is empty.
                emitter.onNext(map)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe({
                    // The later subscribeOn(mainThread) puts this callback on the main thread,
                    // while the earlier subscribeOn(io) keeps the database work off it.
                    if (showLoading) {
                        view?.showLoadingDialog()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ map->
                    handleResult(map)
                }, {
                    // On error the dialog is hidden and no categories are shown, so resultMap
                    // keeps its previous value.
                    view?.hideLoadingDialog()
                }, {
                    // Completion arrives after onNext, so the dialog is hidden once handleResult
                    // has run.
                    view?.hideLoadingDialog()
                })
        )
    }

    private fun handleResult(result: HashMap<String, HashMap<String, List<CSProDownloadResource>>>) {
        this.resultMap = result
        // An empty map still calls showCategories, with empty lists, so the view can clear stale
        // tabs.
        if (result.size > 0) {
            showTabs(result)
        } else {
            view?.showCategories(mutableListOf(), mutableListOf())
        }
    }

    override fun getListByCategory(categoryName: String): HashMap<String, List<CSProDownloadResource>> {
        return resultMap?.get(categoryName) ?: hashMapOf()
    }
}
