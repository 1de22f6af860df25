/*
 * Drives the ask page from start to finish under Robolectric. A signed-in user opens the page
 * through RouteNavigator with a FaqCourseRequest, takes a photo through the camera dialog, then
 * publishes a title and content. No camera app runs, so the test writes a real JPEG to the camera
 * intent's EXTRA_OUTPUT path and feeds the result back with receiveResult. The faqQuestions and
 * uploads tables are counted before publishing, so the checks look only at the rows this publish
 * adds, whatever earlier tests stored.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.faq.c.FaqCourseRequest;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.RouteNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Asking about a private-class lesson with a photo from the camera: the photo is uploaded and the question stored with it and its goods. */
@RunWith(RobolectricTestRunner.class)
public class FAQCommitQuestionActivityTest {

    /**
     * Runs once for the class, before any test, so the backend is up before the first page makes a
     * call.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void asksWithAPhotoTakenByTheCamera() throws Exception {
        StudyCenterTestSupport.signIn();
        // The grant is made on the application shadow before the page exists, so it already holds
        // when the camera option is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaqCourseRequest request = new FaqCourseRequest();
        request.source = "app_yss";
        request.pageSize = 12;
        request.pageIndex = 120;
        request.categoryId = 7;
        request.onlyMine = true;
        // Status 301 and questionId 501 are the values the last assertions expect back as goodsId
        // and lessonId.
        request.status = 301;
        request.startTime = 700;
        request.questionId = 501;
        request.sortType = 3;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric the start is only recorded on the host's shadow, so the page is built
        // from getNextStartedActivity.
        RouteNavigator.openFaqCommitQuestion(host, request);
        FAQCommitQuestionActivity page = Robolectric.buildActivity(FAQCommitQuestionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        page.answerBinding.toolbarBinding.addPictureView.performClick();
        // The add-picture tap shows a dialog, and its camera entry starts the capture for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_camera).performClick();
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        // The page hands the camera a file URI, and the photo is read back from that path rather
        // than from the result intent.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            // A 40 by 30 JPEG at quality 90 gives the page a real image to decode when the result
            // arrives.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with null data, so the picked list can only grow to one if the page
        // reads the file it chose.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, page.getPhotoView().getPickedPhoto().size());

        // The counts are taken before publishing, so the new question is read at index asked and
        // the new file at index uploaded, which holds only if rows are appended.
        int asked = BackendStandIn.rows("faqQuestions").size();
        int uploaded = BackendStandIn.rows("uploads").size();
        page.answerBinding.questionTitleEdit.setText("借贷记账法怎么记？");
        page.answerBinding.questionContentEdit.setText("图里这笔分录的借方为什么是资产？");
        page.binding.publishView.performClick();
        // Waiting on the row alone could pass before the page finishes, so both conditions must
        // hold.
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("faqQuestions").size() > asked && page.isFinishing());
        JsonArray files = BackendStandIn.rows("uploads");
        assertEquals(uploaded + 1, files.size());
        JsonObject question = BackendStandIn.rows("faqQuestions").get(asked).getAsJsonObject();
        // The question's imgUrls must equal the url of the single file this publish uploaded,
        // which ties the photo to the question.
        assertEquals(files.get(uploaded).getAsJsonObject().get("url").getAsString(), question.get("imgUrls").getAsString());
        assertEquals("借贷记账法怎么记？", question.get("title").getAsString());
        assertEquals("301", question.get("goodsId").getAsString());
        assertEquals("501", question.get("lessonId").getAsString());
        assertTrue(page.isFinishing());
    }
}
