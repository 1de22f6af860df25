/*
 * Looks up category names through the DAO and converts, filters and restores lists of goods
 * product categories. Names come from the category DAO, and an unknown id yields an empty string
 * rather than null. parseCategoryList turns a Gson JSON string back into category objects and
 * returns an empty list on blank or unparsable input. loadCachedCategoryList runs it only after
 * two caller-supplied checks pass, and getCacheKey builds the per-user, per-subject key for the
 * sort list.
 */
package com.zaltenex.newclass.studycenter.category.cache

import android.text.TextUtils
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort
import com.zaltenex.newclass.storage.DaoProvider as DbStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlanex.android.service.ServiceFactory

object GoodsCategoryCache {

    /**
     * Returns the alias when it is non-empty, else the name; an id with no stored category gives
     * "". The inner return exits the function directly.
     */
    fun getCategoryNameOrAlias(categorId: Int): String? {
        val qaCategoryDao = DbStore.getInstance().qaCategoryDao
        val category = qaCategoryDao.getCategoryById(categorId)
        return category?.let {
            return if (TextUtils.isEmpty(category.alias)) {
                category.name
            } else {
                category.alias
            }
        } ?: ""

    }

    fun getCategoryName(categorId: Int): String? {
        // Ids of zero or below skip the database lookup and give "".
        if (categorId <= 0) {
            return ""
        }
        val qaCategoryDao = DbStore.getInstance().qaCategoryDao
        val category = qaCategoryDao.getCategoryById(categorId)
        return category?.let {
            return category.name
        } ?: ""

    }

    /**
     * 转化成课程的id列表
     */
    fun toCategoryIds(datas: List<SCGoodsProductCategory>): List<Long> {
        // Keeps input order, so result index i matches datas[i].
        val ids = ArrayList<Long>()
        for (i in datas.indices) {
            ids.add(datas[i].category)
        }
        return ids
    }

    fun filterProductCategories(datas: List<SCGoodsProductCategorySort>?): List<SCGoodsProductCategory>? {
        // Keeps only elements whose runtime type is SCGoodsProductCategory. A null input gives an
        // empty list, never null.
        val ret = ArrayList<SCGoodsProductCategory>()
        datas?.let {
            for (data in datas) {
                if (data is SCGoodsProductCategory) {
                    ret.add(data)
                }
            }
        }
        return ret
    }

    fun filterCategorySorts(datas: List<SCGoodsProductCategory>?): List<SCGoodsProductCategorySort>? {
        val ret = ArrayList<SCGoodsProductCategorySort>()
        datas?.let {
            for (data in datas) {
                if (data is SCGoodsProductCategorySort) {
                    ret.add(data)
                }
            }
        }
        return ret
    }

    /**
     * Null, empty or malformed JSON all give an empty list, because the parse exception is
     * swallowed.
     */
    fun parseCategoryList(cache: String?): List<SCGoodsProductCategory> {
        var productList: List<SCGoodsProductCategory> = emptyList()
        try {
            // 先尝试从缓存中恢复数据
            if (!TextUtils.isEmpty(cache)) {
                val gson = Gson()
                productList = gson.fromJson<List<SCGoodsProductCategory>>(cache, CategoryListType().getType())
            }
        } catch (e: Exception) {
            // 数据列表序列化异常时，数据恢复失败
        }
        return productList
    }

    /**
     * Subclassing TypeToken keeps the generic element type, which erasure would otherwise lose, so
     * Gson builds SCGoodsProductCategory objects.
     */
    private class CategoryListType : TypeToken<List<SCGoodsProductCategory>>()


    /**
     * 排序列表缓存使用的key
     */
    fun getCacheKey(subjectId: Any?): String {
        /**
         * Joins uid, subjectId (0 when null) and the suffix with no separator, so uid 42 and
         * subject 7 give "427goods_category_sort_list".
         */
        return String.format(
            "%s%sgoods_category_sort_list",
            ServiceFactory.getAccountService().uid, subjectId ?: 0
        )
    }

    fun loadCachedCategoryList(
        checkIsNull: () -> Boolean, checkIsContains: () -> Boolean, getCacheJsonStr: () -> String
    ): List<SCGoodsProductCategory> {
        var result: List<SCGoodsProductCategory> = emptyList()
        // Both checks must return true. Because && short-circuits, the second check and
        // getCacheJsonStr run only when the first passes.
        if (checkIsNull() && checkIsContains()) {
            // 尝试从缓存恢复数据
            result = parseCategoryList(getCacheJsonStr())
        }
        return result
    }

}
