/*
 * Robolectric tests for the mp3 lesson page. Before each test, two lesson URLs are registered with
 * ShadowMediaPlayer so that the shadow player can prepare them. Most tests open the page through
 * RouterNavigator.openMp3LessonDetail and build it from the captured intent. They read playback
 * state through audioView, which takes the page's private mp3Player field by reflection. One test
 * instead walks from HomeActivity through the 学习 tab and the goods detail page down to a lesson,
 * using shown and tap from CourseRecordDetailActivityTest plus scrolledTo below.
 */
package com.zaltenex.newclass.studycenter.mp3lession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivityTest.shown;
import static com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivityTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** An mp3 lesson opens from its route, lists the product's lessons and plays/pauses through the audio player. */
@RunWith(RobolectricTestRunner.class)
public class MP3LessonDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class; the sign-in and media set-up below repeat before every test.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signInAndMedia() {
        Context context = RuntimeEnvironment.getApplication();
        ((HqApp) context).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        for (String url : new String[]{"https://audio.invalid/lesson/9301.mp3", "https://audio.invalid/lesson/9302.mp3"}) {
            // ShadowMediaPlayer can only prepare data sources it has media info for. Each lesson
            // is given a 300000 ms (five-minute) duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(300000, 0));
        }
    }

    @Test
    public void resumesTheLastLessonAndPlaysOrPauses() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openMp3LessonDetail(from, 930, 0L, 7101, "初级会计音频", 2, 0, 11, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only the class name's ending is checked, not its package.
        assertTrue(intent.getComponent().getClassName().endsWith("MP3LessonDetailActivity"));

        MP3LessonDetailActivity page = Robolectric.buildActivity(MP3LessonDetailActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.mp3_lesson_list_recycler_view);
        TextView audioTitle = page.findViewById(R.id.tv_mp3_audio_title);
        // Waits until the adapter is set, the list has rows and the title shows 第2讲. Only then are
        // the list and the title both loaded.
        StudyCenterTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && "第2讲 会计科目".contentEquals(audioTitle.getText()));

        // the hidden lesson is left out; the last studied one plays
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("第2讲 会计科目", audioTitle.getText().toString());
        // Playback starts by itself once the lesson loads; no tap is needed.
        StudyCenterTestSupport.await(() -> audioView(page).isPlaying());
        assertTrue(audioView(page).isPlaying());

        // The same button pauses and then resumes, and each tap is checked through the player's
        // own state.
        page.findViewById(R.id.iv_mp3_play).performClick();
        StudyCenterTestSupport.await(() -> !audioView(page).isPlaying());
        assertFalse(audioView(page).isPlaying());

        page.findViewById(R.id.iv_mp3_play).performClick();
        StudyCenterTestSupport.await(() -> audioView(page).isPlaying());
        assertTrue(audioView(page).isPlaying());
    }

    @Test
    public void nextWrapsToTheFirstLessonAndTheLoopModeIsKept() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openMp3LessonDetail(from, 930, 0L, 7101, "初级会计音频", 2, 0, 11, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MP3LessonDetailActivity page = Robolectric.buildActivity(MP3LessonDetailActivity.class, intent).setup().get();
        TextView audioTitle = page.findViewById(R.id.tv_mp3_audio_title);
        // Starts on 第2讲, the last of the two listed lessons.
        StudyCenterTestSupport.await(() -> "第2讲 会计科目".contentEquals(audioTitle.getText()));

        // the last lesson's next is the first one
        page.findViewById(R.id.btn_mp3_next).performClick();
        StudyCenterTestSupport.await(() -> "第1讲 会计要素".contentEquals(audioTitle.getText()));
        // Two lessons are listed, so next from 第2讲 wraps around to 第1讲.
        assertEquals("第1讲 会计要素", audioTitle.getText().toString());

        // single loop is saved and comes back on the next visit
        page.findViewById(R.id.btn_mp3_loop).performClick();
        assertEquals("单曲循环", ((TextView) page.findViewById(R.id.tv_mp3_loop)).getText().toString());
        // A second activity built from the same intent stands for the next visit. It can only show
        // single loop by reading back the mode the first page saved.
        MP3LessonDetailActivity again = Robolectric.buildActivity(MP3LessonDetailActivity.class, intent).setup().get();
        TextView loop = again.findViewById(R.id.tv_mp3_loop);
        StudyCenterTestSupport.await(() -> "单曲循环".contentEquals(loop.getText()));
        assertEquals("单曲循环", loop.getText().toString());

        // the settings panel's loop row switches back to list loop; its speed row holds the audio speeds
        again.findViewById(R.id.ll_mp3_playspeed).performClick();
        // The settings panel is the latest dialog shown after tapping the speed row.
        android.app.Dialog settings = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the stored single loop is the panel's chosen loop, in another colour than list loop
        TextView single = settings.findViewById(R.id.tv_sc_loop_one);
        assertTrue(single.isSelected());
        // The chosen loop's text colour must differ from the other loop's.
        assertNotEquals(single.getCurrentTextColor(), ((TextView) settings.findViewById(R.id.tv_sc_loop_again)).getCurrentTextColor());
        settings.findViewById(R.id.tv_sc_loop_again).performClick();
        settings.findViewById(R.id.tv_sc_speed_15).performClick();
        // The loop label is read from the page, not the panel. This shows the panel's choice
        // reaches the page straight away, as does the speed label below.
        assertEquals("列表循环", loop.getText().toString());
        assertEquals("1.25倍速", ((TextView) again.findViewById(R.id.tv_mp3_speed)).getText().toString());
        // its 关闭 row closes the panel
        ((android.view.View) com.lorlanex.android.account.AccountTestSupport.findByText(settings.getWindow().getDecorView(), "关闭")
                .getParent()).performClick();
        // The 关闭 text's parent row takes the tap, and the panel is no longer showing afterwards.
        assertFalse(settings.isShowing());
    }

    @Test
    public void openedWithoutCountsAsFromAClassRecordItCountsItsLessons() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The same call as in the other tests, except that the sixth argument is 0 where they pass
        // 2.
        RouterNavigator.openMp3LessonDetail(from, 930, 0L, 7101, "初级会计音频", 0, 0, 11, null);
        MP3LessonDetailActivity page = Robolectric.buildActivity(MP3LessonDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView counts = page.findViewById(R.id.tv_mp3_update_finish);
        // The label starts as zero of each, so the test waits until it changes. The lesson counts
        // then read 2 updated and 1 finished.
        StudyCenterTestSupport.await(() -> !"已更新0讲 / 已学完0讲".contentEquals(counts.getText()));
        assertEquals("已更新2讲 / 已学完1讲", counts.getText().toString());
    }

    /** 学习 → the goods → its 经济法基础 audio product → a lesson: it plays, +15s skips 15 s and 下一讲 plays the next lesson. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1280dp")
    public void aLessonOfTheStudyTabPlaysSkipsAndMovesOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These lessons are served by the backend itself, under its base URL, and each is given a
        // 60000 ms duration.
        for (String lesson : new String[]{"7421", "7422"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(
                    com.velrono.data.standin.BackendStandIn.baseUrl() + "/files/audios/" + lesson + ".mp3")),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // a returning user: the goods page's first-visit guide was shown before
        com.zaltenex.newclass.storage.PrefStore.getInstance().setStudyDetailGuideShown();
        // The walk starts from the home screen, as a user's would.
        Activity home = Robolectric.buildActivity(com.zaltenex.newclass.ui.home.HomeActivity.class).setup().visible().get();
        tap(shown(home.getWindow().getDecorView(), "学习", false));
        StudyCenterTestSupport.await(() -> shown(home.getWindow().getDecorView(), "Junior accountant full course", true) != null);
        tap(shown(home.getWindow().getDecorView(), "Junior accountant full course", true));
        // The goods page is built from the intent that tapping the course on the home screen
        // started.
        Activity goods = Robolectric.buildActivity(com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        View page = goods.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> shown(page, "经济法基础", false) != null);
        tap(shown(page, "经济法基础", false));
        StudyCenterTestSupport.await(() -> shown(page, "经济法基础精讲", false) != null);
        // The product row may start out of view, so the list is scrolled until the audio product
        // shows, and then tapped. The same is done for the lesson row.
        tap(scrolledTo(page, "经济法基础精讲", "经济法基础音频"));
        tap(scrolledTo(page, "经济法基础精讲", "第1讲 法律关系"));

        // The lesson page is built from the intent that tapping the lesson on the goods page
        // started.
        MP3LessonDetailActivity mp3 = Robolectric.buildActivity(MP3LessonDetailActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().visible().get();
        View audio = mp3.getWindow().getDecorView();
        // Waits for both the player and its control, which shows 暂停 while playing.
        StudyCenterTestSupport.await(() -> audioView(mp3).isPlaying() && shown(audio, "暂停", false) != null);
        assertEquals("第1讲 法律关系", ((TextView) mp3.findViewById(R.id.tv_mp3_audio_title)).getText().toString());
        // +15s must move the position forward by at least 15000 ms. For example, from 2000 ms it
        // must reach 17000 ms or more, which fits within the 60000 ms duration.
        long before = audioView(mp3).getCurrentPosition();
        tap(shown(audio, "+15s", false));
        StudyCenterTestSupport.await(() -> audioView(mp3).getCurrentPosition() >= before + 15000);
        assertTrue(audioView(mp3).getCurrentPosition() >= before + 15000);
        tap(shown(audio, "下一讲", false));
        StudyCenterTestSupport.await(() -> "第2讲 法律事实".contentEquals(((TextView) mp3.findViewById(R.id.tv_mp3_audio_title)).getText())
                && audioView(mp3).isPlaying());
        assertEquals("第2讲 法律事实", ((TextView) mp3.findViewById(R.id.tv_mp3_audio_title)).getText().toString());
        tap(shown(audio, "暂停", false));
        StudyCenterTestSupport.await(() -> !audioView(mp3).isPlaying());
        assertFalse(audioView(mp3).isPlaying());
        // Once paused, the control's label turns back to 播放.
        assertTrue(shown(audio, "播放", false) != null);
    }

    /** Scrolls the list that shows anchor down, as a user does, until word shows in it. */
    private static View scrolledTo(View page, String anchor, String word) throws InterruptedException {
        View list = shown(page, anchor, false);
        // Climbs from the anchor text up its parents until it reaches the RecyclerView that holds
        // it.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        RecyclerView rows = (RecyclerView) list;
        StudyCenterTestSupport.await(() -> {
            if (shown(rows, word, true) != null) {
                return true;
            }
            // On each miss the list scrolls by half its height, so no row is skipped past between
            // checks, and await checks again.
            rows.scrollBy(0, rows.getHeight() / 2);
            return false;
        });
        // Looked up once more, because the lambda's result is only a boolean.
        return shown(rows, word, true);
    }

    private static com.zaltenex.newclass.studycenter.mp3lession.mp3player.MP3View audioView(MP3LessonDetailActivity page) throws RuntimeException {
        try {
            // mp3Player is private in MP3LessonDetailActivity. Its value is cast to
            // AudioPlayerController, whose video view is the MP3View that reports playing and
            // position.
            java.lang.reflect.Field field = MP3LessonDetailActivity.class.getDeclaredField("mp3Player");
            field.setAccessible(true);
            Object controller = field.get(page);
            return (com.zaltenex.newclass.studycenter.mp3lession.mp3player.MP3View)
                    ((com.zaltenex.newclass.studycenter.mp3lession.mp3player.AudioPlayerController) controller).getVideoView();
        } catch (ReflectiveOperationException e) {
            // Checked reflection errors are wrapped so that audioView can be called inside the
            // await conditions.
            throw new RuntimeException(e);
        }
    }
}
