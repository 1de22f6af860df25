/*
 * Lists the current user's finished e-book downloads in a three-column grid. The download
 * manager's finished tasks under the e-book directory are matched to the user's local book records
 * by download id. The matches are wrapped as beans and handed to the adapter once, in onCreate. A
 * tap on a cell passes its bean to EBookDownloadManager.openEBook.
 */
package com.zaltenex.newclass.ebook.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBEBookDao;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.ebook.list.EBookListActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's downloaded e-books; a tap opens the book in the reader.
 */
public class EBookDownloadListActivity extends AppBaseActivity {

    private EBookDownloadAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EBookDownloadListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_download_list);
        RecyclerView listView = findViewById(R.id.recycler_view);
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new EBookDownloadAdapter(this);
        // Only a tap on the cell is handled here, and the download button's callback does nothing,
        // since the listed books come from finished tasks.
        adapter.setItemClickListener(new EBookListActivity.OnItemActionListener() {
            @Override
            public void onItemClick(EBookDownloadBean ebook) {
                if (ebook != null) {
                    EBookDownloadManager.openEBook(EBookDownloadListActivity.this, ebook);
                }
            }

            @Override
            public void onDownloadClick(EBookDownloadBean downloadBean) {
            }
        });
        listView.setAdapter(adapter);
        // The list is loaded once, so a book downloaded or deleted while this screen is open shows
        // only after the screen is created again.
        adapter.setData(loadDownloadedBooks());
        adapter.notifyDataSetChanged();
    }

    /** the finished e-book tasks that belong to a book of the current user */
    private List<EBookDownloadBean> loadDownloadedBooks() {
        List<EBookDownloadBean> books = new ArrayList<>();
        for (MyDownloadInfo info : DownloadManager.getInstance(this).getDownloadedInfos(EBookDownloadBean.DOWNLOAD_DIR)) {
            // A task matches a book only when a record of the current user holds its id, so tasks
            // of other accounts or with no record are left out. With several matching records, the
            // first one wins.
            List<DBEBook> saved = DBManager.getInstance().eBookDao().queryBuilder()
                    .where(DBEBookDao.Properties.UserId.eq(AccountHelper.getUserId()),
                            DBEBookDao.Properties.DownloadId.eq(info.id)).list();
            if (!saved.isEmpty()) {
                books.add(new EBookDownloadBean(saved.get(0), info));
            }
        }
        return books;
    }
}
