/*
 * Robolectric tests for StudyCenterFragment on a 360 by 800 dp screen. Each test adds the fragment
 * to a study-tab host activity and waits until a course name appears in the page text before
 * checking what the page shows. The backend is started once for the class. Before every test the
 * app's modules are initialised and the user signs in, and the hosts are closed after every test.
 * shown joins the page's texts into one searchable string, and guidePicture walks the window's
 * view tree for the visible guide image.
 */
package com.zaltenex.newclass.studycenter.home;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.studyTabHost;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The study center lists the signed-in user's courses from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StudyCenterFragmentTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Runs before every test, so each test starts with modules initialised and a signed-in user.
     */
    @Before
    public void signedIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /**
     * Runs after every test and pairs with the studyTabHost call each test makes.
     */
    @After
    public void closeHosts() {
        StudyCenterTestSupport.closeHosts();
    }

    @Test
    public void listsTheUsersCourses() throws Exception {
        FragmentActivity host = studyTabHost();
        StudyCenterFragment fragment = StudyCenterFragment.newInstance();
        // commitNow runs the transaction synchronously, so the fragment has a view when
        // requireView is called on the next line; requireView throws if it has none.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        // The courses reach the page later than the commit, so the test waits for the first course
        // name. The assertion then repeats the awaited condition.
        await(() -> shown(page).contains("Junior accountant full course"));
        assertTrue(shown(page).contains("Junior accountant full course"));

        RecyclerView list = page.findViewById(R.id.recycler_view);
        // A RecyclerView keeps only the rows it has bound. Scrolling to the last position binds
        // the bottom rows, so the last course's name can enter the view tree.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> shown(page).contains("Intermediate accountant exam sprint"));
        assertTrue(shown(page).contains("Intermediate accountant exam sprint"));
        // another user's course is not listed
        assertFalse(shown(page).contains("Tax law lessons"));
    }

    /** A first start: no back bar, no hide or live bars on cards; the guide dims the page and goes on a tap anywhere. */
    @Test
    public void theTabShowsNoBackOrLiveBarsAndItsGuideGoesOnTaps() throws Exception {
        FragmentActivity host = studyTabHost();
        StudyCenterFragment fragment = StudyCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        await(() -> shown(page).contains("Junior accountant full course"));
        // A title_bar set to GONE is the missing back bar that the test's Javadoc describes.
        assertEquals(View.GONE, page.findViewById(R.id.title_bar).getVisibility());
        assertFalse(shown(page).contains("隐藏"));
        assertFalse(shown(page).contains("进入直播"));

        // The guide is searched from the window's decor view, not from the fragment's page. Its
        // dimming layer is taken as the decor's last child, the one added last.
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        // Three guide pages are expected. Each step checks for a visible guide picture with a
        // non-empty image and a layer whose ColorDrawable alpha is above zero, then taps that
        // layer. After the third tap no guide picture may remain.
        for (int step = 0; step < 3; step++) {
            ImageView picture = guidePicture(decor);
            assertNotNull("guide page " + step, picture);
            assertTrue(picture.getDrawable().getIntrinsicWidth() > 0);
            View layer = decor.getChildAt(decor.getChildCount() - 1);
            assertTrue(((ColorDrawable) layer.getBackground()).getAlpha() > 0);
            layer.performClick();
        }
        assertNull(guidePicture(decor));
    }

    /**
     * Depth-first search in child order for a view with id iv_guide whose isShown is true. It
     * returns the first match, or null if none is found. isShown needs the view and every ancestor
     * to be visible, so a guide whose layer was hidden is not found.
     */
    private static ImageView guidePicture(View view) {
        if (view.getId() == R.id.iv_guide && view.isShown()) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = guidePicture(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the page's texts with newlines so contains can search them all. For example, texts "A"
     * and "B" give "A\nB".
     */
    private static String shown(View page) {
        return String.join("\n", texts(page));
    }
}
