/*
 * Loads three kinds of data for a question-set homework screen from the remote book API and
 * reports each result to the view through its own callback. Each request reads the session id from
 * the account service, runs the network work on the IO scheduler, shows loading on the main thread
 * when subscribed, and delivers results on the main thread. The lesson request also passes its
 * response through a mapper. Still on the IO thread, the mapper adds the user's locally stored
 * answering progress to each lesson.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBQuestionRecord
import com.velrono.data.server.entity.Homework
import com.velrono.data.server.response.NewlyUserAnswerDetailRes
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.HomeworkContract.HomeworkPresenter
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.HomeworkContract.HomeworkView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWithLoading
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

class HomeworkPresenterImpl : BasePresenter<HomeworkView>(), HomeworkPresenter {
    override fun loadHomework(goodsId: Int, phaseId: Int, type: Int, deep: Int, showLoading: Boolean) {
        val sessionId = ServiceFactory.getAccountService().getSessionId()
        // Loading is shown only when showLoading is true. The error and completion callbacks
        // always hide it.
        compositeSubscription.add(DataApiFactory.getInstance().getBookApi()
            .getHomeworkProdList(sessionId, deep, type, goodsId, phaseId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                if (showLoading) {
                    mvpView.showLoading()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            Action1 { t -> mvpView.showHomework(t) },
            Action1 { t ->
                mvpView.hideLoading()
                // Completion does not follow an error, so loading is hidden here first.
                mvpView.showHomeworkError(t)
            },
            Action0 {
                mvpView.hideLoading()
            },
        ))
    }

    override fun loadUserAnswerId(paperId: Long, dtoId: Long) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.getSessionId()
        // The final argument is passed as 0. The result is handled by handleData or handleError
        // through subscribeWithLoading, which is given the composite subscription and the view.
        val target = DataApiFactory.getInstance().getBookApi().getNewlyUserAnswerDetail(
            sessionId,
            paperId,
            dtoId,
            0
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mvpView?.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

        target.subscribeWithLoading(compositeSubscription, mvpView, { handleData(it, paperId, dtoId) }, ::handleError)
    }

    /**
     * The view is nullable here, so a null view skips all handling.
     */
    private fun handleData(userAnswerDetailRes: NewlyUserAnswerDetailRes, paperId: Long, dtoId: Long) {
        mvpView?.let { view ->
            view.hideLoading()
            // The answer id comes only from the first element of a successful, non-empty data
            // list. Any other response yields null.
            val userAnswerIdStr = if (userAnswerDetailRes.isSuccessful
                && userAnswerDetailRes.data != null && userAnswerDetailRes.data.size > 0
            ) {
                userAnswerDetailRes.data.get(0).userHomeworkIdStr
            } else {
                null
            }
            // A null, empty or whitespace-only id is reported as an error instead of being passed
            // to showUserAnswer.
            if (userAnswerIdStr.isNullOrBlank()) {
                view.showUserAnswerIdError(ApiException("获取UserAnswerId失败"))
            } else {
                view.showUserAnswer(paperId, dtoId, userAnswerIdStr)
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        mvpView?.let { view ->
            view.hideLoading()
            view.showUserAnswerIdError(throwable)
        }
    }

    //将小节id以逗号拼接
    private fun JoinLessonIds(lessonIds: List<Int>): String {
        // Builds a comma-separated id string. For example, [12, 7, 30] becomes "12,7,30".
        val joinLessonIds = StringBuilder()
        for (id in lessonIds) {
            joinLessonIds.append(id).append(",")
        }
        // Removes the trailing comma added after the last id. An empty list gives an empty string.
        return if (joinLessonIds.isNotEmpty()) {
            joinLessonIds.substring(0, joinLessonIds.length - 1)
        } else {
            joinLessonIds.toString()
        }
    }

    override fun loadSecondHomework(phaseId: Int, phaseType: Int, deep: Int, lessonIds: List<Int>) {
        val sessionId = ServiceFactory.getAccountService().getSessionId()
        // The lesson ids are sent as one joined string. The mapper then runs on the IO thread,
        // because it sits upstream of subscribeOn(io).
        compositeSubscription.add(DataApiFactory.getInstance().getBookApi()
            .getHomeworkLessonFinishState(
                sessionId, deep, JoinLessonIds(lessonIds), phaseType, phaseId
            )
            .map(LessonRecordMapper.instance)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mvpView.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            Action1 { t ->
                if (t.isSuccessful) {
                    // An unsuccessful response is turned into an ApiException carrying the
                    // response message.
                    mvpView.showSecondHomework(t)
                } else {
                    mvpView.showSecondHomeworkError(
                        ApiException(
                            t.message
                        )
                    )
                }
            },
            Action1 { t ->
                mvpView.hideLoading()
                // Loading is always shown on subscribe and always hidden on error or completion,
                // with no showLoading flag.
                mvpView.showSecondHomeworkError(t)
            },
            Action0 { mvpView.hideLoading() })
        )
    }

    /**
     * Adds the user's saved answering progress to each lesson in the response and returns the same
     * response object.
     */
    private class LessonRecordMapper : Func1<SCQSHomeworkSecondRes, SCQSHomeworkSecondRes> {
        override fun call(scqsHomeworkSecondRes: SCQSHomeworkSecondRes): SCQSHomeworkSecondRes {
            // Without data or a lesson list, the response is returned unchanged.
            if (scqsHomeworkSecondRes.data != null && scqsHomeworkSecondRes.data.lessonBeanList != null) {
                val lessonDTOS = scqsHomeworkSecondRes.data.lessonBeanList
                for (dto in lessonDTOS) {
                    // Each lesson gets a reference back to the shared data object it belongs to.
                    dto.secondDTO = scqsHomeworkSecondRes.data
                    val dataApi = DataApiFactory.getInstance()
                    val studyDao = dataApi.localDbApi
                    //作业记录
                    val dbQuestionRecordCondition =
                        DBQuestionRecord().apply {
                        lessonId = dto.lessonId
                        source = 1   //小节  source=1
                        userId = ServiceFactory.getAccountService().uid
                    }
                    // The record is looked up by lesson id, source and the current user id. Only
                    // the first result is used.
                    val recordList = studyDao.getQuestionRecords(dbQuestionRecordCondition)
                    if (recordList != null && recordList.isNotEmpty()) {
                        if (recordList[0].safeLessonId == dto.lessonId) {
                            val gson = Gson()
                            val questionInfoList: ArrayList<QuestionInfo> = gson.fromJson(
                                recordList[0].recordJson,
                                object : TypeToken<ArrayList<QuestionInfo>>() {}.type
                            )
                            // Counts answered topics across every homework in the saved record.
                            // For example, two homeworks with 3 and 2 topics, of which 2 and 1
                            // have a user answer, give a recordCount of 3.
                            var doQuestionsCount = 0
                            for (questionInfo in questionInfoList) {
                                val homeworkBean: Homework? =
                                    questionInfo.homework
                                if (homeworkBean != null
                                    && homeworkBean.topicList != null) {
                                    for (topicBean in homeworkBean
                                        .topicList) {
                                        if (topicBean.userAnswer != null) {
                                            doQuestionsCount++
                                        }
                                    }
                                }
                            }
                            dto.recordCount = doQuestionsCount
                            dto.recordQuestionPosition = recordList[0].safeLastPosition
                            dto.setHasHomeworkRecord(true)
                        }
                    }
                }
            }
            // Lessons without a matching record keep their fields as received.
            return scqsHomeworkSecondRes
        }

        companion object {
            /**
             * The mapper holds no state, so this single instance is reused for every request.
             */
            val instance = LessonRecordMapper()
        }
    }
}
