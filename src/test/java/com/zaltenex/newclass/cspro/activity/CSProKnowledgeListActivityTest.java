package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The knowledge list of a subject's study report: one tab a resource type, each with its knowledge points. */
@RunWith(RobolectricTestRunner.class)
public class CSProKnowledgeListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** The first tab (videos) lists the subject's video knowledge points by name; the handout is not among them. */
    @Test
    public void videoTabListsTheSubjectsKnowledgeByName() throws Exception {
        View videos = open().getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).toString(), texts(list).contains("会计要素及其确认"));
        // a row is tall: the second is seen after a scroll
        list.scrollToPosition(1);
        await(() -> texts(list).contains("会计的职能"));
        assertTrue(texts(list).toString(), texts(list).contains("会计的职能"));
    }

    /** The video tab's view made anew while its fragment lives on (detached, then attached again) lists the knowledge points again. */
    @Test
    public void recreatedVideoTabListsItsKnowledgeAgain() throws Exception {
        FragmentManager fragments = open().getSupportFragmentManager();
        Fragment videos = fragments.getFragments().get(0);
        RecyclerView first = videos.getView().findViewById(R.id.recycler_view);
        await(() -> first.getAdapter().getItemCount() == 2);
        fragments.beginTransaction().detach(videos).commitNow();
        fragments.beginTransaction().attach(videos).commitNow();
        RecyclerView list = videos.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The subject's knowledge list, opened from its study report. */
    private static FragmentActivity open() {
        StudyCenterTestSupport.signIn();
        Activity report = Robolectric.buildActivity(Activity.class).setup().get();
        CSProKnowledgeListActivity.launch(report, 3301, "初级会计私教班", 120, 11, "初级会计", 5001);
        Intent intent = shadowOf(report).getNextStartedActivity();
        return (FragmentActivity) Robolectric.buildActivity(CSProKnowledgeListActivity.class, intent)
                .setup().visible().get();
    }
}
