/*
 * Shows one tab of the material download manager: in-progress or finished downloads, chosen by
 * downloadType. That value must be set through setDownloadType before the view is created, and it
 * is kept across recreation through saved state. onCreateView builds the list, gets the download
 * manager, creates a presenter with the same type and loads data. Results come back through
 * showItems, showDownloadList and onDownloadCheckDone. On the in-progress tab a RefreshHandler
 * polls every 2000 ms, and each showDownloadList posts the next poll, so polling continues only
 * while results keep arriving. Edit mode shows a bottom bar for select-all and for deleting
 * checked items, which runs on an io thread and then updates the adapter and the host activity.
 */
package com.zaltenex.newclass.ui.material;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBMaterialDetailInfoDao;
import com.velrono.data.database.DBManager;
import com.zaltenex.android.ebookviewsdk.EBookViewSdk;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.ebook.reading.BookReadingActivity;
import com.zaltenex.newclass.ui.pdfview.PdfViewActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * des: 资料下载管理
 */
public class MaterialDownloadManageFragment extends AppBaseFragment implements View.OnClickListener, MaterialDownloadListPresenter.MaterialDownloadListView{
    private static final int REFRESH_DELAY = 2000;
    /**
     * downloadType is only ever compared against these two values; the field defaults to 0, so the
     * in-progress tab is used unless another value is set.
     */
    public static final int DOWNLOAD_TYPE_DOWNLOADING = 0;//资料下载中
    public static final int DOWNLOAD_TYPE_DOWNLOADED = 1;//资料已下载

    private RecyclerView recyclerView;
    private LoadingDataStatusView loadingView;
    private MaterialDownloadManageListAdapter adapter;
    private View bottomLayout;
    private Button selectAllButton;
    private Button deleteButton;
    /**
     * Obtained in onCreateView and passed to the presenter, so the fragment's click handling and
     * the presenter work on the same instance.
     */
    private com.halzhang.android.download.c downloadManager;

    private int downloadType;//资料下载类型（当前，已下载）
    private boolean editMode;//编辑模式
    /**
     * Replaced by each non-empty result. It is the list that select-all, counting, deletion and
     * polling all read, so it must hold the same items the adapter shows for selections to line
     * up.
     */
    private List<MaterialDownloadItem> dataList = new ArrayList<>();

    private MaterialDownloadManagerListActivity activity;
    private MaterialDownloadListPresenter presenter;
    private RefreshHandler refreshHandler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        this.activity = (MaterialDownloadManagerListActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type saved in onSaveInstanceState under the same key, so a recreated
        // fragment reopens the same tab without setDownloadType being called again.
        if (null != savedInstanceState) {
            downloadType = savedInstanceState.getInt("save_download_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.material_down_man_frg_layout, null);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.material_down_man_frg_recycler_view);
        loadingView = (LoadingDataStatusView) rootView.findViewById(R.id.material_down_man_frg_loading_view);
        bottomLayout = rootView.findViewById(R.id.material_download_man_bottom_layout);
        selectAllButton = rootView.findViewById(R.id.btn_option_1);
        deleteButton = rootView.findViewById(R.id.btn_option_2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MaterialDownloadManageListAdapter(getActivity());

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1, R.drawable.other_list_divider));

        downloadManager = com.halzhang.android.download.c.a(getContext());

        // The adapter's view mode and the presenter's filter are both taken from downloadType
        // here, before loadData, so changing the type after this point does not reconfigure them.
        adapter.setViewMode(downloadType);

        presenter = new MaterialDownloadListPresenterImpl(this, downloadManager);
        presenter.setFilterType(downloadType);

        initListeners();
        // The timer starts before the first load, but only the in-progress tab gets a handler; on
        // the finished tab refreshHandler stays null and no polling happens.
        startRefreshTimer();
        loadData();

        // The e-book viewer SDK is initialised on every view creation with the signed-in user's id
        // and token, the app id, the version name and the channel name.
        EBookViewSdk.getInstance().init(AccountHelper.getUserId(), AccountHelper.getToken(), ServiceLocator.getAppService().getAppId(), common.lib.android.app.utils.AppInfoUtils.getVersionName(getContext()), common.lib.android.app.utils.AppInfoUtils.getChannelName(getContext()));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping queued messages stops a delayed poll from reaching the presenter after the
        // fragment is destroyed.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("save_download_type", downloadType);
    }

    private void initListeners() {
        adapter.setOnItemActionListener(new MaterialDownloadManageListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(boolean editMode, MaterialDownloadItem item) {
                // In edit mode a tap only toggles selection, then recomputes both bottom-bar
                // buttons from dataList before redrawing.
                if (editMode) {//编辑模式
                    item.checked2 = !item.checked2;
                    updateSelectAllText();
                    updateDeleteButton();
                    adapter.notifyDataSetChanged();
                } else {//正常模式
                    // On the in-progress tab, states 1 to 3 call f and state 4 calls e with the
                    // download id, state 5 opens the file, and any other state is ignored.
                    if (downloadType == DOWNLOAD_TYPE_DOWNLOADING) {//正在下载
                        int state = item.getState();
                        switch (state) {
                            case 1:
                            case 2:
                            case 3:
                                downloadManager.f(item.getDownloadId());
                                adapter.notifyDataSetChanged();
                                break;
                            case 4:
                                downloadManager.e(item.getDownloadId());
                                adapter.notifyDataSetChanged();
                                break;
                            case 5:
                                openMaterial(item);
                                break;
                            default:
                        }
                    } else if (downloadType == DOWNLOAD_TYPE_DOWNLOADED) {//已经下载
                        // On the finished tab a tap opens the file without checking the state.
                        openMaterial(item);
                    }
                }
            }

            @Override
            public void onFuncClick(MaterialDownloadItem item) {
                int state = item.getState();
                switch (state) {
                    case 1:
                    case 2:
                    case 3:
                        //暂停
                        downloadManager.f(item.getDownloadId());
                        adapter.notifyDataSetChanged();
                        break;
                    case 4:
                        //继续
                        downloadManager.e(item.getDownloadId());
                        adapter.notifyDataSetChanged();
                        break;
                    case 5:
                        //打开文件
                        openMaterial(item);
                        break;
                    default:

                }
            }
        });

        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void startRefreshTimer() {
        if (downloadType == DOWNLOAD_TYPE_DOWNLOADING) {
            refreshHandler = new RefreshHandler(this);
            refreshHandler.sendMessageDelayed(Message.obtain(), 2000);
        }
    }

    private void showEmptyView() {
        if (downloadType == DOWNLOAD_TYPE_DOWNLOADING) {
            loadingView.showEmptyView(R.mipmap.ic_empty_content, "当前还没有正在下载的资料");
        } else {
            loadingView.showEmptyView(R.mipmap.ic_empty_content, "当前还没有下载完的资料");
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void loadData() {
        // The empty view is hidden before each load and is shown again only through showEmptyView.
        loadingView.setVisibility(View.INVISIBLE);
        presenter.loadDownloadList(downloadType);
    }

    public List<MaterialDownloadItem> getDataList() {
        return dataList;
    }

    @Override
    public void showItems(List<MaterialDownloadItem> data) {
        // A null or empty result leaves dataList and the adapter's contents unchanged and only
        // shows the empty view. On the in-progress tab it also hides the host activity's right
        // title control.
        if (data != null && data.size() > 0) {
            this.dataList = data;
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyView();
            if (activity != null && downloadType == DOWNLOAD_TYPE_DOWNLOADING) {
                activity.setTitleRightVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showLoadingView() {
        LoadingDialogUtils.showLoadingDialog(getActivity());
    }

    @Override
    public void hideLoadingView() {
        LoadingDialogUtils.dismissLoadingDialog();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * Entering or leaving edit mode goes through adapter.setSelectMode, which clears its items'
     * checked flags, so a new edit session starts with nothing the adapter holds selected. Returns
     * the new mode.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;
        bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(editMode);
        adapter.notifyDataSetChanged();
        return editMode;
    }

    private void openMaterial(MaterialDownloadItem item) {
        if ("pdf".equals(item.materialInfo.getMaterialFileFormat())) {
            // The last argument is true only when the material's user type is 1. Formats other
            // than pdf and epub open nothing.
            PdfViewActivity.start(getActivity(), item.getFilePath(), item.getFileName(), item.getData().getUserType() == 1);
        } else if ("epub".equals(item.materialInfo.getMaterialFileFormat())) {
            BookReadingActivity.start(getActivity(), item.getFilePath(), item.materialInfo.getMaterialID());
        }
    }

    @Override
    public void showDownloadList(List<MaterialDownloadItem> list, MaterialFlags flags) {
        // This is the step that keeps polling alive: every delivered list posts the next poll 2000
        // ms later, while refreshHandler exists.
        this.dataList = list;
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        if (refreshHandler != null) {
            refreshHandler.sendMessageDelayed(Message.obtain(), 2000);
        }

        // When the presenter sets loadingMore, the host activity is asked to refresh the
        // finished-downloads tab.
        if (flags.loadingMore) {
            //更新数据（已经下载）
            if (activity != null) {
                activity.refreshDownloadedTab();
            }
        }
    }

    private void deleteSelectedMaterials() {
        // For each checked item: call a on the download manager with its id, reset downloadID to 0
        // on the first stored row with the same material id, pass the file path to the helper, and
        // collect the item. Emitting null when nothing was checked or the list is empty makes
        // onNext do nothing.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<List<MaterialDownloadItem>>() {
            @Override
            public void call(Subscriber<? super List<MaterialDownloadItem>> subscriber) {
                if (dataList != null && dataList.size() > 0) {
                    List<MaterialDownloadItem> deleteList = new ArrayList<>();
                    org.greenrobot.greendao.AbstractDao materialInfoDao = DBManager.getInstance().materialDetailInfoDao();
                    for (MaterialDownloadItem item : dataList) {
                        if (item.checked2) {
                            downloadManager.a(item.getDownloadId());

                            List<DBMaterialDetailInfo> list = materialInfoDao.queryBuilder().where(DBMaterialDetailInfoDao.Properties.MaterialID.eq(item.materialInfo.getMaterialID()), new WhereCondition[0]).list();
                            if (list != null && list.size() > 0) {
                                list.get(0).setDownloadID(0L);
                                materialInfoDao.update(list.get(0));
                            }
                            o.v.a.a.b.b.a(item.getFilePath());
                            deleteList.add(item);
                        }
                    }
                    if (deleteList.size() > 0) {
                        subscriber.onNext(deleteList);
                    } else {
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingDialogUtils.showLoadingDialog(getActivity());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MaterialDownloadItem>>() {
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
            public void onNext(List<MaterialDownloadItem> deletedList) {
                // Items are removed from the adapter's list. The empty view appears once nothing
                // remains, and a confirmation toast follows.
                if (deletedList != null && deletedList.size() > 0) {
                    adapter.getDatas().removeAll(deletedList);
                    if (adapter.getDatas().size() == 0) {
                        showEmptyView();
                    }
                    if (activity != null) {
                        activity.updateEditMode();
                    }
                    ToastUtil.showSimpleMessage(MaterialDownloadManageFragment.this.getContext(), "已删除");
                }
            }
        }));
    }

    /**
     * Returns true when every item's checked2 equals allChecked. Example: flags true, true, false
     * give false for both true and false. An empty list returns true for either value.
     */
    public boolean isAllChecked(boolean allChecked) {
        for (MaterialDownloadItem item : dataList) {
            if (item.checked2 != allChecked) {
                return false;
            }
        }
        return true;
    }

    private int getSelectedCount() {
        int i = 0;
        for (MaterialDownloadItem item : dataList) {
            if (item.checked2) {
                ++i;
            }
        }
        return i;
    }

    public void updateSelectAllText() {
        // With an empty list isAllChecked(true) is true, so the button shows the cancel-select-all
        // text.
        if (isAllChecked(true)) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
    }

    public void updateDeleteButton() {
        // Example: flags true, true, false are neither all false nor all true, so the button is
        // enabled and shows "删除(2)".
        if (isAllChecked(false)) {
            deleteButton.setEnabled(false);
            deleteButton.setText("删除");
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setText("删除(" + getSelectedCount() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_option_1) {//全选/取消全选
            // Ignored outside edit mode. If every item is already checked, all are unchecked;
            // otherwise all are checked.
            if (editMode) {
                boolean selectAll = isAllChecked(true);
                for (MaterialDownloadItem item : dataList) {
                    item.checked2 = !selectAll;
                }
                updateSelectAllText();
                updateDeleteButton();
                adapter.notifyDataSetChanged();
            }
        } else if (vId == R.id.btn_option_2) {//删除
            // Deletion runs only from the right-hand button. The dialog cannot be cancelled, so
            // the user must pick one of the two buttons.
            new CommonDialog.Builder(getActivity()).setTitle(R.string.tips).setMessage((CharSequence) this.getString(R.string.delete_download_material_notice)).setLeftButton(R.string.cancel, null).setRightButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog, int position) {
                    deleteSelectedMaterials();
                }
            }).setCancelable(false).create().show();
        }
    }

    @Override
    public void onDownloadCheckDone(MaterialFlags status) {
        // Clears the adapter, shows the empty view and cancels pending polls, which ends polling
        // until something posts a new message.
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
            showEmptyView();
        }

        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }

        if (status.loadingMore) {
            //通知更新已下载数据
            if (activity != null) {
                activity.refreshDownloadedTab();
            }
        }
    }

    /**
     * The message itself schedules nothing; the next poll is posted from showDownloadList. With no
     * items, the presenter is not called at all.
     */
    public void onRefreshMessage(MaterialDownloadManageFragment fragment, Message message) {
        if (presenter != null && dataList != null && dataList.size() > 0) {
            presenter.checkDownloadState(dataList);
        }
    }

    /**
     * Static, holding the fragment only through a WeakReference, so queued messages do not keep it
     * alive. A message that arrives after the fragment has been collected is dropped.
     */
    static class RefreshHandler extends Handler {
        private WeakReference<MaterialDownloadManageFragment> fragmentRef;

        public RefreshHandler(MaterialDownloadManageFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MaterialDownloadManageFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onRefreshMessage(fragment, msg);
            }
        }
    }
}
