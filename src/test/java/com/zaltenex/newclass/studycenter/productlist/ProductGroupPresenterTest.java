package com.zaltenex.newclass.studycenter.productlist;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.velrono.data.ApiConfig;
import com.velrono.data.server.entity.ProductGroupBean;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/** Product lists: a product's groups flattened into one list, each product tagged with its group. */
@RunWith(RobolectricTestRunner.class)
public class ProductGroupPresenterTest {

    private final SimpleDiskLruCache cache = new SimpleDiskLruCache(RuntimeEnvironment.getApplication());
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * This holds whatever the presenter last passed, which may be null, while answered separately
     * records that the call happened.
     */
    private List<ProductGroupBean.ProductTypeBean> shown;
    private boolean answered;

    private final ProductGroupListContract.ProductGroupListView view = new ProductGroupListContract.ProductGroupListView() {
        @Override
        public SimpleDiskLruCache getDiskCache() {
            return cache;
        }

        @Override
        public CompositeSubscription getCompositeSubscription() {
            return subscriptions;
        }

        @Override
        public void showLoadingView() {
        }

        @Override
        public void hideLoadingView() {
        }

        @Override
        public void showProductGroups(List<ProductGroupBean> productGroups, boolean isOffice) {
        }

        @Override
        public void showProductTypes(List<ProductGroupBean.ProductTypeBean> productTypes) {
            shown = productTypes;
            answered = true;
        }
    };

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
        ApiConfig.kjApiBaseUrl = ApiConfig.japiBaseUrl;
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    private void load(int productId) throws InterruptedException {
        // Every test uses the same trailing arguments 11, 0 and 1; only the product id varies.
        new ProductGroupPresenter(view).loadProductGroups(productId, 11, 0, 1);
        await(() -> answered);
    }

    @Test
    public void groupsAreFlattenedAndEmptyGroupsDropped() throws Exception {
        load(7101);
        // The three products come from the non-empty groups, placed one after another.
        assertEquals(3, shown.size());
        assertEquals("Basic lessons", shown.get(0).innerGroupName);
        // The second product is the second entry of its group, so its index inside the group is 1.
        assertEquals(1, shown.get(1).innerGroupIndex);
        // the empty group is gone; the loose product sits beside a named group
        assertEquals("Exam sprint", shown.get(2).name);
        assertEquals("其他课程", shown.get(2).innerGroupName);
        assertEquals(0, shown.get(2).innerGroupIndex);
    }

    @Test
    public void aLoneUngroupedListIsQuickStudy() throws Exception {
        load(7102);
        assertEquals(1, shown.size());
        // When the only list has no group, its product is labelled 快速学习.
        assertEquals("快速学习", shown.get(0).innerGroupName);
    }

    @Test
    public void aLooseListBeforeAnEmptyGroupIsQuickStudy() throws Exception {
        load(7193);
        assertEquals(1, shown.size());
        assertEquals("快速学习", shown.get(0).innerGroupName);
    }

    @Test
    public void aProductWithoutGroupsShowsNothing() throws Exception {
        load(7999);
        // The await has already passed, so showProductTypes was called, and with null rather than
        // with an empty list.
        assertNull(shown);
    }
}
