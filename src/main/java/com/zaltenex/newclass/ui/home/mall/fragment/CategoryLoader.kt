/*
 * Builds the ordered set of exam category tabs for the mall screen and emits it together with the
 * index of the selected tab. When no categories are passed in, the intent, interest and related
 * groups are rebuilt from ids stored in PrefStore; otherwise the passed list is kept without its
 * history entries. In both cases the selected category is first recorded as history, and the
 * history group is rebuilt from the stored ids and appended last. Two scratch sets are reused for
 * each group and cleared before the next one.
 */
package com.zaltenex.newclass.ui.home.mall.fragment

import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.ui.home.mall.entry.OrderedEntry
import com.zaltenex.newclass.ui.home.mall.entry.MallEntry as TabModel
import com.zaltenex.newclass.utils.EntityConvertUtils
import com.zaltenex.newclass.utils.SessionHelper
import rx.Observable
import rx.Subscriber

// 类型：10 意向，11 兴趣，12 关注，13 历史
internal class CategoryLoader(
    private val categories: Collection<TabModel>?,
    private val selectedCategory: TabModel
) : Observable.OnSubscribe<Pair<Set<TabModel>, Int>> {
    override fun call(subscriber: Subscriber<in Pair<Set<TabModel>, Int>>) {
        // Declared var because the else branch replaces it with a filtered copy of the passed
        // categories; mutableSetOf keeps insertion order, so group order becomes tab order.
        var newEntries: MutableSet<TabModel> = mutableSetOf()

        val interestedExamIds: MutableSet<Int> = mutableSetOf()
        val categoryList: MutableSet<TabModel> = mutableSetOf()
        // A null or empty list both mean there is nothing to reuse, so every group is read from
        // stored ids.
        if (categories == null || categories.isEmpty()) {
            val intentId = PrefStore.getInstance().firstIntentExamId.toInt()
            val intentIdName = EntityConvertUtils.getCategoryAliasName(intentId)
            newEntries.add(OrderedEntry(intentId, intentIdName, 10))

            interestedExamIds.clear()
            categoryList.clear()

            val interestedIds = PrefStore.getInstance().interestedExamIds
            interestedExamIds.addAll(interestedIds)
            for (id in interestedExamIds) {
                val name = EntityConvertUtils.getCategoryAliasName(id)
                categoryList.add(OrderedEntry(id, name, 11))
            }
            newEntries.addAll(categoryList)

            interestedExamIds.clear()
            categoryList.clear()

            val relatedExamIds = PrefStore.getInstance().relatedExamIds
            interestedExamIds.addAll(relatedExamIds)
            for (id in interestedExamIds) {
                val name = EntityConvertUtils.getCategoryAliasName(id)
                categoryList.add(OrderedEntry(id, name, 12))
            }
            newEntries.addAll(categoryList)
        } else {
            // Type 13 entries are dropped because history is rebuilt below from stored ids, which
            // by then include the selected category.
            newEntries = categories.filter { e -> e.type != 13 }.toMutableSet()
        }

        // 选定的考试分类也当做最新浏览过的分类
        PrefStore.getInstance().addHistoryExamId(selectedCategory.id)
        if (!SessionHelper.isLoggedIn()) {
            // 用户未登录时，标记需要上传本地的浏览记录
            PrefStore.getInstance().isNeedToUploadHistoryExamIds = true
        }

        interestedExamIds.clear()
        categoryList.clear()
        val ids = PrefStore.getInstance().historyExamIds
        interestedExamIds.addAll(ids)
        for (id in interestedExamIds) {
            val name = EntityConvertUtils.getCategoryAliasName(id)
            categoryList.add(OrderedEntry(id, name, 13))
        }
        newEntries.addAll(categoryList)

        var selectedPosition: Int = 0
        // The last matching entry wins, and 0 is kept when nothing matches; for example, if the
        // selected id appears as both a type 10 and a type 13 entry, the later history index is
        // emitted.
        for (i in newEntries.indices) {
            val entry = newEntries.elementAt(i)
            if (selectedCategory.id == entry.id) {
                selectedPosition = i
            }
        }

        // Emits exactly one pair and then completes.
        subscriber.onNext(newEntries to selectedPosition)
        subscriber.onCompleted()
    }
}
