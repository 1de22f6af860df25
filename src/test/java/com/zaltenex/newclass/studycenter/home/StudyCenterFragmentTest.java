package com.zaltenex.newclass.studycenter.home;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The study center lists the signed-in user's courses from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StudyCenterFragmentTest {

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
    public void listsTheUsersCourses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyCenterFragment fragment = StudyCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        await(() -> shown(page).contains("Junior accountant full course"));
        assertTrue(shown(page).contains("Junior accountant full course"));

        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> shown(page).contains("Intermediate accountant exam sprint"));
        assertTrue(shown(page).contains("Intermediate accountant exam sprint"));
        // another user's course is not listed
        assertFalse(shown(page).contains("Tax law lessons"));
    }

    private static String shown(View page) {
        return String.join("\n", texts(page));
    }
}
