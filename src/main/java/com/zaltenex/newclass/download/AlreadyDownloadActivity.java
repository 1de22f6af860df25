/*
 * Shows the user's finished downloads as a list of sections and, above it, a card with the
 * progress of the current download, refreshed every three seconds. The presenter is driven through
 * startPolling (current download) and stopPolling (downloaded goods), and it answers through
 * showDownloadingInfo and showCourseGroups. showCourseGroups rebuilds the shared
 * downloadedSections array, which the adapter and the storage line both read. Reloads are also
 * started by download-success and e-book-delete broadcasts and by EventBus messages. All three of
 * these sources are set up in onCreate and torn down in onDestroy.
 */
package com.zaltenex.newclass.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.db.entity.DBCSProVideo;
import com.velrono.data.db.entity.DBCSProVideoDao;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBEBookDao;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.database.DBManager;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.ExamCategory;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.studylog.datemode.StudyLogDatePresenter;
import com.zaltenex.newclass.download.bean.DownloadConstants;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.ebook.download.EBookDownloadBean;
import com.zaltenex.newclass.ebook.download.EBookDownloadListActivity;
import com.zaltenex.newclass.ebook.download.EBookDownloadManager;
import com.zaltenex.newclass.message.BusMessage;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.storage.StorageInfo;
import com.zaltenex.newclass.storage.storage.StorageManager;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import common.storage.file.size.util.SizeUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Opened through the router path "/offline", with LoginInterceptor attached to the route; the
 * static start and launch helpers build requests for the same path.
 */
@RouterUri(path = {"/offline"},
        interceptors = {LoginInterceptor.class}
)
public class AlreadyDownloadActivity extends AppBaseActivity implements View.OnClickListener, DownloadContract.DownloadView {
    // Used only as the Logcat tag for broadcast logging.
    private static final String TAG = "AlreadyDownloadActivity";
    // The what-code of the self-rescheduling message that refreshes the current download's
    // progress card.
    private final static int MSG_REFRESH = 1;

    // Source label passed with download statistics; it is read from the "from_tag" extra and falls
    // back to the study-center home label when that extra is empty.
    private String fromTag;

    private View progressContainer;
    private TextView downloadingLessonNameView;
    private ProgressBar downloadProgressBar;//下载进度
    private TextView stateView; //下载状态描述
    private TextView progressRatioView; //下载进度
    private TextView storageInfoView;
    private TextView countView;
    private View warnView;
    private View contentView;

    private DownloadManager downloadManager;

    private TextView finishedView;

    // Delivers MSG_REFRESH to onHandleMessage; the pending messages are removed in onDestroy so
    // the three-second loop stops with the activity.
    private ModuleBaseActivity.ActivityHandler messageHandler;

    // Built in onCreate after the views exist; startPolling and stopPolling call through it, so
    // neither may run before it is assigned.
    private DownloadListPresenter downloadPresenter;

    // Reads downloadedSections directly, so notifyDataSetChanged must follow every rebuild of that
    // array.
    private DownloadAdapter adapter;

    // Runs when a download finishes or an e-book is deleted. The storage line is recomputed from
    // the sections as they stand now, before stopPolling() asks for a fresh list of downloaded
    // goods, which refreshes the used size again when it arrives.
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        // Broadcasts are delivered on the main thread, so touching the views and
        // downloadedSections here needs no extra handoff.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: " + action);
            if ("download.intent.action.SUCCESS".equals(action) ||
                    action.equals("action.delete_ebook")) {
                // The current-download card is reloaded first, so a finished task drops off the
                // card before the downloaded list is fetched again.
                startPolling();
                updateStorageInfo(downloadedSections);
                stopPolling();
            }
        }
    };

    // Last pair reported by the presenter: first is how many tasks are downloading, second is the
    // task shown on the card; it stays null until the first report and is read by onClick.
    private Pair<Integer, MyDownloadInfo> downloadingInfo;

    // Flattens every goods array into one TYPE_GOOD section and adds a one-item TYPE_EBOOK
    // section. It returns the total downloaded count, which is the sum of each good's count plus
    // the number of downloaded e-books.
    private int buildDownloadedSections(List<SparseArray<DownloadGood>> downloadGroupList) {
        // Cleared first so that a section that is now empty disappears instead of keeping stale
        // items.
        downloadedSections.clear();
        List<DownloadItem> goodList = new ArrayList<>();
        int downloadedCount = 0;
        for (SparseArray<DownloadGood> goodArray : downloadGroupList) {
            int goodSize = goodArray.size();
            if (goodSize > 0) {
                DownloadItem item;
                for (int i = 0; i < goodSize; i++) {
                    item = new DownloadItem();
                    final DownloadGood good = goodArray.valueAt(i);
                    item.data = good;
                    // item.size carries the bytes downloaded for this good; updateStorageInfo sums
                    // it into the used-space figure.
                    item.size = good.getDownloaded();
                    downloadedCount += good.count;
                    goodList.add(item);
                }
            }
        }
        // An empty goods list adds no section, so getSectionCount stays 0 when nothing was
        // downloaded.
        if (goodList.size() > 0) {
            downloadedSections.put(DownloadAdapter.TYPE_GOOD, goodList);
        }

        //电子书
        List<DBEBook> ebooks = DBManager.getInstance().eBookDao()
                .queryBuilder().where(DBEBookDao.Properties.UserId
                        .eq(AccountHelper.getUserId()))//当前用户下载的电子书
                .list();
        // E-book downloads are looked up only when the current user has e-book rows in the local
        // database.
        if (ebooks != null && ebooks.size() > 0) {
            List<MyDownloadInfo> downloadedInfos = DownloadManager.getInstance(getApplicationContext())
                    .getDownloadedInfos("ebook/eb");
            // The download manager's infos under "ebook/eb" are not filtered by user; their number
            // becomes the section's count.
            if (downloadedInfos != null && downloadedInfos.size() > 0) {
                downloadedCount += downloadedInfos.size();
                DownloadItem item = new DownloadItem();
                // For the e-book section, data holds an Integer count rather than an object; for
                // example, two books of 3 MB and 5 MB give data 2 and size 8 MB.
                item.data = downloadedInfos.size();
                long totalSize = 0;
                for (MyDownloadInfo info : downloadedInfos) {
                    totalSize += info.totalBytes;
                }
                item.size = totalSize;
                ArrayList<DownloadItem> section = new ArrayList<>(1);
                section.add(item);
                downloadedSections.put(DownloadAdapter.TYPE_EBOOK, section);
            }
        }
        // For example, goods counts of 4 and 2 plus 3 e-books give 9, which showCourseGroups
        // compares against the download manager's maximum.
        return downloadedCount;
    }

    // Keyed by adapter view type; SparseArray keeps keys in ascending order, so the goods section
    // (1) always comes before the e-book section (3) in the list.
    private SparseArray<List<DownloadItem>> downloadedSections = new SparseArray<>(3);

    @Override
    public void showCourseGroups(List<SparseArray<DownloadGood>> downloadGroupList) {
        // The sections must be rebuilt before updateStorageInfo and the adapter read them.
        int downloadedCount = buildDownloadedSections(downloadGroupList);
        updateStorageInfo(downloadedSections);
        // Download-manager count for the downloaded type; a smaller local count means some
        // downloads are not represented in the sections, and the footer tip row is shown.
        int maxCount = downloadManager.getDownloadCount(DownloadConstants.DOWNLOADED_COUNT_TYPE);
        // The content is shown when there is any section, any downloaded row in the manager's
        // cursor, or a gap between the two counts; only when all three are absent does the empty
        // warning appear.
        if (getSectionCount() > 0 || getDownloadedCount() > 0 || downloadedCount < maxCount) {
            //有下载数据
            adapter.setShowFooter(downloadedCount < maxCount);
            warnView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            contentView.setVisibility(View.VISIBLE);
            // The "finished" header is shown only when at least one section exists, even if the
            // content area is visible because of the footer alone.
            finishedView.setVisibility(getSectionCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            //未下载数据
            contentView.setVisibility(View.GONE);
            warnView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showDownloadingInfo(Pair<Integer, MyDownloadInfo> downloadingInfo) {
        this.downloadingInfo = downloadingInfo;
        int downloadingCount = downloadingInfo.first;
        // A count of 0 hides the card, and in that case second is never read.
        if (downloadingCount > 0) {
            MyDownloadInfo info = downloadingInfo.second;
            showProgressView();
            countView.setText(String.valueOf(downloadingCount));
            long totalBytes = info.totalBytes;
            if (totalBytes != 0) {
                // Percentage from kilobyte values; for example, 512000 of 1024000 bytes gives 500
                // × 100 / 1000 = 50.
                int progress = Math.round(info.currentBytes / 1024.0F * 100.0F / (totalBytes / 1024.0F));
                downloadProgressBar.setProgress(progress);
                progressRatioView.setText(FileSizeUtils.formatSize(info.currentBytes) + "/"
                        + FileSizeUtils.formatSize(info.totalBytes));
            } else {
                downloadProgressBar.setProgress(0);
                progressRatioView.setText("0B/" + FileSizeUtils.formatSize(info.totalBytes));
            }
            downloadingLessonNameView.setText(info.title);
            // The download's status and control flags are folded into the 1–6 kind that
            // updateStateView switches on.
            updateStateView(com.zaltenex.newclass.download.bean.DownloadItem.toKind(info.status, info.control));
        } else {
            hideProgressView();
        }
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable until finish() has been called on this activity.
        return !isFinishing();
    }

    @Override
    public void onClick(View v) {
        // Only the current-download card is registered with this listener, in initView.
        if (v.getId() == R.id.rl_download_file) {
            //跳转到下载list
            if (downloadingInfo != null) {
                int downloadingCount = downloadingInfo.first;
                if (downloadingCount > 0) {
                    MyDownloadInfo info = downloadingInfo.second;
                    reportDownloadStat(downloadingCount, info);
                }
            }
            StatAgent2.onEvent(getApplicationContext(), "LearningCenter_Loading");
            StatAgent2.onEvent(getApplicationContext(), "Downloads_clickDownloading");

            NewDownloadingActivity.Companion.start(AlreadyDownloadActivity.this, false);
        }
    }

    private int getSectionCount() {
        return downloadedSections.size();
    }

    // Counts the rows the download manager reports as downloaded. The cursor is closed right after
    // counting, and a null cursor counts as 0.
    private int getDownloadedCount() {
        int downloadedCountInSdcard = 0;
        Cursor cursor = downloadManager.queryDownloads(DownloadConstants.DOWNLOADED_QUERY_TYPE);
        if (cursor != null) {
            downloadedCountInSdcard = cursor.getCount();
            cursor.close();
        }
        return downloadedCountInSdcard;
    }

    private void initView() {
        progressContainer = findViewById(R.id.rl_download_file);
        downloadingLessonNameView = (TextView) findViewById(R.id.tv_downloading_lesson_name);
        downloadProgressBar = (ProgressBar) findViewById(R.id.pro_downloading);
        stateView = (TextView) findViewById(R.id.tv_state);
        progressRatioView = (TextView) findViewById(R.id.tv_progress_ratio);
        storageInfoView = (TextView) findViewById(R.id.tv_storage_info);
        countView = (TextView) findViewById(R.id.tv_count);
        warnView = findViewById(R.id.rl_warn);
        contentView = findViewById(R.id.download_content);
        RecyclerView listView = (RecyclerView) findViewById(R.id.recycler_view);
        // Vertical list; the adapter works out its rows from downloadedSections plus an optional
        // footer.
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DownloadAdapter();
        listView.setAdapter(adapter);
        progressContainer.setOnClickListener(this);
        finishedView = (TextView) findViewById(R.id.tv_finished);
    }


    // Despite its name, this asks the presenter to load the downloaded goods, whose answer arrives
    // in showCourseGroups.
    private void stopPolling() {
        downloadPresenter.loadDownloadedGoods();
    }

    /**
     * 隐藏进度
     */
    private void hideProgressView() {
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * 显示进度相关
     */
    private void showProgressView() {
        progressContainer.setVisibility(View.VISIBLE);
    }

    // Asks the presenter for the current download state, whose answer arrives in
    // showDownloadingInfo.
    private void startPolling() {
        downloadPresenter.loadDownloadingInfo();
    }

    /**
     * @param state 1.准备状态，2.初始化状态，3.正在下载状态，4.暂停状态，5.下载完成状态，6.下载失败
     */
    private void updateStateView(int state) {
        ImageView imgView = (ImageView) findViewById(R.id.iv_download_file_icon);

        // The default progress drawable is reset on each call so that only state 3 keeps the
        // downloading drawable when the state changes.
        downloadProgressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.already_download_progressbar));
        switch (state) {
            case 1:
                stateView.setText("等待中");
                Glide.with(this).load(R.mipmap.ic_downloading_pause).into(imgView);
                break;
            case 2:
                stateView.setText("开始");
                Glide.with(this).load(R.mipmap.ic_downloading_pause).into(imgView);
                break;
            case 3:
                stateView.setText("下载中");
                downloadProgressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.downloading_progressbar));
                Glide.with(this).load(R.mipmap.ic_downloading).into(imgView);
                break;
            case 4:
                stateView.setText("暂停中");
                Glide.with(this).load(R.mipmap.ic_downloading_pause).into(imgView);
                break;
            // Download complete leaves the icon as it was; states outside 1–6 change neither text
            // nor icon.
            case 5:
                stateView.setText("下载完成");
                break;
            case 6:
                stateView.setText("下载失败");
                Glide.with(this).load(R.mipmap.ic_downloading_pause).into(imgView);
                break;
        }
    }

    // Adds the "from_tag" extra that onCreate reads as the statistics source;
    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
    public static void start(Context context, String from) {
        DefaultUriRequest builder = new DefaultUriRequest(context, "/offline");
        builder.putExtra("from_tag", from);
        builder.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.start();
    }

    // Same route as start but without "from_tag", so fromTag falls back to the default label.
    public static void launch(Context context) {
        DefaultUriRequest builder = new DefaultUriRequest(context, "/offline");
        builder.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.start();
    }

    /**
     * 查询已经下载的电子书，打开
     */
    private void openDownloadedEbooks() {
        // Each downloaded "ebook/eb" task is matched to the current user's e-book row with the
        // same download id whose EndTime is still in the future.
        List<MyDownloadInfo> downloadedInfos = DownloadManager.getInstance(getApplicationContext())
                .getDownloadedInfos("ebook/eb");

        List<EBookDownloadBean> downloadedBeans = new ArrayList<>();
        for (MyDownloadInfo info : downloadedInfos) {
            List<DBEBook> ebooks = DBManager.getInstance().eBookDao().queryBuilder()
                    .where(DBEBookDao.Properties.UserId.eq(AccountHelper.getUserId()),
                            DBEBookDao.Properties.DownloadId.eq(info.id),
                            DBEBookDao.Properties.EndTime.gt(System.currentTimeMillis())//没有过期的电子书
                    ).list();

            // Only the first matching row is opened per task, and tasks without an unexpired row
            // are skipped; several tasks can each open a book.
            if (ebooks != null && ebooks.size() > 0) {
                EBookDownloadBean bean = new EBookDownloadBean(ebooks.get(0), info);
                EBookDownloadManager.openEBook(this, bean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_already_download);
        // The source label must be read before any statistics click handler can use it.
        fromTag = getIntent().getStringExtra("from_tag");
        if (TextUtils.isEmpty(fromTag)) {
            //默认来自学习中心首页
            fromTag = "学习中心首页";
        }
        downloadManager = DownloadManager.getInstance(getApplicationContext());
        initView();
        // Passing null shows "0B" used until the first list of downloaded goods arrives.
        updateStorageInfo(null);

        IntentFilter filter = new IntentFilter();
        filter.addAction("download.intent.action.SUCCESS");
        filter.addAction("action.delete_ebook");
        // Registered here and unregistered in onDestroy; both the download-success and
        // e-book-delete broadcasts lead to a reload.
        registerReceiver(downloadReceiver, filter);

        messageHandler = new ModuleBaseActivity.ActivityHandler(this);
        // The first refresh runs after 3 seconds; onHandleMessage reschedules each later one.
        messageHandler.sendEmptyMessageDelayed(MSG_REFRESH, 3000);

        EventBus.getDefault().register(this);
        downloadPresenter = new DownloadListPresenter(downloadManager, DBManager.getInstance().downloadDao(), this);
        // The initial load asks for the current download and for the downloaded list once the
        // presenter exists.
        startPolling();
        stopPolling();
    }

    @Override
    protected void onDestroy() {
        // Removing pending MSG_REFRESH ends the polling loop; the receiver and EventBus
        // registrations from onCreate are undone in the same place.
        messageHandler.removeMessages(MSG_REFRESH);
        unregisterReceiver(downloadReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Left empty because the presenter is created directly in onCreate with this activity as its
    // view.
    @Override
    public void setPresenter(DownloadContract.DownloadPresenter presenter) {

    }

    // EventBus delivers this on the main thread; other keys are ignored.
    public void onEventMainThread(BusMessage message) {
        //已下载更新
        switch (message.key) {
            case KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE:
            case KEY_DOWNLOAD_REMOVE_DOWNLOADING:
                // The storage line is first recomputed from the current sections, and then the
                // downloaded list is reloaded.
                updateStorageInfo(downloadedSections);
                stopPolling();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);
        if (msg.what == MSG_REFRESH) {
            //轮训逻辑，更新正在下载进度条
            startPolling();
            // Rescheduling after each refresh keeps progress polling every 3 seconds until
            // onDestroy removes the message.
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH, 3000);
        }
    }

    private void updateStorageInfo(SparseArray<List<DownloadItem>> downloadedSections) {
        // If no storage info is available, the storage line keeps its previous text.
        StorageInfo hqStorageInfo = StorageManager.getInstance(this, getPackageName()).getStorageInfo(getApplicationContext());

        if (hqStorageInfo == null) {
            return;
        }

        String usedSize = "0B";
        // Used space is the sum of item sizes across all sections; a null or zero total keeps the
        // "0B" label.
        if (downloadedSections != null) {
            int size = downloadedSections.size();
            long totalSize = 0;
            for (int i = 0; i < size; i++) {
                List<DownloadItem> downloadItems = downloadedSections.valueAt(i);
                for (DownloadItem item : downloadItems) {
                    totalSize += item.size;
                }
            }
            if (totalSize > 0) {
                usedSize = FileSizeUtils.formatSize(totalSize);
            }
        }

        long total = hqStorageInfo.getTotalSize();
        // The value from SizeUtils.toKiloBytes is multiplied by 1024 so FileSizeUtils.formatSize,
        // which takes bytes here, can format it.
        total = SizeUtils.toKiloBytes(total);
        String totalSize = FileSizeUtils.formatSize(total * 1024L);

        storageInfoView.setText(getString(R.string.storage_size, usedSize, totalSize));
    }

    // Rows are the items of each section in key order, followed by one TYPE_TIP footer row when
    // showFooter is set; it implements SectionIndexer with one section per section in
    // downloadedSections.
    private class DownloadAdapter extends RecyclerView.Adapter implements SectionIndexer {
        public final static int TYPE_GOOD = 1;
        public final static int TYPE_EXAM = 2;
        public final static int TYPE_EBOOK = 3;
        public final static int TYPE_TIP = 4;

        /**
         * Set from showCourseGroups when the local downloaded count is below the download
         * manager's maximum.
         */
        private boolean showFooter = false;

        /**
         * Walks the sections in key order, subtracting each section's size; with 3 goods and 1
         * e-book, position 3 maps to the e-book item. The footer position matches no section and
         * yields null.
         */
        private Object getItem(int position) {
            int currentCount = 0;
            int size = downloadedSections.size();
            for (int i = 0; i < size; i++) {
                int type = downloadedSections.keyAt(i);
                if (position >= currentCount && position < (currentCount + downloadedSections.get(type).size())) {
                    return downloadedSections.get(type).get(position - currentCount);
                }
                currentCount += downloadedSections.get(type).size();
            }
            return null;
        }

        public void setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
        }

        @Override
        public int getItemCount() {
            // Total of all section sizes plus one row when the footer is shown.
            int count = 0;
            int size = downloadedSections.size();
            for (int i = 0; i < size; i++) {
                count += downloadedSections.valueAt(i).size();
            }
            if (showFooter) {
                count += 1;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer is always the last row, so it is checked before the position is mapped to
            // a section.
            if (showFooter && position == getItemCount() - 1) {
                return TYPE_TIP;
            }

            int sectionIndex = getSectionForPosition(position);
            // The row's view type is the section's key, so goods rows use TYPE_GOOD and the e-book
            // row uses TYPE_EBOOK.
            return downloadedSections.keyAt(sectionIndex);
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // The index is clamped into range; for example, with 2 sections, an index of 5 becomes
            // 1 and returns the size of the first section.
            if (sectionIndex < 0) {
                sectionIndex = 0;
            }
            if (sectionIndex > downloadedSections.size() - 1) {
                sectionIndex = downloadedSections.size() - 1;
            }
            if (sectionIndex == 0) {
                return 0;
            }
            int total = 0;
            int size = sectionIndex;
            for (int i = 0; i < size; i++) {
                int type = downloadedSections.keyAt(i);
                int typeGroup = downloadedSections.get(type).size();
                total += typeGroup;
            }

            return total;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Position 0 always belongs to section 0; positions outside every section also fall
            // back to 0.
            if (position == 0) {
                return 0;
            }

            int currentCount = 0;
            int size = downloadedSections.size();
            for (int i = 0; i < size; i++) {
                int type = downloadedSections.keyAt(i);
                if (position >= currentCount && position < (currentCount + downloadedSections.get(type).size())) {
                    return i;
                }
                currentCount += downloadedSections.get(type).size();
            }
            return 0;
        }

        @Override
        public Object[] getSections() {
            // The section labels are just their indexes as strings: "0", "1" and so on.
            String[] sections = new String[downloadedSections.size()];
            for (int i = 0; i < downloadedSections.size(); i++) {
                sections[i] = String.valueOf(i);
            }
            return sections;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DownloadItem item = (DownloadItem) getItem(position);
            // The footer row and any position past the data have no item, so nothing is bound to
            // them.
            if (item == null) {
                return;
            }
            if (holder instanceof CategoryViewHolder) {
                // Exam cards read an ExamCategory from item.data; every other category row reads a
                // DownloadGood.
                if (getItemViewType(position) == TYPE_EXAM) {
                    ExamCategory examCategory = (ExamCategory) item.data;
                    ((CategoryViewHolder) holder).courseNameView.setText("云私塾");
                    ((CategoryViewHolder) holder).categoryView.setText(examCategory.second_category_name);
                    ((CategoryViewHolder) holder).countView.setText("已下载" + examCategory.mDownloadCount);
                    ((CategoryViewHolder) holder).totalSizeView.setText(FileSizeUtils.formatSize(examCategory.getTotalSize()));
                    // The tag stores the bound object so the holder's click listener can tell
                    // which card was tapped.
                    holder.itemView.setTag(examCategory);
                } else {
                    DownloadGood good = (DownloadGood) item.data;
                    ((CategoryViewHolder) holder).courseNameView.setText(good.goodsName);
                    // The cover string is cut to its first 8 characters, so "abcdefghij" shows as
                    // "abcdefgh", and an empty cover shows as "".
                    String goodsName = TextUtils.isEmpty(good.cover) ? "" :
                            (good.cover.length() > 8) ?
                                    good.cover.substring(0, 8)
                                    : good.cover;
                    ((CategoryViewHolder) holder).categoryView.setText(goodsName);
                    ((CategoryViewHolder) holder).countView.setText("已下载" + good.count);
                    ((CategoryViewHolder) holder).totalSizeView.setText(FileSizeUtils.formatSize(good.getDownloaded()));
                    // The tag is replaced on each bind, so a recycled holder always acts on its
                    // current good.
                    holder.itemView.setTag(good);
                }
            } else if (holder instanceof EBookViewHolder) {
                ((EBookViewHolder) holder).titleView.setText("电子书");
                ((EBookViewHolder) holder).countView.setText("已下载" + item.data);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Goods and exam rows share one category layout; TYPE_TIP and any other unmatched type
            // get the tip layout.
            switch (viewType) {
                case TYPE_EXAM:
                case TYPE_GOOD:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_downloaded_good_category, parent, false);
                    return new CategoryViewHolder(view);
                case TYPE_EBOOK:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_course, parent, false);
                    return new EBookViewHolder(view);
                default:
                    return new TipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_data_tran_tip, parent, false));
            }
        }

        /**
         * Click handling is installed once per holder and reads the item from the tag that
         * onBindViewHolder sets.
         */
        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView courseNameView;
            TextView categoryView;
            TextView countView;
            TextView totalSizeView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                categoryView = (TextView) itemView.findViewById(R.id.tv_second_category_name);
                courseNameView = (TextView) itemView.findViewById(R.id.tv_course_name);
                countView = (TextView) itemView.findViewById(R.id.tv_count);
                totalSizeView = (TextView) itemView.findViewById(R.id.tv_total_size);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Object tag = v.getTag();
                        // Statistics for a downloaded card are sent before navigating, with the
                        // current time formatted as the finish time.
                        if (tag instanceof DownloadGood) {
                            //点击已下载卡片时数据统计
                            StatAgent2.onEvent(getApplicationContext(), "Downloads_clickDownloadedCard");

                            DownloadGood downloadGood = (DownloadGood) tag;
                            Date date = new Date();//当前时间
                            String downloadFinishTime = StudyLogDatePresenter.Companion.formatDate(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                            StatAgent2.onDownloadEvent(getApplicationContext(), downloadGood.goodsName, downloadGood.cover, "", downloadGood.count, FileSizeUtils.formatSizeForStat(downloadGood.getDownloaded()), downloadFinishTime, fromTag, "已完成");

                            // A goodsId of 0 marks the materials entry, which opens the material
                            // download manager list instead of a goods detail.
                            if (downloadGood.goodsId == 0) {//打开资料
                                RouteNavigator.startMaterialDownloadManagerList(AlreadyDownloadActivity.this, true);
                            } else {
                                // Goods state 2 opens the book list, state 3 opens the
                                // book-material list, and any other state opens the video list.
                                if (downloadGood.getState() == 2) {
                                    //打开下载完成的图书列表
                                    DownloadedActivity.Companion.start(v.getContext(),
                                            (DownloadGood) tag, DownloadConstants.ACTION_DOWNLOADED_BOOK);
                                } else if (downloadGood.getState() == 3) {
                                    //打开下载完成的图书列表 电子书资料模式
                                    DownloadedActivity.Companion.start(v.getContext(),
                                            (DownloadGood) tag, DownloadConstants.ACTION_DOWNLOADED_BOOK_MATERIAL);
                                } else {
                                    //打开下载完成的视频列表
                                    DownloadedActivity.Companion.start(v.getContext(),
                                            (DownloadGood) tag, DownloadConstants.ACTION_DOWNLOADED_VIDEO);
                                }
                            }
                        } else if (tag instanceof ExamCategory) {
                            // 题库分类卡片不做处理
                        }
                    }
                });
            }
        }


        private class EBookViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView countView;

            public EBookViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_course_name);
                countView = (TextView) itemView.findViewById(R.id.tv_count);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's context is cast to Activity, as
                        // EBookDownloadListActivity.start requires.
                        EBookDownloadListActivity.start((Activity) v.getContext());
                    }
                });
            }
        }

        /**
         * Footer row whose layout comes from onCreateViewHolder's default branch; it binds no
         * data.
         */
        private class TipViewHolder extends RecyclerView.ViewHolder {

            public TipViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    // One list row: data holds a DownloadGood for the goods section or an Integer count for the
    // e-book section, and size is in bytes for the storage total.
    private class DownloadItem<T> {
        T data;
        long size;
    }

    // Groups the 1–6 download kinds into the labels sent in statistics: 1–3 downloading, 4 paused,
    // 5–6 done; any other kind gives "".
    private String getStatusText(int kind) {
        String msg = "";
        switch (kind) {
            case 1:
            case 2:
            case 3:
                msg = "正在下载";
                break;
            case 4:
                msg = "已暂停";
                break;
            case 5:
            case 6:
                msg = "已完成";
                break;
        }
        return msg;
    }

    /**
     * 下载统计
     *
     * @param downloadingCount 正在下载数量
     * @param info             此时的下载的任务
     */
    private void reportDownloadStat(int downloadingCount, MyDownloadInfo info) {
        // Names stay "" when no matching local row is found, and the event is still sent with
        // them.
        String second_category_name = "";
        String category_name = "";
        final String fileType = info.mimeType;
        String goodsName = "";
        // For this mime type, the lesson relation for the download id leads to the course (for
        // category names) and to the user goods (for the goods name); only the first row of each
        // query is used.
        if (fileType.equals("video/edu5")) {
            List<DBLessonRelation> dbRelation = DBManager.getInstance().lessonRelationDao().queryBuilder()
                    .where(DBLessonRelationDao.Properties.LessonDownloadId.eq(info.id))
                    .list();
            if (dbRelation != null && dbRelation.size() > 0) {

                final DBLessonRelation relation = dbRelation.get(0);
                Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(relation.getCourseId().intValue(),
                        AccountHelper.getUserId());
                if (course != null) {
                    second_category_name = course.second_category_name;
                    category_name = course.category_name;
                }
                Integer goodsId = relation.getGoodsId();
                if (course != null) {
                    second_category_name = course.second_category_name;
                    category_name = course.category_name;
                }
                List<DBUserGoods> userGoodsList = DBManager.getInstance().userGoodsDao().queryBuilder()
                        .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId)).list();
                if (userGoodsList != null && userGoodsList.size() > 0) {
                    goodsName = userGoodsList.get(0).getGoodsName();
                }
            }
        }
        //cspro 私塾视频
        if (fileType.equals("video/cspro")) {
            List<DBCSProVideo> cspDbVideolist = DBManager.getInstance().csProVideoDao().queryBuilder()
                    .where(DBCSProVideoDao.Properties.DownloadId.eq(info.id))
                    .list();
            if (cspDbVideolist != null && cspDbVideolist.size() >0) {
                goodsName = cspDbVideolist.get(0).getGoodsName();
                second_category_name= cspDbVideolist.get(0).getSecondCategoryName();
                category_name = cspDbVideolist.get(0).getCategoryName();
            }
        }
        //cspro 私塾资料
        if (fileType.equals("material/cspro")) {
            List<DBCSProMaterial> cspDBCSProMateriallist = DBManager.getInstance().csProMaterialDao().queryBuilder()
                    .where(DBCSProMaterialDao.Properties.DownloadId.eq(info.id))
                    .list();
            if (cspDBCSProMateriallist != null && cspDBCSProMateriallist.size() >0) {
                goodsName = cspDBCSProMateriallist.get(0).getGoodsName();
                second_category_name= cspDBCSProMateriallist.get(0).getSecondCategoryName();
                category_name = cspDBCSProMateriallist.get(0).getCategoryName();
            }
        }
        Date date = new Date();//当前时间
        String downloadFinishTime = StudyLogDatePresenter.Companion.formatDate(date.getTime(), "yyyy-MM-dd HH:mm:ss");

        // The total size of the task is sent in place of a finished size, together with the number
        // of downloads in progress and the grouped status label.
        StatAgent2.onDownloadEvent(getApplicationContext(), goodsName, second_category_name, category_name, downloadingCount, FileSizeUtils.formatSizeForStat(info.totalBytes),downloadFinishTime,fromTag,getStatusText(com.zaltenex.newclass.download.bean.DownloadItem.toKind(info.status, info.control)));
    }
}
