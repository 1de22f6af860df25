/*
 * Checks how the two RxHelper classes deliver results, errors and loading calls to a BaseView. One
 * is in the mvp package and one in the rx package. The view records each call in calls, and the
 * active flag controls whether the view reports itself active. The IO scheduler hook runs work at
 * once, on the test thread. Results still reach the view only when deliver() idles the main
 * looper, so anything between subscribing and deliver() happens before the view sees a result.
 */
package com.lorlanex.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.rx.RxHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** How the Rx helpers hand results, errors and loading state to an MVP view. */
@RunWith(RobolectricTestRunner.class)
public class RxSubscriptionRulesTest {

    private final List<String> calls = new ArrayList<>();
    private boolean active = true;
    /**
     * Loading calls are recorded, and isActive() reads the field, so a test can turn the view
     * inactive before it subscribes.
     */
    private final BaseView view = new BaseView() {
        @Override public boolean isActive() { return active; }
        @Override public void showLoadingView() { calls.add("showLoadingView"); }
        @Override public void hideLoadingView() { calls.add("hideLoadingView"); }
        @Override public void showLoading() { calls.add("showLoading"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
    };
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Before
    public void runIoInline() {
        // Makes subscribeOn(io) run at once on the calling thread; only the main-thread handoff
        // then stays pending until deliver().
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        // Clears the hook so later tests run on the normal Rx schedulers.
        RxJavaHooks.reset();
    }

    private void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withLoading_showsLoadingThenHidesItBeforeTheResult() {
        com.lorlanex.android.platform.mvp.RxHelper.subscribeWithLoading(Observable.just("data"),
                subscriptions, view, data -> calls.add("next:" + data), e -> calls.add("error"));
        deliver();
        // The loading indicator is shown when the subscription starts and hidden before the value
        // reaches onNext.
        assertEquals(List.of("showLoading", "hideLoading", "next:data"), calls);
    }

    @Test
    public void errorsReachTheErrorCallbackWithTheirMessage() {
        com.lorlanex.android.platform.mvp.RxHelper.subscribeQuietly(
                Observable.<String>error(new ApiException(401, "token expired")), subscriptions, view,
                data -> calls.add("next"), e -> calls.add("error:" + e.getMessage() + ":" + ((ApiException) e).getCode()));
        deliver();
        assertEquals(List.of("error:token expired:401"), calls);
    }

    @Test
    public void inactiveViewReceivesNothing() {
        // With the view inactive, neither helper calls it, not even for loading.
        active = false;
        com.lorlanex.android.platform.mvp.RxHelper.subscribeQuietly(Observable.just("data"), subscriptions, view,
                data -> calls.add("next"), e -> calls.add("error"));
        RxHelper.subscribe(Observable.<String>error(new RuntimeException()), subscriptions, view,
                data -> calls.add("next"), e -> calls.add("error"), true);
        deliver();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void clearingTheCompositeCancelsAPendingResult() {
        RxHelper.subscribe(Observable.just("late"), subscriptions, view, data -> calls.add("next"));
        // The result is queued on the main looper, so clearing the composite before deliver()
        // drops it.
        subscriptions.clear();
        deliver();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void platformHelperWithLoadingHidesLoadingOnError() {
        // The last argument turns loading on; on an error the loading is hidden before the error
        // callback runs.
        RxHelper.subscribe(Observable.<String>error(new ApiException("bad")), subscriptions, view,
                data -> calls.add("next"), e -> calls.add("error:" + e.getMessage()), true);
        deliver();
        assertEquals(List.of("showLoading", "hideLoading", "error:bad"), calls);
    }
}
