package com.zaltenex.newclass.interactivelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.interactivelesson.InteractiveLessonApi;
import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskInfo;
import com.zaltenex.newclass.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Interactive lessons: the connection game takes only matching picture-word pairs, and finishing
 * it stores the task as finished on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveLessonGameTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void connectionGameMatchesPairsAndFinishesTheTask() throws Exception {
        InteractiveLessonApi api = DataApiFactory.getInstance().getInteractiveLessonApi();
        InteractiveGameInfo game = api.getGameInfo(8401, null).toBlocking().first().getData();
        Activity taskList = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveLessonConnectionGameActivity.start(taskList, 8301, game, true);
        Intent intent = shadowOf(taskList).getNextStartedActivity();
        InteractiveLessonConnectionGameActivity activity =
                Robolectric.buildActivity(InteractiveLessonConnectionGameActivity.class, intent).setup().get();
        idle(3);

        // Pictures take the ids 1..n in material order; words are shuffled among the ids 10n...
        View cat = activity.findViewById(1);
        View dog = activity.findViewById(2);
        View catWord = word(activity, "cat");
        View dogWord = word(activity, "dog");

        cat.performClick();
        dogWord.performClick();
        idle(1);
        assertEquals(View.INVISIBLE, cat.findViewById(R.id.circle_view).getVisibility());

        cat.performClick();
        catWord.performClick();
        idle(1);
        assertEquals(View.VISIBLE, cat.findViewById(R.id.circle_view).getVisibility());
        assertEquals(1, finishedState(api, 8301));

        dog.performClick();
        dogWord.performClick();
        AccountTestSupport.await(() -> finishedState(api, 8301) == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.completed_view).getVisibility());
        assertEquals(2, finishedState(api, 8301));
    }

    @Test
    public void pictureGameWalksThePicturesAndFinishesTheTask() throws Exception {
        InteractiveLessonApi api = DataApiFactory.getInstance().getInteractiveLessonApi();
        InteractiveGameInfo game = api.getGameInfo(8402, null).toBlocking().first().getData();
        Activity taskList = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveLessonVideoGameActivity.start(taskList, 8302, game, false);
        InteractiveLessonVideoGameActivity activity = Robolectric.buildActivity(InteractiveLessonVideoGameActivity.class,
                shadowOf(taskList).getNextStartedActivity()).setup().get();
        TextView next = activity.findViewById(R.id.text_continue);

        assertEquals("继续", next.getText().toString());
        next.performClick();
        idle(1);
        assertEquals("完成", next.getText().toString());
        assertEquals(1, finishedState(api, 8302));

        next.performClick();
        AccountTestSupport.await(() -> finishedState(api, 8302) == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.completed_view).getVisibility());
        assertEquals("完成学习", ((TextView) activity.findViewById(R.id.text_right)).getText().toString());
    }

    private static View word(InteractiveLessonConnectionGameActivity activity, String title) {
        for (int id = 20; id < 22; id++) {
            View item = activity.findViewById(id);
            if (title.contentEquals(((TextView) item.findViewById(R.id.text_title)).getText())) {
                return item;
            }
        }
        throw new AssertionError("no word " + title);
    }

    private static int finishedState(InteractiveLessonApi api, int taskId) {
        for (InteractiveLessonTaskInfo task : api.getTaskList(8201, null).toBlocking().first().getData()) {
            if (task.getTaskId() == taskId) {
                return task.getIsFinished();
            }
        }
        return -1;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
