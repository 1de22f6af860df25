/*
 * Shows the signed-in user's e-books in a three-column grid split into category sections, and lets
 * the user download, read and bulk-delete them. loadData fetches the list from the server, falling
 * back to the local database, groups the books by category id and product id into groupedBeans,
 * attaches download records, and then rebuilds the flat bookBeans list the adapter shows plus the
 * section headers around it. Item taps go through itemListener, which opens the reader or a
 * product sub-list, starts a download, or toggles selection in edit mode. While downloads run,
 * handler messages re-poll progress every second; a download-success broadcast and results for
 * REQUEST_CODE also refresh the records. Edit mode is toggled from the title bar and shows a
 * bottom bar whose buttons select downloaded entries and delete their files.
 */
package com.zaltenex.newclass.ebook.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBEBookDao;
import com.velrono.data.server.entity.Category;
import com.zaltenex.android.ebookviewsdk.EBookViewSdk;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.constant.GlobalConfig;
import com.zaltenex.newclass.ebook.download.EBookDownloadAdapter;
import com.zaltenex.newclass.ebook.download.EBookDownloadBean;
import com.zaltenex.newclass.ebook.download.EBookDownloadManager;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.halzhang.android.download.h;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener for the two bottom-bar buttons, and onClick tells them apart by
 * view id.
 */
public class EBookListActivity extends AppBaseActivity implements View.OnClickListener {
    /**
     * Results that come back with this request code make onActivityResult re-read all download
     * records and rebind them to every bean in allBeans.
     */
    public final static int REQUEST_CODE = 1;

    private static final String TAG = "EBookListActivity";

    /**
     * What-value of every progress-polling message sent to handler; onHandleMessage never reads
     * it.
     */
    private final static int DEFAULT_VALUE = 0;

    private RecyclerView recyclerView;

    private EBookDownloadAdapter adapter;
    /**
     * Set as the RecyclerView's adapter in onCreate, built around adapter, and given the section
     * array in onNext.
     */
    private SectionHeaderAdapter sectionAdapter;

    private TitleBar titleBar;
    private RelativeLayout noDataLayout;
    private RelativeLayout bottomBarLayout;

    private Button selectAllButton;
    private Button deleteButton;

    /**
     * When true, item taps toggle selection instead of opening or downloading, startDownload
     * refuses, and the bottom bar is visible; only toggleEditMode changes it.
     */
    private boolean editMode;

    /**
     * Snapshot of all download records, replaced on each load and on REQUEST_CODE results;
     * onHandleMessage uses its own local list of in-progress records instead.
     */
    private List<MyDownloadInfo> downloadInfos;
    /**
     * Created in onCreate; onStart and startDownload use it to start polling, and onHandleMessage
     * uses it to schedule the next poll.
     */
    private ModuleBaseActivity.ActivityHandler handler;

    private SwipeRefreshLayout refreshLayout;

    //下载实例
    private c downloadManager;

    /**
     * 科目id -> (产品id -> 电子书)
     */
    private Map<Integer, Map<Integer, EBookDownloadBean>> groupedBeans = new HashMap<>();
    /**
     * Top-level grid entries, one per category and product pair. EBookDownloadAdapter holds this
     * same instance, so it must be changed in place and never reassigned.
     */
    private List<EBookDownloadBean> bookBeans = new ArrayList<>();
    /**
     * Every book from the last load as a flat list, including books held as children under a
     * product entry; download records are matched against this list.
     */
    private List<EBookDownloadBean> allBeans = new ArrayList<>();
    /**
     * Section headers, each holding its start position in bookBeans and the category name for one
     * category id.
     */
    private List<SectionHeaderAdapter.Section> sections = new ArrayList<>();

    /**
     * Set in onStop and cleared in onStart; while it is true, polling messages return early, which
     * ends the one-second polling loop.
     */
    private boolean isStopped = false;

    /**
     * Handles taps on grid entries; onCreate passes it to the adapter through
     * setItemClickListener.
     */
    private OnItemActionListener itemListener = new OnItemActionListener() {
        @Override
        public void onItemClick(EBookDownloadBean downloadBean) {
            DBEBook dbeBook = downloadBean.getData();
            if (dbeBook != null) {
                // Type 0 entries with no resource URL, or with a publish time not yet reached, are
                // stopped with the not-published toast before the edit-mode check, so they can be
                // neither selected nor downloaded.
                if (dbeBook.getBookType() == 0) {
                    if (TextUtils.isEmpty(dbeBook.getBookResourceUrl()) ||
                            (dbeBook.getBookPublishTime() >= System.currentTimeMillis())) {
                        ToastUtil.showMessageResId(EBookListActivity.this, R.string.current_no_publish_notice);
                        return;
                    }
                }
                if (editMode) {
                    // In edit mode only entries with a download record can be selected; after the
                    // flag flips, both bottom buttons are re-evaluated so their state matches the
                    // new selection.
                    if (hasDownloadInfo(downloadBean)) {
                        downloadBean.selected = !downloadBean.selected;
                        updateSelectAllButton();
                        updateDeleteButton();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An entry without a record cannot be selected, and the toast shown
                        // depends on whether it is type 1 or another type.
                        if (dbeBook.getBookType() == 1) {
                            ToastUtil.showMessageResId(EBookListActivity.this, R.string.current_books_not_download_notice);
                        } else {
                            ToastUtil.showMessageResId(EBookListActivity.this, R.string.current_can_not_download_notice);
                        }
                    }
                } else {

                    // A type 1 entry with children is a product placeholder built in loadData, so
                    // it opens EBookCategoryListActivity with the whole bean and its product name
                    // instead of a single book.
                    if (dbeBook.getBookType() == 1 && downloadBean.children != null) {
                        String categoryName = dbeBook.getProductName();
                        EBookCategoryListActivity.start(EBookListActivity.this, downloadBean, categoryName, editMode);
                    } else {
                        // A finished download opens in the reader when the device is online or the
                        // SDK reports the book usable offline, otherwise a network hint is shown;
                        // an unfinished one goes to startDownload, which applies its own checks.
                        if (downloadBean.isDownloadComplete(downloadManager)) {//打开阅读器，阅读电子书
                            StatAgent2.onEvent(getApplicationContext(), "LearningCenter_Ebook_Read");
                            int bookId = downloadBean.getBookId();
                            if (NetworkUtil.isNetworkConnected(getApplicationContext())
                                    || EBookViewSdk.getInstance().isBookAvailableOffline(bookId)) {
                                BookReadingActivity.start(EBookListActivity.this, downloadBean.getFilePath(), bookId);
                            } else {
                                ToastUtil.showMessageResId(getApplicationContext(), R.string.book_open_network_tips);
                            }
                        } else {
                            startDownload(downloadBean);
                        }
                    }
                }
            }
        }

        // Called for an entry's download control; it goes straight to startDownload and skips the
        // publish checks that onItemClick applies.
        @Override
        public void onDownloadClick(EBookDownloadBean downloadBean) {
            startDownload(downloadBean);
        }
    };
    /**
     * Listens for the download success action; registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("download.intent.action.SUCCESS".equals(action)) {
                boolean success = false;
                // The adapters are redrawn only when at least one top-level bean has a download
                // and reports it complete; the loop does not stop at the first match, so it walks
                // the whole list.
                for (EBookDownloadBean downloadBean : bookBeans) {
                    if (downloadBean.hasDownloaded()) {
                        if (downloadBean.isDownloadComplete(downloadManager)) {
                            success = true;
                        }
                    }
                }
                if (success) {
                    refreshAdapters();
                }
            }
        }
    };

    /**
     * The bottom-button states are recalculated from the current selection before edit mode flips,
     * so they are already correct when the bar appears.
     */
    private TitleBar.OnRightClickListener rightClickListener = new TitleBar.OnRightClickListener() {
        @Override
        public void onRightClick(View v, TitleBar titleBar) {
            updateSelectAllButton();
            updateDeleteButton();
            toggleEditMode();
        }
    };

    /**
     * @param isSelected true 判断是否全选，false 判断是否全未选
     */
    private boolean isAllSelected(boolean isSelected) {
        // With an empty list both calls return true; with two beans of which one is selected, both
        // return false.
        boolean allSelected = true;
        for (EBookDownloadBean downloadBean : bookBeans) {
            if (downloadBean != null) {
                // XOR is true when a bean's flag differs from isSelected, so a true argument fails
                // on the first unselected bean and a false argument on the first selected one;
                // null entries are skipped.
                if (downloadBean.selected ^ isSelected) {
                    allSelected = false;
                    break;
                }
            }
        }
        return allSelected;
    }

    /**
     * Loads the book list and rebuilds all list state; onCreate passes true to show the loading
     * dialog, while pull-to-refresh passes false and relies on the swipe spinner, which
     * onCompleted and onError stop.
     */
    private void loadData(final boolean isShowLoading) {
        // Raw server observable whose item is later cast to List<DBEBook>, so a different item
        // type would throw ClassCastException in the filter below.
        Observable observable = DataApiFactory.getInstance().getServerApi().getUserEBookList(AccountHelper.getToken(), AccountHelper.getUserId());
        // Database read wrapped in Observable.create, so it runs only when subscribed, on the
        // subscribing thread, and only if the server list was empty.
        final Observable<List<DBEBook>> queryDbEbookObservable = Observable.create(new Observable.OnSubscribe<List<DBEBook>>() {
            @Override
            public void call(Subscriber<? super List<DBEBook>> subscriber) {
                // Local fallback holds this user's stored books whose end time is still after now,
                // so expired books are left out.
                List<DBEBook> ebooks = DBManager.getInstance().ebookDao().queryBuilder()
                        .where(DBEBookDao.Properties.UserId.eq(AccountHelper.getUserId()), DBEBookDao.Properties.EndTime.gt(System.currentTimeMillis()))
                        .list();
                subscriber.onNext(ebooks);
                subscriber.onCompleted();
            }
        });

        /**
         * 先从服务器获取数据，如果为空，再从本地读数据库
         */
        Observable<List<EBookDownloadBean>> concatObservable =
                Observable.concat(observable, queryDbEbookObservable)
                        .first(new Func1<Object, Boolean>() {
                            // first(predicate) takes the first non-empty list, so the database is
                            // queried only when the server emits null or an empty list; if both
                            // are empty, first emits NoSuchElementException and onError shows the
                            // no-data layout.
                            @Override
                            public Boolean call(Object object) {
                                return object != null && ((List<DBEBook>) object).size() > 0;
                            }
                        })
                        .flatMap(new Func1<Object, Observable<List<EBookDownloadBean>>>() {
                            @Override
                            public Observable<List<EBookDownloadBean>> call(Object object) {
                                // Shared state is rebuilt from scratch on every load, including
                                // pull-to-refresh. bookBeans is the same list instance the adapter
                                // holds, so it is cleared and refilled only in onNext.
                                groupedBeans.clear();
                                allBeans.clear();
                                sections.clear();
                                List<DBEBook> ebooks = (List<DBEBook>) object;
                                for (int i = 0; i < ebooks.size(); i++) {
                                    DBEBook dbeBook = ebooks.get(i);
                                    EBookDownloadBean downloadBean = new EBookDownloadBean(dbeBook);

                                    // The category name from the local category cache becomes
                                    // extraInfo, later used as the section title; a category
                                    // missing from the cache gives an empty string.
                                    Category category = DaoProvider.getInstance().getQaCategoryDao().getCategory(String.valueOf(dbeBook.getCategoryId()));
                                    if (category == null) {
                                        downloadBean.extraInfo = "";
                                    } else {
                                        downloadBean.extraInfo = category.name;
                                    }
                                    // sortOrder copies the book type and level the product id;
                                    // level then serves as the product key in the non-type-1
                                    // insert for a new category.
                                    downloadBean.sortOrder = dbeBook.getBookType();
                                    downloadBean.level = dbeBook.getProductId();

                                    // Books are grouped by category id, then product id. A type 1
                                    // book is never stored directly: the first one of a product
                                    // creates a placeholder DBEBook copying user, product, product
                                    // name, category and type, with the real bean as its first
                                    // child, and later ones are appended as children. Other types
                                    // store the first bean of a product itself and append later
                                    // ones as its children.
                                    if (groupedBeans.containsKey(dbeBook.getCategoryId())) {
                                        Map<Integer, EBookDownloadBean> subGroupedBeans = groupedBeans.get(dbeBook.getCategoryId());

                                        // For example, three type 1 books of product 7 in category
                                        // 2 give one placeholder at groupedBeans[2][7] holding
                                        // three children, and one grid entry.
                                        if (dbeBook.getBookType() == 1) {
                                            if (!subGroupedBeans.containsKey(dbeBook.getProductId())) {
                                                DBEBook dbeBookTmp = new DBEBook();
                                                dbeBookTmp.setUserId(AccountHelper.getUserId());
                                                dbeBookTmp.setProductId(dbeBook.getProductId());
                                                dbeBookTmp.setProductName(dbeBook.getProductName());
                                                dbeBookTmp.setCategoryId(dbeBook.getCategoryId());
                                                dbeBookTmp.setBookType(dbeBook.getBookType());
                                                EBookDownloadBean downloadBeanTmp = new EBookDownloadBean(dbeBookTmp);
                                                downloadBeanTmp.extraInfo = downloadBean.extraInfo;
                                                ArrayList<EBookDownloadBean> children = new ArrayList<>();
                                                children.add(downloadBean);
                                                downloadBeanTmp.children = children;
                                                subGroupedBeans.put(dbeBook.getProductId(), downloadBeanTmp);
                                            } else {
                                                EBookDownloadBean _downloadBean = subGroupedBeans.get(dbeBook.getProductId());
                                                if (_downloadBean != null) {
                                                    if (_downloadBean.children == null) {
                                                        _downloadBean.children = new ArrayList<>();
                                                    }
                                                    _downloadBean.children.add(downloadBean);
                                                }
                                            }
                                        } else {
                                            if (!subGroupedBeans.containsKey(dbeBook.getProductId())) {
                                                subGroupedBeans.put(dbeBook.getProductId(), downloadBean);
                                            } else {
                                                EBookDownloadBean _downloadBean = subGroupedBeans.get(dbeBook.getProductId());
                                                if (_downloadBean != null) {
                                                    if (_downloadBean.children == null) {
                                                        _downloadBean.children = new ArrayList<>();
                                                    }
                                                    _downloadBean.children.add(downloadBean);
                                                }
                                            }
                                        }
                                    } else {
                                        // The first book of a new category creates its inner map,
                                        // holding either a placeholder or the bean itself under
                                        // the same rules as above.
                                        Map<Integer, EBookDownloadBean> _subGroupedBeans = new HashMap<>();
                                        if (dbeBook.getBookType() == 1) {
                                            DBEBook dbeBookTmp = new DBEBook();
                                            dbeBookTmp.setUserId(AccountHelper.getUserId());
                                            dbeBookTmp.setProductId(dbeBook.getProductId());
                                            dbeBookTmp.setProductName(dbeBook.getProductName());
                                            dbeBookTmp.setCategoryId(dbeBook.getCategoryId());
                                            dbeBookTmp.setBookType(dbeBook.getBookType());
                                            EBookDownloadBean downloadBeanTmp = new EBookDownloadBean(dbeBookTmp);
                                            downloadBeanTmp.extraInfo = downloadBean.extraInfo;
                                            ArrayList<EBookDownloadBean> children = new ArrayList<>();
                                            children.add(downloadBean);
                                            downloadBeanTmp.children = children;
                                            _subGroupedBeans.put(dbeBook.getProductId(), downloadBeanTmp);
                                        } else {
                                            _subGroupedBeans.put(downloadBean.level, downloadBean);
                                        }
                                        groupedBeans.put(dbeBook.getCategoryId(), _subGroupedBeans);
                                    }

                                    // Every real bean, whether top-level or child, goes into
                                    // allBeans, while placeholders live only in groupedBeans.
                                    allBeans.add(downloadBean);
                                }

                                // Records are attached by comparing each bean's download id with
                                // each record's a value and taking the first match; setInfo is not
                                // called for beans without a match.
                                downloadInfos = EBookDownloadManager.queryDownloadInfos(EBookListActivity.this);

                                for (EBookDownloadBean download : allBeans) {
                                    for (MyDownloadInfo info : downloadInfos) {
                                        if (download.getDownloadId() == info.a) {
                                            download.setInfo(info);
                                            break;
                                        }
                                    }
                                }

                                // The emitted list is allBeans itself; onNext ignores it and reads
                                // groupedBeans instead.
                                return Observable.just(allBeans);
                            }
                        });
        // The subscribeOn closest to the source wins, so the server call, database query and
        // grouping run on the io scheduler, while the later subscribeOn(mainThread) makes
        // doOnSubscribe, and so the loading dialog, run on the main thread. Callbacks are observed
        // on the main thread, and the subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(concatObservable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isShowLoading) {
                            LoadingDialogUtils.show(EBookListActivity.this);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EBookDownloadBean>>() {

                    // Runs after onNext: it dismisses both loading indicators and uses allBeans to
                    // choose between the list and the no-data layout, enabling the title-bar edit
                    // button only when books exist.
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismiss();
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        if (allBeans.isEmpty()) {
                            titleBar.setRightButtonEnable(false);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            titleBar.setRightButtonEnable(true);
                            noDataLayout.setVisibility(View.GONE);
                        }
                    }

                    // Any failure, including both sources being empty, disables editing and shows
                    // the no-data layout, while bookBeans keeps its previous contents.
                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "ebook category list error " + e
                                .getMessage());
                        LoadingDialogUtils.dismiss();
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        titleBar.setRightButtonEnable(false);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                    // Flattens groupedBeans into bookBeans and adds one section per category in
                    // HashMap iteration order, not server order. Each section starts at the count
                    // of entries before it: with two categories of 2 and 3 products, sections
                    // start at 0 and 2 and bookBeans holds 5 entries.
                    @Override
                    public void onNext(List<EBookDownloadBean> ebooks) {

                        bookBeans.clear();
                        int position = 0;
                        for (Integer key : groupedBeans.keySet()) {
                            String extraInfo = "";

                            Map<Integer, EBookDownloadBean> subGroupedBeans = groupedBeans.get(key);
                            if (subGroupedBeans.size() > 0) {
                                for (Integer subKey : subGroupedBeans.keySet()) {
                                    bookBeans.add(subGroupedBeans.get(subKey));
                                    // The title is the extraInfo of the last entry added for this
                                    // category; all entries of one category come from the same
                                    // category lookup, so any of them gives the same name.
                                    extraInfo = bookBeans.get(bookBeans.size() - 1).extraInfo;
                                }
                            }
                            sections.add(new SectionHeaderAdapter.Section(position, extraInfo));
                            position += subGroupedBeans.size();
                        }

                        // The array is sized by the category count, which matches the number of
                        // sections added here because sections was cleared in flatMap.
                        SectionHeaderAdapter.Section[] dummy = new SectionHeaderAdapter.Section[groupedBeans.size()];
                        sectionAdapter.setSections(sections.toArray(dummy));
                        sectionAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Bottom-bar handler; both buttons do something only in edit mode.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_option_1) {
            if (editMode) {
                // Select-all does not toggle: it selects each entry whose record has a positive j
                // (for a type 1 product, any child's record) and deselects the rest, so pressing
                // it again gives the same selection.
                for (EBookDownloadBean downloadBean : bookBeans) {
                    DBEBook dbeBook = downloadBean.getData();
                    MyDownloadInfo info = downloadBean.getInfo();
                    if (dbeBook.getBookType() == 1) {
                        if (downloadBean.children != null) {
                            boolean hasSelected = false;
                            for (EBookDownloadBean child : downloadBean.children) {
                                MyDownloadInfo _member = child.getInfo();
                                if (_member != null) {
                                    if (_member.j > 0) {
                                        hasSelected = true;
                                        break;
                                    }
                                }
                            }
                            downloadBean.selected = hasSelected;
                        } else {
                            downloadBean.selected = info != null && info.j > 0;
                        }
                    } else {
                        downloadBean.selected = info != null && info.j > 0;
                    }
                }
                // Button states are recomputed, and sectionAdapter is notified because it is the
                // adapter the RecyclerView holds.
                updateSelectAllButton();
                updateDeleteButton();
                if (sectionAdapter != null) {
                    sectionAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.btn_option_2) {
            if (editMode) {
                // Deletion waits for confirmation. Both dialog buttons end by calling
                // toggleEditMode, and the editMode check above ensures this flips the screen out
                // of edit mode.
                new CommonDialog.Builder(EBookListActivity.this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.book_delete_notice)
                        .setPositiveButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int whichButton) {
                                // For selected type 1 products with children, each child with a
                                // record and a download is deleted and deselected, and its sign
                                // file is removed when h.f accepts the child's j; other selected
                                // entries are deleted when their j is positive, with the same
                                // sign-file rule.
                                for (EBookDownloadBean downloadBean : bookBeans) {
                                    DBEBook dbeBook = downloadBean.getData();
                                    MyDownloadInfo info = downloadBean.getInfo();
                                    if (dbeBook.getBookType() == 1) {
                                        if (downloadBean.children != null && downloadBean.selected) {
                                            for (EBookDownloadBean child : downloadBean.children) {
                                                MyDownloadInfo _info = child.getInfo();
                                                if (_info != null) {
                                                    if (child.hasDownloaded()) {
                                                        EBookDownloadManager.deleteDownload(EBookListActivity.this, child);
                                                        child.selected = false;
                                                        if (h.f(_info.j)) {
                                                            // 删除下载的sign文件
                                                            if (child.getData() != null) {
                                                                deleteSignFile(AccountHelper.getUserId(), child.getBookId());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // The product entry is deselected even when none of
                                            // its children had a download to delete.
                                            downloadBean.selected = false;
                                        } else {
                                            if (downloadBean.selected) {
                                                if (info.j > 0) {
                                                    EBookDownloadManager.deleteDownload(EBookListActivity.this, downloadBean);
                                                    downloadBean.selected = false;

                                                    if (h.f(info.j)) {
                                                        deleteSignFile(AccountHelper.getUserId(), dbeBook.getBookId());
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        if (downloadBean.selected) {
                                            if (info.j > 0) {
                                                EBookDownloadManager.deleteDownload(EBookListActivity.this, downloadBean);
                                                downloadBean.selected = false;

                                                if (h.f(info.j)) {
                                                    deleteSignFile(AccountHelper.getUserId(), dbeBook.getBookId());
                                                }
                                            }
                                        }
                                    }
                                }

                                // Grid and headers are redrawn with the changed records, then edit
                                // mode is left.
                                refreshAdapters();
                                toggleEditMode();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int whichButton) {
                                toggleEditMode();
                            }
                        }).show();
            }
        }
    }

    private void initTitleBar() {
        // When the screen is opened through the download notification click action, the left title
        // text is set to the back string.
        if (TextUtils.equals("com.hal.android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED", getIntent().getAction())) {
            titleBar.setLeftText(R.string.back);
        }

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                finish();
            }
        });
        titleBar.setOnRightClickListener(rightClickListener);
    }

    /**
     * The label shows the cancel-all text when every entry is selected, which includes an empty
     * list, and the select-all text otherwise.
     */
    private void updateSelectAllButton() {
        if (isAllSelected(true)) {
            selectAllButton.setText(R.string.cancel_all_select_notice);
        } else {
            selectAllButton.setText(R.string.all_select_notice);
        }
    }

    /**
     * Delete stays enabled only while at least one entry is selected; an empty list counts as
     * nothing selected and disables it.
     */
    private void updateDeleteButton() {
        if (isAllSelected(false)) {
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
        }
    }

    /**
     * Used after a download completes, after deletion and after each progress poll, to redraw
     * entries and section headers together.
     */
    private void refreshAdapters() {
        adapter.notifyDataSetChanged();
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Flips edit mode, syncs the bottom bar, the title-bar text and the adapter, and returns the
     * new state; selection flags are not cleared here.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;

        if (editMode) {
            bottomBarLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBarLayout.setVisibility(View.GONE);
        }

        if (editMode) {
            titleBar.setRightText(R.string.cancel);
        } else {
            titleBar.setRightText(R.string.delete);
        }

        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
        return editMode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // Every bean in allBeans is rebound to its matching record or to null, so a bean
                // whose record no longer exists loses its download info.
                downloadInfos = EBookDownloadManager.queryDownloadInfos(EBookListActivity.this);
                for (EBookDownloadBean downloadBean : allBeans) {
                    // A null or empty query result clears the info on every bean.
                    if (downloadInfos == null || downloadInfos.size() == 0) {
                        downloadBean.setInfo((MyDownloadInfo) null);
                        continue;
                    }
                    MyDownloadInfo mdi = null;

                    for (MyDownloadInfo info : downloadInfos) {
                        if (downloadBean.getDownloadId() == info.a) {
                            mdi = info;
                            break;
                        }
                    }

                    downloadBean.setInfo(mdi);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    sectionAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * bookBeans must reach the adapter before loadData fills it, and the section adapter, built
     * around the item adapter, is what the RecyclerView holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_list);

        registerReceiver(downloadReceiver, new IntentFilter("download.intent.action.SUCCESS"));
        recyclerView = findViewById(R.id.ebook_list_view);
        titleBar = findViewById(R.id.title_bar);
        noDataLayout = findViewById(R.id.rl_no_data);
        bottomBarLayout = findViewById(R.id.rlyt_bottom_bar);
        selectAllButton = findViewById(R.id.btn_option_1);
        deleteButton = findViewById(R.id.btn_option_2);
        refreshLayout = findViewById(R.id.ebook_swipe_refresh_layout);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        deleteButton.setText(R.string.delete);

        initTitleBar();

        recyclerView.setHasFixedSize(true);

        // Three-column grid.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new EBookDownloadAdapter(this, bookBeans);

        sectionAdapter = new SectionHeaderAdapter(this, R.layout.item_ebook_header, R.id.section_text, recyclerView, adapter);

        recyclerView.setAdapter(sectionAdapter);
        loadData(true);

        adapter.setItemClickListener(itemListener);

        handler = new ModuleBaseActivity.ActivityHandler(this);

        EBookViewSdk.getInstance().init(AccountHelper.getUserId(), AccountHelper.getToken(), GlobalConfig.appKey, o.v.a.a.b.a_2.e(this), o.v.a.a.b.a_2.c(this));

        // 适配下拉刷新控件
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads without the loading dialog; the spinner is stopped in
        // onCompleted or onError.
        refreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });

        // Used by the item listener, the receiver and startDownload to check completion and start
        // downloads; it is assigned last in onCreate.
        downloadManager = c.a(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * Progress poll: each message reads the in-progress records, attaches them to matching
     * top-level beans, redraws, and schedules the next poll after 1000 ms. The loop ends when the
     * screen is stopped, the query returns null, or nothing is in progress; in that last case this
     * method does not redraw.
     */
    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);
        if (isStopped) {
            return;
        }

        List<MyDownloadInfo> downloadInfos = EBookDownloadManager.queryDownloadingInfos(EBookListActivity.this);

        if (downloadInfos == null) {
            return;
        }

        if (downloadInfos.size() > 0) {
            //表明有书籍在下载，同时查询和加载
            for (MyDownloadInfo mdi : downloadInfos) {
                // Only top-level beans are checked, so children under a product placeholder are
                // not updated by polling.
                for (EBookDownloadBean d : bookBeans) {
                    if (mdi.a == d.getDownloadId()) {
                        d.setInfo(mdi);
                        Log.i("download file", "downloading file info is " + d.getBookId() + " and have download size is " + d.getProgress());
                        break;
                    }
                }
            }
            refreshAdapters();

            handler.sendEmptyMessageDelayed(DEFAULT_VALUE, 1000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.sendEmptyMessage(DEFAULT_VALUE); //每次界面显示时。都需要刷新一次
        // Clearing the flag lets later poll messages reschedule themselves.
        isStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending poll messages then return without querying or rescheduling.
        isStopped = true;
    }

    /**
     * 判断bean是否已经存在本地下载表里
     */
    private boolean hasDownloadInfo(EBookDownloadBean downloadBean) {
        // A type 1 entry counts when any of its children has a record; a type 1 entry without
        // children, any other entry without a record, and a null bean all return false.
        if (downloadBean != null) {
            DBEBook dbeBook = downloadBean.getData();
            MyDownloadInfo info = downloadBean.getInfo();
            if (dbeBook.getBookType() == 1) {
                if (downloadBean.children != null && downloadBean.children.size() > 0) {
                    boolean hasInfo = false;
                    for (EBookDownloadBean child : downloadBean.children) {

                        if (child.getInfo() != null) {
                            hasInfo = true;
                        }
                    }
                    return hasInfo;
                }
            } else if (info != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order: no network, then the mobile-data setting (only G3 and G2 are refused
     * when mobile data is not allowed, other types pass), then edit mode, then a missing resource
     * URL; each shows its own toast and returns.
     */
    private void startDownload(final EBookDownloadBean downloadBean) {
        final NetworkType2.NetType netType = NetworkUtil.getNetworkType(this);
        if (netType == NetworkType2.NetType.NO_NET) {
            ToastUtil.showMessageResId(this, R.string.no_net_notice);
            return;
        }
        FlowModeSettings settings = FlowModeSettings.getInstance();
        boolean isMobileDataAllowed = settings.isMobileDataAllowed();
        if (!isMobileDataAllowed) {
            if (netType == NetworkType2.NetType.G3 || netType == NetworkType2.NetType.G2) {
                ToastUtil.showMessageResId(this, R.string.net_set_difference);
                return;
            }
        }

        if (editMode) {
            ToastUtil.showMessageResId(this, R.string.book_edit_can_not_download_notice);
            return;
        }

        // A null bean, or one without data, is ignored without a message.
        if (downloadBean != null && downloadBean.getData() != null) {

            DBEBook dbeBook = downloadBean.getData();
            if (TextUtils.isEmpty(dbeBook.getBookResourceUrl())) {
                ToastUtil.showMessageResId(this, R.string.book_resource_url_none_notice);
                return;
            }

            EBookDownloadManager.downloadBook(EBookListActivity.this, downloadBean, downloadManager);
            Log.i("download file", "downloading file is" + downloadBean.getBookId());
            // Starts the progress polling loop so the new download's progress appears.
            handler.sendEmptyMessage(DEFAULT_VALUE);
        }
    }

    /**
     * Opens the list with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EBookListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Implemented by itemListener and set on EBookDownloadAdapter: onItemClick handles a tap on an
     * entry, onDownloadClick a tap on its download control.
     */
    public interface OnItemActionListener {

        void onItemClick(EBookDownloadBean ebook);

        void onDownloadClick(EBookDownloadBean downloadBean);
    }

    /**
     * 删除下载的sign文件
     *
     * @param bookId
     */
    private void deleteSignFile(long userId, int bookId) {
        // The path comes from the e-book SDK's local file manager for this user and book; an empty
        // path means there is nothing to delete.
        String signFilePath = EBookViewSdk.getInstance().getLocalFileManager().getPemFilePath(userId, bookId);
        if (!TextUtils.isEmpty(signFilePath)) {
            File signFile = new File(signFilePath);
            // Only an existing regular file is deleted; success or failure is logged and nothing
            // is thrown.
            if (signFile.isFile() && signFile.exists()) {
                if (signFile.delete()) {
                    Logger.info(this, "sign file is delete success " + signFilePath);
                } else {
                    Logger.info(this, "sign file delete fail " + signFilePath);
                }
            }
        }
    }
}
