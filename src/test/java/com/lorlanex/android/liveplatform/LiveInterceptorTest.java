/*
 * Calls LiveInterceptor.intercept twice with a "/liveProxy" UriRequest and a callback that counts
 * onNext calls and records the onComplete code. With no config in the static LiveConfigHolder the
 * request must end with code 500 and never pass on; once a Config is set, the same interceptor
 * must call onNext. The @Before reset is needed because LiveConfigHolder keeps its config across
 * tests.
 */
package com.lorlanex.android.liveplatform;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Entering a live room: the request goes on only once the live config has been handed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveInterceptorTest {

    @Before
    public void noConfigYet() {
        // LiveConfigHolder is static, so clearing it before each test keeps a config set elsewhere
        // from letting the first intercept pass.
        LiveConfigHolder.setConfig(null);
    }

    @Test
    public void liveRoomWaitsForTheLiveConfig() {
        // One-element arrays let the anonymous callback update the counters and result code, since
        // captured locals must be effectively final.
        int[] passed = {0};
        int[] ended = {0};
        UriCallback callback = new UriCallback() {
            @Override
            public void onNext() {
                passed[0]++;
            }

            @Override
            public void onComplete(int resultCode) {
                ended[0] = resultCode;
            }
        };
        LiveInterceptor interceptor = new LiveInterceptor();

        interceptor.intercept(new UriRequest(RuntimeEnvironment.getApplication(), "/liveProxy"), callback);
        assertEquals(0, passed[0]);
        // Without a config the interceptor must complete with code 500 instead of calling onNext.
        assertEquals(500, ended[0]);

        LiveConfigHolder.setConfig(new LiveConfigHolder.Config());
        interceptor.intercept(new UriRequest(RuntimeEnvironment.getApplication(), "/liveProxy"), callback);
        // The count reaching 1 shows only the second intercept passed, now that a config is
        // present.
        assertEquals(1, passed[0]);
    }
}
