/*
 * Asks the resource service which second categories the user's FAQ service covers and whether a
 * given one is among them, and loads a good's FAQ categories. Each request is added to the
 * caller's CompositeSubscription, runs on the io scheduler and reports on the main thread.
 * setCategoryListener stores its listener in both callback fields, so one object gets both the
 * category and the permission results. setPermissionCallback replaces only the permission side.
 * When a receiver is set, its loading dialog is shown before the request and dismissed on both the
 * reply path and the error path.
 */
package com.zaltenex.newclass.faq.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.faq.entity.FaqServiceSecondCategoryBean;
import com.velrono.data.server.faq.response.FAQCategoryListRes;
import com.velrono.data.server.faq.response.FAQSecondCategoryListRes;
import com.zaltenex.newclass.utils.AccountHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Whether the user may ask questions: only in an exam subject (second category) whose FAQ service
 * the user has.
 */
public class FaqCategoryPresenter {
    /**
     * Null until a setter runs; while it is null, permission results are dropped and no dialog is
     * shown.
     */
    private FaqPermissionCallback permissionCallback;

    public void setPermissionCallback(FaqPermissionCallback callback) {
        this.permissionCallback = callback;
    }

    /**
     * Permission is granted only when a returned second category has an id equal to
     * secondCategory. For example, ids [3, 7] with secondCategory 7 give onGetPermission. A
     * non-successful response, null data, an unmatched id or a failed request all end in
     * onNoPermission.
     */
    public void checkAnswerPermission(CompositeSubscription subscription, final int secondCategory, int categoryId) {
        if (permissionCallback != null) {
            permissionCallback.showLoadingDialog();
        }
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getUserFaqSecondCategory(AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQSecondCategoryListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is reported as no permission, not as an error.
                        if (permissionCallback != null) {
                            permissionCallback.dismissLoadingDialog();
                            permissionCallback.onNoPermission();
                        }
                    }

                    @Override
                    public void onNext(FAQSecondCategoryListRes res) {
                        if (permissionCallback == null) {
                            return;
                        }
                        permissionCallback.dismissLoadingDialog();
                        boolean permitted = false;
                        if (res != null && res.isSuccessful() && res.data != null) {
                            // The scan stops at the first matching id.
                            for (FaqServiceSecondCategoryBean category : res.data) {
                                if (category.id == secondCategory) {
                                    permitted = true;
                                    break;
                                }
                            }
                        }
                        if (permitted) {
                            permissionCallback.onGetPermission();
                        } else {
                            permissionCallback.onNoPermission();
                        }
                    }
                }));
    }

    /** Whether the user may ask about the good's subject (categoryId, a second category). */
    public void checkPermission(CompositeSubscription subscription, int goodsId, int categoryId) {
        // The arguments are swapped on the way: categoryId becomes the secondCategory that is
        // matched, and goodsId goes into the categoryId slot.
        checkAnswerPermission(subscription, categoryId, goodsId);
    }

    /**
     * Receives the result of getCategoryList; null drops it.
     */
    private CategoryListener categoryListener;

    /** The listener also takes the permission callbacks. */
    public void setCategoryListener(CategoryListener listener) {
        this.categoryListener = listener;
        // This overwrites any callback given earlier to setPermissionCallback. A later
        // setPermissionCallback call changes only where permission results go.
        this.permissionCallback = listener;
    }

    /** The FAQ categories of a good; a failure reaches the listener as a null result. */
    public void getCategoryList(CompositeSubscription subscription, int goodsId) {
        // The user id from AccountHelper is sent as a string alongside the good id.
        if (categoryListener != null) {
            categoryListener.showLoadingDialog();
        }
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getFaqCategoryList(AccountHelper.getToken(), goodsId, String.valueOf(AccountHelper.getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQCategoryListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (categoryListener != null) {
                            categoryListener.dismissLoadingDialog();
                            categoryListener.onGetCategoryList(null);
                        }
                    }

                    @Override
                    public void onNext(FAQCategoryListRes res) {
                        if (categoryListener != null) {
                            categoryListener.dismissLoadingDialog();
                            // The response is handed on as it arrived, unsuccessful or not, so the
                            // listener has to check it itself.
                            categoryListener.onGetCategoryList(res);
                        }
                    }
                }));
    }

    /**
     * Extending the permission callback is what lets setCategoryListener store one object in both
     * fields.
     */
    public interface CategoryListener extends FaqPermissionCallback {
        void onGetCategoryList(FAQCategoryListRes res);
    }

    public interface FaqPermissionCallback {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onNoPermission();

        void onGetPermission();
    }
}
