/*
 * Shows the books of one folder, passed in as a parcelled bean, and keeps their download states in
 * step with the download manager. The folder's children list is both the screen's data and the
 * adapter's, so a change a listener makes to a bean's info or selected flag shows after
 * notifyDataSetChanged. Before the grid is built, each bean's info is read fresh from the manager
 * by its stored download id. Downloads and deletions go through EBookDownloadManager, which also
 * writes the id to the book's local record.
 */
package com.zaltenex.newclass.ebook.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.ebook.download.EBookDownloadAdapter;
import com.zaltenex.newclass.ebook.download.EBookDownloadBean;
import com.zaltenex.newclass.ebook.download.EBookDownloadManager;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.halzhang.android.download.DownloadManager;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.ActivityEbookCategoryListBinding;

import java.util.ArrayList;

/**
 * One folder of the e-book list (a product's books): a tap opens a downloaded book and downloads
 * the others; in edit mode it marks a downloaded book, and the title bar's right button deletes the
 * marked downloads. The list screen rematches its download states when this one closes.
 */
public class EBookCategoryListActivity extends AppBaseActivity {

    private static final String EXTRA_FOLDER = "extra_folder";
    private static final String EXTRA_CATEGORY_NAME = "extra_category_name";
    private static final String EXTRA_EDIT_MODE = "extra_edit_mode";

    private ArrayList<EBookDownloadBean> books;
    private EBookDownloadAdapter adapter;
    private DownloadManager downloadManager;
    private boolean editMode;

    public static void start(Activity activity, EBookDownloadBean folder, String categoryName, boolean editMode) {
        Intent intent = new Intent(activity, EBookCategoryListActivity.class);
        intent.putExtra(EXTRA_FOLDER, folder);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        intent.putExtra(EXTRA_EDIT_MODE, editMode);
        activity.startActivityForResult(intent, EBookListActivity.REQUEST_CODE);
    }

    /**
     * One listener serves both the cell and its download button. In normal mode, a tap on a cell
     * whose book is not finished falls through to the same path as the button.
     */
    private final EBookListActivity.OnItemActionListener itemListener = new EBookListActivity.OnItemActionListener() {
        @Override
        public void onItemClick(EBookDownloadBean book) {
            if (editMode) {
                // Only a book with a task can be marked, since deletion works on tasks; a book
                // with none gets a notice instead.
                if (book.getInfo() != null) {
                    book.selected = !book.selected;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showMessageResId(EBookCategoryListActivity.this, R.string.current_can_not_download_notice);
                }
            } else if (book.isDownloadComplete(downloadManager)) {
                BookReadingActivity.start(EBookCategoryListActivity.this, book.getFilePath(), book.getBookId());
            } else {
                onDownloadClick(book);
            }
        }

        @Override
        public void onDownloadClick(EBookDownloadBean book) {
            // A book with no resource url gets no task, since there is nothing to fetch.
            if (TextUtils.isEmpty(book.getData().getBookResourceUrl())) {
                ToastUtil.showMessageResId(EBookCategoryListActivity.this, R.string.book_resource_url_none_notice);
                return;
            }
            // downloadBook resumes an unfinished task or queues a new one and sets the bean's
            // info, so the redraw shows the new state.
            EBookDownloadManager.downloadBook(EBookCategoryListActivity.this, book, downloadManager);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEbookCategoryListBinding binding = ActivityEbookCategoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EBookDownloadBean folder = getIntent().getParcelableExtra(EXTRA_FOLDER);
        editMode = getIntent().getBooleanExtra(EXTRA_EDIT_MODE, false);
        // With no folder or no children, the screen gets an empty list, and the no-data view below
        // is shown.
        books = folder != null && folder.children != null ? folder.children : new ArrayList<EBookDownloadBean>();
        downloadManager = DownloadManager.getInstance(getApplicationContext());
        for (EBookDownloadBean book : books) {
            // Beans arrive from the intent with old or no info. A book with no stored task id gets
            // null here, which leaves it unmarkable in edit mode.
            book.setInfo(book.hasDownloaded() ? downloadManager.getDownloadInfo(book.getDownloadId()) : null);
        }

        binding.titleBar.setTitle(getIntent().getStringExtra(EXTRA_CATEGORY_NAME));
        binding.titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                finish();
            }
        });
        if (editMode) {
            binding.titleBar.setRightText(R.string.delete);
            binding.titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                @Override
                public void onRightClick(View v, TitleBar titleBar) {
                    // deleteDownload clears the bean's info and task id, so a deleted book can't
                    // be marked again until it is downloaded. The flag is reset so that a later
                    // delete skips this book.
                    for (EBookDownloadBean book : books) {
                        if (book.selected) {
                            EBookDownloadManager.deleteDownload(EBookCategoryListActivity.this, book);
                            book.selected = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        binding.rlNoData.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);

        adapter = new EBookDownloadAdapter(this, books);
        adapter.setEditMode(editMode);
        adapter.setItemClickListener(itemListener);
        binding.ebookCategoryList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.ebookCategoryList.setAdapter(adapter);
    }
}
