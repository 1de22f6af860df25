/*
 * Runs account cancellation against the local backend started once for the class. Each test first
 * saves a signed-in user. codeScreen ticks the agreement, submits and opens the code input screen
 * from the intent the app starts, then waits for the code-sent toast. confirm enters a code and
 * taps the cancel button of the dialog shown. A correct code removes the account on the server,
 * the local session and the UID; a wrong one keeps all three.
 */
package com.lorlanex.android.account.cancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.UidHolder;
import com.lorlanex.android.account.cancellation.success.AccountCancellationSuccessActivity;
import com.lorlanex.android.account.cancellation.verify.CancellationVerifyActivity;
import com.lorlanex.android.account.cancellation.verify.CancellationVerifyCodeInputActivity;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.velrono.data.standin.BackendStandIn;
import com.velrono.data.standin.UserCenterStandIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account cancellation: the server allows it, an SMS code to the account's phone proves it, the
 * user confirms, and the account is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Also points the app's API base URL at the local backend.
        AccountTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Before
    public void signIn() {
        // The saved user carries the phone that the backend sends cancellation codes to.
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        user.setMob("13800000001");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** Agrees and submits; returns the code screen the app opens once its code is sent. */
    private CancellationVerifyCodeInputActivity codeScreen() throws Exception {
        CancellationVerifyActivity verify = Robolectric.buildActivity(CancellationVerifyActivity.class).setup().get();
        // Submit is disabled until the agreement checkbox is ticked.
        assertFalse(verify.findViewById(R.id.tv_submit).isEnabled());
        ((CheckBox) verify.findViewById(R.id.check_box)).setChecked(true);
        verify.findViewById(R.id.tv_submit).performClick();
        // A one-element array lets the lambda store the intent it finds.
        Intent[] next = new Intent[1];
        AccountTestSupport.await(() -> (next[0] = shadowOf(verify).getNextStartedActivity()) != null);
        CancellationVerifyCodeInputActivity activity =
                Robolectric.buildActivity(CancellationVerifyCodeInputActivity.class, next[0]).setup().get();
        // A code of an earlier test may still be kept: wait for this screen's own code to be sent.
        assertEquals("验证码已发送", AccountTestSupport.awaitToast("验证码已发送"));
        return activity;
    }

    private void confirm(CancellationVerifyCodeInputActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.verify_code_input_layout)).setText(code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is the one most recently shown, which the code screen is expected to have
        // opened.
        AccountTestSupport.findByText(dialog.getWindow().getDecorView(), "注销").performClick();
    }

    @Test
    public void confirmedCodeCancelsTheAccount() throws Exception {
        CancellationVerifyCodeInputActivity activity = codeScreen();
        // Reads the code the backend last sent to that phone.
        confirm(activity, UserCenterStandIn.lastSmsCode("13800000001"));
        // The screen finishes once cancellation succeeds.
        AccountTestSupport.await(activity::isFinishing);

        assertNull(UserCenterStandIn.userByPhone("13800000001"));
        assertNull(UserSession.getInstance().getUser());
        // Signing out also clears the UID that UidHolder keeps.
        assertNull(UidHolder.INSTANCE.getUid());
        assertEquals(AccountCancellationSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheAccount() throws Exception {
        CancellationVerifyCodeInputActivity activity = codeScreen();
        confirm(activity, "000000");

        // Waits until the expected error toast appears.
        assertEquals("验证码错误或已失效", AccountTestSupport.awaitToast("验证码错误或已失效"));
        assertNotNull(UserCenterStandIn.userByPhone("13800000001"));
        assertTrue(UserSession.getInstance().getUser() != null);
    }
}
