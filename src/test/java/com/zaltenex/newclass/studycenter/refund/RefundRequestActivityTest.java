package com.zaltenex.newclass.studycenter.refund;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Asking for a refund: the basic information step checks its fields before the upload steps. */
@RunWith(RobolectricTestRunner.class)
public class RefundRequestActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    /**
     * setText still notifies any TextWatcher on the field, so the page reacts as it would to
     * typing.
     */
    private static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    @Test
    public void basicInfoGoesOnOnlyWithAValidPhone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RefundRequestActivity.start(host, 88, 5001, 1, 1, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(RefundRequestActivity.class, intent).setup().visible().get();
        // The fill-in step appears after start-up, so the test waits for its next button.
        await(() -> page.findViewById(R.id.refund_fillin_next_step_view) != null);

        TextView next = page.findViewById(R.id.refund_fillin_next_step_view);
        // greyed and untappable until every field is filled
        assertFalse(next.isEnabled());
        // Text colour changes with the enabled state: one value while disabled here, another once
        // enabled below.
        assertEquals(0xFF9598A2, next.getCurrentTextColor());
        type(page, R.id.refund_fillin_bank_address_text_view, "北京 北京");
        type(page, R.id.refund_fillin_username_edit, "张三");
        // Seven digits are enough to count the field as filled, but too few for the phone check
        // made on tap.
        type(page, R.id.refund_fillin_phone_edit, "1380013");
        type(page, R.id.refund_money_edit, "100");
        type(page, R.id.refund_fillin_bank_account_edit, "6222000011112222");
        type(page, R.id.refund_fillin_bank_account_user, "张三");
        type(page, R.id.refund_fillin_bank_name, "工商银行");
        // Every field but the remark is filled and the button is still disabled, so the remark is
        // required too.
        assertFalse(next.isEnabled());
        type(page, R.id.refund_fillin_remark_edit, "考试已通过");
        assertTrue(next.isEnabled());
        assertEquals(0xFF366DE8, next.getCurrentTextColor());
        // The 16 account digits are shown as four groups of four separated by spaces.
        assertEquals("6222 0000 1111 2222",
                ((TextView) page.findViewById(R.id.refund_fillin_bank_account_edit)).getText().toString());

        ViewPager steps = page.findViewById(R.id.refund_step_view_pager);
        next.performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        // The short phone is refused with a toast naming the 联系电话 field, and the pager stays put.
        assertTrue(toast.getText().toString().contains("联系电话"));
        assertEquals(0, steps.getCurrentItem());

        type(page, R.id.refund_fillin_phone_edit, "13800138000");
        next.performClick();
        // With the 11-digit number the same tap moves to the second step.
        assertEquals(1, steps.getCurrentItem());
    }

    /** Opens the request and goes on from its filled basic information to 上传成绩单. */
    private static Activity openAtTheReportCard() throws Exception {
        // Same start as the first test, but every field is valid, so the closing click lands on
        // the report card step.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RefundRequestActivity.start(host, 88, 5001, 1, 1, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(RefundRequestActivity.class, intent).setup().visible().get();
        await(() -> page.findViewById(R.id.refund_fillin_next_step_view) != null);
        type(page, R.id.refund_fillin_bank_address_text_view, "北京 北京");
        type(page, R.id.refund_fillin_username_edit, "李四");
        type(page, R.id.refund_fillin_phone_edit, "13800138000");
        type(page, R.id.refund_money_edit, "300");
        type(page, R.id.refund_fillin_bank_account_edit, "6222000011113333");
        type(page, R.id.refund_fillin_bank_account_user, "李四");
        type(page, R.id.refund_fillin_bank_name, "建设银行");
        type(page, R.id.refund_fillin_remark_edit, "考试未通过");
        page.findViewById(R.id.refund_fillin_next_step_view).performClick();
        return page;
    }

    /** A filled request with its three pictures (two photos on the phone, one sent before) is sent on 提交申请 and stored. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aCompleteRequestIsSubmitted() throws Exception {
        // The annotation above runs this test in native graphics mode, so the photo helper writes
        // real PNG bytes.
        Activity page = openAtTheReportCard();
        // the three pictures, as the photo picker hands them to their steps
        String files = "https://example.invalid/files/";
        // Each step is found by its fragment type. The report and exam steps get local file paths,
        // and the ID card step gets an already uploaded URL.
        for (androidx.fragment.app.Fragment step : ((androidx.fragment.app.FragmentActivity) page)
                .getSupportFragmentManager().getFragments()) {
            if (step instanceof RefundUploadReportCardFragment) {
                ((RefundUploadReportCardFragment) step).showReportCard(photo(page, "report.png"));
            } else if (step instanceof RefundUploadAssistCardFragment) {
                ((RefundUploadAssistCardFragment) step).showExamCard(photo(page, "exam.png"));
            } else if (step instanceof RefundIdentifyCardFragment) {
                ((RefundIdentifyCardFragment) step).loadIdCardImage(files + "id.png");
            }
        }
        page.findViewById(R.id.refund_upload_identify_card_next_setp_view).performClick();
        // The submit confirmation is a dialog, and its 确定 button is found by text in the dialog's
        // view tree.
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Submission is asynchronous, and the page finishes only once it succeeds.
        await(page::isFinishing);

        assertTrue(page.isFinishing());
        com.google.gson.JsonArray rows = com.velrono.data.standin.BackendStandIn.rows("refundApplies");
        com.google.gson.JsonObject stored = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("李四", stored.get("applyUserName").getAsString());
        assertEquals("5001", stored.get("orderId").getAsString());
        // the two photos were read and uploaded to the server's files
        assertTrue(stored.get("param15").getAsString().startsWith(com.velrono.data.standin.BackendStandIn.baseUrl() + "/files/"));
        assertTrue(stored.get("param14").getAsString().startsWith(com.velrono.data.standin.BackendStandIn.baseUrl() + "/files/"));
        // The already uploaded ID card URL is stored exactly as given.
        assertEquals(files + "id.png", stored.get("param13").getAsString());
    }

    /** A photo file in the app's files, as the camera or the album leaves it; returns its path. */
    static String photo(Activity page, String name) throws Exception {
        // The file goes in the app's files dir, and its path is what the upload steps receive.
        java.io.File file = new java.io.File(page.getFilesDir(), name);
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            // A 40 by 30 bitmap encoded as PNG; try-with-resources closes the stream before the
            // path is returned.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** 拍照 in the upload menu closes it for good and opens the camera; the steps read in order along the top. */
    @Test
    public void aPhotoTakenFromTheMenuLeavesTheStepOpen() throws Exception {
        Activity page = openAtTheReportCard();
        View root = page.getWindow().getDecorView();
        View menu = page.findViewById(R.id.refund_report_upload_pic);
        // Tapping the report card picture opens the upload menu, which must now be visible.
        page.findViewById(R.id.refund_upload_report_card_submit_img_view).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Camera permission is granted before the tap, so choosing 拍照 goes straight to the camera
        // intent.
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Lets pending main-looper work, such as the menu showing, run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AccountTestSupport.tapWord(root, page.getString(R.string.studyb_take_camera));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivity().getAction());
        // Only the pager's top y is used: every step title must sit above it.
        int[] steps = new int[2];
        page.findViewById(R.id.refund_step_view_pager).getLocationInWindow(steps);
        // Starting x at -1 lets the first title pass; each later title must be to the right of the
        // one before.
        int[] last = {-1, 0};
        for (String step : new String[]{"填写基本信息", "上传成绩单", "上传准考证", "上传身份证"}) {
            int[] at = new int[2];
            AccountTestSupport.findByText(root, step).getLocationInWindow(at);
            assertTrue(step, at[0] > last[0] && at[1] < steps[1]);
            last = at;
        }
    }

    /**
     * Walks the whole tree and clicks every TextView whose text equals the given text;
     * contentEquals also accepts styled text.
     */
    private static void tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                tapText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
