/*
 * Robolectric tests for the password login screen, which is reached the way a user reaches it: by
 * clicking the phone login screen's password link and building the activity from the intent that
 * click starts. The backend is started once for the class and stopped after it, and each test
 * begins signed out, so UserSession holds no user until a login succeeds. Each test fills the
 * fields through login(), clicks the finish button, and then waits on the screen finishing, on the
 * session or on a toast before it asserts the outcome.
 */
package com.lorlanex.android.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.UidHolder;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.velrono.data.standin.BackendStandIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {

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
        // Every test starts with no signed-in user, and the null-session assertions below depend
        // on that.
        AccountTestSupport.signedOut();
    }

    /** The phone login's "password login" link opens this screen. */
    private PasswordLoginActivity open() {
        // The screen is opened by following the real link instead of being launched directly, so
        // it gets exactly the intent the phone login builds for it.
        PhoneLoginActivity phoneLogin = AccountTestSupport.openLogin();
        phoneLogin.findViewById(R.id.password_login_view).performClick();
        return Robolectric.buildActivity(PasswordLoginActivity.class,
                Shadows.shadowOf(phoneLogin).getNextStartedActivity()).setup().get();
    }

    /**
     * Sets both fields and the agreement box before the click, so any rule on the finish button
     * sees the final values. Passing agreed=false lets a test reach the agreement check that runs
     * at click time.
     */
    private void login(PasswordLoginActivity activity, String account, String password, boolean agreed) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(agreed);
        activity.findViewById(R.id.btn_finish).performClick();
    }

    @Test
    public void rightPasswordSignsTheUserInAndClosesTheScreen() throws Exception {
        PasswordLoginActivity activity = open();
        login(activity, "13800000000", "Study2026a", true);
        // The login reply arrives asynchronously, so the test waits for the screen to finish
        // before reading the session; asserting straight away would race the reply.
        AccountTestSupport.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        User user = UserSession.getInstance().getUser();
        // The id must be the one the backend holds for this phone number.
        assertEquals(1001L, user.getId());
        // a session of its own: the server's new token for the user
        assertEquals(com.velrono.data.standin.UserCenterStandIn.userByPhone("13800000000").get("token").getAsString(),
                user.getPassport());
        // The signed-in id has to reach UidHolder.INSTANCE as well as the session object.
        assertEquals(Long.valueOf(1001L), UidHolder.INSTANCE.getUid());
        // kept for the next start of the app
        assertEquals(1001L, new UserSession().getUser().getId());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersReason() throws Exception {
        PasswordLoginActivity activity = open();
        login(activity, "13800000000", "wrong-one", true);

        // The expected text is given to awaitToast and compared with what it returns. It is the
        // server's refusal reason, shown to the user unchanged.
        assertEquals("账号或密码错误", AccountTestSupport.awaitToast("账号或密码错误"));
        // A refused login keeps the screen open and stores no user.
        assertFalse(activity.isFinishing());
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void loginWaitsForTheAgreementAndForBothFields() throws Exception {
        PasswordLoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_username)).setText("13800000000");
        // With only the account filled in, the button stays disabled, so it needs both fields.
        assertFalse(activity.findViewById(R.id.btn_finish).isEnabled());

        login(activity, "13800000000", "Study2026a", false);
        // An unchecked agreement does not disable the button. Instead the click shows the protocol
        // message and sends no login.
        assertTrue(activity.findViewById(R.id.btn_finish).isEnabled());
        assertEquals(activity.getString(R.string.account_login_protocol_message), AccountTestSupport.toast());
        // The condition never holds. Any login the click might wrongly have started therefore gets
        // the whole wait to complete before the session is checked.
        AccountTestSupport.await(() -> false);
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void phoneCheckedWithinThirtyDaysIsNotCheckedAgain() throws Exception {
        // Saving the current time as the last auth time makes the earlier phone check recent, so
        // the login should not ask for the phone to be checked again.
        com.lorlanex.android.account.auth.CallAuthStore.saveAuthTime(activityContext(), System.currentTimeMillis());
        PasswordLoginActivity activity = open();
        login(activity, "13800000001", "Study2026b", true);
        AccountTestSupport.await(() -> UserSession.getInstance().getUser() != null);

        assertEquals(1002L, UserSession.getInstance().getUser().getId());
        // After this login the screen starts no other activity; a dialog is showing instead.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The application context, which CallAuthStore stores its auth time under.
     */
    private static android.content.Context activityContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void accountWithoutPhoneIsSentToBindOne() throws Exception {
        PasswordLoginActivity activity = open();
        login(activity, "student1003", "Study2026c", true);
        // This account has no phone. The screen finishes after starting BindPhoneNumActivity, and
        // no session is stored while the phone is still unbound.
        AccountTestSupport.await(activity::isFinishing);

        assertEquals(BindPhoneNumActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserSession.getInstance().getUser());
    }
}
