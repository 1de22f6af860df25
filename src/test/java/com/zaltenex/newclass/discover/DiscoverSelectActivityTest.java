/*
 * Opens the topic chooser and the user chooser from a bare host activity, with the app's modules
 * initialised and a user signed in, and checks the lists they fetch. The topic test also types a
 * search word and expects the recent and hot topics to give way to the search's match. The backend
 * starts once for the class.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** The choosers a post is written with: recent and hot topics, recent and followed users, from the backend. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSelectActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Runs the page's own start method, takes the intent the host recorded and builds the page
     * from it, returning its decor view for text searches.
     */
    private static View open(Class<? extends Activity> page, Runnable start, FragmentActivity host) {
        start.run();
        return Robolectric.buildActivity(page, shadowOf(host).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
    }

    @Test
    public void topicChooserListsRecentAndHotTopics() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The start method is passed as a Runnable so open can read the intent after it is called.
        View root = open(DiscoverSelectTopicActivity.class, () -> DiscoverSelectTopicActivity.start(host), host);
        await(() -> texts(root).toString().contains("Exam countdown"));
        assertTrue(texts(root).toString(), texts(root).toString().contains("Exam countdown"));

        // a typed word searches the topics by name (the box's first text, before it settles, starts no search)
        Thread.sleep(600);
        await(() -> true);
        ((android.widget.EditText) root.findViewById(com.lorlanex.android.discover.R.id.edit_text_search)).setText("notes");
        // the typed word first hides the recent and hot topics, then the search's answer lists its match
        await(() -> !texts(root).toString().contains("Exam countdown") && texts(root).toString().contains("Study notes"));
        // Both halves are asserted: the match is shown and the earlier lists are gone, so search
        // results were not just added to them.
        assertTrue(texts(root).toString(), texts(root).toString().contains("Study notes") && !texts(root).toString().contains("Exam countdown"));
    }

    @Test
    public void userChooserListsFollowedUsers() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View root = open(DiscoverSelectUserActivity.class, () -> DiscoverSelectUserActivity.start(host), host);
        // "Study Pal" comes from the signed-in user's followed users on the backend.
        await(() -> texts(root).toString().contains("Study Pal"));
        assertTrue(texts(root).toString(), texts(root).toString().contains("Study Pal"));
    }
}
