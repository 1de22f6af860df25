/*
 * Loads the chapter knowledge tree of collected questions and hands it to the attached view.
 * loadKnowledge starts the request on the IO scheduler, delivers it on the main thread, and adds
 * the subscription to the presenter's compositeSubscription. A successful response goes to
 * showKnowledge. A failed response or a stream error goes to showError. Both are dropped once the
 * view is no longer active.
 */
package com.zaltenex.newclass.studycenter.wrongcollect.chapterknowledge

import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChapterKnowledgeLoader :
        BasePresenter<ChapterKnowledgeContract.View2>(),
        ChapterKnowledgeContract.Presenter<ChapterKnowledgeContract.View2> {
    override fun loadKnowledge(key: String?, index: Int?, count: Int?) {
        // key, index and count pass to getCollectQuestionChapterTree unchanged, nulls included,
        // and each call adds one more subscription to the set.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getCollectQuestionChapterTree(key, index, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<CSProChapterKnowledgeRes>() {
                    override fun onCompleted() {
                    }

                    override fun onError(throwable: Throwable?) {
                        mvpView?.let {
                            // Without this return, an error that arrives after the view went
                            // inactive would still reach showError.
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
                            // A response that arrives but is not successful becomes an
                            // ApiException built from its message, so the view handles it the same
                            // way as a transport error; showKnowledge may receive a null list.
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
