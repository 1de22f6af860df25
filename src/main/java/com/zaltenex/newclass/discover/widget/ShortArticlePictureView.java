/*
 * A RecyclerView that shows a short article's pictures in a grid whose column count and width
 * depend on how many pictures there are. setPicture chooses the layout manager and width. On the
 * first call it creates a DiscoverShortPicListAdapter, whose size callback can later resize this
 * view; on later calls it refreshes that adapter. It adds the 5 dp spacing decoration only once.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.ArticleImage;
import com.zaltenex.newclass.discover.adapter.DiscoverShortPicListAdapter;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.SpaceItemDecoration;

import java.util.List;

public class ShortArticlePictureView extends RecyclerView {
    private DiscoverShortPicListAdapter adapter;

    public ShortArticlePictureView(@NonNull Context context) {
        super(context);
    }

    public ShortArticlePictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortArticlePictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPicture(List<ArticleImage> images) {
        // A null list leaves the current layout, adapter and images untouched.
        if (images == null) {
            return;
        }

        final ViewGroup.LayoutParams layoutParams = getLayoutParams();

        RecyclerView.LayoutManager layoutManager;
        if (images.size() > 1) {
            // Two or four pictures use two columns; any other count above one uses three.
            boolean edgePic = (images.size() != 2 && images.size() != 4);
            layoutManager = new GridLayoutManager(getContext(), edgePic ? 3 : 2);
            int extraWidth = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size) * 2;

            int width = DensityUtils.getScreenWidth(getContext()) - extraWidth;
            if (edgePic) {
                layoutParams.width = width;
            } else {
                // The two-column grid is narrowed by a third of the width left after two 5 dp
                // gaps. For example, with a width of 1000 px and 5 dp = 15 px, (1000 - 30) / 3 =
                // 323, so the width becomes 677.
                layoutParams.width = width - (width - 2 * DensityUtils.dp2px(getContext(), 5)) / 3;
            }
        } else {
            // A single picture uses one column and wraps its width; the adapter's size callback
            // may later set an exact size.
            layoutManager = new GridLayoutManager(getContext(), 1);
            layoutParams.width = LayoutParams.WRAP_CONTENT;
        }
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);

        layoutManager.setAutoMeasureEnabled(true);
        setLayoutManager(layoutManager);

        if (adapter == null) {
            adapter = new DiscoverShortPicListAdapter(getContext());
            adapter.setImages(images);

            // Attached only on the first call. Later calls reuse the adapter and keep this
            // callback.
            adapter.setSizeListener((width, height) -> {
                final ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = width;
                lp.height = height;
                setLayoutParams(lp);
            });

            setAdapter(adapter);
        } else {
            adapter = ((DiscoverShortPicListAdapter) getAdapter());
            adapter.setImages(images);
            adapter.notifyDataSetChanged();

        }

        // Each addItemDecoration call adds another decoration, so this count check keeps the
        // spacing from stacking on repeated setPicture calls.
        if (getItemDecorationCount() == 0) {
            int space5 = DensityUtils.dp2px(getContext(), 5);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(space5, space5);
            addItemDecoration(itemDecoration);
        }

    }

}
