/*
 * Shows up to five picked photos in a five-column grid with 4 dp gaps. It measures to its full
 * height so it can sit inside another scrolling view. Subclasses change the column count, spacing,
 * limit and adapter through protected hooks that init calls from the constructor. Tapping a photo
 * opens a single-image preview through RouterNavigator unless preview has been turned off, and
 * video taps do nothing.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.cspro.adapter.PicturePickerAdapter;
import com.zaltenex.newclass.widget.photopicker.adapter.GridPhotoAdapter;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.service.RouterNavigator;

import java.util.List;

public class CSProGridPhotoView extends RecyclerView {
    protected PicturePickerAdapter mPhotoAdapter;
    private boolean enablePhotoPreView = true;

    public CSProGridPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public CSProGridPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProGridPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The hooks run during construction, before a subclass's own fields are set, so overrides must
     * not depend on those fields. mPictureEventListener is already set here because field
     * initializers run before the constructor body.
     */
    private void init() {
        setNestedScrollingEnabled(false);
        initAdapter();
        mPhotoAdapter.setVideoClickListener(mPictureEventListener);
        setLayoutManager(new GridLayoutManager(getContext(), getColNum()));
        setAdapter(mPhotoAdapter);

    }

    protected int getGridSpacing() {
        return DensityUtils.dp2px(getContext(), 4);
    }

    protected int getColNum() {
        return 5;
    }
    protected int getMaxPictureCount() {
        return 5;
    }
    protected PicturePickerAdapter getPhotoAdapter() {
        return new PicturePickerAdapter(getContext(), getColNum(), getGridSpacing(), getMaxPictureCount());
    }

    private void initAdapter() {
        // The null check creates the decoration and adapter only once, so the later call from
        // setPhotos adds no second decoration.
        if (mPhotoAdapter == null) {
            addItemDecoration(new GridItemDecoration(getContext(), getColNum(), getGridSpacing()));
            mPhotoAdapter = getPhotoAdapter();
        }

    }

    public boolean isEnablePhotoPreView() {
        return enablePhotoPreView;
    }

    public void setEnablePhotoPreView(boolean enablePhotoPreView) {
        this.enablePhotoPreView = enablePhotoPreView;
    }

    public void setPhotos(List<String> photos) {
        initAdapter();
        mPhotoAdapter.setData(photos);
        mPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with a very large size lets the list take the height of all rows instead of
        // scrolling. The shift keeps the size within the bits MeasureSpec reserves for it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    private GridPhotoAdapter.VideoClickListener mPictureEventListener = new GridPhotoAdapter.VideoClickListener() {
        @Override
        public void onVideoClick(int position, Photo video) {

        }

        @Override
        public void onPhotoClick(int position) {
            // Preview is skipped after setEnablePhotoPreView(false).
            if (isEnablePhotoPreView()) {
                RouterNavigator.openSingleImage(getContext(), mPhotoAdapter.getItem(position));
            }
        }
    };

    public static class GridItemDecoration extends ItemDecoration {
        private int columnCount;
        private int spacing;
        private Context mContext;

        public GridItemDecoration(Context context, int columnCount, int spacing) {
            this.mContext = context;
            this.columnCount = columnCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // A single item gets no offsets. Example with five columns: position 4 ends row one
            // and gets no right gap, while position 5 starts row two and gets a top gap.
            int itemCount = parent.getAdapter().getItemCount();
            if (itemCount == 1) {
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            if ((position + 1) % columnCount != 0) { // 最右边一排去除右间距
                outRect.right = spacing;
            }
            if (position >= columnCount) { // 第一排不需要设置上间距
                outRect.top = spacing;
            }
        }
    }
}
