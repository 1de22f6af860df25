/*
 * Carries out the course detail presenter's requests, each by building one RxJava Observable. The
 * work runs on the io scheduler, the result is observed on the Android main thread, and the
 * subscription is added to the base presenter's composite subscription. Local work reads and
 * writes greenDAO tables through DBManager, or preferences through PrefStore: video learn-state
 * bookkeeping, FAQ category matching and the quality lesson id scan. The other requests call
 * remote APIs from DataApiFactory, mostly with the account passport. Results reach the view only
 * after isActive() is checked, so answers arriving after the view detaches are dropped. A few
 * requests only log their outcome.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import android.text.TextUtils;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DBSynVideoLearnState;
import com.velrono.data.db.entity.DBSynVideoLearnStateDao;
import com.velrono.data.models.LessonListData;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.cspro.response.CSProParagraphListRes;
import com.velrono.data.server.faq.entity.FaqServiceSecondCategoryBean;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CourseQrCodeRes;
import com.velrono.data.server.response.EvaluateListRes;
import com.velrono.data.server.response.NewBannerListRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.sc.reponse.SCShareFreeCourseRes;
import com.velrono.data.server.studycenter.response.SCBulletDetailsRes;
import com.velrono.data.server.studycenter.response.SCMockTestRes;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.util.LessonHelper;
import com.zaltenex.newclass.utils.AccountHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.config.FeatureConfig;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * BasePresenter supplies getCompositeSubscription(), isActive() and getMvpView(), which every
 * method here relies on.
 */
public class CourseDetailPresenterImpl<V extends CourseDetailContract.CourseDetailView>
        extends BasePresenter<V>
        implements CourseDetailContract.CourseDetailPresenter<V> {

    /**
     * API handed in by the constructor; it is protected, so subclasses can reach it.
     */
    protected final IServerApi serverApi;

    public CourseDetailPresenterImpl(IServerApi serverApi) {
        this.serverApi = serverApi;
    }

    /**
     * 视频播放时的用户学习行为
     *
     * @param lessonId       videoId
     * @param productId      日历数据id
     * @param goodsId        用户购买课程的id
     * @param learnedTimeSec 本次切片学习的时长
     * @param isLastFrame    是 手动点击 || 自动播放完成
     * @param lessonLength   视频length
     */
    @Override
    public void saveVideoLearnState(final int lessonId, final int productId, final int goodsId, final long learnedTimeSec, final boolean isLastFrame, final long lessonLength) {
        // Accumulates watch time per goodsId, productId and lessonId in the sync learn-state
        // table. It then grades the lesson as -1 (not learned), 0 (learning) or 1 (learned) and
        // mirrors any new grade into the lesson relation table. It runs once per played slice, so
        // the totals grow call after call.
        getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The three ids together act as the row key; all database work below happens on
                // the io thread.
                List<DBSynVideoLearnState> synVideoLearnStateList = DBManager
                        .getInstance().synVideoLearnStateDao()
                        .queryBuilder()
                        .where(DBSynVideoLearnStateDao.Properties.GoodsId.eq(goodsId),
                                DBSynVideoLearnStateDao.Properties.ProductId.eq(productId),
                                DBSynVideoLearnStateDao.Properties.LessonId.eq(lessonId))
                        .list();

                // A non-empty result means this lesson has been played before, so the row is
                // updated rather than created.
                if (synVideoLearnStateList != null && synVideoLearnStateList.size() > 0) {
                    // Only the first matching row is read and updated; any further rows with the
                    // same key stay untouched.
                    DBSynVideoLearnState dbSynVideoLearnState = synVideoLearnStateList.get(0);
                    // Captured before any change so that the end of the branch can tell whether
                    // the grade moved.
                    int oldLearnState = dbSynVideoLearnState.getLessonLearnState();
                    // 本次播放切片的学习时长
                    long currentLearnTime = learnedTimeSec;
                    // 累加的总播放时长
                    long totalLearnTime = dbSynVideoLearnState.getTotalLearnTime() + currentLearnTime;
                    // 视频时长
                    long currentLessonLen = dbSynVideoLearnState.getLessonLength();

                    // 更新总的播放时长
                    dbSynVideoLearnState.setTotalLearnTime(totalLearnTime);
                    // 是否看完
                    if (dbSynVideoLearnState.getSafeLessonLastFrameState() == 0) {
                        // The last-frame flag only ever goes from 0 to 1 here. A later slice that
                        // stops early does not clear it.
                        if (isLastFrame) {
                            dbSynVideoLearnState.setLessonLastFrameState(1);
                        }
                    }

                    // 更新课程长度
                    if (currentLessonLen <= 0) {
                        // The stored length is replaced only while it is unknown (zero or less)
                        // and the player now reports a positive one; otherwise the first stored
                        // length is kept.
                        if (lessonLength > 0) {
                            // 播放过程中更新视频时长
                            dbSynVideoLearnState.setLessonLength(lessonLength);
                            // Keeps the local copy in step so the grading below divides by the new
                            // length instead of the stale zero.
                            currentLessonLen = lessonLength;
                        }
                    }

                    // 如果学习状态不是已学，就做一次学习状态的条件判断
                    if (currentLessonLen > 0 && oldLearnState < 1) {
                        // Grading happens only with a known length and a grade below learned, so a
                        // learned lesson never drops back. The percent uses long arithmetic
                        // truncated toward zero: 300 stored seconds plus a 100-second slice on a
                        // 600-second video gives 100*400/600 = 66; 359 of 600 gives 59. With an
                        // unknown length the grade stays as it was.
                        int gradeByTotalTime = (int) (100 * dbSynVideoLearnState.getTotalLearnTime() / currentLessonLen);
                        // Strictly above 60: 61 percent marks the lesson learned, exactly 60 does
                        // not.
                        if (gradeByTotalTime > 60) {
                            // 判断规则，看完超过60%，就是已学
                            dbSynVideoLearnState.setLessonLearnState(1);
                        } else {
                            // Below the 60 percent mark, a lesson whose last frame was never
                            // reached is graded only on whether any time has accumulated.
                            if (dbSynVideoLearnState.getSafeLessonLastFrameState() == 0) {
                                // 没有看完，但是没有播放过，那么就是未学
                                if (dbSynVideoLearnState.getTotalLearnTime() <= 0) {
                                    // Not learned (-1) only when the accumulated total is zero or
                                    // less.
                                    dbSynVideoLearnState.setLessonLearnState(-1);
                                    // 没有看完，但是又不是从没有学过，那么就是正在学习
                                } else {
                                    dbSynVideoLearnState.setLessonLearnState(0);
                                }
                                // 没有看完，但是播放过尾帧，那么大于20%，就是已学；小于，那么就是正在学习
                            } else {
                                // Once the last frame was reached, the bar drops to 20 percent:
                                // 150 of 600 seconds gives 25, so learned; 120 of 600 gives
                                // exactly 20, so still learning.
                                if (gradeByTotalTime > 20) {
                                    dbSynVideoLearnState.setLessonLearnState(1);
                                } else {
                                    dbSynVideoLearnState.setLessonLearnState(0);
                                }
                            }
                        }
                    }
                    // 更新
                    DBManager.getInstance().synVideoLearnStateDao().update(dbSynVideoLearnState);
                    // The relation table is queried and written only when the grade changed, so
                    // slices that leave it the same cost no further query.
                    if (oldLearnState != dbSynVideoLearnState.getLessonLearnState()) {
                        // 同步更新课时关系表中的学习状态
                        List<DBLessonRelation> lessonRelationList = DBManager
                                .getInstance().lessonRelationDao()
                                .queryBuilder()
                                .where(DBLessonRelationDao.Properties.GoodsId.eq(goodsId),
                                        DBLessonRelationDao.Properties.CourseId.eq(productId),
                                        DBLessonRelationDao.Properties.LessonId.eq(lessonId))
                                .list();
                        // Relation rows match CourseId against productId. With no row, only the
                        // sync table holds the new grade.
                        if (lessonRelationList != null && lessonRelationList.size() > 0) {
                            DBLessonRelation dbLessonRelation = lessonRelationList.get(0);
                            dbLessonRelation.setLessonLearnState(dbSynVideoLearnState.getLessonLearnState());
                            DBManager.getInstance().lessonRelationDao().update(dbLessonRelation);
                        }
                    }
                    // Emits true on every path that reaches here; a thrown database error goes
                    // through onError instead.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    // 表示登录的用户，首次播放这个视频
                } else {
                    // 创建一个首次播放
                    DBSynVideoLearnState dbSynVideoLearnState = new DBSynVideoLearnState();
                    // A first play creates the row with this slice's seconds as the whole total
                    // and the player's length as is, even when that length is zero.
                    dbSynVideoLearnState.setGoodsId(goodsId);
                    dbSynVideoLearnState.setProductId(productId);
                    dbSynVideoLearnState.setLessonId(lessonId);
                    dbSynVideoLearnState.setLessonLength(lessonLength);
                    dbSynVideoLearnState.setTotalLearnTime(learnedTimeSec);
                    if (dbSynVideoLearnState.getSafeLessonLastFrameState() == 0) {
                        if (isLastFrame) {
                            dbSynVideoLearnState.setLessonLastFrameState(1);
                        }
                    }
                    // 因为是首次播放，所以学习状态根据播放条件判断
                    if (lessonLength > 0) {
                        // Same thresholds as the update branch, but measured against the passed-in
                        // length: a first slice of 400 seconds of a 600-second video gives 66, so
                        // learned at once.
                        int gradeByTotalTime = (int) (100 * dbSynVideoLearnState.getTotalLearnTime() / lessonLength);
                        if (gradeByTotalTime > 60) {
                            // 判断规则，看完超过60%，就是已学
                            dbSynVideoLearnState.setLessonLearnState(1);
                        } else {
                            if (dbSynVideoLearnState.getSafeLessonLastFrameState() == 0) {
                                // 没有看完，但是没有播放过，那么就是未学
                                if (dbSynVideoLearnState.getTotalLearnTime() <= 0) {
                                    // Not learned only when this first slice reported zero or
                                    // fewer seconds.
                                    dbSynVideoLearnState.setLessonLearnState(-1);
                                    // 没有看完，但是又不是从没有学过，那么就是正在学习
                                } else {
                                    dbSynVideoLearnState.setLessonLearnState(0);
                                }
                                // 没有看完，但是播放过尾帧，那么大于20%，就是已学；小于，那么就是正在学习
                            } else {
                                if (gradeByTotalTime > 20) {
                                    dbSynVideoLearnState.setLessonLearnState(1);
                                } else {
                                    dbSynVideoLearnState.setLessonLearnState(0);
                                }
                            }
                        }
                    } else {
                        // 没有视频的总时长，那么也正在学习
                        dbSynVideoLearnState.setLessonLearnState(0);
                    }
                    // Unlike the update branch, the relation row is synced after every insert,
                    // since there is no previous grade to compare with. With an unknown length,
                    // the grade inserted is 0 (learning) even when no time was played.
                    DBManager.getInstance().synVideoLearnStateDao().insert(dbSynVideoLearnState);
                    // 同步更新课时关系表中的学习状态
                    List<DBLessonRelation> lessonRelationList = DBManager
                            .getInstance().lessonRelationDao()
                            .queryBuilder()
                            .where(DBLessonRelationDao.Properties.GoodsId.eq(goodsId),
                                    DBLessonRelationDao.Properties.CourseId.eq(productId),
                                    DBLessonRelationDao.Properties.LessonId.eq(lessonId))
                            .list();
                    if (lessonRelationList != null && lessonRelationList.size() > 0) {
                        DBLessonRelation dbLessonRelation = lessonRelationList.get(0);
                        dbLessonRelation.setLessonLearnState(dbSynVideoLearnState.getLessonLearnState());
                        DBManager.getInstance().lessonRelationDao().update(dbLessonRelation);
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view is never told about this save.
                        Logger.error(this, "save lesson syn state failure " + e);
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        if (isSuccess) {
                            Logger.info(this, "save lesson syn state success ");
                        } else {
                            Logger.info(this, "save lesson syn state failure ");
                        }
                    }
                }));
    }

    /**
     * 上传课程的学习状态
     *
     * @param productId 购买课程的productId
     * @param lessonId  课时的id
     * @param goodsId   购买课程的goodsId
     * @param state     课程状态
     */
    @Override
    public void uploadLessonLearnState(int productId, int lessonId, int goodsId, int state, int from) {
        // Sends the state for the lesson together with the passport. The last argument, named time
        // in the interface, is passed through unchanged. The server's Boolean data goes to
        // onUploadLearnStateResult, and any transport error reports false.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .uploadLessonLearnState(AccountHelper.getPassport(), productId, goodsId, lessonId, state, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCBaseResponseRes<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // isActive() guards every view call in this class, so a response arriving
                        // after the view detached is discarded.
                        if (isActive()) {
                            getMvpView().onUploadLearnStateResult(false);
                        }
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<Boolean> response) {
                        if (isActive()) {
                            getMvpView().onUploadLearnStateResult(response.data);
                        }
                    }
                }));
    }

    /**
     * Records a study time of the goods' product: save is true when play starts and false when it
     * pauses. The outcome is only logged.
     */
    public void uploadStudyTime(long time, int goodsId, int productId, boolean save) {
        // Authenticates with the account token rather than the passport, and maps save to 1 or 0.
        // There is no observeOn, so both log lines run on the io thread; nothing here touches the
        // view.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .uploadStudyTime(AccountHelper.getToken(), time, goodsId, productId, save ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> Logger.info(this, "uploadStudyTime: " + res.isSuccessful()),
                        e -> Logger.logException(this, e)));
    }

    @Override
    public void checkLearned(int id) {
        // The lesson id is checked for the current passport, and every outcome ends in exactly one
        // onCheckLearnedResult call.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .checkLearned(AccountHelper.getPassport(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BooleanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onCheckLearnedResult(false);
                        }
                    }

                    @Override
                    public void onNext(BooleanRes res) {
                        if (isActive()) {
                            // An unsuccessful response is reported as false, just like a transport
                            // error.
                            if (res.isSuccessful()) {
                                getMvpView().onCheckLearnedResult(res.data);
                            } else {
                                getMvpView().onCheckLearnedResult(false);
                            }
                        }
                    }
                }));
    }

    // 本地保存的 faq 二级分类列表中是否有这个分类
    @Override
    @Deprecated
       public void checkFaqCategory(final int interact) {
        // Matches interact against the ids of the second-level FAQ categories cached in
        // preferences, off the main thread, and reports whether any id matched.
        getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The cache is a JSON array string. An empty or missing value skips parsing and
                // answers false.
                String faqGroupSecondCategoryListStr = PrefStore.getInstance().getFaqGroupSecondCategoryList();
                boolean isMatch = false;
                if (!TextUtils.isEmpty(faqGroupSecondCategoryListStr)) {
                    // The anonymous TypeToken subclass keeps the generic element type so Gson
                    // builds FaqServiceSecondCategoryBean objects instead of maps.
                    ArrayList<FaqServiceSecondCategoryBean> faqServiceSecondCategoryBeanList = new Gson()
                            .fromJson(faqGroupSecondCategoryListStr, new TypeToken<List<FaqServiceSecondCategoryBean>>() {
                            }.getType());
                    if (faqServiceSecondCategoryBeanList != null && faqServiceSecondCategoryBeanList.size() > 0) {
                        for (FaqServiceSecondCategoryBean categoryBean : faqServiceSecondCategoryBeanList) {
                            // Ids are compared as ints, and the first match ends the scan;
                            // duplicates in the list change nothing.
                            if (interact == categoryBean.id) {
                                isMatch = true;
                                break;
                            }
                        }
                        // Each branch emits exactly one value and completes, so a successful read
                        // always yields one answer, false unless a match was found.
                        subscriber.onNext(isMatch);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onNext(isMatch);
                        subscriber.onCompleted();
                    }
                } else {
                    subscriber.onNext(isMatch);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the view receives no onFaqCategoryMatch call
                        // in that case.
                        Logger.logException(this, e);
                    }

                    @Override
                    public void onNext(Boolean isInteract) {
                        if (isActive()) {
                            getMvpView().onFaqCategoryMatch(isInteract);
                        }
                    }
                }));
    }

    /**
     * 获取课程评论
     *
     * @param goodsId   购买课程的 id
     * @param productId 当前显示的视频所属的 id
     */
    @Override
    public void getCourseEvaluate(final int goodsId, final int productId) {
        // The token comes from the account service through ServiceLocator, not from AccountHelper
        // as in the other requests.
        String token = ServiceLocator.getAccountService().getToken();
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi().getEvaluateList(goodsId, productId, 1, 0, 5, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvaluateListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logException(this, e);
                        if (isActive()) {
                            // A failed request is reported as a null evaluation, the same as a
                            // list with no evaluations, so the view handles both alike. goodsId
                            // and productId are echoed so the view knows which course the answer
                            // belongs to.
                            getMvpView().onGetCourseEvaluate(null, goodsId, productId);
                        }
                    }

                    @Override
                    public void onNext(EvaluateListRes res) {
                        // A null response produces no callback at all.
                        if (res != null && isActive()) {
                            if (res.data != null && res.data.size() > 0) {
                                // Only the first evaluation of the returned page is forwarded.
                                getMvpView().onGetCourseEvaluate(res.data.get(0), goodsId, productId);
                            } else {
                                getMvpView().onGetCourseEvaluate(null, goodsId, productId);
                            }
                        }
                    }
                }));
    }

    /**
     * 课程 丶 banner 广告
     *
     * @param productId 购买课程的 id
     * @param type      展示位置
     */
    @Override
    public void getBanner(int productId, final int type) {

        // When banners are disabled by feature config, the method returns without any callback, so
        // the view keeps whatever it already shows.
        if (FeatureConfig.instance.isBannerDisabled()) {
            return;
        }

        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getPatchAdBanners(AccountHelper.getPassport(), productId, type, "11", 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBannerListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            // A transport failure passes the original throwable with isNoData
                            // false.
                            getMvpView().onGetBannerFailure(e, false);
                        }
                    }

                    @Override
                    public void onNext(NewBannerListRes res) {
                        if (isActive()) {
                            if (res.getData() != null && res.getData().size() > 0) {
                                getMvpView().onGetBannerSuccess(res.getData().get(0));
                            } else {
                                // Missing or empty data is wrapped in an ApiException carrying the
                                // server's message and flagged isNoData true.
                                getMvpView().onGetBannerFailure(new ApiException(res.getMessage()), true);
                            }
                        }
                    }
                }));
    }

    /**
     * 获取客服二维码图片 url
     *
     * @param productId 当前课程
     */
    @Override
    public void getCourseQrCode(int productId) {
        // Requests the QR code for productId with the passport; any failure reaches
        // onGetQrCodeFailure.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getCourseQrcode(AccountHelper.getPassport(), productId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseQrCodeRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onGetQrCodeFailure(e);
                        }
                    }

                    @Override
                    public void onNext(CourseQrCodeRes res) {
                        if (isActive()) {
                            if (res.isSuccessful()) {
                                // Only the picture url of the first returned entry is used.
                                getMvpView().onGetQrCodeSuccess(res.getData().get(0).getPic());
                            } else {
                                // An unsuccessful response becomes an ApiException with the
                                // server's message, so the view gets the same callback type as on
                                // a transport error.
                                getMvpView().onGetQrCodeFailure(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }

    /**
     * 获取是否可以赠送福利课
     *
     * @param goodsId 此课程的 goodsId
     */
    @Override
    public void checkCanGift(int goodsId) {

        // When gifting is disabled by feature config, there is no request and no callback.
        if (FeatureConfig.instance.isGiftDisabled()) {
            return;
        }

        getCompositeSubscription().add(DataApiFactory.getInstance().getLearningApi()
                .getShareFreeCourse(AccountHelper.getPassport(), goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCShareFreeCourseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onGetCanGift(false);
                        }
                    }

                    @Override
                    public void onNext(SCShareFreeCourseRes res) {
                        if (isActive()) {
                            // True only when the response succeeded, carries data and that data
                            // says a gift is possible; any missing piece yields false.
                            getMvpView().onGetCanGift(res.isSuccessful() &&
                                    res.getData() != null && res.getData().isCan_gift());
                        }
                    }
                }));
    }

    /**
     * 获取 CS Pro 的数据
     *
     * @param productId productID
     * @param courseId  goodsID
     * @param lessonId  当前lesson_id
     */
    @Override
    public void getParagraphList(int productId, int courseId, long lessonId) {
        // courseId is sent in the slot after productId, and the view receives the paragraphs along
        // with the requested lessonId.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getResourceParagraphs(AccountHelper.getPassport(), productId, courseId, lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CSProParagraphListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败时不提示用户
                    }

                    @Override
                    public void onNext(CSProParagraphListRes res) {
                        if (isActive()) {
                            // An unsuccessful response is dropped silently, just like the
                            // transport error above.
                            if (res.isSuccessful()) {
                                // lessonId is echoed from the request so the view can tell which
                                // lesson the paragraph list belongs to.
                                getMvpView().onGetParagraphList(lessonId, res.getData());
                            }
                        }
                    }
                }));
    }

    /**
     * 点赞点踩
     *
     * @param uid       主用户 id
     * @param productId productId
     * @param goodsId   goodsId
     * @param up        赞true 踩false
     */
    @Override
    public void uploadLike(long uid, int productId, int goodsId, final boolean up) {
        // up is not part of the request, which carries only passport, uid, productId and goodsId;
        // it is kept only so the result callback can report which action it answers.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .uploadLike(AccountHelper.getPassport(), uid, productId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCBaseResponseRes<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onLikeResult(false, up);
                        }
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<Boolean> res) {
                        if (isActive()) {
                            // The server's Boolean data is forwarded as the success flag, and a
                            // transport error reports false.
                            getMvpView().onLikeResult(res.data, up);
                        }
                    }
                }));
    }

    /**
     * 当前 Lesson 是否可以使用在线做题
     *
     * @param lessonId  当前 lesson 的 ID
     * @param goodsId   goodsID
     * @param productId productID
     */
    @Override
    public void getMockTest(int lessonId, int goodsId, int productId) {
        // Asks whether the lesson has an online exercise paper; on a failed or empty answer the
        // view hears nothing.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getEPaperByLiveOrVideoProductIds(AccountHelper.getPassport(), lessonId, goodsId, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCMockTestRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败时不提示用户
                    }

                    @Override
                    public void onNext(SCMockTestRes scMockTestRes) {
                        // Only a successful, non-empty response reaches the view, which is handed
                        // the whole response.
                        if (scMockTestRes.isSuccessful()
                                && scMockTestRes.getData() != null
                                && scMockTestRes.getData().size() > 0) {
                            if (isActive()) {
                                getMvpView().onGetMockTest(scMockTestRes);
                            }
                        }
                    }
                }));
    }

    /**
     * 上传 banner 反馈
     *
     * @param bannerId  banner id
     * @param uid       主用户 id
     * @param up        是否有帮助
     * @param noProblem 是否没有问题
     */
    @Override
    public void uploadBannerFeedback(long bannerId, long uid, boolean up, boolean noProblem) {
        // The helpful and no-problem flags travel as 1 or 0. The outcome is only logged, with no
        // main-thread work and no view callback.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .uploadBannarFeedback(AccountHelper.getPassport(), bannerId, uid, up ? 1 : 0, noProblem ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCBaseResponseRes<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "uploadBannarFeedback " + e);
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<Integer> res) {
                        Logger.info(this, "uploadBannarFeedback : " + res.isSuccessful());
                    }
                }));
    }

    /**
     * 获取高清视频 lesson ID 列表
     */
    protected void getQualityLessonIds(final LessonListData lessonListData) {
        // Scans the lesson lists in order on the io thread and collects the ids of the lessons
        // whose video position LessonHelper marks as a quality level. The set goes to
        // onGetQualityLessonIds.
        getCompositeSubscription().add(Observable.create(new Observable.OnSubscribe<HashSet<Integer>>() {
            @Override
            public void call(Subscriber<? super HashSet<Integer>> subscriber) {
                HashSet<Integer> lessonIdSets = new HashSet<>();
                // Starting at -1 gives the first lesson with a video url index 0.
                int levelCount = -1;
                for (LessonListModel lessonListModel : lessonListData.models) {
                    List<DBLesson> lessonList = lessonListModel.getLessons();
                    if (lessonList != null && lessonList.size() > 0) {
                        for (int i = 0; i < lessonList.size(); i++) {
                            DBLesson lesson = lessonList.get(i);
                            // Null lessons and lessons without a video url do not advance the
                            // index.
                            if (lesson != null && LessonHelper.INSTANCE.hasLessonVideoUrl(lesson)) {
                                levelCount++;

                                // The HashSet absorbs duplicate lesson ids, so the same lesson
                                // appearing twice is reported once.
                                if (LessonHelper.INSTANCE.isQualityLevel(levelCount)) {
                                    lessonIdSets.add(lesson.getSafeLesson_id());
                                }
                            }

                            // The scan stops once the index equals the maximum: with a maximum of
                            // 2, it ends right after the third video lesson (indices 0, 1 and 2).
                            if (levelCount == LessonHelper.INSTANCE.getMaxQualityLevel()) {
                                // 已取到最大数量
                                break;
                            }
                        }
                    }

                    // Needed because the inner break only leaves the current model's lesson list;
                    // without it, the scan would go on through later models.
                    if (levelCount == LessonHelper.INSTANCE.getMaxQualityLevel()) {
                        // 已取到最大数量
                        break;
                    }
                }

                // Delivered even when empty, so the view is always answered unless the scan
                // throws.
                subscriber.onNext(lessonIdSets);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashSet<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logException(this, e);
                    }

                    @Override
                    public void onNext(HashSet<Integer> lessonIds) {
                        if (isActive()) {
                            getMvpView().onGetQualityLessonIds(lessonIds);
                        }
                    }
                }));
    }

    /**
     * 发送弹幕
     *
     * @param bulletSign 弹幕的签名
     * @param timeMillis 毫秒数，上传时换算为秒
     */
    @Override
    public void sendBullet(String bulletSign, int timeMillis,
                             int bulletType, int goodsId, Integer productId, Integer lessonId,
                             Integer courseId, Integer period, Integer classId,
                             Integer teacherId, Integer pageId, Integer coordinateX,
                             Integer coordinateY) {
        // The timestamp is converted to whole seconds by integer division, so 65999 ms is sent as
        // 65. The nullable Integer ids are passed through as given.
        getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .saveBulletChat(AccountHelper.getPassport(), bulletSign, bulletType,
                        goodsId, timeMillis / 1000, productId, lessonId,
                        courseId, period, classId,
                        teacherId, pageId, coordinateX,
                        coordinateY, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCBaseResponseRes<SCBulletDetailsRes>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onSendBulletFailure(e);
                        }
                    }

                    @Override
                    public void onNext(SCBaseResponseRes<SCBulletDetailsRes> scBulletDetailsResRes) {
                        if (isActive()) {
                            // A successful response hands the bullet details to the view. An
                            // unsuccessful one becomes an ApiException with the server's message,
                            // while a transport error arrives as the raw throwable.
                            if (scBulletDetailsResRes.isSuccessful()) {
                                getMvpView().onSendBulletSuccess(scBulletDetailsResRes.data);
                            } else {
                                getMvpView().onSendBulletFailure(new ApiException(scBulletDetailsResRes.getMessage()));
                            }
                        }
                    }
                }));
    }

}
