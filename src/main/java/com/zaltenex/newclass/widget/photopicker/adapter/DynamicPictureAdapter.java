/*
 * Reuses PhotoPickerAdapter with its own item and add-button layouts, keeps one add slot unless
 * the data starts with a video, and returns false from shouldShowAdd.
 */
package com.zaltenex.newclass.widget.photopicker.adapter;

import android.content.Context;

import com.zaltenex.newclass.widget.photopicker.PhotoPickerAdapter;
import com.lorlanex.android.photopicker.R;

public class DynamicPictureAdapter extends PhotoPickerAdapter {

    public DynamicPictureAdapter(Context mContext, int column, int spacing, int roundedCorners) {
        super(mContext, column, spacing, roundedCorners);
    }

    @Override
    protected int getLayoutId() {
        return R.layout._picker_dynamic_picture_item;
    }

    @Override
    protected int getAddLayoutRes() {
        return R.layout._picker_dynamic_picture_add_item;
    }

    @Override
    protected int getAddCount() {
        // Example: data whose first entry is a video gives 0 add slots, while null data, empty
        // data or a first entry that is an image gives 1.
        if(mDatas != null && mDatas.size()>0 && mDatas.get(0).isVideo()){
            return 0;
        }
        return 1;
    }

    @Override
    public boolean shouldShowAdd(){
        return false;
    }
}
