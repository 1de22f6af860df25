/*
 * Loads the e-book list for a goods id and hands it to the view. loadEbooks picks a source by type
 * (1 from EBookApi, 2 from EBookAdminApi) and saves the books through EbookListHelper. It wraps
 * each saved book as an EBookDownloadBean and attaches the matching record from mDownloadManager.b
 * by download id. The beans and their sections are emitted as one Pair, and the callbacks pass
 * that Pair to showEbooks and any error to onError.
 */
package com.lorlanex.android.ebook.book.list.contract

import com.halzhang.android.download.c
import com.lorlanex.android.ebook.api.reponse.book.entity.EBookResourcesInfo
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.EbookListHelper
import com.lorlanex.android.ebook.book.list.adapter.Section
import com.lorlanex.android.ebook.book.list.contract.BookListContract.BookListPresenter
import com.lorlanex.android.ebook.book.list.contract.BookListContract.BookListView
import com.lorlanex.android.ebook.net.EBookAdminApi
import com.lorlanex.android.ebook.net.EBookApi
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.RxHelper
import rx.Observable

class BookListPresenterImpl<V : BookListView> (
        private val eBookApi: EBookApi,
        private val ebookAdminApi: EBookAdminApi,
        private val mDownloadManager: c
) : BasePresenter<V>(),
        BookListPresenter<V>{

    override fun loadEbooks(goodsId: Long, type: Int, passport: String) {
        var ebooksObservable = when (type) {
            1 -> {
                eBookApi.getEbookListByGoodsId(passport, goodsId)
                    .flatMap { res ->
                        val downloadBeans = ArrayList<EBookDownloadBean>()
                        val ebooks = ArrayList<EBookResourcesInfo>()
                        val sectionList = ArrayList<Section>()
                        // Running offset into the flattened ebooks list, so each section stores
                        // the index where its group's resources begin.
                        var position = 0
                        res.data?.apply {
                            forEachIndexed { _, element ->
                                if (element.resourceList?.isNotEmpty() == true) {
                                    // Groups with a null or empty resourceList get no section.
                                    // Example: groups A(3), B(0) and C(2) give sections (0,A) and
                                    // (3,C), with five resources in ebooks.
                                    sectionList.add(Section(position, element.name))
                                    ebooks.addAll(element.resourceList)
                                    position += element.resourceList.size
                                }
                            }
                        }
                        // The beans are built from the books that saveEbooks returns, not from the
                        // raw resources.
                        val books = EbookListHelper.saveEbooks(goodsId, type, ebooks)
                        books.forEach {
                            val downloadBean = EBookDownloadBean(it)
                            downloadBeans.add(downloadBean)
                            EBookLog.info(this, "keepon getEbooks ${it.bookName} ${downloadBean.downloadId} ")
                        }

                        //读取下载信息
                        val downloadInfos = mDownloadManager.b("ebook/eb")
                        // A null result leaves every bean without downloadInfo. Otherwise each
                        // bean takes the first record whose a value, as a Long, equals its
                        // downloadId, and a bean with no match keeps none.
                        downloadInfos?.apply {
                            downloadBeans.forEach { eBook ->
                                for (info in downloadInfos) {
                                    if (eBook.downloadId == info.a.toLong()) {
                                        // This value is only used in the log line below.
                                        val downloadComplete = eBook.isDownloadComplete(mDownloadManager)
                                        EBookLog.info(this@BookListPresenterImpl, "keepon getEbooks  downloadComplete=${downloadComplete} state=${eBook.state} ${eBook.fileName}有下载记录 ")
                                        eBook.downloadInfo = info
                                        break
                                    }
                                }
                            }
                        }

                        // Sections are passed only when there are at least two, so a list with one
                        // group carries an empty section list.
                        var eb = Pair<MutableList<EBookDownloadBean>, MutableList<Section>>(downloadBeans, if (sectionList.size > 1) sectionList else arrayListOf())

                        Observable.just(eb)
                    }
            }
            2 -> {
                ebookAdminApi.getEbookList(passport, goodsId)
                    .flatMap { res ->
                        val ebooks = ArrayList<EBookDownloadBean>()
                        val sectionList = ArrayList<Section>()

                        // Type 2 has no grouping: res.data is saved as is, and the section list
                        // stays empty.
                        EbookListHelper.saveEbooks(goodsId, type, res.data).forEach {
                            ebooks.add(EBookDownloadBean(it))
                        }

                        //读取下载信息
                        val downloadInfos = mDownloadManager.b("ebook/eb")

                        ebooks.forEach { eBook ->
                            for (info in downloadInfos) {
                                if (eBook.downloadId == info.a.toLong()) {
                                    eBook.downloadInfo = info
                                    break
                                }
                            }
                        }

                        var eb = Pair<MutableList<EBookDownloadBean>, MutableList<Section>>(ebooks, sectionList)

                        Observable.just(eb)
                    }
            }
            else -> {
                // Any type other than 1 or 2 leaves the observable null, so nothing is subscribed
                // and the view gets neither a list nor an error.
                null
            }
        }
        ebooksObservable?.let {
            RxHelper.subscribe(it, compositeSubscription, this.mvpView,
                    onNext = {
                        EBookLog.info(this, "keepon getEbooks ${it}")
                        mvpView.showEbooks(it.first, it.second)
                    }, onError =  {
                EBookLog.error(this, "keepon onError ${it}")
                mvpView.onError(it)
            }, isLoading = false)
        }

    }
}
