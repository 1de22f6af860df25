/*
 * Shows one recommendation row that holds three card views: a goods card, a live card and a
 * discover card. Each bind branch makes exactly one of them visible. bind(Object) picks the card
 * from the item: a goods bean is rendered at once, a goods id is fetched through Glide, and a
 * MallRecommendItem is split by type into goods (5), live (6) or discover content. That content is
 * bound from the item's cached tag, or shown as a skeleton while Glide fetches the details. Taps
 * read the item and its rank back from view tags set during binding, open the matching detail page
 * or live room, and pass the fixed position with slot 3 to StrategyManager.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.homemall.RecommendGoodsBinding;
import com.lorlanex.android.examchannel.live.LiveCardListener;
import com.lorlanex.android.examchannel.live.LiveRoomLauncher;
import com.lorlanex.android.examchannel.goodsgroupload.HomeRecommendGoodsCardTarget;
import com.lorlanex.android.examchannel.live.loader.RecommendLiveCardTarget;
import com.lorlanex.android.examchannel.recommend.glide.RecommendDiscoverCardTarget;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.examchannel.support.ExamRouter;
import com.lorlanex.android.goodscardview.CountdownTicker;

public class RecommendGoodsViewHolder extends GoodsGroupViewHolder {
    private final RecommendGoodsBinding binding;
    private final CountdownTicker countDownHelper;
    private final int position;
    private final LiveCardListener liveBookListener;

    public RecommendGoodsViewHolder(@NonNull RecommendGoodsBinding binding, Handler handler, int position, LiveCardListener liveBookListener) {
        super(binding.getRoot());
        this.binding = binding;
        countDownHelper = new CountdownTicker(handler, binding.goodsCardView);
        this.position = position;
        this.liveBookListener = liveBookListener;
        this.binding.goodsCardView.setOnClickListener((view) -> {
            // The bean is keyed by the card's own id, and the 1-based rank comes from the tag set
            // in the five-argument bind.
            GoodsGroupListBean bean = (GoodsGroupListBean) view.getTag(view.getId());
            if (bean == null) {
                return;
            }
            int positionInSection = (int) view.getTag(R.id.tag_positionInSection);
            StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(this.position, 3);
            ExamRouter.INSTANCE.openGoodsCourseDetail(itemView.getContext(), bean.getId(), "考试频道页", "更多推荐", String.valueOf(positionInSection + 1), strategyBean, bean.getCourseType(), bean.getContent());
            StrategyManager.getInstance().jumpToStrategy(itemView.getContext(), this.position, 3);
        });
        this.binding.discoverCardView.setOnClickListener((view) -> {
            RecommendListRes.DataBean bean = (RecommendListRes.DataBean) view.getTag(R.id.tag_recommend_model);
            if (bean == null) {
                return;
            }
            int positionInSection = (int) view.getTag(R.id.tag_positionInSection);
            // Unlike the goods card, this card makes the strategy jump before the detail page is
            // opened.
            StrategyManager.getInstance().jumpToStrategy(itemView.getContext(), this.position, 3);
            StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(this.position, 3);
            // Type 3 opens a topic page, type 2 opens an article through the
            // ExamRouter.openArticleDetail variant with fixed extra arguments, and any other type
            // opens the INSTANCE article page.
            if (bean.getType() == 3) {
                ExamRouter.INSTANCE.openTopicDetail(itemView.getContext(), bean.getId(), "考试频道页", "更多推荐", String.valueOf(positionInSection + 1), strategyBean);
            } else if (bean.getType() == 2) {
                ExamRouter.openArticleDetail(itemView.getContext(), bean.getId(), false, 0, 0, 1, -1, "考试频道页", "更多推荐", String.valueOf(positionInSection + 1), strategyBean);
            } else {
                ExamRouter.INSTANCE.openArticleDetail(itemView.getContext(), bean.getId(), "考试频道页", "更多推荐", String.valueOf(positionInSection + 1), strategyBean);
            }
        });
        this.binding.liveCardView.setOnClickListener((view) -> {
            StrategyManager.getInstance().jumpToStrategy(itemView.getContext(), this.position, 3);
            StrategyBean bean = StrategyManager.getInstance().getStrategyBean(this.position, 3);
            final GoodsLiveDetailBean detailBean = (GoodsLiveDetailBean) view.getTag(R.id.tag_live);
            // The strategy jump runs on every tap, but the room starts only when the card holds
            // live details under tag_live.
            if (detailBean != null) {
                LiveRoomLauncher.launchLive(view, detailBean, bean, "考试频道页");
            }
        });

        // Booking taps on the live card go straight to the listener given to the constructor.
        this.binding.liveCardView.setOnLiveBookListener(liveBookListener);
    }

    @Override
    public void bind(@NonNull Object object) {
        super.bind(object);

        // Stopped first, so a countdown for the previous item cannot keep ticking on the reused
        // goods card.
        countDownHelper.stop();
        // A load still pending for the previous item must not reach this row's cards.
        Glide.with(itemView.getContext()).clear(binding.goodsCardView);
        Glide.with(itemView.getContext()).clear(binding.liveCardView);
        Glide.with(itemView.getContext()).clear(binding.discoverCardView);

        if (object instanceof GoodsGroupListBean) {
            binding.discoverCardView.setVisibility(View.GONE);
            binding.liveCardView.setVisibility(View.GONE);
            binding.goodsCardView.setVisibility(View.VISIBLE);
            binding.goodsCardView.render((GoodsGroupListBean) object);
            // Only this branch sets the row's own tag.
            itemView.setTag(object);
            if (((GoodsGroupListBean) object).hasTimeLimitActivity()) {
                countDownHelper.setBean((GoodsGroupListBean) object);
                countDownHelper.start();
            }
        } else if (object instanceof Long) {
            long goodsId = (Long) object;
            // Reset before the fetch, so the previous item's content is not shown while the goods
            // details load.
            binding.goodsCardView.reset();
            binding.discoverCardView.setVisibility(View.GONE);
            binding.liveCardView.setVisibility(View.GONE);
            binding.goodsCardView.setVisibility(View.VISIBLE);
            // The string "goods:" plus the id is the model Glide loads as a GoodsGroupListBean.
            // The target receives the card and the countdown helper.
            Glide.with(itemView.getContext())
                    .as(GoodsGroupListBean.class)
                    .load("goods:" + goodsId)
                    .into(new HomeRecommendGoodsCardTarget(binding.goodsCardView, countDownHelper));
        } else if (object instanceof MallRecommendItem) {
            MallRecommendItem item = (MallRecommendItem) object;
            // Type 5 is a goods item. A bean already cached in the item's tag is rendered
            // directly; otherwise the card is reset and fetched by id, like a bare goods id.
            if (item.getType() == 5) {
                binding.discoverCardView.setVisibility(View.GONE);
                binding.liveCardView.setVisibility(View.GONE);
                binding.goodsCardView.setVisibility(View.VISIBLE);
                // The item is kept on the card under tag_recommend_model.
                binding.goodsCardView.setTag(R.id.tag_recommend_model, item);
                if (item.getTag() instanceof GoodsGroupListBean) {
                    final GoodsGroupListBean bean = (GoodsGroupListBean) item.getTag();
                    binding.goodsCardView.render(bean);
                    if (bean.hasTimeLimitActivity()) {
                        countDownHelper.setBean(bean);
                        countDownHelper.start();
                    }
                } else {
                    binding.goodsCardView.reset();
                    Glide.with(itemView.getContext())
                            .as(GoodsGroupListBean.class)
                            .load("goods:" + item.getId())
                            .into(new HomeRecommendGoodsCardTarget(binding.goodsCardView, countDownHelper));
                }
            } else if (item.getType() == 6) {
                binding.discoverCardView.setVisibility(View.GONE);
                binding.goodsCardView.setVisibility(View.GONE);
                binding.liveCardView.setVisibility(View.VISIBLE);
                binding.liveCardView.setTag(R.id.tag_recommend_model, item);

                if (item.getTag() instanceof GoodsLiveDetailBean) {
                    binding.liveCardView.bindLiveInfo((GoodsLiveDetailBean) item.getTag());
                } else {
                    binding.liveCardView.showSkeleton();
                    // Live details are fetched with the item itself as the model and with disk
                    // caching off, so Glide does not store them on disk between fetches.
                    Glide.with(itemView.getContext())
                            .as(RecommendDetailRes.DataBean.class)
                            .load(object)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(new RecommendLiveCardTarget(binding.liveCardView));
                }
            } else {
                // Any type other than 5 or 6 goes to the discover card. It shows a skeleton shaped
                // by the type until the details arrive, unless the item already carries them.
                binding.discoverCardView.setVisibility(View.VISIBLE);
                binding.goodsCardView.setVisibility(View.GONE);
                binding.liveCardView.setVisibility(View.GONE);
                binding.discoverCardView.setTag(R.id.tag_recommend_model, item);

                if (item.getTag() instanceof RecommendDetailRes.DataBean) {
                    binding.discoverCardView.bindRecommend(item.getType(), (RecommendDetailRes.DataBean) item.getTag());
                } else {
                    binding.discoverCardView.showSkeleton(item.getType());
                    Glide.with(itemView.getContext())
                            .as(RecommendDetailRes.DataBean.class)
                            .load((RecommendListRes.DataBean) object)
                            .into(new RecommendDiscoverCardTarget(binding.discoverCardView, item.getType()));
                }
            }
        }
    }

    @Override
    public void bind(@NonNull Object object, int sectionIndex, int positionInSection, boolean showGroup, boolean isLasItemInGroup) {
        super.bind(object, sectionIndex, positionInSection, showGroup, isLasItemInGroup);

        // The live card gets no rank tag; only the goods and discover click handlers read one.
        binding.goodsCardView.setTag(R.id.tag_positionInSection, positionInSection);
        binding.discoverCardView.setTag(R.id.tag_positionInSection, positionInSection);
    }

    @Override
    public void bind(GoodsGroupListBean groupBean) {
        binding.goodsCardView.updateGroupLabel(groupBean);
    }
}
