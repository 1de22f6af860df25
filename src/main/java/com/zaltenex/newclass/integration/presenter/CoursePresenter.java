/*
 * Runs two independent loads for the points-mall course screen: start fetches the exam categories
 * to filter by, and loadCourses fetches the courses for one category. Both run the request on the
 * io scheduler, report on the Android main thread and add their subscription to the caller's
 * CompositeSubscription. setView must come first, as every callback uses the view without a null
 * check.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.entity.IntegrationCategoryEntity;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.velrono.data.server.integration.response.IntegrationCategoryListRes;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The courses that points buy in the points mall, and the exams they can be filtered by.
 */
public class CoursePresenter {

    public interface View {
        void onCoursesLoaded(List<IntegrationGoods> data);

        void onCategoriesLoaded(List<IntegrationCategoryEntity> data);

        void dismissLoadingDialog();

        void onError(Throwable e);

        void onNoData();

        void showLoadingDialog();

        void onLoadFailed(String msg);
    }

    private final CompositeSubscription subscriptions;
    private View view;

    public CoursePresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setView(View view) {
        this.view = view;
    }

    /** Loads the exams (second categories) that have exchange courses. */
    public void start() {
        // No loading dialog is shown for this request, and start can be called independently of
        // loadCourses.
        subscriptions.add(DataApiFactory.getInstance().getCreditApi().getExchangeCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationCategoryListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(IntegrationCategoryListRes res) {
                        // An unsuccessful reply or null data likewise produces no callback, so the
                        // view only ever receives a non-null list here.
                        if (res.isSuccessful() && res.data != null) {
                            view.onCategoriesLoaded(res.data);
                        }
                    }
                }));
    }

    /** type: the kind of exchange goods (1 courses); a secondCategoryId of 0 or below lists all. */
    public void loadCourses(String token, int type, int secondCategoryId) {
        // Paired with dismissLoadingDialog in both onNext and onError, so the dialog closes
        // whichever way the request ends.
        view.showLoadingDialog();
        // secondCategoryId is passed through unchanged as the filter argument.
        subscriptions.add(DataApiFactory.getInstance().getCreditApi().getExchangeGoodsList(token, type, secondCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationGoodsListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        view.onError(e);
                    }

                    @Override
                    public void onNext(IntegrationGoodsListRes res) {
                        view.dismissLoadingDialog();
                        // Checked in order: an unsuccessful reply goes to onLoadFailed with its
                        // message, then a null or empty list goes to onNoData. Only a list with at
                        // least one course reaches onCoursesLoaded, unlike the coupon list, which
                        // passes an empty list on.
                        if (!res.isSuccessful()) {
                            view.onLoadFailed(res.getMessage());
                        } else if (res.data == null || res.data.isEmpty()) {
                            view.onNoData();
                        } else {
                            view.onCoursesLoaded(res.data);
                        }
                    }
                }));
    }
}
