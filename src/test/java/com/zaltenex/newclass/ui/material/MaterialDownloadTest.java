/*
 * Tests MaterialDownloadItem and MaterialDownloadListPresenterImpl directly, with no activity,
 * against the backend started for the class. The download helper starts a download into the app's
 * files/materials directory, writes the returned id into the row, saves the row and polls until
 * the download record reports j of 200 or more. Each test then builds fresh items from that row
 * and checks the state they derive, the file on disk or what the presenter lists. Material rows
 * are wiped before each test.
 */
package com.zaltenex.newclass.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.halzhang.android.download.c;
import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/** Materials: a chosen material downloads from the server into app storage and lists as downloaded. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDownloadTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Before
    public void noMaterialStored() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // the database outlives a test: start with no material row of an earlier one
        DBManager.getInstance().materialDetailInfoDao().deleteAll();
    }

    /**
     * Builds an unsaved row named after the last path segment, e.g. materials/accounting-notes.pdf
     * gives the name accounting-notes.pdf and a URL under the backend's /files.
     */
    private static DBMaterialDetailInfo material(long id, String file) {
        DBMaterialDetailInfo info = new DBMaterialDetailInfo();
        info.setMaterialID(id);
        info.setMaterialName(file.substring(file.lastIndexOf('/') + 1));
        info.setMaterialDownloadUrl(BackendStandIn.baseUrl() + "/files/" + file);
        return info;
    }

    /**
     * The download id goes into the row before it is saved, because items built later reach the
     * download through that id. The wait has to end even for a file the server lacks, since the
     * failure test calls this too.
     */
    private static long download(Application app, DBMaterialDetailInfo info) throws Exception {
        ((HqApp) app).initModulesOnStart();
        MaterialDownloadItem item = new MaterialDownloadItem(info, c.a(app));
        long id = item.startDownload(new File(app.getFilesDir(), "materials").getAbsolutePath());
        info.setDownloadID(id);
        DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(info, 1001L);
        AccountTestSupport.await(() -> c.a(app).c(id).j >= 200);
        return id;
    }

    @Test
    public void downloadsIntoStorageAndListsAsDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBMaterialDetailInfo info = material(11, "materials/accounting-notes.pdf");
        download(app, info);

        MaterialDownloadItem item = new MaterialDownloadItem(info, c.a(app));
        // A new item built from the saved row derives state 5 and reports the download complete;
        // the file lands at files/materials plus the material name.
        assertEquals(5, item.getState());
        assertTrue(item.isDownloadComplete(c.a(app)));
        File file = new File(item.getFilePath());
        assertEquals(new File(app.getFilesDir(), "materials/accounting-notes.pdf"), file);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("%PDF-1.4 Accounting notes"));

        List<List<MaterialDownloadItem>> shown = new ArrayList<>();
        // The presenter answers through the view's showItems: loadDownloadList(1) gives the
        // downloaded list, and (0) the list still downloading, which comes back as null here.
        MaterialDownloadListPresenterImpl presenter = new MaterialDownloadListPresenterImpl(new ListView(shown), c.a(app));
        presenter.loadDownloadList(1);
        AccountTestSupport.await(() -> !shown.isEmpty());
        assertEquals("accounting-notes.pdf", shown.get(0).get(0).getFileName());
        // Cleared so the next wait sees only the answer to the second load.
        shown.clear();
        presenter.loadDownloadList(0);
        AccountTestSupport.await(() -> !shown.isEmpty());
        assertNull("nothing is still downloading", shown.get(0));
    }

    @Test
    public void aNameEndingInEpubWithoutADotDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBMaterialDetailInfo info = material(14, "materials/accounting-notes.pdf");
        // The name ends in epub with no dot, yet the download still reaches state 5, as a .pdf
        // name does.
        info.setMaterialName("会计笔记epub");
        download(app, info);

        assertEquals(5, new MaterialDownloadItem(info, c.a(app)).getState());
    }

    @Test
    public void missingFileFailsAndIsNotDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBMaterialDetailInfo info = material(12, "materials/withdrawn.pdf");
        download(app, info);

        MaterialDownloadItem item = new MaterialDownloadItem(info, c.a(app));
        // The server has no withdrawn.pdf, so the item settles at state 6 and is not complete.
        assertEquals(6, item.getState());
        assertFalse(item.isDownloadComplete(c.a(app)));
        DBMaterialDetailInfo neverStarted = material(13, "materials/tax-law.epub");
        // With no download id the state is 0; with id 9999, which has no record, it is 3, even
        // with null passed in place of c.a(app).
        assertEquals(0, new MaterialDownloadItem(neverStarted, c.a(app)).getState());
        neverStarted.setDownloadID(9999);
        assertEquals("a stored id without a record", 3, new MaterialDownloadItem(neverStarted, null).getState());
    }

    /**
     * Adds each list handed to showItems to the shared list so a test can wait on it; the other
     * callbacks do nothing, and getCompositeSubscription returns one subscription for the view's
     * whole life.
     */
    private static class ListView implements MaterialDownloadListPresenter.MaterialDownloadListView {
        private final List<List<MaterialDownloadItem>> shown;
        private final CompositeSubscription subscriptions = new CompositeSubscription();

        ListView(List<List<MaterialDownloadItem>> shown) {
            this.shown = shown;
        }

        @Override
        public void showLoadingView() {
        }

        @Override
        public void hideLoadingView() {
        }

        @Override
        public void showItems(List<MaterialDownloadItem> downloadItems) {
            shown.add(downloadItems);
        }

        @Override
        public void showDownloadList(List<MaterialDownloadItem> data, MaterialFlags flags) {
        }

        @Override
        public void onDownloadCheckDone(MaterialFlags flags) {
        }

        @Override
        public CompositeSubscription getCompositeSubscription() {
            return subscriptions;
        }
    }
}
