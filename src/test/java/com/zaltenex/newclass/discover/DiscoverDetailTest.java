package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The article, topic and comment detail pages, opened the way the feed opens them, show what the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverDetailTest {

    private FragmentActivity host;

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void start() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View open(Class<? extends Activity> page) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(page, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void articleShowsItsAuthorAndComments() throws Exception {
        ArticleDetailActivity.launch(host, 502);
        View root = open(ArticleDetailActivity.class);
        await(() -> texts(root).toString().contains("Great tips, thanks"));

        assertTrue(texts(root).toString(), texts(root).toString().contains("Teacher Lin"));
    }

    @Test
    public void topicShowsItsNameAndIntroduction() throws Exception {
        TopicDetailActivity.start(host, 71, "", "", "");
        View root = open(TopicDetailActivity.class);
        await(() -> texts(root).toString().contains("Plans for the last weeks"));

        assertTrue(texts(root).toString(), texts(root).toString().contains("Exam countdown"));
    }

    @Test
    public void commentShowsItselfAndItsReplies() throws Exception {
        CommentDetailActivity.start(host, 801, false, 0);
        View root = open(CommentDetailActivity.class);
        await(() -> texts(root).toString().contains("Glad it helps"));

        assertTrue(texts(root).toString(), texts(root).toString().contains("Great tips, thanks"));
    }
}
