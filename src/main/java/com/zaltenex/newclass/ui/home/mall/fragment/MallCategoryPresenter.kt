/*
 * Loads the mall's exam category tabs and hands them to the view through
 * onGetSecondCategorySuccess, together with the index of the tab to select. loadCategoryAndTabs
 * asks the server for the user's related exams and builds the tabs with setupSecondCategory. An
 * unsuccessful response or a request error falls back to a list built from PrefStore alone.
 * setupSecondCategory prefers server values for each group, writes them back to PrefStore, and
 * uses stored ids when the server sends nothing. showCategories instead runs CategoryLoader on a
 * list the caller already holds.
 */
package com.zaltenex.newclass.ui.home.mall.fragment

import com.velrono.data.server.api2.ApiService2
import com.velrono.data.server.response.UserCategoryRes
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.ui.home.mall.entry.OrderedEntry
import com.zaltenex.newclass.ui.home.mall.entry.MallEntry as TabModel
import com.zaltenex.newclass.utils.EntityConvertUtils
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeToView
import com.lorlanex.android.platform.rx.subscribeWithView
import com.yy.android.educommon.log.Logger
import rx.Observable
import kotlin.math.min

open class MallCategoryPresenter<V : MallContract.View2>(val japi: ApiService2) : BasePresenter<V>(),
    MallContract.Presenter<V> {
    override open fun loadCategoryAndTabs(token: String, menuId: Int, categoryId: Int) {
        japi.getUserRelatedExams(token, 0, menuId)
            .flatMap { userCategoryRes ->
                if (userCategoryRes.isSuccessful && userCategoryRes.data != null) {
                    // The result is copied into an insertion-ordered set so that positions match
                    // the order in which the tabs were built.
                    val entries = mutableSetOf<TabModel>()
                    entries.addAll(setupSecondCategory(userCategoryRes.data))

                    // The last entry whose id equals categoryId sets the position, and it stays 0
                    // when no entry matches.
                    var selectedPosition = 0
                    for (i in entries.indices) {
                        val entry = entries.elementAt(i)
                        if (entry.id == categoryId) {
                            selectedPosition = i
                        }
                    }

                    Observable.just(entries to selectedPosition)
                } else {
                    // A default-constructed bean is used here, so each group is taken from what
                    // PrefStore holds, and the first tab is selected.
                    Observable.just(setupSecondCategory() to 0)
                }
            }
            .onErrorResumeNext {
                // Request and mapping errors are replaced by the same local fallback, so showError
                // is reached only if that fallback or a later step fails.
                Observable.just(setupSecondCategory() to 0)
            }
            .subscribeWithView(
                compositeSubscription,
                mvpView,
                { data ->
                    mvpView.onGetSecondCategorySuccess(data.first, data.second)
                },
                { error ->
                    mvpView.showError(error)
                }
            )
    }

    // 类型：10 意向，11 兴趣，12 关注，13 历史
    fun setupSecondCategory(
        data: UserCategoryRes.UserCategoryListBean = UserCategoryRes.UserCategoryListBean()
    ): Collection<TabModel> {
        // Builds the groups in tab order: intent, interest, related, then history. newEntries
        // collects the result, while categoryList holds one group at a time and is cleared after
        // each one is added.
        val newEntries: MutableSet<TabModel> = mutableSetOf()
        val categoryList: MutableSet<TabModel> = mutableSetOf()

        // 意向
        // 先检测服务器返回数据，以服务器为准
        if (data.intentSecondCategory != null && data.intentSecondCategory.isNotEmpty()) {
            val intentExamEntry = OrderedEntry(
                data.intentSecondCategory[0].secondCategoryId.toInt(),
                data.intentSecondCategory[0].name,
                10
            )
            Logger.log(this, "setupSecondCategory: ${intentExamEntry.id}")
            PrefStore.getInstance().intentExamIds = setOf(intentExamEntry.id.toString())
            newEntries.add(intentExamEntry)
        } else {
            // 使用旧数据
            val intentId = PrefStore.getInstance().firstIntentExamId.toInt()
            val intentExamName = EntityConvertUtils.getCategoryAliasName(intentId)
            val intentExamEntry = OrderedEntry(intentId, intentExamName, 10)
            newEntries.add(intentExamEntry)
        }

        // 兴趣
        if (data.interestedSecondCategory != null && data.interestedSecondCategory.isNotEmpty()) {
            // The linked set keeps the server's order and drops repeated ids before they replace
            // the stored interest ids.
            val interestedExamIds: LinkedHashSet<Int> = linkedSetOf()
            for (interest in data.interestedSecondCategory) {
                val entry = OrderedEntry(
                    interest.secondCategoryId.toInt(),
                    interest.name,
                    11
                )
                categoryList.add(entry)

                interestedExamIds.add(interest.secondCategoryId.toInt())
            }
            PrefStore.getInstance().interestedExamIds = interestedExamIds
        } else {
            val ids = PrefStore.getInstance().interestedExamIds
            if (ids != null && ids.isNotEmpty()) {
                for (id in ids) {
                    val entry = OrderedEntry(
                        id,
                        EntityConvertUtils.getCategoryAliasName(id),
                        11
                    )
                    categoryList.add(entry)
                }
            }
        }

        newEntries.addAll(categoryList)  // 将意向和兴趣添加到新的数据源中
        categoryList.clear()

        // The related group has no stored-id fallback in this method, so an empty server list
        // leaves the group out.
        if (data.relateSecondCategory != null && data.relateSecondCategory.isNotEmpty()) {
            // 使用服务器返回的关注的考试分类
            val relatedExamIds: MutableList<Int> = mutableListOf()
            for (related in data.relateSecondCategory) {
                val entry = OrderedEntry(
                    related.secondCategoryId.toInt(),
                    related.name,
                    12
                )
                categoryList.add(entry)

                relatedExamIds.add(related.secondCategoryId.toInt())
            }
            PrefStore.getInstance().setRelatedExamIds(relatedExamIds)
        }

        newEntries.addAll(categoryList)  // 将关注的考试添加到新的数据源中
        categoryList.clear()

        // At most the first three stored history ids are shown.
        val historyExamIds = PrefStore.getInstance().historyExamIds
        if (historyExamIds != null && historyExamIds.isNotEmpty()) {
            for (index in 0 until min(historyExamIds.size, 3)) {
                val category = OrderedEntry(historyExamIds[index],
                    EntityConvertUtils.getCategoryAliasName(historyExamIds[index]),
                    13)
                categoryList.add(category)
            }
        }

        // Server history fills the group up to three entries; for example, with 1 stored id and 4
        // from the server, min(3 - 1, 4) = 2 server entries are added. The added ids are appended
        // to the stored list, which is then saved.
        if (categoryList.size < 3
            && data.historySecondCategory != null
            && data.historySecondCategory.isNotEmpty()) {
            // 历史考试数小于3个时，使用服务器返回的历史考试分类补足
            for (index in 0 until min(
                3 - categoryList.size,
                data.historySecondCategory.size)) {
                val category = OrderedEntry(
                    data.historySecondCategory[index].secondCategoryId.toInt(),
                    data.historySecondCategory[index].name,
                    13)
                categoryList.add(category)

                historyExamIds.add(data.historySecondCategory[index].secondCategoryId.toInt())
            }
            PrefStore.getInstance().setHistoryExamIds(historyExamIds)
        }

        newEntries.addAll(categoryList)
        // Returns a new insertion-ordered copy, so later changes to newEntries do not reach the
        // caller.
        return newEntries.toMutableSet()
    }

    override fun showCategories(list: Collection<TabModel>, secondCategory: TabModel) {
        // CategoryLoader does its PrefStore reads and writes when the Observable is subscribed,
        // and it reports back through the same view callbacks as loadCategoryAndTabs.
        Observable.create(CategoryLoader(list, secondCategory)).subscribeToView(
            compositeSubscription,
            mvpView,
            { data ->
                mvpView.onGetSecondCategorySuccess(data.first, data.second)
            }
        ) { error ->
            mvpView.showError(error)
        }
    }
}
