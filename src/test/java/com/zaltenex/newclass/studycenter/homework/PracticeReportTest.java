/*
 * Opens OldQuestionAnswerActivity through launchWithAnswer with two question ids and checks that
 * the practice report page appears with a two-entry answer sheet. The backend starts once for the
 * class and each test signs in first. The page is built from the intent recorded by a bare host
 * activity, on the 360 by 1280 dp screen the class qualifiers set.
 */
package com.zaltenex.newclass.studycenter.homework;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.OldQuestionAnswerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** A done homework opened with its answer record, as a question set's homework list opens it: its practice report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PracticeReportTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    @Test
    public void theReportShowsItsAnswerSheet() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list passes two question ids, 9001 and 9002; the sheet is later expected to hold the
        // same number of entries.
        OldQuestionAnswerActivity.launchWithAnswer(host, 3, 501, new ArrayList<>(Arrays.asList(9001L, 9002L)),
                0, 0, 2, 1, 0, 0, "7001", 1, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(OldQuestionAnswerActivity.class, intent).setup().visible().get();

        // findViewById returns null until the report's sheet is inflated, so polling on it waits
        // for the asynchronous load before anything is read.
        await(() -> page.findViewById(R.id.rv_question_type_content) != null);
        assertTrue(texts(page.getWindow().getDecorView()).contains("练习报告"));
        RecyclerView sheet = page.findViewById(R.id.rv_question_type_content);
        assertEquals(2, sheet.getAdapter().getItemCount());
    }
}
