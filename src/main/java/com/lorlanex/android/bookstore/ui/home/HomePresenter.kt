/*
 * Loads the book-store home screen and pages more books into it. With a positive categoryId, the
 * first page is one book list from getBookList. Otherwise, ad banners and the hot book list are
 * fetched together and combined into sections, and each source falls back to an empty list on
 * error. Sections are tagged by an integer kind: 1 for banners, 2 for a heading and 3 for books.
 * The shared offset counts books loaded so far, so loadFirstPage must run before loadNextPage,
 * which requests books starting at that offset.
 */
package com.lorlanex.android.bookstore.ui.home

import androidx.core.util.Pair
import com.velrono.data.server.api2.ApiService2
import com.velrono.data.server.study.entity.NewBannerBean
import com.lorlanex.android.bookstore.api.BookApi
import com.lorlanex.android.bookstore.data.bean.BookListBean
import com.lorlanex.android.bookstore.data.response.BookListRes
import com.lorlanex.android.bookstore.ui.home.model.SectionList
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import rx.Observable

class HomePresenter<V : BookStoreFragmentContract.FragmentView>(
    private val bookStoreApi: BookApi,
    private val iOtherjApi: ApiService2,
    private val categoryId: Int
) : BasePresenter<V>(),
    BookStoreFragmentContract.FragmentPresenter<V> {

    /**
     * Count of books received so far. It is sent as the paging offset and grows by the size of
     * each non-empty book result.
     */
    private var offset = 0
    private val pageSize = 20

    private fun buildHomeData(): Observable<SectionList> {
        // A categoryId of zero or less selects the combined banner and hot-list page instead of a
        // category list.
        if (categoryId > 0) {
            return bookStoreApi.getBookList(categoryId, offset, pageSize)
                .flatMap { res: BookListRes ->
                    val sections = SectionList()
                    if (res.isSuccessful && res.data != null) {
                        if (res.data?.books.isNullOrEmpty()) {
                            // An empty first page tells the view there is nothing more to load.
                            // The returned SectionList then has no sections, so loadFirstPage also
                            // reports a load error.
                            mvpView.finishRefresh(true)
                        } else {
                            offset += res.data.books.size
                            sections.addSection(Pair(3, res.data.books))
                        }
                    }
                    Observable.just(sections)
                }
        }
        // zip emits only once both sources have emitted. A failure in either source becomes an
        // empty list, so one failing request does not fail the whole page.
        return Observable.zip(
            iOtherjApi.getMultipleAdBanners(null, null, 5, 0, 5)
                .flatMap { Observable.just(it.data) }
                .onErrorResumeNext { Observable.just(emptyList<NewBannerBean>()) },
            bookStoreApi.getHotBookList(null)
                .flatMap { Observable.just(it.data.books) }
                .onErrorResumeNext { Observable.just(emptyList<BookListBean>()) },
            { bannerList, bookList ->
                val sections = SectionList()
                if (!bannerList.isNullOrEmpty()) {
                    sections.addSection(Pair(1, mutableListOf(bannerList)))
                }
                if (!bookList.isNullOrEmpty()) {
                    offset += bookList.size
                    // The heading section holds a single fixed title string placed above the book
                    // list.
                    sections.addSection(Pair(2, mutableListOf("图书推荐")))
                    sections.addSection(Pair(3, bookList))
                } else {
                    mvpView.finishRefresh(true)
                }
                sections
            })
    }

    override fun loadFirstPage() {
        offset = 0
        val observable = buildHomeData()
        RxHelper.subscribe(
            observable, compositeSubscription, mvpView,
            { sectionList ->
                if (sectionList.hasSections()) {
                    mvpView.showModel(sectionList)
                    // 是否存在更多的图书列表
                    for (section in sectionList.sections) {
                        // Only the first book section decides paging. With pageSize 20, 12 books
                        // ends paging, while 20 books lets the view ask for more.
                        if (section.first == 3) {
                            val size = section.second?.size
                            if (size != null && size < pageSize) {
                                mvpView.finishRefresh(true)
                            } else {
                                mvpView.hasMore()
                            }
                            break
                        }
                    }
                } else {
                    mvpView.showLoadError(ApiException("Get book list error!"))
                }
            },
            { mvpView.showLoadError(it) }
        )
    }

    override fun loadNextPage() {
        val observable = bookStoreApi.getBookList(categoryId, offset, pageSize)
        RxHelper.subscribe(
            observable, compositeSubscription, mvpView,
            { res ->
                if (res.isSuccessful) {
                    // Null data or a null book list skips this block and reaches
                    // finishRefresh(false) below. An empty list ends paging through the early
                    // return.
                    res.data?.books?.size?.let {
                        if (it == 0) {
                            mvpView.finishRefresh(false)
                            return@subscribe
                        }
                        offset += it
                        // A short page, such as 7 of 20 books, marks the end. A full page allows
                        // another loadNextPage from the advanced offset.
                        if (it < pageSize) {
                            mvpView.finishRefresh(false)
                        } else {
                            mvpView.hasMore()
                        }
                        mvpView.appendBookList(res.data.books)
                        return@subscribe
                    }
                    mvpView.finishRefresh(false)
                } else {
                    mvpView.showLoadMoreError(ApiException("Get more book list error!"))
                }
            },
            { mvpView.showLoadMoreError(it) }
        )
    }
}
