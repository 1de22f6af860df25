/*
 * Sends a report through ArticleApi on an IO thread and delivers the result on the main thread,
 * showing and hiding the loading indicator around it. Results are dropped unless the view is still
 * active; a reply that is not successful becomes an ApiException carrying the server message.
 */
package com.zaltenex.newclass.discover.report

import com.velrono.data.server.api2.ArticleApi
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReportPresenter<V : ReportContract.View2>(val api: ArticleApi) : BasePresenter<V>(),ReportContract.Presenter<V> {

    override fun submitReport(token: String, id: Long, content: String, type: Int) {
        compositeSubscription.add(api.submitReport(token, id,content,type)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe{
                mvpView.isActive
                mvpView.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                if(mvpView.isActive){
                    mvpView.hideLoading()
                    // A reply that arrives but reports failure goes to showError just like a
                    // network error, wrapped so the view still receives a Throwable.
                    if(res.isSuccessful){
                        mvpView.onReportSuccess()
                    }else{
                        mvpView.showError(ApiException(res.message))
                    }
                }

            },{
                if(mvpView.isActive){
                    mvpView.hideLoading()
                    it?.let { e -> mvpView.showError(e) }
                }
            }))

    }
}
