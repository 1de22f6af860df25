/*
 * Binds the author comment item layout: avatar, reply text, star count view, comment content, user
 * name, time and a tips container under a ConstraintLayout root. Both inflate overloads produce a
 * fresh tree and delegate to bind, which resolves all seven views in a fixed order. The binding is
 * built only if every lookup succeeds; otherwise a NullPointerException names the first failure.
 * The public fields are final, so a binding stays tied to the one tree it was made from.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.mall.goodsdetail.widget.EvaluateStarsCountView;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class AuthorCommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView replyView;

  @NonNull
  public final EvaluateStarsCountView starsView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView userView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final LinearLayout tipsView;

  /**
   * Takes views already verified non-null by bind. The argument order must match the order bind
   * passes them in.
   */
  private AuthorCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull TextView replyView,
      @NonNull EvaluateStarsCountView starsView, @NonNull TextView contentView,
      @NonNull TextView userView, @NonNull TextView timeView, @NonNull LinearLayout tipsView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.replyView = replyView;
    this.starsView = starsView;
    this.contentView = contentView;
    this.userView = userView;
    this.timeView = timeView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater derive layout parameters from it,
    // so the row keeps its declared size when added.
    View root = inflater.inflate(R.layout.discover_item_layout_author_comment, parent, false);
    if (attachToParent) {
      // Added only after inflating so that root stays the layout's own root rather than the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorCommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Lookups run in the same order as the checks, so a layout with several missing ids reports
      // only the first. Here the avatar comes before the reply text.
      missingId = "imageAvatar";
      CircleImageView avatarView = rootView.findViewById(R.id.image_avatar);
      if (avatarView == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateReplyView";
      TextView replyView = rootView.findViewById(R.id.item_course_evaluate_reply_view);
      if (replyView == null) {
        break missingId;
      }

      missingId = "itemCourseEvaluateStarsView";
      EvaluateStarsCountView starsView =
          rootView.findViewById(R.id.item_course_evaluate_stars_view);
      if (starsView == null) {
        break missingId;
      }

      missingId = "textCommentContent";
      TextView contentView = rootView.findViewById(R.id.text_comment_content);
      if (contentView == null) {
        break missingId;
      }

      missingId = "textCommentUser";
      TextView userView = rootView.findViewById(R.id.text_comment_user);
      if (userView == null) {
        break missingId;
      }

      missingId = "textTime";
      TextView timeView = rootView.findViewById(R.id.text_time);
      if (timeView == null) {
        break missingId;
      }

      missingId = "viewAllShowTips";
      LinearLayout tipsView = rootView.findViewById(R.id.view_all_show_tips);
      if (tipsView == null) {
        break missingId;
      }

      return new AuthorCommentItemBinding((ConstraintLayout) rootView, avatarView, replyView,
          starsView, contentView, userView, timeView, tipsView);
    }
    // Example: a layout lacking only text_time passes the first five checks and breaks at the
    // sixth. It throws "Missing required view with ID: textTime" and never reaches
    // view_all_show_tips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
