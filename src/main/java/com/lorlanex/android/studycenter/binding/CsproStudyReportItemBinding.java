/*
 * Binds four required views of a layout that inflate puts straight into a caller-supplied parent.
 * The root this binding keeps is that parent, so each lookup in bind searches the parent's whole
 * subtree and getRoot returns the parent. bind can also be called on its own with any view that
 * contains the four IDs.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproStudyReportItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever was passed to bind; when reached through
   * inflate, that is the parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RelativeLayout dataContainer;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView taskNameView;

  private CsproStudyReportItemBinding(@NonNull View rootView, @NonNull ImageView ivType,
      @NonNull RelativeLayout dataContainer, @NonNull RelativeLayout emptyView,
      @NonNull TextView taskNameView) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.dataContainer = dataContainer;
    this.emptyView = emptyView;
    this.taskNameView = taskNameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproStudyReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the NonNull marker, this check makes a null parent fail here with the message
    // "parent" rather than later at the first findViewById call in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views to the parent.
    // That is why the parent, not this call's return value, is handed to bind.
    inflater.inflate(R.layout.layout_adapter_cspro_study_report_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CsproStudyReportItemBinding bind(@NonNull View rootView) {
    int id;
    // Name of the required view that is looked up last, reported when it is missing.
    String missingId;
    missingId: {
      id = R.id.iv_type;
      missingId = "ivType";
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rl_data_container;
      missingId = "rlDataContainer";
      RelativeLayout dataContainer = rootView.findViewById(id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.rl_empty_view;
      missingId = "rlEmptyView";
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      missingId = "tvTaskName";
      TextView taskNameView = rootView.findViewById(id);
      if (taskNameView == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so a root of any view class is
      // accepted.
      return new CsproStudyReportItemBinding(rootView, ivType, dataContainer, emptyView,
          taskNameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
