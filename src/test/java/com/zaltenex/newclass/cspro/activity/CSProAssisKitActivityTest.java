package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The study kit a hand-in's feedback offers: each weak knowledge point's kit from the server, in one list. */
@RunWith(RobolectricTestRunner.class)
public class CSProAssisKitActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void kitListsEachKnowledgesResources() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        // the feedback of a hand-in, as the question page hands it on
        ArrayList<CSProAssistKitFeedbackBean> feedback = new Gson().fromJson(
                "[{\"knowledgeId\": \"501\", \"feedbackMethod\": 1}, {\"knowledgeId\": \"502\", \"feedbackMethod\": 1}]",
                new TypeToken<ArrayList<CSProAssistKitFeedbackBean>>() { }.getType());
        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        CSProAssisKitActivity.start(question, 120, 11, 3301, 501, "会计的职能", feedback, 5001L, 1, "2026-12-16");
        Activity page = Robolectric.buildActivity(CSProAssisKitActivity.class, shadowOf(question).getNextStartedActivity())
                .setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("会计职能讲义"));

        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("微课", "会计要素微课", "资料", "会计职能讲义")));
    }
}
