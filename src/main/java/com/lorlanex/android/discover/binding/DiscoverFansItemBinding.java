/*
 * Binds a layout whose root is a ConstraintLayout holding a check box, avatar, arrow and line
 * images and three text views. Inflation and attachment are separate steps. The layout is always
 * inflated detached, optionally added to the parent afterwards, and then bind looks up each child
 * by ID under that new root. The one-argument inflate is the detached, parentless case.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class DiscoverFansItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it, and getRoot returns this
   * narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAttention;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTeacherName;

  private DiscoverFansItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAttention,
      @NonNull ImageView ivArrow, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLine,
      @NonNull TextView tvFollower, @NonNull TextView tvIntro, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.cbAttention = cbAttention;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivLine = ivLine;
    this.tvFollower = tvFollower;
    this.tvIntro = tvIntro;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent for layout
    // parameters while still returning the new root view, which is what bind needs.
    View root = inflater.inflate(R.layout.discover_item_layout_fans, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. With
    // parent null only false is usable, as the one-argument overload passes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFansItemBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; on a miss the block is left with it set.
    String missingId;
    // Seven lookups run in field order. If both iv_line and tv_intro are absent, the block breaks
    // at ivLine and tvIntro is never searched.
    missingId: {
      missingId = "cbAttention";
      CheckBox cbAttention = rootView.findViewById(R.id.cb_attention);
      if (cbAttention == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivLine";
      ImageView ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      missingId = "tvFollower";
      TextView tvFollower = rootView.findViewById(R.id.tv_follower);
      if (tvFollower == null) {
        break missingId;
      }

      missingId = "tvIntro";
      TextView tvIntro = rootView.findViewById(R.id.tv_intro);
      if (tvIntro == null) {
        break missingId;
      }

      missingId = "tvTeacherName";
      TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException rather than the missing-view message.
      return new DiscoverFansItemBinding((ConstraintLayout) rootView, cbAttention, ivArrow,
          ivAvatar, ivLine, tvFollower, tvIntro, tvTeacherName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
