/*
 * Binds the item_phase_unit layout, giving callers a ConstraintLayout root plus its ImageView
 * ivLock and TextView tvName. Each inflate path hands the new root to bind. bind resolves the two
 * IDs in order and throws a NullPointerException naming the first one that is missing.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ItemPhaseUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvName;

  private ItemPhaseUnitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhaseUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither uses a parent nor attaches; the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhaseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phase_unit, parent, false);
    // Skipped when attachToParent is false, in which case parent may be null. When it is true,
    // parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhaseUnitBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // If ivLock is absent, tvName is never looked up, and the message names ivLock.
    missingId: {
      missingId = "ivLock";
      ImageView ivLock = rootView.findViewById(R.id.iv_lock);
      if (ivLock == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // Both views were found. rootView must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemPhaseUnitBinding((ConstraintLayout) rootView, ivLock, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
