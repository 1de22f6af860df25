package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.article.DiscoverGoodsView;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;

/**
 * Typed handles to the views of the article comment item; every field is non-null once bind
 * returns.
 */
public final class ArticleCommentBinding implements ViewBinding {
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

  private ArticleCommentBinding(@NonNull View rootView, @NonNull TextView contentView,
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
  public static ArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent from Java code fails here with a named
    // exception instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to parent, so the binding is
    // built on parent itself and getRoot returns parent.
    inflater.inflate(R.layout.discover_item_article_view_comment, parent);
    return ArticleCommentBinding.bind(parent);
  }

  @NonNull
  public static ArticleCommentBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The first lookup that returns null jumps past the constructor to the throw, naming only that
    // view, so the lookup order decides which name is reported.
    missingId: {
      missingId = "contentView";
      TextView contentView = (TextView) rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      // The reported name follows the layout ID, not the field, so a missing goodsView is reported
      // as courseRootView.
      missingId = "courseRootView";
      DiscoverGoodsView goodsView = (DiscoverGoodsView) rootView.findViewById(R.id.course_root_view);
      if (goodsView == null) {
        break missingId;
      }

      missingId = "forwardTextView";
      TextView forwardTextView = (TextView) rootView.findViewById(R.id.forward_text_view);
      if (forwardTextView == null) {
        break missingId;
      }

      missingId = "rbCourseEvaluate";
      AndRatingBar ratingBar = (AndRatingBar) rootView.findViewById(R.id.rb_course_evaluate);
      if (ratingBar == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = (TextView) rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      return new ArticleCommentBinding(rootView, contentView, goodsView, forwardTextView, ratingBar,
          titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
