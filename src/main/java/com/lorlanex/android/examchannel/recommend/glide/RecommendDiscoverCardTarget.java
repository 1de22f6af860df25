/*
 * Receives the decoded recommend data bean for a discover card view and shows it there. When the
 * load succeeds, it stores the bean on the MallRecommendItem kept in the view's tag and binds the
 * card at the position given at construction; clearing and failure leave the view untouched.
 */
package com.lorlanex.android.examchannel.recommend.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.examchannel.widget.HomeRecommendDiscoverCardView;

public class RecommendDiscoverCardTarget extends com.bumptech.glide.request.target.CustomViewTarget<HomeRecommendDiscoverCardView, RecommendDetailRes.DataBean> {

    private final int position;

    public RecommendDiscoverCardTarget(HomeRecommendDiscoverCardView view, int position) {
        super(view);
        this.position = position;
    }

    @Override
    public void onResourceReady(@androidx.annotation.NonNull RecommendDetailRes.DataBean resource, @Nullable com.bumptech.glide.request.transition.Transition<? super RecommendDetailRes.DataBean> transition) {
        // Needs the view to already carry a MallRecommendItem under tag_recommend_model; any other
        // tag value fails this cast.
        MallRecommendItem item = (MallRecommendItem) getView().getTag(R.id.tag_recommend_model);
        item.setTag(resource);
        getView().bindRecommend(position, resource);
    }

    @Override
    protected void onResourceCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
    }
}
