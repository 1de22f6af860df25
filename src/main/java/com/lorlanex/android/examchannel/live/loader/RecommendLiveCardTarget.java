/*
 * Binds the first live entry of a RecommendDetailRes.DataBean to an ECRecommendLiveCardView. When
 * loading starts, it records the MallRecommendItem tagged on the view. When the data arrives, the
 * first live entry is stored on that item, and it is bound to the view only if the view still
 * carries the same item. This keeps a late response for an earlier item from overwriting a card
 * that now shows another item. A null or empty live list changes nothing, and failures are only
 * logged.
 */
package com.lorlanex.android.examchannel.live.loader;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.examchannel.widget.ECRecommendLiveCardView;

import org.jetbrains.annotations.NotNull;

public class RecommendLiveCardTarget extends CustomViewTarget<ECRecommendLiveCardView, RecommendDetailRes.DataBean> {
    private static final String TAG = "ECRecommendDiscoverLive";

    public RecommendLiveCardTarget(ECRecommendLiveCardView view) {
        super(view);
    }

    /**
     * Captured in onResourceLoading; null until then, in which case the view's current tag is used
     * instead.
     */
    private MallRecommendItem loadingItem;

    @Override
    protected void onResourceLoading(@Nullable Drawable placeholder) {
        loadingItem = (MallRecommendItem) getView().getTag(R.id.tag_recommend_model);
    }

    @Override
    protected void onResourceCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull @NotNull RecommendDetailRes.DataBean dataBean,
                                @Nullable @org.jetbrains.annotations.Nullable Transition<? super RecommendDetailRes.DataBean> transition) {

        // Only the first live entry is used; a null or empty list leaves both item and view
        // untouched.
        if (dataBean.getLives() != null && dataBean.getLives().size() > 0) {
            MallRecommendItem itemModel;
            // The fallback covers a ready call with no preceding loading call; the view tag must
            // then hold a MallRecommendItem, or the setTag call below fails.
            itemModel = loadingItem != null ? loadingItem : (MallRecommendItem) getView().getTag(R.id.tag_recommend_model);
            // The item model that asked keeps the live entry; the view binds it only if it still
            // shows that item.
            itemModel.setTag(dataBean.getLives().get(0));
            if (getView().getTag(R.id.tag_recommend_model) == itemModel) {
                getView().bindLiveInfo(dataBean.getLives().get(0));
            }
        }

    }

    @Override
    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
        Log.e(TAG, "onLoadFailed: ");
    }
}
