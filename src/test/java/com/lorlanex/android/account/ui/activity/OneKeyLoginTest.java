/*
 * Starts OneKeyLoginActivity and calls loginWithOneKey. With no carrier token, the app starts
 * PhoneLoginActivity, which the test reads from the next started intent.
 */
package com.lorlanex.android.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.base.OneKeyLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One-key login: the carrier gives no token on this machine, so the app falls back to phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void withoutACarrierTokenThePhoneLoginOpens() throws Exception {
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        // Called directly, without tapping a view, to begin the one-key flow.
        activity.loginWithOneKey();
        Intent[] next = new Intent[1];
        // Waits on the main looper until an activity is started; the one-element array carries the
        // intent out of the lambda.
        AccountTestSupport.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(PhoneLoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
