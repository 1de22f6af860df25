/*
 * Wraps the fragment_cspro_new_study_setting_step1 layout, exposing a TagFlowLayout and a TextView
 * child with a RelativeLayout root behind getRoot. Both inflate overloads end in bind, which
 * resolves the two children by id and throws if either is missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.studycenter.R;

public final class StudySettingStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after both children passed their null checks.
   */
  private StudySettingStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudySettingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudySettingStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_cspro_new_study_setting_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudySettingStep1Binding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is absent.
    int id;
    String missingView;
    missingId: {
      id = R.id.flow_layout;
      missingView = "flowLayout";
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The reported name is "tvTitle", taken from the id, while the field is named title, so the
      // error message does not match the field name.
      missingView = "tvTitle";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another type fails with
      // ClassCastException here.
      return new StudySettingStep1Binding((RelativeLayout) rootView, flowLayout, title);
    }
    // For example, if tv_title is absent, flowLayout is found first, then the message ends with
    // "tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
