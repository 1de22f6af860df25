/*
 * Loads the mall page's second-level tabs by merging the user's exam categories with
 * server-defined custom tabs, then gives the view the merged list and the index to select. Both
 * requests run on the io scheduler, and each turns its errors into an empty response, so the zip
 * always receives two values. Custom tabs that have a picture have it downloaded through Glide and
 * saved as a PNG in the cache directory. Each such tab is then inserted at its sort position as an
 * activity entry or a live entry. Any exception during the merge is replaced by the default
 * category list with position 0.
 */
package com.zaltenex.newclass.ui.home.mall.fragment

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.RequestManager
import com.velrono.data.server.api2.ApiService2
import com.velrono.data.server.mall.response.AppCustomTabRes
import com.velrono.data.server.response.UserCategoryRes
import com.zaltenex.newclass.ui.home.mall.entry.ActivityEntry
import com.zaltenex.newclass.ui.home.mall.entry.LiveEntry
import com.zaltenex.newclass.ui.home.mall.entry.MallEntry
import com.lorlanex.android.platform.rx.subscribeWithView
import com.lorlanex.android.platform.utils.GuideImageUtils
import com.lorlanex.android.platform.utils.PlatformUtils
import v.a.a.b.l
import java.io.File
import rx.Observable
import rx.functions.Func2
import rx.schedulers.Schedulers

/**
 * 主页分类逻辑层的实现
 */
class CategoryPresenter<V: MallContract.View2>(
    val context: Context,
    japi: ApiService2,
    val requestManager: RequestManager
) : MallCategoryPresenter<V>(japi) {

    /**
     * The selected position is the index of the entry whose id equals currentId. The result and
     * any error go to mvpView, and the subscription is held in compositeSubscription.
     */
    override fun loadCategoryAndTabs(token: String, productType: Int, currentId: Int) {
        // An error becomes an empty UserCategoryRes, so the branch at 42 chooses the default
        // categories.
        val categoryResponse = japi.getUserRelatedExams(token, 0, productType)
            .onErrorResumeNext(FallbackCategoryFunc)
            .subscribeOn(Schedulers.io())
        // A failed request becomes an empty AppCustomTabRes, which adds no custom tabs.
        val activityResponse = japi.appCustomTab
            .onErrorResumeNext(FallbackTabFunc)
            .subscribeOn(Schedulers.io())
        val observable =
            Observable.zip(categoryResponse, activityResponse,
                Func2<UserCategoryRes, AppCustomTabRes, Pair<List<MallEntry>, Int>> { userCategoryRes, appCustomTabRes ->
                    val tabs: MutableList<MallEntry> = ArrayList()
                    // Server categories are used only when the response succeeded and has data;
                    // otherwise setupSecondCategory() with no arguments supplies the defaults.
                    if (userCategoryRes.isSuccessful && userCategoryRes.data != null) {
                        tabs.addAll(setupSecondCategory(userCategoryRes.data))
                    } else {
                        tabs.addAll(setupSecondCategory())
                    }
                    if (appCustomTabRes.isSuccessful) {
                        val dataList = appCustomTabRes.dataBean
                        if (dataList != null && dataList.isNotEmpty()) {
                            for (bean in dataList) {
                                var picPath: String? = null
                                if (!bean.pic.isNullOrEmpty()) {
                                    // submit().get() blocks, and here it runs on an io thread
                                    // because both zipped sources subscribe on Schedulers.io().
                                    val target = requestManager
                                        .asBitmap()
                                        .load(bean.pic)
                                        .submit()
                                    // There is no catch here: a failed download or save throws out
                                    // of the zip function and switches the whole result to the
                                    // fallback at 98.
                                    try {
                                        val bitmap = target.get()
                                        val guideFile = File(context.cacheDir, l.e(bean.pic))
                                        picPath = guideFile.absolutePath
                                        GuideImageUtils.saveBitmap(bitmap, picPath, Bitmap.CompressFormat.PNG)
                                    } finally {
                                        // Releases the Glide target even when get() or saving
                                        // throws.
                                        requestManager.clear(target)
                                    }
                                }

                                if (bean.directType == 0) {
                                    // 该入口作为活动入口处理
                                    if (!PlatformUtils.isActivityEntryHidden()) {
                                        // sort is 1-based, so sort 2 inserts at index 1 and shifts
                                        // the entry that was there. An index outside 0..tabs.size
                                        // throws and also ends in the fallback. Beans are inserted
                                        // in list order, so later inserts can move earlier ones.
                                        tabs.add(
                                            bean.sort - 1,
                                            ActivityEntry(bean.id, picPath, bean.url, bean.title)
                                        )
                                    }
                                } else if (bean.directType == 1) {
                                    // 该入口作为直播处理
                                    val category = if (bean.title.isNullOrEmpty()) {
                                        // A null or empty title selects the constructor that takes
                                        // no title.
                                        LiveEntry(bean.id, picPath)
                                    } else {
                                        LiveEntry(bean.id, picPath, bean.title!!)
                                    }
                                    tabs.add(bean.sort - 1, category)
                                }
                            }
                        }
                    }
                    val count = tabs.size
                    var position = 0
                    // If several entries match, the last matching one wins; with no match,
                    // position stays 0.
                    for (i in 0 until count) {
                        val entry = tabs[i]
                        if (entry.id == currentId) {
                            position = i
                        }
                    }
                    Pair(tabs, position)
                })

        // A failed load therefore still shows the default tabs at position 0 instead of reaching
        // showError.
        observable.onErrorResumeNext {
            val tabs = mutableListOf<MallEntry>()
            tabs.addAll(setupSecondCategory())
            Observable.just(Pair(tabs, 0))
        }.subscribeWithView(compositeSubscription, mvpView, { (data, position) ->
            mvpView.onGetSecondCategorySuccess(data, position)
        }, {
            mvpView.showError(it)
        })
    }

}
