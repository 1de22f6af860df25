/*
 * Feeds a ListView of storage volumes, one row each showing the volume's name, its size formatted
 * for display, and a check mark on the row whose path equals the selected path. The selected path
 * starts as the stored download path read at construction. setSelectedPath replaces it and redraws
 * every row, and setItems replaces the list's contents in place.
 */
package com.zaltenex.newclass.ui.setup;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.storage.DownloadPathStore;
import com.zaltenex.newclass.storage.storage.StorageInfo;

import java.util.List;

public class DownloadPathAdapter extends BaseAdapter{
    /**
     * This is the caller's list object itself, not a copy, and setItems clears and refills this
     * same object.
     */
    private List<StorageInfo> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * getView compares this by equals with each item's path; null or empty means no row is
     * checked.
     */
    private String selectedPath;

    public DownloadPathAdapter(Context context, List<StorageInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        selectedPath = DownloadPathStore.getPath(context);
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three child views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView pathText;
        TextView sizeText;
        ImageView checkedImage;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        String torrentFileSize="";
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_download_card_info, null);
            viewHolder = new ViewHolder();
            viewHolder.pathText = (TextView) convertView.findViewById(R.id.card_download_path_text);
            viewHolder.sizeText = (TextView) convertView.findViewById(R.id.card_current_download_size);
            viewHolder.checkedImage = (ImageView) convertView.findViewById(R.id.card_current_download_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getSize() is turned into a string and parsed back to a long, so its toString must be a
        // plain decimal number or Long.valueOf throws NumberFormatException.
        torrentFileSize = Formatter.formatFileSize(context, Long.valueOf(items.get(position).getSize().toString()));
        viewHolder.pathText.setText(items.get(position).getName() + "");
        viewHolder.sizeText.setText(context.getResources().getString(R.string.card_item_download_available, torrentFileSize));
        // INVISIBLE rather than GONE keeps the image's space, so the row layout stays the same
        // whichever row is checked.
        if(!TextUtils.isEmpty(selectedPath) && selectedPath.equals(items.get(position).getPath())) {
            viewHolder.checkedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setItems(List<StorageInfo> storageList){
        this.items.clear();
        // A null storageList leaves the adapter empty after the clear above.
        if(storageList != null) {
            for (StorageInfo storageInfo : storageList) {
                this.items.add(storageInfo);
            }
        }
        this.notifyDataSetChanged();
    }


}
