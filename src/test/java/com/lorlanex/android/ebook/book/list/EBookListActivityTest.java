package com.lorlanex.android.ebook.book.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.book.list.adapter.Section;
import com.lorlanex.android.ebook.book.list.adapter.SectionedAdapter;
import com.lorlanex.android.ebook.database.EBookDatabase;
import com.lorlanex.android.ebook.db.entity.DBEBook;
import com.lorlanex.android.ebook.db.entity.DBEBookDao;
import com.lorlanex.android.ebook.db.entity.DBEBookNoteDao;
import com.lorlanex.android.ebook.note.TaskRunner;
import com.lorlanex.android.ebook.util.EBookDownloadUtil;
import com.lorlanex.android.service.ebook.EbookExtra;
import com.lorlanex.android.service.ebook.EbookRouter;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.android.ebookviewsdk.EBookReaderActivity;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.After;
import org.junit.Before;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** A goods' e-books: the grid loads the goods' books from the server, in its groups, and opens a book in the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EBookListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * WorkManager is a static of the JVM: an earlier test's instance keeps that test's application,
     * network and process. Each test here gets one of its own, and later tests the one they had.
     */
    @Before
    public void ownWorkManager() {
        Configuration configuration = ((HqApp) RuntimeEnvironment.getApplication()).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @After
    public void dropWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    private static EBookListActivity open() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // a goods' page opens its e-books through the router
        EbookRouter.INSTANCE.openEbookList(RuntimeEnvironment.getApplication(), 301L, 1, "Tax law");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
        // the page names itself, and no loading block stays above the books
        assertTrue(StudyCenterTestSupport.texts(activity.getWindow().getDecorView()).contains("电子书"));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_status_view).getVisibility());
    }

    /** The goods' home asks the server whether the goods has e-books, and offers them only then. */
    private static Activity goodsHome(int goodsId) {
        StudyCenterTestSupport.signIn();
        Activity center = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewHomeActivity.Companion.start(center, goodsId, "Tax law", 11, 0L, 5001L, 1, 5, "初级会计", 1);
        return Robolectric.buildActivity(CSProNewHomeActivity.class, shadowOf(center).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void aGoodsWithEBooksOffersTheirList() throws Exception {
        Activity home = goodsHome(301);
        View ebooks = home.findViewById(R.id.cspro_home_group_ebook);
        StudyCenterTestSupport.await(() -> ebooks.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ebooks.getVisibility());
        home.findViewById(R.id.v_ebook_click).performClick();
        Intent route = shadowOf(home).getNextStartedActivity();
        assertEquals(EBookListActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(301L, route.getLongExtra("extra_goods_id", 0));

        // a goods without e-books keeps the entry hidden
        View none = goodsHome(3301).findViewById(R.id.cspro_home_group_ebook);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(none.getVisibility() != View.VISIBLE);
    }

    /**
     * The book was signed and decrypted on this device before (the licence server's part, which
     * stays closed here): its plain file, as the server serves it, is kept, and whether it opened.
     */
    private static void decryptedBefore(boolean opened) throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        EBookDatabase.getInstance().getBookDao().deleteAll();
        File book = new File(EBookDownloadUtil.INSTANCE.getDecryptDir(RuntimeEnvironment.getApplication(), 1001L), "accounting-primer.epub");
        try (InputStream in = new URL(BackendStandIn.baseUrl() + "/files/materials/accounting-primer.epub").openStream()) {
            Files.write(book.toPath(), in.readAllBytes());
        }
        DBEBook decrypted = new DBEBook();
        decrypted.setGoodsId(301L);
        decrypted.setScheduleType(1);
        decrypted.setObjId(812L);
        decrypted.setUserId(1001L);
        decrypted.setDecryptedBookPath(book.getPath());
        decrypted.setIsOpenSucceed(opened);
        EBookDatabase.getInstance().getBookDao().insert(decrypted);
    }

    /** Opens Accounting primer from the goods' list: the reader the list routes to. */
    private static ActivityController<EBookReaderActivity> reader(EBookListActivity list) {
        row(list, "Accounting primer").performClick();
        Intent route = shadowOf(list).getNextStartedActivity();
        assertEquals(EBookReaderActivity.class.getName(), route.getComponent().getClassName());
        return Robolectric.buildActivity(EBookReaderActivity.class, route).setup();
    }

    /** Waits for the e-book tasks posted so far (the reader's progress), then runs what they hand the main thread. */
    private static long openedMarks() {
        return EBookDatabase.getInstance().getBookDao().queryBuilder()
                .where(DBEBookDao.Properties.ObjId.eq(812L), DBEBookDao.Properties.IsOpenSucceed.eq(true)).count();
    }

    private static void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        TaskRunner.Companion.getInstance().post(() -> {
            done.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensABookInTheReaderAndMarksItOpened() throws Exception {
        decryptedBefore(false);
        EBookListActivity list = open();
        // a book that never opened signs first, and the licence server refuses it here; once
        // decrypted, the list hands the book to the reader
        row(list, "Accounting primer").performClick();
        assertEquals("打开失败100001", AccountTestSupport.toast());
        File book = new File(EBookDownloadUtil.INSTANCE.getDecryptDir(RuntimeEnvironment.getApplication(), 1001L), "accounting-primer.epub");
        EbookRouter.INSTANCE.openEbookReader(list, book.getPath(), new EbookExtra(301L, 812L, 1, "Accounting primer", 0));
        EBookReaderActivity reader = Robolectric.buildActivity(EBookReaderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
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

        // the reader's progress tells the list the book opened, so the next click opens it at once
        // (it is written on the task runner's thread, after the notes pull that the reader started
        // there, which waits on the network as long as the machine takes)
        for (int i = 0; i < 6000 && openedMarks() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        settle();
        assertEquals(1, openedMarks());
        reader(list);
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
        decryptedBefore(true);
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
        settle();
    }

    /** Opens Accounting primer, decrypted before, in the reader. */
    private static EBookReaderActivity openedReader() throws Exception {
        decryptedBefore(true);
        return reader(open()).get();
    }

    /**
     * Under the black skin the bottom bar's words, the skin choices and the 目录's book name take the
     * skin's light title colour; the chapters stay on their white list.
     */
    @Test
    public void theReadersWordsReadUnderTheBlackSkin() throws Exception {
        EBookReaderActivity reader = openedReader();
        try {
            reader.findViewById(R.id.layout_item_brightness).performClick();
            reader.findViewById(R.id.rb_black).performClick();

            int light = android.graphics.Color.parseColor("#FFAAAAAA");
            for (String word : new String[]{"目录", "笔记", "进度", "亮度", "字体"}) {
                assertEquals(word, light, ((android.widget.TextView) AccountTestSupport.findByText(
                        reader.findViewById(R.id.ll_bottom_layout), word)).getCurrentTextColor());
            }
            for (String word : new String[]{"白色", "黄色", "黑色"}) {
                assertEquals(word, light, ((android.widget.TextView) AccountTestSupport.findByText(
                        reader.findViewById(R.id.layout_brightness), word)).getCurrentTextColor());
            }
            reader.findViewById(R.id.layout_item_catalogue).performClick();
            View catalogue = reader.findViewById(R.id.layout_catalogue);
            StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(catalogue, "Liabilities") != null);
            assertEquals(light, ((android.widget.TextView) catalogue.findViewById(R.id.tv_book_name)).getCurrentTextColor());
            assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable)
                    catalogue.findViewById(R.id.catalogue_recycler_view).getBackground()).getColor());
        } finally {
            com.lorlanex.android.ebook.settings.ReaderSkin.INSTANCE.setSkin(reader, 1);
        }
    }

    /** The 笔记 tab lists the user's notes of the book, pulled from the server, under their chapters. */
    @Test
    public void theNotesTabListsTheUsersNotes() throws Exception {
        EBookReaderActivity reader = openedReader();
        StudyCenterTestSupport.await(() -> EBookDatabase.getInstance().getNoteDao().queryBuilder()
                .where(DBEBookNoteDao.Properties.ObjId.eq(812L), DBEBookNoteDao.Properties.NoteType.notEq(1)).count() == 2);

        reader.findViewById(R.id.layout_item_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View notes = reader.findViewById(R.id.layout_note);
        assertTrue(StudyCenterTestSupport.texts(notes).toString(), StudyCenterTestSupport.texts(notes).containsAll(java.util.Arrays.asList(
                "笔记 · 2", "Assets", "An asset is a resource the business controls", "Liabilities", "A liability is a present obligation")));
    }

    /** A book's change in the grid (its download progress) refreshes its own row, below the group headers before it. */
    @Test
    public void aBooksChangeRefreshesItsRowUnderTheHeaders() {
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3));
        RecyclerView.Adapter<RecyclerView.ViewHolder> books = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 5; }
        };
        SectionedAdapter sectioned = new SectionedAdapter(RuntimeEnvironment.getApplication(), grid, books);
        sectioned.setSections(new Section[]{new Section(0, "Tax law"), new Section(3, "Accounting")});
        List<Integer> changed = new ArrayList<>();
        sectioned.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
                changed.add(itemCount);
            }
        });
        // the fourth book sits below both headers
        books.notifyItemChanged(3);
        assertEquals(Arrays.asList(5, 1), changed);
    }

    /** A book added to a group shows under its header, and a group whose books are all removed loses its header. */
    @Test
    public void addedAndRemovedBooksKeepTheirHeaders() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 3));
        List<String> titles = new ArrayList<>(Arrays.asList("VAT", "Income tax", "Assets", "Liabilities"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> books = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new android.widget.TextView(parent.getContext())) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((android.widget.TextView) holder.itemView).setText(titles.get(position));
            }
            @Override public int getItemCount() { return titles.size(); }
        };
        SectionedAdapter sectioned = new SectionedAdapter(host, grid, books);
        sectioned.setSections(new Section[]{new Section(0, "Tax law"), new Section(2, "Accounting")});
        grid.setAdapter(sectioned);
        host.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        titles.add(1, "Stamp duty");
        books.notifyItemInserted(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Tax law", "VAT", "Stamp duty", "Income tax", "Accounting", "Assets", "Liabilities"),
                StudyCenterTestSupport.texts(grid));

        titles.subList(3, 5).clear();
        books.notifyItemRangeRemoved(3, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Tax law", "VAT", "Stamp duty", "Income tax"), StudyCenterTestSupport.texts(grid));
    }

    /** A book downloaded from the address the server still gives needs no update, so its file is kept. */
    @Test
    public void aBookDownloadedFromItsCurrentAddressNeedsNoUpdate() {
        DBEBook book = new DBEBook();
        book.setBookResourceUrl("https://cdn.example.com/books/accounting-primer.epub");
        com.halzhang.android.download.MyDownloadInfo download = new com.halzhang.android.download.MyDownloadInfo();
        download.b = "https://cdn.example.com/books/accounting-primer.epub";
        assertFalse(new com.lorlanex.android.ebook.book.download.EBookDownloadBean(book, download).isNeedToUpdate(null));
    }

    @Test
    public void aBookTheReaderCannotOpenIsForgotten() throws Exception {
        decryptedBefore(true);
        File book = new File(EBookDownloadUtil.INSTANCE.getDecryptDir(RuntimeEnvironment.getApplication(), 1001L), "accounting-primer.epub");
        Files.write(book.toPath(), new byte[0]);
        EBookListActivity list = open();
        assertTrue(reader(list).get().isFinishing());

        // the list drops the decrypted file and the open mark, so the next click signs and downloads again
        StudyCenterTestSupport.await(() -> !book.exists());
        assertFalse(book.exists());
        assertEquals(1, EBookDatabase.getInstance().getBookDao().queryBuilder()
                .where(DBEBookDao.Properties.ObjId.eq(812L), DBEBookDao.Properties.IsOpenSucceed.eq(false), DBEBookDao.Properties.DecryptedBookPath.isNull()).count());
    }
}
