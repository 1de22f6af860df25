/*
 * Binds the article comment item layout: inflate builds the view tree and passes it to bind, which
 * looks up seventeen child views by resource ID and stores them in public final fields next to the
 * root ConstraintLayout. The constructor is private, so callers get instances only through inflate
 * or bind and then read the fields or getRoot. Lookups run in a fixed order and stop at the first
 * absent view, so an instance exists only when every required child was found. Fields are set once
 * and never reassigned, so one instance stays tied to one inflated tree.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class DiscoverArticleCommentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomMarginView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconV;

  @NonNull
  public final CircleImageView imageAvatar;

  @NonNull
  public final TextView textCommentContent;

  @NonNull
  public final TextView textCommentLikeCount;

  @NonNull
  public final TextView textCommentUser;

  @NonNull
  public final TextView textReplay;

  @NonNull
  public final TextView textSecondComment1;

  @NonNull
  public final TextView textSecondComment2;

  @NonNull
  public final TextView textSecondComment3;

  @NonNull
  public final TextView textSeeMoreComment;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final LinearLayout viewAllShowTips;

  @NonNull
  public final TextView viewCommentTips;

  @NonNull
  public final LinearLayout viewSecondComment;

  @NonNull
  public final ImageView viewTriangle;

  /**
   * Only bind calls this, and only after checking that every view passed in is non-null.
   */
  private DiscoverArticleCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMarginView, @NonNull View divider, @NonNull ImageView iconV,
      @NonNull CircleImageView imageAvatar, @NonNull TextView textCommentContent,
      @NonNull TextView textCommentLikeCount, @NonNull TextView textCommentUser,
      @NonNull TextView textReplay, @NonNull TextView textSecondComment1,
      @NonNull TextView textSecondComment2, @NonNull TextView textSecondComment3,
      @NonNull TextView textSeeMoreComment, @NonNull TextView textTime,
      @NonNull LinearLayout viewAllShowTips, @NonNull TextView viewCommentTips,
      @NonNull LinearLayout viewSecondComment, @NonNull ImageView viewTriangle) {
    this.rootView = rootView;
    this.bottomMarginView = bottomMarginView;
    this.divider = divider;
    this.iconV = iconV;
    this.imageAvatar = imageAvatar;
    this.textCommentContent = textCommentContent;
    this.textCommentLikeCount = textCommentLikeCount;
    this.textCommentUser = textCommentUser;
    this.textReplay = textReplay;
    this.textSecondComment1 = textSecondComment1;
    this.textSecondComment2 = textSecondComment2;
    this.textSecondComment3 = textSecondComment3;
    this.textSeeMoreComment = textSeeMoreComment;
    this.textTime = textTime;
    this.viewAllShowTips = viewAllShowTips;
    this.viewCommentTips = viewCommentTips;
    this.viewSecondComment = viewSecondComment;
    this.viewTriangle = viewTriangle;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, with the narrower return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static DiscoverArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without attaching, so root is the item's own view rather than the parent.
    View root = inflater.inflate(R.layout.discover_item_layout_article_comment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required ID in field order; the first null
   * result breaks out with id and viewName still naming that view, and later views are not
   * checked. rootView must be a ConstraintLayout, or the cast at the end fails with
   * ClassCastException even after all lookups succeed.
   */
  @NonNull
  public static DiscoverArticleCommentBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is missing.
    int id;
    String viewName;
    // Each break skips the constructor call and lands on the throw after the block, while full
    // success returns from inside it.
    missingId: {
      id = R.id.bottom_margin_view;
      viewName = "bottomMarginView";
      View bottomMarginView = rootView.findViewById(id);
      if (bottomMarginView == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.divider;
      viewName = "divider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.icon_v;
      viewName = "iconV";
      ImageView iconV = rootView.findViewById(id);
      if (iconV == null) {
        break missingId;
      }

      // The reported name here is "imageAvator", so a missing avatar gives "Missing required view
      // with ID: imageAvator".
      id = com.lorlanex.android.discover.R.id.image_avator;
      viewName = "imageAvator";
      CircleImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_comment_content;
      viewName = "textCommentContent";
      TextView textCommentContent = rootView.findViewById(id);
      if (textCommentContent == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_comment_like_count;
      viewName = "textCommentLikeCount";
      TextView textCommentLikeCount = rootView.findViewById(id);
      if (textCommentLikeCount == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_comment_user;
      viewName = "textCommentUser";
      TextView textCommentUser = rootView.findViewById(id);
      if (textCommentUser == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_replay;
      viewName = "textReplay";
      TextView textReplay = rootView.findViewById(id);
      if (textReplay == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_second_comment_1;
      viewName = "textSecondComment1";
      TextView textSecondComment1 = rootView.findViewById(id);
      if (textSecondComment1 == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_second_comment_2;
      viewName = "textSecondComment2";
      TextView textSecondComment2 = rootView.findViewById(id);
      if (textSecondComment2 == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_second_comment_3;
      viewName = "textSecondComment3";
      TextView textSecondComment3 = rootView.findViewById(id);
      if (textSecondComment3 == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_see_more_comment;
      viewName = "textSeeMoreComment";
      TextView textSeeMoreComment = rootView.findViewById(id);
      if (textSeeMoreComment == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_time;
      viewName = "textTime";
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.view_all_show_tips;
      viewName = "viewAllShowTips";
      LinearLayout viewAllShowTips = rootView.findViewById(id);
      if (viewAllShowTips == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.view_comment_tips;
      viewName = "viewCommentTips";
      TextView viewCommentTips = rootView.findViewById(id);
      if (viewCommentTips == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.view_second_comment;
      viewName = "viewSecondComment";
      LinearLayout viewSecondComment = rootView.findViewById(id);
      if (viewSecondComment == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.view_triangle;
      viewName = "viewTriangle";
      ImageView viewTriangle = rootView.findViewById(id);
      if (viewTriangle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned views, which upholds the @NonNull
      // contract on every field.
      return new DiscoverArticleCommentBinding((ConstraintLayout) rootView, bottomMarginView,
          divider, iconV, imageAvatar, textCommentContent, textCommentLikeCount, textCommentUser,
          textReplay, textSecondComment1, textSecondComment2, textSecondComment3,
          textSeeMoreComment, textTime, viewAllShowTips, viewCommentTips, viewSecondComment,
          viewTriangle);
    }
    // The message carries the field-style name set just before the failing lookup, not the
    // resource name. For example, if only textTime is absent, the twelve earlier lookups pass and
    // the message ends with "textTime".
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
