/*
 * Robolectric tests drive the play page's download dialog against a test backend that is started
 * once for the class. Before each test, setup signs in, empties the saved-video table and fakes a
 * connected Wi-Fi network. The show helper hosts the dialog in a bare activity and gives it a
 * product id, a name and one handout plan detail. It then waits until the first child fragment's
 * list holds two videos, so every test starts from a loaded video tab. The tests switch the pager,
 * tap select-all and download, and then read the local video table filtered to one resource id to
 * see what was saved.
 */
package com.zaltenex.newclass.cspro.activity.dialog;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorlanex.android.account.AccountTestSupport;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.database.DaoFactory;
import com.velrono.data.db.entity.DBCSProVideo;
import com.velrono.data.db.entity.DBCSProVideoDao;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.halzhang.android.download.DownloadManager;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.video.download.CSProDownloadFragment;
import com.zaltenex.newclass.cspro.activity.video.download.presenter.VideoDownloadPresenter;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The play page's download panel: videos of the product from the server, handouts of the plan, and a started download (none offline). */
@RunWith(RobolectricTestRunner.class)
public class CSProPlayDownloadDialogTest {

    @BeforeClass
    public static void backend() throws Exception {
        // The backend runs for the whole class; the dialog's video tab fills from it, and show
        // waits for that.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Each test works as a signed-in user, since the dialog's server calls are made for that
        // user.
        StudyCenterTestSupport.signIn();
        // the app's database outlives a test: no video saved by an earlier one
        DaoFactory.getInstance().csProVideoDao().deleteAll();
        // Every test starts online so that loading in show reaches the server; the offline test
        // cuts the network only after that.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
    }

    /**
     * Installs a shadow NetworkInfo of the given type as the active network; it counts as
     * connected only when state is CONNECTED, and the subtype is always 0.
     */
    private static void network(int type, NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // For DISCONNECTED the last two arguments become false and DISCONNECTED, so isConnected()
        // on the active network returns false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, state == NetworkInfo.State.CONNECTED, state));
    }

    private static CSProPlayDownloadDialog show() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CSProPlayDownloadDialog dialog = new CSProPlayDownloadDialog();
        dialog.setProductId(1);
        dialog.setDownloadName("初级会计精讲班");
        // One plan detail of resource type 2 with a file path and a size; it is the single row the
        // handout tab is expected to show.
        dialog.setPlanDetails(new Gson().<List<CSProStudyPlanDetailRes.StudyPlanDetail>>fromJson(
                "[{\"objName\":\"总论讲义\",\"resourceId\":7701,\"resourceType\":2,\"pakurl\":\"/files/materials/accounting-notes.pdf\",\"size\":\"96\"}]",
                new TypeToken<List<CSProStudyPlanDetailRes.StudyPlanDetail>>() { }.getType()));
        dialog.show(host.getSupportFragmentManager(), "download");
        // Runs the show transaction at once so the dialog's view and child fragments exist before
        // the waits below.
        host.getSupportFragmentManager().executePendingTransactions();
        // The tab fragments are added after the dialog shows, so the first one is awaited; index 0
        // is the video tab.
        await(() -> !dialog.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView videoList = dialog.getChildFragmentManager().getFragments().get(0).requireView()
                .findViewById(R.id.course_download_frg_recycler_view);
        // Two videos come from the backend for product 1; the tests build on this count, for
        // example 2 + 1 = 3 when a plan lesson is added.
        await(() -> videoList.getAdapter().getItemCount() == 2);
        return dialog;
    }

    /**
     * Rows of the local video table for resource 88101, the video whose lesson and download id are
     * checked; setup empties the table, so any row here comes from the current test.
     */
    private static List<DBCSProVideo> savedVideos() {
        return DaoFactory.getInstance().csProVideoDao().queryBuilder()
                .where(DBCSProVideoDao.Properties.ResourceId.eq(88101)).list();
    }

    @Test
    public void listsPlanVideosAndHandoutsAndStartsADownload() throws Exception {
        CSProPlayDownloadDialog dialog = show();
        Fragment videos = dialog.getChildFragmentManager().getFragments().get(0);
        RecyclerView videoList = videos.requireView().findViewById(R.id.course_download_frg_recycler_view);
        assertEquals(2, videoList.getAdapter().getItemCount());

        ((ViewPager) dialog.requireView().findViewById(R.id.vp_download_select)).setCurrentItem(1);
        // After the pager moves, the handout tab's fragment may not exist yet, so the wait covers
        // both its creation and its one-row list.
        await(() -> dialog.getChildFragmentManager().getFragments().size() == 2
                && ((RecyclerView) dialog.getChildFragmentManager().getFragments().get(1).requireView()
                .findViewById(R.id.course_download_frg_recycler_view)).getAdapter().getItemCount() == 1);
        RecyclerView handouts = dialog.getChildFragmentManager().getFragments().get(1).requireView()
                .findViewById(R.id.course_download_frg_recycler_view);
        assertEquals(1, handouts.getAdapter().getItemCount());

        ((ViewPager) dialog.requireView().findViewById(R.id.vp_download_select)).setCurrentItem(0);
        // Select-all, then the bottom download button, queues the listed videos; the row for 88101
        // appears in the database once its download is recorded.
        videos.requireView().findViewById(R.id.cl_select_all).performClick();
        videos.requireView().findViewById(R.id.tv_bottom_bar_download).performClick();
        await(() -> !savedVideos().isEmpty());
        List<DBCSProVideo> rows = savedVideos();
        assertEquals("总论精讲1", rows.get(0).getLesson());
        // A positive download id ties the saved row to a download that was actually handed to the
        // download manager.
        assertTrue(rows.get(0).getDownloadId() > 0);
    }

    @Test
    public void offlineDownloadStartsNothingAndSaysWhy() throws Exception {
        Fragment videos = show().getChildFragmentManager().getFragments().get(0);
        // The network drops only after the list has loaded, so what fails is the download button,
        // not the loading.
        network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        videos.requireView().findViewById(R.id.cl_select_all).performClick();
        videos.requireView().findViewById(R.id.tv_bottom_bar_download).performClick();
        // Runs queued main-thread work so that the toast and any save would already have happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("当前无网络...", AccountTestSupport.toast());
        assertTrue(savedVideos().isEmpty());
    }

    /** The plan's lessons, loaded into the video list, join the product's videos there. */
    @Test
    public void planLessonsLoadIntoTheVideoList() throws Exception {
        // A second presenter is attached to the shown video fragment, so its list gets the type-0
        // plan lesson on top of the two server videos: 2 + 1 = 3.
        CSProDownloadFragment videos = (CSProDownloadFragment) show().getChildFragmentManager().getFragments().get(0);
        VideoDownloadPresenter presenter = new VideoDownloadPresenter(DownloadManager.getInstance(videos.getActivity()));
        presenter.onAttach(videos);
        presenter.loadStudyPathItems(new Gson().<List<CSProStudyPlanDetailRes.StudyPlanDetail>>fromJson(
                "[{\"objName\":\"总论精讲3\",\"resourceId\":88103,\"resourceType\":0,\"size\":\"96\"}]",
                new TypeToken<List<CSProStudyPlanDetailRes.StudyPlanDetail>>() { }.getType()));
        RecyclerView videoList = videos.requireView().findViewById(R.id.course_download_frg_recycler_view);
        await(() -> videoList.getAdapter().getItemCount() == 3);
        assertEquals(3, videoList.getAdapter().getItemCount());
    }
}
