package com.zaltenex.newclass.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.lorlanex.android.examchannel.HomeData;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing an exam in the category picker has the service fetch that exam's home page in the
 * background (startCacheHomeData): the exam channel's home model asks the backend and keeps what it
 * got in the disk cache, so the home page can show it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheHomeDataTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty(HqApp.API_BASE_URL_PROPERTY, BackendStandIn.start());
    }

    @Test
    public void chosenExamsHomeIsCachedWithItsBanner() throws Exception {
        SimpleDiskLruCache cache = SimpleDiskLruCache.createDefault(RuntimeEnvironment.getApplication());
        MyIntentService service = Robolectric.buildService(MyIntentService.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIntentService.class)
                .setAction("hqwx.service.action.CACHE_HOME_DATA").putExtra("secondCategoryId", 12);

        service.dispatchIntent(intent);
        for (int i = 0; i < 100 && !(cache.contains("key_home_course_12") && !cache.getString("key_home_course_12").isEmpty()); i++) {
            Thread.sleep(50);
        }

        assertTrue(cache.contains("key_home_course_12"));
        HomeData cached = new Gson().fromJson(cache.getString("key_home_course_12"), HomeData.class);
        assertTrue(cached.getBannerRes().data.get(0).title.contains("Intermediate accountant"));
        // An exam with nothing on the backend leaves no entry behind.
        service.dispatchIntent(intent.putExtra("secondCategoryId", 13));
        Thread.sleep(1000);
        assertFalse(cache.contains("key_home_course_13"));
    }
}
