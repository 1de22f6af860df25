/*
 * Shows the name of the article a comment belongs to, and opens that article when tapped. Binding
 * stores the model in a field that the click handler reads. The handler first commits a stat event
 * with two labels, then launches the article detail screen with the model's article id.
 */
package com.zaltenex.newclass.discover.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.discover.ArticleDetailActivity;
import com.zaltenex.newclass.discover.model.CommentArticleHeaderModel;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.stat.StatEvent;

public class CommentArticleHeaderHolder extends BaseRecycleViewHolder<CommentArticleHeaderModel> {
    /**
     * Model from the last bind. It is null before binding or after a null bind, and clicks then do
     * nothing.
     */
    private CommentArticleHeaderModel articleHeader;
    private TextView articleNameView;

    public CommentArticleHeaderHolder(View itemView) {
        super(itemView);
        articleNameView = (TextView) itemView.findViewById(R.id.tv_article_name);
        // rootView comes from the base holder. The handler is registered once and reads
        // articleHeader at click time.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleHeader != null) {
                    Context context = v.getContext();
                    // The stat event is committed before navigation starts, with its two labels in
                    // this order.
                    StatEvent.Builder builder = StatEvent.getInstance().newBuilder(0);
                    builder.addLabel("评论详情页");
                    builder.addLabel("查看原文");
                    builder.commit("");
                    ArticleDetailActivity.launch(context, articleHeader.articleId);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Context context, CommentArticleHeaderModel commentArticleHeaderModel) {
        // The model is assigned before the null check, so binding null also clears it and disables
        // the click.
        articleHeader = commentArticleHeaderModel;
        if (commentArticleHeaderModel != null && articleNameView != null) {
            // A null or empty name gives empty book-title marks instead of the text "null".
            String artieleName =  "来自文章：《" +
                    (TextUtils.isEmpty(commentArticleHeaderModel.articleName) ? "" : commentArticleHeaderModel.articleName) +
                    "》";
            // Each carriage return and each line feed becomes one space, so a name of "A\r\nB"
            // shows as "A  B" on a single line.
            artieleName = artieleName.replaceAll("\r|\n", " ");
            articleNameView.setText(artieleName);
        }
    }
}
