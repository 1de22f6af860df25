/*
 * Robolectric tests for the account security page and the two-step phone change: first the code
 * for the old phone, then binding a new phone. Each test saves user 1001 with OLD_PHONE into
 * UserSession. next() takes the intent an activity has just started, asserts its target class and
 * builds that activity, so each step starts from the screen before it. openPhoneChange() enters
 * through InterceptorChain the way a link does, opens VerifyOldPhoneNumActivity and asks for a
 * code for the old phone. It waits until that code differs from any code the old phone already
 * had.
 */
package com.lorlanex.android.account.ui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.UserApiImpl;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.ui.activity.AccountCancellationActivity;
import com.lorlanex.android.account.ui.activity.AccountSecurityActivity;
import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.account.ui.activity.VerifyOldPhoneNumActivity;
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity;
import com.velrono.data.standin.BackendStandIn;
import com.velrono.data.standin.UserCenterStandIn;
import com.zaltenex.newclass.interceptor.InterceptorChain;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings page's account security: its rows, and changing the phone number (the old phone's
 * code first, then binding the new phone).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * The phone of the signed-in user, to which the old-phone codes are sent.
     */
    private static final String OLD_PHONE = "13800000000";
    /**
     * The number the account is moved to. The last check logs in with it.
     */
    private static final String NEW_PHONE = "13900000009";

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Before
    public void signIn() {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setMob(OLD_PHONE);
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next screen
     * started. The class assertion runs before the build, so a wrong target fails with a clear
     * message.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Opens the phone change the way a link does (AppRedirector asks the chain first). */
    private VerifyOldPhoneNumActivity openPhoneChange() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(InterceptorChain.getInstance().isBlockedWithParams(page, "app://account/modifyPhone", null, null, null));
        VerifyOldPhoneNumActivity verify = next(page, VerifyOldPhoneNumActivity.class);
        // The backend keeps codes from earlier tests in this class, so the code seen before the
        // click is saved. The wait below then passes only on a new code, not on a stale one.
        String earlier = UserCenterStandIn.lastSmsCode(OLD_PHONE);
        verify.findViewById(R.id.base_verify_old_phone_num_get_code_btn_view).performClick();
        AccountTestSupport.await(() -> UserCenterStandIn.lastSmsCode(OLD_PHONE) != null
                && !UserCenterStandIn.lastSmsCode(OLD_PHONE).equals(earlier));
        return verify;
    }

    @Test
    public void settingsRowOpensTheSecurityPageAndItsThreePages() {
        // The settings page's "account security" row opens it.
        Activity setup = Robolectric.buildActivity(com.zaltenex.newclass.ui.setup.SetupActivity.class).setup().get();
        // The settings row must start AccountSecurityActivity, and next() asserts that.
        setup.findViewById(R.id.rl_account_security).performClick();
        AccountSecurityActivity security = next(setup, AccountSecurityActivity.class);

        // Each row is clicked, and the intent it started is taken right away, so each assertion
        // sees only its own click's screen.
        security.findViewById(R.id.account_security_modify_password_view).performClick();
        assertEquals(ModifyPasswordActivity.class.getName(),
                shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        security.findViewById(R.id.account_security_modify_phone_view).performClick();
        assertEquals(VerifyOldPhoneNumActivity.class.getName(),
                shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        security.findViewById(R.id.account_security_cancellation_view).performClick();
        assertEquals(AccountCancellationActivity.class.getName(),
                shadowOf(security).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldPhoneCodeLeadsToBindingTheNewPhone() throws Exception {
        VerifyOldPhoneNumActivity verify = openPhoneChange();
        assertEquals(OLD_PHONE, ((android.widget.TextView) verify.findViewById(R.id.base_verify_old_phone_num_view)).getText().toString());
        // Next stays disabled until a code is typed in.
        assertFalse(verify.findViewById(R.id.verify_old_phone_num_next_view).isEnabled());
        ((EditText) verify.findViewById(R.id.base_verify_old_phone_num_verify_code_view))
                .setText(UserCenterStandIn.lastSmsCode(OLD_PHONE));
        verify.findViewById(R.id.verify_old_phone_num_next_view).performClick();
        // A correct old-phone code finishes this screen after it starts the bind screen.
        AccountTestSupport.await(verify::isFinishing);

        BindPhoneNumActivity bind = next(verify, BindPhoneNumActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        // The bind screen sends its own code to the new number, and the wait ends once the backend
        // holds that code.
        bind.findViewById(R.id.tv_get_verify_code).performClick();
        AccountTestSupport.await(() -> UserCenterStandIn.lastSmsCode(NEW_PHONE) != null);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(UserCenterStandIn.lastSmsCode(NEW_PHONE));
        // Finishing the bind writes the new phone to the server and to the local session.
        bind.findViewById(R.id.btn_finish).performClick();
        AccountTestSupport.await(bind::isFinishing);

        // The session carries the new phone, and the server logs the account in by the new number
        // with its existing password.
        assertEquals(NEW_PHONE, UserSession.getInstance().getUser().getMob());
        assertTrue(new UserApiImpl().checkAccount(NEW_PHONE, "Study2026a").toBlocking().single().isSuccessful());
    }

    @Test
    public void wrongOldPhoneCodeIsRefused() throws Exception {
        VerifyOldPhoneNumActivity verify = openPhoneChange();
        // Picks a code that differs from the one just sent: 000000, or 111111 if the sent code
        // happens to be 000000.
        String wrong = "000000".equals(UserCenterStandIn.lastSmsCode(OLD_PHONE)) ? "111111" : "000000";
        ((EditText) verify.findViewById(R.id.base_verify_old_phone_num_verify_code_view)).setText(wrong);
        verify.findViewById(R.id.verify_old_phone_num_next_view).performClick();

        assertEquals("验证码错误或已失效", AccountTestSupport.awaitToast("验证码错误或已失效"));
        // The wrong code is refused with the server's text, and the verify screen stays open.
        assertFalse(verify.isFinishing());
    }
}
