/*
 * Drives the user info page, the occupation list and the nickname-or-email page under Robolectric,
 * against the account backend started once per class. Before each test, user 1001 is saved through
 * AccountHelper, so every page built afterwards runs signed in. A page opened through a start
 * method is built from the intent that start recorded on its host. Field values are then read from
 * the right text of UserInfoItemLayout rows, and saved values from the user center record for one
 * phone number.
 */
package com.zaltenex.newclass.og;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.letter.ChooseOccupationActivity;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.velrono.data.standin.UserCenterStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

/** The user info page: the profile comes from the user center, and a picked field is saved there. */
@RunWith(RobolectricTestRunner.class)
public class OgUserInfoActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        // Runs after the class-level backend start, so each test sees this signed-in user no
        // matter which pages it builds.
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setNickName("Demo Student");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void pickedEducationIsSavedAtTheUserCenter() throws Exception {
        // Seeded before the page is created, so the profile the page loads already carries
        // applyPlace.
        UserCenterStandIn.userByPhone("13800000000").addProperty("applyPlace", "北京市");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OgUserInfoActivity.start(from);
        // Under Robolectric, start only records the intent on the host. Building the page from
        // that intent keeps whatever extras start put in it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        OgUserInfoActivity page = Robolectric.buildActivity(OgUserInfoActivity.class, intent).setup().get();
        UserInfoItemLayout nickname = page.findViewById(R.id.layout_nickname);
        assertEquals("Demo Student", nickname.getRightText());
        // the user picks once the page shows the profile it loaded (an answer after the pick would show the old one)
        AccountTestSupport.await(() -> "北京市".equals(((UserInfoItemLayout) page.findViewById(R.id.layout_applyplace)).getRightText()));
        assertEquals("北京市", ((UserInfoItemLayout) page.findViewById(R.id.layout_applyplace)).getRightText());

        // The click opens a picker dialog. The await that follows is needed because the dialog
        // shows only after the click has been handled.
        page.findViewById(R.id.layout_education).performClick();
        AccountTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Pressing the positive button without touching the picker confirms the value the dialog
        // preselects, which the test expects to be 本科.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Saving is asynchronous. The has check comes first because Gson's JsonObject.get returns
        // null for a missing property, and getAsString on that would throw.
        AccountTestSupport.await(() -> "本科".equals(UserCenterStandIn.userByPhone("13800000000").has("education")
                ? UserCenterStandIn.userByPhone("13800000000").get("education").getAsString() : null));

        assertEquals("本科", UserCenterStandIn.userByPhone("13800000000").get("education").getAsString());
        // After the save, the page's own row shows the new value as well as the backend record.
        assertEquals("本科", ((UserInfoItemLayout) page.findViewById(R.id.layout_education)).getRightText());
    }

    @Test
    public void anIndustryPickedFromItsListIsSaved() throws Exception {
        // Built without a start intent. This works because the signed-in user was saved in signIn.
        OgUserInfoActivity page = Robolectric.buildActivity(OgUserInfoActivity.class).setup().get();
        page.findViewById(R.id.layout_industry).performClick();
        AccountTestSupport.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent choose = shadowOf(page).getNextStartedActivity();
        ChooseOccupationActivity list = Robolectric.buildActivity(ChooseOccupationActivity.class, choose).setup().get();
        ListView rows = list.findViewById(R.id.occupation_list);
        // The row's view comes from the adapter itself, so the click reaches the list's item
        // listener as a real tap would. The first row is expected to be 教育.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);

        // Robolectric does not hand a finished activity's result back on its own. receiveResult
        // passes the list's result code and intent to the page, and that is what triggers the
        // save.
        shadowOf(page).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AccountTestSupport.await(() -> UserCenterStandIn.userByPhone("13800000000").has("industry"));

        assertEquals("教育", UserCenterStandIn.userByPhone("13800000000").get("industry").getAsString());
    }

    @Test
    public void aWrongEmailIsRefusedBeforeItIsSent() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // false opens the page in email mode, as the email-format toast asserted below shows.
        ChangeUserNickNameOrEmailActivity.start(from, false);
        ChangeUserNickNameOrEmailActivity page = Robolectric.buildActivity(ChangeUserNickNameOrEmailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.change_input)).setText("not-an-email");

        page.findViewById(R.id.change_save).performClick();

        assertEquals("请输入正确的邮箱", AccountTestSupport.toast());
        // The page stays open, so the input was refused on the spot instead of the page finishing
        // after a save.
        assertEquals(false, page.isFinishing());
    }
}
