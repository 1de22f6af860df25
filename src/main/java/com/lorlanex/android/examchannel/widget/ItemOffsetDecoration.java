/*
 * Gives each item in a RecyclerView driven by HomeCourseAdapterV2 its spacing, picked by the
 * item's view type and by whether it starts a section. Most insets subtract the card shadow
 * elevation, so the gap to the drawn card edge comes out near the intended dp value. Recommended
 * goods in a staggered grid get left and right gaps that depend on their span column. After the
 * switch, the last adapter position always has its bottom inset replaced by 10dp, whatever its
 * type.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.HomeCourseAdapterV2;
import com.lorlanex.android.examchannel.HomeCourseModel;
import com.lorlanex.android.examchannel.mall.ConfigManager;
import com.lorlanex.android.platform.utils.DensityUtils;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Context context = parent.getContext();
        int position = parent.getChildAdapterPosition(view);
        // The adapter must be a HomeCourseAdapterV2, or this cast throws ClassCastException.
        HomeCourseAdapterV2 homeCourseAdapterV2 = (HomeCourseAdapterV2) parent.getAdapter();
        boolean isHeader = homeCourseAdapterV2.isSectionStart(position);
        int viewType = parent.getAdapter().getItemViewType(position);
        int normalPadding = DensityUtils.dp2px(parent.getContext(), 16);
        int shadowElevation = context.getResources().getDimensionPixelSize(R.dimen.home_mall_wechat_shadow_elevation);
        switch (viewType) {
            case HomeCourseModel.SECTION_TYPE_WECHAT_SALE:
                // Each side is 16dp minus the elevation and the bottom is 0. For example, at
                // density 3 with a 6px elevation, that is 48 − 6 = 42px.
                outRect.set(normalPadding - shadowElevation, normalPadding - shadowElevation, normalPadding - shadowElevation, 0);
                break;
            case HomeCourseModel.SECTION_TYPE_MALL_TRAIL:
                if (isHeader) {
                    // Only the first item of a section gets the 18dp top gap. Later items in the
                    // section sit flush.
                    outRect.set(0, DensityUtils.dp2px(context, 10 + 8), 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
                break;
            case HomeCourseModel.SECTION_TYPE_GOODS_CARD:
            {
                boolean listenHeader = homeCourseAdapterV2.isSectionStart(position);
                if (listenHeader) {
                    outRect.set(0, DensityUtils.dp2px(context, 16) - shadowElevation, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
                break;
            }
            case HomeCourseModel.SECTION_TYPE_COUPON:
                // Coupons are inset only once the config has loaded. A null config leaves the item
                // with no spacing.
                if (ConfigManager.getInstance().getConfig() != null) {
                    outRect.set(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 16 + 8), normalPadding, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
                break;
            case HomeCourseModel.SECTION_TYPE_PLACEHOLDER:
                outRect.set(normalPadding, DensityUtils.dp2px(context, 16 + 8) - shadowElevation, normalPadding, 0);
                break;
            case HomeCourseModel.SECTION_TYPE_RECOMMEND_GOODS:
            {
                HomeCourseAdapterV2 homeCourseAdapter = (HomeCourseAdapterV2) parent.getAdapter();
                boolean isFirstLine = homeCourseAdapter.isFirstInFirstLine(position);
                // The layout manager must be a StaggeredGridLayoutManager, or this cast throws.
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // An even span index is treated as the left column. With two spans, each outer
                // edge gets 16dp and each inner edge gets 6dp, so the middle gap is 12dp minus two
                // elevations.
                if (spanIndex % 2 == 0) { // 左侧
                    outRect.left = normalPadding - shadowElevation;
                    outRect.right = DensityUtils.dp2px(context, 6) - shadowElevation;
                } else {
                    outRect.left = DensityUtils.dp2px(context, 6) - shadowElevation;
                    outRect.right = normalPadding - shadowElevation;
                }
                // Rows after the first subtract the elevation twice. For example, at density 3
                // with a 6px elevation, the top is 30 − 12 = 18px rather than 24px.
                if (!isFirstLine) {
                    outRect.top = DensityUtils.dp2px(context, 10) - shadowElevation * 2;
                } else {
                    outRect.top = DensityUtils.dp2px(context, 10) - shadowElevation;
                }
                break;
            }

            default:
                outRect.set(0, 0, 0, 0);
                break;
        }

        // This runs after every case, so the last item's bottom inset is 10dp even when the switch
        // set 0.
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = DensityUtils.dp2px(context, 10);
        }
    }
}
