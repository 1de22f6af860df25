/*
 * Drives the study-center home screen: each request method starts an RxJava chain that fetches on
 * the io scheduler, delivers on the Android main thread and registers its Subscription in the
 * shared composite, so cancelRequests stops them all together. A disk cache links the methods:
 * requestLiveCalendarTip stores a per-day, per-user live flag under cacheKey, and requestHomeData
 * stores the user's bought second categories, which buildCategoryIds later reads to form the
 * category list for loadLiveCalendarTip. onPageVisible writes category data and a private-school
 * flag into PrefStore instead of the view. resetState must run whenever the user or calendar day
 * changes, because cacheKey is fixed when it runs.
 */
package com.zaltenex.newclass.studycenter.home.goods;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.entity.CSCategoryTotalBean;
import com.velrono.data.server.entity.FaqNoReadBean;
import com.velrono.data.server.faq.response.FaqNoReadBeanRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSCategoryTotalBeanListRes;
import com.velrono.data.server.response.StudyCenterBannerRes;
import com.velrono.data.server.sc.entity.OutDayGoods;
import com.velrono.data.server.sc.entity.UserBuyGoodsSecondCategory;
import com.velrono.data.server.sc.reponse.OutDayGoodsRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.sc.reponse.SCListBuyProductRes;
import com.velrono.data.server.sc.reponse.SCUserDealInstructRes;
import com.velrono.data.server.sc.reponse.SCWelcomeTipsRes;
import com.velrono.data.server.sc.reponse.UserBuyGoodsSecondCategoryRes;
import com.velrono.data.server.study.response.LiveCalendarTipRes;
import com.velrono.data.server.study.response.TrainingCampRec;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.zaltenex.newclass.studycenter.home.errorholder.HomeData;
import com.zaltenex.newclass.studycenter.home.sale.GoodsState;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter that turns server, database and disk-cache results into calls on
 * HomeContract.HomeView; most view callbacks are guarded with a null check on getMvpView, so
 * responses that arrive after the view detaches are dropped.
 */
public class StudyCenterHomePresenter extends UserGoodsListPresenter<HomeContract.HomeView>
        implements HomeContract.HomePresenter<HomeContract.HomeView> {

    /**
     * Disk-cache key for today's live flag, built from the date and user id in resetState; it
     * stays fixed until resetState runs again.
     */
    private String cacheKey;
    /**
     * Cache shared by the live-flag path (keyed by cacheKey) and the bought-category path (keyed
     * by "study_center_user_course_category_" plus the user id).
     */
    private final SimpleDiskLruCache diskCache;

    public StudyCenterHomePresenter(SimpleDiskLruCache diskCache) {
        this.diskCache = diskCache;
        // Builds cacheKey before any request can read it; without this, loadCachedLiveStatus and
        // the cache write in requestLiveCalendarTip would use a null key.
        resetState();
    }

    /**
     * Emits the cached BooleanRes for cacheKey if one exists, then completes; with no entry it
     * completes empty, so the concat in requestLiveCalendarTip moves on to the network.
     */
    private Observable<BooleanRes> loadCachedLiveStatus() {
        return Observable.create(new Observable.OnSubscribe<BooleanRes>() {
            @Override
            public void call(Subscriber<? super BooleanRes> subscriber) {
                try {
                    if (diskCache.contains(cacheKey)) {
                        String cache = diskCache.getString(cacheKey);
                        subscriber.onNext(new Gson().fromJson(cache, BooleanRes.class));
                    }
                    // Completion is signalled in both branches, because concat only subscribes to
                    // the network source after this one completes.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends BooleanRes>>() {
            @Override
            public Observable<? extends BooleanRes> call(Throwable throwable) {
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns a comma-separated list of category ids: the first exam-intention id (if positive),
     * then every cached bought second-category id that differs from it. Example: intention "7" and
     * cached ids 7, 12, 30 build "7,12,30," and return "7,12,30"; with nothing found it returns
     * "".
     */
    private String buildCategoryIds(Context context) {
        StringBuilder sbCategoryIds = new StringBuilder();
        // Stays 0 when the pref value does not parse, so the duplicate check below then skips only
        // cached categories whose id is 0.
        int examTypeId = 0;
        try {
            String examTypeIdStr = PrefStore.getInstance().getFirstIntentExamId();
            examTypeId = Integer.parseInt(examTypeIdStr);
            if (examTypeId > 0) {
                sbCategoryIds.append(examTypeId);
                sbCategoryIds.append(",");
            }
        } catch (Exception e) {
            Logger.warn(this, "get Exam Intention fail");
            e.printStackTrace();
        }

        // This cache entry is written by requestHomeData's bought-category request, so it is only
        // present after a home-data request has succeeded at least once for this user.
        if (diskCache
                .contains("study_center_user_course_category_" + AccountHelper.getUserId())) {
            UserBuyGoodsSecondCategoryRes userBuyGoodsSecondCategoryRes = new Gson()
                    .fromJson(diskCache.getString(
                            "study_center_user_course_category_" + AccountHelper.getUserId()),
                            UserBuyGoodsSecondCategoryRes.class);
            Logger.info("", "load userBuyGoodsSecondCategoryRes cache!");
            List<UserBuyGoodsSecondCategory> dataList = userBuyGoodsSecondCategoryRes.getData();
            if (dataList != null && dataList.size() > 0) {
                for (UserBuyGoodsSecondCategory item : dataList) {
                    // Skips the category already added as the exam intention, so it appears only
                    // once in the list.
                    if (examTypeId != item.getSecondCategoryId()) {
                        sbCategoryIds.append(item.getSecondCategoryId());
                        sbCategoryIds.append(",");
                    }
                }
            }
        }

        // Every id is appended with a trailing comma, so the last character is dropped; the length
        // check keeps substring from being called on an empty builder.
        if (sbCategoryIds.length() > 0) {
            int startPos = 0;
            int endPos = sbCategoryIds.length() - 1;
            String categoryIds = sbCategoryIds.substring(startPos, endPos);
            return categoryIds;
        }
        return "";
    }

    /**
     * Serialises the whole category list with Gson and stores it in PrefStore as the cs-category
     * info; despite its name it builds nothing else.
     */
    private void buildGoodsIds(List<CSCategoryTotalBean> cstegoryTotalBeanList) {
        String cstegoryTotalBeanListJson;
        cstegoryTotalBeanListJson = new Gson().toJson(cstegoryTotalBeanList);
        Logger.info(this, "saveCSCategoryInfo: " + cstegoryTotalBeanListJson);
        PrefStore.getInstance().setCsCategoryInfos(cstegoryTotalBeanListJson);
    }

    /**
     * Sets the private-school flag in PrefStore to true as soon as one entry's taskEndTime is at
     * or after the current time in milliseconds, and to false otherwise or for a null or empty
     * list. Example: at time 1000, end times 500 and 1500 give true on the second entry.
     */
    private void updateLiveTaskFlag(List<CSCategoryTotalBean> cstegoryTotalBeanList) {
        if (cstegoryTotalBeanList != null && cstegoryTotalBeanList.size() > 0) {
            for (int i = 0; i < cstegoryTotalBeanList.size(); i++) {
                CSCategoryTotalBean cstegoryTotalBean = cstegoryTotalBeanList.get(i);
                if (System.currentTimeMillis() <= cstegoryTotalBean.taskEndTime) {
                    PrefStore.getInstance().setExistPrivateSchool(true);
                    // Returning here stops the loop, so the false write after it only happens when
                    // no entry is still running.
                    return;
                }
            }
            PrefStore.getInstance().setExistPrivateSchool(false);
        } else {
            PrefStore.getInstance().setExistPrivateSchool(false);
        }
    }

    @Override
    public void requestLiveCalendarTip() {
        // Network source for today's live flag; a successful reply is written to disk under the
        // per-day cacheKey so later calls on the same day are served from cache.
        Observable<BooleanRes> network = DataApiFactory.getInstance().getBookApi()
                .getIsTodayHaveLive(AccountHelper.getToken())
                .doOnNext(new Action1<BooleanRes>() {
                    @Override
                    public void call(BooleanRes booleanRes) {
                        if (booleanRes.isSuccessful()) {
                            diskCache.putString(cacheKey, toCacheJson(booleanRes));
                        }
                    }
                })
                .subscribeOn(Schedulers.io());

        // Cache first, network second: first takes the earliest successful response and
        // unsubscribes, so a successful cached value means the network call is never made. If
        // neither source yields a successful response, first signals an error and onError clears
        // the refreshing state.
        Subscription subscription = Observable.concat(loadCachedLiveStatus(), network)
                .first(new Func1<BooleanRes, Boolean>() {
                    @Override
                    public Boolean call(BooleanRes booleanRes) {
                        return booleanRes != null && booleanRes.isSuccessful();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BooleanRes>() {
                    @Override
                    public void onNext(BooleanRes booleanRes) {
                        // A non-null response always reaches here as successful because of the
                        // first predicate; its data flag decides the refreshing state.
                        if (getMvpView() != null && booleanRes != null) {
                            getMvpView().hideLoadingView();
                            getMvpView().setRefreshing(booleanRes.data);
                        } else if (getMvpView() != null) {
                            getMvpView().setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoadingView();
                            Logger.error("getIsTodayHaveLive", e);
                            getMvpView().setRefreshing(false);
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Sends a tracking event and does nothing with the reply or with any error.
     */
    @Override
    public void reportWake(String eventId, String categoryId) {
        Subscription subscription = DataApiFactory.getInstance()
                .getBookApi()
                .postTrackEvent(AccountHelper.getToken(), eventId, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SCBaseResponseRes<Boolean>>() {
                    @Override
                    public void onNext(SCBaseResponseRes<Boolean> booleanSCBaseResponseRes) {
                        // ignore
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Fetches the user's expiring goods, filters them through OutDayGoodsSelector and passes the
     * result to showExpiringGoods.
     */
    @Override
    public void requestOutDayGoods() {
        Subscription subscription = DataApiFactory.getInstance()
                .getServiceApi().getOutDayGoods(ServiceLocator.getAccountService().getUid())
                .map(new Func1<OutDayGoodsRes, List<OutDayGoods>>() {
                    @Override
                    public List<OutDayGoods> call(OutDayGoodsRes outDayGoodsRes) {
                        // Unsuccessful, null or empty replies map to an empty list, so the view
                        // still gets a list rather than nothing.
                        if (outDayGoodsRes != null && outDayGoodsRes.isSuccessful()) {
                            if (outDayGoodsRes.getData() != null && outDayGoodsRes.getData().size() > 0) {
                                OutDayGoodsSelector selector = new OutDayGoodsSelector();
                                return selector.select(outDayGoodsRes.getData());
                            }
                        }
                        return new ArrayList<>(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OutDayGoods>>() {
                    @Override
                    public void onCompleted() {
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.warn(this, "get out day goods error");
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(List<OutDayGoods> o) {
                        // Results that arrive after logout are dropped.
                        if (!AccountHelper.isLoggedIn()) {
                            return;
                        }
                        getMvpView().showExpiringGoods(o);
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Recomputes cacheKey as "key_get_Is_Today_Has_Live" followed by today's date in yyyy-MM-dd
     * form and the user id, so a new day or user reads and writes a separate cached live flag.
     */
    @Override
    public void resetState() {
        cacheKey = String.format("key_get_Is_Today_Has_Live%s%s",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())), Long.valueOf(AccountHelper.getUserId()));
    }

    /**
     * clear unsubscribes every tracked request but, unlike unsubscribe, leaves the composite
     * usable for later requests.
     */
    @Override
    public void cancelRequests() {
        getCompositeSubscription().clear();
    }

    /**
     * Reloads the category totals, saves them to PrefStore and updates the private-school flag;
     * nothing is shown on the view.
     */
    @Override
    public void onPageVisible() {
        Subscription subscription = DataApiFactory.getInstance().getBookApi()
                .getCSCategoryTotalList(AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSCategoryTotalBeanListRes>() {
                    @Override
                    public void onNext(CSCategoryTotalBeanListRes cstegoryTotalBeanRes) {
                        List<CSCategoryTotalBean> cstegoryTotalBeanList = cstegoryTotalBeanRes.data;
                        if (cstegoryTotalBeanList != null && cstegoryTotalBeanList.size() > 0) {
                            // A single category entry is saved only if its category_list is
                            // non-empty; with several entries the list is saved without that
                            // check.
                            if (cstegoryTotalBeanList.size() == 1) {
                                CSCategoryTotalBean categoryBean = cstegoryTotalBeanList.get(0);
                                List<CSCategoryTotalBean.CSCategoryBean> categoryBeanList = categoryBean.category_list;
                                if (categoryBeanList != null && categoryBeanList.size() > 0) {
                                    buildGoodsIds(cstegoryTotalBeanList);
                                    updateLiveTaskFlag(cstegoryTotalBeanList);
                                } else {
                                    // An empty category list is treated the same as no data: the
                                    // flag is set to false and nothing is saved.
                                    Logger.info(this, "categoryBeanList is empty");
                                    PrefStore.getInstance().setExistPrivateSchool(false);
                                    updateLiveTaskFlag(null);
                                }
                            } else {
                                buildGoodsIds(cstegoryTotalBeanList);
                                updateLiveTaskFlag(cstegoryTotalBeanList);
                            }
                        } else {
                            Logger.info(this, "cstegoryTotalBeanList is empty");
                            PrefStore.getInstance().setExistPrivateSchool(false);
                            // updateLiveTaskFlag(null) writes false again, so the flag ends up
                            // false on this path however the line above behaves.
                            updateLiveTaskFlag(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.error(this, t);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Asks for the count of unread answers and uses setLoadingVisible to show or hide the
     * indicator; on failure the error is only logged and the view keeps its current state.
     */
    @Override
    public void requestMessageCount() {
        Subscription subscription = DataApiFactory.getInstance().getResourceService()
                .getFaqNoReadCount(AccountHelper.getToken(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FaqNoReadBeanRes>() {
                    @Override
                    public void onNext(FaqNoReadBeanRes faqNoReadBeanRes) {
                        if (faqNoReadBeanRes.isSuccessful()) {
                            FaqNoReadBean faqNoReadBean = faqNoReadBeanRes.data;
                            // Only a successful reply with a total above zero turns the indicator
                            // on; any other reply, including a null data object, turns it off.
                            if (faqNoReadBean != null && faqNoReadBean.total > 0) {
                                if (getMvpView() != null)
                                    getMvpView().setLoadingVisible(true);
                                return;
                            }
                        }
                        if (getMvpView() != null)
                            getMvpView().setLoadingVisible(false);

                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.error(this, t);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Builds the category id list and then requests the live calendar tip for those ids; both
     * steps run on the io scheduler because of the subscribeOn below.
     */
    public void loadLiveCalendarTip(Context context) {
        Subscription subscription = Observable.create(new Action1<Emitter<String>>() {
            @Override
            public void call(Emitter<String> categoryIdsEmitter) {
                // buildCategoryIds reads PrefStore and the disk cache, so running it inside the
                // Observable keeps that work off the main thread.
                String categoryIds = buildCategoryIds(context);
                categoryIdsEmitter.onNext(categoryIds);
                categoryIdsEmitter.onCompleted();

            }
        }, Emitter.BackpressureMode.NONE).flatMap(new Func1<String, Observable<LiveCalendarTipRes>>() {
            @Override
            public Observable<LiveCalendarTipRes> call(String categoryIds) {
                return DataApiFactory.getInstance().getBookApi()
                        .getLiveCalendarTip(AccountHelper.getToken(), 1, categoryIds);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveCalendarTipRes>() {
                    @Override
                    public void onNext(LiveCalendarTipRes liveCalendarTipRes) {
                        // isActive is checked along with the view, so a tip that arrives after the
                        // presenter stops being active is discarded.
                        if (getMvpView() == null || !isActive()) return;
                        // A tip is shown only when the reply is successful and has at least one
                        // item; otherwise, and on error, the view is left unchanged.
                        if (liveCalendarTipRes.isSuccessful()
                                && liveCalendarTipRes.getData() != null && liveCalendarTipRes.getData().size() > 0) {
                            getMvpView().showLiveTip(liveCalendarTipRes);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Loads the five parts of the home page in parallel and zips them into one HomeData for
     * showBanner. Each source has its own fallback, so one failed request still leaves the page
     * with the other parts.
     */
    @Override
    public void requestHomeData(int bigCategoryId, int goodsType, int orderBy, int smallCategoryId, int themeResId) {
        resetPaging();
        String userId = ServiceLocator.getAccountService().getUserId();

        Observable<SCWelcomeTipsRes> welcomeTipsResObservable;
        // When the stored welcome-tips time is on the same day as now, an empty response is used
        // instead of a request, so the welcome tip is fetched at most once per day.
        if (DateUtils2.isSameDay(PrefStore.getInstance().getStudyCenterWelcomeTipsTime(), System.currentTimeMillis())){
            welcomeTipsResObservable = Observable.just(new SCWelcomeTipsRes());
        }else{
            welcomeTipsResObservable = DataApiFactory.getInstance().getServiceApi().getWelcomeTips(userId).onErrorResumeNext(throwable -> Observable.just(new SCWelcomeTipsRes()));
        }

        Observable<SCUserDealInstructRes> dealInstructionObservable =
                DataApiFactory.getInstance().getServiceApi().getUserDealInstruct(ServiceLocator.getAccountService().getToken()).onErrorResumeNext(throwable -> Observable.just(new SCUserDealInstructRes()));

        Observable<StudyCenterBannerRes> bannerObservable =
                DataApiFactory.getInstance().getServiceApi().getStudyCenterBanner(5, userId, themeResId)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends StudyCenterBannerRes>>() {
                            @Override
                            public Observable<? extends StudyCenterBannerRes> call(Throwable throwable) {
                                Logger.error(this, "get study center banner error!", throwable);
                                return Observable.just(new StudyCenterBannerRes());
                            }
                        });

        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);

        Observable<GoodsState> dbGoodsState = Observable.create(new Observable.OnSubscribe<GoodsState>() {
            @Override
            public void call(Subscriber<? super GoodsState> subscriber) {
                try {
                    GoodsState goodsState = new GoodsState();
                    List<DBUserGoods> dbUserGoodsList = repository.queryUserGoods(bigCategoryId, goodsType, orderBy);
                    goodsState.setLoaded(true);
                    goodsState.setGoods(dbUserGoodsList);
                    goodsState.setExpanded(true);
                    subscriber.onNext(goodsState);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

        // A bigCategoryId of zero or less is sent as null. Example: 0 becomes null and 12 stays
        // 12.
        Observable<GoodsState> netGoodsState = getCourseObservable(ServiceLocator.getAccountService().getToken(), bigCategoryId > 0 ? bigCategoryId : null, goodsType, orderBy, offset, limit)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsState>>() {
                    @Override
                    public Observable<? extends GoodsState> call(Throwable throwable) {
                        // The fallback state has isExpanded false, so it fails the first predicate
                        // below and the database source is tried next.
                        GoodsState goodsState = new GoodsState();
                        goodsState.setExpanded(false);
                        return Observable.just(goodsState);
                    }
                });

        // The network comes first and the local database second; first keeps the earliest state
        // whose isExpanded is true. The database state always sets expanded, so it is used
        // whenever the network state fails the check.
        Observable<GoodsState> goodsStateObservable = Observable.concat(netGoodsState, dbGoodsState).first(new Func1<GoodsState, Boolean>() {
            @Override
            public Boolean call(GoodsState goodsState) {
                return goodsState != null && goodsState.isExpanded();
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsState>>() {
            @Override
            public Observable<? extends GoodsState> call(Throwable throwable) {
                // Reached when neither source gives an expanded state, for example when the
                // database query also throws; the page then gets an unexpanded empty state rather
                // than failing the zip.
                GoodsState goodsState = new GoodsState();
                goodsState.setExpanded(false);
                return Observable.just(goodsState);
            }
        });

        Observable<UserBuyGoodsSecondCategoryRes> userGoodsSecondCategoryResObservable =
                DataApiFactory.getInstance().getServiceApi()
                        .getUserBuyGoodsSecondCategory(ServiceLocator.getAccountService().getToken())
                        .doOnNext(new Action1<UserBuyGoodsSecondCategoryRes>() {
                            @Override
                            public void call(UserBuyGoodsSecondCategoryRes userBuyGoodsSecondCategoryRes) {
                                // Only successful replies are cached, so a failed reply cannot
                                // overwrite the last good copy that buildCategoryIds relies on.
                                if (userBuyGoodsSecondCategoryRes != null && userBuyGoodsSecondCategoryRes.isSuccessful()) {
                                    String cacheJson = new Gson().toJson(userBuyGoodsSecondCategoryRes);
                                    diskCache.putString("study_center_user_course_category_" + AccountHelper.getUserId(), cacheJson);
                                    Logger.info("", "cache userBuyGoodsSecondCategoryRes success! ");
                                }
                            }
                        })
                        .onErrorResumeNext(throwable -> {
                            // On network failure the last cached copy is used, and without one an
                            // empty response is used, so this source never fails the zip.
                            if (diskCache.contains("study_center_user_course_category_" + AccountHelper.getUserId())) {
                                UserBuyGoodsSecondCategoryRes categoryRes = new Gson()
                                        .fromJson(diskCache.getString("study_center_user_course_category_" + AccountHelper.getUserId()), UserBuyGoodsSecondCategoryRes.class);
                                Logger.info("", "load userBuyGoodsSecondCategoryRes cache!");
                                return Observable.just(categoryRes);
                            }
                            return Observable.just(new UserBuyGoodsSecondCategoryRes());
                        });

        // zip needs one item from every source before it combines them; the fallbacks above exist
        // so that no single failure cancels the combined result.
        Subscription subscription = Observable.zip(welcomeTipsResObservable, dealInstructionObservable, bannerObservable, goodsStateObservable, userGoodsSecondCategoryResObservable,
                (scWelcomeTipsRes, scUserDealInstructRes, bannerRes, goodsState, userBuyGoodsSecondCategoryRes) -> {
                    HomeData homeData = new HomeData();
                    if (scWelcomeTipsRes != null){
                        homeData.setTitle(scWelcomeTipsRes.getData());
                    }

                    if (scUserDealInstructRes != null && scUserDealInstructRes.getData() != null){
                        // The deal-instruction data fills three HomeData fields: deal count into
                        // setPageIndex, first-deal value into setTotal and video URL into
                        // setSubtitle.
                        homeData.setPageIndex(scUserDealInstructRes.getData().getDealCount());
                        homeData.setTotal(scUserDealInstructRes.getData().getIsFirstDeal());
                        homeData.setSubtitle(scUserDealInstructRes.getData().getVideoUrl());
                    }

                    // The banner is used only from a successful response; the empty fallback
                    // response leaves the banner unset.
                    if (bannerRes != null && bannerRes.isSuccessful()){
                        homeData.setBanner(bannerRes.getData());
                    }

                    if (goodsState != null){
                        homeData.setHeader(goodsState);
                    }

                    if (userBuyGoodsSecondCategoryRes != null){
                        homeData.setSecondCategories(userBuyGoodsSecondCategoryRes.getData());
                    }

                    return homeData;
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeData>() {
                    @Override
                    public void onNext(HomeData  homeData ) {
                        // A result that arrives after logout is discarded and loading is not
                        // hidden here.
                        if (AccountHelper.isLoggedIn() == false) {
                            return;
                        }
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            if (homeData != null) {
                                getMvpView().showBanner(homeData);
                            } else {
                                getMvpView().showLearnTip();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Loads the training camp for a goods id; a successful reply with data shows it with the given
     * countdown, while any other reply or an error calls onLiveTimeout with the same countdown.
     */
    @Override
    public void updateGroupOrder(final int goodsId, final long countdownTime) {
        getCompositeSubscription().add(
                DataApiFactory.getInstance().getBookServiceApi().getTrainingCamp(goodsId, AccountHelper.getAvatar())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (getMvpView() != null) {
                                    getMvpView().showLoadingView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<TrainingCampRec>() {

                            @Override
                            public void onNext(TrainingCampRec trainingCampRec) {
                                if (getMvpView() != null) {
                                    getMvpView().hideLoadingView();
                                    if (trainingCampRec != null && trainingCampRec.isSuccessful() && trainingCampRec.getData() != null) {
                                        getMvpView().showTrainingCamp(trainingCampRec, countdownTime);
                                    } else {
                                        getMvpView().onLiveTimeout(countdownTime);
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().hideLoadingView();
                                    getMvpView().onLiveTimeout(countdownTime);
                                }
                            }
                        }));

    }

    /**
     * Loads the bought products for the given goods using its buy type, goods id and order id,
     * then hands them to showCategories together with the goods.
     */
    @Override
    public void requestProductCategories(DBUserGoods goods) {
        Subscription subscription = DataApiFactory.getInstance().getBookApi()
                .getListBuyProduct(AccountHelper.getToken(),
                        goods.getBuyType(),
                        goods.getGoodsId(),
                        goods.getBuyOrderId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This view callback has no null check, so it needs the view to be
                        // attached when the request starts.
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
                        getMvpView().hideLoading();
                        // On error the view still gets a showCategories call, with null data, so
                        // it can leave its loading state for this goods.
                        getMvpView().showCategories(null, goods);
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(SCListBuyProductRes productRes) {
                        getMvpView().showCategories(productRes.getData(), goods);
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Loads the pro categories of one goods; an unsuccessful reply or an error both end in
     * showProCategories with null data.
     */
    @Override
    public void requestCSProCategories(DBUserGoods goods) {
        Subscription subscription = DataApiFactory.getInstance().getProductApi()
                .getCSProCategory(AccountHelper.getToken(),
                goods.getGoodsId(),
                null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProCategoryRes>() {
                    @Override
                    public void onCompleted() {
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().hideLoading();
                        getMvpView().showProCategories(null, goods);
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(CSProCategoryRes csProCategoryRes) {

                        // A null or unsuccessful reply is sent to the view as null data rather
                        // than ignored, so it always gets an answer for the goods.
                        if(csProCategoryRes!=null&&csProCategoryRes.isSuccessful()){
                            getMvpView().showProCategories(csProCategoryRes.getData(), goods);
                        }else{
                            getMvpView().showProCategories(null, goods);
                        }

                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Loads the sale info for an id; a successful reply with data is shown with that id, and any
     * other reply or an error shows the no-network state.
     */
    @Override
    public void requestWechatSale(long id) {
        getCompositeSubscription().add(
                DataApiFactory.getInstance().getBookApi()
                        .getWechatSale(AccountHelper.getToken(), id)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (getMvpView() != null) {
                                    getMvpView().showLoadingView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WechatSaleRes>() {

                            @Override
                            public void onNext(WechatSaleRes wechatSaleRes) {
                                if (getMvpView() != null) {
                                    getMvpView().hideLoadingView();
                                    if (wechatSaleRes != null && wechatSaleRes.isSuccessful() && wechatSaleRes.getData() != null) {
                                        getMvpView().showWechatSale(wechatSaleRes, id);
                                    } else {
                                        getMvpView().showNoNetwork();
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().hideLoadingView();
                                    getMvpView().showNoNetwork();
                                }
                            }
                        }));
    }

    /**
     * Serialises the live-flag response for the disk cache and returns "" for null; it is
     * protected, so a subclass can change the stored form, which loadCachedLiveStatus must still
     * be able to parse back into a BooleanRes.
     */
    protected String toCacheJson(BooleanRes booleanRes) {
        String cache = "";
        if (booleanRes == null) return cache;
        Gson gson = new Gson();
        cache = gson.toJson(booleanRes);
        return cache;
    }
}
