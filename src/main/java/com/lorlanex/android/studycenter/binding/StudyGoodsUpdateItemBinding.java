/*
 * Inflates the study_goods_update_item layout and keeps its ConstraintLayout root and one required
 * TextView. inflate builds the tree and passes it to bind. bind returns the holder when the text
 * view is found and otherwise throws NullPointerException naming tvScUpdateContent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyGoodsUpdateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScUpdateContent;

  private StudyGoodsUpdateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvScUpdateContent) {
    this.rootView = rootView;
    this.tvScUpdateContent = tvScUpdateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyGoodsUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. Attaching happens afterwards only
    // when asked, and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.study_goods_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGoodsUpdateItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_sc_update_content;
      missingName = "tvScUpdateContent";
      // A view with this ID that is not a TextView throws ClassCastException here rather than
      // being reported as missing.
      TextView tvScUpdateContent = rootView.findViewById(id);
      if (tvScUpdateContent == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new StudyGoodsUpdateItemBinding((ConstraintLayout) rootView, tvScUpdateContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
