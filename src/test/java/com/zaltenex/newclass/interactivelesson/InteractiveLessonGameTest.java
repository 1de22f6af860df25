/*
 * Exercises the interactive-lesson games against the backend started by the account test support,
 * with the real lesson API client reading tasks and games from it. The connection game is driven
 * by clicking pictures and words by their view ids, and the task's finished state is read back
 * through the task list of lesson 8201. Other tests check that the picture game walks its pages
 * and finishes its task, that both pages lay out their pictures and words, and that three pairs
 * fit a 360 dp screen. The last test covers the task list's Wi-Fi prompt and its move to the next
 * task. The main looper is advanced by hand with idle, so delayed animations and loads run.
 */
package com.zaltenex.newclass.interactivelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.interactivelesson.InteractiveLessonApi;
import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonTaskInfo;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.adapter.item.TaskItem;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * Interactive lessons: the connection game takes only matching picture-word pairs, and finishing
 * it stores the task as finished on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveLessonGameTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is started once for the class, and every test reads its games and tasks from
        // it.
        AccountTestSupport.startBackend();
    }

    /**
     * Each player source is given a 200 ms duration and no preparation delay, so playing the right
     * and wrong sounds runs to its end under the shadow player.
     */
    @Before
    public void sounds() {
        // the game's right and wrong sounds are short assets
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void connectionGameMatchesPairsAndFinishesTheTask() throws Exception {
        InteractiveLessonApi api = DataApiFactory.getInstance().getInteractiveLessonApi();
        // The game is fetched synchronously by taking the first emission of the blocking call, so
        // the page gets the same data the server holds.
        InteractiveGameInfo game = api.getGameInfo(8401, null).toBlocking().first().getData();
        Activity taskList = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveLessonConnectionGameActivity.start(taskList, 8301, game, true);
        Intent intent = shadowOf(taskList).getNextStartedActivity();
        InteractiveLessonConnectionGameActivity activity =
                Robolectric.buildActivity(InteractiveLessonConnectionGameActivity.class, intent).setup().get();
        // Three seconds of looper time let the board's delayed setup run before any click.
        idle(3);
        // the 任务完成 panel waits for the end of the game
        assertEquals(View.GONE, activity.findViewById(R.id.completed_view).getVisibility());

        // Pictures take the ids 1..n in material order; words are shuffled among the ids 10n...
        View cat = activity.findViewById(1);
        // With two materials, the words take ids 20 and 21 in shuffled order, which is why the
        // words are found by their text.
        View dog = activity.findViewById(2);
        View catWord = word(activity, "cat");
        View dogWord = word(activity, "dog");

        // Cat with the dog word is a wrong pair, so the cat's circle stays invisible.
        cat.performClick();
        dogWord.performClick();
        idle(1);
        assertEquals(View.INVISIBLE, cat.findViewById(R.id.circle_view).getVisibility());

        cat.performClick();
        catWord.performClick();
        idle(1);
        assertEquals(View.VISIBLE, cat.findViewById(R.id.circle_view).getVisibility());
        // One matched pair of two leaves the task's state at 1; it only becomes 2 once the last
        // pair is matched.
        assertEquals(1, finishedState(api, 8301));

        dog.performClick();
        dogWord.performClick();
        // The finish is sent asynchronously, so this polls the server until the state reads 2.
        AccountTestSupport.await(() -> finishedState(api, 8301) == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.completed_view).getVisibility());
        assertEquals(2, finishedState(api, 8301));
    }

    @Test
    public void pictureGameWalksThePicturesAndFinishesTheTask() throws Exception {
        InteractiveLessonApi api = DataApiFactory.getInstance().getInteractiveLessonApi();
        InteractiveGameInfo game = api.getGameInfo(8402, null).toBlocking().first().getData();
        Activity taskList = Robolectric.buildActivity(Activity.class).setup().get();
        // Task 8302 opens game 8402, a picture walk of two pages.
        InteractiveLessonVideoGameActivity.start(taskList, 8302, game, false);
        InteractiveLessonVideoGameActivity activity = Robolectric.buildActivity(InteractiveLessonVideoGameActivity.class,
                shadowOf(taskList).getNextStartedActivity()).setup().get();
        TextView next = activity.findViewById(R.id.text_continue);

        // 继续 shows on every page but the last, and 完成 shows on the last.
        assertEquals("继续", next.getText().toString());
        next.performClick();
        idle(1);
        assertEquals("完成", next.getText().toString());
        assertEquals(1, finishedState(api, 8302));

        // Tapping 完成 on the last page finishes the task and shows the 完成学习 panel.
        next.performClick();
        AccountTestSupport.await(() -> finishedState(api, 8302) == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.completed_view).getVisibility());
        assertEquals("完成学习", ((TextView) activity.findViewById(R.id.text_right)).getText().toString());
    }

    /** Both games fill the page: white words on the dark board and the pictures drawn from the server. */
    @Test
    public void gamePagesShowTheirWordsAndPictures() throws Exception {
        InteractiveLessonApi api = DataApiFactory.getInstance().getInteractiveLessonApi();
        Activity taskList = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveLessonConnectionGameActivity.start(taskList, 8301, api.getGameInfo(8401, null).toBlocking().first().getData(), true);
        InteractiveLessonConnectionGameActivity connection = Robolectric.buildActivity(InteractiveLessonConnectionGameActivity.class,
                shadowOf(taskList).getNextStartedActivity()).setup().visible().get();
        View board = connection.findViewById(R.id.content_detail_view);
        // The main looper is idled inside the poll, so that picture loads posted to it can finish.
        AccountTestSupport.await(() -> { idle(1); return ((android.widget.ImageView) connection.findViewById(1).findViewById(R.id.picture)).getDrawable() != null; });
        assertEquals(android.graphics.Color.WHITE, ((TextView) word(connection, "cat").findViewById(R.id.text_title)).getCurrentTextColor());
        // The board reaching below half the window height shows that it fills the page rather than
        // collapsing.
        assertTrue(connection.findViewById(1).getWidth() > 0 && board.getBottom() > connection.getWindow().getDecorView().getHeight() / 2);

        InteractiveLessonVideoGameActivity.start(taskList, 8302, api.getGameInfo(8402, null).toBlocking().first().getData(), false);
        InteractiveLessonVideoGameActivity pictures = Robolectric.buildActivity(InteractiveLessonVideoGameActivity.class,
                shadowOf(taskList).getNextStartedActivity()).setup().visible().get();
        View page = pictures.getWindow().getDecorView();
        assertNotNull(AccountTestSupport.findByText(page, "返回"));
        assertNotNull(AccountTestSupport.findByText(page, "语音"));
        // The first page of the pager holds the first picture as its first child.
        android.view.ViewGroup first = (android.view.ViewGroup) ((android.view.ViewGroup) pictures.findViewById(R.id.viewpager)).getChildAt(0);
        AccountTestSupport.await(() -> { idle(1); return ((android.widget.ImageView) first.getChildAt(0)).getDrawable() != null; });
        // The continue button sits in the lower half of the page.
        assertTrue(pictures.findViewById(R.id.text_continue).getBottom() > page.getHeight() / 2);
    }

    /** On a 360 dp phone the board holds three pairs at the items' own size: each picture and word lies on the screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void threePairsFitTheScreen() throws Exception {
        // Three materials are parsed from JSON without the server; the ids then run from 1 to 3
        // for pictures and from 30 to 32 for words.
        InteractiveGameInfo game = new com.google.gson.Gson().fromJson("{\"type\": 1, \"materialList\": [{\"title\": \"circle\"},"
                + " {\"title\": \"triangle\"}, {\"title\": \"square\"}]}", InteractiveGameInfo.class);
        Activity taskList = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveLessonConnectionGameActivity.start(taskList, 8301, game, true);
        InteractiveLessonConnectionGameActivity activity = Robolectric.buildActivity(InteractiveLessonConnectionGameActivity.class,
                shadowOf(taskList).getNextStartedActivity()).setup().visible().get();
        idle(3);
        int width = activity.getWindow().getDecorView().getWidth();
        // pictures take the ids 1..3, words 30..32
        for (int id : new int[] {1, 2, 3, 30, 31, 32}) {
            View item = activity.findViewById(id);
            int[] at = new int[2];
            item.getLocationInWindow(at);
            // Each item's left edge must be at or after zero and its right edge at or before the
            // window width.
            assertTrue(id + " at " + at[0] + " of " + width, at[0] >= 0 && at[0] + item.getWidth() <= width);
        }
        // The word's width equals the item-size dimension, so the fit is not bought by shrinking
        // the items.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.interactive_lesson_connection_game_item_size),
                activity.findViewById(30).getWidth());
    }

    @Test
    public void continueAfterAFinishedTaskOpensTheNextOneAndWithoutWifiATapAsksForIt() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Lesson 8201 lists the tasks whose finished states the other tests read.
        InteractiveLessonTaskListActivity.start(home, 8201);
        InteractiveLessonTaskListActivity taskList = Robolectric.buildActivity(InteractiveLessonTaskListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View root = taskList.getWindow().getDecorView();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "Match the animals") != null);

        // On a mobile network, tapping a task shows a dialog with 去开启 instead of opening the game.
        network(ConnectivityManager.TYPE_MOBILE);
        row(root, "Match the animals").performClick();
        assertNotNull(AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开启"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // On Wi-Fi, the same tap opens the connection game.
        network(ConnectivityManager.TYPE_WIFI);
        row(root, "Match the animals").performClick();
        AccountTestSupport.await(() -> shadowOf(taskList).peekNextStartedActivity() != null);
        Intent first = shadowOf(taskList).getNextStartedActivity();
        assertEquals(InteractiveLessonConnectionGameActivity.class.getName(), first.getComponent().getClassName());
        InteractiveLessonConnectionGameActivity game =
                Robolectric.buildActivity(InteractiveLessonConnectionGameActivity.class, first).setup().get();

        // the finished task reloads the list, then 继续学习 asks for the next task
        Object shown = row(root, "Match the animals").getTag();
        // Posting the finish event makes the task list reload its tasks.
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_INTERACTIVE_LESSON_FINISH));
        // The row's tag is compared by identity: a reload binds a new TaskItem, so a different
        // object marks the reload as done.
        AccountTestSupport.await(() -> row(root, "Match the animals").getTag() != shown);
        // The game's right-hand button, 继续学习, asks the task list for the next task, which is the
        // picture game.
        game.findViewById(R.id.text_right).performClick();
        AccountTestSupport.await(() -> shadowOf(taskList).peekNextStartedActivity() != null);
        assertEquals(InteractiveLessonVideoGameActivity.class.getName(),
                shadowOf(taskList).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Climbs from the title text to the first ancestor tagged with a TaskItem, which is the row;
     * it returns null if the text or such an ancestor is absent.
     */
    private static View row(View root, String title) {
        View row = AccountTestSupport.findByText(root, title);
        while (row != null && !(row.getTag() instanceof TaskItem)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row;
    }

    /**
     * Makes the connectivity shadow report a connected active network of the given type, such as
     * mobile or Wi-Fi.
     */
    private static void network(int type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Only ids 20 and 21 are searched, which fits the two-material game of 8401; it throws an
     * AssertionError when neither word matches.
     */
    private static View word(InteractiveLessonConnectionGameActivity activity, String title) {
        for (int id = 20; id < 22; id++) {
            View item = activity.findViewById(id);
            if (title.contentEquals(((TextView) item.findViewById(R.id.text_title)).getText())) {
                return item;
            }
        }
        throw new AssertionError("no word " + title);
    }

    /**
     * Fetches lesson 8201's task list synchronously and returns the task's finished state, or -1
     * when no task has that id.
     */
    private static int finishedState(InteractiveLessonApi api, int taskId) {
        for (InteractiveLessonTaskInfo task : api.getTaskList(8201, null).toBlocking().first().getData()) {
            if (task.getTaskId() == taskId) {
                return task.getIsFinished();
            }
        }
        return -1;
    }

    /**
     * Advances the main looper's clock by the given number of seconds, running every posted task
     * that falls due within it.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
