/*
 * Pairs a category id with its name; BookCategory is another name for this type.
 */
package com.lorlanex.android.bookstore.ui.home.model

data class BookCategoryModel(
        val id: Int,
        val name: String)

typealias BookCategory = BookCategoryModel
