/*
 * Opens AccountCancellationActivity with CALL_PHONE granted. It checks that the cancel button is
 * enabled only after the notice's checkbox is ticked. Clicking it shows a dialog, and tapping the
 * call row starts an ACTION_DIAL intent to the service line.
 */
package com.lorlanex.android.account.cancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.activity.AccountCancellationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cancellation notice: agreeing to it offers a call to the service line.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationActivityTest {

    @Test
    public void agreedNoticeOffersTheServiceLine() {
        // Granted before setup, so the call row can start the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AccountCancellationActivity activity = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.btn_cancellation).isEnabled());
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(activity.findViewById(R.id.btn_cancellation).isEnabled());

        activity.findViewById(R.id.btn_cancellation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.View row = AccountTestSupport.findByText(dialog.getWindow().getDecorView(), "呼叫 12345678");
        // Walks up from the text view to the first ancestor that has a click listener, because the
        // listener may sit on the row around the text.
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();

        // ACTION_DIAL with a tel: URI opens the dialer without placing a call.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:12345678", call.getDataString());
    }
}
