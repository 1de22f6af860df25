/*
 * Renders search results as one flat RecyclerView list built from labelled sections, where each
 * section pairs a label with its items and positions run through the sections in order. A row's
 * view type comes from the numeric type of its SearchItem. During binding, each view holder stores
 * the item's id, its adapter or slot position and its title as view tags, so its click listener
 * can open the matching detail screen and report a search-result click with the current keyword.
 * The SectionIndexer methods map between sections and positions, and binding uses them to show a
 * section title only on the first row of each section. With no sections the list shows a single
 * loading or empty-state row.
 */
package com.zaltenex.newclass.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.SearchGoodsCategoryRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.discover.ArticleDetailActivity;
import com.zaltenex.newclass.discover.TopicDetailActivity;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.goodslist.GoodsListAdapter;
import com.zaltenex.newclass.ui.search.model.SearchHistoryItem;
import com.zaltenex.newclass.ui.search.model.SuggestionList;
import com.zaltenex.newclass.ui.search.model.TopicResult;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.lorlanex.android.goodscardview.GoodsCardViewHolder.OnGoodsCardClickListener;
import com.lorlanex.android.platform.expand.LoadingStatusViewHolder;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.stat.StatEvent;
import com.lorlanex.android.platform.widget.databinding.EmptyStateBinding;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class SearchResultAdapter extends GoodsListAdapter implements SectionIndexer {

    /**
     * Sections in display order; setSections keeps the given list itself, and appendItems adds to
     * its inner lists.
     */
    private List<Pair<String, List<SearchItem>>> sections = new ArrayList<>();
    /**
     * View types returned by getItemViewType; TYPE_LOADING is used for the single row shown when
     * there are no sections and for a position that falls outside every section.
     */
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_GOODS = 3;
    public static final int TYPE_TOPIC_GROUP = 4;
    public static final int TYPE_ARTICLE = 5;
    public static final int TYPE_TOPIC = 6;

    /**
     * Keyword used to highlight matches and passed to click statistics; it must be set before
     * topic group, topic or article rows are bound, because it is quoted into a regex pattern
     * there.
     */
    private String keyword;

    @Override
    public int getItemCount() {
        // With no sections one row is still reported, so the loading or empty state can be shown.
        // Otherwise the count is the total across sections: sections of 1 and 10 items give 11.
        if (sections == null || sections.isEmpty()) {
            return 1;
        }

        int count = 0;
        for (Pair<String, List<SearchItem>> section : sections) {
            count += section.second.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (sections == null || sections.isEmpty()) {
            return TYPE_LOADING;
        }
        // Every entry in the sections is expected to be a SearchItem.
        SearchItem item = (SearchItem) getItemAt(position);
        if (item == null) {
            return TYPE_LOADING;
        }

        // Item types 1 to 4 map to category, goods, topic group and article rows; any other type
        // is treated as a single topic row.
        if (item.type == 1) {
            return TYPE_CATEGORY;
        } else if (item.type == 2) {
            return TYPE_GOODS;
        } else if (item.type == 3) {
            return TYPE_TOPIC_GROUP;
        } else if (item.type == 4) {
            return TYPE_ARTICLE;
        } else {
            return TYPE_TOPIC;
        }
    }

    /**
     * Walks the sections while keeping the start index of each. With sizes 1 and 10, position 0 is
     * item 0 of the first section and position 5 is item 4 of the second (5 - 1). A position past
     * the total returns null.
     */
    private Object getItemAt(int position) {
        int index = 0;

        for (int i = 0; i < sections.size(); i++) {
            if (position >= index && position < index + sections.get(i).second.size()) {
                return sections.get(i).second.get(position - index);
            }
            index += sections.get(i).second.size();
        }

        return null;
    }

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The index is clamped to the valid range. With no sections it becomes -1, the loop is
        // skipped and 0 is returned.
        if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        if (sectionIndex > sections.size() - 1) {
            sectionIndex = sections.size() - 1;
        }
        if (sectionIndex == 0) {
            return 0;
        }

        int index = 0;

        // A section's start position is the sum of the sizes of all earlier sections: with sizes 1
        // and 10, section 1 starts at 1.
        for (int i = 0; i < sectionIndex; i++) {
            index += sections.get(i).second.size();
        }

        return index;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Uses the same walk as getItemAt; a position outside every section maps to section 0.
        if (position == 0) {
            return 0;
        }
        int index = 0;

        for (int i = 0; i < sections.size(); i++) {
            if (position >= index && position < index + sections.get(i).second.size()) {
                return i;
            }
            index += sections.get(i).second.size();
        }

        return 0;
    }

    @Override
    public Object[] getSections() {
        // 列表索引
        String[] array = new String[sections.size()];
        // Section labels serve as the index entries, in section order.
        for (int i = 0; i < sections.size(); i++) {
            array[i] = sections.get(i).first;
        }
        return array;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own row layout, and any unrecognized type falls through to
        // the topic row.
        if (viewType == TYPE_LOADING) {
            EmptyStateBinding loadingBinding = EmptyStateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadingViewHolder(loadingBinding.getRoot());
        } else if (viewType == TYPE_CATEGORY) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category, parent, false));
        } else if (viewType == TYPE_GOODS) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_goods, parent, false));
        } else if (viewType == TYPE_TOPIC_GROUP) {
            return new TopicGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_topic_group, parent, false));
        } else if (viewType == TYPE_ARTICLE) {
            return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_article, parent, false));
        } else {
            return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_topic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row binds the inherited loadingStatus instead of an item.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).bind(loadingStatus);
            return;
        }

        SearchItem item = (SearchItem) getItemAt(position);
        // A row is first in its section when its position equals the start of the section it falls
        // in. With sizes 1 and 10, positions 0 and 1 are first and position 2 is not. This flag
        // controls the section title and divider.
        boolean isFirstOfSection = (position == getPositionForSection(getSectionForPosition(position)));
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            if (isFirstOfSection) {
                categoryViewHolder.dividerView.setVisibility(View.VISIBLE);
                categoryViewHolder.sectionTitleView.setVisibility(View.VISIBLE);
                categoryViewHolder.sectionTitleView.setText("考试频道");
            } else {
                categoryViewHolder.dividerView.setVisibility(View.GONE);
                categoryViewHolder.sectionTitleView.setVisibility(View.GONE);
            }

            // Category rows must carry a CategoryBean. Its id goes into the untyped tag, which the
            // click listener reads back as an int, while tag_position and tag_title feed the click
            // statistics.
            SearchGoodsCategoryRes.DataBean.CategoryBean category = (SearchGoodsCategoryRes.DataBean.CategoryBean) item.data;
            categoryViewHolder.titleView.setText(category.second_category_name);
            ((CategoryViewHolder) holder).itemView.setTag(category.second_category);
            ((CategoryViewHolder) holder).itemView.setTag(R.id.tag_position, position);
            ((CategoryViewHolder) holder).itemView.setTag(R.id.tag_title, category.second_category_name);
        } else if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            if (isFirstOfSection) {
                goodsViewHolder.dividerView.setVisibility(View.VISIBLE);
                goodsViewHolder.sectionTitleView.setVisibility(View.VISIBLE);
                goodsViewHolder.sectionTitleView.setText("课程");
            } else {
                goodsViewHolder.dividerView.setVisibility(View.GONE);
                goodsViewHolder.sectionTitleView.setVisibility(View.GONE);
            }

            GoodsGroupListBean goodsGroupListBean = (GoodsGroupListBean) item.data;
            // For a null bean the card is hidden and no tags are written.
            if (goodsGroupListBean == null) {
                goodsViewHolder.goodsCardView.setVisibility(View.GONE);
                return;
            }
            goodsViewHolder.goodsCardView.setVisibility(View.VISIBLE);
            goodsViewHolder.goodsCardView.render(goodsGroupListBean);
            // The goods id, position and title are stored on the root view, and the card listener
            // in GoodsViewHolder reads them back.
            holder.itemView.setTag(goodsGroupListBean.id);
            ((GoodsViewHolder) holder).itemView.setTag(R.id.tag_position, position);
            ((GoodsViewHolder) holder).itemView.setTag(R.id.tag_title, goodsGroupListBean.name);
        } else if (holder instanceof TopicGroupViewHolder) {
            bindTopicGroup((TopicGroupViewHolder) holder, position, isFirstOfSection, item);
        } else if (holder instanceof ArticleViewHolder) {
            bindArticle((ArticleViewHolder) holder, position, isFirstOfSection, item);
        } else if (holder instanceof TopicViewHolder) {
            ((TopicViewHolder) holder).bind(isFirstOfSection, item, position);
        }
    }

    /**
     * Replaces the section list without notifying the adapter; refreshing the list is left to the
     * caller.
     */
    public void setSections(List<Pair<String, List<SearchItem>>> sections) {
        this.sections = sections;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Adds the given items to every existing section whose label equals the given label. A label
     * not already present is ignored, a null section or item list does nothing, and the change is
     * not notified.
     */
    public void appendItems(Pair<String, List<SearchItem>> section) {
        if (section == null || section.second == null) {
            return;
        }

        for (Pair<String, List<SearchItem>> pair : sections) {
            if (TextUtils.equals(pair.first, section.first)) {
                if (pair.second != null) {
                    pair.second.addAll(section.second);
                }
            }
        }
    }

    /**
     * Row shown when there are no sections; its content follows the inherited loading status.
     */
    private class LoadingViewHolder extends LoadingStatusViewHolder {

        public LoadingViewHolder(@NotNull View root) {
            super(root);
        }

        @Override
        protected void onBindView(LoadingDataStatusView view) {
            // Keeps the loading indicator on a transparent background.
            view.setLoadingBackgroundColor(view.getContext().getResources().getColor(android.R.color.transparent));
        }

        @Override
        protected void showEmptyState(LoadingDataStatusView view) {
            // The empty state shows a search-specific image and message.
            view.showEmptyView(R.mipmap.ic_empty_search_result, "搜索不到相关内容", android.R.color.transparent);
        }
    }

    private class GoodsViewHolder extends RecyclerView.ViewHolder {

        public TextView sectionTitleView;
        public View dividerView;
        public GoodsCardView goodsCardView;

        public GoodsViewHolder(View root) {
            super(root);

            sectionTitleView = root.findViewById(R.id.tv_section_title);
            dividerView = root.findViewById(R.id.divider);
            goodsCardView = root.findViewById(R.id.goods_card_view);
            // The listener is set once per holder, so it reads position and title from the root's
            // tags, which onBindViewHolder rewrites on each bind.
            goodsCardView.setOnGoodsCardViewListener(new OnGoodsCardClickListener() {
                @Override
                public void onGoodsCardViewClicked(View view, GoodsGroupListBean goodsGroupListBean) {
                    GoodsDetailActivity.start(view.getContext(), goodsGroupListBean.getId(), "搜索结果页", "课程");
                    int position = (int) root.getTag(R.id.tag_position);
                    String title = (String) root.getTag(R.id.tag_title);
                    StatAgent2.onSearchResultClick(view.getContext(), keyword, position, "课程", goodsGroupListBean.getId(), title);
                }
            });
        }
    }

    /**
     * Category rows open the exam channel for the tagged category id.
     */
    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView sectionTitleView;
        public View dividerView;
        public TextView titleView;

        public CategoryViewHolder(View root) {
            super(root);
            sectionTitleView = root.findViewById(R.id.tv_section_title);
            dividerView = root.findViewById(R.id.divider);
            titleView = root.findViewById(R.id.tv_title);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the category id, position and title set in onBindViewHolder. Besides
                    // the search-result click, a separate event records a channel-type result
                    // click.
                    int categoryId = ((int) v.getTag());
                    ServiceLocator.getAppService().openExamChannel(v.getContext(), categoryId, "搜索结果页", "考试频道", null, false);
                    StatAgent2.onEvent(v.getContext(), "Home_clickSearchResult", "type", "channel");
                    int position = (int) v.getTag(R.id.tag_position);
                    String title = (String) v.getTag(R.id.tag_title);
                    StatAgent2.onSearchResultClick(v.getContext(), keyword, position, "考试频道", categoryId, title);
                }
            });
        }
    }

    /**
     * 话题分组
     */
    private class TopicGroupViewHolder extends RecyclerView.ViewHolder {

        TextView sectionTitleView;
        TextView topicView1;
        TextView topicView2;
        TextView topicView3;
        TextView topicView4;
        TextView moreView;
        List<TextView> topicViews = new ArrayList<>(4);

        public TopicGroupViewHolder(@NonNull View itemView) {
            super(itemView);

            // One listener serves all four slots, and it acts only when a slot's tag is a Long
            // topic id, so slots cleared by bindTopicGroup ignore clicks. The position here is the
            // slot index 0 to 3 set below, not the adapter position, and the detail screen
            // receives it 1-based.
            View.OnClickListener listener = view -> {
                if (view.getTag() != null && view.getTag() instanceof Long) {
                    long topicId = (long) view.getTag();
                    int position = (int) view.getTag(R.id.tag_position);
                    String title = (String) view.getTag(R.id.tag_title);
                    TopicDetailActivity.start(view.getContext(), topicId, "搜索结果页", "话题分组",
                            String.valueOf(position + 1));
                    StatAgent2.onSearchResultClick(view.getContext(), keyword, position, "话题", topicId, title);
                }
            };
            sectionTitleView = itemView.findViewById(R.id.tv_section_title);
            topicView1 = itemView.findViewById(R.id.tv_topic_1);
            topicView1.setOnClickListener(listener);
            topicView1.setTag(R.id.tag_position, 0);
            topicView2 = itemView.findViewById(R.id.tv_topic_2);
            topicView2.setOnClickListener(listener);
            topicView2.setTag(R.id.tag_position, 1);
            topicView3 = itemView.findViewById(R.id.tv_topic_3);
            topicView3.setOnClickListener(listener);
            topicView3.setTag(R.id.tag_position, 2);
            topicView4 = itemView.findViewById(R.id.tv_topic_4);
            topicView4.setOnClickListener(listener);
            topicView4.setTag(R.id.tag_position, 3);

            // Slots start hidden; bindTopicGroup shows one slot per topic, up to four.
            topicView1.setVisibility(View.GONE);
            topicView2.setVisibility(View.GONE);
            topicView3.setVisibility(View.GONE);
            topicView4.setVisibility(View.GONE);
            topicViews.add(topicView1);
            topicViews.add(topicView2);
            topicViews.add(topicView3);
            topicViews.add(topicView4);
            moreView = itemView.findViewById(R.id.tv_more);
            // The more link opens the classified search with the keyword as it stands at click
            // time.
            moreView.setOnClickListener(view -> ClassifiedSearchActivity.start(view.getContext(), keyword, "1"));
        }
    }

    /**
     * 相关文章
     */
    private class ArticleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder has its own formatter, which writes publish times as year.month.day
         * hour:minute in the default locale.
         */
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        TextView sectionTitleView;
        TextView articleView;
        TextView authorTimeView;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            sectionTitleView = itemView.findViewById(R.id.tv_section_title);
            articleView = itemView.findViewById(R.id.tv_article);
            authorTimeView = itemView.findViewById(R.id.tv_author_time);

            itemView.setOnClickListener(view -> {
                // Reads the tags set by bindArticle: the article id as a long, the adapter
                // position and the statistics title.
                long articleId = (long) view.getTag();

                StatEvent.Builder event = StatEvent.getInstance().newBuilder(0);
                event.setSource("搜索结果页");
                event.setSource("搜索结果列表");
                event.setExtra("");
                ArticleDetailActivity.launch(view.getContext(), articleId);
                int position = (int) view.getTag(R.id.tag_position);
                String title = (String) view.getTag(R.id.tag_title);
                StatAgent2.onSearchResultClick(view.getContext(), keyword, position, "文章内容", articleId, title);
            });
        }

        public void bind(String author, long publishTime) {
            // Joins author and formatted time with a middle dot; publishTime is treated as
            // milliseconds since the epoch, as Date expects.
            authorTimeView.setText(author + " · " + dateFormat.format(new Date(publishTime)));
        }
    }

    /**
     * 相关话题
     */
    private class TopicViewHolder extends RecyclerView.ViewHolder {

        TextView sectionTitleView;
        TextView topicNameView;
        TextView discussCountView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);

            sectionTitleView = itemView.findViewById(R.id.tv_section_title);
            topicNameView = itemView.findViewById(R.id.tv_topic_name);
            discussCountView = itemView.findViewById(R.id.tv_discuss_count);

            // Unlike the topic group, the position here is the adapter position set in bind, and
            // it is passed 1-based to the detail screen.
            itemView.setOnClickListener(view -> {
                long topicId = (long) view.getTag();
                int position = (int) view.getTag(R.id.tag_position);
                String title = (String) view.getTag(R.id.tag_title);
                TopicDetailActivity.start(view.getContext(), topicId, "搜索结果页", "话题列表",
                        String.valueOf(position + 1));
                StatAgent2.onSearchResultClick(view.getContext(), keyword, position, "话题", topicId, title);
            });
        }

        public void bind(boolean isFirstOfSection, SearchItem item, int position) {
            if (isFirstOfSection) {
                sectionTitleView.setVisibility(View.VISIBLE);
            } else {
                sectionTitleView.setVisibility(View.GONE);
            }

            // Rows of this type must carry a TopicResult.
            TopicResult result = (TopicResult) item.data;
            String name = result.getName();
            // The id, position and name are kept as tags for the click listener above.
            itemView.setTag(result.getId());
            itemView.setTag(R.id.tag_position, position);
            itemView.setTag(R.id.tag_title, name);

            SpannableString spannableName = new SpannableString(name);
            // the keyword is highlighted literally, not as a regular expression
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(name);
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.primary_blue));
                spannableName.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            topicNameView.setText(spannableName);
            // A null discussion count is shown as 0.
            discussCountView.setText((result.getTalkNum() == null ? "0" : result.getTalkNum()) + "讨论");
        }
    }

    private void bindTopicGroup(TopicGroupViewHolder viewHolder, int position,
                                boolean isFirstOfSection, SearchItem item) {
        if (isFirstOfSection) {
            viewHolder.sectionTitleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sectionTitleView.setVisibility(View.GONE);
        }

        SuggestionList list = (SuggestionList) item.data;
        // At most four topics are shown, one per slot. Slots past the count are hidden and
        // cleared.
        int count = Math.min(4, list.getItems().size());
        // The keyword is compiled once per bind and reused for every slot, and each match in a
        // name is coloured.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        for (int i = 0; i < count; i++) {
            String name = list.getItems().get(i).getText();
            // An empty name makes the slot invisible, which keeps its space in the layout.
            if (TextUtils.isEmpty(name)) {
                viewHolder.topicViews.get(i).setVisibility(View.INVISIBLE);
            } else {
                viewHolder.topicViews.get(i).setVisibility(View.VISIBLE);
                SpannableString spannableName = new SpannableString(name);
                Matcher matcher = pattern.matcher(name);
                while (matcher.find()) {
                    ForegroundColorSpan colorSpan =
                            new ForegroundColorSpan(Color.parseColor("#FF6C97ED"));
                    spannableName.setSpan(colorSpan, matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.topicViews.get(i).setText(spannableName);
                viewHolder.topicViews.get(i).setTag(list.getItems().get(i).getSuggestionId());
                viewHolder.topicViews.get(i).setTag(R.id.tag_title, name);
            }
        }
        for (int i = count; i < 4; i++) {
            viewHolder.topicViews.get(i).setVisibility(View.GONE);
            viewHolder.topicViews.get(i).setTag(null);
        }
        // The more link appears only when there are more than four topics: 5 topics show four
        // slots and the link, while 4 show four slots without it.
        if (list.getItems().size() > 4) {
            viewHolder.moreView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreView.setVisibility(View.GONE);
        }
    }

    private void bindArticle(ArticleViewHolder viewHolder, int position,
                             boolean isFirstOfSection, SearchItem item) {
        // Only the first article of the section shows the section title.
        viewHolder.sectionTitleView.setVisibility(isFirstOfSection ? View.VISIBLE : View.GONE);
        SearchHistoryItem searchHistoryItem = (SearchHistoryItem) item.data;
        SpannableString spannableName = new SpannableString(searchHistoryItem.getTitle());
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(searchHistoryItem.getTitle());
        while (matcher.find()) {
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(Color.parseColor("#FF6C97ED"));
            spannableName.setSpan(colorSpan, matcher.start(),
                    matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.articleView.setText(spannableName);
        viewHolder.itemView.setTag(searchHistoryItem.getId());
        viewHolder.itemView.setTag(R.id.tag_position, position);
        // For content type 0 with a non-empty title, the statistics title is an empty string; in
        // every other case it is the title, so content type 1 titled "abc" reports "abc".
        viewHolder.itemView.setTag(R.id.tag_title, (searchHistoryItem.getContentType() == 0
                && !TextUtils.isEmpty(searchHistoryItem.getTitle())) ? "" : searchHistoryItem.getTitle());
        viewHolder.bind(searchHistoryItem.getAuthorName(), searchHistoryItem.getPublishTime());
    }
}
