/*
 * Loads lesson lists and paged homework lists for a question set from bookApi and hands them to
 * the view. Each load reads the session id and shows loading on the main thread at subscribe time.
 * It runs the request on io and delivers results on the main thread. Lesson loads send
 * comma-joined ids and turn unsuccessful replies into ApiException. Homework loads take a page and
 * a spinner flag. Subscriptions go into the inherited compositeSubscription.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content

import com.velrono.data.DataApiFactory
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.service.ServiceFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 考试问答集作业
 */
class HomeworkPresenter : BasePresenter<HomeworkContract.ViewContract>(), HomeworkContract.PresenterContract {

    // Joins the ids with commas, without a trailing separator
    private fun joinLessonIds(lessonIds:MutableList<Int>)  : String{
        // Example: [3, 7, 12] builds "3,7,12," and the last comma is cut, giving "3,7,12"; an
        // empty list leaves the builder empty, so the initial empty result is returned.
        val sb = StringBuilder()
        for(id in lessonIds){
            sb.append(id)
            sb.append(",")
        }

        var result = ""
        if(sb.isNotEmpty()){
            result = sb.substring(0,sb.length-1)
        }

        return result
    }

    override fun loadLessons(
        categoryId: Int,
        questionSetId: Int,
        lessonIds: MutableList<Int>
    ) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        // Plain let (not ?.let) runs the block whatever sessionId holds; it is passed as the
        // request's first argument.
        sessionId.let {
            // subscribeOn calls take effect from the outside in: the later subscribeOn(mainThread)
            // runs doOnSubscribe, so showLoading touches the view on the main thread, and the
            // earlier subscribeOn(io) moves the request itself to io; without the mainThread one
            // showLoading would run on whichever thread calls subscribe.
            val  subscribe = mDataApi.bookApi
                .getErrorHomeworkLessonList(it, categoryId, joinLessonIds(lessonIds), questionSetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe({ lessonRes ->
                        if (lessonRes.isSuccessful) {
                            mvpView.showLessons(lessonRes.data)
                        } else {
                            // An unsuccessful reply is not an Rx error, so hideLoading here waits
                            // for onCompleted; the server message is wrapped in ApiException for
                            // showLoadError.
                            mvpView.showLoadError(ApiException(lessonRes.message))
                        }
                    },
                    {
                        // onError and onCompleted are exclusive terminal events, so hideLoading
                        // runs once on either path.
                        mvpView.hideLoading()
                        mvpView.showLoadError(it)
                    },
                    {
                        mvpView.hideLoading()
                    })
            compositeSubscription.add(subscribe)
        }

    }

    override fun loadLessonsWithProgress(
        categoryId: Int,
        questionSetId: Int,
        lessonIds: MutableList<Int>
    ) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        sessionId.let {
            // Same chain and callbacks as loadLessons; only the endpoint differs,
            // getUserCenterCollectHomeworkLessonList instead of getErrorHomeworkLessonList.
            val  subscribe = mDataApi.bookApi
                .getUserCenterCollectHomeworkLessonList(it, categoryId, joinLessonIds(lessonIds), questionSetId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe({ lessonRes ->
                    if (lessonRes.isSuccessful) {
                        mvpView.showLessons(lessonRes.data)
                    } else {
                        mvpView.showLoadError(ApiException(lessonRes.message))
                    }
                },
                    {
                        mvpView.hideLoading()
                        mvpView.showLoadError(it)
                    },
                    {
                        mvpView.hideLoading()
                    })
            compositeSubscription.add(subscribe)
        }
    }

    override fun loadHomework(
        categoryId: Int,
        questionSetId: Int,
        page: Int,
        showLoading: Boolean
    ) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        sessionId.let {
            // The whole response goes to showHomework with no isSuccessful branch like the lesson
            // loads have.
            val  subscribe = mDataApi.bookApi
                .getErrorHomeworkProdList(it, categoryId, questionSetId, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The flag gates only the spinner; hideLoading below still runs on both
                    // terminal events, e.g. a page-2 load with the flag false never shows the
                    // spinner but still calls hideLoading.
                    if (showLoading) {
                        mvpView.showLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe({ lessonRes ->
                    mvpView.showHomework(lessonRes)
                    },
                    {
                        mvpView.hideLoading()
                        mvpView.showHomeworkError(it)
                    },
                    {
                        mvpView.hideLoading()
                    })
            compositeSubscription.add(subscribe)
        }
    }

    override fun loadHomeworkWithProgress(
        categoryId: Int,
        questionSetId: Int,
        page: Int,
        showLoading: Boolean
    ) {
        val accountService = ServiceFactory.getAccountService()
        val sessionId = accountService.sessionId
        val mDataApi = DataApiFactory.getInstance()
        sessionId.let {
            // Same as loadHomework except the endpoint, getCollectHomeworkProdList.
            val  subscribe = mDataApi.bookApi
                .getCollectHomeworkProdList(it, categoryId, questionSetId, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (showLoading) {
                        mvpView.showLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe({ lessonRes ->
                    mvpView.showHomework(lessonRes)
                },
                    {
                        mvpView.hideLoading()
                        mvpView.showHomeworkError(it)
                    },
                    {
                        mvpView.hideLoading()
                    })
            compositeSubscription.add(subscribe)
        }
    }


}
