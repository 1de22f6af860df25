/*
 * Signs in with a password through PasswordLoginActivity against the local backend, then builds
 * the BindPhoneNumActivity from the intent the login starts. bind enters a phone, requests a code,
 * waits for the backend to record it, and submits the right code or "000000". Binding with the
 * right code stores the phone on the server and signs the user in; a wrong code binds nothing and
 * leaves the user signed out. An account that has a phone but a password the server rejects opens
 * the same screen as phone verification.
 */
package com.lorlanex.android.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.R;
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

/**
 * A password login of an account without a phone goes on to bind one.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneNumActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Before
    public void signOut() {
        // Each test starts signed out, so the session holds only what the login and bind steps
        // save.
        AccountTestSupport.signedOut();
    }

    /** Signs in the account without a phone; returns the bind screen that login opens. */
    private BindPhoneNumActivity openFromPasswordLogin() throws Exception {
        // Credentials of the backend account that has no phone.
        return openFromPasswordLogin("student1003", "Study2026c");
    }

    private BindPhoneNumActivity openFromPasswordLogin(String account, String password) throws Exception {
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_finish).performClick();
        Intent[] next = new Intent[1];
        AccountTestSupport.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(BindPhoneNumActivity.class, next[0]).setup().get();
    }

    private void bind(BindPhoneNumActivity activity, String phone, boolean rightCode) throws Exception {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        // Polls until the backend has recorded a code for this phone, which shows the code request
        // reached it.
        AccountTestSupport.await(() -> UserCenterStandIn.lastSmsCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(rightCode ? UserCenterStandIn.lastSmsCode(phone) : "000000");
        // Submit must be enabled once a phone and a code are entered; the assertion fails if not.
        assertTrue(activity.findViewById(R.id.btn_finish).isEnabled());
        activity.findViewById(R.id.btn_finish).performClick();
    }

    @Test
    public void boundPhoneIsStoredAndTheUserSignedIn() throws Exception {
        BindPhoneNumActivity activity = openFromPasswordLogin();
        // Getting a code stays disabled until a phone is entered.
        assertFalse(activity.findViewById(R.id.tv_get_verify_code).isEnabled());
        bind(activity, "13900002222", true);
        AccountTestSupport.await(activity::isFinishing);

        // The server now maps the new phone to the same uid, 1003, that logged in.
        assertEquals(1003L, UserCenterStandIn.userByPhone("13900002222").get("uid").getAsLong());
        assertEquals(1003L, UserSession.getInstance().getUser().getId());
        assertEquals("13900002222", UserSession.getInstance().getUser().getMob());
    }

    @Test
    public void demandedPasswordChangeIsFirstCheckedByThePhone() throws Exception {
        // This account already has a phone, so the screen opens with the verify title and the
        // phone filled in.
        BindPhoneNumActivity activity = openFromPasswordLogin("13800000001", "Study2026b");
        assertEquals("验证手机号", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());

        activity.findViewById(R.id.tv_get_verify_code).performClick();
        AccountTestSupport.await(() -> UserCenterStandIn.lastSmsCode("13800000001") != null);
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(UserCenterStandIn.lastSmsCode("13800000001"));
        activity.findViewById(R.id.btn_finish).performClick();
        // The weak-password notice is an AppCompat AlertDialog; waiting for that type skips any
        // other dialog.
        AccountTestSupport.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(AccountTestSupport.findByText(dialog.getWindow().getDecorView(), "密码过于简单，请修改密码"));
        // The session already holds user 1002 before the dialog is answered.
        assertEquals(1002L, UserSession.getInstance().getUser().getId());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AccountTestSupport.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeBindsNothing() throws Exception {
        BindPhoneNumActivity activity = openFromPasswordLogin();
        bind(activity, "13900003333", false);

        assertEquals("验证码错误或已失效", AccountTestSupport.awaitToast("验证码错误或已失效"));
        assertNull(UserCenterStandIn.userByPhone("13900003333"));
        // Nothing is saved to the session until binding succeeds.
        assertNull(UserSession.getInstance().getUser());
    }
}
