/*
 * Presenter that turns each view request into one network call through the data API factory,
 * authenticated with the account token. Each call runs on the io scheduler and delivers its result
 * on the Android main thread to a matching view callback. Every subscription goes into the base
 * presenter's composite subscription; the presenter keeps no other state. Two pipelines do extra
 * work on the io thread before delivery. One fills in a notice's body fields from a blocking
 * message-list call. The other writes the server's last played video into the local play or lesson
 * record store when the local copy is not newer.
 */
package com.zaltenex.newclass.studycenter.categorylist;

import android.util.Log;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLessonRecord;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.server.msgcenter.MessageGongGaoRes;
import com.velrono.data.server.msgcenter.MessageListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.IntRes;
import com.velrono.data.server.response.UserExamAreaListRes;
import com.velrono.data.server.response.UserExamAreaRes;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;
import com.velrono.data.server.sc.reponse.SCCourseDetailRes;
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes;
import com.velrono.data.server.sc.reponse.SCLastUserVideoLogRes;
import com.velrono.data.server.sc.reponse.SCListBuyProductRes;
import com.velrono.data.server.sc.reponse.SCQuestionBankRes;
import com.velrono.data.server.sc.reponse.SCSaveGoodsCategorySortRes;
import com.velrono.data.server.sc.reponse.SCShareFreeCourseRes;
import com.velrono.data.server.sc.reponse.SCStudyReportRes;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.LessonRecordHelper;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.playercontroller.PlayRecordManager;
import com.lorlanex.android.service.locator.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StudyCategoryPresenter extends BasePresenter<StudyGoodsListContract.StudyGoodsListView> implements StudyGoodsListContract.StudyGoodsListPresenter {

    /**
     * Value of updateCategoryProgress's local_Type that selects the play record store. These are
     * plain static ints, not constants, and are compared by value when the method runs.
     */
    public static int TYPE_PRODUCT = 0;
    /**
     * Value of local_Type that selects the lesson record store in updateCategoryProgress.
     */
    public static int TYPE_SCHEDULE = 1;

    /**
     * Asks the learning API about the share-free-course data for goodsId. It passes true to
     * setEmptyState only when the response succeeded, carries data and can_gift is set. Any other
     * outcome, including a network error, passes false. When the feature flag reports restricted,
     * no request is made and the view is left as it is.
     */
    @Override
    public void onTabSelected(int goodsId) {
        if (ServiceLocator.FeatureFlags.isRestricted()) {
            return;
        }
        getCompositeSubscription().add(DataApiFactory.getInstance().getLearningApi()
                .getShareFreeCourse(AccountHelper.getToken(), goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCShareFreeCourseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results arrive later on the main thread, so the view is touched only
                        // while the presenter still reports itself active.
                        if (isActive()) {
                            getMvpView().setEmptyState(false);
                        }
                    }

                    @Override
                    public void onNext(SCShareFreeCourseRes scShareFreeCourseRes) {
                        if (isActive()) {
                            // The && chain stops at the first false part, so getData() is never
                            // dereferenced when it is null.
                            if (scShareFreeCourseRes.isSuccessful() &&
                                    scShareFreeCourseRes.getData() != null &&
                                    scShareFreeCourseRes.getData().isCan_gift()) {
                                getMvpView().setEmptyState(true);
                            } else {
                                getMvpView().setEmptyState(false);
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches one notice by messageId for the current user and shows its data. The flatMap body
     * runs on the io thread, because subscribeOn applies to the whole chain above the subscriber.
     * That is why a blocking call is allowed inside it.
     */
    @Override
    public void loadProductCategory(int messageId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getMsgCenterApi()
                .getGongGaoMessage(AccountHelper.getUserId(), AccountHelper.getToken(), messageId)
                .flatMap(new Func1<MessageGongGaoRes, Observable<MessageGongGaoRes>>() {
                    @Override
                    public Observable<MessageGongGaoRes> call(MessageGongGaoRes messageGongGaoRes) {
                        // Each nested check that fails falls through to the return unchanged, so
                        // the notice is still emitted as the server sent it.
                        if (messageGongGaoRes != null) {
                            if (messageGongGaoRes.isSuccessful()) {
                                if (messageGongGaoRes.data != null) {
                                    // Body type 0: take body type and body flag from the first entry of the message list
                                    if (messageGongGaoRes.data.bodyType == 0) {
                                        MessageListRes messageListRes = null;
                                        try {
                                            // Blocking call for the message list of this notice. A
                                            // thrown exception is printed and swallowed, leaving
                                            // messageListRes null so the notice keeps its own
                                            // fields. Example: a notice with bodyType 0 whose
                                            // first list entry has bodyType 2 and haveBody true
                                            // reaches the view with bodyType 2 and haveBody true.
                                            messageListRes = DataApiFactory.getInstance().getMsgCenterApi().getMessageListSync(messageGongGaoRes.data.id, AccountHelper.getUserId(), AccountHelper.getToken());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (messageListRes != null) {
                                            if (messageListRes.isSuccessful()) {
                                                if (messageListRes.data != null && messageListRes.data.size() > 0) {
                                                    // Only the first list entry is used; an empty or
                                                    // null list leaves bodyType at 0.
                                                    messageGongGaoRes.data.bodyType = messageListRes.data.get(0).bodyType;
                                                    messageGongGaoRes.data.haveBody = messageListRes.data.get(0).haveBody;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Emits the same response object, which the lines above may have changed
                        // in place.
                        return Observable.just(messageGongGaoRes);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageGongGaoRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view gets no callback on this path.
                        Log.e("TAG", "StudyGoodsDetailPresenter onError:" + e.getMessage());
                    }

                    @Override
                    public void onNext(MessageGongGaoRes messageGongGaoRes) {

                        if (!isActive()) {
                            return;
                        }

                        // The view receives the notice data only when the response succeeded and
                        // its data is non-null.
                        if (messageGongGaoRes.isSuccessful()) {
                            if (messageGongGaoRes.data != null) {
                                getMvpView().showMessage(messageGongGaoRes.data);
                            }

                        }
                    }
                }));
    }

    /**
     * Requests the course update for the min to max range and hqProductId, note the API takes min
     * before max. The view is shown the raw response together with the caller's isSubmit flag,
     * which is passed through unchanged.
     */
    @Override
    public void reportStudyStatus(int max, int min, int hqProductId, boolean isSubmit) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getCourseUpdate(AccountHelper.getToken(), min, max, hqProductId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This action runs on the main thread because of the
                        // subscribeOn(mainThread) placed after doOnSubscribe. The earlier io
                        // subscribeOn still decides where the network request itself runs.
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCCourseUpdateRes>() {
                    @Override
                    public void onCompleted() {
                        // hideLoading is called on completion and again on error, so the indicator
                        // from showLoading is cleared on either outcome.
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onNext(SCCourseUpdateRes res) {
                        // No success check here; the view gets every response and must inspect it.
                        getMvpView().showCourseUpdate(res, isSubmit);

                    }
                }));
    }

    /**
     * Saves a sort type and time for productId on the server. The boxed arguments are passed on as
     * given, and the view sees the result only when the save succeeded. Errors are logged.
     */
    @Override
    public void reportPlaybackEvent(String sortType, Integer sortTime, Long productId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .saveGoodsCategorySort(AccountHelper.getToken(), sortType, sortTime, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCSaveGoodsCategorySortRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(SCSaveGoodsCategorySortRes scSaveGoodsCategorySortRes) {
                        if (scSaveGoodsCategorySortRes.isSuccessful()) {
                            getMvpView().showCategorySortResult(scSaveGoodsCategorySortRes.getData());
                        }
                    }
                }));
    }

    /**
     * Fetches one page of bought products for uniqueId. The API takes the page before the size, so
     * reportWatchDuration(20, 1, id) requests page 1 with 20 items. Loading is shown on subscribe
     * and hidden on completion or error, as in reportStudyStatus.
     */
    @Override
    public void reportWatchDuration(int pageSize, int currentPage, long uniqueId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getBuyProductList(AccountHelper.getToken(), currentPage, pageSize, uniqueId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCListBuyProductRes>() {
                    @Override
                    public void onCompleted() {
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onNext(SCListBuyProductRes res) {
                        // getData() is forwarded without checking isSuccessful, so a failed
                        // response hands the view whatever data it carries.
                        getMvpView().showProductCategories(res.getData());
                    }
                }));
    }

    /**
     * Sends deviceId and hqProductId to the exam-area update endpoint. The boolean in the response
     * is handed to setLoadingState; errors are only logged.
     */
    @Override
    public void searchCategory(String deviceId, int hqProductId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .updateUserExamArea(AccountHelper.getToken(), deviceId, hqProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BooleanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(BooleanRes booleanRes) {
                        // booleanRes.data is passed straight through with no success check.
                        getMvpView().setLoadingState(booleanRes.data);
                    }
                }));
    }

    /**
     * Fetches the study report for hqPeriodId and shows it only on a successful response. Errors
     * are logged and the view is not told.
     */
    @Override
    public void onCategoryClick(int hqPeriodId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getStudyReport(AccountHelper.getToken(), hqPeriodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCStudyReportRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(SCStudyReportRes res) {
                        if (res.isSuccessful()) {
                            getMvpView().showStudyReport(res.getData());
                        }
                    }
                }));
    }

    /**
     * Fetches the user's exam area for hqProductId. The view is called only when data is non-null,
     * whatever the success flag says.
     */
    @Override
    public void expandCategory(int hqProductId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getUserExamArea(AccountHelper.getToken(), hqProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserExamAreaRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(UserExamAreaRes res) {
                        if (res.getData() != null) {
                            getMvpView().showExamArea(res.getData());
                        }
                    }
                }));
    }

    /**
     * Fetches the exam-area list for userExamAreaId. As in expandCategory, a null data list skips
     * the view and errors are only logged.
     */
    @Override
    public void collapseCategory(int userExamAreaId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getUserExamAreaList(AccountHelper.getToken(), userExamAreaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserExamAreaListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(UserExamAreaListRes res) {
                        if (res.getData() != null) {
                            getMvpView().showExamAreas(res.getData());
                        }
                    }
                }));
    }

    /**
     * Fetches a tab count for userExamAreaId and passes the count to the view on success. On error
     * only hideLoading is called, which clears any loading indicator already showing.
     */
    @Override
    public void removeCategory(int userExamAreaId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getTabCount(AccountHelper.getToken(), userExamAreaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onNext(IntRes res) {
                        if (res.isSuccessful()) {
                            getMvpView().showTabCount(res.data);
                        }
                    }
                }));
    }

    /**
     * Fetches the question bank with flag and type, the middle argument fixed at 8 on every call.
     * The whole response goes to the view on success, and an error only hides loading.
     */
    @Override
    public void setCategoryFlag(int flag, int type) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getQuestionBank(AccountHelper.getToken(), flag, 8, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCQuestionBankRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onNext(SCQuestionBankRes res) {
                        if (res.isSuccessful()) {
                            getMvpView().showQuestionBank(res);
                        }
                    }
                }));
    }

    /**
     * Fetches the last video log for type from the server; local_Type picks which local store the
     * map step may write to. The map runs on the io thread, so database reads and writes stay off
     * the main thread. The view is then given the log data.
     */
    @Override
    public void updateCategoryProgress(int type, final int local_Type) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getLastUserVideoLog(AccountHelper.getToken(), type)
                .map(new Func1<SCLastUserVideoLogRes, SCLastUserVideoLogRes>() {
                    @Override
                    public SCLastUserVideoLogRes call(SCLastUserVideoLogRes scLastUserVideoLogRes) {
                        SCLastUserVideoLogBean bean = scLastUserVideoLogRes.getData();
                        // Store the server's last play record locally unless the local one is newer
                        if (bean != null) {
                            Logger.info(this, "the net data time = " + bean.start_time);
                            // The two checks are independent; a local_Type matching neither
                            // constant saves nothing and still shows the log.
                            if (local_Type == TYPE_PRODUCT) {
                                DBPlayRecord record = PlayRecordManager.getPlayRecord((int) bean.course_id, bean.goods_id, AccountHelper.getUserId());
                                if (record != null) {
                                    Logger.info(this, "the product local time = " + record.getWatchTime());
                                }
                                // Both times are divided by 1000 with integer division before
                                // comparing, so milliseconds are dropped. Example: local 5999 and
                                // server 5000 both become 5. The tie goes to the server, and its
                                // record overwrites the local one. A missing local record is
                                // always replaced.
                                if (record == null || record.getWatchTime() / 1000 <= bean.start_time / 1000) {
                                    Logger.info(this, "save product net play record lessonId = " + bean.lesson_id + "--video_position = " + bean.video_position + " -- resource_id = " + bean.resource_id);
                                    // Position is stored multiplied by 1000, so 90 becomes 90000.
                                    // The server start_time becomes the record's watch time, and
                                    // the ids are narrowed to int by the casts.
                                    PlayRecordManager.savePlayRecord((int) bean.lesson_id, (int) bean.course_id, bean.second_category, String.valueOf(AccountHelper.getUserId()), bean.video_position * 1000, bean.lesson_name, bean.second_category_name, bean.product_name, bean.start_time, 0, bean.goods_id);
                                }
                            }
                            if (local_Type == TYPE_SCHEDULE) {
                                // Looks up the newest local lesson record for this goods and
                                // schedule pair to compare against the server entry.
                                DBLessonRecord record = LessonRecordHelper.getLatestRecord(bean.goods_id, bean.scheduleId);
                                if (record != null) {
                                    Logger.info(this, "the schedule local time = " + record.getWatchTime());
                                }
                                // Same second-level comparison as the product branch, so a tie
                                // again lets the server record replace the local one.
                                if (record == null || record.getWatchTime() / 1000 <= bean.start_time / 1000) {
                                    Logger.info(this, "save schedule net play record lessonId = " + bean.lesson_id + "--video_position = " + bean.video_position);
                                    DBLessonRecord newRecord = new DBLessonRecord();
                                    newRecord.setCourseScheduleId(bean.scheduleId);
                                    newRecord.setStageGroupId(bean.stageGroupId);
                                    newRecord.setStageId(bean.stageId);
                                    newRecord.setGoodsId(bean.goods_id);
                                    newRecord.setHqLessonId((int) bean.lesson_id);
                                    newRecord.setLessonId((int) bean.lesson_id);
                                    newRecord.setLessonName(bean.lesson_name);
                                    newRecord.setResourceVideoId(bean.resource_id);
                                    newRecord.setHqProductId(bean.product_id);
                                    newRecord.setUserId(AccountHelper.getUserId());
                                    // Position scaled by 1000 as in the product branch, e.g. 45
                                    // becomes 45000.
                                    newRecord.setPosition(bean.video_position * 1000);
                                    // Unlike the product branch, the watch time here is the
                                    // current device time, not the server start_time. Later
                                    // comparisons therefore see this record as written now.
                                    newRecord.setWatchTime(System.currentTimeMillis());
                                    newRecord.setWatchType(0);
                                    newRecord.setSecondCategoryId(bean.second_category);
                                    newRecord.setCategoryId(bean.category_id);
                                    newRecord.setCategoryName(bean.category_name);
                                    // Saves a new record object; lesson id and hq lesson id both
                                    // take bean.lesson_id.
                                    LessonRecordHelper.saveLessonRecord(newRecord);
                                }
                            }
                        }
                        // Returns the same response, so the view gets it whether or not anything
                        // was saved.
                        return scLastUserVideoLogRes;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCLastUserVideoLogRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(SCLastUserVideoLogRes res) {
                        if (res.isSuccessful()) {
                            // Local saving above ran whenever data was present, even if this
                            // success check later fails and the view is skipped.
                            getMvpView().showLastVideoLog(res.getData());
                        }
                    }
                }));
    }

    /**
     * Fetches course detail for mHqProductId and mUniqueId and passes it to showLiveCourse only on
     * success. Errors are logged and the view gets no callback.
     */
    @Override
    public void reportPlayPosition(int mHqProductId, long mUniqueId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getCourseDetail(AccountHelper.getToken(), mHqProductId, mUniqueId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SCCourseDetailRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(SCCourseDetailRes res) {
                        if (res.isSuccessful()) {
                            getMvpView().showLiveCourse(res.getData());
                        }
                    }
                }));
    }
}
