/*
 * Opens the category management dialog when the given view is clicked, seeding it from the current
 * id and the CategoryPage. When categories are reordered, it renumbers their sort values and
 * writes a JSON snapshot under a fixed disk-cache key. It then queues the report worker, replaces
 * params.sorts and persists the list. Persisting filters on an IO thread, then on the main thread
 * writes the list under the getCacheKey key and posts a change event. Selecting a category updates
 * the current id only when that category exists in params.sorts.
 */
package com.zaltenex.newclass.studycenter.category.listener

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.studycenter.category.StudyGoodsCategoryMgrDialog
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.category.model.CategoryItem
import com.zaltenex.newclass.studycenter.category.model.CategoryPage
import com.zaltenex.newclass.studycenter.category.worker.ReportCategorySortWorker
import com.google.gson.Gson
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 课程分类排序相关逻辑控制
 *
 */
class CategorySortController(
    val context: Context,
    val view: View,
    val params: CategoryPage,
    val diskCache: SimpleDiskLruCache,
    val fragmentManager: FragmentManager,
    private val curCategoryIdGetter: () -> Long,
    val curCategoryIdSetter: (Long) -> Unit
) {

    init {
        // The click listener is set in the constructor, so the dialog can open as soon as the
        // controller exists.
        view.setOnClickListener { showCategoryMgrDialog() }
    }

    /**
     * 显示课程分类管理弹窗
     */
    private fun showCategoryMgrDialog() {
        val catMgrDlg = StudyGoodsCategoryMgrDialog(
            context, curCategoryIdGetter(), params.total, params.index, params.id, params.sorts
        )
        // The changed flag is reset before the listener is attached and the dialog is shown.
        catMgrDlg.clearChangedFlag()
        catMgrDlg.setListener(object : StudyGoodsCategoryMgrDialog.CategorySelectListener {

            override fun onCategoriesChanged(datas: List<SCGoodsProductCategorySort>, unit: Long) {
                val ids = ArrayList<Long>()
                val sorts = ArrayList<SCGoodsProductCategorySort>()
                for (i in datas.indices) {
                    val categorySort = SCGoodsProductCategorySort()
                    categorySort.category = datas[i].category
                    // Sorts are 1-based list positions, so three items get 1, 2, 3. The incoming
                    // items are also rewritten, so params.sorts later holds the renumbered values.
                    datas[i].sort = (i + 1)
                    categorySort.sort = datas[i].sort
                    categorySort.isInStudyPlan = datas[i].isInStudyPlan
                    sorts.add(categorySort)
                    ids.add(datas[i].category.toLong())
                }
                val gson = Gson()
                val sortStr = gson.toJson(sorts)
                val categoryItem = CategoryItem()
                // CategoryItem fields carry other data here: name holds the sort JSON, duration
                // holds params.id and count holds params.index.
                categoryItem.name = sortStr
                categoryItem.duration = params.id
                categoryItem.count = params.index
                categoryItem.position = 1
                // The fixed key means each change overwrites the previous snapshot. The write
                // comes before the worker is queued.
                diskCache.putString("key_save_category_sort", gson.toJson(categoryItem))

                ReportCategorySortWorker.enqueue(context)

                // 更新内存中缓存
                params.sorts = datas
                // Runs after params.sorts is assigned, so the in-memory list is current before the
                // async disk write finishes.
                persistSortList(datas)
            }

            override fun onCategorySelected(category: SCGoodsProductCategorySort) {
                // 选中的课程在列表中是否存在
                params.sorts?.let {
                    for (i in it.indices) {
                        if (it[i].category == category.category) {
                            curCategoryIdSetter(category.category.toLong())
                            break
                        }
                    }
                }
            }

        })
        catMgrDlg.show(fragmentManager, StudyGoodsCategoryMgrDialog::class.java.name)
    }

    /**
     * 持久化课程排序结果
     */
    fun persistSortList(datas: List<SCGoodsProductCategorySort>) {
        // Filtering runs on the IO scheduler and results arrive on the main thread. onError and
        // onCompleted do nothing, so a failure writes no cache and posts no event.
        Observable.create(SortListOnSubscribe(datas))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<List<SCGoodsProductCategory>>() {

                override fun onError(e: Throwable) {
                }

                override fun onNext(categories: List<SCGoodsProductCategory>?) {
                    // 持久化磁盘缓存数据
                    if (diskCache != null) {
                        val gson = Gson()
                        // params.index is the subject part of the key, which matches what
                        // getCacheKey-based loaders read.
                        diskCache.putString(
                            GoodsCategoryCache.getCacheKey(params.index),
                            gson.toJson(categories)
                        )
                    }
                    // 通知事件
                    de.greenrobot.event.EventBus.getDefault().post(
                        EventData.create(
                            EventType.ON_STUDY_PLAN_CATRGORIES_CHANGE
                        )
                    )
                }

                override fun onCompleted() {
                }
            })
    }

    private class SortListOnSubscribe(private val datas: List<SCGoodsProductCategorySort>) :
        Observable.OnSubscribe<List<SCGoodsProductCategory>> {
        /**
         * Emits exactly one filtered list and then completes; an exception goes to onError
         * instead.
         */
        override fun call(subscriber: Subscriber<in List<SCGoodsProductCategory>>) {
            try {
                val res = GoodsCategoryCache.filterProductCategories(datas)
                subscriber.onNext(res)
                subscriber.onCompleted()
            } catch (e: java.lang.Exception) {
                subscriber.onError(e)
            }
        }
    }
}
