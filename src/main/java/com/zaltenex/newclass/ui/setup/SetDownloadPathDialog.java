/*
 * Shows a dialog listing the storage volumes reported by StorageManager and lets the user pick one
 * as the download location. Tapping a row first marks it in the adapter. setDownloadPath then
 * turns the volume root into the app's download directory on that volume and saves that in
 * PrefStore. Only when it returns true is the volume path saved in DownloadPathStore and the
 * hosting SetupActivity told to refresh its label. The dialog closes after every tap, whether or
 * not the change succeeded.
 */
package com.zaltenex.newclass.ui.setup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.storage.storage.DownloadPathStore;
import com.zaltenex.newclass.storage.storage.StorageManager;
import com.zaltenex.newclass.storage.storage.StorageInfo;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.util.List;

import o.v.a.a.b.b;

public class SetDownloadPathDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener{
    private ListView pathListView;
    private Context context;
    private DownloadPathAdapter adapter;
    private TextView closeButton;
    private List<StorageInfo> storageList;

    public SetDownloadPathDialog(Context context) {
        super(context, R.style.update_dialog);
        setContentView(R.layout.download_path_set_dialog);
        this.context = context;
        pathListView = (ListView) findViewById(R.id.download_path_list);
        closeButton = (TextView) findViewById(R.id.close_set_download_view);
        // The same list object is handed to the adapter below, so this field and the adapter share
        // it.
        storageList = StorageManager.create(context, context.getPackageName()).getStorages(context, true);
        adapter = new DownloadPathAdapter(context, storageList);
        pathListView.setAdapter(adapter);
        pathListView.setOnItemClickListener(this);
        closeButton.setOnClickListener(this);

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void  onClick(View v) {

        switch(v.getId()) {
            case R.id.close_set_download_view:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StorageInfo storageInfo = (StorageInfo) parent.getAdapter().getItem(position);
        // The check mark moves before any other step, so the row is marked even when the path
        // change below fails.
        adapter.setSelectedPath(storageInfo.getPath());
        if (context == null) {
            return;
        }
        StatAgent2.track(context, "My_SetUp_Download_Location");
        String path = storageInfo.getPath();
        // The size is parsed from its string form; a value of 0 later picks the read-failure
        // message instead of the change-error message.
        long size = Long.valueOf(storageInfo.getSize().toString());
        Logger.info(this, "setup download path start ");
        if (setDownloadPath(getContext(), path, size)) {
            Logger.info(this, "setup download path sucess and path:" + path);
            DownloadPathStore.setPath(getContext(), path);
            // The context must be a SetupActivity, as it is when SetupActivity opens this dialog.
            SetupActivity mSetupActivity = (SetupActivity) context;
            if (mSetupActivity != null) {
                mSetupActivity.onDownloadPathChanged();
            }
            ToastUtil.showSimpleMessage(getContext(), getContext().getResources().getString(R.string.card_location_set_success));
        }
        dismiss();
    }

    /**
     * Returns true only when a download directory has been set. If the app's own external
     * Downloads directory already lies under the chosen volume root, that directory with a
     * trailing separator is used. Otherwise the path is built as root +
     * Android/data/<package>/files/Download/; for root /storage/X it becomes
     * /storage/X/Android/data/<package>/files/Download/. Either way the candidate must pass b.d
     * before it is stored in PrefStore and made to exist.
     */
    private boolean setDownloadPath(Context context, String cardPath, long availableSize) {
        if (context == null) {
            throw new RuntimeException("createNewDownloadFullPath method param context is null");
        }
        boolean mkDirs = false;
        boolean createSuccess = false;
        File dirFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        try {
            // The trailing separator makes startsWith match whole path segments: /storage/sdcard1/
            // is not a prefix of /storage/sdcard10/...
            if (!cardPath.endsWith(File.separator)) {
                cardPath += File.separator;
            }
            String cardFullPath = "";
            if (TextUtils.isEmpty(cardPath)) {
                return true;
            } else {
                // getExternalFilesDir returns null when shared storage is unavailable, which sends
                // control to the built path instead.
                if (dirFile != null && dirFile.getAbsolutePath().startsWith(cardPath)) {
                    cardFullPath = dirFile + File.separator;
                    createSuccess = b.d(cardFullPath);
                    //create sucess
                    if (createSuccess) {
                        Logger.info(this, "set download path loaction :" + cardFullPath);
                        PrefStore.getInstance().setSdCardPath(cardFullPath);

                        File fullPathFile = new File(cardFullPath);
                        // An existing directory counts as success; otherwise the result of mkdirs
                        // decides, and it is false when the directories can't be created.
                        if (fullPathFile.exists() && fullPathFile.isDirectory()) {
                            return true;
                        } else {
                            mkDirs = fullPathFile.mkdirs();
                        }
                        return mkDirs;
                    } else {
                        // An availableSize of 0 selects the read-failure message, and any other
                        // size selects the path-change error message.
                        if (availableSize == 0) {
                            //read sdcard fail
                            ToastUtil.showSimpleMessage(getContext(), getContext().getResources().getString(R.string.card_location_set_fail));
                        } else {
                            //change sdcard path fail
                            ToastUtil.showSimpleMessage(context, getContext().getResources().getString(R.string.card_location_set_error));
                        }
                        return false;
                    }
                } else {
                    cardFullPath = cardPath + "Android/data/" + context.getPackageName() + File.separator + "files" + File.separator
                            + Environment.DIRECTORY_DOWNLOADS + File.separator;
                }
                createSuccess = b.d(cardFullPath);
                //create sucess
                if (createSuccess) {
                    Logger.info(this, "set download path loaction :" + cardFullPath);
                    PrefStore.getInstance().setSdCardPath(cardFullPath);

                    File fullPathFile = new File(cardFullPath);
                    if (fullPathFile.exists() && fullPathFile.isDirectory()) {
                        return true;
                    } else {
                        mkDirs = fullPathFile.mkdirs();
                    }
                    return mkDirs;
                } else {
                    // Same message choice as above; control then falls through to the final return
                    // false.
                    if (availableSize == 0) {
                        //read sdcard fail
                        ToastUtil.showSimpleMessage(getContext(), getContext().getResources().getString(R.string.card_location_set_fail));
                    } else {
                        //change sdcard path fail
                        ToastUtil.showSimpleMessage(context, getContext().getResources().getString(R.string.card_location_set_error));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building or creating the path shows the read-failure message and
            // reports failure.
            ToastUtil.showSimpleMessage(getContext(), getContext().getResources().getString(R.string.card_location_set_fail));
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
