/*
 * A GridPhotoView fixed to 3 columns, at most 9 pictures and 8 dp spacing. Its adapter is a
 * DynamicPictureAdapter built from those same three values.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.newclass.widget.photopicker.GridPhotoView;
import com.zaltenex.newclass.widget.photopicker.adapter.DynamicPictureAdapter;
import com.zaltenex.newclass.widget.photopicker.PhotoPickerAdapter;
import com.lorlanex.android.platform.utils.DensityUtils;

public class DynamicPhotoView extends GridPhotoView {
    public DynamicPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The grid's column count and getPhotoAdapter both read this helper, so the grid and its
        // adapter always agree on 3 columns.
        int dynamicPhotoViewColNum = getDynamicPhotoViewColNum();
        setColNum(dynamicPhotoViewColNum);
    }

    /**
     * 一行显示几张图片
     */
    private int getDynamicPhotoViewColNum() {
        return 3;
    }

    @Override
    public int getMaxPictureCount() {
        // Also passed to the adapter as its picture limit.
        return 9;
    }

    @Override
    public int getGridSpacing() {
        // Converted from dp on every call, so the pixel value follows the device density.
        return DensityUtils.dp2px(getContext(), 8);
    }

    @Override
    protected PhotoPickerAdapter getPhotoAdapter() {
        return new DynamicPictureAdapter(getContext(), getDynamicPhotoViewColNum(),
                getGridSpacing(), getMaxPictureCount());
    }
}
