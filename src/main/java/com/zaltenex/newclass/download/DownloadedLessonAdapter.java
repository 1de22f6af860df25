/*
 * Adapts the caller's list of LessonDownloadItem to list rows. The list is held by reference, so
 * getItems and the caller share it, and changes to it show once the adapter is notified. Edit mode
 * and each item's checked flag only affect how rows look, and only from the next getView on.
 */
package com.zaltenex.newclass.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.studycenter.R;

import java.util.List;

/**
 * The downloaded lessons of a course, one row each with its name and size; in edit mode each row
 * shows its item's check.
 */
public class DownloadedLessonAdapter extends BaseAdapter {
    private final Context context;
    private final List<LessonDownloadItem> items;
    private boolean editMode;

    public DownloadedLessonAdapter(Context context, List<LessonDownloadItem> items) {
        this.context = context;
        this.items = items;
    }

    /** The list shown; removing from it removes rows. */
    public List<LessonDownloadItem> getItems() {
        return items;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LessonDownloadItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when rows before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every view in it is set again below rather than
        // only when it is inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_downloaded_lesson, parent, false);
        LessonDownloadItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_lesson_name)).setText(item.getFileName());
        ((TextView) view.findViewById(R.id.tv_lesson_size)).setText(FileSizeUtils.formatSize(item.getFileLength()));
        CheckBox check = view.findViewById(R.id.cb_lesson_select);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The box only mirrors item.checked, and nothing in this adapter writes the box's state
        // back to the item.
        check.setChecked(item.checked);
        return view;
    }
}
