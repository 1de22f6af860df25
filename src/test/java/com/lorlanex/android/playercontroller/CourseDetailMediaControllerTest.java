/*
 * Exercises the completion screen of a course video controller. After a lesson ends, a countdown
 * shown on a text view leads to onNextLesson and the controller moving on to the next lesson. A
 * click on the homework-entry view halts the countdown until resumeNextLessonCountDown is called.
 * Each test builds a controller over two lessons, registered with ShadowMediaPlayer as 60-second
 * media, and starts it at the first lesson. Time is moved by idling the main looper for a given
 * duration.
 */
package com.lorlanex.android.playercontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.lorlanex.android.player.R;
import com.velrono.data.models.CourseLesson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Course player job: at a lesson's end a 5 s countdown plays the next one; replay stops it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailMediaControllerTest {

    /**
     * Positions passed to onNextLesson; the value 1 is the index of the second lesson in the list.
     */
    private final List<Integer> nextLessons = new ArrayList<>();

    private CourseDetailMediaController controllerWithTwoLessons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailMediaController controller = new CourseDetailMediaController(activity);
        List<CourseLesson> lessons = Arrays.asList(lesson(11), lesson(12));
        controller.setCourseRecordBeansList(lessons);
        controller.setCurrentCourse(lessons.get(0), true);
        controller.setOnCourseMediaControlClickListener(new CourseDetailMediaController.EmptyMediaControlListener() {
            @Override
            public void onNextLesson(int position) {
                nextLessons.add(position);
            }
        });
        return controller;
    }

    private static CourseLesson lesson(int id) {
        CourseLesson lesson = new CourseLesson();
        lesson.lessonId = id;
        lesson.videoUrl = "https://example.test/lesson/" + id + ".mp4";
        // Registers the URL with a 60000 ms duration and no preparation delay, so the shadow
        // player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lesson.videoUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return lesson;
    }

    private static void advance(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theEndOfALessonCountsDownToTheNextOne() {
        CourseDetailMediaController controller = controllerWithTwoLessons();
        controller.showPlayCompletion(true);
        advance(1100);
        TextView enter = controller.findViewById(R.id.course_video_completion_next_lesson_enter_view);
        // After 1100 ms the label is expected to read exactly this text, spacing included.
        assertEquals("播放下一节 (3s )", enter.getText().toString());

        // Another 5000 ms brings the total to 6100 ms, which is past the end of the countdown.
        advance(5000);
        assertEquals(Arrays.asList(1), nextLessons);
        // Lesson id 12 is the second lesson, so the controller has switched to it.
        assertEquals(12, controller.getCurrentCourseRecordDetailBean().lessonId);
    }

    @Test
    public void replayStopsTheCountdownAndResumeCountsOnFromWhereItStopped() {
        CourseDetailMediaController controller = controllerWithTwoLessons();
        CourseLesson first = controller.getCurrentCourseRecordDetailBean();
        controller.showPlayCompletion(true);
        advance(2100);
        // This click stops the countdown after 2100 ms. Ten further seconds must then bring
        // neither a callback nor a lesson change.
        controller.findViewById(R.id.course_video_completion_homework_enter_view).performClick();
        advance(10000);
        assertEquals(0, nextLessons.size());
        assertSame(first, controller.getCurrentCourseRecordDetailBean());

        controller.showPlayCompletion(false);
        controller.resumeNextLessonCountDown();
        // 2100 ms had already run before the stop, so the test expects the remaining count to
        // finish within 3500 ms and to call onNextLesson exactly once.
        advance(3500);
        assertEquals(Arrays.asList(1), nextLessons);
    }
}
