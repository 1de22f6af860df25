package com.zaltenex.newclass.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Course materials: the course's categories become tabs, and the first tab lists all its groups. */
@RunWith(RobolectricTestRunner.class)
public class CourseMaterialActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsCategoryTabsAndTheCourseGroups() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CourseMaterialActivity.launchWithGoods(page, 301);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseMaterialActivity.class.getName(), intent.getComponent().getClassName());

        CourseMaterialActivity activity = Robolectric.buildActivity(CourseMaterialActivity.class, intent).setup().get();
        android.view.View root = activity.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("Accounting exercises"));
        List<String> texts = StudyCenterTestSupport.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部", "Accounting", "Tax law",
                "Accounting handouts", "Accounting exercises")));
    }
}
