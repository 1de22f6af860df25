/*
 * Checks UrlHelper's query readers and appendAppParams. The readers return the number for a
 * numeric parameter and 0 for one that is missing or not a number. appendAppParams adds appid,
 * source_type and _v after any existing query, and adds examid only once PrefStore holds an
 * intended exam. The second test's first check needs PrefStore to hold no exam ids yet.
 */
package com.zaltenex.newclass.utils;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.zaltenex.newclass.storage.PrefStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UrlHelperTest {

    @Test
    public void queryParamsReadZeroWhenMissingOrNotNumbers() {
        Uri uri = Uri.parse("newclass://open?op=1&sid=12345678901&name=x");
        assertEquals(1, UrlHelper.getIntQueryParam(uri, "op"));
        // 12345678901 is beyond int range, so it is read through the long variant.
        assertEquals(12345678901L, UrlHelper.getLongQueryParam(uri, "sid"));
        // name=x is not a number, and lessonId is absent; both read as 0.
        assertEquals(0, UrlHelper.getIntQueryParam(uri, "name"));
        assertEquals(0, UrlHelper.getIntQueryParam(uri, "lessonId"));
    }

    @Test
    public void appParamsCarryTheIntendedExamOnlyOnceChosen() {
        // With no exam stored, examid is left out; _v is 1.2.1, the version this build reports.
        assertEquals("https://m.example/a?appid=app_oneglobal&source_type=home&_v=1.2.1",
                UrlHelper.appendAppParams("https://m.example/a", "home"));

        PrefStore.getInstance().setIntentExamIds(Collections.singleton("7"));
        // The existing b=1 stays first, the new parameters follow after &, and examid=7 comes
        // last.
        assertEquals("https://m.example/a?b=1&appid=app_oneglobal&source_type=home&_v=1.2.1&examid=7",
                UrlHelper.appendAppParams("https://m.example/a?b=1", "home"));
    }
}
