package com.zaltenex.newclass.ebook.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.halzhang.android.download.DownloadManager;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Downloaded e-books: a book fetched from the server into app storage is listed and opens in the reader. */
@RunWith(RobolectricTestRunner.class)
public class EBookDownloadListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheDownloadedBookAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudyCenterTestSupport.signIn();
        ((HqApp) app).initModulesOnStart();
        // the book table outlives earlier tests' applications in this process; their rows name other downloads
        DBManager.getInstance().eBookDao().deleteAll();
        DBEBook book = new DBEBook();
        book.setUserId(AccountHelper.getUserId());
        book.setBookId(31);
        book.setBookName("税法");
        book.setBookResourceUrl(BackendStandIn.baseUrl() + "/files/materials/tax-law.epub");
        EBookDownloadBean bean = new EBookDownloadBean(book);
        EBookDownloadManager.downloadBook(app, bean, null);
        StudyCenterTestSupport.await(() -> DownloadManager.getInstance(app).getDownloadedInfos(EBookDownloadBean.DOWNLOAD_DIR).size() == 1);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        EBookDownloadListActivity.start(page);
        EBookDownloadListActivity activity = Robolectric.buildActivity(EBookDownloadListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StudyCenterTestSupport.await(() -> list.getChildCount() == 1);
        assertTrue(StudyCenterTestSupport.texts(list).contains("税法"));

        list.getChildAt(0).findViewById(R.id.ebook_item_layout).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookReadingActivity.class.getName(), reader.getComponent().getClassName());
        String path = reader.getStringExtra("extra_book_path");
        assertTrue(new java.io.File(path).length() > 0);
    }
}
