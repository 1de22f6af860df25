package com.zaltenex.newclass.discover.home.square;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The square feed: its first page comes from the backend's square articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiscoverSquareFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void squareShowsTheBackendsArticles() throws Exception {
        BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverSquareFragment square = new DiscoverSquareFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        View page = square.requireView();

        await(() -> texts(page).contains("Day 30 of my study plan: chapter 4 done"));
        assertTrue(texts(page).contains("Three ways to remember the depreciation methods"));
    }
}
