/*
 * Gives typed access to the arrow, background circle, icon and name views of one chapter-tree row
 * layout. inflate creates the row and delegates to bind, which resolves the four children in
 * declaration order. bind fails fast with the first absent name, so a returned binding never holds
 * a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ChapterDetailTreeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBgCircle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ChapterDetailTreeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBgCircle, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBgCircle = ivBgCircle;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterDetailTreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterDetailTreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView so that the inflater only borrows the parent for layout
    // parameters. A row inflated with attachToParent false can still be added later, for example
    // by a list adapter.
    View root = inflater.inflate(R.layout.cspro_item_chapter_detail_tree_basic_and_combination_son, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterDetailTreeItemBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    int id;
    String missingId;
    // The labeled block lets every failed lookup jump straight to the single throw below; reaching
    // the return means all four lookups succeeded. For example, if both iv_bg_circle and iv_icon
    // are absent, the block exits with missingId still "ivBgCircle", so only the earlier one is
    // reported.
    missingId: {
      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg_circle;
      missingId = "ivBgCircle";
      ImageView ivBgCircle = rootView.findViewById(id);
      if (ivBgCircle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // child lookups have already passed.
      return new ChapterDetailTreeItemBinding((ConstraintLayout) rootView, ivArrow, ivBgCircle,
          ivIcon, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
