/*
 * Builds the sale dialog straight from an intent carrying a teacher entry as JSON, then checks the
 * text it binds and how it closes. Each JSON string varies only the fields under test: title and
 * description, the QQ flag with its number, or a missing qrCodeUrl.
 */
package com.lorlanex.android.wechatsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The sale dialog shows the teacher's entry it is given and closes on a choice or on back (a QQ entry opening a QQ chat); an entry without a QR code closes it at once. */
@RunWith(RobolectricTestRunner.class)
public class WechatSaleDialogActivityTest {

    /**
     * Puts the entry under the same extra key the diversion page hands on. setup runs create,
     * start and resume, so views are bound before any test reads them.
     */
    private WechatSaleDialogActivity open(String teacherJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatSaleDialogActivity.class);
        intent.putExtra("extra_consult_teacher_json", teacherJson);
        intent.putExtra("extra_belongPage", "课程详情页");
        return Robolectric.buildActivity(WechatSaleDialogActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheEntryAndClosesOnConfirm() {
        WechatSaleDialogActivity page = open("{\"id\": 7, \"name\": \"Teacher Wu\", \"qrCodeUrl\": \"http://127.0.0.1/qr.png\","
                + " \"title\": \"Add your study teacher\", \"description\": \"Plans and answers every day\"}");

        assertEquals("Add your study teacher", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Plans and answers every day", ((TextView) page.findViewById(R.id.tv_description)).getText().toString());
        // A plain entry's confirm is expected to do nothing but close the dialog.
        page.findViewById(R.id.tv_confirm).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void confirmingAQqEntryOpensAQqChatWithItsNumber() {
        // With QQCodeType set to true, confirm starts a QQ chat instead, and weChatNo carries the
        // QQ number.
        WechatSaleDialogActivity page = open("{\"id\": 7, \"QQCodeType\": true, \"weChatNo\": \"10086\","
                + " \"qrCodeUrl\": \"http://127.0.0.1/qr.png\", \"title\": \"Ask us on QQ\"}");
        page.findViewById(R.id.tv_confirm).performClick();

        Intent chat = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Reads the number back as the uin query parameter of the VIEW intent's data URI, so the
        // check holds whatever scheme and host the chat URI uses.
        assertEquals("10086", Uri.parse(chat.getDataString()).getQueryParameter("uin"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backClosesTheDialog() {
        WechatSaleDialogActivity page = open("{\"id\": 7, \"qrCodeUrl\": \"http://127.0.0.1/qr.png\", \"title\": \"Add your study teacher\"}");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEntryWithoutQrCodeClosesTheDialog() {
        // Only qrCodeUrl is left out of this entry. The dialog is finishing right after setup,
        // before any click.
        assertTrue(open("{\"id\": 7, \"title\": \"Add your study teacher\"}").isFinishing());
    }
}
