/*
 * Covers EBookListActivity against the backend's e-book data. open() signs in, reports a connected
 * Wi-Fi network as active, builds the page and waits until the unpublished title is listed. cell()
 * finds a grid item by its exact title, and downloads are counted through
 * DownloadManager.getDownloadedInfos under "ebook/eb". One test downloads and reads a book,
 * reopens the list and opens a folder. Another uses the title bar's right text to enter edit mode
 * and deletes the only download. A third downloads a book inside a folder and a top-level book,
 * then deletes only the top-level one.
 */
package com.zaltenex.newclass.ebook.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.halzhang.android.download.DownloadManager;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBEBookDao;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The user's e-books: the grid by category, downloading a book, reading it, opening a folder and deleting downloads. */
@RunWith(RobolectricTestRunner.class)
public class EBookListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Searches only the children the RecyclerView has laid out, so a title scrolled out of view is
     * reported missing. contentEquals compares the title text exactly, and the row's
     * ebook_item_layout is returned as the click target.
     */
    private static View cell(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.ebook_content_title);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i).findViewById(R.id.ebook_item_layout);
            }
        }
        // The failure message lists every text seen, showing what the grid held instead.
        throw new AssertionError("no book " + title + " in " + StudyCenterTestSupport.texts(list));
    }

    private static EBookListActivity open() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets Wi-Fi as the active connected network before the page is built, so any network
        // check the page makes at start sees a connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        EBookListActivity activity = Robolectric.buildActivity(EBookListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ebook_list_view);
        // Waiting for the unpublished title means the server list has arrived, so callers can look
        // up any cell.
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(list).contains("Economic law (coming)"));
        return activity;
    }

    @Test
    public void downloadsAndReadsABookAndOpensAFolder() throws Exception {
        EBookListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.ebook_list_view);
        assertTrue(StudyCenterTestSupport.texts(list).containsAll(java.util.Arrays.asList("Tax law reader", "Accounting basics set")));

        // a book not yet published neither downloads nor opens
        cell(list, "Economic law (coming)").performClick();
        assertEquals("该电子书暂未发布", AccountTestSupport.toast());

        cell(list, "Tax law reader").performClick();
        Context app = RuntimeEnvironment.getApplication();
        // The first click on a book not yet downloaded starts its download. The count of 1 is
        // polled because the download finishes after the click returns.
        StudyCenterTestSupport.await(() -> DownloadManager.getInstance(app).getDownloadedInfos("ebook/eb").size() == 1);
        assertEquals(1, DownloadManager.getInstance(app).getDownloadedInfos("ebook/eb").size());

        // Once the book is downloaded, the same click opens the reader instead of downloading
        // again.
        cell(list, "Tax law reader").performClick();
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookReadingActivity.class.getName(), book.getComponent().getClassName());
        BookReadingActivity reader = Robolectric.buildActivity(BookReadingActivity.class, book).setup().get();
        // The reader's texts must include the start of the book body, which shows the downloaded
        // file was opened and read.
        assertTrue(StudyCenterTestSupport.texts(reader.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith("Tax law\n\nChapter 1: value added tax is paid on each sale.")));

        // the list loaded again from the server still knows the book is downloaded, and opens it
        EBookListActivity again = open();
        cell(again.findViewById(R.id.ebook_list_view), "Tax law reader").performClick();
        assertEquals(BookReadingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Uses the first page again: a folder cell starts EBookCategoryListActivity, which must
        // list the folder's volume and the folder's own title.
        cell(list, "Accounting basics set").performClick();
        Intent folder = shadowOf(activity).getNextStartedActivity();
        EBookCategoryListActivity category = Robolectric.buildActivity(EBookCategoryListActivity.class, folder).setup().get();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(category.getWindow().getDecorView()).contains("Accounting basics, volume 1"));
        assertTrue(StudyCenterTestSupport.texts(category.getWindow().getDecorView()).contains("Accounting basics set"));
    }

    @Test
    public void deletesTheSelectedDownloadsInEditMode() throws Exception {
        EBookListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.ebook_list_view);
        TitleBar titleBar = activity.findViewById(R.id.title_bar);

        // only downloaded books can be chosen, and nothing downloads while editing
        titleBar.getRigTextView().performClick();
        // In edit mode, before any download, choosing a book only gives a toast; the second click
        // on the right text leaves edit mode.
        cell(list, "Tax law reader").performClick();
        assertEquals("该电子书还未下载", AccountTestSupport.toast());
        titleBar.getRigTextView().performClick();

        // Outside edit mode this click downloads, so there is exactly one download to delete.
        cell(list, "Tax law reader").performClick();
        Context app = RuntimeEnvironment.getApplication();
        StudyCenterTestSupport.await(() -> DownloadManager.getInstance(app).getDownloadedInfos("ebook/eb").size() == 1);

        titleBar.getRigTextView().performClick();
        // One click on btn_option_1 selects every item that can be chosen.
        activity.findViewById(R.id.btn_option_1).performClick();
        // the folder and the unpublished book can't be chosen, so "all" stays offered; delete is on
        assertEquals("全选", ((TextView) activity.findViewById(R.id.btn_option_1)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_option_2).isEnabled());
        // Delete asks for confirmation, and the dialog's right button confirms it.
        activity.findViewById(R.id.btn_option_2).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();

        assertTrue(DownloadManager.getInstance(app).getDownloadedInfos("ebook/eb").isEmpty());
        // After deletion, book 801's row must hold download id 0; get(0) throws if that row is
        // missing.
        assertEquals(0, DBManager.getInstance().ebookDao().queryBuilder()
                .where(DBEBookDao.Properties.BookId.eq(801)).list().get(0).getDownloadId());
        // The bottom bar must be hidden once the delete is done.
        assertFalse(activity.findViewById(R.id.rlyt_bottom_bar).isShown());
    }

    @Test
    public void deletingOneBookKeepsTheDownloadsOfAFolderNotChosen() throws Exception {
        EBookListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.ebook_list_view);
        cell(list, "Accounting basics set").performClick();
        EBookCategoryListActivity category = Robolectric.buildActivity(EBookCategoryListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Downloads a volume from the folder page, then a top-level book from the main list, for
        // two downloads in all.
        cell(category.findViewById(R.id.ebook_category_list_view), "Accounting basics, volume 1").performClick();
        cell(list, "Tax law reader").performClick();
        Context app = RuntimeEnvironment.getApplication();
        StudyCenterTestSupport.await(() -> DownloadManager.getInstance(app).getDownloadedInfos("ebook/eb").size() == 2);

        // The deletion is done on a freshly opened page.
        EBookListActivity again = open();
        ((TitleBar) again.findViewById(R.id.title_bar)).getRigTextView().performClick();
        cell(again.findViewById(R.id.ebook_list_view), "Tax law reader").performClick();
        again.findViewById(R.id.btn_option_2).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        // Only the chosen top-level book's download is removed; the download of the folder volume,
        // which was not chosen, remains, leaving one.
        assertEquals(1, DownloadManager.getInstance(app).getDownloadedInfos("ebook/eb").size());
    }
}
