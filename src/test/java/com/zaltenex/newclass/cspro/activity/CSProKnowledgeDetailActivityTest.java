/*
 * Signs in against the study-center backend, launches the knowledge detail through its own launch
 * helper with fixed ids, and waits until the handout title shows that the resources have loaded.
 * It then checks the mastery tag joined to the name in one text view, the 视频 and 资料 headings with
 * a video title, and that tapping that video's row starts the video player with category 120.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A knowledge point's detail: its mastery tag and name, its videos and materials under their titles, and a video opening the player. */
@RunWith(RobolectricTestRunner.class)
public class CSProKnowledgeDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Modules are initialised before signing in, in that order, for each test.
     */
    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /** The tap below goes through ClickUtils' static debounce, which an earlier test's tap may have set. */
    @Before
    public void forgetLastClick() throws Exception {
        // getDeclaredField throws if the field is not there, so setup fails before the test body
        // runs.
        java.lang.reflect.Field last = com.lorlanex.android.platform.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // The field is static, so the receiver passed to setLong is null.
        last.setLong(null, 0L);
    }

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * text (not a contains match); null when no view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void resourcesAreGroupedAndAVideoPlays() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 120 passed here is the value the player intent has to carry as intent_category_id at
        // the end.
        CSProKnowledgeDetailActivity.launch(host, "未掌握", 501, "会计的职能", 3301, 120, 12, 11L, 1, null, 5L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProKnowledgeDetailActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("会计职能讲义"));

        // The tag 未掌握 and the name 会计的职能 come out as one string in the single name view.
        assertEquals("未掌握会计的职能", ((TextView) page.findViewById(R.id.tv_knowledge_name)).getText().toString());
        assertTrue(texts(root).contains("视频"));
        assertTrue(texts(root).contains("资料"));
        assertTrue(texts(root).contains("会计要素微课"));

        View video = find(root, "会计要素微课");
        // Climbs from the title's text view to the nearest ancestor with a click listener, which
        // is the row that opens the player.
        while (!video.hasOnClickListeners()) {
            video = (View) video.getParent();
        }
        video.performClick();
        // Taken from the detail page's queue; the host's queue was emptied when the detail intent
        // was read.
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProVideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // The default 0 makes a missing extra fail this check rather than pass.
        assertEquals(120, player.getIntExtra("intent_category_id", 0));
    }
}
