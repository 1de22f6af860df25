/*
 * Immutable set of category, goods and object ids and names that describes one book for
 * statistics.
 */
package com.lorlanex.android.ebook.stat.bookinfo

data class BookInfo(
        val secondCategoryId : Int,
        val categoryId : Int,
        val goodsId: Long,
        val goodsName: String,
        val objId: Long,
        val objName: String,
        val objType: Int
)
