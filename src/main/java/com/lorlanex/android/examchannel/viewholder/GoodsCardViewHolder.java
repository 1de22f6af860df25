/*
 * Binds one goods card in a list section from a GoodsGroupListBean, from a goods id given as a
 * Long, or from the id of a recommend item. Ids are loaded through Glide with the model
 * "goods:<id>" into a GoodsGroupCardTarget, which fills the card and shares the holder's
 * CountdownTicker. The section-aware bind sets visibility and margins and stores the position in
 * the section. The click listener reads that position to report it and open the course detail with
 * this row's strategy.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.goodsgroupload.GoodsGroupCardTarget;
import com.lorlanex.android.examchannel.homemall.GoodsCardBinding;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.examchannel.support.ExamRouter;
import com.lorlanex.android.goodscardview.CountdownTicker;
import com.lorlanex.android.platform.utils.DensityUtils;

public class GoodsCardViewHolder extends GoodsGroupViewHolder {

    private final GoodsCardBinding binding;
    /**
     * One ticker per holder, driven by the main-thread handler; bind stops it each time so a
     * reused holder does not keep counting for its previous goods.
     */
    private final CountdownTicker countDown;
    /**
     * Row position, used as the group id for strategy lookups with key 1.
     */
    private final int position;

    public GoodsCardViewHolder(@NonNull GoodsCardBinding binding, Handler mainHandler, int position) {
        super(binding.getRoot());
        this.binding = binding;
        countDown = new CountdownTicker(mainHandler, binding.goodsCardView);
        this.position = position;
        this.binding.goodsCardView.setOnGoodsCardViewListener((view, bean) -> {
            if (bean == null) {
                return;
            }
            // The section-aware bind sets this tag; if that bind never ran, the tag is null and
            // unboxing it throws.
            int positionInSection = (Integer) view.getTag(R.id.tag_positionInSection);

            StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(this.position, 1);
            // The position is reported 1-based, so positionInSection 0 becomes "1"; the strategy
            // bean may be null and is passed on unchanged.
            ExamRouter.INSTANCE.openGoodsCourseDetail(view.getContext(),
                    bean.getId(), "考试频道页", "精选好课",
                    String.valueOf(positionInSection + 1),
                    strategyBean,
                    bean.getCourseType(), bean.getContent());
            StrategyManager.getInstance().jumpToStrategy(view.getContext(), this.position, 1);
        });
    }

    @Override
    public void bind(@NonNull Object object) {
        super.bind(object);
        countDown.stop();

        if (object instanceof GoodsGroupListBean) {
            binding.goodsCardView.render((GoodsGroupListBean) object);
            GoodsGroupListBean bean = (GoodsGroupListBean) object;
            // The ticker starts only for goods with a time-limited activity; for other goods it
            // stays stopped from the call above.
            if (bean.hasTimeLimitActivity()) {
                countDown.setBean(bean);
                countDown.start();
            }
        } else if (object instanceof Long) {
            // The card is reset before the asynchronous load, and the load's target also receives
            // the ticker.
            binding.goodsCardView.reset();
            Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + ((Long) object))
                    .into(new GoodsGroupCardTarget(binding.goodsCardView, countDown));
        } else if (object instanceof RecommendListRes.DataBean) {
            binding.goodsCardView.reset();
            Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + ((RecommendListRes.DataBean) object).getId())
                    .into(new GoodsGroupCardTarget(binding.goodsCardView, countDown));
        }
    }

    @Override
    public void bind(@NonNull Object object, int page, int positionInSection, boolean first, boolean last) {
        super.bind(object, page, positionInSection, first, last);
        // Only the first item of a section shows the container view.
        if (first) {
            binding.container.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.goodsCardView.getLayoutParams();
        // Margins depend on where the item sits: a section with one item (first and last) gets 10
        // dp on top and 16 dp below, while a middle item gets 8 dp on top and none below.
        if (last) {
            params.bottomMargin = DensityUtils.dip2px(itemView.getContext(), 16.0f);
        } else {
            params.bottomMargin = 0;
        }
        // 修改头的间距
        if (first) {
            params.topMargin = DensityUtils.dip2px(itemView.getContext(), 10.0f);
        } else {
            params.topMargin = DensityUtils.dip2px(itemView.getContext(), 8.0f);
        }
        binding.goodsCardView.setLayoutParams(params);
        binding.goodsCardView.setTag(R.id.tag_positionInSection, positionInSection);
    }

    @Override
    public void bind(GoodsGroupListBean data) {
        // Updates only the group label from newer group data, leaving the rest of the card and the
        // ticker unchanged.
        binding.goodsCardView.updateGroupLabel(data);
    }
}
