package com.lorlanex.android.ebook.book.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.database.EBookDatabase;
import com.lorlanex.android.ebook.db.entity.DBEBook;
import com.lorlanex.android.ebook.util.EBookDownloadUtil;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.android.ebookviewsdk.EBookReaderActivity;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** A goods' e-books: the grid loads the goods' books from the server, in its groups, and opens a book in the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EBookListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    private static EBookListActivity open() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EBookListActivity.class)
                .putExtra("extra_goods_id", 301L).putExtra("extra_goods_name", "Tax law").putExtra("extra_schedule_type", 1);
        EBookListActivity activity = Robolectric.buildActivity(EBookListActivity.class, intent).setup().get();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(activity.getWindow().getDecorView()).contains("Accounting primer"));
        return activity;
    }

    /** The row of a list (a book cell, a catalogue entry) that shows text. */
    private static View row(Activity activity, String text) {
        View view = AccountTestSupport.findByText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + StudyCenterTestSupport.texts(activity.getWindow().getDecorView()), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void showsTheGoodsBooksByGroup() throws Exception {
        EBookListActivity activity = open();
        assertTrue(StudyCenterTestSupport.texts(activity.getWindow().getDecorView()).toString(), StudyCenterTestSupport.texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Tax law handbook", "Accounting primer", "Tax law", "Accounting")));
    }

    /**
     * The book was signed and decrypted on this device before (the licence server's part, which
     * stays closed here): its plain file, as the server serves it, and its open mark are kept.
     */
    private static void openedBefore() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        File book = new File(EBookDownloadUtil.INSTANCE.getDecryptDir(RuntimeEnvironment.getApplication(), 1001L), "accounting-primer.epub");
        try (InputStream in = new URL(BackendStandIn.baseUrl() + "/files/materials/accounting-primer.epub").openStream()) {
            Files.write(book.toPath(), in.readAllBytes());
        }
        DBEBook opened = new DBEBook();
        opened.setGoodsId(301L);
        opened.setScheduleType(1);
        opened.setObjId(812L);
        opened.setUserId(1001L);
        opened.setDecryptedBookPath(book.getPath());
        opened.setIsOpenSucceed(true);
        EBookDatabase.getInstance().getBookDao().insert(opened);
    }

    /** Opens Accounting primer from the goods' list: the reader the list routes to. */
    private static ActivityController<EBookReaderActivity> reader(EBookListActivity list) {
        row(list, "Accounting primer").performClick();
        Intent route = shadowOf(list).getNextStartedActivity();
        assertEquals(EBookReaderActivity.class.getName(), route.getComponent().getClassName());
        return Robolectric.buildActivity(EBookReaderActivity.class, route).setup();
    }

    @Test
    public void opensABookInTheReaderWithItsPagesAndChapters() throws Exception {
        openedBefore();
        EBookListActivity list = open();
        // a book never opened asks the licence server, which refuses it
        row(list, "Tax law handbook").performClick();
        assertEquals("打开失败100001", AccountTestSupport.toast());

        EBookReaderActivity reader = reader(list).get();
        View page = AccountTestSupport.findByText(reader.getWindow().getDecorView(),
                "Assets\n\nAn asset is a resource the business controls as a result of past events, from which it expects future economic benefits.\n\n"
                        + "Cash, goods held for sale and amounts that customers owe are current assets.");
        assertNotNull(StudyCenterTestSupport.texts(reader.getWindow().getDecorView()).toString(), page);

        // the catalogue lists the book's chapters in reading order, and a chapter opens at its page
        reader.findViewById(R.id.layout_item_catalogue).performClick();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(reader.getWindow().getDecorView(), "Liabilities") != null);
        assertTrue(StudyCenterTestSupport.texts(reader.findViewById(R.id.layout_catalogue)).containsAll(java.util.Arrays.asList("Accounting primer", "Assets", "Liabilities")));
        row(reader, "Liabilities").performClick();
        assertTrue(((android.widget.TextView) page).getText().toString().startsWith("Liabilities\n\nA liability is a present obligation"));

        // a tap on the left half of the page turns back
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        page.performClick();
        assertTrue(((android.widget.TextView) page).getText().toString().startsWith("Assets\n\nAn asset"));
    }

    @Test
    public void readingABookForAMinuteUploadsItsReadLog() throws Exception {
        // WorkManager runs work in the app's own process, once the network is validated
        org.robolectric.shadows.ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getApplicationInfo().processName);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        openedBefore();
        ActivityController<EBookReaderActivity> reader = reader(open());
        // the reading session starts 10 s after the book opens; 70 s later the reader closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, EBookDatabase.getInstance().getReadLogDao().loadAll().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        reader.get().findViewById(R.id.iv_close).performClick();
        assertTrue(reader.get().isFinishing());
        reader.pause().stop().destroy();

        AccountTestSupport.await(() -> BackendStandIn.rows("bookLogs").size() == 1);
        String sent = BackendStandIn.rows("bookLogs").get(0).getAsJsonObject().get("bookLogs").getAsString();
        assertTrue(sent, sent.contains("\"objId\":812") && sent.contains("\"objName\":\"Accounting primer\"") && sent.contains("\"studyDuration\":80"));
        assertTrue(sent, sent.contains("\"uid\":1001") && sent.contains("\"goodsName\":\"Tax law\"") && sent.contains("\"status\":2"));
        // an uploaded log is gone from the device
        AccountTestSupport.await(() -> EBookDatabase.getInstance().getReadLogDao().loadAll().isEmpty());
        assertTrue(EBookDatabase.getInstance().getReadLogDao().loadAll().isEmpty());
    }
}
