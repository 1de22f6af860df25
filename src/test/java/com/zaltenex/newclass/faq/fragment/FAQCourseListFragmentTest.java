package com.zaltenex.newclass.faq.fragment;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A course's question tab lists the questions asked on the lesson being watched. */
@RunWith(RobolectricTestRunner.class)
public class FAQCourseListFragmentTest {

    /**
     * The backend is started once for the whole class, before any test signs in.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheQuestionsOfTheCurrentLesson() throws Exception {
        // Signing in comes before the fragment is built, so its requests carry the signed-in user.
        StudyCenterTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FAQCourseListFragment fragment = new FAQCourseListFragment();
        fragment.setCourseId(12);
        fragment.setCourseType("record");
        // commitNow attaches the fragment synchronously, so its view exists before the emptiness
        // check that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getDatas().isEmpty());

        fragment.setPageIndex(9001);
        fragment.reload();
        // The reload answers asynchronously, so this polls until the list holds at least one
        // question.
        await(() -> !fragment.getDatas().isEmpty());

        assertEquals(7001L, fragment.getDatas().get(0).id);
    }
}
