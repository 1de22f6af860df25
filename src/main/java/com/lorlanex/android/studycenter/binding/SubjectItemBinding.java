/*
 * Binds the study_center_item_subject layout, whose root is a ConstraintLayout. inflate creates
 * the tree from the layout and hands it to bind, which finds four child views by ID. bind stops
 * with a NullPointerException naming the first missing view. Otherwise it stores all four views in
 * final fields, together with the root.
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

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;
import com.lorlanex.android.studycenter.R;

public final class SubjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under ID sc_cc_category, so a missing-view error reports scCcCategory rather than this
   * field's name.
   */
  @NonNull
  public final CanvasClipLine categoryLine;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView subjectGroupText;

  @NonNull
  public final TextView subjectNameText;

  private SubjectItemBinding(@NonNull ConstraintLayout root, @NonNull CanvasClipLine categoryLine,
      @NonNull ImageView selectIcon, @NonNull TextView subjectGroupText,
      @NonNull TextView subjectNameText) {
    this.root = root;
    this.categoryLine = categoryLine;
    this.selectIcon = selectIcon;
    this.subjectGroupText = subjectGroupText;
    this.subjectNameText = subjectNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without attaching it.
    View root = inflater.inflate(R.layout.study_center_item_subject, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectItemBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    String missingId;
    // Lookups run in a fixed order and break out on the first null; if several views are absent,
    // only the earliest one is reported.
    missingId: {
      CanvasClipLine scCcCategory = rootView.findViewById(R.id.sc_cc_category);
      if (scCcCategory == null) {
        missingId = "scCcCategory";
        break missingId;
      }
      ImageView scIvSelect = rootView.findViewById(R.id.sc_iv_select);
      if (scIvSelect == null) {
        missingId = "scIvSelect";
        break missingId;
      }
      TextView scTvSubjectGroup = rootView.findViewById(R.id.sc_tv_subject_group);
      if (scTvSubjectGroup == null) {
        missingId = "scTvSubjectGroup";
        break missingId;
      }
      TextView scTvSubjectName = rootView.findViewById(R.id.sc_tv_subject_name);
      if (scTvSubjectName == null) {
        missingId = "scTvSubjectName";
        break missingId;
      }
      // The two TextViews are matched to subjectGroupText and subjectNameText by position alone;
      // the root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SubjectItemBinding((ConstraintLayout) rootView, scCcCategory, scIvSelect,
          scTvSubjectGroup, scTvSubjectName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
