/*
 * Runs the two study plan network calls, saving a category order and loading the plan, through the
 * shared book API, and reports each outcome to the view on the main thread. Saving shows a loading
 * state and hides it on both success and failure; loading shows none.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWithView
import com.yy.android.educommon.log.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StudyPlanPresenter : BasePresenter<StudyPlanContract.View2>(), StudyPlanContract.Presenter {

    override fun saveCategorySort(zaltenex_token: String, categorySortList: String, goodsId: Int, sourcetype: Long) {

        DataApiFactory.getInstance().bookApi
                .saveUserStudyPlan(zaltenex_token, categorySortList, goodsId, sourcetype)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe({ mvpView?.showLoading() })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithView(
                compositeSubscription,
                mvpView,
                {

                    mvpView?.apply {
                        hideLoading()
                        // data is the server's success flag. A false value is reported as a save
                        // error built from the response message, so onSaveSuccess only ever
                        // receives true.
                        if (it.data) {
                            onSaveSuccess(it.data)
                        } else {
                            showSaveError(ApiException(it.message))
                        }
                    }

                },
                {
                    mvpView?.apply {
                        hideLoading()
                        showSaveError(it)
                    }
                    Logger.e(this, it)
                }

        )
    }


    override fun loadStudyPlan(zaltenex_token: String, goodsId: Int) {

        DataApiFactory.getInstance().bookApi
                .getStudyPlanByGoodsId(zaltenex_token, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithView(
                compositeSubscription,
                mvpView,
                {
                    mvpView?.showStudyPlan(it.data)
                },
                {
                    Logger.e(this, it)
                    mvpView?.showLoadError(it)
                }

        )
    }
}
