/*
 * Shows a list of download items with per-row and select-all checkboxes and a start button, and
 * starts downloads for the checked rows. The shared downloadList is set through setDownloadList,
 * filled in by the subclass's loadDownloadInfo on an io thread during loadData, and handed to
 * AddDownloadListAdapter, whose row clicks flip each item's checked flag in place.
 * refreshSelectionState and setAllChecked keep the select-all box and start button in step with
 * those flags. A throttled tap on the start button gathers the checked items off the main thread,
 * passes them to the overridable downloadItems, then resets the controls and notifies the hosting
 * AddDownloadActivity and EventBus subscribers.
 */
package com.zaltenex.newclass.download.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.download.activity.AddDownloadActivity;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.storage.StorageInfo;
import com.zaltenex.newclass.storage.storage.StorageManager;
import com.zaltenex.newclass.utils.StoragePaths;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.jakewharton.rxbinding.view.RxView;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import o.v.a.a.b.b;


import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class AbsAddDownloadFragment extends AppBaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LoadingDataStatusView loadingView;
    private AddDownloadListAdapter adapter;
    private CheckBox selectAllCheckBox;
    private TextView startButton;

    /**
     * 存储提示描述view
     */
    private TextView spaceDescView;

    /**
     * Set in onAttach; the submit callback checks it for null before asking the host to refresh.
     */
    private AddDownloadActivity activity;

    /**
     * The adapter holds this same list object, so checked flags changed here or in row clicks show
     * after a notifyDataSetChanged without copying.
     */
    protected List<DownloadItem> downloadList = new ArrayList<>();

    /**
     * Applies select-all or clear-all to every item that is downloadable and not yet downloaded;
     * items already downloaded or not downloadable keep their flags.
     */
    private void setAllChecked(boolean checked) {
        if (isSelectAllDisabled(checked)) {
            ToastUtil.showSimpleMessage(getContext(), "当前全选不能生效！");
            // Puts the box back to the state it had before the tap, since the tap itself already
            // flipped it.
            setSelectAllChecked(!checked);
            return;
        }
        setSelectAllChecked(checked);
        boolean canDownload = false;
        for (DownloadItem item : downloadList) {
            if (!item.hasDownloaded() && item.canDownload()) {
                canDownload = true;
                item.checked = checked;
            }
        }
        // Clearing always disables the start button; checking enables it, and by the check above
        // at least one selectable item exists at this point.
        if (checked) {
            setStartButtonEnabled(canDownload);
        } else {
            setStartButtonEnabled(false);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_record_download_frg_layout, null);
        recyclerView = view.findViewById(R.id.course_record_download_frg_recycler_view);
        loadingView = view.findViewById(R.id.course_record_download_frg_loading_view);
        selectAllCheckBox = view.findViewById(R.id.course_record_download_select_total_cbx);
        startButton = view.findViewById(R.id.course_record_download_start_view);
        spaceDescView = view.findViewById(R.id.course_record_download_space_desc);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddDownloadListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Only rows that are downloadable and not downloaded toggle; refreshSelectionState then
        // recomputes the select-all box and start button from all flags.
        adapter.setOnItemClickListener(new AddDownloadListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DownloadItem item) {
                if (!item.hasDownloaded() && item.canDownload()) {
                    item.checked = !item.checked;
                    adapter.notifyDataSetChanged();
                    refreshSelectionState();
                }
            }
        });
        // Binds the list current at view creation; a list swapped in later through setDownloadList
        // reaches the adapter only in loadData's onNext.
        adapter.setData(downloadList);
        adapter.notifyDataSetChanged();
        initListeners();
        return view;
    }

    private void initListeners() {
        // 刷新存储控件显示
        refreshAvailableSpace();
        // An OnClickListener fires only on user taps, so the setChecked calls made by
        // setSelectAllChecked do not re-enter this handler; by the time it runs the box already
        // shows the new state.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAllCheckBox.isChecked()) {
                    setAllChecked(true);
                } else {
                    setAllChecked(false);
                }
                // Flags were changed in place on the shared items, so the rows must be rebound to
                // show the new checkbox states.
                adapter.notifyDataSetChanged();
            }
        });
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // submits once.
        RxView.clicks(startButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submitSelected();
            }
        });
    }

    /**
     * The loading dialog stays up from subscription until onCompleted or onError dismisses it.
     */
    private void submitSelected() {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Runs on the io thread; only items whose checked flag is set are passed on.
                List<DownloadItem> selectedItems = new ArrayList<>();
                for (DownloadItem item : downloadList) {
                    if (item.checked) {
                        selectedItems.add(item);
                    }
                }
                if (selectedItems.size() > 0) {
                    // With nothing selected downloadItems is skipped, but onNext and onCompleted
                    // still run, so the controls reset and the toast still shows.
                    downloadItems(selectedItems);
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(getActivity());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean unused) {
                        // Runs on the main thread after downloadItems has returned; rebinds rows,
                        // broadcasts ON_DOWNLOAD_ADD and clears the selection controls.
                        adapter.notifyDataSetChanged();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventData(EventType.ON_DOWNLOAD_ADD));
                        setSelectAllChecked(false);
                        setStartButtonEnabled(false);
                        if (activity != null) {
                            activity.refreshDownloadCount();
                            activity.refreshDownloadState();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                        ToastUtil.showToastWithView(getContext(), R.layout.download_toast_layout, Gravity.CENTER, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Shows an empty size in the description when no storage info is found for this package.
     */
    private void refreshAvailableSpace() {
        StorageInfo pkgStorage = StorageManager.getInstance(
                getContext(),
                getContext().getPackageName()
        ).getStorageInfo(getContext());
        String spaceDesc = "";
        if (pkgStorage != null) {
            long cacheSpaceBytes = b.c(pkgStorage.getAvailableSize());
            // The value from b.c is multiplied by 1024 before formatFileSize, which takes a byte
            // count.
            spaceDesc = Formatter.formatFileSize(getContext(), cacheSpaceBytes * 1024);
        }
        spaceDescView.setText(getString(R.string.course_record_download_available_space_string, spaceDesc));
    }

    /**
     * Default behaviour: starts each checked item into the video directory and clears its flag;
     * called on the io thread from submitSelected.
     */
    protected void downloadItems(List<DownloadItem> list) {
        for (int i = 0; i < list.size(); i++) {
            DownloadItem item = list.get(i);
            if (item.checked) {
                item.startDownload(StoragePaths.getVideoDir(getActivity()));
                item.checked = false;
            }
        }
    }

    /**
     * Example: three downloadable items, two checked and one unchecked and not downloaded, gives
     * an enabled start button and a cleared select-all box; an empty list gives a disabled button
     * and a checked box.
     */
    public void refreshSelectionState() {
        boolean hasItems = false;
        boolean checkAllState = true;
        for (DownloadItem item : downloadList) {
            if (item.canDownload()) {
                if (item.checked) {
                    hasItems = true;
                    continue;
                }
                if (!item.hasDownloaded()) {
                    checkAllState = false;
                }
            }
        }
        setStartButtonEnabled(hasItems);
        setSelectAllChecked(checkAllState);
    }

    /**
     * 判断全选/取消全选操作是否无效：没有可下载且未下载的条目需要改变选中状态时无效。
     *
     * @param checked true全选，false取消
     * @return true如果全选操作无效
     * false如果有效
     */
    public boolean isSelectAllDisabled(boolean checked) {
        boolean disabledAll = false;
        boolean presentSelectAllCanDo = false;
        // Example: item A downloadable, not downloaded and unchecked, item B already downloaded;
        // checked true gives A.checked ^ true = true, so the action is allowed; if A were already
        // checked the xor is false and the action is reported disabled.
        if (downloadList != null && downloadList.size() > 0) {
            for (DownloadItem item : downloadList) {
                if (!item.hasDownloaded() && item.canDownload()) {
                    boolean xor = item.checked ^ checked;
                    if (xor) {
                        presentSelectAllCanDo = true;
                        break;
                    }
                }
            }
            if (!presentSelectAllCanDo) {
                disabledAll = true;
            }
        } else {
            disabledAll = true;
        }
        return disabledAll;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AddDownloadActivity, otherwise this cast throws ClassCastException.
        this.activity = (AddDownloadActivity) activity;
    }

    public void setStartButtonEnabled(boolean enabled) {
        if (enabled) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
    }

    public void loadData() {
        // loadDownloadInfo runs on the io thread and the adapter is rebound on the main thread.
        // Errors are logged and leave the adapter as it was.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                loadDownloadInfo();
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(Boolean refresh) {
                        // Rebinding here also picks up a list object replaced through
                        // setDownloadList since view creation.
                        adapter.setData(downloadList);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Called on an io thread from loadData; must update the items in downloadList, which are shown
     * once the adapter is rebound on the main thread.
     */
    protected abstract void loadDownloadInfo();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * setChecked changes the box without firing its OnClickListener, so no select-all logic runs
     * from here.
     */
    public void setSelectAllChecked(boolean checked) {
        if (checked) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * Replaces the list reference only; the adapter keeps the old list until loadData's onNext or
     * the next onCreateView binds this one.
     */
    public void setDownloadList(List<DownloadItem> downloadList) {
        this.downloadList = downloadList;
    }
}
