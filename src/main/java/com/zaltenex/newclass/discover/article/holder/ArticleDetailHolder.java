/*
 * Extends the common article holder with a footer that shows a read count and a topic list, plus
 * an optional banner image. Topic taps open the study module for the ArticleTopic stored in the
 * tapped view's tag. On each bind the parent fills header and content first, then the footer and
 * banner are set. Subclasses change the read-count label by overriding getReadCountPrefix.
 */
package com.zaltenex.newclass.discover.article.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.ArticleTopic;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.discover.article.ArticleViewHolder2;
import com.zaltenex.newclass.discover.share.ShareHelper;
import com.zaltenex.newclass.discover.util.CountFormatter;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailFooterView;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.service.RouterNavigator;

public class ArticleDetailHolder<K extends ViewGroup> extends ArticleViewHolder2<K> {
    /**
     * Looked up after the parent constructor has found header and content, and used in onBind
     * without a null check, so layouts for this holder need footer_view.
     */
    public DiscoverArticleDetailFooterView footerView;
    /**
     * May be null; onBind skips all banner work when the layout has no iv_article_banner.
     */
    public ImageView bannerView;

    public ArticleDetailHolder(Context context, View itemView) {
        super(context, itemView);
        footerView = itemView.findViewById(R.id.footer_view);
        bannerView = itemView.findViewById(R.id.iv_article_banner);
        footerView.setTopicClickListener(v -> {
            // A view with no tag is ignored; otherwise the tag has to be an ArticleTopic for the
            // cast below.
            if (v.getTag() == null) {
                return;
            }
            ArticleTopic topic = (ArticleTopic) v.getTag();
            RouterNavigator.openStudyModuleWithTitle(v.getContext(), topic.getId(), StatAgent.getInstance().getPageName(), "");
        });
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int pos) {
        super.onBind(context, data, pos);
        // The space is always inserted, so with the default empty prefix the text is a single
        // space followed by the formatted count.
        footerView.setReadCount(getReadCountPrefix() + " " + CountFormatter.formatCount(data.viewCount));
        footerView.setTopicData(data.getArticleTopics());
        if (bannerView != null) {
            NewBannerBean bannerBean = data.getBannerBean();
            // The else branch hides the banner again because a recycled row keeps the visibility
            // from its last bind.
            if (bannerBean != null && bannerBean.isBannerAvailable()) {
                bannerView.setVisibility(View.VISIBLE);
                // A new listener is set on every bind, so a click uses this bind's banner: it
                // records the click with the banner title and URL, then passes the URL to
                // ShareHelper.
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerBean == null) return;
                        StatAgent2.trackBannerClick(v.getContext()
                                , ""
                                , ""
                                , bannerBean.getTitle()
                                , bannerBean.getUrl()
                                , "");
                        ShareHelper.shareContent(mContext, bannerBean.getUrl(), "", "");
                    }
                });
                // Glide caches both the source and the transformed image on disk and shows the
                // default banner while loading.
                com.bumptech.glide.Glide.with(mContext)
                        .load(bannerBean.getPic())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.default_study_center_banner_img)
                        .into(bannerView);
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新关注状态
     */
    public void refreshAttention(ArticleInfo info) {
        // Refreshes only the follow state, the same work onBindPayloads does for an "attention"
        // payload.
        headerView.updateAttention(info);
    }

    /**
     * 阅读字样的前缀
     */
    protected String getReadCountPrefix() {
        // Default read-count prefix; subclasses override it to change the footer label.
        return "";
    }
}
