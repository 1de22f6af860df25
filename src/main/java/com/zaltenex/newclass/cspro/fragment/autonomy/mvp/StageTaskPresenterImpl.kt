/*
 * Runs two independent admin API requests, one for tasks and one for the knowledge target, each
 * fetched on an IO thread and delivered to the view on the main thread. Only the task load shows
 * and hides the loading indicator; the target load reports without one. Both subscriptions go into
 * compositeSubscription from BasePresenter.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy.mvp

import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * @Description    阶段任务
 */
class StageTaskPresenterImpl : BasePresenter<StageTaskContract.StageTaskView>(),
    StageTaskContract.StageTaskPresenter {

    /**
     * The four arguments are passed positionally to getStageTasks. showLoading runs on the main
     * thread because the subscribeOn placed after doOnSubscribe decides where that hook fires.
     */
    override fun loadTasks(planId: Int, stageId: Int, taskType: Int, subjectId: Int) {
        compositeSubscription.add(DataApiFactory.getInstance().adminApi
            .getStageTasks(AccountHelper.getToken(), planId, stageId, taskType,
                subjectId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(Action0 { mvpView?.showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { res ->
                if (res.isSuccessful && res.data.isNotEmpty()) {
                    mvpView?.showTasks(res.data)
                } else {
                    // A successful but empty task list is reported as a task error, and
                    // onCompleted still hides the loader.
                    mvpView?.showTasksError(ApiException("data is empty"))
                }
            }, Action1 { throwable ->
                mvpView?.hideLoading()
                mvpView?.showTasksError(throwable)
            }, Action0 { mvpView?.hideLoading() }))
    }

    /**
     * stageId is passed before planId to getKnowledgeTarget, and no loading indicator is shown for
     * this call.
     */
    override fun loadTarget(planId: Int, stageId: Int) {
        compositeSubscription.add(DataApiFactory.getInstance()
            .adminApi
            .getKnowledgeTarget(AccountHelper.getToken(), stageId, planId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { res ->
                if (res.isSuccessful && res.data != null) {
                    mvpView?.showTarget(res.data)
                } else {
                    mvpView?.showTargetError(ApiException("data is empty"))
                }
            }, Action1 {throwable ->
                mvpView?.showTargetError(throwable)
            }, Action0 {}))
    }
}
