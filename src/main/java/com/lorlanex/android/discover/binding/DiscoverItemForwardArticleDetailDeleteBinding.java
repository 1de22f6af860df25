/*
 * Binds the discover_item_forward_article_detail_delete layout to its LinearLayout root and five
 * required children: header, banner, forwarded text, a delete-style article body and footer. The
 * inflate overloads always inflate detached and then call bind. bind resolves the ids in a fixed
 * order and either returns a fully populated holder or throws for the first missing one. It uses
 * the same ids as the comment variant, but the body must be a DiscoverArticleViewDelete.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.article.DiscoverArticleDetailFooterView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewDelete;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.R;

/**
 * @see com.lorlanex.android.discover.R.layout#discover_item_forward_article_detail_delete
 */
public final class DiscoverItemForwardArticleDetailDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as DiscoverArticleViewDelete, so a tree whose article_content_view is another type
     * fails in bind with ClassCastException.
     */
    @NonNull
    public final DiscoverArticleViewDelete articleContentView;

    @NonNull
    public final DiscoverArticleHeaderView discoverHeaderView;

    @NonNull
    public final DiscoverArticleDetailFooterView footerView;

    @NonNull
    public final ImageView ivArticleBanner;

    @NonNull
    public final DiscoverForwardContentView textForwardContent;

    private DiscoverItemForwardArticleDetailDeleteBinding(
            @NonNull LinearLayout rootView,
            @NonNull DiscoverArticleViewDelete articleContentView,
            @NonNull DiscoverArticleHeaderView discoverHeaderView,
            @NonNull DiscoverArticleDetailFooterView footerView,
            @NonNull ImageView ivArticleBanner,
            @NonNull DiscoverForwardContentView textForwardContent
    ) {
        this.rootView = rootView;
        this.articleContentView = articleContentView;
        this.discoverHeaderView = discoverHeaderView;
        this.footerView = footerView;
        this.ivArticleBanner = ivArticleBanner;
        this.textForwardContent = textForwardContent;
    }

    @NonNull
    public static DiscoverItemForwardArticleDetailDeleteBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attach, so the view gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverItemForwardArticleDetailDeleteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so that bind receives the layout root; addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.discover_item_forward_article_detail_delete, parent, false);
        // parent must be non-null when this flag is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a view tree to an instance of {@link DiscoverItemForwardArticleDetailDeleteBinding} via {@code View.findViewById}.
     */
    @NonNull
    public static DiscoverItemForwardArticleDetailDeleteBinding bind(@NonNull View root) {
        String missingId;
        missingId: {
            // The implicit cast from findViewById's generic return happens at this assignment,
            // before the null check.
            DiscoverArticleViewDelete articleContentView = root.findViewById(R.id.article_content_view);
            if (articleContentView == null) {
                missingId = "articleContentView";
                break missingId;
            }
            // With header and footer both missing, the message names discoverHeaderView, because
            // the checks stop at the first miss.
            DiscoverArticleHeaderView discoverHeaderView = root.findViewById(R.id.discover_header_view);
            if (discoverHeaderView == null) {
                missingId = "discoverHeaderView";
                break missingId;
            }
            DiscoverArticleDetailFooterView footerView = root.findViewById(R.id.footer_view);
            if (footerView == null) {
                missingId = "footerView";
                break missingId;
            }
            ImageView ivArticleBanner = root.findViewById(R.id.iv_article_banner);
            if (ivArticleBanner == null) {
                missingId = "ivArticleBanner";
                break missingId;
            }
            DiscoverForwardContentView textForwardContent = root.findViewById(R.id.text_forward_content);
            if (textForwardContent == null) {
                missingId = "textForwardContent";
                break missingId;
            }
            // Casts the root to LinearLayout; any other root type throws ClassCastException.
            return new DiscoverItemForwardArticleDetailDeleteBinding((LinearLayout) root, articleContentView, discoverHeaderView
, footerView, ivArticleBanner, textForwardContent);
        }
        // Reached only after a break, so missingId is always set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
