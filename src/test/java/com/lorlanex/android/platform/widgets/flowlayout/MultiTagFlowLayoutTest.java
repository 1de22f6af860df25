/*
 * Checks that two MultiTagFlowLayout instances whose adapters return one shared LinkedHashSet
 * behave as a single selection. The selection is capped at two, a pick beyond the cap drops the
 * oldest id, and a click on a checked tag removes its id. The layout helper gives each layout a
 * cap of two, turns on earliest removal and supplies an adapter whose items are their own integer
 * ids.
 */
package com.lorlanex.android.platform.widgets.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiTagFlowLayoutTest {

    /** Two groups of exams share one set of picked ids, at most two, the earliest dropped first. */
    @Test
    public void layoutsSharingOneIdSetKeepTheLatestTwoPicks() {
        Context context = RuntimeEnvironment.getApplication();
        LinkedHashSet<Integer> picked = new LinkedHashSet<>();
        MultiTagFlowLayout first = layout(context, Arrays.asList(11, 12), picked);
        MultiTagFlowLayout second = layout(context, Arrays.asList(21, 22), picked);

        // Picks 11, then 22, then 12. At the third pick the set already holds 11 and 22, which is
        // the cap, so 11 is dropped as the earliest and 22, 12 remain in insertion order.
        first.getChildAt(0).performClick();
        second.getChildAt(1).performClick();
        first.getChildAt(1).performClick();

        assertEquals(Arrays.asList(22, 12), Arrays.asList(picked.toArray()));
        // The view for the dropped id 11 must show as unchecked even though the drop was caused by
        // another tag.
        assertFalse(((TagView) first.getChildAt(0)).isChecked());
        assertTrue(((TagView) first.getChildAt(1)).isChecked());

        // Clicking the checked tag for 12 a second time deselects it, leaving only 22.
        first.getChildAt(1).performClick();
        assertEquals(Arrays.asList(22), Arrays.asList(picked.toArray()));
    }

    private static MultiTagFlowLayout layout(Context context, List<Integer> ids, LinkedHashSet<Integer> picked) {
        MultiTagFlowLayout layout = new MultiTagFlowLayout(context);
        layout.setMaxSelectCount(2);
        layout.setRemvoeEarliestWhenUpToMax(true);
        layout.setAdapter(new TagAdapter<Integer>(ids) {
            @Override
            public View getView(FlowLayout parent, int position, Integer id) {
                TextView view = new TextView(parent.getContext());
                view.setText(String.valueOf(id));
                return view;
            }

            @Override
            public int getIdByPosition(int position) {
                return getItem(position);
            }

            @Override
            public int getPositionById(int id) {
                // For an id that belongs to the other layout, indexOf returns -1.
                return mTagDatas.indexOf(id);
            }

            @Override
            public LinkedHashSet<Integer> getSelectedSet() {
                // Both layouts return this same set, and that sharing is what links their
                // selections.
                return picked;
            }
        });
        return layout;
    }
}
