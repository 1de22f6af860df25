/*
 * Presenter for the audio lesson page. loadLessonData runs the lesson list request and the
 * last-log request in parallel on io, then zips them into one MP3LessonModel on the main thread.
 * getWechatSaleInfo chooses between the sale screen and plain feedback. Local status lives in the
 * SimpleDiskLruCache passed in and is read and written on the caller's thread. Every view call
 * goes through the nullable view, so answers arriving after onDetach are dropped.
 */
package com.zaltenex.newclass.studycenter.mp3lession.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.response.StudyCenterMP3LastStudyRes
import com.zaltenex.newclass.studycenter.mp3lession.MP3LessonDetailActivity
import com.zaltenex.newclass.studycenter.mp3lession.bean.MP3LessonModel
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.service.ServiceFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Loads the audio lessons with the last study log from the backend, and keeps the page's speed,
 * loop mode and last played lesson in the disk cache.
 */
class StudyLogPresenter(private val diskCache: SimpleDiskLruCache) : StudyLogContract.Presenter {

    private var view: StudyLogContract.View? = null
    private val subscriptions = CompositeSubscription()

    override fun onAttach(view: StudyLogContract.View) {
        this.view = view
    }

    override fun onDetach() {
        // clear, unlike unsubscribe, cancels the running chains but keeps the composite usable for
        // a later onAttach.
        subscriptions.clear()
        view = null
    }

    override fun loadLessonData(goodsId: Int, orderId: Long, productId: Int) {
        val api = DataApiFactory.getInstance().bookApi
        val token = ServiceFactory.getAccountService().sessionId
        val lessons = api.getUserAudioLessonList(token, goodsId.toLong(), orderId, productId.toLong())
            .subscribeOn(Schedulers.io())
        // A missing last log only loses the resume point; the list still shows.
        val lastLog = api.getLastUserAudioLog(token, goodsId.toLong(), productId.toLong())
            .subscribeOn(Schedulers.io())
            .onErrorReturn { StudyCenterMP3LastStudyRes() }
        // zip emits once both requests have answered. A failed list request goes to the error
        // branch, while the last log never fails because of onErrorReturn.
        subscriptions.add(
            Observable.zip(lessons, lastLog) { res, last -> MP3LessonModel(res, last) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    if (model.lessonRes?.isSuccessful == true) {
                        view?.onGetLessonDataSuccess(model)
                    } else {
                        view?.onGetLessonListFailure(IllegalStateException(model.lessonRes?.message))
                    }
                }, { e -> view?.onGetLessonListFailure(e) })
        )
    }

    override fun loadLocalStatus() {
        // A missing or wrongly typed entry falls back to speed 1.0 and list loop.
        val speed = diskCache.get(MP3LessonDetailActivity.getPlayerSpeedKey()) as? Float ?: 1.0f
        val loopList = diskCache.get(MP3LessonDetailActivity.getLoopStatusKey()) as? Boolean ?: true
        view?.onGetLocalStatusSuccess(StudyLogContract.LocalStatus(speed, loopList))
    }

    override fun saveLocalStatus(key: String, value: Any) {
        // The caller supplies the key, but loadLocalStatus only reads back the activity's speed
        // key and loop key.
        diskCache.put(key, value)
    }

    override fun saveLastStudyLesson(goodsId: Int, productId: Int, lessonId: Int) {
        // Example: goods 12 and product 34 store under mp3_last_lesson_12_34, and saving again for
        // that pair overwrites the lesson id.
        diskCache.put("mp3_last_lesson_${goodsId}_$productId", lessonId)
    }

    /** Without sale info, or when it can't be had, the plain feedback page opens. */
    override fun getWechatSaleInfo(orderId: Long) {
        val token = ServiceFactory.getAccountService().sessionId
        subscriptions.add(
            DataApiFactory.getInstance().bookApi.getWechatSaleInfo(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    val bean = res?.data
                    // A success without data counts the same as a failure and opens plain
                    // feedback.
                    if (res?.isSuccessful == true && bean != null) {
                        view?.onGetWechatSaleSuccess(bean)
                    } else {
                        view?.openFeedback()
                    }
                }, { view?.openFeedback() })
        )
    }
}
