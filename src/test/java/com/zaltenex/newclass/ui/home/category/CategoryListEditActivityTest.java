/*
 * A single Robolectric test covers the exam category editor. With intent exam "21" stored, it
 * waits for the server's category list and lays the RecyclerView out so that rows exist. It then
 * taps the row holding "Junior accountant" and checks that the stored intent exam is now just "11"
 * and that an activity was started. The backend is started once for the whole class.
 */
package com.zaltenex.newclass.ui.home.category;

import static com.lorlanex.android.account.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CategoryListEditActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void tappingAListedExamMakesItTheChosenExamAndOpensItsChannel() throws Exception {
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("21"));
        CategoryListEditActivity activity = Robolectric.buildActivity(CategoryListEditActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.category_list);
        // The list is read only after the adapter is set and holds more than three items.
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 3);
        // Measuring and laying out at 1080×1920 px makes the RecyclerView create and attach rows;
        // before that it has no children to search.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 1920);

        View name = AccountTestSupport.findByText(categories, "Junior accountant");
        assertNotNull(name);
        // Climbs to the list's direct child, the row view whose click makes the choice.
        while (name.getParent() != categories) {
            name = (View) name.getParent();
        }
        name.performClick();

        // Comparing with a one-element set shows that "11" replaced the earlier "21" rather than
        // being added to it.
        assertEquals(Collections.singleton("11"), PrefStore.getInstance().getIntentExamIds());
        assertNotNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }
}
