package com.zaltenex.newclass.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.halzhang.android.download.c;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Material downloads: a downloaded file shows under 已下载 and is deleted by selection, file and all. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDownloadManagerListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheDownloadedFileAndDeletesTheSelected() throws Exception {
        StudyCenterTestSupport.signIn();
        HqApp app = (HqApp) RuntimeEnvironment.getApplication();
        app.initModulesOnStart();
        DBMaterialDetailInfo info = new DBMaterialDetailInfo();
        info.setMaterialID(21);
        info.setMaterialName("Accounting notes");
        info.setMaterialFileFormat("pdf");
        info.setMaterialDownloadUrl(BackendStandIn.baseUrl() + "/files/materials/accounting-notes.pdf");
        long id = new MaterialDownloadItem(info, c.a(app)).startDownload(new File(app.getFilesDir(), "materials").getAbsolutePath());
        info.setDownloadID(id);
        DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(info, 1001L);
        StudyCenterTestSupport.await(() -> c.a(app).c(id).j >= 200);
        File file = new File(c.a(app).c(id).e);
        assertTrue(file.isFile());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDownloadManagerListActivity.startShowDownloaded(page, true);
        MaterialDownloadManagerListActivity activity = Robolectric.buildActivity(MaterialDownloadManagerListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("Accounting notes"));
        assertTrue(StudyCenterTestSupport.texts(root).toString(), StudyCenterTestSupport.texts(root).contains("当前还没有正在下载的资料"));

        // the title's right control says what it does before it is first tapped
        assertEquals("编辑", ((TitleBar) activity.findViewById(R.id.title_bar)).getRigTextView().getText().toString());
        ((TitleBar) activity.findViewById(R.id.title_bar)).getRigTextView().performClick();
        MaterialDownloadManageFragment downloaded = (MaterialDownloadManageFragment) activity.getSupportFragmentManager().getFragments().get(1);
        Button delete = downloaded.getView().findViewById(R.id.btn_option_2);
        assertFalse("nothing selected yet", delete.isEnabled());
        downloaded.getView().findViewById(R.id.btn_option_1).performClick();
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        StudyCenterTestSupport.await(() -> !file.exists());
        assertFalse(file.exists());
        assertEquals(null, c.a(app).c(id));
    }
}
