/*
 * Drives MaterialDetailListActivity for group 501 under Robolectric against the backend started
 * for the class, and follows each file by its row's action text, 下载 before a download and 查看 after
 * it. Each test starts the activity through startForGroup from a bare host activity, then builds
 * it from the intent that call records. Rows load asynchronously, so every check first waits on
 * the list. The network is set through the ConnectivityManager shadow before a download is tapped,
 * because a mobile connection blocks the download. Stored material rows are wiped before each
 * test.
 */
package com.zaltenex.newclass.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.database.DBManager;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.pdfview.PdfViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** A material group: its files download from the server into app storage and open, the pdf in the viewer, the epub in the reader. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailListActivityTest {

    /**
     * Started once for every test of the class; state that must not carry over between tests is
     * reset in signInWithNoMaterialStored instead.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Installs a connected active network of the given type; TYPE_WIFI with subtype 0 gives plain
     * Wi-Fi, and TYPE_MOBILE with NETWORK_TYPE_UMTS gives a cellular link.
     */
    private static void setNetwork(int type, int subtype) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    @Before
    public void signInWithNoMaterialStored() {
        // Sign-in and module start come before the DAO call, so the delete runs on the same
        // database the activity reads its download state from.
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // the database outlives a test of this class: each begins with none of its downloads stored
        DBManager.getInstance().materialDetailInfoDao().deleteAll();
    }

    /**
     * Returns the row's action control, whose text is the state under test; rows are found by
     * child position, so 0 and 1 are the first two rows laid out.
     */
    private static TextView action(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.item_material_detail_download_func_view);
    }

    @Test
    public void downloadsAndOpensTheGroupsFiles() throws Exception {
        // startForGroup needs a context to start from; the host's shadow records the intent, and
        // the real activity is built from it with the group id it carries.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDetailListActivity.startForGroup(page, 501, 0);
        MaterialDetailListActivity activity = Robolectric.buildActivity(MaterialDetailListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.material_detail_list_recycler_view);
        // Two children means both of group 501's files are bound.
        StudyCenterTestSupport.await(() -> list.getChildCount() == 2);
        assertTrue(StudyCenterTestSupport.texts(list).containsAll(java.util.Arrays.asList("Accounting notes", "Tax law reader")));
        assertEquals("下载", action(list, 0).getText().toString());

        // on a mobile network, with mobile downloads not allowed, nothing starts
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        // The connection is mobile and mobile downloads are not allowed, so the tap only shows the
        // toast and the row still reads 下载.
        action(list, 0).performClick();
        assertEquals("请打开允许流量模式下下载", AccountTestSupport.toast());
        assertEquals("下载", action(list, 0).getText().toString());

        // On Wi-Fi both taps start downloads, which run side by side; the wait ends only when both
        // rows read 查看.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        action(list, 0).performClick();
        action(list, 1).performClick();
        StudyCenterTestSupport.await(() -> "查看".contentEquals(action(list, 0).getText()) && "查看".contentEquals(action(list, 1).getText()));
        assertEquals("查看", action(list, 1).getText().toString());

        // Tapping the action of a downloaded row opens it: row 0 goes to PdfViewActivity, and its
        // extra_file_path must name a file that exists.
        action(list, 0).performClick();
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(new File(pdf.getStringExtra("extra_file_path")).isFile());

        // Here the whole row is clicked rather than its action; the epub opens in
        // BookReadingActivity, and building that reader and finding the chapter text shows it
        // reads the downloaded book.
        list.getChildAt(1).performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookReadingActivity.class.getName(), book.getComponent().getClassName());
        BookReadingActivity reader = Robolectric.buildActivity(BookReadingActivity.class, book).setup().get();
        View root = reader.getWindow().getDecorView();
        assertTrue(StudyCenterTestSupport.texts(root).toString(), StudyCenterTestSupport.texts(root).stream()
                .anyMatch(text -> text.startsWith("Tax law\n\nChapter 1: value added tax is paid on each sale.")));
    }

    @Test
    public void downloadsTheSelectedInABatchKeepsThemDownloadedAndSaysWhenAGroupIsEmpty() throws Exception {
        // Wi-Fi is set before the page opens, so the batch download is not stopped by the mobile
        // check.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDetailListActivity.startForGroup(page, 501, 0);
        MaterialDetailListActivity activity = Robolectric.buildActivity(MaterialDetailListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.material_detail_list_recycler_view);
        StudyCenterTestSupport.await(() -> list.getChildCount() == 2);

        // The title bar's right text toggles batch mode, reading 批量下载 before the tap and 完成 while
        // the mode is on.
        android.widget.TextView batch = ((com.lorlanex.android.platform.widgets.TitleBar) activity.findViewById(R.id.title_bar)).getRigTextView();
        assertEquals("批量下载", batch.getText().toString());
        batch.performClick();
        assertEquals("完成", batch.getText().toString());
        // btn_option_2 stays disabled while nothing is selected; after btn_option_1 is clicked it
        // reads 下载(2), so both rows are selected.
        android.widget.Button download = activity.findViewById(R.id.btn_option_2);
        assertTrue(!download.isEnabled());
        activity.findViewById(R.id.btn_option_1).performClick();
        assertEquals("下载(2)", download.getText().toString());
        download.performClick();
        StudyCenterTestSupport.await(() -> "查看".contentEquals(action(list, 0).getText()) && "查看".contentEquals(action(list, 1).getText()));
        assertEquals("查看", action(list, 1).getText().toString());

        // the group page opened again still shows both files downloaded
        MaterialDetailListActivity.startForGroup(page, 501, 0);
        // A new activity for the same group has to read the download state back from storage: both
        // rows read 查看 with no tap.
        MaterialDetailListActivity again = Robolectric.buildActivity(MaterialDetailListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView shown = again.findViewById(R.id.material_detail_list_recycler_view);
        StudyCenterTestSupport.await(() -> shown.getChildCount() == 2 && "查看 查看".equals(action(shown, 0).getText() + " " + action(shown, 1).getText()));
        assertEquals("查看 查看", action(shown, 0).getText() + " " + action(shown, 1).getText());

        // Group 999 has no files, so the page shows its empty text instead of rows.
        MaterialDetailListActivity.startForGroup(page, 999, 0);
        MaterialDetailListActivity empty = Robolectric.buildActivity(MaterialDetailListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(empty.getWindow().getDecorView()).contains("当前还没有可下载的资料呢~"));
        assertTrue(StudyCenterTestSupport.texts(empty.getWindow().getDecorView()).contains("当前还没有可下载的资料呢~"));
    }
}
