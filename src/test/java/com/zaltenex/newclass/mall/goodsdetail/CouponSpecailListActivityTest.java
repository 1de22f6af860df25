package com.zaltenex.newclass.mall.goodsdetail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon special list shows the coupons of the exam it was opened for, or an empty page. */
@RunWith(RobolectricTestRunner.class)
public class CouponSpecailListActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void loadsTheExamsCoupons() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponSpecailListActivity.class)
                .putExtra("extra_second_category_id", 11);
        CouponSpecailListActivity activity = Robolectric.buildActivity(CouponSpecailListActivity.class, intent).setup().get();
        await(() -> activity.adapter.getItemCount() == 2);

        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("初级会计满300减50", ((UserCouponBean) activity.adapter.getDatas().get(0)).getCouponName());
        assertEquals(9302, ((UserCouponBean) activity.adapter.getDatas().get(1)).couponId);
    }

    @Test
    public void anExamWithoutCouponsShowsTheEmptyPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponSpecailListActivity.class)
                .putExtra("extra_second_category_id", 99);
        CouponSpecailListActivity activity = Robolectric.buildActivity(CouponSpecailListActivity.class, intent).setup().get();
        View refresh = activity.findViewById(R.id.refresh_layout);
        await(() -> refresh.getVisibility() == View.GONE);

        assertEquals(View.GONE, refresh.getVisibility());
        assertTrue(StudyCenterTestSupport.texts(activity.findViewById(R.id.status_view)).contains("暂无内容"));
    }
}
