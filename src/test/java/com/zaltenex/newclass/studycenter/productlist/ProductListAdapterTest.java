/*
 * Builds a type-13 stage product holding two lives and binds ProductListAdapter rows directly,
 * with no server involved. Position 0 is the header row showing the product's name, followed by
 * one row per live, so two lives give three items. The date line shows month.day and start time.
 * When a live ends on the same day only the end time follows; otherwise the end has its own date.
 */
package com.zaltenex.newclass.studycenter.productlist;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.StageDataBean;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.entity.StageOneTypeDataBean;
import com.lorlanex.android.studycenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/** A stage product's live rows: when each live runs and whether it is over. */
@RunWith(RobolectricTestRunner.class)
public class ProductListAdapterTest {

    private static StageLive live(String name, long start, long end) {
        StageLive live = new StageLive();
        live.name = name;
        live.start_time = start;
        live.end_time = end;
        return live;
    }

    /**
     * A fresh holder is created for each call, so every assertion binds its row anew.
     */
    private static RecyclerView.ViewHolder bind(ProductListAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void liveRowsShowTheirTimeAndAPastLiveIsOver() throws Exception {
        // Times are parsed in the default time zone, and the adapter's formatted output is
        // compared against that.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StageOneTypeDataBean data = new StageOneTypeDataBean();
        data.name = "Live classes";
        data.productsInfo = new StageDataBean.StageTypeData();
        data.productsInfo.type = 13;
        data.productsInfo.live = new ArrayList<>();
        // 14:00 to 15:30 on the same day, so the end gets no date: "03.05 14:00 - 15:30".
        data.productsInfo.live.add(live("Same day", format.parse("2020-03-05 14:00").getTime(), format.parse("2020-03-05 15:30").getTime()));
        // 22:00 to 01:00 crosses midnight, so the end carries its own date: "03.05 22:00 - 03.06
        // 01:00".
        data.productsInfo.live.add(live("Overnight", format.parse("2020-03-05 22:00").getTime(), format.parse("2020-03-06 01:00").getTime()));
        ProductListAdapter adapter = new ProductListAdapter(RuntimeEnvironment.getApplication(), 13);
        adapter.setStageData(data);

        assertEquals(3, adapter.getItemCount());
        assertEquals("03.05 14:00 - 15:30", text(bind(adapter, 1), R.id.item_product_live_or_mokao_item_date_during_view));
        // The live ended in 2020, before the test runs, so its tag shows 已结束.
        assertEquals("已结束", text(bind(adapter, 1), R.id.item_product_live_or_mokao_study_tag_type_view));
        assertEquals("03.05 22:00 - 03.06 01:00", text(bind(adapter, 2), R.id.item_product_live_or_mokao_item_date_during_view));
        assertEquals("Live classes", text(bind(adapter, 0), R.id.item_product_list_other_type_product_name));
    }
}
