/*
 * Holds the second-category argument key as a private constant.
 */
package com.lorlanex.android.bookstore.ui.home

object BookStoreArgs {
    private const val secondCategoryArgKey = "ARG_SECOND_CATEGORY_ID"
}
