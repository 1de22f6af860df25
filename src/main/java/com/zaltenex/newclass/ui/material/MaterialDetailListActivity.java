/*
 * Shows a list of downloadable study materials, loaded either for a product or for a material
 * group, and lets the user open a finished file, start or change single downloads, or select
 * several items and download them in one batch. A MaterialDetailLoader implementation does the
 * loading and answers through the show* callbacks, which replace the shared materials list whose
 * checked2 flags record the batch selection. Downloads run on an io thread through RxJava, save
 * the resulting download id to the local database and then post a handler message. onHandleMessage
 * turns each message into a status refresh, and showDownloaded queues the next one 2000 ms later.
 * onCreate must read the intent extras before the first loadMaterials call, because that call
 * branches on action and the ids.
 */
package com.zaltenex.newclass.ui.material;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.zaltenex.android.ebookviewsdk.EBookViewSdk;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.ui.pdfview.PdfViewActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.StoragePaths;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import common.lib.android.app.utils.AppInfoUtils;
import com.lorlanex.android.platform.utils.FileSizeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaterialDetailListActivity extends AppBaseActivity implements MaterialDetailLoader.MaterialDetailView, View.OnClickListener {
    /**
     * Values for the "extra_action" extra; onCreate treats any value other than ACTION_PRODUCT as
     * the group case, and a missing extra defaults to ACTION_GROUP.
     */
    public static final int ACTION_PRODUCT = 1;
    public static final int ACTION_GROUP = 2;

    /**
     * Product entry point: the caller supplies the action itself, so passing ACTION_GROUP here
     * would make onCreate look for a group id that this intent never carries (it would read 0).
     */
    public static void startForProduct(Context context, int productId, int goodsType, int action, int goodsId) {
        Intent intent = new Intent(context, MaterialDetailListActivity.class);
        intent.putExtra("extra_product_id", productId);
        intent.putExtra("extra_product_type", goodsType);
        intent.putExtra("extra_action", action);
        intent.putExtra("extra_material_goods_id", goodsId);
        context.startActivity(intent);
    }

    /**
     * Group entry point with no action extra, so onCreate falls back to ACTION_GROUP;
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application context start the
     * screen.
     */
    public static void startForGroup(Context context, long groupId, int groupInternal) {
        Intent intent = new Intent(context, MaterialDetailListActivity.class);
        intent.putExtra("extra_material_group_id", groupId);
        intent.putExtra("extra_material_is_public", groupInternal);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 从素材组打开
     */
    public static void startForGroupWithGoods(Context context, long groupId, int groupInternal, int goodsId) {
        // Same as startForGroup but also carries the goods id, which openMaterial forwards to the
        // PDF viewer.
        Intent intent = new Intent(context, MaterialDetailListActivity.class);
        intent.putExtra("extra_material_group_id", groupId);
        intent.putExtra("extra_material_is_public", groupInternal);
        intent.putExtra("extra_material_goods_id", goodsId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Delay before each status refresh message is handled, used both after a download starts and
     * when showDownloaded reschedules polling.
     */
    private static final int MESSAGE_DELAY_MS = 2000;

    /**
     * Group mode only; restored from the saved state when the intent gives 0, and saved again in
     * onSaveInstanceState.
     */
    private long materialGroupId;
    private int materialIsPublic; // 是否公共素材包
    private int productId;
    private int productType;
    private int action;
    /**
     * True while the bottom select/download bar is shown; only toggleEditMode flips it, and the
     * select-all and download buttons do nothing while it is false.
     */
    private boolean editMode;

    private MaterialDetailListAdapter adapter;
    private MaterialDetailLoader presenter;
    /**
     * Created lazily by whichever download path first needs it; every message it delivers reaches
     * onHandleMessage, which triggers presenter.refreshDownloadStatus.
     */
    private ModuleBaseActivity.ActivityHandler handler;

    private TitleBar titleBar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingDataStatusView loadingStatusView;
    private View downloadBottomLayout;
    private Button selectAllButton;
    private Button downloadButton;

    /**
     * Replaced as a whole by showMaterials; it is also read from io threads by downloadSelected
     * and showDownloadSizeDialog while the user waits behind a loading dialog.
     */
    private List<MaterialDownloadItem> materials = new ArrayList<>();
    private int goodsId; // 商品 id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail_list);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.material_detail_list_swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.material_detail_list_recycler_view);
        loadingStatusView = (LoadingDataStatusView) findViewById(R.id.material_detail_list_loading_status_view);
        downloadBottomLayout = findViewById(R.id.material_detail_list_download_bottom_layout);
        selectAllButton = (Button) findViewById(R.id.btn_option_1);
        downloadButton = (Button) findViewById(R.id.btn_option_2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to its content inside the surrounding layout.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(this, 1));
        adapter = new MaterialDetailListAdapter(this);
        recyclerView.setAdapter(adapter);

        initListener();

        Intent intent = getIntent();
        // The action decides which ids are read: product mode reads product id and type, while
        // group mode reads group id and public flag, leaving the other pair at its field default
        // of 0.
        action = intent.getIntExtra("extra_action", ACTION_GROUP);
        if (action == ACTION_PRODUCT) {
            productId = intent.getIntExtra("extra_product_id", 0);
            productType = intent.getIntExtra("extra_product_type", -1);
            // In product mode the right title button opens the download manager instead of
            // toggling edit mode.
            titleBar.setRightText("管理缓存");
        } else {
            materialGroupId = intent.getLongExtra("extra_material_group_id", 0);
            materialIsPublic = intent.getIntExtra("extra_material_is_public", 0);
            // Only when the intent carries no group id does the saved state supply it, e.g. after
            // the process was recreated with an intent that lacks the extra.
            if (materialGroupId == 0 && savedInstanceState != null) {
                materialGroupId = savedInstanceState.getLong("save_material_group_id");
                materialIsPublic = savedInstanceState.getInt("save_material_is_public");
            }
        }

        // Read in both modes; 0 when the caller did not pass one.
        goodsId = intent.getIntExtra("extra_material_goods_id", 0);

        presenter = new MaterialDetailLoaderImpl(this, com.halzhang.android.download.c.a(getApplicationContext()));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMaterials();
            }
        });

        // Initial load; later loads come from pull-to-refresh, which is switched off while edit
        // mode is on.
        loadMaterials();

        // The e-book SDK is initialised with the current account, app id, version and channel
        // before any epub is opened through BookReadingActivity.
        EBookViewSdk sdk = EBookViewSdk.getInstance();
        sdk.init(AccountHelper.getUserId(), AccountHelper.getToken(), ServiceLocator.getAppService().getAppId(),
                AppInfoUtils.getVersionName(this), AppInfoUtils.getChannelName(this));
    }

    private void initListener() {
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v, TitleBar titleBar) {
                // Product mode never enters edit mode, so the bottom bar and selection stay hidden
                // there.
                if (action == ACTION_PRODUCT) { // 从课程中直接进入, 打开下载管理页
                    MaterialDownloadManagerListActivity.start(v.getContext());
                } else {
                    // toggleEditMode returns the new state; refresh is disabled while selecting so
                    // a reload cannot replace the list and drop the checked2 flags mid-selection.
                    if (toggleEditMode()) {
                        MaterialDetailListActivity.this.titleBar.setRightText("完成");
                        refreshLayout.setEnabled(false);
                    } else {
                        MaterialDetailListActivity.this.titleBar.setRightText("批量下载");
                        refreshLayout.setEnabled(true);
                    }

                    updateSelectAllText();
                    updateDownloadButton();
                }
            }
        });

        adapter.setOnItemActionListener(new MaterialDetailListAdapter.MaterialDetailActionListener() {
            @Override
            public void onItemClick(boolean select, MaterialDownloadItem item) {
                // select is true while the adapter is in select mode; a tap then flips the item's
                // checked2 flag instead of opening it.
                if (select) {
                    if (item.hasDownloaded()) { // 已下载的不可选择
                        return;
                    }

                    // Both bottom buttons are recomputed from the flags right away, e.g. checking
                    // one of three undownloaded items turns the download button into "下载(1)".
                    item.checked2 = !item.checked2;
                    updateSelectAllText();
                    updateDownloadButton();

                    adapter.notifyDataSetChanged();
                } else {
                    // Outside select mode a tap opens the file only when the item's state is 5;
                    // any other state ignores the tap.
                    int status = item.getState();
                    if (status == 5) { // 未下载的资料, 不可打开
                        openMaterial(item);
                    }
                }
            }

            @Override
            public void onActionClick(boolean select, MaterialDownloadItem item) {
                // The action button only acts outside select mode; in select mode it is ignored.
                if (!select) {
                    if (!item.hasDownloaded()) { // 未下载
                        // No connection stops the download before any network type check.
                        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            ToastUtil.showMessage(getApplicationContext(), "当前无网络！");
                            return;
                        }

                        NetworkType2.NetType networkType = NetworkUtil.getNetworkType(getApplicationContext());
                        // On a G2 or G3 connection the download is refused unless mobile download
                        // is allowed in FlowModeSettings, and the user is sent to the setup screen
                        // to change it.
                        if ((networkType == NetworkType2.NetType.G3 || networkType == NetworkType2.NetType.G2)
                                && !FlowModeSettings.getInstance().isAllowMobileDownload()) {
                            ToastUtil.showMessage(getApplicationContext(), "请打开允许流量模式下下载");
                            RouteNavigator.startSetup(MaterialDetailListActivity.this);
                            return;
                        }

                        downloadMaterial(item);
                    } else { // 已下载
                        // For items that count as downloaded, the state chooses the call: states 1
                        // to 3 pass the download id to f, state 4 passes it to e, and state 5
                        // opens the file.
                        int status = item.getState();
                        if (status == 1
                                || status == 2
                                || status == 3) {
                            com.halzhang.android.download.c.a(getApplicationContext()).f(item.getDownloadId());

                            // An immediate message, without MESSAGE_DELAY_MS, so the list status
                            // is refreshed right after the call.
                            if (handler == null)
                                handler = new ModuleBaseActivity.ActivityHandler(MaterialDetailListActivity.this);
                            handler.sendMessage(Message.obtain());

                            adapter.notifyDataSetChanged();
                        } else if (status == 4) {
                            com.halzhang.android.download.c.a(getApplicationContext()).e(item.getDownloadId());

                            if (handler == null)
                                handler = new ModuleBaseActivity.ActivityHandler(MaterialDetailListActivity.this);
                            handler.sendMessage(Message.obtain());

                            adapter.notifyDataSetChanged();
                        } else if (status == 5) { // 打开资料
                            openMaterial(item);
                        }
                    }
                }
            }

        });

        selectAllButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    /**
     * The presenter answers asynchronously through showLoading, showMaterials or showEmpty, and
     * hideLoading.
     */
    private void loadMaterials() {
        if (action == ACTION_PRODUCT) {
            presenter.loadMaterialsByCategory(productId, productType);
        } else {
            presenter.loadMaterialsByGroup(materialGroupId, materialIsPublic);
        }
    }

    /**
     * Counts only checked items that are not yet downloaded, the same filter used by
     * downloadSelected and showDownloadSizeDialog, so the button label matches what will be
     * queued.
     */
    private int countPendingDownloads() {
        int count = 0;

        for (MaterialDownloadItem item : materials) {
            if (item.checked2 && !item.hasDownloaded()) { // 选中并且未下载, 才进入下载队列
                count++;
            }
        }

        return count;
    }

    /**
     * Queues every checked, not yet downloaded item on an io thread, then leaves edit mode and
     * schedules a status refresh whatever the outcome.
     */
    private void downloadSelected() {
        // 开始后台下载
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Becomes true if at least one item got a download id, either from an existing
                // task found by URL or from a new start.
                boolean result = false;

                for (MaterialDownloadItem item : materials) {
                    DBMaterialDetailInfo materialInfo = item.materialInfo;
                    if (item.checked2 && !item.hasDownloaded()) { // 选中并且未下载, 才进入下载队列
                        String url = materialInfo.getMaterialDownloadUrl();
                        MyDownloadInfo downloadInfo =
                                com.halzhang.android.download.c.a(getApplicationContext()).a(url);
                        // A task already known for this URL is reused: its id is stored on the
                        // material and saved for the current user instead of starting a second
                        // download.
                        if (downloadInfo != null) { // 已有下载任务
                            materialInfo.setDownloadID((long) downloadInfo.a);
                            DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(materialInfo, AccountHelper.getUserId());

                            result = true;
                        } else { // 无下载任务, 启动下载
                            // Batch downloads choose the directory by user type, the same way
                            // single downloads in downloadMaterial do.
                            long id = item.startDownload(item.getDetailInfo().getUserType() == 1
                                    ? StoragePaths.getMaterialDir(getApplicationContext())
                                    : StoragePaths.getInternalMaterialDir(getApplicationContext()));
                            // A non-positive id means the start did not produce a task; that item
                            // is skipped and keeps no download id.
                            if (id > 0) {
                                materialInfo.setDownloadID(id);
                                DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(materialInfo, AccountHelper.getUserId());

                                result = true;
                            }
                        }

                    }
                }

                // Exactly one value is emitted, then completion, so onNext runs before onCompleted
                // dismisses the dialog.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The later subscribeOn(mainThread) governs where subscription starts, so
                        // this dialog is shown on the main thread, while the earlier
                        // subscribeOn(io) moves only the create body onto the io thread.
                        LoadingDialogUtils.showLoadingDialog(MaterialDetailListActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();

                        // Edit mode is left on failure too, with the title and pull-to-refresh
                        // reset to match the non-edit state.
                        toggleEditMode(); // 关闭编辑模式
                        titleBar.setRightText("批量下载");
                        refreshLayout.setEnabled(true);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // The refresh below is scheduled even when nothing started, so states are
                        // re-read after any batch attempt.
                        if (success) {
                            ToastUtil.showMessage(getApplicationContext(), "开始下载！");
                        }
                        // 开始刷新下载状态
                        if (handler == null) {
                            handler = new ModuleBaseActivity.ActivityHandler(MaterialDetailListActivity.this);
                        }
                        handler.sendMessageDelayed(Message.obtain(), MESSAGE_DELAY_MS);

                        toggleEditMode(); // 关闭编辑模式
                        titleBar.setRightText("批量下载");
                        refreshLayout.setEnabled(true);
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    /**
     * Used on mobile data: sums the pending items off the main thread, then asks for confirmation
     * with the count and total size before calling downloadSelected.
     */
    private void showDownloadSizeDialog() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<MaterialPageInfo>() {
            @Override
            public void call(Subscriber<? super MaterialPageInfo> subscriber) {
                // MaterialPageInfo is reused as a carrier: position holds the item count and
                // timestamp holds the total bytes.
                MaterialPageInfo info = new MaterialPageInfo();

                int count = 0;
                long size = 0;
                for (MaterialDownloadItem item : materials) {
                    DBMaterialDetailInfo materialInfo = item.materialInfo;
                    if (item.checked2 && !item.hasDownloaded()) { // 选中并且未下载, 才进入下载队列
                        count++;
                        // Sizes come from getMaterialSizeByte; e.g. two pending items of 1048576
                        // and 524288 bytes give count 2 and a total of 1572864, formatted by
                        // FileSizeUtils for the message.
                        size += materialInfo.getMaterialSizeByte();
                    }
                }

                info.position = count;
                info.timestamp = size;

                subscriber.onNext(info);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(MaterialDetailListActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialPageInfo>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(MaterialPageInfo info) {
                        // A count of 0 means nothing pending is selected, so a toast replaces the
                        // dialog and no download starts.
                        if (info != null && info.position > 0) {
                            new CommonDialog.Builder(MaterialDetailListActivity.this)
                                    .setTitle(R.string.tips)
                                    .setMessage(getString(R.string.material_download_sure_mobile_flow_notice, info.position, FileSizeUtils.formatSize(info.timestamp)))
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            downloadSelected();
                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        } else {
                            ToastUtil.showMessage(getApplicationContext(), "未选中需要下载的资料");
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    @Override
    public void showLoading() {
        // Reuses the pull-to-refresh spinner as the loading indicator for both initial and
        // user-triggered loads.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showNoDownloaded() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Only touches a handler that already exists; none is created here.
        if (handler != null) {
            handler.removeCallbacks(null);
        }
    }

    @Override
    public void showMaterials(List<MaterialDownloadItem> materials) {
        // A null or empty result shows the empty view and hides the title button; the previous
        // list object is left in materials and in the adapter.
        if (materials == null || materials.size() <= 0) {
            showEmpty();
        } else {
            titleBar.setRightVisibility(View.VISIBLE);
            loadingStatusView.setVisibility(View.GONE);

            // The new list replaces the old one, so any checked2 flags set on the previous items
            // are not carried over.
            this.materials = materials;
            adapter.setData(materials);
            adapter.notifyDataSetChanged();
        }

        // Button texts are recomputed for both branches so they reflect the list now held.
        updateSelectAllText();
        updateDownloadButton();
    }

    @Override
    public void showEmpty() {
        loadingStatusView.showEmptyView("当前还没有可下载的资料呢~");
        loadingStatusView.setVisibility(View.VISIBLE);
        titleBar.setRightVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Returns true when every not yet downloaded item has checked2 equal to checked; downloaded
     * items are skipped. An empty list, or one where all items are downloaded, gives true for both
     * true and false.
     */
    public boolean isAllSelected(boolean checked) {
        for (MaterialDownloadItem item : materials) {
            if (item.hasDownloaded()) {
                continue;
            }

            // XOR is true exactly when the flag differs from the wanted value, e.g. checked true
            // and checked2 false ends the check with false.
            if (checked ^ item.checked2) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void showDownloaded(List<MaterialDownloadItem> materials) {
        // The refreshed items from the loader replace the adapter data; the materials field itself
        // is not reassigned here.
        if (adapter != null) {
            adapter.setData(materials);
            adapter.notifyDataSetChanged();
        }

        if (handler != null) {
            // Queues the next refresh MESSAGE_DELAY_MS later, so polling continues while the
            // loader keeps reporting through this method and a handler exists.
            handler.sendMessageDelayed(Message.obtain(), MESSAGE_DELAY_MS);
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Every Rx download and size job is added to this inherited subscription set.
        return mCompositeSubscription;
    }

    public void updateSelectAllText() {
        // "取消全选" appears only when all selectable items are checked; otherwise the button offers
        // "全选".
        if (isAllSelected(true)) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_option_1) {
            if (editMode) {
                // If everything selectable is already checked the tap clears all flags, otherwise
                // it checks all.
                boolean result = isAllSelected(true);

                for (MaterialDownloadItem item : materials) {
                    // Downloaded items get the flag as well, but every download path filters them
                    // out again with hasDownloaded.
                    item.checked2 = !result;
                }
                updateSelectAllText();
                updateDownloadButton();

                adapter.notifyDataSetChanged();
            }
        } else if (viewId == R.id.btn_option_2) {
            if (editMode) {
                // Batch download branches on network type: none shows a toast, G2/G3 needs
                // permission plus two confirmations, and any other type starts at once.
                NetworkType2.NetType network = NetworkUtil.getNetworkType(getApplicationContext());
                if (network == NetworkType2.NetType.NO_NET) { // 无网络
                    ToastUtil.showMessage(getApplicationContext(), "当前无网络...");
                } else if (network == NetworkType2.NetType.G3 || network == NetworkType2.NetType.G2) { // 流量
                    // Without mobile download allowed, the user is sent to setup and nothing is
                    // queued.
                    if (!FlowModeSettings.getInstance().isAllowMobileDownload()) { // 不允许非 wifi 状态下载
                        ToastUtil.showMessage(getApplicationContext(), "请打开允许非wifi模式下下载");
                        RouteNavigator.startSetup(this);
                        return;
                    }

                    // First confirmation about using mobile data; its OK leads to
                    // showDownloadSizeDialog, which asks a second time with count and size.
                    new CommonDialog.Builder(this)
                            .setTitle(R.string.tips)
                            .setMessage(getString(R.string.material_download_mobile_flow_notice))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int which) {
                                    showDownloadSizeDialog();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                } else { // 非 2G/3G 网络
                    // Any connection type other than NO_NET, G2 or G3 downloads the selection
                    // directly without a size dialog.
                    downloadSelected();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending refresh messages so no refresh is queued after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);
        // Messages that arrive after the activity is no longer active, or before a presenter
        // exists, are ignored.
        if (!isActive() || presenter == null) {
            return;
        }

        // An empty or missing list has no statuses to refresh, so no loader call is made.
        if (materials != null && materials.size() > 0) {
            presenter.refreshDownloadStatus(materials);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the group id and public flag are saved, matching the restore branch in onCreate
        // that runs in group mode.
        outState.putLong("save_material_group_id", materialGroupId);
        outState.putInt("save_material_is_public", materialIsPublic);
    }

    public void updateDownloadButton() {
        // The button is disabled when no selectable item is checked; otherwise the label shows the
        // pending count, e.g. two checked undownloaded items give "下载(2)".
        if (isAllSelected(false)) {
            downloadButton.setEnabled(false);
            downloadButton.setText("下载");
        } else {
            downloadButton.setEnabled(true);

            int count = countPendingDownloads();
            downloadButton.setText("下载(" + count + ")");
        }
    }

    public boolean toggleEditMode() {
        // Flips the mode, shows or hides the bottom bar and switches the adapter's select mode
        // together, then returns the new state for the caller to update the title.
        editMode = !editMode;
        downloadBottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(editMode);
        adapter.notifyDataSetChanged();
        return editMode;
    }

    private void openMaterial(MaterialDownloadItem item) {
        // The file format picks the viewer: pdf and epub each have one, and any other format is
        // left unopened.
        if ("pdf".equals(item.materialInfo.getMaterialFileFormat())) {
            // The PDF viewer gets a flag for user type 1 plus productId and goodsId, which stay 0
            // when they were not set for the current mode.
            PdfViewActivity.startWithIds(this, item.getFilePath(),
                    item.getFileName(),
                    item.getDetailInfo().getUserType() == 1, productId, goodsId);
        } else if ("epub".equals(item.materialInfo.getMaterialFileFormat())) {
            BookReadingActivity.start(this, item.getFilePath(), item.materialInfo.getMaterialID());
        }
    }

    /**
     * Single-item version of downloadSelected: runs on an io thread, reuses or starts one download
     * and refreshes the list only when it succeeds.
     */
    private void downloadMaterial(final MaterialDownloadItem item) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean result = false;

                DBMaterialDetailInfo materialInfo = item.materialInfo;
                // A missing material info emits false, which leads to no toast and no refresh.
                if (materialInfo != null) {
                    String url = materialInfo.getMaterialDownloadUrl();
                    MyDownloadInfo downloadInfo =
                            com.halzhang.android.download.c.a(getApplicationContext()).a(url);
                    if (downloadInfo != null) { // 已有下载任务
                        materialInfo.setDownloadID((long) downloadInfo.a);
                        DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(materialInfo, AccountHelper.getUserId());

                        result = true;
                    } else { // 无下载任务, 启动下载
                        DBMaterialDetailInfo detail = item.getDetailInfo();

                        String path;
                        // User type 1 downloads into the material directory, any other type into
                        // the internal material directory.
                        if (detail.getUserType() == 1) {
                            path = StoragePaths.getMaterialDir(getApplicationContext());
                        } else {
                            path = StoragePaths.getInternalMaterialDir(getApplicationContext());
                        }
                        long id = item.startDownload(path);
                        // A non-positive id is treated as failure and nothing is saved.
                        if (id > 0) {
                            materialInfo.setDownloadID(id);
                            DataApiFactory.getInstance().getLocalDbApi().saveMaterialDetail(materialInfo, AccountHelper.getUserId());
                            result = true;
                        }
                    }
                }

                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(MaterialDetailListActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // Unlike the batch path, a failed single download schedules no refresh and
                        // leaves the list as it was.
                        if (success) {
                            ToastUtil.showMessage(getApplicationContext(), "开始下载！");

                            adapter.notifyDataSetChanged();

                            // 开始刷新下载状态
                            if (handler == null) {
                                handler = new ModuleBaseActivity.ActivityHandler(MaterialDetailListActivity.this);
                            }
                            handler.sendMessageDelayed(Message.obtain(), MESSAGE_DELAY_MS);
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }
}
