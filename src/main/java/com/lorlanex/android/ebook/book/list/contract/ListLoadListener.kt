/*
 * Callbacks marking when a list load starts and finishes.
 */
package com.lorlanex.android.ebook.book.list.contract

interface ListLoadListener {
    //开始加载
    fun onStart()

    //结束加载
    fun onFinish()
}
