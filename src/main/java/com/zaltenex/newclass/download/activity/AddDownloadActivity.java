package com.zaltenex.newclass.download.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.velrono.data.database.DaoFactory;
import com.velrono.data.db.entity.DBCSProMaterial;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo;
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.zaltenex.newclass.download.fragment.CSProAddDownloadFragment;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks which of the given study-plan resources to download: one row each in the add-download
 * list, those downloaded before (a saved row with a download id) marked as such.
 */
public class AddDownloadActivity extends AppBaseActivity {
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_INFOS = "extra_infos";

    private CSProAddDownloadFragment fragment;

    /** type 1: the resources are cspro study-plan materials (the only kind callers open). */
    public static void start(Context context, int type, ArrayList<CSProDownloadInfo> infos) {
        Intent intent = new Intent(context, AddDownloadActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_INFOS, infos);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        setTitle("选择下载");
        ArrayList<CSProDownloadInfo> infos = (ArrayList<CSProDownloadInfo>) getIntent().getSerializableExtra(EXTRA_INFOS);
        c downloadManager = c.a(getApplicationContext());
        List<DownloadItem> items = new ArrayList<>();
        if (infos != null) {
            for (CSProDownloadInfo info : infos) {
                DBCSProMaterial saved = DaoFactory.getInstance().getCsProMaterialDao().queryBuilder()
                        .where(DBCSProMaterialDao.Properties.ResourceId.eq(info.getResourceId())).limit(1).unique();
                MyDownloadInfo downloadInfo = saved != null && saved.getDownloadId() > 0 ? downloadManager.c(saved.getDownloadId()) : null;
                items.add(new CSProDownloadItem(info, downloadInfo, downloadManager));
            }
        }
        fragment = CSProAddDownloadFragment.newInstance();
        fragment.setDownloadList(items);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }

    /** The page shows no count of queued downloads, so there is nothing to redraw. */
    public void refreshDownloadCount() {
    }

    /** The rows re-read their download state from the download manager. */
    public void refreshDownloadState() {
        if (fragment != null && fragment.isAdded()) {
            fragment.loadData();
        }
    }
}
