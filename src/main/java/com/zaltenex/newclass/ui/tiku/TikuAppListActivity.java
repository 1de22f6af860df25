/*
 * Shows a pull-refresh list of apps loaded through the presenter. Tapping an item launches that
 * app if it has a launch intent, or downloads its APK with ApkUpdater. onCreate builds the
 * presenter, wires the refresh layout and adapter, and triggers the first load; the presenter
 * later calls showAppList or showError on the main thread. Load-more and the adapter's retry
 * action both rerun that same load. onActivityResult finishes an install after the user returns
 * from the unknown-sources settings screen that ApkUpdater opens.
 */
package com.zaltenex.newclass.ui.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.AppListRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.upgrade.ApkUpdater;
import com.zaltenex.newclass.utils.StoragePaths;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ApkInstaller;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.AbstractEmptyViewholderWrapBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnLoadMoreListener;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import lib.common.android.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用列表页
 */
@RouterUri(path = "/tikuAppList")
public class TikuAppListActivity extends ModuleBaseActivity implements TikuAppListContract.AppListView {

    private HqwxRefreshLayout refreshLayout;
    private AppListAdapter adapter;

    private AppListPresenterImpl presenter;

    /**
     * The presenter uses this check to drop results once the activity is finishing. A destroyed or
     * backgrounded activity that is not finishing still counts as active.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code ApkUpdater uses when it opens the install-permission settings
        // from this activity. ApkUpdater stores the APK path in PrefStore before opening settings,
        // and that path is installed here. The install is attempted whatever resultCode comes
        // back.
        if (requestCode == 1001) {
            String apkPath = PrefStore.getInstance().getApkUpgradePath();
            if (!TextUtils.isEmpty(apkPath)) {
                ApkInstaller.install(this, apkPath);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiku_app_list);

        // The presenter constructor calls setPresenter on this activity, which does nothing, so
        // this field assignment is what keeps the reference.
        presenter = new AppListPresenterImpl(DataApiFactory.getInstance().getServerApi(), this);

        refreshLayout = findViewById(R.id.refresh_layout);

        refreshLayout.setPushEnabled(false);
        RecyclerView mRecyclerView = refreshLayout.getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AppListAdapter(this);
        mRecyclerView.setAdapter(adapter);

        // Load-more and retry both call loadData, and loadData sends the presenter's fixed request
        // each time.
        refreshLayout.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(HqwxRefreshLayout refreshLayout) {
                loadData();
            }
        });
        adapter.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        presenter.loadApps();
    }

    @Override
    public void showError(Throwable throwable) {
        // finishRefresh stops any refresh indicator first. The adapter's error placeholder is
        // shown only when the adapter reports it is empty, so a failure after a successful load
        // keeps the old rows and shows only the toast.
        Logger.error(TikuAppListActivity.this, "onGetTikuAppListFailure", throwable);
        refreshLayout.finishRefresh();
        if (adapter != null && adapter.isEmpty()) {
            adapter.showErrorState(throwable);
        }
        ToastUtil.showSimpleMessage(TikuAppListActivity.this, throwable.getMessage());
    }

    @Override
    public void showAppList(List<AppListRes.AppInfo> appInfos) {
        // Stops the refresh indicator, then hands the list to the adapter and redraws every row,
        // because notifyDataSetChanged gives no finer change information.
        refreshLayout.finishRefresh();
        adapter.setData(appInfos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens this screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TikuAppListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Nothing to store here because onCreate already keeps the presenter in a field.
     */
    @Override
    public void setPresenter(TikuAppListContract.AppListPresenter presenter) {

    }

    /**
     * The base adapter supplies the empty and error placeholder row. Each real row shows an app
     * icon, name and intro, and keeps its AppInfo as the row view's tag for the click handler.
     */
    class AppListAdapter extends AbstractEmptyViewholderWrapBaseRecycleViewAdapter<AppListRes.AppInfo> {

        public AppListAdapter(Context context) {
            super(context);
        }

        public AppListAdapter(Context context, ArrayList<AppListRes.AppInfo> list) {
            super(context, list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The base class returns a placeholder holder when that row type applies; otherwise a
            // regular item row is inflated.
            RecyclerView.ViewHolder empty = createEmptyViewHolder(parent, viewType);
            if (empty != null) return empty;
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app, parent, false);
            return new AppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Placeholder rows are bound by the base class and skip the app binding below.
            if (bindEmptyViewHolder(holder)) return;
            if (holder instanceof AppViewHolder) {
                AppViewHolder appViewHolder = (AppViewHolder) holder;
                AppListRes.AppInfo appInfo = mDatas.get(position);
                appViewHolder.descView.setText(appInfo.intro);
                appViewHolder.nameView.setText(appInfo.appName);
                Glide.with(TikuAppListActivity.this)
                        .load(appInfo.app_icon)
                        .into(appViewHolder.logoView);
                // The click listener is created once per holder, so the tag is how it finds the
                // item currently bound to a recycled row.
                appViewHolder.itemView.setTag(appInfo);
            }
        }

        class AppViewHolder extends RecyclerView.ViewHolder {

            ImageView logoView;
            TextView nameView;
            TextView descView;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                logoView = itemView.findViewById(R.id.iv_logo);
                nameView = itemView.findViewById(R.id.tv_name);
                descView = itemView.findViewById(R.id.tv_desc);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is counted as a stat event before either branch runs.
                        StatAgent2.onEvent(getApplicationContext(), "My_AppDownload_clickApp");
                        final AppListRes.AppInfo appInfo = (AppListRes.AppInfo) v.getTag();
                        // 检查应用是否安装
                        String pkgName = AppUtils.APP_PACKAGE_MAP.get(appInfo.appid);
                        // The app id is looked up in AppUtils.APP_PACKAGE_MAP to find the package
                        // whose launch intent is requested.
                        Intent jumpIntent = AppUtils.getLaunchIntent(itemView.getContext(), pkgName);
                        if (jumpIntent != null) {
                            // 已安装
                            startActivity(jumpIntent);
                        } else {
                            // 未安装，下载
                            String rootDir = StoragePaths.getExternalRootDir(itemView.getContext());
                            // With no external storage root, nothing is downloaded and the tap has
                            // no further effect.
                            if (rootDir == null) {
                                return;
                            }
                            // Example: appid 12 with android_version 3.1 gives 12_3.1.apk, so each
                            // app version gets its own file.
                            String fileName = appInfo.appid + "_" + appInfo.android_version + ".apk";
                            // false means cancelling or failing this download never sends the
                            // exit-app broadcast or finishes the activity.
                            ApkUpdater updater = new ApkUpdater(TikuAppListActivity.this, false);
                            // The md5 argument is null. ApkUpdater therefore accepts any completed
                            // download without a checksum, and never treats an existing file as
                            // already downloaded, so each tap downloads again.
                            updater.configure(appInfo.android_download_link, rootDir, fileName, null, 1);
                            updater.startUpdate();
                            // Setting the listener after startUpdate still works, because results
                            // arrive later through handler messages or dialog events on the main
                            // thread. This listener ignores the result.
                            updater.setUpdateListener(new ApkUpdater.UpdateResultListener() {
                                @Override
                                public void onUpdateFinished(boolean success) {

                                }
                            });
                        }
                    }
                });
            }
        }
    }

}
