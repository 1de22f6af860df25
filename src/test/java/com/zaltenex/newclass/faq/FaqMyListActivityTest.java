/*
 * Opens my questions with a single category and reads the tab count from its view pager's adapter.
 * Type 0 gives two tabs, the second titled as the collected list, while type 2 gives only one. The
 * open helper builds a fresh page for each type.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.faq.detail.model.FaqCategoryBean;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.RouteNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** My questions: the asked and the collected questions are two tabs, unless a type fixes the list to one. */
@RunWith(RobolectricTestRunner.class)
public class FaqMyListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Builds the page from the intent RouteNavigator records on a new host and returns its pager;
     * category 120 is passed both in the list and as the chosen one.
     */
    private static HackyViewPager open(int type) {
        ArrayList<FaqCategoryBean> categories = new ArrayList<>();
        categories.add(new FaqCategoryBean("会计基础", 120));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.startFaqMyList(host, 12, categories, 120, "会计基础", type);
        FaqMyListActivity page = Robolectric.buildActivity(FaqMyListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return page.findViewById(R.id.faq_my_view_pager);
    }

    @Test
    public void showsAskedAndCollectedTabsOrOnlyTheAskedOnes() throws Exception {
        StudyCenterTestSupport.signIn();
        HackyViewPager pager = open(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The title is read from the adapter, so no tab view has to be laid out.
        assertEquals("我的收藏", pager.getAdapter().getPageTitle(1).toString());

        // This second page is built in the same test, and with type 2 the adapter holds one page.
        assertEquals(1, open(2).getAdapter().getCount());
    }
}
