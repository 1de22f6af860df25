/*
 * Shows the current download tasks and lets the user start or pause them all, switch one task by
 * tapping it, or enter an edit mode to select and delete tasks. DownloadTaskPresenter loads the
 * list. Each showDownloadList or showError call posts a delayed handler message, and
 * onHandleMessage loads again, so the list is polled every RETRY_DELAY_MS. The editing flag
 * decides what both bottom buttons and a row tap do. Deletion runs on an io thread behind a
 * loading dialog and always ends in refreshAfterDelete.
 */
package com.zaltenex.newclass.download;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.download.bean.DownloadFile;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.zaltenex.newclass.message.BusMessage;
import com.zaltenex.newclass.message.MessageKey;
import com.zaltenex.newclass.storage.FlowModeSettings;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.MobileDataPrompter;
import com.zaltenex.newclass.utils.NetworkType2;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 下载任务的列表
 */
public class DownloadingActivity extends AppBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DownloadingContract.DownloadingView {

    private static final String TAG = "DownloadingActivity";

    /**
     * 刷新下载列表的间隔
     */
    private static final int RETRY_DELAY_MS = 2000;

    /**
     * Taken from the application context in onCreate and shared by the adapter, the presenter and
     * every click handler.
     */
    private com.halzhang.android.download.c downloadManager;
    private DownloadTaskPresenter presenter;
    /**
     * Carries the delayed reload messages. Their content is never read; only their arrival
     * triggers a reload.
     */
    private ModuleBaseActivity.ActivityHandler handler;

    /**
     * btn_option_1 is start-all outside edit mode and the select-all toggle inside it.
     * actionButton, btn_option_2, is pause-all outside edit mode and delete inside it.
     */
    Button startAllButton;
    Button actionButton;
    ListView listView;
    private TitleBar titleBar;

    /**
     * Passed to the adapter's constructor and never reassigned; showDownloadList refills it in
     * place with clear and addAll.
     */
    private List<DownloadFile> downloadList = new ArrayList<>(0);
    private DownloadingAdapter adapter;

    /**
     * Starts false and is flipped only by toggleEditMode.
     */
    private boolean editing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_downloading);

        startAllButton = (Button) findViewById(R.id.btn_option_1);
        actionButton = (Button) findViewById(R.id.btn_option_2);
        listView = (ListView) findViewById(R.id.lv_chapter);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        downloadManager = com.halzhang.android.download.c.a(this.getApplicationContext());
        // The stored edit mode is reset on every creation, and again when the left title button
        // closes the screen.
        PrefStore.getInstance().setEditMode(false);

        initTitleBar();
        initButtons();

        adapter = new DownloadingAdapter(downloadManager, downloadList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Must exist before loadDownloadingList runs, because showDownloadList and showError both
        // post to it.
        handler = new ModuleBaseActivity.ActivityHandler(this);


        // 从Presenter获取资源
        presenter = new DownloadTaskPresenter(downloadManager, this);
        presenter.loadDownloadingList();
    }


    /**
     * The starting labels and colour match non-edit mode, since editing starts false.
     */
    private void initButtons() {
        startAllButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        startAllButton.setText(R.string.start_all);
        actionButton.setText(R.string.pause_all);
        actionButton.setTextColor(getResources().getColor(R.color.common_black_text_333333));
        actionButton.setEnabled(true);
    }


    private void initTitleBar() {
        String action = getIntent().getAction();
        // When opened with the notification-click action, the left title button is labelled back.
        if (TextUtils.equals("com.hal.android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED", action)) {
            titleBar.setLeftText(R.string.back);
        }
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view, TitleBar titleBar) {
                finish();
                PrefStore.getInstance().setEditMode(false);
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                // The stat event is recorded only when entering edit mode, because editing still
                // holds its old value here.
                if (!editing) {
                    StatAgent.onEvent(getApplicationContext(), "Downloading_control");
                }
                toggleEditMode();
                // When entering edit mode this disables the delete button unless the adapter
                // already reports a selection. When leaving, it does nothing because editing is
                // now false.
                updateDeleteButton();
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(null);
        super.onDestroy();
    }

    /**
     * Called after both success and failure of a delete. It toggles edit mode off, calls register
     * on a BusMessage for KEY_DOWNLOAD_REMOVE_DOWNLOADING, and closes the screen if no rows are
     * left.
     */
    private void refreshAfterDelete() {
        //结束编辑
        toggleEditMode();
        BusMessage.get(MessageKey.KEY_DOWNLOAD_REMOVE_DOWNLOADING).register();
        if (adapter.getCount() == 0) {
            this.finish();
        }
    }


    /**
     * Outside edit mode the label is left alone. Inside it, the label names what the next click
     * will do: when everything is selected it reads 取消全选.
     */
    private void updateSelectAllText() {
        if (editing) {
            if (adapter.isAllSelected()) {
                startAllButton.setText("取消全选");
            } else {
                startAllButton.setText("全选");
            }
        }
    }

    /**
     * With a selection the label carries the count, for example 3 selected ids format delete_count
     * with 3. With none, the button is disabled and reads the plain delete string.
     */
    private void updateDeleteButton() {
        if (editing) {
            if (adapter.hasSelection()) {
                actionButton.setText(getString(R.string.delete_count,
                        adapter.getSelectedIds().length));
                actionButton.setEnabled(true);
            } else {
                actionButton.setEnabled(false);
                actionButton.setText(R.string.delete);
            }
        }
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // Leaving edit mode re-enables the action button, which updateDeleteButton may have
        // disabled, and clears the selection so the next edit session starts empty.
        editing = !editing;
        this.adapter.setEditMode(editing);
        if (editing) {
            titleBar.setRightText("取消");
            startAllButton.setText("全选");
            actionButton.setText("删除");
            actionButton.setTextColor(
                    ContextCompat.getColorStateList(this, R.color.selector_download_enable_text_color));
        } else {
            titleBar.setRightText(R.string.manager);
            startAllButton.setText("全部开始");
            actionButton.setText("全部暂停");
            actionButton.setTextColor(getResources().getColor(R.color.primary_black));
            actionButton.setEnabled(true);
            this.adapter.clearSelection();
        }
        this.adapter.notifyDataSetChanged();
    }


    @Override
    public void showDownloadList(List<DownloadFile> list) {
        // A null list keeps the current rows, but the next poll is still scheduled below.
        if (list != null) {
            downloadList.clear();
            downloadList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        handler.sendMessageDelayed(Message.obtain(), RETRY_DELAY_MS);
    }

    @Override
    public void showError(Throwable e) {
        Logger.error(this, e);
        // Rescheduling on error too keeps one failed load from ending the polling loop.
        handler.sendMessageDelayed(Message.obtain(), RETRY_DELAY_MS);
    }

    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    @Override
    public void setPresenter(DownloadingContract.DownloadingPresenter presenter) {

    }

    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);
        // 重新检测任务列表
        presenter.loadDownloadingList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_option_1) {
            if (editing) {
                //全选/取消全选
                if (adapter.isAllSelected()) {
                    adapter.clearSelection();
                } else {
                    adapter.selectAll();
                }
                updateSelectAllText();
                updateDeleteButton();
                adapter.notifyDataSetChanged();
            } else {
                // 全部开始
                StatAgent.onEvent(getApplicationContext(), "Downloading_AllStart");
                // With no network, a toast is shown and nothing else happens. On G3 or G2 it is
                // refused when mobile downloading is off. Any other network type passes.
                NetworkType2.NetType networkType = NetworkUtil.getNetworkType(this);
                if (networkType == NetworkType2.NetType.NO_NET) {
                    ToastUtil.showSimpleMessage(this.getApplicationContext(), "当前无网络...");
                    return;
                }
                if (!FlowModeSettings.getInstance().isAllowMobileDownload() && (networkType == NetworkType2.NetType.G3 || networkType == NetworkType2.NetType.G2)) {
                    ToastUtil.showSimpleMessage(this.getApplicationContext(), getString(R.string.tips_network_setting));
                    return;
                }
                // Reached only after both network checks pass. The manager is called with the
                // three mime-type strings used throughout this screen.
                downloadManager.d("video/edu5", "video/cspro",
                        "video/course_schedule");
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.btn_option_2) {
            if (editing) {
                //删除
                new CommonDialog.Builder(DownloadingActivity.this)
                        .setMessage((CharSequence) "是否确定删除已选中的文件")
                        .setLeftButton(R.string.cancel, null)
                        .setRightButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                //删除选中的下载任务
                                Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(Subscriber<? super Boolean> subscriber) {
                                        // This runs on the io scheduler. Each id's info is read
                                        // before the manager call and the list removal, because
                                        // its mime type and file are needed afterwards. The list
                                        // is the reload's too, so rows are removed on the main
                                        // thread.
                                        for (long id : adapter.getSelectedIds()) {
                                            MyDownloadInfo downloadInfo = downloadManager.c(id);
                                            //删除下载
                                            downloadManager.a(id);
                                            //移除列表项
                                            runOnUiThread(() -> adapter.removeItem(id));
                                            if (downloadInfo.a == id) {
                                                String mimeType = downloadInfo.f;
                                                // Only the edu5 and course_schedule mime types also
                                                // have their record removed through
                                                // VideoDownloadHelper for the current user.
                                                // video/cspro entries skip that step.
                                                if (mimeType.equals("video/edu5") || mimeType.equals("video/course_schedule")) {
                                                    VideoDownloadHelper.deleteDownloadRecord(id, AccountHelper.getUserId());
                                                }
                                                //删除文件
                                                o.v.a.a.b.b.a(downloadInfo.e);
                                            }
                                        }
                                        // A single success signal follows the whole loop. An
                                        // exception inside the loop goes to onError instead, which
                                        // skips the toast but still ends edit mode.
                                        subscriber.onNext(true);
                                        subscriber.onCompleted();
                                    }
                                })
                                        .subscribeOn(Schedulers.io())
                                        .doOnSubscribe(new Action0() {
                                            @Override
                                            public void call() {
                                                LoadingDialogUtils.show(DownloadingActivity.this);
                                            }
                                        })
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Boolean>() {
                                            @Override
                                            public void onCompleted() {
                                                // The dialog is dismissed before refreshAfterDelete,
                                                // which may finish the activity when the list is
                                                // empty.
                                                LoadingDialogUtils.dismiss();
                                                refreshAfterDelete();
                                            }

                                            @Override

                                            public void onError(Throwable e) {
                                                Logger.error(this, e);
                                                LoadingDialogUtils.dismiss();
                                                refreshAfterDelete();
                                            }

                                            @Override
                                            public void onNext(Boolean b) {
                                                if (b) {
                                                    //删除成功
                                                    ToastUtil.showSimpleMessage(DownloadingActivity.this.getApplicationContext(), "删除下载任务成功...");
                                                }
                                            }
                                        });
                            }
                        }).show();
            } else {
                //全部暂停
                StatAgent.onEvent(getApplicationContext(), "Downloading_AllSuspend");
                // Pause-all runs the same no-network and mobile-data checks as start-all before
                // its toast and manager call.
                NetworkType2.NetType networkType = NetworkUtil.getNetworkType(this);
                if (networkType == NetworkType2.NetType.NO_NET) {
                    ToastUtil.showSimpleMessage(
                            this.getApplicationContext(), "当前无网络...");
                    return;
                }
                if (!FlowModeSettings.getInstance().isAllowMobileDownload()
                        && (networkType == NetworkType2.NetType.G3 || networkType == NetworkType2.NetType.G2)) {
                    ToastUtil.showSimpleMessage(
                            this.getApplicationContext(), getString(R.string.tips_network_setting));
                    return;
                }
                ToastUtil.showSimpleMessage(getApplicationContext(), "全部暂停");
                downloadManager.f("video/edu5", "video/cspro",
                        "video/course_schedule");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without a MyDownloadInfo are ignored.
        MyDownloadInfo downloadInfo = (MyDownloadInfo) adapter.getItem(position);
        if (downloadInfo == null) {
            return;
        }
        if (editing) {
            // In edit mode a tap toggles the row's cb_select checkbox, and then both labels are
            // recomputed from the adapter's selection.
            CheckBox check = (CheckBox) view.findViewById(R.id.cb_select);
            check.toggle();
            updateSelectAllText();
            updateDeleteButton();
            adapter.notifyDataSetChanged();
        } else {
            // 停止或开始下载
            StatAgent.onEvent(getApplicationContext(), "Downloading_Lessons");
            NetworkType2.NetType networkType = NetworkUtil.getNetworkType(this);
            if (networkType == NetworkType2.NetType.NO_NET) {
                ToastUtil.showSimpleMessage(this.getApplicationContext(), "当前无网络...");
                return;
            }
            if (!FlowModeSettings.getInstance().isAllowMobileDownload() && (networkType == NetworkType2.NetType.G3 || networkType == NetworkType2.NetType.G2)) {
                // Here a blocked mobile connection opens MobileDataPrompter instead of showing a
                // toast.
                MobileDataPrompter.show(this, null);
                return;
            }

            int status = downloadInfo.j;
            int mimeType = downloadInfo.i_3;
            // DownloadItem.toKind maps the two values read above to a kind. Kinds 1 to 3 call
            // manager.f with the task's id, kinds 4 and 6 call manager.e, kind 5 only refreshes
            // the list, and any other kind does nothing.
            int kind = DownloadItem.toKind(status, mimeType);
            //状态切换(正在下载，暂停)
            switch (kind) {
                case 1:
                case 2:
                case 3: {
                    downloadManager.f(downloadInfo.a);
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 4:
                case 6: {
                    downloadManager.e(downloadInfo.a);
                    adapter.notifyDataSetChanged();
                    break;
                }
                case 5:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}
