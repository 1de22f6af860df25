/*
 * Fetches study plan explanations for a goods item and category and turns them into a display list
 * headed by one header item. The selected entry is chosen against a timestamp value held by the
 * StudyPlanViewModel singleton. When no value is held, the server's default entry is chosen and
 * written back to that singleton. The list is built off the main thread and delivered to the view
 * on the main thread.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanExplainWrapBean
import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanViewModel
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWithView
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StudyPlanExplainPresenter : BasePresenter<StudyPlanExplainContract.View2>(), StudyPlanExplainContract.Presenter {

    override fun loadStudyPlanExplain(zaltenex_token: String, goodsId: Int, category: Int) {

        DataApiFactory.getInstance().bookApi
                .getUserStudyPlanInfo(zaltenex_token, category, goodsId)
                .subscribeOn(Schedulers.io())
                .flatMap {

                    val modelList = mutableListOf<ListItem>()

                    val headBean = StudyPlanExplainWrapBean()

                    // viewType 1 marks the header row, which is always the first item, even when
                    // the response carries no explanations.
                    headBean.viewType = 1
                    modelList.add(headBean)

                    val timestamp = StudyPlanViewModel.getInstance().timestampValue

                    it?.data?.studyPlanExplainList?.forEach { explain ->

                        val tempBean = StudyPlanExplainWrapBean()

                        // A stored value above 0 takes priority, and only the explanation whose id
                        // equals it is selected. When the value is missing, or is 0 or less, any
                        // entry with defaultFlag 1 is selected, and its id and name are stored.
                        if (null != timestamp && timestamp > 0L) {

                            if (timestamp == explain.id) {
                                tempBean.selected = true
                            }
                        } else if (explain.defaultFlag == 1) {

                            StudyPlanViewModel.getInstance().setTimestamp(explain.id)
                            StudyPlanViewModel.getInstance().setTitle(explain.name)

                            tempBean.selected = true
                        }

                        tempBean.copyFrom(explain)

                        modelList.add(tempBean)
                    }

                    Observable.just(modelList)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithView(
                compositeSubscription,
                mvpView,
                {

                    if (it != null) {
                        mvpView?.showExplainList(it)
                    } else {
                        mvpView?.showError(ApiException("暂无数据"))
                    }
                },
                {
                    Logger.e(this, it)
                    mvpView?.showError(it)
                }

        )
    }
}
