package com.zaltenex.newclass.cspro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plan home that a study reminder opens. */
@RunWith(RobolectricTestRunner.class)
public class CSProHomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** The order's class teacher is not added yet: the home offers to add them in place of the study log. */
    @Test
    public void homeOffersToAddTheOrdersClassTeacher() throws Exception {
        Activity home = openHome();
        View addTeacher = home.findViewById(R.id.cl_add_teacher_WeChat);
        StudyCenterTestSupport.await(() -> addTeacher.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, addTeacher.getVisibility());
    }

    /** A student with an answered feedback sees its red point in the home's menu. */
    @Test
    public void menuMarksAnAnsweredFeedback() throws Exception {
        Activity home = openHome();
        StudyCenterTestSupport.await(() -> false);

        home.findViewById(R.id.icon_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.feedback_badger).getVisibility());
    }

    /** Opened by a study reminder, as student 1002 of goods 3301 (order 5001). */
    private static Activity openHome() {
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CSProHomeActivity.class)
                .putExtra("extra_goods_id", 3301).putExtra("extra_goods_name", "初级会计私教班")
                .putExtra("extra_second_category_id", 11).putExtra("extra_buy_order_id", 5001L);
        return Robolectric.buildActivity(CSProHomeActivity.class, intent).setup().visible().get();
    }
}
