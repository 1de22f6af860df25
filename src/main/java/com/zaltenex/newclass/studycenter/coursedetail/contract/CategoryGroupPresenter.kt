/*
 * Fetches category group info from the book API and hands the result to the attached View2. The
 * request runs on the IO scheduler and delivers on the Android main thread. Its subscription is
 * added to the presenter's composite subscription. Errors are logged and forwarded to showError,
 * while a null response delivers nothing.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract

import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean
import com.velrono.data.server.sc.reponse.SCCategoryGroupInfoRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CategoryGroupPresenter : BasePresenter<CategoryGroupContract.View2?>(), CategoryGroupContract.Presenter {
    public override fun loadCategoryGroups(zaltenex_token: String, type: Int, goods_id: Long, sort: Int, category_id: Long) {
        val compositeSubscription = getCompositeSubscription()
        // The final argument is always 1; the other five are passed through unchanged.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getCategoryGroupInfo(zaltenex_token, type, goods_id, sort, category_id, 1)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<SCCategoryGroupInfoRes?>() {
                    public override fun onCompleted() {}
                    public override fun onError(e: Throwable) {
                        Logger.e(this, e)
                        val mvpView: CategoryGroupContract.View2? = getMvpView()
                        mvpView?.showError(e)
                    }

                    public override fun onNext(response: SCCategoryGroupInfoRes?) {
                        if (response == null) return
                        val bean: List<SCCategoryGroupInfoBean>? = response.data
                        // A failed response, a null data list and an empty list all reach the view
                        // as an empty list, so showCategoryGroups runs on every non-null response
                        // and the view decides how to show nothing.
                        if (response.isSuccessful && bean != null && bean.size > 0) {
                            val mvpView: CategoryGroupContract.View2? = getMvpView()
                            mvpView?.showCategoryGroups(bean)
                        } else {
                            val mvpView: CategoryGroupContract.View2? = getMvpView()
                            mvpView?.showCategoryGroups(ArrayList<SCCategoryGroupInfoBean>())
                        }
                    }
                }))
    }
}
