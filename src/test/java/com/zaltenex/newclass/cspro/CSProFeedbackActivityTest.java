/*
 * Sends one feedback item from the study plan's feedback page for goods 3301 and checks it comes
 * back in the page's own list. The form is filled with a question type, a content text and a
 * contact. A contact that is not a number must be refused at once with the format error toast. A
 * number must be sent and bring the success toast. Moving the pager to page 1 must then list the
 * sent text under its description label, and the empty-list message must not show. Toasts are read
 * through a helper that tolerates there being none yet.
 */
package com.zaltenex.newclass.cspro;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.CSProFeedbackActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The study plan's feedback page: a question is sent, refused with a wrong contact, and then listed under "my feedback". */
@RunWith(RobolectricTestRunner.class)
public class CSProFeedbackActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /**
     * Returns null when no toast has been shown yet, so it can be polled inside await before the
     * first toast appears.
     */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        return text.getText().toString();
    }

    @Test
    public void sentFeedbackIsListed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProFeedbackActivity.start(host, 3301L, 12, 0L, 11L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProFeedbackActivity.class, intent).setup().visible().get();
        // Waits until the commit button is in the view tree.
        await(() -> page.findViewById(R.id.commit_button) != null);

        ((RadioButton) page.findViewById(R.id.type_question)).setChecked(true);
        ((EditText) page.findViewById(R.id.text_content)).setText("The daily plan leaves no time for review.");
        EditText contact = page.findViewById(R.id.text_phone_number);
        contact.setText("call me");
        // With a type and content set, the button is enabled. The malformed contact is refused
        // without sending, so the toast is checked straight after the tap, with no wait.
        assertTrue(page.findViewById(R.id.commit_button).isEnabled());
        page.findViewById(R.id.commit_button).performClick();
        assertEquals(page.getString(R.string.cspro_feedback_contact_format_error), toast());

        // A digits-only contact passes the check. The success toast comes only after the send
        // completes, so it is awaited.
        contact.setText("13800000000");
        page.findViewById(R.id.commit_button).performClick();
        await(() -> "反馈成功～".equals(toast()));
        assertEquals("反馈成功～", toast());

        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 is the user's feedback list, filled after a load. Each item's text is the
        // description label followed by the sent content.
        await(() -> StudyCenterTestSupport.texts(page.getWindow().getDecorView())
                .contains("问题描述：The daily plan leaves no time for review."));
        assertTrue(StudyCenterTestSupport.texts(page.getWindow().getDecorView())
                .contains("问题描述：The daily plan leaves no time for review."));
        // The empty-list message must be absent once the sent item is listed.
        assertFalse(StudyCenterTestSupport.texts(page.getWindow().getDecorView()).contains("您目前没有反馈"));
    }
}
