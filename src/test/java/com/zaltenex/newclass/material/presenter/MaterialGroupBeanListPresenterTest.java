/*
 * Exercises MaterialGroupBeanListPresenter against the backend that StudyCenterTestSupport starts
 * once for the class, signing in again before each test. Each test attaches a GroupView, which
 * turns every callback into one string in its events list. The test then calls refresh or loadMore
 * and polls with await until a new string lands, because results reach the view asynchronously.
 * Only after that does it compare the string. The view must be attached before refresh, so that
 * the first page's callback has somewhere to go.
 */
package com.zaltenex.newclass.material.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Material groups of a course: pages from the server, the category filter and an empty course. */
@RunWith(RobolectricTestRunner.class)
public class MaterialGroupBeanListPresenterTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void pagesThroughTheCourseGroups() throws Exception {
        GroupView view = new GroupView();
        // With course 301 and a second argument of 0, the presenter serves three groups over two
        // pages. The second test passes 14 for the same course and gets only one group.
        MaterialGroupBeanListPresenter<GroupView> presenter = new MaterialGroupBeanListPresenter<>(301, 0);
        presenter.onAttach(view);
        // Set before refresh so the first request already uses it. Three groups with a page size
        // of 2 give a first page of two with last=false, then a load-more of one with last=true.
        presenter.setPageSize(2);
        presenter.refresh();
        // Asserting without this wait would find the events list still empty.
        StudyCenterTestSupport.await(() -> !view.events.isEmpty());
        assertEquals("data:[Accounting handouts, Accounting exercises] last=false", view.events.get(0));

        // a load-more continues after the groups already shown; a refresh starts again from the first page
        presenter.loadMore();
        StudyCenterTestSupport.await(() -> view.events.size() > 1);
        assertEquals("more:[Tax law summaries] last=true", view.events.get(1));
        // A third event identical to the first shows that refresh reset the paging offset rather
        // than continuing past the last page.
        presenter.refresh();
        StudyCenterTestSupport.await(() -> view.events.size() > 2);
        assertEquals("data:[Accounting handouts, Accounting exercises] last=false", view.events.get(2));
    }

    @Test
    public void filtersByCategoryAndReportsAnEmptyCourse() throws Exception {
        GroupView view = new GroupView();
        MaterialGroupBeanListPresenter<GroupView> presenter = new MaterialGroupBeanListPresenter<>(301, 14);
        presenter.onAttach(view);
        presenter.refresh();
        StudyCenterTestSupport.await(() -> !view.events.isEmpty());
        assertEquals("data:[Tax law summaries] last=true", view.events.get(0));

        GroupView empty = new GroupView();
        // Course 999 holds no groups, so the presenter is expected to call onNoData rather than
        // showData with an empty list.
        MaterialGroupBeanListPresenter<GroupView> none = new MaterialGroupBeanListPresenter<>(999, 0);
        none.onAttach(empty);
        none.refresh();
        StudyCenterTestSupport.await(() -> !empty.events.isEmpty());
        // contains rather than get(0), so the check holds even if other callbacks are recorded
        // alongside it.
        assertTrue(empty.events.contains("no data"));
    }

    /**
     * Records only the data, error and no-data callbacks. The loading callbacks are left empty,
     * and isActive always answers true.
     */
    static class GroupView implements MaterialGroupBeanContract.View2 {
        final List<String> events = new ArrayList<>();

        /**
         * Reduces groups to their names so that an event reads, for example, data:[Accounting
         * handouts, Accounting exercises] last=false, which is the exact text the tests compare.
         */
        private static List<String> names(List<MaterialGroupBean> groups) {
            List<String> names = new ArrayList<>();
            for (MaterialGroupBean group : groups) {
                names.add(group.name);
            }
            return names;
        }

        @Override
        public void onError(boolean isRefresh, Throwable throwable) {
            events.add("error " + throwable);
        }

        @Override
        public void showData(List<MaterialGroupBean> data, boolean isLastPage) {
            events.add("data:" + names(data) + " last=" + isLastPage);
        }

        @Override
        public void onNoMoreData() {
            events.add("no more");
        }

        @Override
        public void onNoData() {
            events.add("no data");
        }

        @Override
        public void showMoreData(List<MaterialGroupBean> newData, boolean isLastPage) {
            events.add("more:" + names(newData) + " last=" + isLastPage);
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
