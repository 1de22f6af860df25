/*
 * Adds one filter row to the parent's recommend list, placed directly after the parent's header
 * rows, or at position 0 when there are none. The item count and the header count each grow by
 * one. View types for positions past the filter row are looked up in the parent at position minus
 * one, so the parent's own items keep their original indexes. The filter row's holder opens a sort
 * popup on tap, handing it the listener set through setOnArticleLongClickListener, and turns an
 * arrow icon to show whether the popup is open.
 */
package com.zaltenex.newclass.ui.home.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.binding.OgDiscoverItemFilterTypeBinding;
import com.zaltenex.newclass.discover.home.recommend.DiscoverRecommendActivityAdapter;
import com.zaltenex.newclass.ui.home.discover.DiscoverSortPopup;

public class OgDiscoverRecommendActivityAdapter extends DiscoverRecommendActivityAdapter {

    /**
     * View type returned for the inserted filter row; onCreateViewHolder matches on it to build a
     * RecommendViewHolder instead of deferring to the parent.
     */
    public static final int SPECIAL_VIEW_TYPE = -1006;

    DiscoverSortPopup.SortOptionListener specialListener;

    public OgDiscoverRecommendActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHeaderCount() {
        // The filter row is reported as one more header on top of the parent's headers.
        return super.getHeaderCount() + getExtraItemCount();
    }

    @Override
    public int getItemCount() {
        int sourceCount = super.getItemCount();
        return hasExtraItem() ? sourceCount + 1 : sourceCount;
    }

    /**
     * Always true here, so the filter row is always present; getItemCount, getItemViewType and
     * getExtraItemCount all branch on this value.
     */
    public boolean hasExtraItem() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with two parent headers: positions 0 and 1 keep the parent's header types,
        // position 2 is the filter row, and position 3 asks the parent for position 2.
        if (hasExtraItem()) {
            int headerCount = super.getHeaderCount();
            //有头部 --- > 头部+1
            if (headerCount > 0) {
                if (position == headerCount) {
                    return SPECIAL_VIEW_TYPE;
                } else if (position < headerCount) {
                    return super.getItemViewType(position);
                } else {
                    return super.getItemViewType(position - getExtraItemCount());
                }
            }

            // With no parent headers the filter row takes position 0, and any position n above it
            // maps to parent position n - 1.
            if (position == 0) {
                return SPECIAL_VIEW_TYPE;
            } else {
                return super.getItemViewType(position - getExtraItemCount());
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    private int getExtraItemCount() {
        return hasExtraItem() ? 1 : 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SPECIAL_VIEW_TYPE) {
            return new RecommendViewHolder(OgDiscoverItemFilterTypeBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * The listener is read only when a holder first builds its popup, so it must be set before the
     * first tap; popups already built keep the listener they were given.
     */
    public void setOnArticleLongClickListener(DiscoverSortPopup.SortOptionListener listener) {
        specialListener = listener;
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        /**
         * Built on the first tap and then reused by this holder for every later tap.
         */
        DiscoverSortPopup popupWindow;

        public RecommendViewHolder(OgDiscoverItemFilterTypeBinding binding) {
            super(binding.getRoot());

            binding.layoutFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any dismissal fires the listener set below, which turns the arrow back to 0
                    // degrees, so the arrow resets however the popup closes.
                    if (popupWindow == null ) {
                        popupWindow = new DiscoverSortPopup(binding.getRoot().getContext(), specialListener);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                rotateArrow(binding.ivFilter,true);
                            }
                        });
                    }

                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // The arrow turns to 180 degrees before the popup is shown anchored to
                        // anchorView.
                        rotateArrow(binding.ivFilter,false);
                        popupWindow.show(binding.anchorView);
                    }
                }
            });
        }

        /**
         * @param toCenter  true : rotate to 0 degrees
         *                  false : rotate to 180 degrees
         */
        final void rotateArrow(ImageView imageView,boolean toCenter) {
            // Rotation targets are absolute angles, so two calls with the same flag leave the
            // arrow where it already is; each turn runs 200 ms and slows toward its end.
            if (toCenter) {
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(0f)
                        .start();
            } else {
                ViewCompat.animate(imageView)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .rotation(180f)
                        .start();
            }
        }
    }
}
