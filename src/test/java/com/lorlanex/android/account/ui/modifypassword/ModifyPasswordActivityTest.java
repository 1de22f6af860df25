/*
 * Robolectric tests for changing the signed-in user's password. Before each test, user 1001 with a
 * token and a phone is saved into UserSession. openByUrl() passes a link to InterceptorChain from
 * a blank activity, asserts that the chain claims it, and builds ModifyPasswordActivity from the
 * intent it starts. fill() requests a code for the saved phone, types it in, and enters the new
 * password twice. The tests cover a change that signs the user out, mismatched entries, the back
 * key in forced mode, and links the URL handlers must turn down.
 */
package com.lorlanex.android.account.ui.modifypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.api.UserApiImpl;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.account.urlhandler.ModifyPasswordUrlHandler;
import com.lorlanex.android.account.urlhandler.ModifyPhoneUrlHandler;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing the password of the signed-in user, opened through the app's URL handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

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
        // The user is stored through the application context so the screen finds a signed-in user.
        // Its phone is the number fill() reads codes for.
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setMob("13800000000");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** Opens the screen through the URL handler; returns it. */
    private ModifyPasswordActivity openByUrl(String url) {
        // A plain activity serves as the source context, so the intent the chain starts can be
        // taken from its shadow.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // True means a handler in the chain took the URL and started a screen for it.
        assertTrue(InterceptorChain.getInstance().isBlockedWithParams(page, url, null, null, null));
        Intent intent = shadowOf(page).getNextStartedActivity();
        return Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
    }

    private void fill(ModifyPasswordActivity activity, String password, String again) throws Exception {
        // The code has to be requested before it can be typed. The wait ends once the backend
        // holds a code for the saved phone.
        activity.findViewById(R.id.base_verify_old_phone_num_get_code_btn_view).performClick();
        AccountTestSupport.await(() -> UserCenterStandIn.lastSmsCode("13800000000") != null);
        ((EditText) activity.findViewById(R.id.base_verify_old_phone_num_verify_code_view))
                .setText(UserCenterStandIn.lastSmsCode("13800000000"));
        ((NewEditTextLayout) activity.findViewById(R.id.reset_pass_new_pass_edit_text_layout)).getEditText().setText(password);
        ((NewEditTextLayout) activity.findViewById(R.id.reset_pass_duplicate_new_pass_edit_text_layout)).getEditText().setText(again);
    }

    @Test
    public void newPasswordIsStoredAndTheUserSignedOut() throws Exception {
        ModifyPasswordActivity activity = openByUrl("app://account/modifyPassword");
        // The screen shows the phone of the user in the session.
        assertEquals("13800000000", ((android.widget.TextView) activity.findViewById(R.id.base_verify_old_phone_num_view)).getText().toString());
        fill(activity, "Changed2027x", "Changed2027x");
        // With a code and two equal passwords entered, the confirm button is enabled.
        assertTrue(activity.findViewById(R.id.reset_pass_sure_view).isEnabled());
        activity.findViewById(R.id.reset_pass_sure_view).performClick();
        // A successful change clears the session, so the wait ends when no user is stored.
        AccountTestSupport.await(() -> UserSession.getInstance().getUser() == null);

        assertNull(UserSession.getInstance().getUser());
        // The server now accepts the new password for this phone.
        assertTrue(new UserApiImpl().checkAccount("13800000000", "Changed2027x").toBlocking().single().isSuccessful());
    }

    @Test
    public void differentPasswordsAreRefused() throws Exception {
        ModifyPasswordActivity activity = openByUrl("app://account/modifyPassword");
        fill(activity, "Changed2027x", "Changed2027y");
        activity.findViewById(R.id.reset_pass_sure_view).performClick();

        // Two different passwords show a toast and leave user 1001 signed in.
        assertEquals("两次密码不一致，请重新输入", AccountTestSupport.toast());
        assertEquals(1001L, UserSession.getInstance().getUser().getId());
    }

    @Test
    public void forcedChangeAsksBeforeLeaving() {
        ModifyPasswordActivity activity = openByUrl("app://account/modifyPassword?force=1");
        // With force=1, the back key shows a dialog instead of closing the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void urlHandlersTakeOnlyTheirOwnLinks() {
        Application app = RuntimeEnvironment.getApplication();
        // The password handler turns down the phone link. The phone handler turns down its link
        // when a from parameter is added.
        assertFalse(new ModifyPasswordUrlHandler().canUse(app, "app://account/modifyPhone"));
        assertFalse(new ModifyPhoneUrlHandler().canUse(app, "app://account/modifyPhone?from=1"));
        // No handler claims an unknown account path, so the chain returns false and no activity is
        // started.
        assertFalse(InterceptorChain.getInstance().isBlockedWithParams(app, "app://account/other", null, null, null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
