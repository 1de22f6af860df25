/*
 * Shows answered questions, but for productType 13 opened without question ids it first fetches
 * the question ids tied to the current lesson and product. readIntentExtras stores productType,
 * and showErrorPage chooses between that fetch and the inherited page. setQuestionIds feeds
 * fetched ids back into showErrorPage once they are non-empty, at which point the inherited page
 * is shown. A static start method packs launch parameters into intent extras.
 */
package com.zaltenex.newclass.studycenter.homework.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.QuestionIdsByLessonIdsRes
import com.zaltenex.newclass.studycenter.homework.bean.OldQuestionAnswerParams
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.yy.android.educommon.log.Logger
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class QuestionAnswerContainLiveLessonActivity : OldQuestionAnswerActivity() {
    /**
     * Read from the productType extra in readIntentExtras; it is 0 when absent, and only 13
     * triggers the lesson lookup.
     */
    protected var productType = 0
    private fun getWrongQuestionIds() {
        val apiFactory = DataApiFactory.getInstance()
        val bookApi = apiFactory.bookApi
        // lessonId is sent as a string. The loading dialog is shown on the main thread while the
        // request runs on the io scheduler.
        mCompositeSubscription.add(bookApi.getQuestionIdsByLessonIds(AccountHelper.getToken(), lessonId.toString(), productId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { LoadingDialogUtils.show(this@QuestionAnswerContainLiveLessonActivity) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<QuestionIdsByLessonIdsRes>() {
                    override fun onCompleted() {
                        LoadingDialogUtils.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        Logger.e(this, e)
                        // An error shows noDataView and dismisses the dialog itself, because
                        // onCompleted will not follow.
                        noDataView.visibility = View.VISIBLE
                        LoadingDialogUtils.dismiss()
                    }

                    override fun onNext(wrongQuestionIdByLessonIdListRes: QuestionIdsByLessonIdsRes?) {
                        val lessonId = this@QuestionAnswerContainLiveLessonActivity.lessonId
                        // A null lessonId is looked up as 0 for this check, so a response with no
                        // data, or with no ids for that lesson, shows the empty view.
                        if (wrongQuestionIdByLessonIdListRes?.data == null
                                || wrongQuestionIdByLessonIdListRes.getQuestionIds(lessonId?.toLong() ?: 0) == null) {
                            showEmptyView()
                        }
                        // Ids are applied only for a positive lessonId with an id list present; an
                        // empty list passed on does nothing in setQuestionIds.
                        if (wrongQuestionIdByLessonIdListRes?.data != null
                                && lessonId != null
                                && lessonId > 0
                                && wrongQuestionIdByLessonIdListRes.getQuestionIds(lessonId.toLong()) != null) {
                            val questionIds = wrongQuestionIdByLessonIdListRes.getQuestionIds(lessonId.toLong())
                            setQuestionIds(questionIds)
                        }
                    }
                }))
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        productType = intent.getIntExtra("productType", 0)
    }

    fun setQuestionIds(questionIdList: ArrayList<Long>) {
        this.questionIds = questionIdList
        // Calling showErrorPage only for a non-empty list stops it from starting the lookup again,
        // since a non-empty list takes the super branch.
        if (this.questionIds.size > 0) {
            showErrorPage()
        }
    }

    override fun showErrorPage() {
        // Example: productType 13 with no ids starts getWrongQuestionIds, while productType 13
        // with ids [3, 4], or any other productType, goes straight to the inherited page.
        if ((questionIds == null || questionIds.size == 0) && productType == 13) {
            getWrongQuestionIds()
        } else {
            super.showErrorPage()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, params: OldQuestionAnswerParams) {
            // Keys match the chapter launcher's, e.g. goodsId from status and lessonId from
            // position; productType comes from lessonType and is read back in readIntentExtras.
            val intent = Intent(context, QuestionAnswerContainLiveLessonActivity::class.java)
            intent.putExtra("goodsId", params.status)
            intent.putExtra("courseId", params.lessonId)
            intent.putExtra("lessonId", params.position)
            intent.putExtra("questionIds", params.questionIds)
            intent.putExtra("recentShowParagraphId", params.startTime)
            intent.putExtra("questionPosition", params.progress)
            intent.putExtra("openType", params.rightCount)
            intent.putExtra("questionType", params.wrongCount)
            intent.putExtra("categoryId", params.mode)
            intent.putExtra("sourceType", 1)
            intent.putExtra("userAnswerId", params.title)
            intent.putExtra("showType", params.pageIndex)
            intent.putExtra("productType", params.lessonType)
            // errorType is set only for a positive topicCount.
            if (params.topicCount > 0) {
                intent.putExtra("errorType", params.topicCount)
            }
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
