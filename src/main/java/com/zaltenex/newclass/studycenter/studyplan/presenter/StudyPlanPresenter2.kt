/*
 * Loads exam guide data for the view through Rx. loadExamGuideByCategory fetches a category's
 * guide and the goods study plan together, drops resources whose optType is 3, attaches the plan
 * as the study plan video and marks the guide all-hidden when nothing remains. loadExamGuide
 * fetches a study plan by goods id alone. Both subscriptions join compositeSubscription and report
 * results or errors to mvpView on the main thread.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.entity.SCExamGuideBean
import com.velrono.data.server.sc.reponse.SCExamGuideRes
import com.velrono.data.server.sc.reponse.SCGoodsStudyPlanRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWith
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers

class StudyPlanPresenter2 : BasePresenter<ExamGuideContract.View2>(), ExamGuideContract.Presenter {
    override fun loadExamGuideByCategory(
        token: String,
        goodsId: Int,
        categoryId: Int
    ) {
        val bookApi = DataApiFactory.getInstance().bookApi

        // The filter runs on an io thread once the guide response arrives.
        val categoryGuideObservable = bookApi.getExamGuide(token, goodsId, categoryId)
            .subscribeOn(Schedulers.io())
            .flatMap(GuideFilterFunc)
            .subscribeOn(Schedulers.io())
        val studyPlanObservable = DataApiFactory.getInstance().bookApi.getGoodsStudyPlan(token, goodsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // zip waits for one item from each source and merges them; if either request fails,
        // loading is hidden and the error goes to showExamGuideError.
        Observable.zip(categoryGuideObservable, studyPlanObservable, GuideMergeFunc)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(compositeSubscription, mvpView, {
                mvpView?.hideLoading()
                val guideBean = it.data
                // An empty guide bean is shown when data is null.
                if (guideBean != null) {
                    mvpView?.showExamGuide(guideBean)
                } else {
                    mvpView?.showExamGuide(SCExamGuideBean())
                }
            }, {
                mvpView?.hideLoading()
                Logger.error(this, it)
                mvpView?.showExamGuideError(it)
            })
    }

    override fun loadExamGuide(token: String, goodsId: Int) {
        // A single request whose result goes straight to showStudyPlan, without filtering or
        // merging.
        val guideStudyStepsObservable = DataApiFactory.getInstance().bookApi.getStudyPlanByGoodsId(token, goodsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        guideStudyStepsObservable.subscribeWith(
            compositeSubscription, mvpView, { res ->
                mvpView?.showStudyPlan(res.data)
            }, {
                Logger.error(this, it)
                mvpView?.showStudyPlanError(it)
            }
        )
    }

    /**
     * 本地过滤掉 optType 为 3 的资源
     */
    private object GuideFilterFunc :
        Func1<SCExamGuideRes, Observable<out SCExamGuideRes>> {
        /**
         * Filters in place and re-emits the same response: features with optType values 1, 3 and 2
         * leave only those with 1 and 2, and either video with optType 3 is cleared. Null data
         * passes through unchanged.
         */
        override fun call(res: SCExamGuideRes): Observable<SCExamGuideRes>? {
            res.data?.let {
                it.categoryFeatureList = it.categoryFeatureList?.filter {
                    it.optType != 3
                }
                if (it.examGuidanceResourceVideo?.optType == 3) {
                    it.examGuidanceResourceVideo = null
                }
                if (it.studyMethodResourceVideo?.optType == 3) {
                    it.studyMethodResourceVideo = null
                }
            }
            return Observable.just(res)
        }
    }

    /**
     * 合并学习计划视频, 所有资源都为空时全部隐藏
     */
    private object GuideMergeFunc : Func2<SCExamGuideRes, SCGoodsStudyPlanRes, SCExamGuideRes> {
        /**
         * Ensures the response has a guide bean, then sets the plan data as the study plan video
         * even when that data is null. isAllHide is set only when the feature list and all three
         * videos are null; an empty feature list left by the filter does not count as missing.
         */
        override fun call(
            res: SCExamGuideRes,
            planRes: SCGoodsStudyPlanRes?
        ): SCExamGuideRes {
            var guideBean = res?.data
            if (guideBean == null) {
                guideBean = SCExamGuideBean()
                res?.data = guideBean
            }
            val planBean = planRes?.data
            guideBean?.studyPlanResourceVideo = planBean
            guideBean?.let {
                if (it.categoryFeatureList == null && it.examGuidanceResourceVideo == null && it.studyMethodResourceVideo == null && it.studyPlanResourceVideo == null) {
                    it.isAllHide = true
                }
            }
            return res
        }
    }
}
