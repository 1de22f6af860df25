/*
 * Loads the downloadable products for one goods item in the current category from the book API and
 * shows each product as a CourseDownloadInfo in the material list. The request runs on the IO
 * scheduler. The loading dialog appears on the main thread when the subscription starts, and
 * results arrive on the main thread. On error the dialog is hidden and an empty list is shown. On
 * completion the dialog is hidden.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes
import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.utils.AccountHelper
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 商品的Presenter
 */
class MaterialGoodsPresenter : AbstractMaterialPresenter() {

    override fun <T> loadMaterials(listPresenter: ListPresenter<T>?) {
        // Because of the safe call, nothing inside the parentheses is evaluated when subscription
        // is null, so no request is made and the view is not updated.
        subscription?.add(
                DataApiFactory.getInstance().getBookApi()
                        .batchDownloadResourceByGoodsId(AccountHelper.getToken(),
                                2, categoryBean?.category?.toInt() ?: 0, good?.goodsId ?: 0,
                                1)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { view?.showLoadingDialog() }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1 {
                            // The success callback does not hide the dialog; the completion
                            // callback does that after the list is shown.
                            buildGoodsItems(it)
                        }, Action1 {
                            view?.hideLoadingDialog()
                            view?.showMaterialList(mutableListOf())
                        }, Action0 { view?.hideLoadingDialog() })
        )
    }

    /**
     * If the response data or its products is null, the view still gets an empty list.
     */
    private fun buildGoodsItems(res: SCCourseDownloadGoodsListRes) {
        val products = res.data?.products
        val goodsItems = mutableListOf<CourseDownloadInfo>()
        if (products != null) {
            for (product in products) {
                val downloadInfo = CourseDownloadInfo().apply {
                    // Each product's name goes into path and its teaching file count goes into
                    // type, while name repeats the category name.
                    path = product.productName
                    name = categoryName
                    type = product.teachingFileCount
                    this.product = product
                }
                goodsItems.add(downloadInfo)
            }
        }
        view?.showMaterialList(goodsItems)
    }
}
