/*
 * Loads a homework's question list, attaches the user's earlier answers to each sub-question, and
 * submits finished papers. loadHomeworkList fetches the list. Outside the submit stage it shows
 * the list at once; in the submit stage it passes the list to submitAnswers. submitAnswers fetches
 * the answer details, binds them onto the list's topic beans in place, then shows the list.
 * saveHomeworkParams submits the results, then uses SubmitAnswerFunc to fetch the stored details
 * and shows them with a summed score. Every subscription goes into compositeSubscription, and
 * every view call goes through the nullable mvpView.
 */
package com.zaltenex.newclass.studycenter.report

import android.text.TextUtils
import com.velrono.data.DataApiFactory
import com.velrono.data.server.entity.AnswerDetail
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList
import com.velrono.data.server.response.HomeworkListRes
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class HomeworkAnswerPresenter : BasePresenter<HomeworkContract.HomeworkView>(), HomeworkContract.HomeworkPresenter {

    /**
     * Sums the scores of entries that have answer details. Entries that are null or have no
     * answer_detail add nothing, so scores 2 and 3 plus one entry without details give 5, and an
     * empty map gives 0.
     */
    private fun calculateTotalScore(userAnswerDetailList: HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail>): Float {
        var score = 0f
        for ((_, paperAnswerDetail) in userAnswerDetailList) {
            paperAnswerDetail?.let {
                if (it.answer_detail == null) {
                    // return@let leaves only this entry's lambda, and the loop goes on to the next
                    // entry.
                    return@let
                }
                score += it.score
            }
        }
        return score
    }

    override fun loadHomeworkList(
            id: Int,
            parentIds: ArrayList<Long>?,
            sourceType: Int,
            userAnswerIdStr: String?,
            isSubmitStage: Boolean,
            packageIdType: Int
    ) {
        // The subscribeOn(io) closer to the source runs the request on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe call showLoading on the main thread.
        compositeSubscription.add(DataApiFactory.getInstance().serverApi
                .getHomeworkList(id, AccountHelper.getToken(), AccountHelper.getUserId(), parentIds)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView?.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<HomeworkListRes> {
                    // In the submit stage the loading indicator stays up: onCompleted skips
                    // hideLoading, and submitAnswers hides it when its own request ends.
                    if (isSubmitStage) {
                        // A null response or a null or empty data list stops here with "data empty".
                        // Otherwise answers are loaded before the list is shown.
                        if (it != null && it.data != null && !it.data.isEmpty()) {
                            submitAnswers(
                                    it,
                                    id,
                                    sourceType,
                                    userAnswerIdStr,
                                    packageIdType
                            )
                        } else {
                            mvpView?.hideLoading()
                            mvpView?.showLoadError(ApiException("data empty"))
                        }
                    } else {
                        mvpView?.showHomeworkList(it)
                    }
                }, Action1<Throwable> {
                    // Errors hide the loading indicator in both stages.
                    Logger.error(this@HomeworkAnswerPresenter, it.message)
                    mvpView?.hideLoading()
                    mvpView?.showLoadError(it)
                }, Action0 {
                    if (!isSubmitStage) {
                        mvpView?.hideLoading()
                    }
                }))
    }

    override fun submitAnswers(
            homeworkListRes: HomeworkListRes,
            id: Int,
            source: Int,
            userAnswerIdStr: String?,
            packageIdType: Int
    ) {
        var isSceneAnswer = false
        var isReview = false
        // Source 4 sets both flags, which are sent to getPaperUserAnswer as 1. Any other source
        // sends 0 and 0.
        if (source == 4) {
            isReview = true
            isSceneAnswer = true
        }

        var observable: Observable<PaperQuestionAnswerDetailListRes>
        // A non-empty userAnswerIdStr fetches details directly by that id. Otherwise the answer
        // record is looked up by the homework id, and AnswerInfoFunc turns it into a detail
        // request or an empty response.
        if (!TextUtils.isEmpty(userAnswerIdStr)) {
            observable = DataApiFactory.getInstance().bookApi.getUserAnswerDetailList(AccountHelper.getToken(), userAnswerIdStr)
        } else {
            observable = DataApiFactory.getInstance().bookApi
                    .getPaperUserAnswer(
                            id, AccountHelper.getToken(),
                            if (isSceneAnswer) 1 else 0,
                            if (isReview) 1 else 0,
                            packageIdType
                    )
                    .flatMap(AnswerInfoFunc(id, homeworkListRes))
        }

        compositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<PaperQuestionAnswerDetailListRes> {
                    // The response or its data may be null. bindAnswerDetails then binds nothing,
                    // and the list is still shown without answers.
                    val userAnswerDetailList = it?.data?.userAnswerDetailList
                    bindAnswerDetails(userAnswerDetailList, homeworkListRes, userAnswerIdStr)
                    mvpView?.showHomeworkList(homeworkListRes)
                }, Action1<Throwable> {
                    // On error the list is never shown; only the loading indicator is hidden.
                    Logger.error(this@HomeworkAnswerPresenter, it.message)
                    mvpView?.hideLoading()
                }, Action0 {
                    mvpView?.hideLoading()
                }))
    }

    /**
     * 将答案列表中的答案绑定到各个小题存根列表
     */
    private fun bindAnswerDetails(userAnswerDetailList: HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail>?, homeworkListRes: HomeworkListRes, userAnswerIdStr: String?) {
        val list = homeworkListRes.data
        //有几个题干
        for (homeworkBean in list) {
            if (homeworkBean.topicList.isEmpty()) {
                continue
            }
            //遍历获取有几个小题
            for (topicListBean in homeworkBean.topicList) {
                // Answers are keyed by the question's qId, but inside an answer each detail is
                // matched by the topic's own id.
                val topicId = topicListBean.qId
                //userAnswerDetailList 可能为null、答案map集合不包含qid对应的key值
                if (userAnswerDetailList == null || !userAnswerDetailList.containsKey(topicId.toString())) {
                    continue
                }
                //根据qId（每道小题id）找到对应答案
                val answerDetail = userAnswerDetailList[topicId.toString()] ?: continue
                val answerDetailList = answerDetail.answer_detail//可能为空
                if (answerDetailList == null || answerDetailList.isEmpty()) {
                    continue
                }
                //遍历找到对应的topicId，绑定answerDetail模型
                for (topicAnswerDetail in answerDetailList) {
                    // One question's answer holds details for several topics, so only the detail
                    // whose topicId equals this topic's id is bound. If several match, the last
                    // one wins.
                    if (topicAnswerDetail.topicId != topicListBean.id) continue
                    topicListBean.answerDetail = topicAnswerDetail
                    // Each bound detail receives its parent answer's user_answer_id.
                    topicAnswerDetail.userAnswerId = answerDetail.user_answer_id
                    if (topicListBean.userAnswer == null)
                    // 题目交卷之后用户选择的答案user_answer是null，我们将用户答案存入userAnswer中
                        topicListBean.userAnswer = topicAnswerDetail.transformUserAnswer()
                    // With a userAnswerIdStr, the user answer is always replaced from the detail.
                    // Without one, an existing userAnswer is kept.
                    if (!TextUtils.isEmpty(userAnswerIdStr)) {
                        topicListBean.userAnswer = topicAnswerDetail.transformUserAnswer()
                    }
                }
            }
        }
    }

    override fun saveHomeworkParams(submitAnswerBean: HomeworkContract.HomeworkParams) {
        // Arguments are positional. correctCount, wrongCount and categoryId are each passed twice,
        // and 1, 0 and null are fixed values, so any reordering must follow submitPaper's
        // parameter list. A null pageIndex is sent as 0.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.submitPaper(
                AccountHelper.getToken(),
                submitAnswerBean.correctCount,
                submitAnswerBean.wrongCount,
                1,
                submitAnswerBean.correctCount,
                submitAnswerBean.totalCount,
                submitAnswerBean.startTime,
                submitAnswerBean.endTime,
                submitAnswerBean.title,
                submitAnswerBean.doneCount,
                0,
                submitAnswerBean.score,
                submitAnswerBean.rank,
                submitAnswerBean.timeUsed,
                submitAnswerBean.pageIndex ?: 0,
                submitAnswerBean.questionType,
                null,
                submitAnswerBean.categoryId,
                submitAnswerBean.wrongCount,
                submitAnswerBean.parentId,
                submitAnswerBean.subCategoryId,
                submitAnswerBean.keyword,
                submitAnswerBean.status,
                submitAnswerBean.categoryId
        ).flatMap(SubmitAnswerFunc(submitAnswerBean))
          .subscribeOn(Schedulers.io())
          .doOnSubscribe { mvpView?.showLoading() }
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(Action1<PaperQuestionAnswerDetailListRes> {
              // Loading is hidden here because the completion callback, NoOpAction, does nothing.
              mvpView?.hideLoading()
              // A missing or empty detail map is reported as a submit error. SubmitAnswerFunc
              // emits such an empty response whenever a step finds no data.
              if (it.data?.userAnswerDetailList.isNullOrEmpty()) {
                  mvpView?.showSubmitError(ApiException("data is empty"))
              } else {
                  // The userAnswerIdStr passed to the view is the one AnswerUserIdFunc stamped on
                  // the response.
                  mvpView?.showAnswerDetails(collectAnswerDetails(it.data.userAnswerDetailList),
                          calculateTotalScore(it.data.userAnswerDetailList),
                          it.userAnswerIdStr)
              }
          }, Action1<Throwable> {
              // This also receives any exception thrown inside SubmitAnswerFunc's chain, and
              // reports it as a submit error.
              Logger.exception(this, it)
              mvpView?.hideLoading()
              mvpView?.showSubmitError(it)
          }, NoOpAction))
    }

    /**
     * Flattens every entry's answer_detail list into one list and skips null entries and entries
     * without details. The order follows HashMap iteration, not question order.
     */
    private fun collectAnswerDetails(map: HashMap<String, PaperQuestionAnswerDetailList.PaperAnswerDetail>): List<AnswerDetail> {
        val list = ArrayList<AnswerDetail>()
        for ((_, paperAnswerDetail) in map) {
            paperAnswerDetail?.answer_detail?.let {
                list.addAll(it)
            }
        }
        return list
    }

}
