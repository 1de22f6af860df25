/*
 * Runs the download chooser DownloadSelectActivity the way each caller opens it: from a good's
 * study page, from the CSPro home or from a course schedule. Each test signs in on a connected
 * Wi-Fi network and starts the chooser from a bare Activity with a DownloadGood and its
 * DownloadCategoryBean list. Each following page is built from the intent the previous page
 * started. A download is checked by polling c.a(app).a(url) for the file's URL until it is
 * non-null and its j equals c.STATUS_SUCCESS, or is at least 400 where failure is expected. Rows
 * are found by their text and clicked on the RecyclerView child that holds them.
 */
package com.zaltenex.newclass.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.halzhang.android.download.c;
import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.download.bean.DownloadCategoryBean;
import com.zaltenex.newclass.download.bean.DownloadConstants;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Choosing a good's lessons to download, opened as the good's study page opens it: the subject's lessons are listed, a tap picks one and the download button fetches it, and it then shows among the downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSelectActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend starts once for the whole class, so all the tests share it.
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Signs in before initModulesOnStart, then gives the shadow ConnectivityManager an active
     * network of TYPE_WIFI in state CONNECTED for the downloads that follow.
     */
    private static void signInOnWifi(Application app) throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) app).initModulesOnStart();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the chooser for good 301's subject 120 as the good's study page does. */
    private static DownloadSelectActivity openChooser(Application app) throws Exception {
        return openChooser(app, 301, 120, "会计基础");
    }

    /**
     * Wraps one subject, marked as in the study plan, in the list passed to start, together with
     * DOWNLOAD_FROM_GOODS_DETAIL and a last argument of 1.
     */
    private static DownloadSelectActivity openChooser(Application app, int goodsId, int category, String name) throws Exception {
        signInOnWifi(app);
        DownloadGood good = new DownloadGood();
        good.goodsId = goodsId;
        good.goodsName = "会计实务";
        SCGoodsProductCategory subject = new SCGoodsProductCategory();
        subject.category = category;
        subject.categoryName = name;
        subject.setIsInStudyPlan(true);
        ArrayList<DownloadCategoryBean> subjects = new ArrayList<>();
        subjects.add(new DownloadCategoryBean(subject));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start records its intent on the host's shadow, and the next line builds the chooser from
        // it.
        DownloadSelectActivity.Companion.start(host, good, DownloadConstants.DOWNLOAD_FROM_GOODS_DETAIL, subjects, 1);
        return Robolectric.buildActivity(DownloadSelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Climbs from the view holding the text to the RecyclerView's direct child, the row whose
     * click the tests use. The text must be present: a null from findByText makes the loop throw.
     */
    private static View rowOf(View root, String text) {
        View row = AccountTestSupport.findByText(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void picksAndDownloadsALessonThatThenShowsAmongTheDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadSelectActivity page = openChooser(app);
        View root = page.getWindow().getDecorView();
        // The lesson's text must be both present and shown, because a view can be in the tree
        // without being on screen.
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "第一讲 会计概述") != null
                && AccountTestSupport.findByText(root, "第一讲 会计概述").isShown());
        List<String> shown = StudyCenterTestSupport.texts(root);
        // Asserts in one condition that the subject name and the lesson appear and "Select" does
        // not, with the shown texts as the message.
        assertEquals(shown.toString(), true, shown.contains("会计基础") && shown.contains("第一讲 会计概述") && !shown.contains("Select"));

        // a tap on the lesson's own check box picks it for download
        View row = AccountTestSupport.findByText(root, "第一讲 会计概述");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View box = row.findViewById(R.id.cb_select);
        assertEquals(View.VISIBLE, box.getVisibility());
        int[] at = new int[2];
        // getLocationInWindow gives the box's top-left corner; adding half its width and height
        // aims at its center.
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f;
        float y = at[1] + box.getHeight() / 2f;
        // Dispatching the down and the up from the root sends the touch through every parent's
        // touch handling on the way to the box, as a finger's would. The event times are 0 and 10.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click work posted to the main looper before the summary is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The summary counts one picked lesson, and its size starts with 2.
        assertTrue(StudyCenterTestSupport.texts(root).toString(), StudyCenterTestSupport.texts(root).stream().anyMatch(t -> t.startsWith("已选中1个，占用空间2")));

        // the download button fetches the picked lesson's file into the app's storage
        root.findViewById(R.id.download_text).performClick();
        // The URL is built from the backend's baseUrl, and the same string is the key passed to
        // c.a(app).a(url).
        String url = BackendStandIn.baseUrl() + "/files/materials/lesson-301-handout.pdf";
        StudyCenterTestSupport.await(() -> c.a(app).a(url) != null && c.a(app).a(url).j == c.STATUS_SUCCESS);
        // The test reads e as a file path: the file there must have content, and length() is 0 for
        // a missing file.
        assertTrue(new File(c.a(app).a(url).e).length() > 0);

        // the downloaded list shows the good, and its card opens the good's downloaded videos
        AlreadyDownloadActivity downloads = Robolectric.buildActivity(AlreadyDownloadActivity.class).setup().get();
        View list = downloads.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(list, "已下载1") != null);
        View card = AccountTestSupport.findByText(list, "已下载1");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The card's click started the next page from the downloads page, so the intent is taken
        // from that page's shadow.
        DownloadedActivity videos = Robolectric.buildActivity(DownloadedActivity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        View videoRoot = videos.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(videoRoot, "第一讲 会计概述") != null);
        assertTrue(StudyCenterTestSupport.texts(videoRoot).toString(), StudyCenterTestSupport.texts(videoRoot).contains("共1个视频"));
        // picked for deleting, the lesson counts the size its row shows
        videoRoot.findViewById(R.id.edit_text).performClick();
        rowOf(videoRoot, "第一讲 会计概述").performClick();
        String size = ((android.widget.TextView) videoRoot.findViewById(R.id.size_text)).getText().toString();
        assertTrue(size, size.startsWith("已选中1个，占用空间72B"));
    }
    @Test
    public void aLessonWhoseDownloadFailedIsListedAmongTheDownloading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Good 302 with subject 121 gives a lesson whose download the test expects to end with j
        // at least 400.
        DownloadSelectActivity page = openChooser(app, 302, 121, "经济法基础");
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "第一讲 法律基础") != null
                && AccountTestSupport.findByText(root, "第一讲 法律基础").isShown());
        // Here a click on the row itself picks the lesson, unlike the check-box touch in the first
        // test.
        rowOf(root, "第一讲 法律基础").performClick();
        root.findViewById(R.id.download_text).performClick();
        String url = BackendStandIn.baseUrl() + "/files/lesson-502-withdrawn.mp4";
        StudyCenterTestSupport.await(() -> c.a(app).a(url) != null && c.a(app).a(url).j >= 400);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewDownloadingActivity.Companion.start(host, false);
        NewDownloadingActivity downloading = Robolectric.buildActivity(NewDownloadingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View list = downloading.getWindow().getDecorView();
        // The failed lesson must be listed among the downloads in progress, and the text 暂无视频 must
        // not appear.
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(list).contains("第一讲 法律基础"));
        assertTrue(StudyCenterTestSupport.texts(list).toString(), StudyCenterTestSupport.texts(list).contains("第一讲 法律基础"));
        assertFalse(StudyCenterTestSupport.texts(list).contains("暂无视频"));
        // a size the failed request never learnt reads as none, not as -1B
        assertFalse(StudyCenterTestSupport.texts(list).toString(), StudyCenterTestSupport.texts(list).toString().contains("-1B"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the second chapter's row lies below the worded back and the tabs
    public void startAllStartsTheFailedLessonAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadSelectActivity page = openChooser(app, 501, 110, "初级会计实务");
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "第二章 资产") != null
                && AccountTestSupport.findByText(root, "第二章 资产").isShown());
        rowOf(root, "第二章 资产").performClick();
        root.findViewById(R.id.download_text).performClick();
        String url = BackendStandIn.baseUrl() + "/files/lesson-9002-withdrawn.mp4";
        StudyCenterTestSupport.await(() -> c.a(app).a(url) != null && c.a(app).a(url).j >= 400);
        // Keeps the count of requests for the file so far, so the restart can be shown to ask
        // exactly once more.
        int asked = BackendStandIn.fileRequests("lesson-9002-withdrawn.mp4");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewDownloadingActivity.Companion.start(host, false);
        NewDownloadingActivity downloading = Robolectric.buildActivity(NewDownloadingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View list = downloading.getWindow().getDecorView();
        // the lesson's row shows its failure (the only task of this run)
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(list).contains("下载失败(494-404)"));
        assertTrue(StudyCenterTestSupport.texts(list).toString(), StudyCenterTestSupport.texts(list).contains("下载失败(494-404)"));

        // 全部开始 queues the failed lesson again and the server is asked for its file once more; it is still
        // missing, so the row fails again
        list.findViewById(R.id.layout_downloading_start).performClick();
        assertFalse("请选择文件".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Right after the click, with no idle in between, the task's j is already
        // c.STATUS_PENDING, so the lesson is queued again within the click itself.
        assertEquals(c.STATUS_PENDING, c.a(app).a(url).j);
        StudyCenterTestSupport.await(() -> BackendStandIn.fileRequests("lesson-9002-withdrawn.mp4") > asked);
        // Exactly one new request for the file is expected, asked + 1; more would mean the lesson
        // was started twice.
        assertEquals(asked + 1, BackendStandIn.fileRequests("lesson-9002-withdrawn.mp4"));
        StudyCenterTestSupport.await(() -> c.a(app).a(url).j >= 400);
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(list).contains("下载失败(494-404)"));
        assertTrue(StudyCenterTestSupport.texts(list).toString(), StudyCenterTestSupport.texts(list).contains("下载失败(494-404)"));
    }

    @Test
    public void theCSProChoosersMaterialFolderOpensItsFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInOnWifi(app);
        // as the CSPro home's download button opens the chooser: the good, its subjects with their products
        DownloadGood good = new DownloadGood();
        good.goodsId = 3301;
        good.goodsName = "初级会计私塾";
        // This subject is built with setters rather than from an SCGoodsProductCategory. Its
        // priority equals the good's id 3301, and the update time 5001 is passed as given.
        DownloadCategoryBean subject = new DownloadCategoryBean();
        subject.setCategory(120);
        subject.setCategoryName("初级会计实务");
        subject.setCustomName("会计实务");
        subject.setPriority(3301);
        subject.setUpdateTime(5001);
        ArrayList<DownloadCategoryBean> subjects = new ArrayList<>();
        subjects.add(subject);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses FROM_CSPRO_HOME with 0 as the last argument, where the study-page case passes 1.
        DownloadSelectActivity.Companion.start(host, good, DownloadConstants.FROM_CSPRO_HOME, subjects, 0);
        DownloadSelectActivity page = Robolectric.buildActivity(DownloadSelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "会计实务讲义") != null);
        // The product's folder shows its single file as 1个文件.
        assertTrue(StudyCenterTestSupport.texts(root).contains("1个文件"));

        rowOf(root, "会计实务讲义").performClick();
        // The folder row starts CSProDownloadedMaterialDetailActivity, checked by class name
        // before the page is built from that intent.
        android.content.Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(com.zaltenex.newclass.download.cspro.CSProDownloadedMaterialDetailActivity.class.getName(),
                opened.getComponent().getClassName());
        // The CSPro page is held through its BaseDownloadedMaterialDetailActivity type, which it
        // can be assigned to.
        BaseDownloadedMaterialDetailActivity files = Robolectric.buildActivity(
                com.zaltenex.newclass.download.cspro.CSProDownloadedMaterialDetailActivity.class, opened).setup().get();
        View filesRoot = files.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(filesRoot, "第一章 总论讲义") != null);
        List<String> shown = StudyCenterTestSupport.texts(filesRoot);
        assertTrue(shown.toString(), shown.contains("第一章 总论讲义") && shown.contains("会计实务讲义") && shown.contains("1个文件"));

        // the folder's file is picked, and the download bar fetches it into the app's storage
        shadowOf(Looper.getMainLooper()).idle();
        // the file not yet fetched shows no state label
        assertFalse(filesRoot.findViewById(R.id.tv_downloaded_downloading).isShown());
        // No tap on the file comes before this click, so the download bar works on what the folder
        // page picked when it opened.
        filesRoot.findViewById(R.id.tv_bottom_bar_download).performClick();
        String url = BackendStandIn.baseUrl() + "/files/materials/accounting-notes.pdf";
        StudyCenterTestSupport.await(() -> c.a(app).a(url) != null && c.a(app).a(url).j == c.STATUS_SUCCESS);
        assertTrue(new File(c.a(app).a(url).e).length() > 0);
        // Once the download succeeds, the file's row shows 已下载.
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(filesRoot).contains("已下载"));
        assertTrue(StudyCenterTestSupport.texts(filesRoot).toString(), StudyCenterTestSupport.texts(filesRoot).contains("已下载"));
    }

    @Test
    public void aSchedulesStageMaterialsAreListedAndDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInOnWifi(app);
        // as the course schedule's batch download opens the chooser: the good and its schedules
        DownloadGood good = new DownloadGood();
        good.goodsId = 7001;
        good.goodsName = "初级会计全程班";
        DownloadCategoryBean schedule = new DownloadCategoryBean();
        // The schedule carries scheduleId 1, state 2 and category 1, set as given on the bean's
        // fields and setters.
        schedule.setName("2026 初级会计 全程班");
        schedule.setCategory(1);
        schedule.setCustomName("全程班");
        schedule.setState(2);
        schedule.scheduleId = 1;
        schedule.categoryName = "初级会计";
        ArrayList<DownloadCategoryBean> schedules = new ArrayList<>();
        schedules.add(schedule);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With TYPE_COURSE_SCHEDULE, the chooser shows the stage 第一阶段 基础精讲 as a row, as the wait
        // below expects.
        DownloadSelectActivity.Companion.start(host, good, DownloadConstants.TYPE_COURSE_SCHEDULE, schedules, 0);
        DownloadSelectActivity page = Robolectric.buildActivity(DownloadSelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "第一阶段 基础精讲") != null);

        // the stage's folder opens its lessons' materials
        rowOf(root, "第一阶段 基础精讲").performClick();
        // A stage folder opens the base material page, not the CSPro one.
        BaseDownloadedMaterialDetailActivity files = Robolectric.buildActivity(BaseDownloadedMaterialDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View filesRoot = files.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(filesRoot, "会计要素讲义") != null);
        List<String> shown = StudyCenterTestSupport.texts(filesRoot);
        assertTrue(shown.toString(), shown.contains("会计要素讲义") && shown.contains("第一阶段 基础精讲") && shown.contains("1个文件"));

        // the picked material downloads from the download bar
        filesRoot.findViewById(R.id.tv_bottom_bar_download).performClick();
        // This test only checks that the stage's file succeeds and is not empty.
        String url = BackendStandIn.baseUrl() + "/files/materials/stage-81-notes.pdf";
        StudyCenterTestSupport.await(() -> c.a(app).a(url) != null && c.a(app).a(url).j == c.STATUS_SUCCESS);
        assertTrue(new File(c.a(app).a(url).e).length() > 0);
    }

    @Test
    public void picksAProductsMaterialsThatThenShowAmongTheDownloadedMaterials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadSelectActivity page = openChooser(app);
        View root = page.getWindow().getDecorView();
        // the materials tab lists the product folder with its file count; its tap opens the folder's files
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "1个文件") != null);
        // The folder is found by its file-count text, and rowOf climbs from that text to the
        // folder's row.
        rowOf(root, "1个文件").performClick();
        BaseDownloadedMaterialDetailActivity files = Robolectric.buildActivity(BaseDownloadedMaterialDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View filesRoot = files.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(filesRoot, "会计基础讲义") != null);
        shadowOf(Looper.getMainLooper()).idle();
        // This is checked before any tap, so the folder opens with its one file already picked.
        assertTrue(StudyCenterTestSupport.texts(filesRoot).toString(), StudyCenterTestSupport.texts(filesRoot).stream().anyMatch(t -> t.startsWith("已选中1个")));
        // the bar shows the download mode's controls, not the delete mode's
        assertTrue(filesRoot.findViewById(R.id.tv_bottom_bar_download).isShown());
        // The delete mode's cancel control stays hidden while the download control shows.
        assertFalse(filesRoot.findViewById(R.id.tv_bottom_bar_cancel).isShown());
        filesRoot.findViewById(R.id.tv_bottom_bar_download).performClick();
        String url = BackendStandIn.baseUrl() + "/files/materials/accounting-notes.pdf";
        StudyCenterTestSupport.await(() -> c.a(app).a(url) != null && c.a(app).a(url).j == c.STATUS_SUCCESS);
        assertTrue(new File(c.a(app).a(url).e).length() > 0);

        // the good's downloaded materials tab shows the folder, which opens the downloaded file
        DownloadGood good = new DownloadGood();
        good.goodsId = 301;
        good.goodsName = "会计实务";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The downloaded page is opened for the same good id 301 the chooser used, with
        // ACTION_DOWNLOADED_VIDEO.
        DownloadedActivity.Companion.start(host, good, DownloadConstants.ACTION_DOWNLOADED_VIDEO);
        DownloadedActivity downloaded = Robolectric.buildActivity(DownloadedActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View downloadedRoot = downloaded.getWindow().getDecorView();
        // On this page the folder is found by its name 会计基础精讲, while in the chooser it was found
        // by its file count.
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(downloadedRoot, "会计基础精讲") != null);
        rowOf(downloadedRoot, "会计基础精讲").performClick();
        BaseDownloadedMaterialDetailActivity saved = Robolectric.buildActivity(BaseDownloadedMaterialDetailActivity.class,
                shadowOf(downloaded).getNextStartedActivity()).setup().get();
        View savedRoot = saved.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(savedRoot, "会计基础讲义") != null);
        // The saved folder page lists the downloaded file together with its count of 1.
        assertTrue(StudyCenterTestSupport.texts(savedRoot).contains("1个文件"));
    }
}
