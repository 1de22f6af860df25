/*
 * Defines the splash screen's MVP pair: the presenter starts background setup and an intention
 * fetch, and the view receives init completion, the fetched id set or the fetch error.
 */
package com.zaltenex.newclass.ui.splash;

import android.content.Context;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.Set;

public interface SplashContract {

    interface SplashPresenter<V extends BaseView> extends PresenterLifecycle<V> {

        void fetchUserIntention();

        void initData(Context context);
    }

    interface SplashView extends BaseView {

        void onInitFinished();
        void onIntentionError(Throwable throwable);
        void onIntentionSuccess(Set<String> ids);
    }
}
