/*
 * Binds cspro_dialog_resource_replace, a ConstraintLayout-rooted layout, exposing its ImageView
 * iconClose, its RecyclerView and two TextViews as final fields. Instances come only from bind,
 * either called directly on an existing view tree or reached through inflate once the layout is
 * built. bind checks each ID in turn and throws if any is absent, so callers can use the fields
 * without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproDialogResourceReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView okTextView;

  @NonNull
  public final TextView titleTextView;

  private CsproDialogResourceReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClose, @NonNull RecyclerView recycleView, @NonNull TextView okTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.recycleView = recycleView;
    this.okTextView = okTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproDialogResourceReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproDialogResourceReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater size the root against it; the
    // optional attach happens next, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.cspro_dialog_resource_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproDialogResourceReplaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Each step records the name to report before it searches, so a break always carries the name
    // of the view that just failed; a missing text_title, the last lookup, yields an exception
    // ending in textTitle.
    missingId: {
      missingId = "iconClose";
      ImageView iconClose = rootView.findViewById(R.id.icon_close);
      if (iconClose == null) {
        break missingId;
      }

      missingId = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "textOk";
      TextView okTextView = rootView.findViewById(R.id.text_ok);
      if (okTextView == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView titleTextView = rootView.findViewById(R.id.text_title);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the ConstraintLayout cast fails with
      // ClassCastException for any other root type.
      return new CsproDialogResourceReplaceBinding((ConstraintLayout) rootView, iconClose,
          recycleView, okTextView, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
