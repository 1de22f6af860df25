/*
 * Shows one goods card in a "more recommendations" section. bind(Object) renders a
 * GoodsGroupListBean and runs its countdown. The six-argument bind places the card in its section
 * by showing the title, rounding the corners and toggling the divider, and
 * bind(GoodsGroupListBean) refreshes the group label. A card tap opens the course detail with the
 * card's 1-based rank, then hands the fixed position with slot 3 to StrategyManager. The rank
 * comes from a tag that the six-argument bind sets, so that bind must run before a tap.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.homemall.MallTrailBinding;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.examchannel.support.ExamRouter;
import com.lorlanex.android.goodscardview.CountdownTicker;

import org.jetbrains.annotations.NotNull;

public class MallTrailViewHolder extends GoodsGroupViewHolder {
    private final MallTrailBinding binding;
    private final CountdownTicker countDownHelper;
    private final int position;

    public MallTrailViewHolder(@NonNull MallTrailBinding binding, Handler handler, int position, boolean isDispatchExp) {
        super(binding.getRoot());
        this.binding = binding;
        countDownHelper = new CountdownTicker(handler, binding.goodsCardView);
        this.position = position;
        this.binding.goodsCardView.setOnClickListener((view) -> {
            // The card's bean is stored under the card's own view id; when there is none, the tap
            // is ignored.
            GoodsGroupListBean bean = (GoodsGroupListBean) view.getTag(view.getId());
            if (bean == null) {
                return;
            }
            int positionInSection = (int) view.getTag(R.id.tag_positionInSection);
            StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(this.position, 3);
            // The rank is reported 1-based, so the first card in the section is sent as "1".
            ExamRouter.INSTANCE.openGoodsCourseDetail(itemView.getContext(), bean.getId(), "考试频道页", "更多推荐", String.valueOf(positionInSection + 1), strategyBean, bean.getCourseType(), bean.getContent());
            StrategyManager.getInstance().jumpToStrategy(itemView.getContext(), this.position, 3);
        });
        // The title size, 22 or 18 sp, is chosen once per holder and not on each bind.
        if (isDispatchExp) {
            this.binding.titleText.setTextSize(22);
        } else {
            this.binding.titleText.setTextSize(18);
        }
    }

    @Override
    public void bind(@NotNull Object object) {
        super.bind(object);

        // Stopped before rendering, so a countdown started for an earlier item on this recycled
        // holder does not keep updating the card.
        countDownHelper.stop();
        if (object instanceof GoodsGroupListBean) {
            binding.goodsCardView.render((GoodsGroupListBean) object);
            if (((GoodsGroupListBean) object).hasTimeLimitActivity()) {
                countDownHelper.setBean((GoodsGroupListBean) object);
                countDownHelper.start();
            }

        } else if (object instanceof Long) {

        } else if (object instanceof RecommendListRes.DataBean) {

        }
    }

    @Override
    public void bind(@NotNull Object object, int sectionIndex, int positionInSection, boolean showGroup, boolean isLasItemInGroup, int listSize) {
        super.bind(object, sectionIndex, positionInSection, showGroup, isLasItemInGroup);

        binding.titleText.setVisibility(showGroup ? View.VISIBLE : View.GONE);

        binding.goodsCardView.setTag(R.id.tag_positionInSection, positionInSection);
        // Round the card's corners according to its place in the list
        if (listSize == 1) {
            binding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_round_4dp);
        } else if (listSize == 2) {
            if (positionInSection == 0) {
                binding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_top_round_4dp);
            } else {
                binding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_bottom_round_4dp);
            }
        } else {
            if (positionInSection == 0) {
                binding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_top_round_4dp);
            } else if (positionInSection == listSize - 1) {
                binding.goodsCardView.setBackgroundResource(R.drawable.home_mall_shape_white_bottom_round_4dp);
            } else {
                binding.goodsCardView.setBackgroundColor(itemView.getResources().getColor(android.R.color.white));
            }
        }
        // The divider is hidden only under the last card of a group.
        binding.goodsCardView.showDivider(!isLasItemInGroup);
    }

    @Override
    public void bind(GoodsGroupListBean groupBean) {
        binding.goodsCardView.updateGroupLabel(groupBean);
    }
}
