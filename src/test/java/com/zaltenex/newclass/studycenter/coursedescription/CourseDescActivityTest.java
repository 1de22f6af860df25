/*
 * Robolectric tests for the course description page, run against the backend that startBackend
 * launches once per class, with a fresh sign-in before each test. open puts the categories JSON
 * into the params' title, lets the page's own start method build the intent from a plain host
 * activity, and then sets the page up from that intent. The tests wait until the server's answer
 * is drawn, then check category names, stage tabs and class details, or the empty message when a
 * category has no stages. A third test sends both kinds of params through a Parcel to check that
 * their fields survive.
 */
package com.zaltenex.newclass.studycenter.coursedescription;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescParams;
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescProductParams;
import com.zaltenex.newclass.studycenter.coursedescription.bean.CourseDescStageParams;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Course description: a tab a product category, a tab a stage, and the stage's class details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CourseDescActivityTest {

    /**
     * The backend is shared by every test in the class, so it starts once, before any per-test
     * sign-in.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    private static Activity open(String categoriesJson) {
        CourseDescParams params = new CourseDescParams();
        // Position 1 is fixed, while the title carries the JSON list of categories the page turns
        // into tabs.
        params.setPosition(1);
        params.setTitle(categoriesJson);
        // the study goods page opens it from itself
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records the intent on the host's shadow, so getNextStartedActivity returns it
        // with the extras start put in.
        CourseDescActivity.Companion.start(from, params);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CourseDescActivity.class, started).setup().visible().get();
    }

    @Test
    public void showsTheCategorysStagesAndTheFirstStagesDetails() throws Exception {
        Activity page = open("[{\"category\": 11, \"categoryName\": \"Junior accountant\"}]");
        // The tests wait on text from the server's answer, so the texts read afterwards come from
        // the laid-out result, not an earlier frame.
        await(() -> texts(page.getWindow().getDecorView()).contains("Online live room"));
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Junior accountant"));
        assertTrue(shown.toString(), shown.contains("Foundation stage"));
        assertTrue(shown.toString(), shown.contains("Sprint stage"));
        assertTrue(shown.toString(), shown.contains("Accounting basics"));
        assertTrue(shown.toString(), shown.contains("48h"));
        // The label is matched with its prefix, as one string, because texts returns each view's
        // whole text.
        assertTrue(shown.toString(), shown.contains("主干课：Core accounting"));
    }

    @Test
    public void aCategoryWithNoStagesShowsNoStageTabs() throws Exception {
        // Category 99 is used as one the server answers with no stages, so only the empty-state
        // text appears.
        Activity page = open("[{\"category\": 99, \"categoryName\": \"Tax adviser\"}]");
        await(() -> texts(page.getWindow().getDecorView()).contains("暂无数据~"));
        List<String> shown = texts(page.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("Foundation stage"));
    }

    /** A category's and a stage's params, kept in their pages' arguments, come back whole once the saved page is rebuilt from a parcel. */
    @Test
    public void aCategoryPagesParamsComeBackWholeFromAParcel() {
        CourseDescParams base = new CourseDescParams();
        base.setPosition(501);
        base.setClassId(90001L);
        CourseDescProductParams product = new CourseDescProductParams(base);
        product.setCategory(new SCGoodsProductCategory());
        // The category id is set on the entity's field directly, the same 11 the first test shows.
        product.getCategory().category = 11;
        CourseDescProductParams back = throughParcel(product);
        assertEquals(501, back.getPosition());
        assertEquals(90001L, back.getClassId());
        // The category field is compared as a long, 11L.
        assertEquals(11L, back.getCategory().category);
        // and a stage page's, made from its category's
        CourseDescStageParams stage = throughParcel(new CourseDescStageParams(product));
        assertEquals(501, stage.getPosition());
        assertEquals(11L, stage.getCategory().category);
    }

    /**
     * throughParcel returns a newly read object, so equal fields show they were written and read,
     * not shared.
     */
    private static <T extends android.os.Parcelable> T throughParcel(T params) {
        Parcel parcel = Parcel.obtain();
        // writeParcelable also records the class name, which readParcelable resolves through the
        // given class loader.
        parcel.writeParcelable(params, 0);
        // Rewinding is needed because the read starts at the current position, which is the end
        // after the write.
        parcel.setDataPosition(0);
        T back = parcel.readParcelable(CourseDescParams.class.getClassLoader());
        parcel.recycle();
        return back;
    }
}
