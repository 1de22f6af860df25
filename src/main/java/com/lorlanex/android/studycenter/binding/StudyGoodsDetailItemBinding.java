/*
 * Gives typed access to a goods detail row: a ConstraintLayout root with arrow, lock and main
 * icons, lock time, name and progress texts, and a ConstraintLayout found by root_view. inflate
 * builds the tree and optionally attaches it, then bind resolves all seven children by ID in
 * order. bind returns an instance only when none of them is missing.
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

public final class StudyGoodsDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView lockTime;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView progressView;

  /**
   * Kept apart from the private rootView field, this holds whichever view carries root_view.
   * findViewById returns the bound root itself if that root has this ID, and otherwise a nested
   * layout.
   */
  @NonNull
  public final ConstraintLayout rootLayoutView;

  private StudyGoodsDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconArrow, @NonNull ImageView iconLock, @NonNull ImageView iconView,
      @NonNull TextView lockTime, @NonNull TextView nameView, @NonNull TextView progressView,
      @NonNull ConstraintLayout rootLayoutView) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.iconLock = iconLock;
    this.iconView = iconView;
    this.lockTime = lockTime;
    this.nameView = nameView;
    this.progressView = progressView;
    this.rootLayoutView = rootLayoutView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyGoodsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_goods_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGoodsDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // Example: if icon_lock exists but icon_view does not, iconArrow and iconLock are found,
    // missingId becomes iconView, and the exception reads Missing required view with ID: iconView.
    missingId: {
      missingId = "iconArrow";
      ImageView iconArrow = rootView.findViewById(R.id.icon_arrow);
      if (iconArrow == null) {
        break missingId;
      }

      missingId = "iconLock";
      ImageView iconLock = rootView.findViewById(R.id.icon_lock);
      if (iconLock == null) {
        break missingId;
      }

      missingId = "iconView";
      ImageView iconView = rootView.findViewById(R.id.icon_view);
      if (iconView == null) {
        break missingId;
      }

      missingId = "lockTime";
      TextView lockTime = rootView.findViewById(R.id.lock_time);
      if (lockTime == null) {
        break missingId;
      }

      missingId = "nameView";
      TextView nameView = rootView.findViewById(R.id.name_view);
      if (nameView == null) {
        break missingId;
      }

      missingId = "progressView";
      TextView progressView = rootView.findViewById(R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }

      // The name reported here is rootView, the camel-cased ID, not the rootLayoutView field it
      // fills.
      missingId = "rootView";
      ConstraintLayout rootLayoutView = rootView.findViewById(R.id.root_view);
      if (rootLayoutView == null) {
        break missingId;
      }

      // The cast applies to the bound root and is checked only after every lookup succeeds.
      return new StudyGoodsDetailItemBinding((ConstraintLayout) rootView, iconArrow, iconLock,
          iconView, lockTime, nameView, progressView, rootLayoutView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
