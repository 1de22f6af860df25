/*
 * Short detail holder that hides footer topics and shows a fixed tip text in the footer.
 */
package com.zaltenex.newclass.discover.article.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailViewShort;

public class ShortDetailTipHolder extends ArticleDetailHolder<DiscoverArticleDetailViewShort> {

    public ShortDetailTipHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        footerView.setEnableTopic(false);
    }

    @Override
    public void onBind(Context context, ArticleInfo data, int position) {
        super.onBind(context, data, position);
        // Written after super.onBind on every bind, so the fixed tip replaces whatever the footer
        // held from the previous bind.
        footerView.setTipsText("答疑服务来源于付费课程");
    }
}
