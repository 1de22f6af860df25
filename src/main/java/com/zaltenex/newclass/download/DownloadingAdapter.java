/*
 * Draws the downloading list by matching each DownloadFile's fileName against the e value of the
 * entries downloadManager.b returns. A matched entry supplies the row's id, title and status,
 * while an unmatched row shows only its file name. The selection is a set of matched entries' a
 * values; it survives redraws and changes through the row check boxes, selectAll, clearSelection
 * and removeItem.
 */
package com.zaltenex.newclass.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltenex.newclass.download.bean.DownloadFile;
import com.halzhang.android.download.MyDownloadInfo;
import com.lorlanex.android.studycenter.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the downloading list: each file is shown through its task in the download manager. In
 * edit mode each row has a check box that selects its task.
 */
public class DownloadingAdapter extends BaseAdapter {

    private final com.halzhang.android.download.c downloadManager;
    private final List<DownloadFile> files;
    private final Set<Long> selected = new HashSet<>();
    private boolean editMode;

    public DownloadingAdapter(com.halzhang.android.download.c downloadManager, List<DownloadFile> files) {
        this.downloadManager = downloadManager;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    /** the manager's task whose file is the row's, or null */
    @Override
    public Object getItem(int position) {
        String path = files.get(position).fileName;
        // Each call scans the entries linearly. getView, getItemId and selectAll all go through
        // here, so selectAll scans once per row. A null fileName never matches.
        for (MyDownloadInfo info : downloadManager.b()) {
            if (path != null && path.equals(info.e)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        MyDownloadInfo info = (MyDownloadInfo) getItem(position);
        // A row with no matching entry gets id -1, which selectAll skips.
        return info == null ? -1 : info.a;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading_task, parent, false);
        MyDownloadInfo info = (MyDownloadInfo) getItem(position);
        CheckBox check = view.findViewById(R.id.cb_select);
        TextView title = view.findViewById(R.id.tv_title);
        TextView status = view.findViewById(R.id.tv_status);
        // The old listener must be removed before setChecked. Otherwise a recycled row's listener
        // from another position would add or remove that row's id when the box is set.
        check.setOnCheckedChangeListener(null);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (info == null) {
            title.setText(files.get(position).fileName);
            status.setText("");
            return view;
        }
        final long id = info.a;
        check.setChecked(selected.contains(id));
        check.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selected.add(id);
            } else {
                selected.remove(id);
            }
        });
        title.setText(info.z);
        // With v 250 and u 1000 this gives "25%". When u is zero or less, no percentage is shown.
        String progress = info.u > 0 ? (info.v * 100 / info.u) + "%" : "";
        // STATUS_PAUSED is tested first, so a paused task shows "已暂停" with its percentage. Any
        // other j of 400 or more shows "下载失败" with no percentage, and everything else shows "下载中"
        // with it.
        status.setText(info.j == com.halzhang.android.download.c.STATUS_PAUSED ? "已暂停 " + progress
                : info.j >= 400 ? "下载失败" : "下载中 " + progress);
        return view;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean hasSelection() {
        return !selected.isEmpty();
    }

    public boolean isAllSelected() {
        // True only when the set holds as many ids as there are rows, so it is false for an empty
        // list.
        return !files.isEmpty() && selected.size() == files.size();
    }

    public void selectAll() {
        for (int k = 0; k < files.size(); k++) {
            long id = getItemId(k);
            if (id >= 0) {
                selected.add(id);
            }
        }
    }

    public void clearSelection() {
        selected.clear();
    }

    public long[] getSelectedIds() {
        long[] ids = new long[selected.size()];
        int k = 0;
        for (long id : selected) {
            ids[k++] = id;
        }
        return ids;
    }

    /** drops the rows whose task is gone, the deleted one's among them */
    public void removeItem(long id) {
        selected.remove(id);
        // Walks backwards so that each removal leaves the indexes still to be checked unchanged.
        for (int k = files.size() - 1; k >= 0; k--) {
            if (getItem(k) == null) {
                files.remove(k);
            }
        }
    }
}
