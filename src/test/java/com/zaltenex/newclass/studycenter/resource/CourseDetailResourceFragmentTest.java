/*
 * Adds CourseDetailResourceFragment to a bare FragmentActivity for one lesson object id and checks
 * what it does with the backend's answer. For object 301 the handout file is expected in the app's
 * pdftemp folder and up_view is shown; for object 302 the empty text appears and up_view stays
 * gone.
 */
package com.zaltenex.newclass.studycenter.resource;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The lesson's handout tab asks the server for the lesson object's file, downloads it and shows it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailResourceFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Modules start before sign-in for each test, as in the other page tests that download
        // files.
        StudyCenterTestSupport.signIn();
    }

    private static View show(int objId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 1, 7001, "Accounting" and 88 go in as they stand; only objId differs between the two
        // tests.
        CourseDetailResourceFragment fragment = CourseDetailResourceFragment.newInstance(objId, 1, 7001, "Accounting", 88);
        // commitNow attaches the fragment at once, so requireView on the next line has a view to
        // return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    @Test
    public void lessonHandoutIsFetchedDownloadedAndShown() throws Exception {
        View page = show(301);
        View up = page.findViewById(R.id.up_view);
        // up_view turning visible is the signal the test waits on before it looks for the saved
        // file.
        await(() -> up.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, up.getVisibility());
        // The handout is saved under pdftemp in the app's external files dir, with the file name
        // the backend gives lesson 301.
        File saved = new File(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "pdftemp"),
                "lesson-301-handout.pdf");
        assertTrue(saved.exists());
    }

    @Test
    public void lessonWithoutHandoutSaysSo() throws Exception {
        View page = show(302);
        // The empty text arrives with the answer, so the test waits for it before checking that
        // up_view is gone.
        await(() -> texts(page).contains("暂无讲义，请等待老师上传"));

        assertTrue(texts(page).contains("暂无讲义，请等待老师上传"));
        assertEquals(View.GONE, page.findViewById(R.id.up_view).getVisibility());
    }
}
