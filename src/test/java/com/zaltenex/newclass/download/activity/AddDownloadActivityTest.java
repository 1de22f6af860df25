/*
 * Exercises AddDownloadActivity with one CSPro material of resource type 3 and goods 7. open()
 * builds the page from the intent that start queues on a host activity, then idles the main
 * looper. The first test selects all and starts the download. It then polls for the
 * DBCSProMaterial row of the resource, and after that for its download's j value to reach 200. The
 * second test stores a row with a download id for resource 502 before opening, and expects
 * select-all to be refused with a toast.
 */
package com.zaltenex.newclass.download.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.halzhang.android.download.c;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.database.DaoFactory;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A knowledge point's materials: the chosen ones download and are kept as the plan's materials. */
@RunWith(RobolectricTestRunner.class)
public class AddDownloadActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    private static AddDownloadActivity open(CSProDownloadInfo info) {
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initModulesOnStart();
        ArrayList<CSProDownloadInfo> infos = new ArrayList<>();
        infos.add(info);
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AddDownloadActivity.start(from, 1, infos);
        Intent intent = shadowOf(from).getNextStartedActivity();
        AddDownloadActivity page = Robolectric.buildActivity(AddDownloadActivity.class, intent).setup().get();
        // Idling runs the messages posted to the main looper during setup, so the list is filled
        // before the caller clicks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Builds a single-entry material list. Only resourceId varies, so each test can use its own id
     * and not see the other's saved row.
     */
    private static CSProDownloadInfo material(int resourceId) {
        CSProDownloadInfo info = new CSProDownloadInfo();
        info.setResourceId(resourceId);
        info.setResourceName("accounting-notes.pdf");
        info.setResourceType(3);
        info.setGoodsId(7);
        info.setPakurl(BackendStandIn.baseUrl() + "/files/materials/accounting-notes.pdf");
        return info;
    }

    /**
     * unique() returns the single row for the resource id, or null when there is none; the first
     * test polls on that null.
     */
    private static DBCSProMaterial saved(long resourceId) {
        return DaoFactory.getInstance().getCsProMaterialDao().queryBuilder()
                .where(DBCSProMaterialDao.Properties.ResourceId.eq(resourceId)).unique();
    }

    @Test
    public void chosenMaterialDownloadsAndIsSaved() throws Exception {
        AddDownloadActivity page = open(material(501));
        page.findViewById(R.id.course_record_download_select_total_cbx).performClick();
        // Select-all must enable the start control before it is clicked.
        assertTrue(page.findViewById(R.id.course_record_download_start_view).isEnabled());
        page.findViewById(R.id.course_record_download_start_view).performClick();
        // The row is written after start returns, so it is polled for rather than read at once.
        AccountTestSupport.await(() -> saved(501) != null);

        DBCSProMaterial material = saved(501);
        assertNotNull(material);
        // goodsId 7, set in material(), must reach the stored row.
        assertEquals(7, material.getGoodsId());
        long id = material.getDownloadId();
        // Polls until j is at least 200, then asserts exactly 200, so a value above 200 fails.
        AccountTestSupport.await(() -> c.a(page).c(id).j >= 200);
        assertEquals(200, c.a(page).c(id).j);
    }

    @Test
    public void materialDownloadedBeforeCannotBeChosenAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initModulesOnStart();
        DBCSProMaterial before = new DBCSProMaterial();
        before.setResourceId(502);
        // The id from c.a(app).a(...) is cast to int for setDownloadId. This gives resource 502 a
        // stored row with a download id before the page opens.
        before.setDownloadId((int) c.a(app).a(BackendStandIn.baseUrl() + "/files/materials/accounting-notes.pdf",
                "material/cspro", "accounting-notes.pdf", app.getFilesDir().getAbsolutePath(), "accounting-notes.pdf", null));
        DaoFactory.getInstance().getCsProMaterialDao().insertOrReplace(before);

        AddDownloadActivity page = open(material(502));
        CheckBox selectAll = page.findViewById(R.id.course_record_download_select_total_cbx);
        selectAll.performClick();
        // The only entry already has a stored download, so select-all is expected to be refused
        // with this toast.
        assertEquals("当前全选不能生效！", AccountTestSupport.toast());
    }
}
