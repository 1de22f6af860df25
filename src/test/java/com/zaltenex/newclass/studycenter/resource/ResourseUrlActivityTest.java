/*
 * Opens ResourseUrlActivity with a ResourseUrlParams holding a handout URL and a display name,
 * through the static start method and the Intent it records. For a served handout the file is
 * expected in the pdftemp folder and one more row in the material table. A missing file must end
 * on the empty page with no download entry kept. A page built with no Intent extras must finish at
 * once.
 */
package com.zaltenex.newclass.studycenter.resource;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.halzhang.android.download.c;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBMaterialDetailInfoDao;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.resource.bean.ResourseUrlParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A course handout URL opens in the PDF page: downloaded through the app, or an empty page on failure. */
@RunWith(RobolectricTestRunner.class)
public class ResourseUrlActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    private static Activity open(String url) {
        // the app opens its database once the start page's policy is accepted
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // The token is the name the download is recorded under, checked later as the material
        // name.
        ResourseUrlParams params = new ResourseUrlParams();
        params.setUrl(url);
        params.setToken("Accounting notes");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ResourseUrlActivity.start(launcher, params);
        return Robolectric.buildActivity(ResourseUrlActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void handoutIsDownloadedIntoThePdfCacheAndShown() throws Exception {
        String url = BackendStandIn.baseUrl() + "/files/materials/accounting-notes.pdf";
        // other download tests may have stored this handout before
        long storedBefore = DBManager.getInstance().getMaterialDetailInfoDao().queryBuilder()
                .where(DBMaterialDetailInfoDao.Properties.MaterialDownloadUrl.eq(url)).count();
        // The rows counted before opening let the test expect exactly one more, whatever earlier
        // tests stored.
        Activity page = open(url);
        View up = page.findViewById(R.id.up_view);
        // up_view turning visible marks that the download finished and the viewer was shown.
        await(() -> up.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, up.getVisibility());
        // the stand-in's handout is no real PDF, so the viewer cannot open it and says so
        await(() -> texts(page.getWindow().getDecorView()).contains("暂无数据"));
        // loading_status holds the empty-state text, so here it is visible even though the
        // download itself succeeded.
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_status).getVisibility());
        // The saved file takes the last path segment of the URL as its name.
        File saved = new File(new File(page.getExternalFilesDir(null), "pdftemp"), "accounting-notes.pdf");
        // Reading the bytes back shows the served content was written, not merely that a file was
        // created.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("%PDF-1.4 Accounting notes"));
        // the download is kept among the user's materials
        List<DBMaterialDetailInfo> records = DBManager.getInstance().getMaterialDetailInfoDao().queryBuilder()
                .where(DBMaterialDetailInfoDao.Properties.MaterialDownloadUrl.eq(url)).list();
        // With storedBefore 0 the list holds one row; with 2 it must hold 3.
        assertEquals(storedBefore + 1, records.size());
        // The newest row is the last in the list, named after the params' token.
        assertEquals("Accounting notes", records.get(records.size() - 1).getMaterialName());
    }

    @Test
    public void missingHandoutShowsTheEmptyPageAndDropsTheFailedDownload() throws Exception {
        String url = BackendStandIn.baseUrl() + "/files/materials/removed.pdf";
        Activity page = open(url);
        // The failed download ends on the empty text, which the test waits for before the checks.
        await(() -> texts(page.getWindow().getDecorView()).contains("暂无数据"));

        assertTrue(texts(page.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals(View.GONE, page.findViewById(R.id.up_view).getVisibility());
        // The test expects null from this lookup by URL once the download has failed.
        assertNull(c.a(RuntimeEnvironment.getApplication()).a(url));
    }

    @Test
    public void pageOpenedWithoutAHandoutClosesAtOnce() {
        // Built with no Intent, so there are no params for the page, and it is expected to finish
        // during setup.
        Activity page = Robolectric.buildActivity(ResourseUrlActivity.class).setup().get();

        assertTrue(page.isFinishing());
    }
}
