/*
 * Loads question-set categories for the account token in two independent requests: first-level
 * categories below a parent, and second-level categories. Each request runs on io and shows the
 * view's loading state when subscribed. On the main thread it then hides that state and shows the
 * list, the matching empty state or the error. Both methods drive the same showLoading,
 * hideLoading and onError calls, and nothing here orders one before the other.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.sc.reponse.QuestionSetCategoryListRes;
import com.velrono.data.server.sc.reponse.QuestionSetSecondCategoryListRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class QuestionSetPresenter extends BasePresenter<QuestionSetCategoryContract.View2>
        implements QuestionSetCategoryContract.Presenter<QuestionSetCategoryContract.View2> {
    @Override
    public void loadSecondCategories() {
        // No parent or other argument is sent here; the second-level request depends only on the
        // token.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getQuestionSetSecondCategoryList(ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Subscriber<QuestionSetSecondCategoryListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs before onError so the view leaves its loading state
                        // whatever the error.
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                        }
                        if (getMvpView() != null) {
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(QuestionSetSecondCategoryListRes res) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                        }

                        // Unlike MaterialCategoryPresenter, a response with null data also counts
                        // as empty here, so a null response and null data both lead to
                        // showSecondEmpty. An empty but non-null list still goes to
                        // showSecondCategories.
                        if (res != null && res.getData() != null) {
                            if (getMvpView() != null) {
                                getMvpView().showSecondCategories(res.getData());
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().showSecondEmpty();
                            }
                        }
                    }
                }));
    }

    @Override
    public void loadCategories(int parentId) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getQuestionSetCategoryList(ServiceLocator.getAccountService().getToken(),  parentId > 0 ? parentId : null)
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Subscriber<QuestionSetCategoryListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                        }
                        if (getMvpView() != null) {
                            getMvpView().onError(e);
                        }
                    }

                    @Override
                    public void onNext(QuestionSetCategoryListRes res) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoading();
                        }

                        // This path uses the same empty rule as the second-level one: a null
                        // response or null data goes to showEmpty, and anything else, even an
                        // empty list, goes to showCategories.
                        if (res != null && res.getData() != null) {
                            if (getMvpView() != null) {
                                getMvpView().showCategories(res.getData());
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().showEmpty();
                            }
                        }
                    }
                }));
    }
}
