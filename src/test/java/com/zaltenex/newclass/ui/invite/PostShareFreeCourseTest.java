/*
 * Starts PostShareFreeCourseActivity through RouteNavigator.startShareFreeCourse for a saved user
 * named "Demo Student". It then checks the looping pager size and the goods name and user name on
 * a laid-out poster. The user has to be saved before the route runs, because the poster reads the
 * name from the saved user.
 */
package com.zaltenex.newclass.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The free course share poster: opened by its route, two looping posters with the goods and the user's name. */
@RunWith(RobolectricTestRunner.class)
public class PostShareFreeCourseTest {

    @Test
    public void routeOpensThePostersWithTheGoodsAndTheUsersName() throws Exception {
        // The backend is started here inside the test, as this class has no class-level setup.
        AccountTestSupport.startBackend();
        User user = new User();
        user.setId(1001);
        user.setNickName("Demo Student");
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the goods name "Free Math Class" is checked against the poster; the other arguments
        // are passed as they stand.
        RouteNavigator.startShareFreeCourse(host, 12, "Free Math Class", 3, "Math", "study center");
        PostShareFreeCourseActivity page = Robolectric.buildActivity(PostShareFreeCourseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ViewPager pager = page.findViewById(R.id.viewPager);
        // The two posters [p1, p2] are shown as [p2, p1, p2, p1] so the pager can loop.
        assertEquals(4, pager.getAdapter().getCount());
        // The width is fixed at 1080 and the height is left UNSPECIFIED (0), so the pager can
        // measure and then create its page views on layout.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        pager.layout(0, 0, 1080, pager.getMeasuredHeight());
        // Checks that layout created at least one page before child 0 is read.
        assertTrue(pager.getChildCount() > 0);
        View poster = pager.getChildAt(0);
        assertEquals("Free Math Class", ((TextView) poster.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("Demo Student", ((TextView) poster.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
