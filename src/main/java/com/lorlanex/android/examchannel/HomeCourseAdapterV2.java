/*
 * Shows home-page sections in a staggered grid; each section is a pair of a type constant from
 * HomeCourseModel and that section's item list, held in the inherited section list. setSections
 * replaces the sections and appendSections adds to them. onCreateViewHolder picks a holder class
 * by type, and onBindViewHolder gives each holder its item together with its offset and first/last
 * flags within its section. One extra slot always follows the sections: it shows a loading-status
 * view until sections exist, and an empty footer after that. Subscribe flags on live beans are
 * changed in place, and string payloads refresh live and timed cards without a full rebind.
 */
package com.lorlanex.android.examchannel;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.examchannel.homemall.BannerBinding;
import com.lorlanex.android.examchannel.homemall.CouponBinding;
import com.lorlanex.android.examchannel.homemall.FestivalBannerBinding;
import com.lorlanex.android.examchannel.homemall.GoodsCardBinding;
import com.lorlanex.android.examchannel.homemall.GoodsLiveBinding;
import com.lorlanex.android.examchannel.homemall.HomeCategoryBinding;
import com.lorlanex.android.examchannel.homemall.HomeMallItemVideoGroupBinding;
import com.lorlanex.android.examchannel.homemall.HomeMallItemWechatSaleBinding;
import com.lorlanex.android.examchannel.homemall.MallTrailBinding;
import com.lorlanex.android.examchannel.homemall.MoreLiveBinding;
import com.lorlanex.android.examchannel.homemall.PlaceholderBinding;
import com.lorlanex.android.examchannel.homemall.RecommendGoodsBinding;
import com.lorlanex.android.examchannel.live.LiveCardListener;
import com.lorlanex.android.examchannel.mall.GiftCouponList;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.examchannel.viewholder.BannerViewHolder;
import com.lorlanex.android.examchannel.viewholder.CouponViewHolder;
import com.lorlanex.android.examchannel.viewholder.EmptyViewHolder;
import com.lorlanex.android.examchannel.viewholder.FestivalBannerViewHolder;
import com.lorlanex.android.examchannel.viewholder.GoodsCardViewHolder;
import com.lorlanex.android.examchannel.viewholder.GoodsGroupViewHolder;
import com.lorlanex.android.examchannel.viewholder.GoodsLiveViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeCategoryViewHolder;
import com.lorlanex.android.examchannel.viewholder.MallTrailViewHolder;
import com.lorlanex.android.examchannel.viewholder.MoreLiveViewHolder;
import com.lorlanex.android.examchannel.viewholder.PlaceholderViewHolder;
import com.lorlanex.android.examchannel.viewholder.RecommendGoodsViewHolder;
import com.lorlanex.android.examchannel.viewholder.VideoSectionViewHolder;
import com.lorlanex.android.examchannel.viewholder.WechatSaleViewHolder;
import com.lorlanex.android.platform.expand.LoadingStatusViewHolder;
import com.lorlanex.android.platform.model.EmptyStateHolder;
import com.lorlanex.android.platform.widget.databinding.EmptyFooterBinding;
import com.lorlanex.android.platform.widget.databinding.EmptyStateBinding;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.platform.widgets.ViewTypeSectionAdapter;
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener;

import java.util.List;

import static com.lorlanex.android.examchannel.HomeCourseModel.*;

public class HomeCourseAdapterV2 extends ViewTypeSectionAdapter {

    private static final String TAG = "HomeCourseAdapterV2";
    /**
     * Bound only by the loading-status holder, so it is shown while no sections exist; setSections
     * updates its status.
     */
    private EmptyStateHolder emptyState = new EmptyStateHolder();
    /**
     * Read only when a live or recommend-goods holder is created, so set it before the list first
     * lays out.
     */
    private LiveCardListener callback;
    private WechatAddClickListener saleHelper;
    /**
     * Handed to mall-trail, goods-card and recommend-goods holders when they are created.
     */
    private final Handler handler;
    private int pageSource;

    public HomeCourseAdapterV2(int pageSource, Handler handler) {
        this.pageSource = pageSource;
        this.handler = handler;
    }

    /**
     * Number of header-type sections (banner, festival banner, category, live, WeChat sale). It
     * counts sections, not item rows, and only setSections recomputes it, so appendSections leaves
     * it unchanged.
     */
    private int headerCount = 0;

    private void countHeaders() {
        var count = 0;
        if (getSectionGroups().size() > 0) {
            for (var pair : getSectionGroups()) {
                // Example: sections [banner, category, goods card, goods card] give a count of 2.
                if (pair.first != null && (pair.first == SECTION_TYPE_BANNER || pair.first == SECTION_TYPE_FESTIVAL_BANNER || pair.first == SECTION_TYPE_CATEGORY || pair.first == SECTION_TYPE_GOODS_LIVE || pair.first == SECTION_TYPE_WECHAT_SALE)) {
                    count++;
                }
            }
        }
        headerCount = count;
    }

    /** Whether sections have arrived (the first load is done). */
    public boolean isDataReady() {
        return !getSectionGroups().isEmpty();
    }

    /** Whether the item is in the first row of its section's two-column grid. */
    public boolean isFirstInFirstLine(int position) {
        return getOffsetInSection(position) < 2;
    }

    public void setCallback(LiveCardListener callback) {
        this.callback = callback;
    }

    public void appendSections(List<Pair<Integer, List<?>>> sections) {
        // Null or empty input is ignored. No notify call is made here and headerCount is not
        // recomputed, so the caller must refresh the list.
        if (sections != null && sections.size() > 0 && getSectionGroups() != null) {
            getSectionGroups().addAll(sections);
        }
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public boolean hasDiscountedLimit() {
        List<Pair<Integer, List<?>>> sectionGroups = getSectionGroups();
        if (sectionGroups == null) {
            return false;
        }

        boolean hasDiscountedLimit = false;
        for (var pair : getSectionGroups()) {
            // Only the grid-style sections (mall trail, goods card, recommend goods) are scanned;
            // any other section type is skipped.
            if (pair.first == null || (pair.first != SECTION_TYPE_GOODS_CARD && pair.first != SECTION_TYPE_RECOMMEND_GOODS && pair.first != SECTION_TYPE_MALL_TRAIL)) {
                continue;
            }
            var data = (List<?>) pair.second;
            if (data == null) {
                continue;
            }
            for (var gridItem : data) {
                if (gridItem instanceof GoodsGroupListBean && ((GoodsGroupListBean) gridItem).isDiscountedLimit()) {
                    hasDiscountedLimit = true;
                    // This leaves only the inner loop; the outer loop still runs, but the result
                    // stays true once any item matches.
                    break;
                }
            }
        }
        return hasDiscountedLimit;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Maps the first coupon section's index to its adapter position through the inherited
     * getPositionForSection, rebinds that row, and returns the position so the caller can scroll
     * there; returns -1 when there is no coupon section.
     */
    public int scrollToCouponSection() {
        var sIndex = -1;
        for (int i = 0; i < getSectionGroups().size(); i++) {
            if (getSectionGroups().get(i).first != null && getSectionGroups().get(i).first == SECTION_TYPE_COUPON) {
                sIndex = i;
                break;
            }
        }

        if (sIndex > -1) {
            var index = getPositionForSection(sIndex);
            notifyItemChanged(index);
            return index;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the trailing loading-status or footer item, so the count is 1 even
        // when there are no sections.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        final var sections = getSectionGroups();
        // Checked before the footer test, so while the list is empty its single slot becomes the
        // loading view rather than the footer.
        if (sections.isEmpty()) {
            return SECTION_TYPE_LOADING_STATUS;
        }
        if (position == getItemCount() - 1) {
            return SECTION_TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    /**
     * 将id为{@code detailId}的直播卡片更新为已预约状态
     *
     * @param detailId 直播课 id
     * @return 是否在直播区块中找到了卡片并更新状态
     */
    public boolean markSubscribed(int detailId) {
        boolean found = false;
        for(int i = 0; i< getSectionGroups().size(); i++) {
            if (getSectionGroups().get(i).first != null && getSectionGroups().get(i).first == SECTION_TYPE_GOODS_LIVE) {
                // A live section's data is a list of lists, and only the inner list at index 0 is
                // searched.
                var items = (List<List<GoodsLiveDetailBean>>) getSectionGroups().get(i).second;
                if (items != null && items.size() > 0) {
                    for (var detail : items.get(0)) {
                        if (detail.id == detailId) {
                            detail.isSubscribe = 1;
                            found = true;
                            break;
                        }
                    }
                }
            } else if (getSectionGroups().get(i).first != null && getSectionGroups().get(i).first == SECTION_TYPE_RECOMMEND_GOODS) {
                // In recommend-goods sections, items of type 6 whose id matches have the live bean
                // stored in their tag marked as subscribed. This branch does not set found, so the
                // return value depends only on the live section.
                var items = (List<MallRecommendItem>) getSectionGroups().get(i).second;
                for (var it : items) {
                    if (it.getType() == 6 && it.getId() == detailId) {
                        if (it.getTag() instanceof GoodsLiveDetailBean) {
                            ((GoodsLiveDetailBean) it.getTag()).isSubscribe = 1;
                            break;
                        }
                    }
                }
            }
        }
        return found;
    }

    public void setSaleHelper(WechatAddClickListener saleHelper) {
        this.saleHelper = saleHelper;
    }

    @Override
    public @NonNull
    BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every type constant from HomeCourseModel has a case here; any other value ends in the
        // exception below.
        switch (viewType) {
            case SECTION_TYPE_BANNER:
                return new BannerViewHolder(BannerBinding.inflate(inflater, parent, false), pageSource);
            case SECTION_TYPE_FESTIVAL_BANNER:
                return new FestivalBannerViewHolder(FestivalBannerBinding.inflate(inflater, parent, false));
            case SECTION_TYPE_CATEGORY:
                return new HomeCategoryViewHolder(HomeCategoryBinding.inflate(inflater, parent, false), pageSource);
            case SECTION_TYPE_GOODS_LIVE:
                return new GoodsLiveViewHolder(GoodsLiveBinding.inflate(inflater, parent, false), callback, pageSource);
            case SECTION_TYPE_WECHAT_SALE:
                return new WechatSaleViewHolder(HomeMallItemWechatSaleBinding.inflate(inflater, parent, false), saleHelper);
            case SECTION_TYPE_MALL_TRAIL:
                return new MallTrailViewHolder(MallTrailBinding.inflate(inflater, parent, false), handler, pageSource, false);
            case SECTION_TYPE_GOODS_CARD:
                return new GoodsCardViewHolder(GoodsCardBinding.inflate(inflater, parent, false), handler, pageSource);
            case SECTION_TYPE_COUPON:
                return new CouponViewHolder(CouponBinding.inflate(inflater, parent, false));
            case SECTION_TYPE_PLACEHOLDER:
                return new PlaceholderViewHolder(PlaceholderBinding.inflate(inflater, parent, false));
            case SECTION_TYPE_RECOMMEND_GOODS:
                return new RecommendGoodsViewHolder(RecommendGoodsBinding.inflate(inflater, parent, false), handler, pageSource, callback);
            case SECTION_TYPE_MORE_LIVE:
                return new MoreLiveViewHolder(MoreLiveBinding.inflate(inflater, parent, false));
            case SECTION_TYPE_LOADING_STATUS:
                return new LoadingStatusViewHolder(EmptyStateBinding.inflate(inflater, parent, false).getRoot());
            case SECTION_TYPE_EMPTY:
                return new EmptyViewHolder(EmptyFooterBinding.inflate(inflater, parent, false).getRoot());
            case SECTION_TYPE_VIDEO_SECTION:
                return new VideoSectionViewHolder(HomeMallItemVideoGroupBinding.inflate(inflater, parent, false), pageSource);

        }

        throw new IllegalStateException("HomeCourseAdapterV2 create view holder for unknown type: " + viewType);
    }

    public void setSections(List<Pair<Integer, List<?>>> sections, boolean allowEmpty) {
        // Status 2 is set only when the list is already empty, the new sections are empty, and
        // empty results are not allowed.
        if (!allowEmpty && getSectionGroups().isEmpty() && sections.isEmpty()) {
            emptyState.setStatus(2);
        }
        // An empty list keeps the current sections on screen; only a non-empty list replaces them.
        if (!sections.isEmpty()) {
            // The old count is read before clearing because getItemCount changes once the section
            // list is empty.
            final var oldCount = getItemCount();
            getSectionGroups().clear();
            notifyItemRangeRemoved(0, oldCount);
            getSectionGroups().addAll(sections);
            countHeaders();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder2 holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof GoodsLiveViewHolder) {
            ((GoodsLiveViewHolder) holder).detach();
        }
    }

    public void setAllSubscribed(int subscribeStatus) {
        // Only the first live section and its first inner list are updated; the break stops the
        // scan after that section.
        for (int i = 0; i < getSectionGroups().size(); i++) {
            if (getSectionGroups().get(i).first != null && getSectionGroups().get(i).first == SECTION_TYPE_GOODS_LIVE) {
                var items = (List<List<GoodsLiveDetailBean>>) getSectionGroups().get(i).second;
                if (items != null && items.size() > 0) {
                    for (var detail : items.get(0)) {
                        detail.isSubscribe = subscribeStatus;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Every row except recommend-goods cards spans all columns, so only recommend-goods items
        // share rows in the grid.
        layoutParams.setFullSpan(!(holder instanceof RecommendGoodsViewHolder));

        if (holder instanceof LoadingStatusViewHolder) {
            holder.bind(emptyState);
        } else if (position < super.getItemCount()) {
            final var section = getSectionForPosition(position);
            final var firstPosOfGroup = getPositionForSection(section);
            final var isFirstItemOfGroup = (firstPosOfGroup == position);
            // Example: a section starting at position 5 with 3 items gives offsets 0 to 2;
            // position 5 is first and position 7 is last.
            final var sectionSize = ((List<?>) getSectionGroups().get(section).second).size();
            final var isLastItemOfGroup = (firstPosOfGroup + sectionSize - 1 == position);

            holder.bind(getItem(position), position, position - firstPosOfGroup,
                    isFirstItemOfGroup, isLastItemOfGroup, sectionSize);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With no payload this falls back to a full bind. Only the first payload is read, and it
        // is cast to CharSequence, so payloads sent to this adapter must be strings.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (TextUtils.equals("time", (CharSequence) payloads.get(0))) {
                // A "time" payload rebinds only cards whose item is a limited-discount or
                // group-buy entry, which keeps other cards from rebinding.
                if (holder instanceof GoodsGroupViewHolder) {
                    var data = getItem(position);
                    if (data instanceof GoodsGroupListBean && (((GoodsGroupListBean) data).isDiscountedLimit() || ((GoodsGroupListBean) data).isGroupBuyActivity())) {
                        ((GoodsGroupViewHolder) holder).bind((GoodsGroupListBean) data);
                    }
                }
            } else if (TextUtils.equals("page_resume", (CharSequence) payloads.get(0))) {
                if (holder instanceof GoodsLiveViewHolder) {
                    ((GoodsLiveViewHolder) holder).resume();
                }
            } else if (TextUtils.equals("page_pause", (CharSequence) payloads.get(0))) {
                if (holder instanceof GoodsLiveViewHolder) {
                    ((GoodsLiveViewHolder) holder).pause();
                }
            }
        }

    }

    /**
     * viewModel is not read. This behaves like scrollToCouponSection(): it returns the first type-8
     * section's position, or -1.
     */
    public int scrollToCouponSection(GiftCouponList viewModel) {
        var sIndex = -1;
        for (int i = 0; i < getSectionGroups().size(); i++) {
            if (getSectionGroups().get(i).first != null && getSectionGroups().get(i).first == SECTION_TYPE_COUPON) {
                sIndex = i;
                break;
            }
        }

        if (sIndex > -1) {
            var index = getPositionForSection(sIndex);
            notifyItemChanged(index);
            return index;
        }
        return -1;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder2 holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof GoodsLiveViewHolder) {
            ((GoodsLiveViewHolder) holder).attach();
        }
    }

    /**
     * Sends payload to the first live section only while its first row lies within the completely
     * visible range. Nothing happens if there is no type-4 section.
     */
    public void notifyLiveItemChanged(RecyclerView rv, String payload) {
        int groupIndex = -1;
        for (int i = 0; i < getSectionGroups().size(); i++) {
            var pair = getSectionGroups().get(i);
            if (pair.first != null && pair.first == SECTION_TYPE_GOODS_LIVE) {
                groupIndex = i;
                break;
            }
        }

        if (groupIndex >= 0) {
            // The cast requires the RecyclerView to use a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rv.getLayoutManager();

            var itemIndexes = new int[layoutManager.getSpanCount()];
            // Each span reports its own last completely visible position, and the largest one is
            // taken. Example: two spans reporting [7, 8] give 8.
            layoutManager.findLastCompletelyVisibleItemPositions(itemIndexes);
            int lastItem = maxValue(itemIndexes);
            layoutManager.findFirstCompletelyVisibleItemPositions(itemIndexes);
            // The first position is taken from the first span only. Example: [2, 3] gives 2, so a
            // live section starting at 4 falls inside 2..8 and is notified.
            int firstItem = itemIndexes[0];
            int livePosition = getPositionForSection(groupIndex);

            if (lastItem >= livePosition && livePosition >= firstItem) {
                // Notifies only the live section's first row, once, with the payload.
                for (int i = 0; i < getSectionGroups().size(); i++) {
                    if (i == groupIndex) {
                        notifyItemChanged(livePosition, payload);
                    }
                }
            }
        }
    }

    /**
     * Expects a non-empty array; the span count used to size it is at least 1.
     */
    private int maxValue(int[] array) {
        int max = array[0]; // 数组最大值
        for (int value : array   //遍历数组
        ) {
            if (value > max) { // 如果遍历的值大于max
                max = value; // 就赋值给max
            }
        }
        return max;
    }
}
