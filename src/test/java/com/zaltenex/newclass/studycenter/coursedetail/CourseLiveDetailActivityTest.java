package com.zaltenex.newclass.studycenter.coursedetail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.lorlanex.android.studycenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Course detail of a live product: its lives from the server, with the product's title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CourseLiveDetailActivityTest extends StudyCenterTestSupport {

    @Test
    public void aLiveProductShowsItsLives() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // as a class record of a live lesson opens it, here without a product name
        CourseLiveDetailActivity.start(from, 302, 120, 7102, null, 11, -1);
        Intent intent = shadowOf(from).getNextStartedActivity();

        Activity detail = Robolectric.buildActivity(CourseLiveDetailActivity.class, intent).setup().visible().get();
        // the list's tab is built once the server answers whether the course has a FAQ tab
        await(() -> detail.findViewById(R.id.course_live_list_expand_list_view) != null
                && ((ExpandableListView) detail.findViewById(R.id.course_live_list_expand_list_view)).getChildCount() > 0);
        ExpandableListView lives = detail.findViewById(R.id.course_live_list_expand_list_view);
        assertEquals(2, lives.getExpandableListAdapter().getGroupCount());
        assertTrue(texts(lives).toString(), texts(lives).toString().contains("第一讲 总论直播"));
        assertEquals("初级会计直播课", texts(detail.findViewById(R.id.course_product_name_view)).get(0));
    }
}
