/*
 * Opens video article 504 through VideoArticleDetailActivity.Companion.startDefault from a bare
 * FragmentActivity. It waits for the author text "Teacher Lin" and then for the fab view to be
 * visible and laid out. The backend starts once for the class, and this test signs no user in.
 */
package com.zaltenex.newclass.discover.video;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.discover.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video article opened by its route: the article shows, and the next videos load so the "next" button offers them. */
@RunWith(RobolectricTestRunner.class)
public class VideoArticleDetailActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void videoArticleLoadsTheNextVideos() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoArticleDetailActivity.Companion.startDefault(host, 504);
        VideoArticleDetailActivity page = Robolectric.buildActivity(VideoArticleDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // fab is looked up once, and its visibility is read again on each wait round.
        View fab = page.findViewById(R.id.fab);
        await(() -> texts(page.getWindow().getDecorView()).toString().contains("Teacher Lin"));
        // the video list is asked for once the article has come
        await(() -> fab.getVisibility() == View.VISIBLE && fab.isLaidOut());

        // Both checks are asserted again after the waits, with the page's texts as the failure
        // message.
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).toString().contains("Teacher Lin"));
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
