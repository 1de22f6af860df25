/*
 * Drives the downloading list end to end. The test signs in and starts a material download whose
 * URL points under the backend's materials path. It writes the returned download id onto the
 * material and saves the material locally under 1001, then waits until the j value of the entry
 * for that id is at least 400. Only then does it open NewDownloadingActivity from a plain host
 * activity. The list must show the material name and a line starting with 下载失败(, and clicking the
 * row's delete control must leave c(id) returning null.
 */
package com.zaltenex.newclass.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.halzhang.android.download.c;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.material.MaterialDownloadItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The downloading list: an unfinished material download shows with its state and is deleted from its row. */
@RunWith(RobolectricTestRunner.class)
public class NewDownloadingActivityTest {

    /**
     * Starts the backend once for the class; the test signs in against it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheUnfinishedMaterialAndDeletesIt() throws Exception {
        StudyCenterTestSupport.signIn();
        HqApp app = (HqApp) RuntimeEnvironment.getApplication();
        // Runs before the data and download APIs below are used, since they are reached through
        // the app.
        app.initModulesOnStart();
        DBMaterialDetailInfo info = new DBMaterialDetailInfo();
        info.setMaterialID(31);
        info.setMaterialName("Tax law outline");
        info.setMaterialFileFormat("pdf");
        info.setMaterialDownloadUrl(BackendStandIn.baseUrl() + "/files/materials/not-on-the-server.pdf");
        // startDownload returns the download id. It is set on info before the save below, so the
        // stored row carries it.
        long id = new MaterialDownloadItem(info, c.a(app)).startDownload(new File(app.getFilesDir(), "materials").getAbsolutePath());
        info.setDownloadID(id);
        DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(info, 1001L);
        // Waits on the download itself before the list opens, so its end state is already recorded
        // when the page first loads.
        StudyCenterTestSupport.await(() -> c.a(app).c(id).j >= 400);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The launch intent is taken from the host's started-activity queue and passed to
        // buildActivity, so the extras that start puts on it reach the page.
        NewDownloadingActivity.Companion.start(page, true);
        NewDownloadingActivity activity = Robolectric.buildActivity(NewDownloadingActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("Tax law outline"));
        assertTrue(StudyCenterTestSupport.texts(root).toString(),
                StudyCenterTestSupport.texts(root).stream().anyMatch(t -> t.startsWith("下载失败(")));

        // findViewById returns the first matching view in the window, which is the only row in
        // this list.
        root.findViewById(R.id.iv_downloading_delete).performClick();
        StudyCenterTestSupport.await(() -> c.a(app).c(id) == null);
        assertEquals(null, c.a(app).c(id));
    }
}
