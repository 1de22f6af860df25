package com.zaltenex.newclass.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** Material groups by type: all, the course ones and the public ones; a group opens its files. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
public class MaterialGroupListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsGroupsByTypeAndOpensOne() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialGroupListActivity.start(page);
        MaterialGroupListActivity activity = Robolectric.buildActivity(MaterialGroupListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> Collections.frequency(StudyCenterTestSupport.texts(root), "Exam timetable") == 2
                && Collections.frequency(StudyCenterTestSupport.texts(root), "Tax law summaries") == 2);
        List<String> texts = StudyCenterTestSupport.texts(root);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("资料", "下载管理", "全部", "课程资料", "公共资料")));
        // the all tab and the public tab show the public group, the all tab and the course tab the course ones
        assertEquals(texts.toString(), 2, Collections.frequency(texts, "Exam timetable"));
        assertEquals(2, Collections.frequency(texts, "Tax law summaries"));

        View row = AccountTestSupport.findByText(root, "Exam timetable");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaterialDetailListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(504, intent.getLongExtra("extra_material_group_id", 0));
        assertEquals(1, intent.getIntExtra("extra_material_is_public", 0));
    }
}
