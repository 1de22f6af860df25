/*
 * Robolectric tests that have CourseCenterPresenter build the course tree of a goods id and check
 * what it hands to a recording view. loadTree sets up the presenter, attaches a TreeView, starts
 * loadCourseTree and waits until onDataLoaded or onLoadError has stored a result. Each test then
 * reads the stored groups, flat node list, position and opened product. The backend is started
 * once per class, then restarted and signed in before each test, and only then are the app's
 * modules initialised.
 */
package com.zaltenex.newclass.studycenter.coursecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.server.entity.ProductGroupBean;
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean;
import com.velrono.data.server.sc.entity.StageExplainBean;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.coursecenter.presenter.CourseCenterContract;
import com.zaltenex.newclass.studycenter.coursecenter.presenter.CourseCenterPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.GroupHeaderItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The course center tree of a goods: its groups and products, with the product of the last played
 * lesson opened, or else the first product that has lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCenterPresenterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() throws Exception {
        // Restarting before signIn gives each test a fresh backend session, and initModulesOnStart
        // runs only after sign-in has finished.
        BackendStandIn.start();
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    @Test
    public void treeOpensTheProductOfTheLastPlayedLesson() throws Exception {
        TreeView view = loadTree(301);

        // Five nodes with headers at 0 and 3 put two products under the first header (1, 2) and
        // one under the second (4). Position 4 is therefore the lone product of the second group,
        // id 703.
        assertEquals(5, view.items.size());
        assertTrue(view.items.get(0) instanceof GroupHeaderItem);
        assertTrue(view.items.get(3) instanceof GroupHeaderItem);
        assertEquals(4, view.position);
        assertEquals(703, view.model.objId);
        assertTrue(view.model.isExpand);
        // Only the opened product is expanded, so the second product of the first group stays
        // closed.
        assertFalse(view.groups.get(0).productList.get(1).isExpand);
    }

    @Test
    public void withoutPlayLogTheFirstProductWithLessonsOpens() throws Exception {
        TreeView view = loadTree(302);

        List<ProductGroupBean.ProductTypeBean> products = view.groups.get(0).productList;
        assertFalse(products.get(0).isExpand);
        assertFalse(products.get(1).isExpand);
        // Products 0 and 1 stay closed and product 2 opens, and its startStudyFlag is 1.
        assertTrue(products.get(2).isExpand);
        assertEquals(1, products.get(2).startStudyFlag);
        // Header at 0 and products at 1, 2, 3 put products.get(2) at node position 3.
        assertEquals(3, view.position);
        assertNull(view.error);
    }

    /**
     * The presenter's setters and the loadCourseTree call use the same values: category 1, product
     * 12, goods id as stage group, stage 4001. Only the goods id varies between tests.
     */
    private static TreeView loadTree(int goodsId) throws InterruptedException {
        TreeView view = new TreeView();
        CourseCenterPresenter presenter = new CourseCenterPresenter();
        presenter.setStageGroupId(goodsId);
        presenter.setStageId(4001L);
        presenter.setProductId(12L);
        presenter.setCategoryId(1);
        presenter.onAttach(view);
        presenter.loadCourseTree(1, 12L, goodsId, 4001L, 1);
        // Returns once either callback has filled a field. A load that reports neither keeps
        // polling within await's own limits.
        StudyCenterTestSupport.await(() -> view.items != null || view.error != null);
        return view;
    }

    /**
     * Records only the two load callbacks. Every other callback is a no-op, and isActive always
     * returns true.
     */
    private static class TreeView implements CourseCenterContract.CourseCenterView {
        List<SCCategoryGroupInfoBean> groups;
        List<BaseNode> items;
        int position;
        ProductGroupBean.ProductTypeBean model;
        Throwable error;

        @Override
        public void onDataLoaded(List<SCCategoryGroupInfoBean> list, List<BaseNode> items, int position,
                                 BaseNode item, ProductGroupBean.ProductTypeBean model) {
            // The item argument is dropped, and tests read the opened product through model
            // instead.
            this.groups = list;
            this.items = items;
            this.position = position;
            this.model = model;
        }

        @Override
        public void onLoadError(Throwable throwable) {
            error = throwable;
        }

        @Override
        public void showErrorDialog(Throwable th) {
        }

        @Override
        public void showExpandListError(Throwable th) {
        }

        @Override
        public void onStageExplainLoaded(StageExplainBean stageExplainBean, int stageId, String stageName) {
        }

        @Override
        public void refreshItem(int position, BaseNode item, List<BaseNode> items, int lastPlayLessonId) {
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public void showLoadingView() {
        }

        @Override
        public void hideLoadingView() {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }
}
