/*
 * Binds the recommended author item layout, a ConstraintLayout root holding a check box, an icon,
 * a circular avatar, four text views and a divider. Inflation stays detached until attachToParent
 * asks for addView. bind then resolves eight child IDs in one pass and fails on the first absent
 * one, naming its field. The found views live in public final fields set only by the private
 * constructor, so a binding never holds a partial set.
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

public final class DiscoverRecommendAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbRecommendAuthor;

  @NonNull
  public final ImageView iconV;

  @NonNull
  public final CircleImageView ivTeacherAvatar;

  @NonNull
  public final TextView tvTeacherDynamicCount;

  @NonNull
  public final TextView tvTeacherFansCount;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherSubject;

  /**
   * Declared as plain View, so bind accepts any view type under view_divider1.
   */
  @NonNull
  public final View viewDivider1;

  private DiscoverRecommendAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRecommendAuthor, @NonNull ImageView iconV,
      @NonNull CircleImageView ivTeacherAvatar, @NonNull TextView tvTeacherDynamicCount,
      @NonNull TextView tvTeacherFansCount, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTeacherSubject, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.cbRecommendAuthor = cbRecommendAuthor;
    this.iconV = iconV;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.tvTeacherDynamicCount = tvTeacherDynamicCount;
    this.tvTeacherFansCount = tvTeacherFansCount;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherSubject = tvTeacherSubject;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRecommendAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent and no
    // parent-built layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverRecommendAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.discover_item_recommend_author, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when true, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRecommendAuthorBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; on a miss the block is left with it set.
    String missingId;
    // Eight lookups run in field order. For a root lacking icon_v, the check box is found first,
    // then the block breaks with missingId set to iconV and no later ID is searched.
    missingId: {
      missingId = "cbRecommendAuthor";
      CheckBox cbRecommendAuthor = rootView.findViewById(R.id.cb_recommend_author);
      if (cbRecommendAuthor == null) {
        break missingId;
      }

      missingId = "iconV";
      ImageView iconV = rootView.findViewById(R.id.icon_v);
      if (iconV == null) {
        break missingId;
      }

      missingId = "ivTeacherAvatar";
      CircleImageView ivTeacherAvatar = rootView.findViewById(R.id.iv_teacher_avatar);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      missingId = "tvTeacherDynamicCount";
      TextView tvTeacherDynamicCount = rootView.findViewById(R.id.tv_teacher_dynamic_count);
      if (tvTeacherDynamicCount == null) {
        break missingId;
      }

      missingId = "tvTeacherFansCount";
      TextView tvTeacherFansCount = rootView.findViewById(R.id.tv_teacher_fans_count);
      if (tvTeacherFansCount == null) {
        break missingId;
      }

      missingId = "tvTeacherName";
      TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        break missingId;
      }

      missingId = "tvTeacherSubject";
      TextView tvTeacherSubject = rootView.findViewById(R.id.tv_teacher_subject);
      if (tvTeacherSubject == null) {
        break missingId;
      }

      missingId = "viewDivider1";
      View viewDivider1 = rootView.findViewById(R.id.view_divider1);
      if (viewDivider1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight views are found. A root of another
      // type therefore throws ClassCastException instead of the missing-view exception.
      return new DiscoverRecommendAuthorBinding((ConstraintLayout) rootView, cbRecommendAuthor,
          iconV, ivTeacherAvatar, tvTeacherDynamicCount, tvTeacherFansCount, tvTeacherName,
          tvTeacherSubject, viewDivider1);
    }
    // The message joins the fixed prefix with the field name, for example Missing required view
    // with ID: iconV, not the resource ID name icon_v.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
