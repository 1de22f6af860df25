/*
 * Handles question collection for an MVP view: collecting or cancelling one question, removing an
 * error question, and refreshing the collection state of a batch. Each request runs on an io
 * thread with results on the main thread, and its subscription goes into compositeSubscription.
 * updateCollection joins positive question ids into one request. CollectStatusMapper writes the
 * returned flags into the caller's QuestionInfo items, and non-empty successful results are passed
 * to showCollectionStatuses.
 */
package com.zaltenex.newclass.studycenter.report

import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.velrono.data.server.studycenter.response.SCQuestionCollectionStatus
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class HomeworkCollectPresenter : BasePresenter<QuestionCollectionContract.QuestionCollectionView>(), QuestionCollectionContract.QuestionCollectionPresenter {
    override fun requestCollectionStatus(
        question_source: Int,
        bizId: Int,
        paperId: Int,
        questionId: Int,
        categoryId: Int,
        chapter: Int?,
        groupIndex: Int?,
        index: Int?,
        tixingId: Int?,
        tiku: Int?
    ) {
        // Passes every argument unchanged to collectOrCancelUserQuestion. The nullable position
        // and type arguments are forwarded as they are.
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val subscription: Subscription = DataApiFactory.getInstance().getBookApi().collectOrCancelUserQuestion(
            sessionId,
            question_source,
            bizId,
            paperId,
            questionId,
            categoryId,
            chapter,
            groupIndex,
            index,
            tixingId,
            tiku
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Action0 {
                override fun call() {
                    mvpView!!.showLoading()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<SCBaseResponseRes<Boolean>> {
                override fun call(result: SCBaseResponseRes<Boolean>) {
                    // The server's Boolean goes to the view as is. Loading is hidden by the
                    // completion callback.
                    mvpView!!.showCollectResult(result.data, questionId)
                }
            }, object : Action1<Throwable?> {
                override fun call(throwable: Throwable?) {
                    mvpView!!.hideLoading()
                    // Any failure is reported as false for the same questionId.
                    mvpView!!.showCollectResult(false, questionId)
                }
            }, object : Action0 {
                override fun call() {
                    mvpView!!.hideLoading()
                }
            })
        compositeSubscription.add(subscription)
    }

    override fun toggleCollection(questionId: Int, soType: Int) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        // Removes the error question with removeErrorQuestionByCategory. The outcome reaches the
        // view through the showLoading overload that takes a Boolean.
        val subscription: Subscription = DataApiFactory.getInstance().getBookApi()
            .removeErrorQuestionByCategory(sessionId, questionId, soType)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Action0 {
                override fun call() {
                    mvpView!!.showLoading()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<SCBaseResponseRes<Boolean>> {
                override fun call(
                    result: SCBaseResponseRes<Boolean>
                ) {
                    mvpView!!.hideLoading()
                    // Both the result and the error path hide loading themselves, so the
                    // completion callback is the no-op EmptyCompletionAction.
                    mvpView!!.showLoading(result.data)
                }
            }, object : Action1<Throwable?> {
                override fun call(throwable: Throwable?) {
                    mvpView!!.hideLoading()
                    mvpView!!.showLoading(false)
                }
            }, EmptyCompletionAction)
        compositeSubscription.add(subscription)
    }

    /**
     * 用于更新一批试题的当前收藏状态
     */
    override fun updateCollection(homeworkList: List<QuestionInfo>, paperId: Int) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        // Builds a comma-separated id list. For example, ids 12, 0 and 34 give "12,34": items with
        // a null homework, a null id, or an id of zero or below are left out.
        val builder = StringBuilder()
        for (info in homeworkList) {
            info.homework?.id?.let {
                if (it > 0) {
                    builder.append(it).append(",")
                }
            }
        }
        // With no positive ids no request is sent, and the view is not called.
        if (builder.isNotEmpty()) {
            // Drops the trailing comma left by the loop.
            val questionIds = builder.substring(0, builder.length - 1)
            // CollectStatusMapper updates isSubmitted on the same homeworkList objects the caller
            // passed in. This happens before observeOn hands the result to the main thread.
            val subscription: Subscription =
                DataApiFactory.getInstance().getBookApi().getCollectStateByQuestionIds(sessionId, questionIds, paperId)
                    .flatMap(CollectStatusMapper(homeworkList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Action1<SCBaseResponseRes<List<SCQuestionCollectionStatus>>> {
                        override fun call(result: SCBaseResponseRes<List<SCQuestionCollectionStatus>>) {
                            // Only a successful, non-empty status list reaches the view.
                            // IgnoreErrorAction swallows failures, so the view hears nothing on
                            // error.
                            if (result.isSuccessful) {
                                result.data?.let {
                                    if (it.isNotEmpty()) {
                                        mvpView!!.showCollectionStatuses(it)
                                    }
                                }
                            }
                        }
                    }, IgnoreErrorAction, EmptyAction)
            compositeSubscription.add(subscription)
        }
    }
}
