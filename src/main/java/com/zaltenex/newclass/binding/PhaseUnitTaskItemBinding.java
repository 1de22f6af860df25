/*
 * Binds a list item layout with a RelativeLayout root that holds a CheckBox and four TextViews as
 * public fields. inflate creates the views from the item layout and passes the root to bind. bind
 * checks the IDs in order and returns a binding only when all five are present; otherwise it
 * throws a NullPointerException that names the missing one.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class PhaseUnitTaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvFinishStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Private and reached only from bind, so every binding holds views found under a single root.
   */
  private PhaseUnitTaskItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvFinishStatus,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvFinishStatus = tvFinishStatus;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhaseUnitTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhaseUnitTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and the addView call does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phase_unit_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhaseUnitTaskItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "checkBox";
      // Lookups run in field order; if the check box is missing, the remaining four views are not
      // looked up and the message names checkBox.
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "tvDownloadStatus";
      TextView tvDownloadStatus = rootView.findViewById(R.id.tv_download_status);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      missingId = "tvFinishStatus";
      TextView tvFinishStatus = rootView.findViewById(R.id.tv_finish_status);
      if (tvFinishStatus == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PhaseUnitTaskItemBinding((RelativeLayout) rootView, checkBox, tvDownloadStatus,
          tvFinishStatus, tvName, tvType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
