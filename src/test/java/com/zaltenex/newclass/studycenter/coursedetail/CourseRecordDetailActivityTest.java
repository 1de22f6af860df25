package com.zaltenex.newclass.studycenter.coursedetail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.dlna.DLNABrowserService;
import com.lorlanex.android.dlna.DlnaManager;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.cast.CastSearchDeviceActivity;
import com.zaltenex.newclass.cast.log.CastCourseRecordPlayActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.download.DownloadDialog;
import com.zaltenex.newclass.studycenter.record.ClassRecordActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** Course detail of a recorded product, opened from a class record: the product's lessons from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CourseRecordDetailActivityTest extends StudyCenterTestSupport {

    @Test
    public void aClassRecordOpensItsProductsLessons() throws Exception {
        Activity detail = openFromClassRecord();
        // the list is the first tab, which the page builds once its FAQ check is answered
        await(() -> detail.findViewById(R.id.course_record_list_recycler_view) != null);
        RecyclerView lessons = detail.findViewById(R.id.course_record_list_recycler_view);
        await(() -> lessons.getChildCount() > 0);
        assertEquals(2, lessons.getAdapter().getItemCount());
        assertTrue(texts(lessons).toString(), texts(lessons).toString().contains("第一章 总论"));
        assertEquals("初级会计实务", ((TextView) detail.findViewById(R.id.course_product_name_view)).getText().toString());
    }

    @Test
    public void theDownloadChooserShowsALessonsStateOnceItsDownloadStarts() throws Exception {
        FragmentActivity detail = (FragmentActivity) openFromClassRecord();
        detail.findViewById(R.id.cl_right_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View chooser = ((DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(DownloadDialog.class.getName())).requireView();
        // the video tab lists the product's lessons, none fetched yet
        RecyclerView lessons = chooser.findViewById(R.id.course_download_frg_recycler_view);
        await(() -> lessons.getChildCount() > 0);
        View row = lessons.getChildAt(0);
        assertTrue(row.findViewById(R.id.tv_downloaded_name).isShown());
        // its state label ("等待中", "下载中", "已缓存") is hidden by its group while the lesson is not fetched
        assertFalse(row.findViewById(R.id.tv_downloaded_downloading).isShown());

        // the tab's page shows its bottom bar's 全选 and 下载, each once
        View page = (View) lessons.getParent();
        assertEquals(texts(page).toString(), 1, java.util.Collections.frequency(texts(page), "全选"));
        assertEquals(texts(page).toString(), 1, java.util.Collections.frequency(texts(page), "下载")
                + java.util.Collections.frequency(texts(page), "开始下载"));

        // picked by 全选 and sent by 下载 on Wi-Fi with the storage mounted, the lesson's state shows
        ShadowEnvironment.setExternalStorageState(detail.getExternalFilesDir(null), Environment.MEDIA_MOUNTED);
        ConnectivityManager network = detail.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        touch(shown(page, "全选", false));
        assertNotNull(texts(page).toString(), shown(page, "取消全选", false));
        touch(shown(page, "下载", false));
        await(() -> lessons.getChildAt(0).findViewById(R.id.tv_downloaded_downloading).isShown());
        assertTrue(lessons.getChildAt(0).findViewById(R.id.tv_downloaded_downloading).isShown());
    }

    @Test
    public void twoLessonsPickedInTheChooserAreDownloadedAndListedUnderTheDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // not yet downloaded: an earlier test's download of these lessons stays in the app's one database
        com.velrono.data.database.DBManager.getInstance().getSession().getDBLessonRelationDao().deleteAll();
        streamsOnWifi();
        ShadowEnvironment.setExternalStorageState(app.getExternalFilesDir(null), Environment.MEDIA_MOUNTED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        tap(shown(home.findViewById(R.id.tab_layout), "学习", false));
        await(() -> shown(home, "继续学习") != null);
        tap(home, "继续学习");
        FragmentActivity detail = Robolectric.buildActivity(CourseRecordDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        tap(detail, "下载");
        View chooser = ((DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(DownloadDialog.class.getName())).requireView();
        RecyclerView lessons = chooser.findViewById(R.id.course_download_frg_recycler_view);
        await(() -> shown(lessons, "第二章 资产", false) != null);
        View page = (View) lessons.getParent();

        // each lesson ticked by a tap on its row, then 下载 fetches both from the server
        tap(shown(lessons, "第一章 总论", false));
        tap(shown(lessons, "第二章 资产", false));
        touch(shown(page, "下载", false));
        for (String file : new String[] {"/files/lesson-9001.mp4", "/files/lesson-9002.mp4"}) {
            String url = BackendStandIn.baseUrl() + file;
            await(() -> com.halzhang.android.download.c.a(app).a(url) != null
                    && com.halzhang.android.download.c.a(app).a(url).j == com.halzhang.android.download.c.STATUS_SUCCESS);
            assertNotNull(url + " was not queued", com.halzhang.android.download.c.a(app).a(url));
            assertEquals(url, com.halzhang.android.download.c.STATUS_SUCCESS, com.halzhang.android.download.c.a(app).a(url).j);
        }
        await(() -> texts(lessons).stream().filter("已缓存"::equals).count() == 2);
        assertEquals(texts(lessons).toString(), 2, texts(lessons).stream().filter("已缓存"::equals).count());

        // 已下载 opens 下载管理, where the goods' card opens its two downloaded lessons
        touch(shown(page, "已下载", false));
        Activity downloads = Robolectric.buildActivity(com.zaltenex.newclass.download.AlreadyDownloadActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        await(() -> shown(downloads, "已下载2") != null);
        tap(downloads, "已下载2");
        Activity videos = Robolectric.buildActivity(com.zaltenex.newclass.download.DownloadedActivity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().visible().get();
        await(() -> shown(videos, "第二章 资产") != null);
        assertTrue(texts(videos.getWindow().getDecorView()).toString(), texts(videos.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("第一章 总论", "第二章 资产", "共2个视频")));
    }

    @Test
    public void aLessonOfTheStudyTabPlaysWithItsControllerAndIsCast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String stream = BackendStandIn.baseUrl() + "/files/videos/5101-";
        streamsOnWifi(stream + "hd.mp4");
        PrefStore.getInstance().setCastConfirm(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        tap(shown(home.findViewById(R.id.tab_layout), "学习", false));
        View course = home.getWindow().getDecorView();
        await(() -> shown(course, "Junior accountant full course", true) != null);
        row(shown(course, "Junior accountant full course", true)).findViewById(R.id.study_goods_bean_content_layout).performClick();
        Activity goods = Robolectric.buildActivity(StudyGoodsDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        await(() -> shown(goods, "初级会计实务精讲") != null);
        row(shown(goods, "初级会计实务精讲")).findViewById(R.id.root_view).performClick();
        await(() -> shown(goods.getWindow().getDecorView(), "第一章 总论", true) != null);
        tap(shown(goods.getWindow().getDecorView(), "第一章 总论", true));

        CourseRecordDetailActivity page = Robolectric.buildActivity(CourseRecordDetailActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().visible().get();
        await(() -> page.mediaController.getCommonVideoView().isPlaying());
        assertEquals(stream + "hd.mp4", page.mediaController.getCurPlayUrl());
        showControls(page);
        for (String control : new String[] {"暂停", "投屏", "全屏播放"}) {
            assertNotNull(control + " in " + texts(page.getWindow().getDecorView()), shown(page, control));
        }
        assertTrue(page.findViewById(R.id.sbar_portrait_controller).isShown());

        // the cast page searches the TVs through the app's DLNA service
        IBinder dlna = Robolectric.buildService(DLNABrowserService.class).create().get().onBind(new Intent(app, DLNABrowserService.class));
        shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNABrowserService.class), dlna);
        tap(page, "投屏");
        Intent cast = shadowOf(page).getNextStartedActivity();
        assertEquals(CastCourseRecordPlayActivity.class.getName(), cast.getComponent().getClassName());
        Activity castPage = Robolectric.buildActivity(CastCourseRecordPlayActivity.class, cast).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(castPage).getNextStartedActivityForResult().intent;
        assertEquals(CastSearchDeviceActivity.class.getName(), search.getComponent().getClassName());
        // a TV answers the search; picked in the list, it plays the lesson's stream
        v.c.a.k.w.l tv = new v.c.a.k.w.l("uuid:tv-9", "Study TV", "urn:schemas-upnp-org:device:MediaRenderer:1");
        ((org.fourthline.cling.android.c) dlna).p().addDevice(tv);
        Activity list = Robolectric.buildActivity(CastSearchDeviceActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(row(com.lorlanex.android.account.AccountTestSupport.findByText(list.findViewById(R.id.recycle_view), "Study TV")));
        assertTrue(list.isFinishing());
        shadowOf(castPage).receiveResult(search, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(stream + "hd.mp4", tv.getAvTransportUri());
        assertEquals("PLAYING", tv.getTransportState());
        DlnaManager.getInstance().shutdown();
    }

    @Test
    public void aLessonPlaysTheStreamOfTheStoredDefinition() throws Exception {
        String stream = BackendStandIn.baseUrl() + "/files/videos/510";
        streamsOnWifi(stream + "1-sd.mp4", stream + "2-sd.mp4");
        PrefStore.getInstance().setPlayerVideoSetting(3);
        CourseRecordDetailActivity page = (CourseRecordDetailActivity) openFromClassRecord();
        await(() -> page.mediaController.getCommonVideoView().isPlaying());
        assertTrue(page.mediaController.getCurPlayUrl(), page.mediaController.getCurPlayUrl().endsWith("-sd.mp4"));
    }

    /**
     * The portrait bar fits a phone: 返回 uncovered (the barrage's detail waits for a tapped barrage), one 分享, 更多 and
     * 全屏播放 on screen, and no 倍速 or 高清, which only the landscape bar answers.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePortraitBarFitsWithEachControlOnce() throws Exception {
        streamsOnWifi(BackendStandIn.baseUrl() + "/files/videos/5101-hd.mp4");
        CourseRecordDetailActivity page = (CourseRecordDetailActivity) openFromClassRecord();
        await(() -> page.mediaController.getCommonVideoView().isPlaying());
        showControls(page);
        assertEquals(View.GONE, page.findViewById(R.id.cl_barrage_detail).getVisibility());
        assertFalse(page.findViewById(R.id.iv_barrage_copy).isShown());
        assertTrue(shown(page, "返回").isShown());
        assertFalse(page.findViewById(R.id.icon_portrait_controller_gift_share).isShown());
        int[] more = new int[2];
        page.findViewById(R.id.icon_portrait_controller_more).getLocationInWindow(more);
        assertTrue(more[0] + page.findViewById(R.id.icon_portrait_controller_more).getWidth()
                <= page.getWindow().getDecorView().getWidth());
        View full = shown(page, "全屏播放");
        full.getLocationInWindow(more);
        assertTrue(more[0] + full.getWidth() <= page.getWindow().getDecorView().getWidth());
        assertNull(shown(page, "倍速"));
        assertNull(shown(page, "高清"));
    }

    /** The play control reads 暂停 while the lesson plays and 播放 once paused; the lesson title fits the portrait top bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePlayControlTellsItsStateAndTheTitleReads() throws Exception {
        streamsOnWifi(BackendStandIn.baseUrl() + "/files/videos/5101-hd.mp4");
        // the page asks for its lessons at the start and again once its tabs are built; each answer starts the
        // lesson on a new player, so the user pauses the second one
        int[] players = new int[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        CourseRecordDetailActivity page = (CourseRecordDetailActivity) openFromClassRecord();
        await(() -> players[0] == 2 && page.mediaController.getCommonVideoView().isPlaying());
        showControls(page);
        TextView title = page.findViewById(R.id.icon_video_controller_title_view);
        assertEquals("第一章 总论", title.getText().toString());
        assertTrue(title.getWidth() >= title.getPaint().measureText("第一章 总论"));
        assertNull(shown(page, "播放"));
        tap(page, "暂停");
        assertFalse(page.mediaController.getCommonVideoView().isPlaying());
        showControls(page);
        assertNull(shown(page, "暂停"));
        assertNotNull(shown(page, "播放"));
    }

    /** After 全屏播放 and a turn of the device, the landscape bar replaces the portrait one, 倍速 and 高清 open their menus, and 锁屏 locks. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void turnedToLandscapeThePlayersSpeedAndDefinitionMenusOpen() throws Exception {
        streamsOnWifi(BackendStandIn.baseUrl() + "/files/videos/5101-hd.mp4");
        CourseRecordDetailActivity page = (CourseRecordDetailActivity) openFromClassRecord();
        await(() -> page.mediaController.getCommonVideoView().isPlaying());
        showControls(page);
        tap(page, "全屏播放");
        // the rotation, delivered as the system delivers a change the page handles itself
        RuntimeEnvironment.setQualifiers("+land");
        android.content.res.Configuration turned = page.getResources().getConfiguration();
        page.getWindow().getDecorView().dispatchConfigurationChanged(turned);
        page.onConfigurationChanged(turned);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.findViewById(R.id.sbar_portrait_controller).isShown());
        assertNull(shown(page, "全屏播放"));
        // the lock at the right middle says what it does
        TextView lock = (TextView) shown(page, "锁屏");
        assertNotNull(lock);

        tap(page.findViewById(R.id.tv_horizontal_controller_speed));
        assertTrue(page.findViewById(R.id.course_horizontal_video_speed_root_view).isShown());
        // the white speeds and definitions read on the panel's dark backing
        int backing = ((android.graphics.drawable.ColorDrawable) page.findViewById(R.id.common_controller_right_layout)
                .getBackground()).getColor();
        assertTrue(Integer.toHexString(backing), android.graphics.Color.alpha(backing) >= 0x99
                && android.graphics.Color.luminance(backing | 0xFF000000) < 0.2f);
        tap(page.findViewById(R.id.tv_horizontal_controller_definition));
        assertTrue(page.findViewById(R.id.course_horizontal_definition_root_view).isShown());
        assertFalse(page.findViewById(R.id.course_horizontal_video_speed_root_view).isShown());
        tap(lock);
        assertEquals("解锁", lock.getText().toString());
    }

    /** A video lesson's 设置 panel leaves out 循环, which only the audio lessons offer, and its 关闭 closes it. */
    @Test
    public void theSettingsPanelOfAVideoLessonHasNoLoopRowAndCloses() throws Exception {
        streamsOnWifi(BackendStandIn.baseUrl() + "/files/videos/5101-hd.mp4");
        CourseRecordDetailActivity page = (CourseRecordDetailActivity) openFromClassRecord();
        await(() -> page.mediaController.getCommonVideoView().isPlaying());
        showControls(page);
        tap(page, "设置");
        android.app.Dialog settings = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View panel = settings.getWindow().getDecorView();
        assertNotNull(shown(panel, "亮度", false));
        assertNull(shown(panel, "循环", false));
        tap(shown(panel, "关闭", false));
        assertFalse(settings.isShowing());
    }

    /** Paragraphs loaded for the playing lesson's resource are kept on it (the seek bar marks them); others are not. */
    @Test
    public void theParagraphsOfThePlayingLessonAreKept() throws Exception {
        streamsOnWifi(BackendStandIn.baseUrl() + "/files/videos/5101-hd.mp4");
        CourseRecordDetailActivity page = (CourseRecordDetailActivity) openFromClassRecord();
        await(() -> page.mediaController.getCurrentCourseRecordDetailBean() != null);
        com.velrono.data.models.CourseLesson lesson = page.mediaController.getCurrentCourseRecordDetailBean();
        java.util.List<com.velrono.data.server.cspro.entity.CSProParagraphInfo> paragraphs =
                java.util.Collections.singletonList(new com.velrono.data.server.cspro.entity.CSProParagraphInfo());
        page.onGetParagraphList(lesson.resourceId + 1, paragraphs);
        assertTrue(lesson.paragraphList == null || lesson.paragraphList.isEmpty());
        page.onGetParagraphList(lesson.resourceId, paragraphs);
        assertEquals(paragraphs, lesson.paragraphList);
    }

    /** The lesson list shows each lesson's length, and once the player posted its log, the reopened list shows the lesson as being learned. */
    @Test
    public void aPlayedLessonShowsAsBeingLearnedInTheReopenedLessonList() throws Exception {
        streamsOnWifi(BackendStandIn.baseUrl() + "/files/videos/5101-hd.mp4");
        CourseRecordDetailActivity page = (CourseRecordDetailActivity) openFromClassRecord();
        assertEquals("未开始", lessonState(page, "第一章 总论"));
        assertEquals("45分钟", ((TextView) row(shown(page.findViewById(R.id.course_record_list_recycler_view), "第一章 总论", true))
                .findViewById(R.id.item_course_record_detail_lesson_time_length)).getText().toString());

        // a second after the first frame the player stores its log and hands it to the upload service
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedService() != null);
        for (Intent upload; (upload = app.getNextStartedService()) != null; ) {
            Robolectric.buildService(com.zaltenex.newclass.service.UploadService.class, upload).create().startCommand(0, 1);
        }
        await(() -> BackendStandIn.rows("videoLogs").toString().contains("\"lessonId\":\"9001\""));
        assertTrue(lessonState((CourseRecordDetailActivity) openFromClassRecord(), "第一章 总论").startsWith("学习中"));
    }

    /** A lesson's rate learned is the furthest position its stored logs reached over its length: 1080 s of 36 minutes, 50%. */
    @Test
    public void aLessonsRateFollowsTheFurthestPositionWatched() throws Exception {
        com.velrono.data.DataApiFactory.getInstance().getServerApi().saveVideoLog("demo-token-1001", 9002, 120, 0, 0, 1080L,
                0L, 0, 0, 501, 960L, null, 301, null, 120, 301, 0, 0, 0).toBlocking().first();
        assertEquals("学习中 已学50%", lessonState((CourseRecordDetailActivity) openFromClassRecord(), "第二章 资产"));
    }

    /** The state a lesson's progress icon tells when tapped, once the page lists the lesson. */
    private static String lessonState(CourseRecordDetailActivity page, String lesson) throws InterruptedException {
        await(() -> page.findViewById(R.id.course_record_list_recycler_view) != null);
        View lessons = page.findViewById(R.id.course_record_list_recycler_view);
        await(() -> shown(lessons, lesson, true) != null);
        row(shown(lessons, lesson, true)).findViewById(R.id.iv_record_progress).performClick();
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg))
                .getText().toString();
    }

    /** On Wi-Fi, the player can open these streams. */
    private static void streamsOnWifi(String... urls) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (String url : urls) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
    }

    /** A tap on the player brings its controls back once they have faded out. */
    private static void showControls(CourseRecordDetailActivity page) throws InterruptedException {
        View controls = page.findViewById(R.id.common_controller_bottom_layout);
        await(() -> controls.getVisibility() == View.GONE);
        page.mediaController.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under the page whose text or description is word. */
    private static View shown(Activity page, String word) {
        return shown(page.getWindow().getDecorView(), word, false);
    }

    /** The shown view under view whose text or description is word (or, with part, holds it). */
    public static View shown(View view, String word, boolean part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (word.equals(text) || word.equals(String.valueOf(view.getContentDescription())) || part && text.contains(word)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), word, part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the word: the control it names, or the row around it that listens. */
    private static void tap(Activity page, String word) {
        assertNotNull(word + " in " + texts(page.getWindow().getDecorView()), shown(page, word));
        tap(shown(page, word));
    }

    public static void tap(View view) {
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of view: the view on top there takes it. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that holds view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Activity openFromClassRecord() throws Exception {
        ClassRecordActivity records = Robolectric.buildActivity(ClassRecordActivity.class).setup().get();
        View root = records.getWindow().getDecorView();
        await(() -> texts(root).stream().anyMatch(t -> t.contains("第一章 总论")));
        RecyclerView list = ((HqwxRefreshLayout) root.findViewById(R.id.refresh_layout)).getRecyclerView();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(CourseRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        // the page is registered, so the app can start it
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        return Robolectric.buildActivity(CourseRecordDetailActivity.class, intent).setup().visible().get();
    }
}
