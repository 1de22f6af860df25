/*
 * Fetches an exam paper's details from the remote book API and, before handing them to the view,
 * merges in the user's locally saved answering progress for that paper. The request and the local
 * database lookup run on the IO scheduler, while the loading indicator and every view callback run
 * on the main thread. The subscription is added to the presenter's composite subscription.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBQuestionRecord
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.ExamPaperContract.ExamPaperPresenter
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.ExamPaperContract.ExamPaperView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class ExamPaperPresenterImpl : BasePresenter<ExamPaperView>(), ExamPaperPresenter {
    override fun loadPaperInfo(paperId: Int, paperType: Int, showLoading: Boolean, goodsId: Long) {
        val sessionId: String = ServiceFactory.getAccountService().getSessionId()
        compositeSubscription.add(
            DataApiFactory.getInstance().getBookApi().getPaperDtoById(sessionId, paperId, paperType, goodsId)
            .map {
                // Runs on the IO thread after the response arrives. A response without data passes
                // through unchanged, and the success callback reports it as an error.
                if (it?.data != null) {
                    val dataApi = DataApiFactory.getInstance()
                    val studyDao = dataApi.localDbApi
                    //作业记录
                    val dbQuestionRecordCondition =
                        DBQuestionRecord().apply {
                            this.paperId = paperId
                            source = 2   //套卷：source=2
                            userId = ServiceFactory.getAccountService().uid
                        }
                    // Only the first matching record is used. A null or empty result leaves the
                    // paper info without progress fields.
                    val recordList = studyDao.getQuestionRecords(dbQuestionRecordCondition)
                    if (recordList != null && recordList.isNotEmpty()) {
                        val recordPaperId = recordList[0].paperId
                        if (recordPaperId != null) {
                            if (recordPaperId == paperId) {
                                val gson = Gson()
                                val questionInfoList: ArrayList<QuestionInfo> = gson.fromJson(
                                    recordList[0].recordJson,
                                    object : TypeToken<ArrayList<QuestionInfo>>() {}.type
                                )
                                // A question counts as done when its userId is positive. For
                                // example, a saved list of 5 questions in which 3 carry a user id
                                // gives recordCount 3.
                                var doQuestionsCount = 0
                                for (questionInfo in questionInfoList) {
                                    if (questionInfo.userId > 0) {
                                        doQuestionsCount++
                                    }
                                }
                                it.data.recordCount = doQuestionsCount
                                it.data.recordQuestionPosition = recordList[0].safeLastPosition
                                it.data.setHasHomeworkRecord(true)
                                it.data.doMode = recordList[0].safeDoMode
                            }
                        }
                    }
                }
                // The same response object is returned, with progress fields filled in only when a
                // record for this paper was found.
                it
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                if (showLoading) {
                    this.mvpView.showLoading()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action1 {
                    // An unsuccessful or empty response becomes an error for the view. Loading is
                    // hidden afterwards by the completion callback.
                    if (it.isSuccessful && it.data != null) {
                        mvpView.showPaperInfo(it.data)
                    } else {
                        mvpView.showPaperInfoError(ApiException("data is empty"))
                    }
                },
                Action1 {
                    // Completion is not called after an error, so loading is hidden here before
                    // the error is shown.
                    if (showLoading) {
                        mvpView.hideLoading()
                    }
                    mvpView.showPaperInfoError(it)
                },
                Action0 {
                    if (showLoading) {
                        mvpView.hideLoading()
                    }
                },
            ))
    }
}
