/*
 * Loads the chapter tree and, per chapter, the knowledge list for the study-log chapter view. Each
 * request runs on an io thread and is mapped by ChapterListMapper or KnowledgeListMapper. Results
 * reach the view on the main thread, and every view call is guarded by isActive.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode

import com.velrono.data.server.api.StudyApiService
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CSProStudyLogChapterPresenter<V : StudyLogChapterContract.StudyLogView>(private val api: StudyApiService) :
    BasePresenter<V>(), StudyLogChapterContract.Presenter<V> {

    /**
     * The first subscribeOn(io) decides where the fetch is subscribed. The second
     * subscribeOn(main) only moves the doOnSubscribe above it, so showLoading runs on the main
     * thread. Errors from the fetch or the mapper both reach the error lambda.
     */
    override fun getChapterList(passport: String, goodsId: Long) {
        compositeSubscription.add(
            api.fetchStudyLogChapters(passport, goodsId)
                .flatMap(ChapterListMapper)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { if (isActive) mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { if (isActive) {
                        mvpView.hideLoading()
                        mvpView.onGetChapterListSuccess(it)
                    } },
                    {
                        if (isActive) {
                            mvpView.hideLoading()
                            it?.apply {
                                // No throwable is handed over here, unlike getKnowledgeList, which
                                // forwards it to onError.
                                mvpView.onGetChapterListFailure()
                            }
                        }
                    }
                ))
    }

    override fun getKnowledgeList(
        passport: String,
        goodsId: Long,
        classId: Long,
        categoryId: Int,
        chapterId: Long
    ) {

        compositeSubscription.add(
            api.fetchKnowledgeListById(passport, goodsId, classId, categoryId, chapterId)
                .retry(1L)
                .flatMap(KnowledgeListMapper)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { if (isActive) mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { if (isActive) {
                        mvpView.hideLoading()
                        mvpView.onGetKnowledgeListSuccess(it)
                    } },
                    { if (isActive) {
                        mvpView.hideLoading()
                        it?.apply { mvpView.onError(it) }
                    } }
                ))
    }
}
