/*
 * Gives typed access to the views of the article comment item. The inflate methods build the
 * layout from its resource, optionally add it to a parent, and pass the root to bind. Bind looks
 * up each required child by id and returns a binding holding all of them, or throws naming the
 * first one it cannot find. The nested ViewComment does the same for a merge layout whose children
 * are inflated straight into the parent, so that parent becomes its root. Each binding keeps only
 * the references found when it was built; nothing is shared between instances.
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
import com.zaltenex.newclass.discover.widget.article.DiscoverArticleViewComment;
import com.lorlanex.android.discover.common.R;
import android.widget.TextView;
import com.zaltenex.newclass.discover.widget.article.DiscoverGoodsView;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;

/**
 * Bind casts the inflated root to LinearLayout, so if the layout's top view is another type,
 * binding fails with a ClassCastException instead of returning.
 */
public final class ArticleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoverArticleViewComment contentView;

  @NonNull
  public final DiscoverArticleFooterView footerView;

  @NonNull
  public final DiscoverArticleHeaderView headerView;

  private ArticleCommentBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoverArticleViewComment contentView,
      @NonNull DiscoverArticleFooterView footerView, @NonNull DiscoverArticleHeaderView headerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.footerView = footerView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item's own root rather than the
    // parent. The parent, when given, still supplies the layout params. If attachToParent is set,
    // the root is then added by hand, giving the same tree while the returned view stays the item.
    View root = inflater.inflate(R.layout.discover_item_article_layout_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // A failed lookup breaks out of this labelled block to the single throw below it. Falling
    // through to the return means all three views were found.
    missingId: {
      missingId = "articleContentView";
      // The result is cast to the variable's type on assignment. A view with this id but of
      // another class raises a ClassCastException here rather than being reported as missing.
      DiscoverArticleViewComment contentView = rootView.findViewById(R.id.article_content_view);
      if (contentView == null) {
        break missingId;
      }

      missingId = "discoverFooterView";
      DiscoverArticleFooterView footerView = rootView.findViewById(R.id.discover_footer_view);
      if (footerView == null) {
        break missingId;
      }

      missingId = "discoverHeaderView";
      DiscoverArticleHeaderView headerView = rootView.findViewById(R.id.discover_header_view);
      if (headerView == null) {
        break missingId;
      }

      return new ArticleCommentBinding((LinearLayout) rootView, contentView, footerView, headerView);
    }
    // Example: if the footer lookup returns null, missingId is still "discoverFooterView". The
    // message then reads "Missing required view with ID: discoverFooterView", and the header
    // lookup is never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binding for discover_item_article_view_comment (a merge layout): typed handles to the views of
   * the article comment item; every field is non-null once bind returns.
   */
  public static final class ViewComment implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final DiscoverGoodsView goodsView;

    @NonNull
    public final TextView forwardTextView;

    @NonNull
    public final AndRatingBar ratingBar;

    @NonNull
    public final TextView titleView;

    private ViewComment(@NonNull View rootView, @NonNull TextView contentView,
        @NonNull DiscoverGoodsView goodsView, @NonNull TextView forwardTextView,
        @NonNull AndRatingBar ratingBar, @NonNull TextView titleView) {
      this.rootView = rootView;
      this.contentView = contentView;
      this.goodsView = goodsView;
      this.forwardTextView = forwardTextView;
      this.ratingBar = ratingBar;
      this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewComment inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
      // A null parent is rejected before inflating, because this layout's views have no root of
      // their own and must be placed into a container.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // The two-argument inflate attaches to the non-null parent, as a merge layout needs. Its
      // children become direct children of parent, which is why binding starts from parent and
      // getRoot returns it.
      inflater.inflate(R.layout.discover_item_article_view_comment, parent);
      return ViewComment.bind(parent);
    }

    @NonNull
    public static ViewComment bind(@NonNull View rootView) {
      // Holds the name of the view being looked up, reported if it is missing.
      String missingId;
      missingId: {
        missingId = "contentView";
        TextView contentView = rootView.findViewById(R.id.content_view);
        if (contentView == null) {
          break missingId;
        }

        missingId = "courseRootView";
        // The goods view is found under the course root id. A failure reports that id's name,
        // "courseRootView", not the field name.
        DiscoverGoodsView goodsView = rootView.findViewById(R.id.course_root_view);
        if (goodsView == null) {
          break missingId;
        }

        missingId = "forwardTextView";
        TextView forwardTextView = rootView.findViewById(R.id.forward_text_view);
        if (forwardTextView == null) {
          break missingId;
        }

        missingId = "rbCourseEvaluate";
        AndRatingBar ratingBar = rootView.findViewById(R.id.rb_course_evaluate);
        if (ratingBar == null) {
          break missingId;
        }

        missingId = "titleView";
        TextView titleView = rootView.findViewById(R.id.title_view);
        if (titleView == null) {
          break missingId;
        }

        return new ViewComment(rootView, contentView, goodsView, forwardTextView, ratingBar,
            titleView);
      }
      // The message names the first lookup that returned null. Views after it are not looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
