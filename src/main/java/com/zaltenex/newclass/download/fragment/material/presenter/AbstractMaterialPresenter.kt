/*
 * Holds the state shared by the material presenters: the Bundle arguments, the attached view and a
 * CompositeSubscription that subclasses add their requests to. readArguments must run before
 * loadMaterials, because it creates the subscription. onDestroy clears the subscription and nulls
 * the references.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import android.content.Context
import android.os.Bundle
import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import rx.subscriptions.CompositeSubscription

abstract class AbstractMaterialPresenter : MaterialPresenter {
    protected var view: MaterialView? = null
    protected var good: DownloadGood? = null//商品信息
    protected var categoryBean: DownloadCategoryBean? = null
    protected var subscription: CompositeSubscription? = null
    protected var resourceType: Int = -1
    protected var categoryName: String = ""

    override fun readArguments(arguments: Bundle?) {
        // A fresh container is made on every call. While it is still null, the subclasses'
        // subscription?.add never builds the request.
        subscription = CompositeSubscription()

        // A null Bundle leaves every field as it was. Missing keys give -1 and an empty name.
        arguments?.let {
            good = it.getParcelable("extra_download_good")
            resourceType = it.getInt("extra_resource_type", -1)
            categoryName = it.getString("key_category_name", "")
            categoryBean =
                it.getParcelable<DownloadCategoryBean>("extra_cspro_category_beans")
        }
    }

    override fun attachView(callback: MaterialView) {
        this.view = callback
    }

    override fun onItemClick(activity: Context, item: CourseDownloadInfo?): Boolean {
        return false
    }

    override fun onDestroy() {
        view = null
        good = null
        categoryBean = null
        subscription?.clear()
        subscription = null
    }
}
