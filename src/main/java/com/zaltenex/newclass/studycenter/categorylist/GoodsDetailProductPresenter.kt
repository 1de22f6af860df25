/*
 * Turns each view request into one network call from the shared API factory, run on the RxJava IO
 * scheduler and delivered on the Android main thread, where the result goes to the attached view.
 * Every call is registered with the inherited compositeSubscription and mvpView through the
 * subscribeWith or subscribeWithFlag helpers. Two flows do more than forward a response:
 * updateCategoryProgress reconciles the server's last playback position with local play and lesson
 * records, and reportWatchDuration zips two purchase queries, writes one of them to disk as JSON
 * and decides which of two panels the view marks. The companion mode values are shared by every
 * instance and pick which local store the reconciliation writes.
 */
package com.zaltenex.newclass.studycenter.categorylist

import com.velrono.data.DataApiFactory
import com.velrono.data.db.entity.DBLessonRecord
import com.velrono.data.server.msgcenter.MessageGongGaoRes
import com.velrono.data.server.msgcenter.MessageListRes
import com.velrono.data.server.response.BooleanRes
import com.velrono.data.server.response.IntRes
import com.velrono.data.server.response.StringRes
import com.velrono.data.server.response.UserExamAreaListRes
import com.velrono.data.server.response.UserExamAreaRes
import com.velrono.data.server.sc.reponse.SCCourseDetailRes
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes
import com.velrono.data.server.sc.reponse.SCLastUserVideoLogRes
import com.velrono.data.server.sc.reponse.SCQuestionBankRes
import com.velrono.data.server.sc.reponse.SCShareFreeCourseRes
import com.velrono.data.server.sc.reponse.SCStudyPlanByGoodsIdRes
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.courseschedule.delegate.LessonRecordHelper
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWith
import com.lorlanex.android.platform.rx.subscribeWithFlag
import com.lorlanex.android.playercontroller.PlayRecordManager
import com.lorlanex.android.service.config.FeatureConfig
import com.yy.android.educommon.log.Logger
import com.google.gson.Gson
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * The disk cache given here is reached through getCache; within this class, reportWatchDuration
 * writes to it.
 */
class GoodsDetailProductPresenter(private val mSimpleDiskLruCache: SimpleDiskLruCache) : BasePresenter<StudyGoodsContract.StudyGoodsView>(), StudyGoodsContract.StudyGoodsPresenter {

    companion object {
        private const val TAG = "GoodsDetailProductPre"
        /**
         * Compared against the mode argument in subscribeLastVideoLog, where a match selects the
         * PlayRecordManager store; as a mutable companion field, a change affects every instance
         * and any reconciliation still running on the IO thread.
         */
        var categoryTabIndex: Int = 0
        /**
         * With its default of 1, a mode of 1 selects the lesson-record store; if both fields held
         * the same value, one response would be written to both stores.
         */
        var categoryViewMode: Int = 1
    }

    fun getCache(): SimpleDiskLruCache {
        return mSimpleDiskLruCache
    }

    override fun loadData() {
        val observable: Observable<MessageListRes> = DataApiFactory.getInstance().getMsgCenterApi().getMessageList(AccountHelper.getUserId(), AccountHelper.getToken(), 103, -1L, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Only the first entry of a successful, non-empty list reaches the view, so any later
        // messages are ignored.
        observable.subscribeWith(compositeSubscription, mvpView, { messageListRes ->
            if (messageListRes != null && messageListRes.isSuccessful && messageListRes.data != null && messageListRes.data.size > 0) {
                mvpView!!.showUnreadMessage(messageListRes.data[0])
            }
        }) { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) }
    }

    override fun reportPlayPosition(courseId: Int, learnSecond: Long) {
        val observable: Observable<SCCourseDetailRes> = DataApiFactory.getInstance().getBookApi().getCourseDetail(AccountHelper.getToken(), courseId, learnSecond)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // On success res.data goes to showLiveCourse; failures are only logged, so the view keeps
        // whatever it showed before.
        observable.subscribeWithFlag(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful) {
                mvpView!!.showLiveCourse(res.data)
            }
        }, { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) })
    }

    override fun updateCategoryProgress(goodsId: Int, mode: Int) {
        val observable: Observable<SCLastUserVideoLogRes> = DataApiFactory.getInstance().getBookApi().getLastUserVideoLogByGoodsId(AccountHelper.getToken(), goodsId)
            .subscribeOn(Schedulers.io())
        // No observeOn is added here because subscribeLastVideoLog adds it after its map step, so
        // the local record writes run on the IO thread and only the final callback moves to the
        // main thread.
        subscribeLastVideoLog(observable, mode)
    }

    override fun setCategoryFlag(goodsId: Int, categoryId: Int) {
        val observable: Observable<SCQuestionBankRes> = DataApiFactory.getInstance().getBookApi().getBuyProdListByGoodsAndType(AccountHelper.getToken(), goodsId, 8, categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // hideLoading runs on both success and failure, so a spinner shown by the caller is
        // cleared either way; this error path does not log the throwable.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            mvpView!!.hideLoading()
            if (res.isSuccessful) {
                mvpView!!.showQuestionBank(true, res)
            }
        }) {
            mvpView!!.hideLoading()
        }
    }

    override fun removeCategory(id: Int) {
        val observable: Observable<IntRes> = DataApiFactory.getInstance().getBookApi().getLessonUpdateCount(AccountHelper.getToken(), id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // res.data is forwarded only when isSuccessful; the error path hides loading and logs.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful) {
                mvpView!!.showRemainingDays(res.data)
            }
        }, { throwable ->
            mvpView!!.hideLoading()
            Logger.error(this@GoodsDetailProductPresenter, throwable)
        })
    }

    override fun collapseCategory(categoryId: Int) {
        val observable: Observable<UserExamAreaListRes> = DataApiFactory.getInstance().getServiceApi().getUserExamAreaList(AccountHelper.getToken(), categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Unlike most calls here this checks only res.data, not isSuccessful, so any response
        // carrying data is shown.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            if (res.data != null) {
                mvpView!!.showExamAreas(res.data)
            }
        }) { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) }
    }

    override fun expandCategory(id: Int) {
        val observable: Observable<UserExamAreaRes> = DataApiFactory.getInstance().getServiceApi().getUserExamArea(AccountHelper.getToken(), id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // As in collapseCategory, only a non-null data field is required.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            if (res.data != null) {
                mvpView!!.showExamArea(res.data)
            }
        }) { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) }
    }

    override fun refreshCategory(categoryId: Int) {
        val observable: Observable<SCStudyPlanByGoodsIdRes> = DataApiFactory.getInstance().getBookApi().getStudyPlanByGoodsId(AccountHelper.getToken(), categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The only callback here that checks mvpView for null before using it; the !! on res.data
        // cannot throw because of the check beside it.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            if (res.data != null && mvpView != null) {
                mvpView!!.showSelectedTab(res.data!!.haveStudyPlanService)
            }
        }) { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) }
    }

    override fun onCategoryClick(goodsId: Int) {
        val observable: Observable<StringRes> = DataApiFactory.getInstance().getBookApi().getStudyProgress(AccountHelper.getToken(), goodsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful) {
                mvpView!!.showToast(res.data)
            }
        }) { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) }
    }

    override fun loadProductCategory(productId: Int) {
        // Both the announcement request and the blocking request inside flatMap run on the IO
        // thread, because subscribeOn applies to the whole chain and flatMap runs on the thread
        // that emitted.
        val observable = DataApiFactory.getInstance().getMsgCenterApi().getGongGaoMessage(AccountHelper.getUserId(), AccountHelper.getToken(), productId.toLong())
            .flatMap(Func1<MessageGongGaoRes, Observable<MessageGongGaoRes>> { messageGongGaoRes ->
                if (messageGongGaoRes != null && messageGongGaoRes.isSuccessful
                    && messageGongGaoRes.data != null
                    && messageGongGaoRes.data.bodyType == 0) {
                    var messageBody: MessageListRes? = null
                    try {
                        // Reached only when the announcement has bodyType 0; the announcement's
                        // data id keys the synchronous lookup.
                        messageBody = DataApiFactory.getInstance().getMsgCenterApi().getMessageListSync(messageGongGaoRes.data.id, AccountHelper.getUserId(), AccountHelper.getToken())
                    } catch (e: Exception) {
                        // Any failure here is swallowed, so the announcement still reaches the
                        // view with its own bodyType and haveBody unchanged.
                        e.printStackTrace()
                    }

                    if (messageBody != null && messageBody.isSuccessful && messageBody.data != null
                        && messageBody.data.size > 0) {
                        // The first list entry overrides both fields on the announcement object
                        // before it is re-emitted.
                        messageGongGaoRes.data.bodyType = messageBody.data[0].bodyType
                        messageGongGaoRes.data.haveBody = messageBody.data[0].haveBody
                    }
                }
                // The response is re-emitted whether or not it was enriched.
                Observable.just(messageGongGaoRes)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeWith(compositeSubscription, mvpView, { messageGongGaoRes ->
            if (messageGongGaoRes.isSuccessful && messageGongGaoRes.data != null) {
                mvpView!!.showMessage(messageGongGaoRes.data)
            }
        }) { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) }
    }

    override fun searchCategory(areaId: String, category: Int) {
        val observable: Observable<BooleanRes> = DataApiFactory.getInstance().getServiceApi().updateUserExamArea(AccountHelper.getToken(), areaId, category)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // res.data goes to setCategoryLoading without checking isSuccessful.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            mvpView!!.setCategoryLoading(res.data)
        }) { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) }
    }

    // Stores the server's last play position locally unless the local record is newer
    private fun subscribeLastVideoLog(observable: Observable<SCLastUserVideoLogRes>, mode: Int) {
        // The map always returns the original response unchanged, so the storage writes are side
        // effects and the subscriber only sees isSuccessful; a null data field skips every write.
        observable.map(object : Func1<SCLastUserVideoLogRes, SCLastUserVideoLogRes> {
            override fun call(scLastUserVideoLogRes: SCLastUserVideoLogRes): SCLastUserVideoLogRes {
                val data = scLastUserVideoLogRes.data
                if (data != null) {

                    Logger.info(this, "the net data time = " + data.start_time)

                    // Mode is compared with the companion values at the moment the map runs on the
                    // IO thread, not when the request was made.
                    if (mode == categoryTabIndex) {
                        // The play record is looked up by course id, goods id and current user id.
                        val local = PlayRecordManager.getPlayRecord(data.course_id.toInt(), data.goods_id, AccountHelper.getUserId())
                        if (local != null) {
                            Logger.info(this, "the product local time = " + local.watchTime)
                        }
                        // Both times are integer-divided by 1000 before comparing, and ties go to
                        // the server: a local watchTime of 5400 and a start_time of 5999 both give
                        // 5, so the server record is saved.
                        if (local == null || local.getWatchTime() / 1000 <= data.start_time / 1000) {
                            Logger.info(this, "save product net play record lessonId = " + data.lesson_id.toString() + "--video_position = " + data.video_position + " -- resource_id = " + data.resource_id)
                            // video_position is multiplied by 1000 before storing, so 90 is saved
                            // as 90000; the trailing 0 is passed as given.
                            PlayRecordManager.savePlayRecord(data.lesson_id.toInt(), data.course_id.toInt(), data.second_category, AccountHelper.getUserId().toString(),
                                data.video_position * 1000, data.lesson_name, data.second_category_name, data.product_name,
                                data.start_time, 0, data.goods_id)
                        }
                    }
                    if (mode == categoryViewMode) {
                        // The latest lesson record is looked up by goods id and schedule id.
                        val local = LessonRecordHelper.getLatestRecord(data.goods_id, data.scheduleId)
                        if (local != null) {
                            Logger.info(this, "the schedule local time = " + local.watchTime)
                        }
                        // A tie again favours the server, since only a strictly newer local second
                        // skips the save; returning early still hands the unchanged response to
                        // the subscriber.
                        if (local != null && local.getWatchTime() / 1000 > data.start_time / 1000) {
                            return scLastUserVideoLogRes
                        }

                        Logger.info(this, "save schedule net play record lessonId = " + data.lesson_id.toString() + "--video_position = " + data.video_position)
                        // Built from the server data; hqLessonId and lessonId both take lesson_id.
                        val lessonRecord = DBLessonRecord()
                        lessonRecord.courseScheduleId = data.scheduleId
                        lessonRecord.stageGroupId = data.stageGroupId
                        lessonRecord.stageId = data.stageId
                        lessonRecord.goodsId = data.goods_id
                        lessonRecord.hqLessonId = data.lesson_id.toInt()
                        lessonRecord.lessonId = data.lesson_id.toInt()
                        lessonRecord.lessonName = data.lesson_name
                        lessonRecord.resourceVideoId = data.resource_id
                        lessonRecord.hqProductId = data.product_id
                        lessonRecord.userId = AccountHelper.getUserId()
                        lessonRecord.position = data.video_position * 1000
                        // watchTime is the device clock at save time, not the server's start_time,
                        // so a later comparison treats this record as at least as new as the
                        // moment it was saved.
                        lessonRecord.watchTime = System.currentTimeMillis()
                        lessonRecord.watchType = 0
                        lessonRecord.secondCategoryId = data.second_category
                        lessonRecord.categoryId = data.category_id
                        lessonRecord.categoryName = data.category_name

                        LessonRecordHelper.saveLessonRecord(lessonRecord)
                    }
                }
                return scLastUserVideoLogRes
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithFlag(compositeSubscription, mvpView, { res -> res.isSuccessful }
                , { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) })
    }

    override fun reportStudyStatus(lessonId: Int, courseId: Int, status: Int, shouldReload: Boolean) {
        val observable: Observable<SCCourseUpdateRes> = DataApiFactory.getInstance().getBookApi().getCourseUpdate(AccountHelper.getToken(), courseId, lessonId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The whole response, successful or not, goes to showCourseUpdate along with shouldReload.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            mvpView!!.showCourseUpdate(res, shouldReload)
        }) { throwable -> Logger.error(this@GoodsDetailProductPresenter, throwable) }
    }

    override fun selectTab(courseId: Int) {
        // When FeatureConfig disables gifting no request is made and setEmptyState is never
        // called.
        if (FeatureConfig.instance.isGiftDisabled()) {
            return
        }
        val observable: Observable<SCShareFreeCourseRes> = DataApiFactory.getInstance().getLearningApi().getShareFreeCourse(AccountHelper.getToken(), courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // setEmptyState(true) only for a successful response with data whose isCan_gift is true;
        // anything else, including a network error, sets false.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful && res.data != null && res.data.isCan_gift) {
                mvpView!!.setEmptyState(true)
            } else {
                mvpView!!.setEmptyState(false)
            }
        }) { throwable -> mvpView!!.setEmptyState(false) }

    }

    override fun reportPlayRecord(lessonId: Int, position: Long, status: Int) {
        val observable: Observable<BooleanRes> = DataApiFactory.getInstance().getBookApi().isShowPreparation(AccountHelper.getToken(), lessonId, position, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Errors go to onCategoryError instead of being logged.
        observable.subscribeWith(compositeSubscription, mvpView, { res ->
            mvpView!!.setRefreshing(res.data)
        }) { throwable ->
            mvpView!!.onCategoryError(throwable)
        }
    }

    override fun reportWatchDuration(goodsId: Int, duration: Int, watchDuration: Long) {
        // duration is passed where setCategoryFlag passes categoryId, with the same fixed 8.
        val productObs = DataApiFactory.getInstance().getBookApi().getBuyProdListByGoodsAndType(AccountHelper.getToken(), goodsId, 8, duration).subscribeOn(Schedulers.io())
        // doOnNext writes the list to disk on the IO thread before zip pairs it; an unsuccessful
        // or empty list leaves any earlier value under that key in place.
        val visibilityObs = (DataApiFactory.getInstance().getBookApi().getListBuyProduct(AccountHelper.getToken(), duration, goodsId, watchDuration).subscribeOn(Schedulers.io())).doOnNext { integerRes ->
            if (integerRes.isSuccessful && integerRes.getData() != null && integerRes.getData().size > 0) {
                // Gson serialises the whole data list; the key comes from getCacheKey(goodsId), so
                // each goods id has one entry that a newer list overwrites.
                val json = Gson().toJson(integerRes.getData())
                getCache().putString(GoodsCategoryCache.getCacheKey(goodsId), json)
            }
        }.subscribeOn(Schedulers.io())
        // zip emits one Pair only after both requests answer, with the getListBuyProduct result
        // first and the purchase query second; an error from either goes straight to the error
        // callback.
        val zip = Observable.zip(visibilityObs, productObs) { res1, res2 -> Pair(res1, res2) }.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // The later subscribeOn(mainThread) decides where this action runs, so showLoading
                // is called on the main thread while the earlier subscribeOn(io) still governs the
                // requests.
                if (mvpView != null) {
                    mvpView!!.showLoading()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        zip.subscribeWith(compositeSubscription, mvpView, { pair ->
            mvpView!!.hideLoading()
            // hasBanks is true when the purchase query returned a non-empty userBuyList; it only
            // matters in the else branch.
            var hasBanks: Boolean = pair.second.data != null && pair.second.data.userBuyList != null && pair.second.data.userBuyList.size > 0
            // categories looks at data alone and ignores isSuccessful, so an unsuccessful response
            // that still carries items makes the question bank flag false.
            val categories: Boolean = pair.first.data != null && !pair.first.data.isEmpty()
            // Example: a successful list of 3 items gives showProductCategories(false, list) and
            // showQuestionBank(false, ...); an empty list with 2 bought items gives (false, empty)
            // and (true, ...); both empty gives (true, empty) and (true, ...).
            if (pair.first.isSuccessful && pair.first.data != null && !pair.first.data.isEmpty()) {
                mvpView!!.showProductCategories(false, pair.first.data)
                mvpView!!.showQuestionBank(!categories, pair.second)
            } else {
                mvpView!!.showProductCategories(!hasBanks, ArrayList())
                mvpView!!.showQuestionBank(!categories, pair.second)
            }
        }) { throwable ->
            mvpView!!.hideLoading()
            // A failure in either request hides loading, hands the throwable to the view and logs
            // it.
            mvpView!!.showNetworkError(throwable)
            Logger.error(this@GoodsDetailProductPresenter, throwable)
        }
    }
}
