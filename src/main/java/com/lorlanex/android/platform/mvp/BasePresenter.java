/*
 * Base presenter holding the attached view and one CompositeSubscription for its requests.
 * onAttach stores the view; onDetach clears the subscriptions, which leaves the composite
 * reusable, and drops the view, so isActive is false until a view is attached again.
 */
package com.lorlanex.android.platform.mvp;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends BaseView> implements PresenterLifecycle<V> {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private V mMvpView;

    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public boolean isActive() {
        return mMvpView != null && mMvpView.isActive();
    }

    @Override
    public void onAttach(V view) {
        mMvpView = view;
    }

    @Override
    public void onDetach() {
        mCompositeSubscription.clear();
        mMvpView = null;
    }

}
