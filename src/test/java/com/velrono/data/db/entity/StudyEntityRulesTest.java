/*
 * Plain JUnit checks, with no Robolectric runner, of entity methods that derive their answer only
 * from their own fields or the arguments given.
 */
package com.velrono.data.db.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.RecentLive;
import com.velrono.data.server.msgcenter.HQMessage;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The study center's lesson, course, live and message rows answer from their own fields. */
public class StudyEntityRulesTest {

    @Test
    public void homeworkRowsFollowTheLessonsQuestionsAndWorkStatus() {
        DBLesson lesson = new DBLesson();
        // A new lesson has no question ids. Both the null default and an empty list mean no
        // homework; only a non-empty list counts.
        assertFalse(lesson.hasHomework());
        lesson.setQuestionIds(Collections.emptyList());
        assertFalse(lesson.hasHomework());
        lesson.setQuestionIds(Arrays.asList(11L, 12L));
        assertTrue(lesson.hasHomework());

        DBScheduleLesson scheduled = new DBScheduleLesson();
        // hasDoHomework follows lessonWorkStatus: the default 0 reads false, and 1 reads true.
        assertFalse(scheduled.hasDoHomework());
        scheduled.setLessonWorkStatus(1);
        assertTrue(scheduled.hasDoHomework());
    }

    @Test
    public void aCourseRelationBecomesItsCourseInItsCategories() {
        DBCourseRelation relation = new DBCourseRelation();
        relation.setCourseId(301);
        relation.setCourseName("初级会计实务精讲");
        relation.setCategoryId(110);
        Category subject = new Category();
        subject.name = "初级会计实务";
        subject.parent_id = 11;
        // Course fields come from the relation: name, course_id and category_id. The category
        // fields come from the subject: category_name from its name and second_category from its
        // parent_id. second_category_name is the string passed in.
        Course course = relation.convertDBCourseToCourse(subject, "初级会计");
        assertEquals("初级会计实务精讲", course.name);
        assertEquals(301, course.course_id);
        assertEquals(110, (int) course.category_id);
        assertEquals("初级会计实务", course.category_name);
        assertEquals(11, course.second_category);
        assertEquals("初级会计", course.second_category_name);
        // A null subject with an empty second name still gives a course carrying the relation's
        // name.
        assertEquals("初级会计实务精讲", relation.convertDBCourseToCourse(null, "").name);
    }

    @Test
    public void aRecentLivesTagIsItsCategoryCutToLength() {
        RecentLive live = new RecentLive();
        // With no names set the tag is null. With only secondCategoryName it is that name, since
        // four characters fit in 4. Once categoryName is set it takes over, and its five
        // characters are cut to the first four.
        assertNull(live.getCategoryAliasName(4));
        live.secondCategoryName = "初级会计";
        assertEquals("初级会计", live.getCategoryAliasName(4));
        live.categoryName = "经济法基础";
        assertEquals("经济法基", live.getCategoryAliasName(4));
    }

    @Test
    public void aMessageMarkedReadReadsAsRead() {
        HQMessage message = new HQMessage();
        // A new message reads as unread until setReaded marks it.
        assertFalse(message.isReaded());
        message.setReaded();
        assertTrue(message.isReaded());
    }
}
