package com.zaltenex.newclass.studycenter.productlive;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.productlist.ProductOtherTypeNoPhaseListActivity;
import com.lorlanex.android.studycenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A live product's lives from the server; a live opens its info page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProductLiveInfoActivityTest extends StudyCenterTestSupport {

    @Test
    public void aLiveOpensItsInfo() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProductOtherTypeNoPhaseListActivity.start(from, 302, 13, 120, 7102);
        Intent intent = shadowOf(from).getNextStartedActivity();

        Activity list = Robolectric.buildActivity(ProductOtherTypeNoPhaseListActivity.class, intent).setup().visible().get();
        RecyclerView lives = list.findViewById(R.id.product_live_or_mokao_recycler_view);
        // Waits for the second live, then checks the first, so both rows have been bound before
        // the tap.
        await(() -> texts(lives).toString().contains("第二讲 资产直播"));
        assertTrue(texts(lives).toString(), texts(lives).toString().contains("第一讲 总论直播"));
        // The row at adapter position 1 belongs to the first live, whose name the info page shows
        // below.
        lives.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_product_live_or_mokao_item_root_view).performClick();

        // The click only records the intent, so the info page is built from that intent by hand.
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductLiveInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ProductLiveInfoActivity.class, info).setup().get();
        assertEquals("第一讲 总论直播", ((TextView) page.findViewById(R.id.live_info_name_view)).getText().toString());
    }
}
