/*
 * Fetches material groups for the current category and goods from the admin API and shows one item
 * per group, with the group's file count and details attached. The loading dialog appears on
 * subscribe. An error hides it and shows an empty list. Normal completion hides it after the items
 * are shown.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.utils.AccountHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MaterialListPresenter : AbstractMaterialPresenter() {

    override fun <M> loadMaterials(presenter: ListPresenter<M>?) {
        // A missing category, update time or goods id is sent as 0.
        subscription?.add(
            DataApiFactory.getInstance().adminApi.getLearningMaterials(
                AccountHelper.getToken(),
                categoryBean?.category?.toLong() ?: 0,
                categoryBean?.updateTime ?: 0,
                good?.goodsId ?: 0,
                10000,
                0
            ).subscribeOn(Schedulers.io())
                .doOnSubscribe { view?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onMaterialsLoaded(it)
                }, {
                    view?.hideLoadingDialog()
                    view?.showMaterialList(mutableListOf())
                }, {
                    view?.hideLoadingDialog()
                })
        )
    }

    /**
     * A null response or null data yields an empty list. Example: groups with file counts 3 and 5
     * give items of type 3 and 5, in response order.
     */
    private fun buildItems(res: CSProDownloadMaterialRes?): MutableList<CourseDownloadInfo> {
        val items = mutableListOf<CourseDownloadInfo>()
        res?.data?.let {
            for (details in it) {
                val item = CourseDownloadInfo()
                item.setPath(details.name)//分类名称
                item.setName(categoryName)
                item.setType(details.fileCount.toInt())//分类名称下载文件的个数
                item.materialDetails = details
                items.add(item)
            }
        }
        return items
    }

    private fun onMaterialsLoaded(res: CSProDownloadMaterialRes?) {
        view?.showMaterialList(buildItems(res))
    }
}
