package com.zaltenex.newclass.ui.home.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.protocol.MyProtocolActivity;
import com.zaltenex.newclass.ui.setup.SetupActivity;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The person tab of home: the signed-in user, and the settings and my-protocols entries it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void personTabShowsTheUserAndOpensSettingsAndMyProtocols() throws Exception {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setNickName("Xiao Ming");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(HomeActivity.TAB_PERSON);
        TextView name = home.findViewById(R.id.tv_username);
        AccountTestSupport.await(() -> name != null && name.getVisibility() == View.VISIBLE);
        assertEquals("Xiao Ming", name.getText().toString());
        assertEquals("1001", ((TextView) home.findViewById(R.id.tv_student_number)).getText().toString());

        home.findViewById(R.id.iv_topbar_setting).performClick();
        assertEquals(SetupActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        RecyclerView tools = home.findViewById(R.id.gv_tools);
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tools.layout(0, 0, 1080, tools.getMeasuredHeight());
        tools.getChildAt(1).performClick();
        AccountTestSupport.await(() -> false);
        assertEquals(MyProtocolActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
