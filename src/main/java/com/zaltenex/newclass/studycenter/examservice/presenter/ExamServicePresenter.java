/*
 * Loads exam-service data for the screen with RxJava: each request is subscribed on an io thread,
 * its results are observed on the main thread, and the view hears of them only while isActive()
 * holds. getObservable supplies the paged request for the load-more base class, choosing its
 * endpoint from the public categoryId field. Each load method starts one request and adds its
 * subscription to the shared composite subscription. loadExamServices also fetches the course
 * agreement list and, when one exists, puts a made-up agreement entry at the head of the results.
 */
package com.zaltenex.newclass.studycenter.examservice.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.velrono.data.server.sc.entity.MyExamServiceItemBean;
import com.velrono.data.server.sc.reponse.ExamServiceCenterRes;
import com.velrono.data.server.sc.reponse.ExamServiceRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.server.BaseRes.Status;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ExamServicePresenter extends BaseLoadMorePresenter<ExamServiceContract.View2, ExamServiceCenterRes, MyExamServiceItemBean> implements ExamServiceContract.Presenter {

    /**
     * Picks the endpoint in getObservable: above 0 the list is scoped to that category, and 0 or
     * below fetches the user's whole service page. It is read when a request is built, so set it
     * before a load starts.
     */
    public int categoryId = 0;

    /**
     * Uses AccountHelper's token, not a parameter; e.g. with categoryId 5 it asks for the
     * category-5 list at page and pageSize, and with categoryId 0 it asks for the unscoped page.
     */
    @Override
    public Observable<ExamServiceCenterRes> getObservable(boolean isLoadMore, int page, int pageSize) {
        if (categoryId > 0) {
            return DataApiFactory.getInstance().getServiceApi().getUserServiceCenterList(AccountHelper.getToken(),
                    categoryId, page, pageSize);
        }
        return DataApiFactory.getInstance().getServiceApi().getUserServiceVoPage(AccountHelper.getToken(), page, pageSize);
    }

    /**
     * Fetches the service list for a goods id and category, then in flatMap adds the agreement
     * entry when the goods has agreements, and hands the result to showMyServices.
     */
    @Override
    public void loadExamServices(final String token, final long goodsId, final long categoryId, final int type, final boolean isClear) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getServiceVoList(token, goodsId, categoryId, type, null)
                .flatMap(new Func1<ExamServiceRes, Observable<ExamServiceRes>>() {
                    @Override
                    public Observable<ExamServiceRes> call(ExamServiceRes result) {
                        try {
                            // Runs the agreement request synchronously with execute(); the
                            // upstream is subscribed on Schedulers.io(), the subscribeOn nearest
                            // the source, so this blocks an io thread rather than the main one.
                            // goodsId is cast to int, so ids past Integer.MAX_VALUE wrap.
                            AgreementListRes agreementRes = DataApiFactory.getInstance().getBookApi().getAgreementListCall(token, (int) goodsId, 0, 10).execute().body();
                            // Only a successful reply with at least one agreement adds the entry;
                            // a null body, a failure or an empty list leaves result as it came.
                            if (agreementRes != null && agreementRes.isSuccessful() &&
                                    agreementRes.data != null && agreementRes.data.size() > 0) {
                                // A null service reply is replaced by a fresh response so the
                                // agreement entry still has a carrier.
                                if (result == null) {
                                    result = new ExamServiceRes();
                                }
                                ExamServiceBean item = new ExamServiceBean();
                                // -1 marks the course agreement entry
                                item.setType(-1);
                                item.setName("课程协议");
                                item.setServiceStatusEnable();
                                // With no data list, a new list holding just the entry is set;
                                // otherwise the entry is inserted at index 0 so it comes first.
                                List<ExamServiceBean> data = result.getData();
                                if (data == null) {
                                    data = new ArrayList<>();
                                    data.add(item);
                                    result.setData(data);
                                } else {
                                    data.add(0, item);
                                }
                                // Only a failed reply has its status replaced, with one of code 0;
                                // a successful reply keeps its own status.
                                if (!result.isSuccessful()) {
                                    Status status = new Status();
                                    status.code = 0;
                                    result.mStatus = status;
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the agreement step is printed and swallowed, so the
                            // service reply still moves on, with or without the entry.
                            e.printStackTrace();

                        }
                        return Observable.just(result);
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
                .subscribe(new Subscriber<ExamServiceRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Hides loading and reports the throwable through showError, only while the
                    // view is active.
                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(ExamServiceRes res) {
                        if (isActive()) {
                            // A successful reply hands its data, with any agreement entry at index
                            // 0, to showMyServices; otherwise the reply's message is wrapped in an
                            // ApiException.
                            if (res.isSuccessful()) {
                                getMvpView().showMyServices(res.getData());
                            } else {
                                getMvpView().showError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the second-level service categories with the account token.
     */
    @Override
    public void loadCategories() {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getServicesSecondCategoryList(AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProCategoryRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            // On error the view gets null in place of a list, so showCategories
                            // has to accept null.
                            getMvpView().showCategories(null);
                        }
                    }

                    @Override
                    public void onNext(CSProCategoryRes res) {
                        if (isActive()) {
                            getMvpView().showCategories(res.getData());
                        }
                    }
                }));
    }

    /**
     * Fetches the service list for a main goods, service goods, sub goods and main category (boxed
     * as Integer), showing loading when the subscription starts and hiding it on either outcome.
     */
    @Override
    public void loadServiceList(int mainGoodsId, long serviceGoodsId, int subGoodsId, int mainCategoryId, String token, ExamServiceBean item, boolean isClear) {
        DataApiFactory.getInstance().getRefundApi();
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().
                getServiceVoList(token, mainGoodsId, serviceGoodsId, subGoodsId, Integer.valueOf(mainCategoryId))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This doOnSubscribe sits below both subscribeOn calls, so showLoading
                        // runs on the thread that calls subscribe, not on a scheduler.
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamServiceRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showServiceError(e, isClear);
                        }
                    }

                    @Override
                    public void onNext(ExamServiceRes res) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // A result that is not a clearing load is dropped when the view is
                            // already empty.
                            if (!isClear && !getMvpView().hasData()) {
                                return;
                            }
                            // Both success and non-null data are needed to fill the list; a
                            // successful reply with null data is reported as an error carrying the
                            // reply's message.
                            if (res.isSuccessful() && res.getData() != null) {
                                getMvpView().showServiceList(res.getData(), item, isClear);
                            } else {
                                getMvpView().showServiceError(new ApiException(res.getMessage()), isClear);
                            }
                        }
                    }
                }));
    }

    /**
     * Requests the goods groups of one service, keyed by the bean's type widened to long and its
     * second category id; the same bean goes back with showGoodsGroups or showGoodsGroupError.
     */
    @Override
    public void loadGoodsGroups(String token, final ExamServiceBean item) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getServiceGoodsGroups(token,
                (long) item.getType(), item.getSecondCategoryId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Guarded by a null view check rather than isActive(); the
                        // subscribeOn(mainThread) below this step makes it run on the main thread.
                        if (getMvpView() != null) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsGroupRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    // On error, loading is hidden before the error is shown.
                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showGoodsGroupError(e, item);
                        }
                    }

                    @Override
                    public void onNext(GoodsGroupRes res) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // A failed reply is turned into an ApiException with the reply's
                            // message and goes to the same error callback as a thrown error.
                            if (res.isSuccessful()) {
                                getMvpView().showGoodsGroups(res.data, item);
                            } else {
                                getMvpView().showGoodsGroupError(new ApiException(res.getMessage()), item);
                            }
                        }
                    }
                }));
    }
}
