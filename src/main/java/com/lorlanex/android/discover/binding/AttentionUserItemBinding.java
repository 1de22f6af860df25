/*
 * Binds the attention user item layout, whose ConstraintLayout root holds an avatar, a line image,
 * and follower, intro and teacher name texts. inflate creates the tree and passes its root to
 * bind. bind resolves five views in declaration order. It either returns a binding with all five
 * fields set or throws, naming the first absent view. A caller that already holds an inflated root
 * can call bind directly.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class AttentionUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView lineView;

  @NonNull
  public final TextView followerView;

  @NonNull
  public final TextView introView;

  @NonNull
  public final TextView teacherNameView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AttentionUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull ImageView lineView,
      @NonNull TextView followerView, @NonNull TextView introView,
      @NonNull TextView teacherNameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.lineView = lineView;
    this.followerView = followerView;
    this.introView = introView;
    this.teacherNameView = teacherNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attach. The row then has no parent layout
    // parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_item_layout_attention_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from this root, so findViewById also matches the root itself and any nested
    // descendant carrying the ids.
    return bind(root);
  }

  @NonNull
  public static AttentionUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Each label is set before its lookup so that the break below leaves the name of exactly the
      // view that failed.
      missingId = "ivAvatar";
      CircleImageView avatarView = rootView.findViewById(R.id.iv_avatar);
      if (avatarView == null) {
        break missingId;
      }

      missingId = "ivLine";
      ImageView lineView = rootView.findViewById(R.id.iv_line);
      if (lineView == null) {
        break missingId;
      }

      missingId = "tvFollower";
      TextView followerView = rootView.findViewById(R.id.tv_follower);
      if (followerView == null) {
        break missingId;
      }

      missingId = "tvIntro";
      TextView introView = rootView.findViewById(R.id.tv_intro);
      if (introView == null) {
        break missingId;
      }

      missingId = "tvTeacherName";
      TextView teacherNameView = rootView.findViewById(R.id.tv_teacher_name);
      if (teacherNameView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type that happens to contain all five ids.
      return new AttentionUserItemBinding((ConstraintLayout) rootView, avatarView, lineView,
          followerView, introView, teacherNameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
