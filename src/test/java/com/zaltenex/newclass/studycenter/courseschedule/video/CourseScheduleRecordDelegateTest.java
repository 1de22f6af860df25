/*
 * A Robolectric test drives CourseScheduleRecordDelegate through a PlayRecordHost whose duration
 * and position getters read the test's fields, so changing position between calls changes what the
 * delegate records. Every other host value is a fixed id or name for one lesson, and only the
 * goods id comes in as an argument. Saves complete asynchronously, so each step waits on
 * getSavedPosition before asserting.
 */
package com.zaltenex.newclass.studycenter.courseschedule.video;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a schedule lesson's video resumes: its stored position, or the start once it nearly ended. */
@RunWith(RobolectricTestRunner.class)
public class CourseScheduleRecordDelegateTest {

    /**
     * Ten minutes in milliseconds; the host reports it as the video's length.
     */
    private long duration = 600_000;
    /**
     * Read each time the delegate asks, so each assignment below is what the next save sees.
     */
    private long position;

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    private CourseScheduleRecordDelegate delegate(int goodsId) {
        return new CourseScheduleRecordDelegate(RuntimeEnvironment.getApplication(), new CourseScheduleRecordDelegate.PlayRecordHost() {
            @Override public long getDuration() { return duration; }
            @Override public long getCurrentPosition() { return position; }
            @Override public long getResourceVideoId() { return 71; }
            @Override public int getLessonId() { return 501; }
            @Override public int getCourseScheduleId() { return 31; }
            @Override public int getHqLessonId() { return 501; }
            @Override public String getLessonName() { return "Lesson 1"; }
            @Override public int getGoodsId() { return goodsId; }
            @Override public int getHqProductId() { return 301; }
            @Override public int getSecondCategoryId() { return 11; }
            @Override public String getCategoryName() { return "Junior accountant"; }
            @Override public int getStageGroupId() { return 5; }
            @Override public int getStageId() { return 7; }
            @Override public int getWatchType() { return 0; }
        });
    }

    @Test
    public void theVideoResumesWhereItWasLeftAndStartsOverWhenItNearlyEnded() throws Exception {
        CourseScheduleRecordDelegate record = delegate(601);
        position = 125_000;
        // Ending play at 125 000 ms stores that position, and getSavedPosition returns it once
        // written.
        record.onPlayEnd();
        await(() -> record.getSavedPosition() == 125_000);
        assertEquals(125_000, record.getSavedPosition());

        // 597 000 of 600 000 ms leaves 3 000 ms to play; saving there brings the saved position
        // back as 0, the start.
        position = 597_000;
        record.savePlayRecord();
        await(() -> record.getSavedPosition() == 0);
        assertEquals(0, record.getSavedPosition());
    }
}
