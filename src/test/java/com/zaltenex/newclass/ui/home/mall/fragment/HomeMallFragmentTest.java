/*
 * Robolectric tests cover the exam channel fragment hosted in a plain FragmentActivity. Signed in,
 * its tabs come from the server with the live tab second, and there is one pager page per tab.
 * Signed out, it builds from stored intent exam "11" and shows a login bar, which disappears once
 * the host resumes signed in. openChannel adds the fragment to android.R.id.content and commits at
 * once, so its view exists on return. Tab counts are awaited because the tabs arrive
 * asynchronously.
 */
package com.zaltenex.newclass.ui.home.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.examchannel.HomeCourseFragment;
import com.lorlanex.android.livechannel.HomeLiveFragment;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The exam channel home loads the user's exam categories and the custom tabs from the server and
 * shows one tab and one page each: course pages for categories, the live page where its tab sorts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMallFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    private static HomeMallFragment openChannel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMallFragment channel = HomeMallFragment.newInstance();
        // commitNow runs the transaction synchronously, so getView is not null as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        return channel;
    }

    @Test
    public void theChannelShowsItsCategoryAndLiveTabs() throws Exception {
        StudyCenterTestSupport.signIn();
        HomeMallFragment channel = openChannel();
        TabLayout tabs = channel.getView().findViewById(R.id.tab_layout);
        ViewPager pages = channel.getView().findViewById(R.id.viewPager);
        // Waits for at least three tabs before reading their titles.
        StudyCenterTestSupport.await(() -> tabs.getTabCount() >= 3);

        assertEquals("Intermediate accountant", tabs.getTabAt(0).getText().toString());
        assertEquals("直播", tabs.getTabAt(1).getText().toString());
        assertEquals("Construction engineer", tabs.getTabAt(2).getText().toString());
        // One page per tab: the pager's adapter count equals the tab count.
        assertEquals(tabs.getTabCount(), pages.getAdapter().getCount());
        assertEquals(View.GONE, channel.getView().findViewById(R.id.login_layout).getVisibility());

        // Selecting page 1 makes the pager create the live page next to the category page at 0, so
        // both fragment types are among the child fragments.
        pages.setCurrentItem(1);
        StudyCenterTestSupport.await(() -> tabs.getSelectedTabPosition() == 1);
        List<Fragment> shown = channel.getChildFragmentManager().getFragments();
        assertTrue(shown.stream().anyMatch(page -> page instanceof HomeCourseFragment));
        assertTrue(shown.stream().anyMatch(page -> page instanceof HomeLiveFragment));
    }

    @Test
    public void signedOutTheChannelFallsBackToTheStoredIntentExamAndOffersLogin() throws Exception {
        AccountTestSupport.signedOut();
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("11"));
        HomeMallFragment channel = openChannel();
        TabLayout tabs = channel.getView().findViewById(R.id.tab_layout);
        StudyCenterTestSupport.await(() -> tabs.getTabCount() >= 2);

        // Exactly two tabs: one for the stored exam "11" and the live tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals("直播", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, channel.getView().findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void theLoginBarGoesOnceTheUserHasSignedIn() throws Exception {
        AccountTestSupport.signedOut();
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("11"));
        // The controller is kept, unlike in openChannel, so the host can be paused and resumed
        // around signing in.
        org.robolectric.android.controller.ActivityController<FragmentActivity> host =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeMallFragment channel = HomeMallFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        View bar = channel.getView().findViewById(R.id.login_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // the login page covers home, and home comes back signed in
        host.pause();
        StudyCenterTestSupport.signIn();
        host.resume();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
