/*
 * Does the same work as the collected-question loader, but for wrong questions. loadKnowledge
 * calls getErrorQuestionChapterTree, runs it on the IO scheduler and observes it on the main
 * thread. The subscription is added to compositeSubscription. Results and errors reach the view
 * only while it is attached and active. Unsuccessful responses are turned into ApiException before
 * they go to showError.
 */
package com.zaltenex.newclass.studycenter.wrongcollect.chapterknowledge

import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 错题知识点 Loader
 */
class WrongChapterKnowledgeLoader :
        BasePresenter<ChapterKnowledgeContract.View2>(),
        ChapterKnowledgeContract.Presenter<ChapterKnowledgeContract.View2> {
    override fun loadKnowledge(key: String?, index: Int?, count: Int?) {
        // ErrorChapterKnowledgeFragment calls this with the account token as key, its categoryId
        // as index and a null count.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getErrorQuestionChapterTree(key, index, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<CSProChapterKnowledgeRes>() {
                    // onCompleted does nothing, so a response is handled entirely in onNext and
                    // the end of the stream never reaches the view.
                    override fun onCompleted() {
                    }

                    override fun onError(throwable: Throwable?) {
                        mvpView?.let {
                            // Returning here skips showError, so a view that is attached but
                            // inactive never hears of the failure.
                            if (!it.isActive)
                                return
                        }
                        mvpView?.showError(throwable)
                    }

                    override fun onNext(knowledgeRes: CSProChapterKnowledgeRes) {
                        mvpView?.let {
                            if (!it.isActive)
                                return
                        }
                        knowledgeRes.let {
                            if (it.isSuccessful) {
                                mvpView?.showKnowledge(it.data)
                            } else {
                                mvpView?.showError(ApiException(it.message))
                            }
                        }
                    }
                })
        )
    }

}
