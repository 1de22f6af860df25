package com.zaltenex.newclass.studycenter.coursedetail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.record.ClassRecordActivity;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Course detail of a recorded product, opened from a class record: the product's lessons from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CourseRecordDetailActivityTest extends StudyCenterTestSupport {

    @Test
    public void aClassRecordOpensItsProductsLessons() throws Exception {
        ClassRecordActivity records = Robolectric.buildActivity(ClassRecordActivity.class).setup().get();
        View root = records.getWindow().getDecorView();
        await(() -> texts(root).stream().anyMatch(t -> t.contains("第二章 资产")));
        RecyclerView list = ((HqwxRefreshLayout) root.findViewById(R.id.refresh_layout)).getRecyclerView();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(CourseRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        // the page is registered, so the app can start it
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        Activity detail = Robolectric.buildActivity(CourseRecordDetailActivity.class, intent).setup().visible().get();
        RecyclerView lessons = detail.findViewById(R.id.course_record_list_recycler_view);
        await(() -> lessons.getChildCount() > 0);
        assertEquals(2, lessons.getAdapter().getItemCount());
        assertTrue(texts(lessons).toString(), texts(lessons).toString().contains("第一章 总论"));
        assertEquals("初级会计实务", ((TextView) detail.findViewById(R.id.course_product_name_view)).getText().toString());
    }
}
