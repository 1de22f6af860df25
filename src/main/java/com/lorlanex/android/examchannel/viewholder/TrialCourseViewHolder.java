/*
 * Shows one trial-course goods card. bind(Object) renders a GoodsGroupListBean directly, starting
 * its countdown when it is time-limited, or fetches one through Glide from a goods id or a
 * RecommendListRes.DataBean's id. The Glide target of the latest fetch is kept so the next bind
 * can cancel it. The five-argument bind shows or hides the section header and stores the card's
 * rank. The card listener reads that rank to open the course detail under the 体验课 section, then
 * passes the fixed position with slot 1 to StrategyManager.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.homemall.TrialCourseBinding;
import com.lorlanex.android.examchannel.goodsgroupload.GoodsGroupCardTarget;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.examchannel.support.ExamRouter;
import com.lorlanex.android.goodscardview.CountdownTicker;
import com.lorlanex.android.goodscardview.GoodsCardViewHolder;

import org.jetbrains.annotations.NotNull;

public class TrialCourseViewHolder extends GoodsGroupViewHolder {
    private final TrialCourseBinding binding;
    private final CountdownTicker countDownHelper;
    private final int position;
    /**
     * Target of the fetch started by the latest bind; it is null when that bind rendered a bean
     * directly or fetched nothing.
     */
    private GoodsGroupCardTarget pendingTarget;

    public TrialCourseViewHolder(@NonNull TrialCourseBinding binding, Handler handler, int position) {
        super(binding.getRoot());
        this.binding = binding;
        countDownHelper = new CountdownTicker(handler, binding.goodsCardView);
        this.position = position;
        this.binding.goodsCardView.setOnGoodsCardViewListener(new GoodsCardViewHolder.OnGoodsCardClickListener() {
            @Override
            public void onGoodsCardViewClicked(View view, GoodsGroupListBean groupBean) {
                // The listener receives the bean itself, so no bean tag is read here; a null bean
                // is ignored.
                if (groupBean == null) {
                    return;
                }
                int positionInSection = (int) view.getTag(R.id.tag_positionInSection);
                // The outer-class qualifier is needed because a bare this inside the anonymous
                // listener names the listener.
                StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(TrialCourseViewHolder.this.position, 1);
                ExamRouter.INSTANCE.openGoodsCourseDetail(view.getContext(), groupBean.getId(), "考试频道页", "体验课", String.valueOf(positionInSection + 1), strategyBean, groupBean.getCourseType(), groupBean.getContent());
                StrategyManager.getInstance().jumpToStrategy(itemView.getContext(), TrialCourseViewHolder.this.position, 1);
            }
        });
    }

    @Override
    public void bind(@NotNull Object object) {
        super.bind(object);

        // Stopped before every rebind so an old item's load or countdown cannot reach this card.
        if (pendingTarget != null) {
            Glide.with(itemView.getContext()).clear(pendingTarget);
            pendingTarget = null;
        }
        countDownHelper.stop();
        if (object instanceof GoodsGroupListBean) {
            GoodsGroupListBean goodsGroupListBean = (GoodsGroupListBean) object;
            binding.goodsCardView.render(goodsGroupListBean);
            if (goodsGroupListBean.hasTimeLimitActivity()) {
                countDownHelper.setBean(goodsGroupListBean);
                countDownHelper.start();
            }
        } else if (object instanceof Long) {
            long goodsId = (Long) object;
            // Reset before fetching, so the previous goods stay off the card while loading.
            binding.goodsCardView.reset();
            // Glide returns the target it was given, and it is kept so the next bind can cancel
            // it.
            pendingTarget = Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + goodsId)
                    .into(new GoodsGroupCardTarget(binding.goodsCardView, countDownHelper));
        } else if (object instanceof RecommendListRes.DataBean) {
            // Only the item's id is used, and it is fetched the same way as a bare goods id.
            RecommendListRes.DataBean dataBean = (RecommendListRes.DataBean) object;
            binding.goodsCardView.reset();
            pendingTarget = Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + dataBean.getId())
                    .into(new GoodsGroupCardTarget(binding.goodsCardView, countDownHelper));
        }
    }

    @Override
    public void bind(@NotNull Object object, int sectionIndex, int positionInSection, boolean showGroup, boolean isLasItemInGroup) {
        super.bind(object, sectionIndex, positionInSection, showGroup, isLasItemInGroup);

        // The header container shows only for the row flagged to show its group.
        binding.containerView.setVisibility(showGroup ? View.VISIBLE : View.GONE);

        binding.goodsCardView.setTag(R.id.tag_positionInSection, positionInSection);
    }

    @Override
    public void bind(GoodsGroupListBean groupBean) {
        binding.goodsCardView.updateGroupLabel(groupBean);
    }


}
