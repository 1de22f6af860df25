/*
 * Sends a user's category update or deletion to the server with RxJava and reports the outcome to
 * the attached view. Each method builds a request Observable, subscribes it on the io scheduler,
 * shows loading when subscribed and delivers results on the Android main thread, where loading is
 * hidden before success or failure is reported. Subscriptions go into the composite subscription
 * from BasePresenter, and every callback checks isActive() before touching the view, so a result
 * that arrives with no active view is only logged or dropped.
 */
package com.zaltenex.newclass.ui.home.category;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.UserCategoryRes;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryPresenter extends BasePresenter<UserCategoryContract.UserCategoryView> implements UserCategoryContract.UserCategoryPresenterContract {

    /**
     * @param groupType    分组类型
     */
    @Override
    public void updateUserCategory(String categoryId, int groupType, String categoryName) {
        // Group type 1 goes to saveUserRelatedExam with the name parsed as an integer, and
        // categoryId is not sent on this path. Every other type goes through updateUserCategory
        // with id, type and name.
        if (groupType == 1) {
            // categoryName must hold a decimal integer on this path, for example "12";
            // Integer.parseInt runs while the request arguments are built, so a non-numeric name
            // throws NumberFormatException to the caller instead of arriving in onError.
            final IServerApi api = DataApiFactory.getInstance().getServerApi();
            getCompositeSubscription().add(api.saveUserRelatedExam(SessionHelper.getToken(), Integer.parseInt(categoryName))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BooleanRes>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, "saveUserRelatedExam failed", e);
                            // Transport or parsing failures land here; loading is hidden first so
                            // the view does not stay in its loading state, then the original
                            // throwable is passed on.
                            if (isActive()) {
                                getMvpView().hideLoading();
                                getMvpView().onUserCategoryError(e);
                            }
                        }

                        @Override
                        public void onNext(BooleanRes res) {
                            if (isActive()) {
                                getMvpView().hideLoading();
                                // A response that arrives but is not successful is wrapped in an
                                // ApiException carrying the server message, so the view handles
                                // server-side and transport failures through the same
                                // onUserCategoryError callback.
                                if (res.isSuccessful()) {
                                    getMvpView().showEmptyView();
                                } else {
                                    getMvpView().onUserCategoryError(new ApiException(res.getMessage()));
                                }
                            }
                        }
                    }));
        } else {
            // Uses getServiceApi instead of the getServerApi used above, with the same threading,
            // loading and view callbacks, so the view cannot tell from its callbacks which branch
            // ran.
            getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().updateUserCategory(categoryId, groupType, categoryName)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BooleanRes>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.error(this, "saveUserRelatedExam failed", e);
                            if (isActive()) {
                                getMvpView().hideLoading();
                                getMvpView().onUserCategoryError(e);
                            }
                        }

                        @Override
                        public void onNext(BooleanRes res) {
                            if (isActive()) {
                                getMvpView().hideLoading();
                                if (res.isSuccessful()) {
                                    getMvpView().showEmptyView();
                                } else {
                                    getMvpView().onUserCategoryError(new ApiException(res.getMessage()));
                                }
                            }
                        }
                    }));
        }

    }

    @Override
    public void deleteUserCategory(String categoryId, int groupType) {
        // This method always passes 0 as the third argument; the response is a UserCategoryRes
        // whose data goes back to the view.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().deleteUserCategory(categoryId, groupType, 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (isActive()) {
                        getMvpView().showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserCategoryRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "getUserRelatedExams failed", e);
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().onUserCategoryFailure(e);
                        }
                    }

                    @Override
                    public void onNext(UserCategoryRes res) {
                        if (isActive()) {
                            getMvpView().hideLoading();
                            // Success needs both the successful flag and non-null data; a
                            // successful response with null data is reported as a failure.
                            // Deletion reports through onUserCategorySuccess and
                            // onUserCategoryFailure, not the onUserCategoryError used by updates.
                            if (res.isSuccessful() && res.getData() != null) {
                                getMvpView().onUserCategorySuccess(res.getData());
                            } else {
                                getMvpView().onUserCategoryFailure(new ApiException(res.getMessage()));
                            }
                        }
                    }

                }));
    }
}
