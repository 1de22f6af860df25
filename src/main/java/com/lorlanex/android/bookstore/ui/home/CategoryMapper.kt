/*
 * Turns a second-category response into an Observable that emits a single category list, for use
 * with flatMap. The list always starts with the recommended entry, id 0, followed by the
 * response's categories in order. The companion object holds a shared instance.
 */
package com.lorlanex.android.bookstore.ui.home

import com.lorlanex.android.bookstore.data.response.SecondCategoryListRes
import com.lorlanex.android.bookstore.ui.home.model.BookCategory
import rx.Observable
import rx.functions.Func1

class CategoryMapper : Func1<SecondCategoryListRes, Observable<out List<BookCategory>>> {

    companion object {
        var mapper = CategoryMapper()
    }

    override fun call(res: SecondCategoryListRes): Observable<out List<BookCategory>> {
        val categories: MutableList<BookCategory> = ArrayList()
        // Recommended entry always comes first
        categories.add(BookCategory(0, "推荐"))
        // A failed response or null data still emits a list holding only the recommended entry, so
        // this mapper emits a value rather than an error.
        if (res.isSuccessful && res.data != null) {
            for (secondCategory in res.data) {
                val bookCategory = BookCategory(
                    secondCategory.categoryId,
                    secondCategory.categoryName
                )
                categories.add(bookCategory)
            }
        }
        return Observable.just(
            categories
        )
    }
}
