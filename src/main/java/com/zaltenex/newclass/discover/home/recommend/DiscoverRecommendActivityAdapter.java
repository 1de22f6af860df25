/*
 * Extends the recommend article list with one extra header row at adapter position 0, shown only
 * while banners or topics are present. Every article row is shifted down by one, and positions are
 * mapped back through getHeaderCount and offsetPosition before they reach the superclass. The
 * header holds a horizontal banner list backed by the nested BannerAdapter, up to three topic
 * rows, and a flipper of top articles fed by the inherited articles list. The setters only swap
 * references, so the caller must call notifyDataSetChanged afterwards for the header to appear,
 * change or vanish.
 */
package com.zaltenex.newclass.discover.home.recommend;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.TopicAllActivity;
import com.zaltenex.newclass.discover.share.ShareHelper;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;
import com.lorlanex.android.service.RouterNavigator;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRecommendActivityAdapter extends HomeDiscoverRecommendListAdapter {

    /**
     * Replaced wholesale by setBanners and may become null through it, which hasBanners treats as
     * empty.
     */
    private List<NewBannerBean> banners = new ArrayList<>();
    private List<DiscoverTopic> topics = new ArrayList<>();

    public DiscoverRecommendActivityAdapter(Context context) {
        super(context);
    }

    /**
     * Shared by the topic title and view-count views; each view's tag must hold the topic id as a
     * Long, set during header binding, or the unboxing cast fails.
     */
    private View.OnClickListener topicClickListener = view -> {
        long topicId = (long) view.getTag();
        RouterNavigator.openStudyModuleWithTitle(view.getContext(), topicId, "", "");
    };

    @Override
    public int getItemViewType(int position) {
        // With no header, view types come straight from the superclass with unshifted positions.
        if (!hasBanners() && !hasTopics()) {
            return super.getItemViewType(position);
        }

        // the header row (banners, topics, top articles) sits at position 0
        if (position == 0) {
            // -2 keeps the header apart from the -1 the superclass uses for its last-read row, and
            // onCreateViewHolder matches on it.
            return -2;
        }

        // Article rows are shifted down by one, so adapter position 1 asks the superclass for its
        // type at 0.
        return super.getItemViewType(position - 1);
    }

    @Override
    public int getItemCount() {
        // Header presence depends only on banners and topics; top articles alone never add the
        // row, so the flipper can appear only alongside one of them.
        if (hasBanners() || hasTopics()) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -2) {
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.discover_recommend_activity_header, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads the full two-argument bind runs, and it handles the header itself;
        // partial updates go straight to the superclass with the header count subtracted from the
        // position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            super.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (hasBanners()) {
                // The banner adapter is created once per header holder and kept on it; later binds
                // reuse it and only swap its data and notify.
                if (headerViewHolder.bannerAdapter == null) {
                    headerViewHolder.bannerAdapter = new BannerAdapter(mContext);
                    headerViewHolder.bannerAdapter.setData(banners);
                    headerViewHolder.recyclerView.setAdapter(headerViewHolder.bannerAdapter);
                    headerViewHolder.recyclerView.setFocusableInTouchMode(false);
                    headerViewHolder.recyclerView.requestFocus();
                } else {
                    headerViewHolder.bannerAdapter.setData(banners);
                    headerViewHolder.bannerAdapter.notifyDataSetChanged();
                }
                headerViewHolder.smartRefresh.setVisibility(View.VISIBLE);
                headerViewHolder.smartRefresh.o(false);
            } else {
                headerViewHolder.smartRefresh.setVisibility(View.GONE);
            }

            if (hasTopics()) {
                // Walks exactly the three topic slots built in HeaderViewHolder, with slot i
                // showing topics.get(i); with two topics the third slot's title and hot views are
                // hidden, and any topics past the third are ignored.
                for (int i = 0; i < 3; i++) {
                    TextView topicView = headerViewHolder.topicViews.get(i);
                    TextView hotView = headerViewHolder.hotViews.get(i);
                    TextView viewNumView = headerViewHolder.viewNumViews.get(i);
                    if (i < topics.size()) {
                        topicView.setVisibility(View.VISIBLE);
                        DiscoverTopic topic = topics.get(i);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // The name is cut to 15 characters and prefixed with the topic's begin
                        // sign; the colour span covers only index 0 to 1, the first character of
                        // the combined text.
                        String content = shortenTitle(topic.getTopicName());
                        String tag = topic.getBeginPatternSign();
                        SpannableString tagSpanString = new SpannableString(tag + content);
                        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#366DE8"));
                        tagSpanString.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.append(tagSpanString);
                        if (topic.issHot()) {
                            hotView.setVisibility(View.VISIBLE);
                        } else {
                            hotView.setVisibility(View.GONE);
                        }

                        //设置话题标签
                        topicView.setText(builder);
                        // Stored as a Long because topicClickListener reads it back by casting the
                        // tag.
                        topicView.setTag(Long.valueOf(topic.getId()));
                        topicView.setOnClickListener(topicClickListener);

                        //设置浏览数
                        viewNumView.setText(topic.getViewNum() + "");
                        viewNumView.setTag(Long.valueOf(topic.getId()));
                        viewNumView.setOnClickListener(topicClickListener);
                    } else {
                        topicView.setVisibility(View.GONE);
                        hotView.setVisibility(View.GONE);
                    }
                }
                headerViewHolder.topicContainer.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.topicContainer.setVisibility(View.GONE);
            }

            // hasArticles reads the inherited articles list, and the flipper's adapter is
            // re-attached on every header bind.
            if (hasArticles()) {
                headerViewHolder.articleFlipper.setAdapter(headerViewHolder.articleAdapter);
                headerViewHolder.articleContainer.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.articleContainer.setVisibility(View.GONE);
            }
        } else {
            // Non-header rows are handed to the superclass with the header rows removed from the
            // position.
            super.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    /**
     * Only swaps the reference and refreshes nothing; getItemCount depends on this list, so the
     * caller must notify the adapter afterwards.
     */
    public void setBanners(List<NewBannerBean> banners) {
        this.banners = banners;
    }

    public void setTopics(List<DiscoverTopic> topics) {
        this.topics = topics;
    }

    @Override
    public int offsetPosition(int position) {
        if (hasBanners() || hasTopics()) {
            return position - 1;
        }
        return position;
    }

    @Override
    public int getHeaderCount() {
        // Adds the one header row on top of whatever header rows the superclass counts.
        return super.getHeaderCount() + (hasBanners() || hasTopics() ? 1 : 0);
    }

    public boolean hasBanners() {
        return banners != null && banners.size() > 0;
    }

    public boolean hasTopics() {
        return topics != null && topics.size() > 0;
    }

    /**
     * Names longer than 15 characters keep only their first 15, so a 20-character name loses its
     * last 5; null or empty input is returned as given.
     */
    private String shortenTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        int max = 15;
        return (title.length() <= max) ? title : title.substring(0, max) + "";
    }

    /**
     * Looks up and wires the header's views once, when the holder is created. It sizes the banner
     * area, sets up the horizontal banner list, gathers the three topic slots into parallel lists
     * indexed 0 to 2, and prepares the article flipper and its adapter.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        SmartRefreshHorizontal smartRefresh;

        View topicContainer;
        TextView allTopicView;
        List<TextView> topicViews = new ArrayList<>();
        List<TextView> viewNumViews = new ArrayList<>();
        List<TextView> hotViews = new ArrayList<>();

        View articleContainer;
        AdapterViewFlipper articleFlipper;

        BannerAdapter bannerAdapter;
        TopArticleAdapter articleAdapter;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            smartRefresh = itemView.findViewById(R.id.smart_refresh_horizontal);
            recyclerView = itemView.findViewById(R.id.recycle_view);
            ViewGroup.LayoutParams layoutParams = smartRefresh.getLayoutParams();
            // The banner area spans the screen width minus the common margin on each side, and its
            // height is 136/686 of that width in integer maths: a 1000-pixel width gives 136000 /
            // 686 = 198 pixels.
            layoutParams.width = DensityUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size) * 2;
            layoutParams.height = layoutParams.width * 136 / 686;
            smartRefresh.setLayoutParams(layoutParams);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Fixed size lets RecyclerView skip re-measuring when banner items change, and the
            // banner list takes no part in nested scrolling with the enclosing list.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            smartRefresh.t(false);
            smartRefresh.a(1f);

            topicContainer = itemView.findViewById(R.id.recommend_topic_view);
            allTopicView = itemView.findViewById(R.id.tv_all_topic);
            // Insertion order matters: index i in topicViews, viewNumViews and hotViews must refer
            // to the same topic row, since binding reads all three lists with the same index.
            topicViews.add(itemView.findViewById(R.id.topic1));
            topicViews.add(itemView.findViewById(R.id.topic2));
            topicViews.add(itemView.findViewById(R.id.topic3));
            viewNumViews.add(itemView.findViewById(R.id.tv_topic1_viewnum));
            viewNumViews.add(itemView.findViewById(R.id.tv_topic2_viewnum));
            viewNumViews.add(itemView.findViewById(R.id.tv_topic3_viewnum));
            hotViews.add(itemView.findViewById(R.id.topic_hot1));
            hotViews.add(itemView.findViewById(R.id.topic_hot2));
            hotViews.add(itemView.findViewById(R.id.topic_hot3));
            allTopicView.setOnClickListener(view -> {
                TopicAllActivity.start(view.getContext(), false);
            });
            articleContainer = itemView.findViewById(R.id.top_article_view);
            articleFlipper = itemView.findViewById(R.id.top_article_flipper_view);
            articleFlipper.setInAnimation(mContext, R.animator.discover_marquee_in);
            articleFlipper.setOutAnimation(mContext, R.animator.discover_marquee_out);
            articleAdapter = new TopArticleAdapter();
        }

        /**
         * Feeds the flipper from the outer adapter's inherited articles list, reading it live on
         * each call so it holds no data of its own; a null list counts as zero items.
         */
        public class TopArticleAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return articles != null ? articles.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return articles.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Falls back to the position as the id when the list is null or empty.
                if (hasArticles()) {
                    return articles.get(position).id;
                }
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ArticleViewHolder holder;
                // Uses the usual convertView reuse: the view and its click listener are built only
                // once, and later calls fetch the cached holder from the untagged setTag slot.
                if (convertView == null) {
                    holder = new ArticleViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.discover_recommend_top_article_item, null);
                    holder.titleView = convertView.findViewById(R.id.title_view);
                    convertView.setTag(holder);
                    // The article is read from the R.id.root_view tag at click time instead of
                    // being captured, so a reused view reports whichever article it was last bound
                    // to; a view with no article tag does nothing.
                    convertView.setOnClickListener(v -> {
                        if (v.getTag(R.id.root_view) != null) {
                            ArticleInfo item = (ArticleInfo) v.getTag(R.id.root_view);
                            if (onArticleLikeListener != null) {
                                onArticleLikeListener.onArticleTagClick(item, "");
                            }
                        }
                    });
                } else {
                    holder = (ArticleViewHolder) convertView.getTag();
                }

                if (hasArticles()) {
                    ArticleInfo item = articles.get(position);
                    convertView.setTag(R.id.tag_position, position);
                    convertView.setTag(R.id.root_view, item);
                    // Long and video articles show their title, short ones show their content, and
                    // any other kind shows an empty line.
                    if (item.isLongArticle() || item.isVideoArticle()) {
                        holder.titleView.setText(item.title);
                    } else if (item.isShortArticle()) {
                        holder.titleView.setText(item.content);
                    } else {
                        holder.titleView.setText("");
                    }
                }

                return convertView;
            }

            class ArticleViewHolder {
                TextView titleView;
            }
        }
    }

    /**
     * Binds each banner to an image card, center-cropped and then given rounded 5dp corners. A
     * click records a banner statistic and passes the banner URL to ShareHelper.shareContent, both
     * using the 1-based position.
     */
    public class BannerAdapter extends AbstractBaseRecycleViewAdapter<NewBannerBean> {

        protected RoundedCornerTransform itemDecoration;

        public BannerAdapter(Context context) {
            super(context);
            this.itemDecoration = new RoundedCornerTransform(context, DensityUtils.dp2px(context, 5.0f), 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates through the outer adapter's inflateItemView, reached with the qualified
            // this.
            return new BannerViewHolder(DiscoverRecommendActivityAdapter.this.inflateItemView(parent, R.layout.discover_item_recommend_banner));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            NewBannerBean item = getItem(position);
            // The position is stored on the view and read back at click time; position 0 is
            // reported as "1".
            viewHolder.itemView.setTag(R.id.tag_position, position);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.tag_position);
                    StatAgent2.onBannerClick(v.getContext(), "", "", item.getTitle(), item.getUrl(), String.valueOf(position + 1));
                    ShareHelper.shareContent(mContext, item.getUrl(), "", "", String.valueOf(position + 1));
                }
            });
            // CenterCrop runs first, so the corner rounding is applied to the already cropped
            // image.
            Glide.with(mContext).load(item.getPic()).apply(new com.bumptech.glide.request.RequestOptions())
                    .transform(new CenterCrop(), itemDecoration).into(viewHolder.bannerImage);
        }

        private class BannerViewHolder extends RecyclerView.ViewHolder {

            ImageView bannerImage;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                bannerImage = itemView.findViewById(R.id.banner_image);
            }
        }
    }
}
