/*
 * Binds the option list dialog layout: a LinearLayout root with cancel, delete and report text
 * views. Both inflate overloads create the tree and hand its root to bind. bind verifies the three
 * views in order and builds the binding only when all exist.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class DetailOptionListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final TextView reportView;

  /**
   * Assigns each verified view to its final field. Nothing in this class reads or changes them
   * afterwards.
   */
  private DetailOptionListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView deleteView, @NonNull TextView reportView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.deleteView = deleteView;
    this.reportView = reportView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailOptionListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailOptionListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's LinearLayout root that bind
    // later casts.
    View root = inflater.inflate(R.layout.discover_detail_option_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailOptionListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "textCancel";
      TextView cancelView = rootView.findViewById(R.id.text_cancel);
      if (cancelView == null) {
        break missingId;
      }

      missingId = "textDelete";
      // Only reached once text_cancel was found. If text_delete is absent the message names
      // "textDelete" and text_report is not looked up.
      TextView deleteView = rootView.findViewById(R.id.text_delete);
      if (deleteView == null) {
        break missingId;
      }

      missingId = "textReport";
      TextView reportView = rootView.findViewById(R.id.text_report);
      if (reportView == null) {
        break missingId;
      }

      return new DetailOptionListDialogBinding((LinearLayout) rootView, cancelView, deleteView,
          reportView);
    }
    // A missing id surfaces as NullPointerException when the binding is created, not later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
