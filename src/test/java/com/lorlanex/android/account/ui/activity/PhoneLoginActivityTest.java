/*
 * Robolectric tests for phone-number login: asking for an SMS code, entering it on
 * VerifyCodeInputActivity, that screen's resend countdown, and the WeChat paths from the same
 * screen. requestCode() fills in the phone and the agreement box, clicks the code button and waits
 * until the screen starts its next activity. It returns that intent so a test can build the code
 * screen from it. Codes are read back through UserCenterStandIn.lastSmsCode, so a test types
 * exactly the code the backend issued. The backend runs for the whole class, and each test starts
 * signed out.
 */
package com.lorlanex.android.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.R;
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

import java.time.Duration;

/**
 * Phone and SMS code login, and WeChat login from the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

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
        AccountTestSupport.signedOut();
    }

    private PhoneLoginActivity open() {
        return AccountTestSupport.openLogin();
    }

    /** Asks for a code for phone; returns the code screen the app opens. */
    private Intent requestCode(PhoneLoginActivity activity, String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        activity.findViewById(R.id.btn_get_verify_code).performClick();
        // A one-element array lets the lambda keep the intent it polled, since a lambda can
        // capture only effectively final locals. Robolectric's getNextStartedActivity removes the
        // intent it returns, so it must be kept from the call that sees it.
        Intent[] next = new Intent[1];
        AccountTestSupport.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void smsCodeSignsInANewPhoneAndClosesBothScreens() throws Exception {
        PhoneLoginActivity phoneScreen = open();
        Intent codeScreen = requestCode(phoneScreen, "13900001111");
        assertEquals(VerifyCodeInputActivity.class.getName(), codeScreen.getComponent().getClassName());

        // The code screen is built from the phone screen's own intent, so it carries the phone
        // number the code was sent to.
        VerifyCodeInputActivity activity = Robolectric.buildActivity(VerifyCodeInputActivity.class, codeScreen).setup().get();
        ((EditText) activity.findViewById(R.id.verify_code_input_layout))
                .setText(UserCenterStandIn.lastSmsCode("13900001111"));
        // No button is clicked after the code is typed, so the screen must submit by itself once
        // the code is complete.
        AccountTestSupport.await(activity::isFinishing);

        User user = UserSession.getInstance().getUser();
        assertEquals("13900001111", user.getMob());
        // The session id must match the uid the backend now holds for this phone, so the client
        // and the server agree on the account.
        assertEquals(user.getId(), UserCenterStandIn.userByPhone("13900001111").get("uid").getAsLong());
        // Finishing after the code step also closes the phone screen that opened it.
        assertTrue(phoneScreen.isFinishing());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersReason() throws Exception {
        Intent codeScreen = requestCode(open(), "13800000001");
        VerifyCodeInputActivity activity = Robolectric.buildActivity(VerifyCodeInputActivity.class, codeScreen).setup().get();
        ((EditText) activity.findViewById(R.id.verify_code_input_layout)).setText("000000");

        // A fixed wrong code is refused with the server's text, shown as it comes.
        assertEquals("验证码错误或已失效", AccountTestSupport.awaitToast("验证码错误或已失效"));
        // After the refusal the code screen stays open and nobody is signed in.
        assertFalse(activity.isFinishing());
        assertNull(UserSession.getInstance().getUser());
    }

    @Test
    public void codeIsAskedOnlyForElevenFigures() throws Exception {
        PhoneLoginActivity activity = open();
        // An empty phone field keeps the code button disabled.
        assertFalse(activity.findViewById(R.id.btn_get_verify_code).isEnabled());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1380000000");
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        // performClick calls the listener whether or not the button is enabled. With ten digits,
        // the click must only show the phone-number toast.
        activity.findViewById(R.id.btn_get_verify_code).performClick();

        assertEquals(activity.getString(R.string.require_phone_number), AccountTestSupport.toast());
        // The condition never holds, so any request the click might have sent gets the whole wait
        // to land before the checks below.
        AccountTestSupport.await(() -> false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No screen was started, and the backend holds no code for the ten-digit number.
        assertNull(UserCenterStandIn.lastSmsCode("1380000000"));
    }

    @Test
    public void resendWaitsSixtySeconds() {
        // The code screen is built without the phone screen, with only the phone extra. The class
        // name is set on the intent so Robolectric can resolve the activity.
        Intent intent = new Intent().putExtra("extra_phone_number", "13800000000");
        VerifyCodeInputActivity activity = Robolectric.buildActivity(VerifyCodeInputActivity.class,
                intent.setClassName("com.zaltenex.newclass", VerifyCodeInputActivity.class.getName())).setup().get();
        Button resend = activity.findViewById(R.id.retry_phone_code_view);
        // Setup may already have run one tick, so the first reading is either 60 or 59.
        int first = seconds(resend);
        assertTrue(first >= 59 && first <= 60);
        assertFalse(resend.isEnabled());

        // Idling the main looper for 30 seconds runs the countdown's posted ticks, so the shown
        // number drops by exactly 30, for example from 60 to 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(first - 30, seconds(resend));
        assertFalse(resend.isEnabled());
        // Another 31 seconds makes 61 in total, past the sixty-second countdown. The button is
        // enabled again and shows its normal get-code text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        assertEquals(activity.getString(R.string.get_verify_code), resend.getText().toString());
    }

    private static int seconds(Button resend) {
        // While counting, the button text must be digits followed by the countdown suffix.
        // Removing every non-digit leaves the seconds, so a text that starts with 45 parses to 45.
        String text = resend.getText().toString();
        assertTrue(text, text.matches("\\d+秒后重新获取"));
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    @Test
    public void weChatLoginTellsThatWeChatIsNotInstalled() {
        PhoneLoginActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        // The Robolectric environment has no WeChat app installed, so the click only shows the
        // not-installed toast.
        activity.findViewById(R.id.iv_third_login_wechat).performClick();

        assertEquals("您尚未安装微信", AccountTestSupport.toast());
    }

    @Test
    public void weChatCodeIsCheckedByTheServer() throws Exception {
        PhoneLoginActivity activity = open();
        // The broadcast has the action and extra the screen's WeChat receiver reads, and
        // setPackage limits it to this app. The server rejects the code, so the failure toast
        // appears and no user is stored.
        activity.sendBroadcast(new Intent("action_wx_third_login").setPackage(activity.getPackageName())
                .putExtra("extra_wx_code_result", "code-from-wechat"));

        assertEquals("微信授权失败", AccountTestSupport.awaitToast("微信授权失败"));
        assertNull(UserSession.getInstance().getUser());
    }
}
