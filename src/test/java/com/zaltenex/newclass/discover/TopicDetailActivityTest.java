package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A topic's page, opened by tapping the topic in all topics, shows the backend's posts of that topic. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TopicDetailActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** The pages a test opens: closed after it, so that no list still loading lays out its answer in the next test's start. */
    private final java.util.List<ActivityController<?>> pages = new java.util.ArrayList<>();

    private <T extends android.app.Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        pages.add(0, controller);
        return controller.get();
    }

    @After
    public void closePages() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheTopicsPosts() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        TopicAllActivity.start(host, false);
        TopicAllActivity all = open(TopicAllActivity.class, shadowOf(host).getNextStartedActivity());
        View list = all.getWindow().getDecorView();
        await(() -> texts(list).contains("#Study notes"));
        View row = tv(list, "#Study notes");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicDetailActivity page = open(TopicDetailActivity.class, started);
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("Three ways to remember the depreciation methods"));

        assertTrue(texts(root).toString(), texts(root).contains("Three ways to remember the depreciation methods"));
        assertFalse(texts(root).contains("Day 30 of my study plan: chapter 4 done"));
        assertFalse(texts(root).toString().contains("获取数据异常"));
    }

    /** A post written from a topic's page is stored under the topic and listed once beside its posts. */
    @Test
    public void aPostFromTheTopicIsListedOnceBesideItsPosts() throws Exception {
        com.velrono.data.standin.BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        TopicDetailActivity.start(host, 71, "", "", "");
        TopicDetailActivity page = open(TopicDetailActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> texts(page.getWindow().getDecorView()).contains("Day 30 of my study plan: chapter 4 done"));

        page.findViewById(com.lorlanex.android.discover.R.id.iv_discover_publish).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DiscoverPublishDynamicActivity publish = open(DiscoverPublishDynamicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((android.widget.EditText) publish.findViewById(com.lorlanex.android.discover.R.id.dynamic_edit_text)).setText("Week 2 of the countdown");
        publish.findViewById(com.lorlanex.android.discover.R.id.tv_publish).performClick();
        await(publish::isFinishing);

        View list = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zaltenex.newclass.discover.fragment.DiscoverTopicListFragment
                        && ((com.zaltenex.newclass.discover.fragment.DiscoverTopicListFragment) f).getListType() == 3)
                .findFirst().get().requireView();
        await(() -> texts(list).contains("Week 2 of the countdown"));
        assertEquals(texts(list).toString(), 1, java.util.Collections.frequency(texts(list), "Day 30 of my study plan: chapter 4 done"));
        assertEquals(1, java.util.Collections.frequency(texts(list), "Week 2 of the countdown"));
    }

    private static TextView tv(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = tv(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
