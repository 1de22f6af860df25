/*
 * Opens the credit record page with a total of 500 passed in the intent. It waits until the list
 * holds the user's two seeded records, then checks the total header, the page title, both event
 * names and the signed amount of the spent record.
 */
package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The credit record: the user's earned and spent points, spent ones signed. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationUsedDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheUsersCreditRecord() throws Exception {
        StudyCenterTestSupport.signIn();
        // The header's total comes from this extra, so it reads 总积分 500.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegrationUsedDetailActivity.class)
                .putExtra("credit", 500);
        IntegrationUsedDetailActivity activity =
                Robolectric.buildActivity(IntegrationUsedDetailActivity.class, intent).setup().get();
        PullLoadMoreRecyclerView list = activity.findViewById(R.id.recycler_view);
        // The records load asynchronously; the wait ends once the adapter holds exactly the two
        // seeded rows.
        StudyCenterTestSupport.await(() -> list.getRecyclerView().getAdapter().getItemCount() == 2);

        assertEquals("总积分 500", ((TextView) activity.findViewById(R.id.text_total_score)).getText().toString());
        assertTrue(StudyCenterTestSupport.texts(activity.findViewById(R.id.title_bar)).contains("积分明细"));
        List<String> texts = StudyCenterTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("每日登录") && texts.contains("兑换优惠券"));
        // The coupon exchange spent 100 points, shown with a minus sign as -100.
        assertTrue(texts.toString(), texts.contains("-100"));
    }
}
