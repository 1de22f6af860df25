/*
 * Runs CastRouteInterceptor twice on the same cast route with one counting callback. The first
 * call holds the request and starts the introduction dialog, and only the dialog's confirm button
 * lets it through while storing the confirm in PrefStore. The second call then passes at once and
 * starts nothing.
 */
package com.zaltenex.newclass.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriRequest;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Casting: the first cast request waits for the introduction's confirm; later ones go straight on. */
@RunWith(RobolectricTestRunner.class)
public class CastRouteInterceptorTest {

    @Test
    public void castWaitsForTheIntroductionOnce() {
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array, so the anonymous UriCallback can change the count; onNext is the only
        // signal the test treats as the request going through.
        int[] passed = {0};
        UriCallback callback = new UriCallback() {
            @Override
            public void onNext() {
                passed[0]++;
            }

            @Override
            public void onComplete(int resultCode) {
            }
        };
        CastRouteInterceptor interceptor = new CastRouteInterceptor();

        interceptor.intercept(new UriRequest(course, "newclass://app/castCSProPlayActivity"), callback);
        // Zero here shows the interceptor held the request instead of calling onNext.
        assertEquals(0, passed[0]);
        Intent intro = shadowOf(course).getNextStartedActivity();
        assertEquals(CastIntroduceDialogActivity.class.getName(), intro.getComponent().getClassName());

        CastIntroduceDialogActivity dialog = Robolectric.buildActivity(CastIntroduceDialogActivity.class, intro).setup().get();
        // the introduction tells what casting needs before its 确定
        assertTrue(com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts(dialog.getWindow().getDecorView()).toString()
                .contains("手机和电视连接同一个WiFi"));
        // The confirm click releases the held request, so the count reaches 1 without another
        // intercept call.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, passed[0]);
        assertTrue(PrefStore.getInstance().isCastConfirm());
        assertTrue(dialog.isFinishing());

        // With the stored confirm flag, the count reaches 2 and no activity is started, so the
        // introduction does not open again.
        interceptor.intercept(new UriRequest(course, "newclass://app/castCSProPlayActivity"), callback);
        assertEquals(2, passed[0]);
        assertNull(shadowOf(course).getNextStartedActivity());
    }
}
