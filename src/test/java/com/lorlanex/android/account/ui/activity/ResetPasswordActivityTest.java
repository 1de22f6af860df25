/*
 * Robolectric tests for ResetPasswordActivity, which sets a new password with an SMS code sent to
 * the account's phone. codeSent() asks for a code, waits until the backend has recorded one for
 * that phone and returns it. submit() types the code and the password and clicks finish. Success
 * is checked against the server by logging in through UserApiImpl.checkAccount with the new
 * password and with the old one. The other tests cover an unregistered phone and the password
 * rules that are checked before anything is sent.
 */
package com.lorlanex.android.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.UserApiImpl;
import com.velrono.data.standin.BackendStandIn;
import com.velrono.data.standin.UserCenterStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    /** Opens the screen and has the code sent to phone; returns the code. */
    private String codeSent(ResetPasswordActivity activity, String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        // The wait is on the backend rather than the UI, so the code exists before it is read back
        // on the next line.
        AccountTestSupport.await(() -> UserCenterStandIn.lastSmsCode(phone) != null);
        return UserCenterStandIn.lastSmsCode(phone);
    }

    private void submit(ResetPasswordActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_finish).performClick();
    }

    @Test
    public void newPasswordIsTheOneTheServerAccepts() throws Exception {
        // The login's "password login" link, then its "forgot password" link.
        PhoneLoginActivity phoneLogin = AccountTestSupport.openLogin();
        phoneLogin.findViewById(R.id.password_login_view).performClick();
        // The reset screen is reached through the same links a user follows: the password login
        // link, then the forgot-password link.
        PasswordLoginActivity passwordLogin = Robolectric.buildActivity(PasswordLoginActivity.class,
                shadowOf(phoneLogin).getNextStartedActivity()).setup().get();
        passwordLogin.findViewById(R.id.pass_login_forget_pass_view).performClick();
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(passwordLogin).getNextStartedActivity()).setup().get();
        // The code is requested on the reset screen itself and then submitted with the new
        // password.
        submit(activity, codeSent(activity, "13800000001"), "NewPass2027");
        AccountTestSupport.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // toBlocking().single() runs the RxJava call synchronously and fails unless exactly one
        // result comes back. The new password must log in, and the account's earlier password must
        // now fail.
        assertTrue(new UserApiImpl().checkAccount("13800000001", "NewPass2027").toBlocking().single().isSuccessful());
        assertFalse(new UserApiImpl().checkAccount("13800000001", "Study2026b").toBlocking().single().isSuccessful());
    }

    @Test
    public void unknownPhoneGetsNoCode() throws Exception {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13911112222");
        activity.findViewById(R.id.tv_get_verify_code).performClick();

        // For a phone the backend does not know, the server's not-registered text is shown.
        assertEquals("该手机号未注册", AccountTestSupport.awaitToast("该手机号未注册"));
        // The get-code button is still enabled after the refusal, so another number can be tried.
        assertTrue(activity.findViewById(R.id.tv_get_verify_code).isEnabled());
    }

    @Test
    public void passwordRulesAreCheckedBeforeAnythingIsSent() throws Exception {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        String code = codeSent(activity, "13800000000");

        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText("Short1a");
        // A seven-character password keeps the finish button disabled even with a code filled in.
        assertFalse(activity.findViewById(R.id.btn_finish).isEnabled());

        // Each of these passwords passes the length rule but breaks one other rule: a space,
        // Chinese characters, and no uppercase letter. Each shows its own toast.
        submit(activity, code, "With Space1a");
        assertEquals("密码不能含有空格", AccountTestSupport.toast());
        submit(activity, code, "Chinese中文1a");
        assertEquals("密码不能含有汉字和中文标点符号", AccountTestSupport.toast());
        submit(activity, code, "alllower123");
        assertEquals("密码必须同时包含大小写字母和数字", AccountTestSupport.toast());

        // The condition never holds, so any request that was wrongly sent gets time to finish the
        // screen before the check.
        AccountTestSupport.await(() -> false);
        assertFalse(activity.isFinishing());
        // The backend's last code for this phone is still the one requested above, so none of the
        // rejected submits asked for another code.
        assertEquals(code, UserCenterStandIn.lastSmsCode("13800000000"));
    }
}
