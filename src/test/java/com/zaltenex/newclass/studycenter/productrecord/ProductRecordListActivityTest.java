/*
 * Fetches the signed-in user's courses from the server API and saves them to the course DAO. It
 * then opens ProductRecordListActivity with the arguments 301, 120 and 7102 and waits until the
 * lesson list has rows. The lesson at adapter position 1 is tapped, and the captured intent must
 * open RecordLessonInfoActivity showing 第一章 总论. The class declares no setup of its own and relies
 * on StudyCenterTestSupport as its base.
 */
package com.zaltenex.newclass.studycenter.productrecord;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.CourseRes;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.lessoninfo.RecordLessonInfoActivity;
import com.lorlanex.android.studycenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A product's recorded lessons from the server; a lesson opens its info page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProductRecordListActivityTest extends StudyCenterTestSupport {

    @Test
    public void aLessonOpensItsInfo() throws Exception {
        // the home page stores the user's courses when it starts
        CourseRes courses = DataApiFactory.getInstance().getServerApi().getCourse(AccountHelper.getToken()).toBlocking().first();
        // The courses are saved under the current user's id, the same account whose token fetched
        // them.
        DaoProvider.getInstance().getCourseDao().saveAll(courses.data, AccountHelper.getUserId());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProductRecordListActivity.start(from, 301, 120, 7102);
        Intent intent = shadowOf(from).getNextStartedActivity();

        Activity list = Robolectric.buildActivity(ProductRecordListActivity.class, intent).setup().visible().get();
        // The list view may not be in the window yet, so the null check comes first and guards the
        // cast.
        await(() -> list.findViewById(R.id.frg_product_record_list_recycler_view) != null
                && ((RecyclerView) list.findViewById(R.id.frg_product_record_list_recycler_view)).getChildCount() > 0);
        RecyclerView lessons = list.findViewById(R.id.frg_product_record_list_recycler_view);
        assertTrue(texts(lessons).toString(), texts(lessons).toString().contains("第二章 资产"));
        // The row at adapter position 1 holds 第一章 总论, as the info page asserts below.
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(RecordLessonInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(RecordLessonInfoActivity.class, info).setup().get();
        assertEquals("第一章 总论", ((TextView) page.findViewById(R.id.record_lesson_info_lesson_name_view)).getText().toString());
    }
}
