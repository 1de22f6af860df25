/*
 * Builds HomeTabModelImplV3 for category 12 from DataApiFactory's server, service and course APIs
 * plus a default SimpleDiskLruCache, then blocks on the first HomeCourseModel emitted by
 * loadHomeCourses. The assertions check two results of that one call: StrategyManager now maps
 * category 12 with key 4 to strategy 41, and section 0 is of type 1, holding the banner list.
 */
package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Pair;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.NewBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The exam channel home loads its strategies and banner section from the server through HomeDataLoader. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabModelImplV3Test {

    @Test
    public void refreshLoadsStrategiesAndTheBannerSection() throws Exception {
        AccountTestSupport.startBackend();
        HomeTabModelImplV3 model = new HomeTabModelImplV3(DataApiFactory.getInstance().getServerApi(),
                SimpleDiskLruCache.createDefault(RuntimeEnvironment.getApplication()), DataApiFactory.getInstance().getServiceApi(),
                DataApiFactory.getInstance().getCourseServiceApi(), 12);

        // toBlocking().first() waits on the test thread for the observable's first emission, so
        // the assertions run only after the load has finished.
        HomeCourseModel home = model.loadHomeCourses("", 12, true, 0, null).toBlocking().first();

        assertEquals(Integer.valueOf(41), StrategyManager.getInstance().getStrategyId(12, 4));
        Pair<Integer, List<?>> banners = home.getSections().get(0);
        assertEquals(Integer.valueOf(1), banners.first);
        // The banner section's data list holds the banners as one nested list, so element 0 is
        // itself cast to List before reading a NewBanner from it.
        List<?> items = (List<?>) banners.second.get(0);
        assertEquals("Intermediate accountant sprint", ((NewBanner) items.get(0)).title);
    }
}
