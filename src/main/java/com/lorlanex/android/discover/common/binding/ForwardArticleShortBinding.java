/*
 * Binds the short forward-article item, whose LinearLayout root holds a header, a forward content
 * view, a short article content view and a footer. inflate creates the view and hands it to bind.
 * bind resolves the four children by ID in a fixed order and returns the binding only if each one
 * is found; otherwise it throws a NullPointerException naming the first absent view.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.article.DiscoverArticleFooterView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleHeaderView;
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewShort;
import com.zaltenex.newclass.discover.widget.article.DiscoverForwardContentView;
import com.lorlanex.android.discover.common.R;

public final class ForwardArticleShortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the short article view, so the view at article_content_view in this layout must be
     * of that class, or the assignment from findViewById fails with ClassCastException.
     */
    @NonNull
    public final DiscoverArticleViewShort articleContentView;

    @NonNull
    public final DiscoverArticleFooterView discoverFooterView;

    @NonNull
    public final DiscoverArticleHeaderView discoverHeaderView;

    @NonNull
    public final DiscoverForwardContentView textForwardContent;

    private ForwardArticleShortBinding(@NonNull LinearLayout rootView,
            @NonNull DiscoverArticleViewShort articleContentView,
            @NonNull DiscoverArticleFooterView discoverFooterView,
            @NonNull DiscoverArticleHeaderView discoverHeaderView,
            @NonNull DiscoverForwardContentView textForwardContent) {
        this.rootView = rootView;
        this.articleContentView = articleContentView;
        this.discoverFooterView = discoverFooterView;
        this.discoverHeaderView = discoverHeaderView;
        this.textForwardContent = textForwardContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForwardArticleShortBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent: the root gets no parent-derived layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForwardArticleShortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_item_forward_article_short, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForwardArticleShortBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a failed lookup can report it.
        String missingId;
        // Each step writes missingId before its lookup and breaks out on null, so the throw after
        // the block sees the name of the failing view. For example, a layout without
        // discover_header_view yields Missing required view with ID: discoverHeaderView.
        missingId: {
            missingId = "articleContentView";
            DiscoverArticleViewShort articleContentView = rootView.findViewById(R.id.article_content_view);
            if (articleContentView == null) {
                break missingId;
            }

            missingId = "discoverFooterView";
            DiscoverArticleFooterView discoverFooterView = rootView.findViewById(R.id.discover_footer_view);
            if (discoverFooterView == null) {
                break missingId;
            }

            missingId = "discoverHeaderView";
            DiscoverArticleHeaderView discoverHeaderView = rootView.findViewById(R.id.discover_header_view);
            if (discoverHeaderView == null) {
                break missingId;
            }

            missingId = "textForwardContent";
            DiscoverForwardContentView textForwardContent = rootView.findViewById(R.id.text_forward_content);
            if (textForwardContent == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a LinearLayout for
            // the cast to hold.
            return new ForwardArticleShortBinding((LinearLayout) rootView, articleContentView,
                    discoverFooterView, discoverHeaderView, textForwardContent);
        }
        // The message uses the recorded name, which in this class matches the field name of the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
