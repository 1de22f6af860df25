/*
 * Loads a homework screen that shows the user's recorded answers. It fetches the user's answer
 * records for the joined question ids. On a background thread it then submits one item per
 * recorded answer to get the question list, writes each recorded answer back into the matching
 * question's topics, and attaches the collect result. The finished HomeworkListRes, or an empty
 * one, reaches the inherited onHomeworkLoaded on the main thread, with a loading dialog shown and
 * dismissed around the work. A static start method packs launch parameters into intent extras.
 */
package com.zaltenex.newclass.studycenter.homework.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.velrono.data.DataApiFactory
import com.velrono.data.server.entity.AnswerDetail
import com.velrono.data.server.response.AnswerListRes
import com.velrono.data.server.response.HomeworkListRes
import com.zaltenex.newclass.cspro.model.CSProParamsModel
import com.zaltenex.newclass.studycenter.homework.bean.OldQuestionAnswerParams
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.utils.KeyHasher
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.yy.android.educommon.log.Logger
import com.google.gson.Gson
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChapterQuestionAnswerActivity : OldQuestionAnswerActivity() {
    override fun requestHomeworkByIds(showLoading: Boolean, ids: LongArray?) {
        val apiFactory = DataApiFactory.getInstance()
        val productApi = apiFactory.productApi
        // The inherited questionIds are joined with commas, e.g. [11, 12] becomes "11,12", and the
        // same string is later reused for the collect lookup.
        val joinQuestionIds = KeyHasher.join(",", questionIds)
        // A null answer response, or a null from buildHomeworkList, becomes an empty
        // HomeworkListRes, so onNext always receives a non-null list.
        mCompositeSubscription.add(productApi.fetchAnswerList(AccountHelper.getToken(), joinQuestionIds)
                .flatMap { answerListRes: AnswerListRes? ->
                    Observable.just(answerListRes?.let { buildHomeworkList(it, joinQuestionIds) }
                            ?: HomeworkListRes())
                }
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                    // The first subscribeOn runs the fetch and buildHomeworkList's blocking calls
                    // on a new thread, while the later subscribeOn runs this doOnSubscribe on the
                    // main thread, where the dialog can be shown.
                    if (showLoading) {
                        LoadingDialogUtils.show(this@ChapterQuestionAnswerActivity)
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<HomeworkListRes>() {
                    override fun onCompleted() {
                        // This only runs after success, because onCompleted does not follow an
                        // error, so onError dismisses the dialog itself.
                        LoadingDialogUtils.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        Logger.e(this, e)
                        // A failed load reveals the inherited noDataView in place of a list.
                        noDataView.visibility = View.VISIBLE
                        LoadingDialogUtils.dismiss()
                    }

                    override fun onNext(homeworkListRes: HomeworkListRes?) {
                        onHomeworkLoaded(homeworkListRes)
                    }
                }))
    }

    /**
     * Runs off the main thread and blocks on network calls. It returns null when the response has
     * no data, no answer records or no answer details, or when any exception is thrown, and the
     * caller turns that null into an empty list.
     */
    private fun buildHomeworkList(answerListRes: AnswerListRes, joinQuestionIds: String): HomeworkListRes? {
        val apiFactory = DataApiFactory.getInstance()
        val productApi = apiFactory.productApi
        answerListRes.data?.run {
            homeworkAnswerDetail?.run {
                //反转答题记录的顺序
                reverse()
                val itemList = ArrayList<CSProParamsModel>()
                val map = HashMap<Long, ArrayList<AnswerDetail>>()//将同一题目的答案列表放在一起
                // Each record adds one request item per answer detail and stores its detail list
                // under its questionId. A later record with the same questionId replaces the
                // earlier one, so after the reversal the map keeps the record that came first in
                // the server's order, e.g. [A(q5), B(q5)] reversed to [B, A] leaves map[5] = A.
                forEach { userAnswerDetail ->
                    userAnswerDetail.answer_detail.forEach { detail ->
                        val item = CSProParamsModel()
                        item.apply {
                            questionId = detail.questionId
                            userAnswerId = detail.userHomeworkId
                        }
                        itemList.add(item)
                    }
                    map[userAnswerDetail.questionId] = userAnswerDetail.answer_detail
                }
                // With no answer details there is nothing to submit, and the method falls through
                // to null.
                if(itemList.size>0)
                {
                    val jsonArr = Gson().toJson(itemList)
                    try {
                        // execute() blocks the current thread, which is why the stream subscribes
                        // on a new thread; a null body leaves tempResult null.
                        val tempResult = productApi.submitQuestionList(AccountHelper.getToken(), jsonArr).execute().body()
                        //获取解析数据
                        tempResult?.data?.run {
                            val listSize = size
                            for (i in 0 until listSize){
                                val homework = this[i]
                                // Questions whose id has no stored record keep their topics
                                // unchanged.
                                val answerDetailList  =  map[homework.id]
                                if (answerDetailList != null && answerDetailList.size > 0) {
                                    //把答案回填给对应的题目
                                    if (homework.qType == 6) {
                                        // For qType 6, each topic gets the answer matched to its
                                        // own topic id. For every other type, only the first topic
                                        // is filled, from the record's first detail, so topicList
                                        // needs at least one entry.
                                        for (i in homework.topicList.indices) {
                                            homework.topicList[i].userAnswer = answerListRes.getAnswerDetailByTopcId(answerDetailList, homework.id,
                                                    homework.topicList[i].id)
                                        }
                                    } else {
                                        val detail = answerDetailList[0]
                                        homework.topicList[0].userAnswer = answerListRes.createHomeworkAnswer(detail.questionId,
                                                detail.topicId, detail.answer)
                                    }
                                }
                            }

                        }
                        //收藏接口
                        val apiFactory = DataApiFactory.getInstance()
                        // The collect result is attached only when it carries data; otherwise
                        // questionCollectResult keeps whatever the submit response set.
                        val collectResult = apiFactory.serverApi.getQuestionCollectResult(AccountHelper.getToken(), joinQuestionIds, 1)
                        if (collectResult?.data != null) {
                            tempResult!!.questionCollectResult = collectResult.data
                        }
                        return  tempResult
                    }catch (e:Exception) {
                        // Any exception is logged, and the method returns null instead of a
                        // partial result.
                        e.printStackTrace()
                        Logger.e(this@ChapterQuestionAnswerActivity, e)
                    }
                }
            }
        }
        return  null
    }

    companion object {
        @JvmStatic
        fun start(context: Context, params: OldQuestionAnswerParams) {
            // Extras are filled from params fields whose names differ from the keys, e.g. goodsId
            // from status and userAnswerId from title, so the receiving activity reads these keys,
            // not the params names.
            val intent = Intent(context, ChapterQuestionAnswerActivity::class.java)
            intent.putExtra("goodsId", params.status)
            intent.putExtra("courseId", params.lessonId)
            intent.putExtra("lessonId", params.position)
            intent.putExtra("questionIds", params.questionIds)
            intent.putExtra("recentShowParagraphId", params.startTime)
            intent.putExtra("questionPosition", params.progress)
            intent.putExtra("openType", params.rightCount)
            intent.putExtra("questionType", params.wrongCount)
            intent.putExtra("categoryId", params.mode)
            // sourceType is always 1 for this launch.
            intent.putExtra("sourceType", 1)
            intent.putExtra("userAnswerId", params.title)
            intent.putExtra("showType", params.pageIndex)
            intent.putExtra("productType", params.lessonType)
            intent.putExtra("objId", params.durationMs)
            // errorType is added only for a positive topicCount, so otherwise the receiver finds
            // no such extra.
            if (params.topicCount > 0) {
                intent.putExtra("errorType", params.topicCount)
            }
            // FLAG_ACTIVITY_NEW_TASK lets the launch come from a non-Activity context, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
