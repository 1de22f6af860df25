/*
 * Serves one list of FilterMenuItem entries in two modes, chosen by whether a Context was given.
 * Without one, each row is the platform's single-line text view showing the name. With one, each
 * row is either a photo decoded from its path or the add tile. In photo mode, a long press removes
 * the entry, appends the add tile again while the list is under maxCount, tells the remove
 * listener and refreshes. Callers fill the list through addData, so the position of the add tile
 * is up to them.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.newclass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the filter menus: each item shows its name. The photo grid of the question
 * screen lists such entries too, by their file path, behind one add tile: up to maxCount photos,
 * and a long press on a photo removes it (the add tile comes back below the limit).
 */
public class FilterMenuOption extends BaseAdapter {

    private Context context;
    private FilterMenuItem addItem;
    private int maxCount;
    private final List<FilterMenuItem> datas = new ArrayList<>();
    private OnPhotoRemoveListener onPhotoRemoveListener;

    public FilterMenuOption() {
    }

    public FilterMenuOption(Context context, FilterMenuItem addItem, int maxCount) {
        this.context = context;
        this.addItem = addItem;
        this.maxCount = maxCount;
    }

    public List<FilterMenuItem> getDatas() {
        return datas;
    }

    public void addData(List<FilterMenuItem> items) {
        if (items != null) {
            datas.addAll(items);
        }
    }

    public void addData(int index, List<FilterMenuItem> items) {
        if (items != null) {
            datas.addAll(index, items);
        }
    }

    public void clearData() {
        datas.clear();
    }

    public void setOnPhotoRemoveListener(OnPhotoRemoveListener listener) {
        onPhotoRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public FilterMenuItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FilterMenuItem item = getItem(position);
        // A null context marks the plain menu mode, which the no-argument constructor sets up. In
        // that mode the parent's context inflates the row.
        if (context == null) {
            View nameView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            ((TextView) nameView.findViewById(android.R.id.text1)).setText(item.name);
            return nameView;
        }
        // The add tile is recognised with equals against the item passed to the constructor.
        // FilterMenuItem does not override equals, so only that same instance matches.
        boolean isAdd = item.equals(addItem);
        View view = LayoutInflater.from(context).inflate(isAdd ? R.layout._picker_widget_picture_add_item
                : R.layout._picker_widget_picture_item, parent, false);
        if (!isAdd) {
            ((ImageView) view.findViewById(R.id.image_picture)).setImageBitmap(BitmapFactory.decodeFile(item.path));
            view.setOnLongClickListener(v -> {
                datas.remove(item);
                // Example: maxCount 9, nine photos and no tile in the list. Removing one leaves
                // eight, which is below 9, so the tile is appended. The contains check keeps a
                // tile that is already present from being added twice.
                if (addItem != null && !datas.contains(addItem) && datas.size() < maxCount) {
                    datas.add(addItem);
                }
                if (onPhotoRemoveListener != null) {
                    onPhotoRemoveListener.onPhotoRemove(position, item);
                }
                notifyDataSetChanged();
                return true;
            });
        }
        return view;
    }

    public static class FilterMenuItem {
        public String name;
        /** a photo's file path */
        public String path;
    }

    public interface OnPhotoRemoveListener {
        void onPhotoRemove(int position, FilterMenuItem photoItem);
    }
}
