/*
 * Presents a user's purchased goods as a paged list and handles actions on single goods: hiding,
 * restoring, pinning and unpinning, plus loading live info, teacher lists and the last watched
 * video. A first request tries page one from the server and falls back to the locally cached
 * goods. Later pages come from loadMoreGoods, which continues at the current list size. Each
 * non-empty server page is saved through the repository and appended to userGoodsList, whose size
 * drives the next offset, hasMore and getPageCount. resetPaging swaps in a fresh list, and each
 * result checks that its captured list is still current, so replies to an older request never
 * reach the view. Network and database work is subscribed on the io scheduler, results are
 * observed on the Android main thread, and every subscription is added to the composite
 * subscription.
 */
package com.zaltenex.newclass.studycenter.home.goods;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.velrono.data.server.sc.entity.SCCourseLiveBean;
import com.velrono.data.server.sc.entity.SCGoodsBean;
import com.velrono.data.server.sc.reponse.SCLastUserGoodsVideoLogRes;
import com.velrono.data.server.sc.reponse.SCTeacherListRes;
import com.velrono.data.server.sc.reponse.SCUserCourseLiveRes;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.LessonRecordHelper;
import com.zaltenex.newclass.studycenter.home.sale.GoodsState;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Generic over the view type V, which must extend BaseContract.BaseView; every view call goes
 * through getMvpView().
 */
public class UserGoodsListPresenter<V extends BaseContract.BaseView> extends BasePresenter<V> implements BaseContract.BasePresenter<V> {

    public static final int FIRST_PAGE = 1;

    public static final int LOADING_PAGE_TYPE = 2;

    /**
     * Default number of goods per page; pageSize and limit both start from it.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Serializes teacher lists in requestGoodsExtras; live info there is serialized with a new
     * Gson each time.
     */
    private Gson gson = new Gson();
    /**
     * Backs the local cache: cached queries, saving fetched pages, pin values and sort order.
     */
    protected GoodsRepository repository = new GoodsRepositoryImpl();
    /**
     * Goods gathered for the current paging. Its size is the next offset for loadMoreGoods and the
     * base of hasMore and getPageCount, and its identity tells a response which paging it belongs
     * to.
     */
    protected List<DBUserGoods> userGoodsList = new ArrayList<>();
    /**
     * Offset and limit for the next first-page request; resetPaging and loadMoreGoods set them,
     * while loadGoodsList takes its own arguments of the same names.
     */
    protected int offset = 0;
    protected int limit = PAGE_SIZE;
    /**
     * Page size used by all paging arithmetic here; it is protected and not final, so a subclass
     * can change it.
     */
    protected int pageSize = PAGE_SIZE;

    /**
     * Joins goods ids with commas: each id is followed by a comma and the last comma is cut off,
     * so ids 12, 34, 56 give "12,34,56". For an empty list nothing is appended and nothing is
     * trimmed.
     */
    private String buildGoodsIds(List<DBUserGoods> courseList) {
        StringBuilder goodsIds = new StringBuilder();
        for (DBUserGoods course : courseList) {
            goodsIds.append(course.getGoodsId());
            goodsIds.append(",");
        }

        if (goodsIds.length() > 0) {
            return goodsIds.substring(0, goodsIds.length() - 1);
        }
        return goodsIds.toString();
    }

    /**
     * Starts a new paging from offset zero with a full page as the limit.
     */
    public void resetPaging() {
        offset = 0;
        // A new list, so a page still loading for the earlier request fills the old one.
        userGoodsList = new ArrayList<>();
        limit = pageSize;
    }

    /**
     * Loads page one for the given filters, preferring the server and falling back to the cache;
     * courseStatus is not read here. The view gets the cached list plus showEmptyState, a server
     * page plus showEmptyState when the page was short, or, if the cache query also fails,
     * onNoCourseData.
     */
    @Override
    public void requestGoodsList(int firstCategoryId, int secondCategoryId, int goodType, int courseStatus) {

        // Must run first: offset and limit passed to the server below are read after the reset,
        // and pageList must capture the new list.
        resetPaging();
        // Captured so onNext can tell whether a later resetPaging has replaced the list since this
        // request began.
        final List<DBUserGoods> pageList = userGoodsList;

        // 读缓存
        Observable<GoodsState> local = Observable.create(new Observable.OnSubscribe<GoodsState>() {
            @Override
            public void call(Subscriber<? super GoodsState> subscriber) {
                try {
                    final GoodsState result = new GoodsState();
                    List<DBUserGoods> courseDataList = repository.queryUserGoods(firstCategoryId, secondCategoryId, goodType);
                    result.setLoaded(true);
                    result.setExpanded(true);
                    List<DBUserGoods> list = new ArrayList<>();
                    for (DBUserGoods item : courseDataList) {
                        // Goods of type 3 are left out of the cached list only; server pages are
                        // not filtered this way.
                        if (item.getGoodsType() == 3) {
                            continue;
                        }
                        list.add(item);
                    }
                    result.setGoods(list);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

        // 请求课程接口
        Observable<GoodsState> online = getCourseObservable(ServiceLocator.getAccountService().getToken(),
                firstCategoryId > 0 ? firstCategoryId : null, secondCategoryId, goodType, offset, limit)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsState>>() {
                    @Override
                    public Observable<? extends GoodsState> call(Throwable e) {
                        // A network or parse error becomes a state that is not expanded, so concat
                        // moves on to the cache instead of failing.
                        GoodsState emptyResult = new GoodsState();
                        emptyResult.setExpanded(false);
                        return Observable.just(emptyResult);
                    }
                });

        // 优先使用接口数据，接口无数据或失败时读缓存
        Observable<GoodsState> source = Observable.concat(online, local).first(new Func1<GoodsState, Boolean>() {
            @Override
            public Boolean call(GoodsState result) {
                return (null != result && result.isExpanded());
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsState>>() {
            @Override
            public Observable<? extends GoodsState> call(Throwable e) {
                // Reached when the cache query throws, or when first() finds no accepted item. The
                // view then gets a state with no goods that is not marked loaded.
                Logger.warn(this, "学习中心列表接口筛选课程失败!" + firstCategoryId + " / " + secondCategoryId + " / " + goodType + "\n"
                        + e);
                GoodsState emptyResult = new GoodsState();
                emptyResult.setExpanded(false);
                return Observable.just(emptyResult);
            }
        });

        // The inner subscribeOn(io) decides where the server call and cache query run; the outer
        // subscribeOn(main) only places the empty doOnSubscribe, and results are observed on the
        // main thread.
        getCompositeSubscription().add(source.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsState>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(GoodsState goodsState) {
                        // A result arriving after logout, or after paging was reset for a newer
                        // request, is dropped without touching the view.
                        if (!AccountHelper.isLoggedIn() || pageList != userGoodsList) {
                            return;
                        }
                        List<DBUserGoods> list = goodsState.getGoods();
                        // Cached results are shown as one block followed by showEmptyState; they
                        // do not add to userGoodsList.
                        if (goodsState.isLoaded()) {
                            if (getMvpView() != null) {
                                getMvpView().showUserGoods(list);
                                getMvpView().showEmptyState();
                            }
                        } else {
                            if (list != null && list.size() > 0) {
                                if (getMvpView() != null) {
                                    getMvpView().showUserGoods(list);
                                }
                                // userGoodsList already holds this page, appended in
                                // getCourseObservable. Example: a first page of 7 leaves size 7, 7
                                // % 10 is not 0, so showEmptyState follows; a full page of 10 does
                                // not trigger it.
                                if (!hasMore() && getMvpView() != null) {
                                    getMvpView().showEmptyState();
                                }
                            } else {
                                if (getMvpView() != null) {
                                    // Reached through the error fallback. With at least one full
                                    // page already held, showEmptyState is shown; otherwise
                                    // onNoCourseData.
                                    if (userGoodsList.size() >= pageSize) {
                                        getMvpView().showEmptyState();
                                    } else {
                                        getMvpView().onNoCourseData();
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Maps a goods type to a category code: firstCategoryId 5 gives 4 whatever the type, types 1
     * to 3 keep their own value, and any other type gives 0. Example: (2, 1) gives 2, (2, 5) gives
     * 4, (9, 1) gives 0.
     */
    public int convertGoodsType(int goodType, int firstCategoryId) {
        int category;
        if (firstCategoryId == 5) {
            category = 4;
        } else {
            switch (goodType) {
                case 1:
                    category = 1;
                    break;
                case 2:
                    category = 2;
                    break;
                case 3:
                    category = 3;
                    break;
                default:
                    category = 0;
                    break;
            }
        }
        return category;
    }

    /**
     * Reports pageSize, 10 by default, under this name.
     */
    @Override
    public int getCurrentTab() {
        return pageSize;
    }

    /**
     * Integer division plus one, so a full last page already counts the next page: 25 goods give
     * 3, 20 give 3, and 0 give 1.
     */
    public int getPageCount() {
        return userGoodsList.size() / pageSize + 1;
    }

    @Override
    public boolean hasMore() {
        return userGoodsList.size() % pageSize == 0;
    }

    /**
     * Requests the page right after the goods already held: with 20 held, offset is 20 and limit
     * 10. A category of zero or less is passed as null, and isPager false sends a non-empty page
     * to showGoodsList.
     */
    @Override
    public void loadMoreGoods(int firstCategoryId, int secondCategoryId, int goodType) {
        offset = userGoodsList.size();
        limit = pageSize;
        Integer category = firstCategoryId > 0 ? firstCategoryId : null;
        loadGoodsList(category, secondCategoryId, goodType, offset, limit, false);
    }

    /**
     * Hides a goods on the server. The API call runs on io, while doOnNext, the subscriber and
     * showLoading run on the main thread. onCompleted and onError both hide loading; success calls
     * showTabCount, and a failed status shows the server message through showJumpTitle.
     */
    @Override
    public void hideGoods(DBUserGoods userGoods) {
        Observable<BaseRes> observer = DataApiFactory.getInstance().getBookApi()
                .hideUserGoods(userGoods.getGoodsId(), userGoods.getSafeBuyOrderId(), userGoods.getSafeBuyType(), AccountHelper.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseRes>() {
                    @Override
                    public void call(BaseRes res) {
                        // Runs on the main thread before onNext, so the view's list has already
                        // changed when onToggleTopSuccess is called. On success the goods is
                        // removed from that list and stored with up value 0.
                        if (res.isSuccessful()) {
                            List<DBUserGoods> goodsList = getMvpView().getUserGoods();
                            removeGoodsFromList(goodsList, userGoods.getGoodsId(), 0);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        getCompositeSubscription().add(observer.subscribe(new Subscriber<BaseRes>() {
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
            public void onNext(BaseRes res) {
                if (res.isSuccessful()) {
                    getMvpView().showTabCount(userGoods.getGoodsId());
                } else {
                    getMvpView().showJumpTitle(res.mStatus.msg);
                }
            }
        }));
    }

    /**
     * Fetches one page for the given offset and limit without resetting paging; the arguments
     * shadow the offset and limit fields, which stay unchanged. isPager picks showUserGoods when
     * true or showGoodsList when false for a non-empty page.
     */
    @Override
    public void loadGoodsList(Integer firstCategoryId, int secondCategoryId, int goodType, int offset, int limit, final boolean isPager) {
        // Same staleness guard as requestGoodsList: a resetPaging before the reply makes onNext
        // return early.
        final List<DBUserGoods> pageList = userGoodsList;
        Observable<GoodsState> source = getCourseObservable(ServiceLocator.getAccountService().getToken(), firstCategoryId,
                secondCategoryId, goodType, offset, limit)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends GoodsState>>() {

                    @Override
                    public Observable<? extends GoodsState> call(Throwable e) {
                        // Errors become an empty state that is not expanded, so the subscriber's
                        // empty branch handles them like a page with no goods.
                        com.yy.android.educommon.log.Logger.warn(this, "学习中心列表接口加载更多失败!" + String.valueOf(firstCategoryId) + " / "
                                + secondCategoryId + " / " + goodType + "\n" + e);
                        GoodsState emptyResult = new GoodsState();
                        emptyResult.setExpanded(false);
                        return Observable.just(emptyResult);
                    }
                });

        getCompositeSubscription().add(source.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsState>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(GoodsState goodsState) {
                        if (!AccountHelper.isLoggedIn() || pageList != userGoodsList) {
                            return;
                        }
                        List<DBUserGoods> list = goodsState.getGoods();
                        if (list != null && list.size() > 0) {
                            if (getMvpView() != null) {
                                if (isPager) {
                                    getMvpView().showUserGoods(list);
                                } else {
                                    getMvpView().showGoodsList(list);
                                }
                                // Example: 10 held and a page of 4 arrives, so size is 14 and 14 %
                                // 10 is not 0, giving showEmptyState; a page of 10 makes 20 and
                                // leaves more to load.
                                if (!hasMore() && getMvpView() != null) {
                                    getMvpView().showEmptyState();
                                }
                            }
                        } else {
                            if (getMvpView() != null) {
                                // An empty reply after at least one full page leads to
                                // showEmptyState; an empty first page, with size 0, leads to
                                // onNoCourseData.
                                if (userGoodsList.size() >= pageSize) {
                                    getMvpView().showEmptyState();
                                } else {
                                    getMvpView().onNoCourseData();
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Writes live info and teacher lists into the given goods objects in place, then calls
     * showCountdown(0L). Goods for which isStudyPro or isCsPro1 holds form one group and the rest
     * another. Each group gets its own live-info request: the first passes its ids in both id
     * parameters, the second passes null for the last one.
     */
    @Override
    public void requestGoodsExtras(List<DBUserGoods> goodsList) {
        List<DBUserGoods> cspaGoodsList = new ArrayList<>(); //cspa相关类型商品
        List<DBUserGoods> otherGoodsList = new ArrayList<>(); //其它类型商品
        for (DBUserGoods tempGoods : goodsList) {
            if (tempGoods.isStudyPro() || tempGoods.isCsPro1()) {
                cspaGoodsList.add(tempGoods);
            } else {
                otherGoodsList.add(tempGoods);
            }
        }

        Observable<SCUserCourseLiveRes> cspaLiveAndReviewRes = DataApiFactory.getInstance().getBookApi()
                .getUserGoodsLiveInfo(AccountHelper.getToken(), buildGoodsIds(cspaGoodsList), buildGoodsIds(cspaGoodsList));

        Observable<SCUserCourseLiveRes> otherLiveAndReviewRes = DataApiFactory.getInstance().getBookApi()
                .getUserGoodsLiveInfo(AccountHelper.getToken(), buildGoodsIds(otherGoodsList), null);

        // Both requests must emit before the merge runs. If either errors, zip errors, the
        // teacher-list step is skipped and onError only logs.
        Observable<SCUserCourseLiveRes> mergeRes = Observable.zip(cspaLiveAndReviewRes, otherLiveAndReviewRes, new Func2<SCUserCourseLiveRes, SCUserCourseLiveRes, SCUserCourseLiveRes>() {
            @Override
            public SCUserCourseLiveRes call(SCUserCourseLiveRes cspaRes, SCUserCourseLiveRes otherRes) {
                // Merges into the first group's response when it succeeded, and putAll lets the
                // second group's entry win on a shared goods id. If only one succeeded it is used
                // alone; if neither did the result is null, which the map step passes through
                // untouched.
                if (cspaRes.isSuccessful() && cspaRes.getData() != null) {
                    if (otherRes.isSuccessful() && otherRes.getData() != null) {
                        cspaRes.getData().putAll(otherRes.getData());
                    }
                    return cspaRes;
                } else if (otherRes.isSuccessful() && otherRes.getData() != null) {
                    return otherRes;
                } else {
                    return null;
                }
            }
        });
        Subscription subscription = mergeRes.map(new Func1<SCUserCourseLiveRes, SCUserCourseLiveRes>() {
            @Override
            public SCUserCourseLiveRes call(SCUserCourseLiveRes res) {
                if (res != null && res.isSuccessful() && res.getData() != null) {
                    // Each key is a goods id, and every goods in the list with that id gets its
                    // live bean stored as JSON. Goods with no entry keep their earlier JSON.
                    for (Map.Entry<Integer, SCCourseLiveBean> tempMap : res.getData().entrySet()) {
                        Integer goodsId = tempMap.getKey();
                        SCCourseLiveBean courseLiveBean = tempMap.getValue();
                        if (goodsId != null) {
                            for (DBUserGoods tempGoods : goodsList) {
                                if (goodsId.equals(tempGoods.getGoodsId())) {
                                    String json = new Gson().toJson(courseLiveBean);
                                    tempGoods.setCourseLiveBeanJson(json);
                                }
                            }
                        }
                    }
                }
                return res;
            }
        }).flatMap(new Func1<SCUserCourseLiveRes, Observable<SCUserCourseLiveRes>>() {
            @Override
            public Observable<SCUserCourseLiveRes> call(SCUserCourseLiveRes res) {
                try {
                    // A blocking Retrofit execute on the io thread covering all goods at once. Any
                    // exception is logged and the live-info result is still passed on, so a
                    // teacher-list failure does not stop the view update.
                    SCTeacherListRes scTeacherListRes = DataApiFactory.getInstance().getBookApi().getGoodsTeacherList(AccountHelper.getToken(), buildGoodsIds(goodsList)).execute().body();
                    if (scTeacherListRes != null && scTeacherListRes.isSuccessful() && scTeacherListRes.getData() != null) {
                        for (Map.Entry<Integer, List<SCGoodsBean.TeachersBean>> tempMap : scTeacherListRes.getData().entrySet()) {
                            Integer goodsId = tempMap.getKey();
                            List<SCGoodsBean.TeachersBean> teacherList = tempMap.getValue();
                            for (DBUserGoods tempGoods : goodsList) {
                                if (goodsId != null && goodsId.equals(tempGoods.getGoodsId())) {
                                    String json = gson.toJson(teacherList);
                                    tempGoods.setSubListJson(json);
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                    Logger.error(this, e1);
                }
                return Observable.just(res);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SCUserCourseLiveRes>() {
            @Override
            public void onNext(SCUserCourseLiveRes res) {
                // Called once the goods objects are updated, even when both live-info requests
                // were unsuccessful and res is null.
                getMvpView().showCountdown(0L);
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
            }

            @Override
            public void onCompleted() {
            }
        });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Builds, but does not start, the server request for one page. pageList is captured at build
     * time, so a page arriving after resetPaging goes to the list of its own paging, not the new
     * one. A missing or empty data list gives a state with no goods that is not expanded, and API
     * errors pass through to the caller.
     */
    protected Observable<GoodsState> getCourseObservable(String token, Integer firstCategoryId, int secondCategoryId, int goodType, final int offset, int limit) {
        final List<DBUserGoods> pageList = userGoodsList;
        return DataApiFactory.getInstance().getBookApi()
                .getUserCourseList(token, firstCategoryId, secondCategoryId, goodType, offset, limit)
                .flatMap(res -> {
                    GoodsState result = new GoodsState();
                    if (res != null && res.getData() != null
                            && res.getData().getDataList() != null
                            && res.getData().getDataList().size() > 0) {
                        List<DBUserGoods> courseDataList = res.getData().getDataList();
                        // The list returned by the repository replaces the server's list for
                        // everything below, including what is appended and shown.
                        courseDataList = repository.saveGoods(courseDataList, secondCategoryId, offset);
                        // Every non-empty page is appended here, to the list of the paging it was
                        // requested in, before the subscriber sees it. checkLoginState,
                        // getPageCount and the next offset all read this size.
                        pageList.addAll(courseDataList);
                        com.yy.android.educommon.log.Logger.debug("55555555", " getCourseDataObservable : " + courseDataList.size());
                        // loaded false marks a server page, in contrast to the cache state built
                        // in requestGoodsList.
                        result.setLoaded(false);
                        result.setExpanded(true);
                        result.setGoods(courseDataList);
                        return Observable.just(result);
                    } else {
                        result.setExpanded(false);
                        return Observable.just(result);
                    }
                });
    }

    /**
     * Fetches the last watched video and shows it. resolveLastVideoLog turns the response into the
     * view bean; a null bean becomes an error that onError only logs.
     */
    @Override
    public void requestLastVideoLog() {
        Observable<ShowLastUserGoodsVideoLogBean> source = DataApiFactory.getInstance().getBookApi()
                .getLastUserGoodsVideoLog(AccountHelper.getToken())
                .flatMap(new Func1<SCLastUserGoodsVideoLogRes, Observable<ShowLastUserGoodsVideoLogBean>>() {
                    @Override
                    public Observable<ShowLastUserGoodsVideoLogBean> call(SCLastUserGoodsVideoLogRes res) {
                        ShowLastUserGoodsVideoLogBean result = LessonRecordHelper.resolveLastVideoLog(res);
                        // Buy order, category and second category left at 0 are filled from the
                        // first locally stored goods matching the response's goods id, goodsType
                        // at most 4 and the current user's uid. This database query runs on the io
                        // thread.
                        if (result != null && result.goodsId > 0) {
                            List<DBUserGoods> goodsList = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                                    .where(DBUserGoodsDao.Properties.GoodsId.eq(res.data.goodsId),
                                            DBUserGoodsDao.Properties.GoodsType.le(4),
                                            DBUserGoodsDao.Properties.UserId.eq(ServiceLocator.getAccountService().getUid()))
                                    .list();

                            if (goodsList != null && goodsList.size() > 0) {
                                DBUserGoods goods = goodsList.get(0);
                                if (result.buyOrderId == 0) {
                                    result.buyOrderId = goods.getBuyOrderId();
                                }
                                if (result.category == 0) {
                                    result.category = goods.getCategoryId();
                                }
                                if (result.secondCategory == 0) {
                                    result.secondCategory = goods.getSecondCategory();
                                }
                            }
                        }
                        if (result != null) {
                            return Observable.just(result);
                        } else {
                            return Observable.error(new Exception("Get user goods video log error!"));
                        }
                    }
                });

        getCompositeSubscription().add(source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowLastUserGoodsVideoLogBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(ShowLastUserGoodsVideoLogBean showLastUserGoodsVideoLogBean) {
                        if (getMvpView() != null) {
                            getMvpView().showLastVideoLog(showLastUserGoodsVideoLogBean);
                        }
                    }
                }));
    }

    /**
     * Calls deleteUserGoods on the server. On success the goods is removed from the view's list
     * and stored with up value -1 before onNext calls onGoodsRestored; a failed status shows its
     * message through showNotice. Threads and loading handling match hideGoods.
     */
    @Override
    public void restoreGoods(DBUserGoods userGoods) {
        Observable<BaseRes> observer = DataApiFactory.getInstance().getBookApi()
                .deleteUserGoods(userGoods.getGoodsId(), userGoods.getSafeBuyOrderId(), userGoods.getSafeBuyType(), AccountHelper.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseRes>() {
                    @Override
                    public void call(BaseRes res) {
                        if (res.isSuccessful()) {
                            List<DBUserGoods> goodsList = getMvpView().getUserGoods();
                            removeGoodsFromList(goodsList, userGoods.getGoodsId(), -1);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        getCompositeSubscription().add(observer.subscribe(new Subscriber<BaseRes>() {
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
            public void onNext(BaseRes res) {
                if (res.isSuccessful()) {
                    getMvpView().onGoodsRestored(userGoods.getGoodsId());
                } else {
                    getMvpView().showNotice(res.mStatus.msg);
                }
            }
        }));
    }

    /**
     * Calls cancelUserGoodsTop. On success doOnNext, on the main thread, sets the goods' up value
     * to 0, re-sorts the view's list and stores the value, all before onNext calls showRetry; a
     * failed status goes to showTip.
     */
    @Override
    public void unstickGoods(DBUserGoods userGoods) {
        Observable<BaseRes> observer = DataApiFactory.getInstance().getBookApi()
                .cancelUserGoodsTop(userGoods.getGoodsId(), userGoods.getSafeBuyOrderId(), userGoods.getSafeBuyType(), AccountHelper.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseRes>() {
                    @Override
                    public void call(BaseRes res) {
                        if (res.isSuccessful()) {
                            List<DBUserGoods> goodsList = getMvpView().getUserGoods();
                            updateGoodsUp(goodsList, userGoods.getGoodsId(), 0);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        getCompositeSubscription().add(observer.subscribe(new Subscriber<BaseRes>() {
            @Override
            public void onCompleted() {
                getMvpView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                getMvpView().hideLoading();
                Logger.error(this, e);
            }

            @Override
            public void onNext(BaseRes res) {
                if (res.isSuccessful()) {
                    getMvpView().showRetry(userGoods.getGoodsId());
                } else {
                    getMvpView().showTip(res.mStatus.msg);
                }
            }
        }));
    }

    /**
     * Calls setUserGoodsTop. On success the goods takes repository.getTopGoodsUpValue() as its up
     * value, the view's list is re-sorted and the value stored, then onNext calls showProgress; a
     * failed status goes to showToast.
     */
    @Override
    public void stickGoods(DBUserGoods userGoods) {
        Observable<BaseRes> observer = DataApiFactory.getInstance().getBookApi()
                .setUserGoodsTop(userGoods.getGoodsId(), userGoods.getSafeBuyOrderId(), userGoods.getSafeBuyType(), AccountHelper.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseRes>() {
                    @Override
                    public void call(BaseRes res) {
                        if (res.isSuccessful()) {
                            List<DBUserGoods> goodsList = getMvpView().getUserGoods();
                            updateGoodsUp(goodsList, userGoods.getGoodsId(), repository.getTopGoodsUpValue());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        getCompositeSubscription().add(observer.subscribe(new Subscriber<BaseRes>() {
            @Override
            public void onCompleted() {
                getMvpView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                getMvpView().hideLoading();
                Logger.error(this, e);
            }

            @Override
            public void onNext(BaseRes res) {
                if (res.isSuccessful()) {
                    getMvpView().showProgress(userGoods.getGoodsId());
                } else {
                    getMvpView().showToast(res.mStatus.msg);
                }
            }
        }));
    }

    /**
     * The list parameter shadows the field, so this changes the view's list, not the paging list.
     * Only the first goods with the id is removed, through the iterator, which avoids a
     * ConcurrentModificationException. The up value is stored whenever the list is non-empty, even
     * if no goods matched, and skipped for a null or empty list.
     */
    private void removeGoodsFromList(List<DBUserGoods> userGoodsList, int goodsId, int isTop) {
        if (userGoodsList != null && userGoodsList.size() > 0) {
            Iterator<DBUserGoods> iterator = userGoodsList.iterator();
            while (iterator.hasNext()) {
                DBUserGoods userGoods = iterator.next();
                if (userGoods.getGoodsId() == goodsId) {
                    iterator.remove();
                    break;
                }
            }
            repository.setGoodsUp(goodsId, isTop);
        }
    }

    /**
     * 更新商品置顶状态并重新排序
     */
    private void updateGoodsUp(List<DBUserGoods> userGoodsList, int goodsId, int isTop) {
        // The parameter shadows the field, so the view's list is changed. Only the first goods
        // with the id gets the new value, the whole list is then re-sorted by the repository, and
        // nothing is stored for a null or empty list.
        if (userGoodsList != null && userGoodsList.size() > 0) {
            for (DBUserGoods userGoods : userGoodsList) {
                if (userGoods.getGoodsId() == goodsId) {
                    userGoods.setIsGoodsUp(isTop);
                    break;
                }
            }
            repository.sortByPriority(userGoodsList);
            repository.setGoodsUp(goodsId, isTop);
        }
    }
}
