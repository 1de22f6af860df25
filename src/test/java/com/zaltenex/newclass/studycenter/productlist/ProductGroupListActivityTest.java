package com.zaltenex.newclass.studycenter.productlist;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.velrono.data.ApiConfig;
import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.entity.StudyGoodsCategoryDataBean;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** A goods category's product list: the products of its groups from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductGroupListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
        // Sets the kj API base URL to the japi one, so requests aimed at either go to the same
        // address.
        ApiConfig.kjApiBaseUrl = ApiConfig.japiBaseUrl;
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void showsTheCategoryProducts() throws Exception {
        StudyGoodsCategoryDataBean.StudyGoodsCategoryBean category = new StudyGoodsCategoryDataBean.StudyGoodsCategoryBean();
        category.categoryId = 11;
        category.secondCategory = "初级会计";
        // The category lists product 7101, the same product id passed to start below.
        category.productIds = Collections.singletonList(7101);
        Activity goodsPage = Robolectric.buildActivity(Activity.class).setup().get();
        ProductGroupListActivity.start(goodsPage, category, 7101, "会计基础");
        Intent started = shadowOf(goodsPage).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ProductGroupListActivity.class, started).setup().visible().get();

        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("Accounting basics, part 1"));
        // This repeats the awaited check with the collected texts as the message, so a failure
        // shows what was on screen.
        assertTrue(texts(root).toString(), texts(root).contains("Accounting basics, part 1"));
    }

    /**
     * The name is "Product " plus the type, e.g. "Product 25", and the lesson count is the one
     * given.
     */
    private static ProductGroupBean.ProductTypeBean product(int objType, int lessonCount) {
        ProductGroupBean.ProductTypeBean product = new ProductGroupBean.ProductTypeBean();
        product.objType = objType;
        product.lessonCount = lessonCount;
        product.name = "Product " + objType;
        return product;
    }

    @Test
    public void aRowScrolledBackFromAnInteractiveRecordingShowsTheLessonCount() {
        ProductGroupListAdapter adapter = new ProductGroupListAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Arrays.asList(product(25, 6), product(13, 8)));
        // The view type for position 0 creates the holder, and that same holder is bound twice, as
        // a recycled row would be.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        // the list reuses the row for the live below it
        adapter.onBindViewHolder(row, 1);

        TextView lessonCount = row.itemView.findViewById(R.id.category_product_list_bottom_first_view);
        assertEquals(View.VISIBLE, lessonCount.getVisibility());
        // The "8" comes from product(13, 8), the second bind, not the 6 from the first.
        assertEquals("8", lessonCount.getText().toString());
    }
}
