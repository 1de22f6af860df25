/*
 * Checks that asking the course download presenter for a product's lesson videos yields a single
 * row for that lesson with no download record. The backend is started once for the class, and the
 * test signs in, initialises the app's modules and clears stored lesson relations before building
 * the presenter. The presenter is attached to a small view that appends each successful list to a
 * list the test shares with it, and the test awaits that list filling before asserting on the
 * first row.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.halzhang.android.download.DownloadManager;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The course download list asks for a product's lesson videos and builds a row for each, not yet downloaded. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadPresenterTest {

    /**
     * Runs once before any test in the class, so every test shares one backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheProductsLessonVideos() throws Exception {
        StudyCenterTestSupport.signIn();
        Context context = RuntimeEnvironment.getApplication();
        ((HqApp) context).initModulesOnStart();
        // not yet downloaded: an earlier test's download of this lesson stays in the app's one database
        com.velrono.data.database.DBManager.getInstance().getSession().getDBLessonRelationDao().deleteAll();
        // Written by the view's success callback and read by the await condition and the asserts,
        // so it is the only channel from the presenter back to the test.
        List<List<DownloadItem>> loaded = new ArrayList<>();
        CourseDownloadPresenter presenter = new CourseDownloadPresenter(DownloadManager.getInstance(context), context);
        presenter.onAttach(new ListView(loaded));

        // The last argument, 301, is the goods id the row's lesson relation is later expected to
        // carry.
        presenter.loadVideoResources(1, 700, null, 301);
        StudyCenterTestSupport.await(() -> !loaded.isEmpty());

        // Only the first delivered list is checked; exactly one row is expected in it.
        assertEquals(1, loaded.get(0).size());
        LessonDownloadItem lesson = loaded.get(0).get(0).getLessonItem();
        assertEquals("第一讲 会计概述", lesson.getLesson().getTitle());
        assertEquals(Integer.valueOf(501), lesson.lessonRelation.getLessonId());
        assertEquals(Integer.valueOf(301), lesson.lessonRelation.getGoodsId());
        // A download id of 0 together with null info is how the row shows that no download exists
        // for the lesson.
        assertEquals(0L, lesson.getDownloadId());
        assertNull(lesson.getInfo());
    }

    /**
     * Records successful loads into the shared list and turns a failed load into an AssertionError
     * that keeps the cause; isActive always reports true, and the loading and refresh callbacks do
     * nothing.
     */
    private static class ListView implements CourseDownloadContract.View {
        private final List<List<DownloadItem>> loaded;

        ListView(List<List<DownloadItem>> loaded) {
            this.loaded = loaded;
        }

        @Override
        public void onGetDownloadListSuccess(List<DownloadItem> result) {
            loaded.add(result);
        }

        @Override
        public void onGetDownloadListFailure(Throwable error) {
            throw new AssertionError(error);
        }

        @Override
        public void onRefreshDownloadInfo(boolean hasActiveDownloads) {
        }

        @Override
        public void onStartDownload(boolean result) {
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
