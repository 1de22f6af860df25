package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All topics, opened from a page the way the recommend header's "all topics" opens it, come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class TopicAllActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheBackendsTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initModulesOnStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicAllActivity.start(host, false);
        TopicAllActivity page = Robolectric.buildActivity(TopicAllActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).toString().contains("Study notes"));

        assertTrue(texts(root).toString(), texts(root).contains("#Exam countdown"));
        assertTrue(texts(root).contains("#Study notes"));
        // only the hot topic wears the 热 badge
        assertEquals(texts(root).toString(), 1, java.util.Collections.frequency(texts(root), "热"));
    }

    /** The all-topics page's title button opens the topics the signed-in user follows. */
    @Test
    public void followedTopicsAreTheUsersOnly() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicFollowActivity.start(host);
        TopicFollowActivity page = Robolectric.buildActivity(TopicFollowActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).toString().contains("Exam countdown"));

        assertTrue(texts(root).toString(), texts(root).toString().contains("Exam countdown"));
        assertFalse(texts(root).toString(), texts(root).toString().contains("Study notes"));
    }
}
