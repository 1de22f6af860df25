/*
 * Checks that the goods' download page lists a video already downloaded for that goods. The test
 * starts a download for goods 3301 into the material directory. It then opens the page for the
 * same goods id and waits for the video's name to appear. The download is started before the page
 * opens, so the page can find it by goods id when it loads.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo;
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.StoragePaths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods' download page, as the cspro home opens it: the goods' downloaded videos under the video tab. */
@RunWith(RobolectricTestRunner.class)
public class CSProGoodsDownloadDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void listsTheGoodsDownloadedVideo() throws Exception {
        // Only the goods id, resource id, name and package URL are set. Goods id 3301 matches the
        // id passed to start below, which ties this download to the page.
        CSProDownloadInfo video = new CSProDownloadInfo();
        video.setGoodsId(3301);
        video.setResourceId(88101);
        video.setObjName("总论精讲1");
        // The URL points at a file served by the backend started for the class.
        video.setPakurl(BackendStandIn.baseUrl() + "/files/materials/accounting-notes.pdf");
        // The lesson gets the info, two nulls and the result of c.a on the application.
        // startDownload then writes into the material directory.
        new CSProDownloadLesson(video, null, null, com.halzhang.android.download.c.a(RuntimeEnvironment.getApplication()))
                .startDownload(StoragePaths.getMaterialDir(RuntimeEnvironment.getApplication()));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CSProGoodsDownloadDetailActivity.start(home, 3301, "初级会计私教班", 0L);
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProGoodsDownloadDetailActivity.class, intent).setup().visible().get();
        // Awaiting the name first lets the list fill in asynchronously. The assert repeats the
        // check with the page texts as its failure message.
        await(() -> texts(page.getWindow().getDecorView()).contains("总论精讲1"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("总论精讲1"));
    }
}
