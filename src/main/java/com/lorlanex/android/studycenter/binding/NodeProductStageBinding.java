/*
 * Binds the study_center_node_product_stage layout, a ConstraintLayout root holding one
 * MediumBoldTextView. bind finds that view by ID and throws if it is absent; both inflate methods
 * end in bind.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class NodeProductStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MediumBoldTextView nameView;

  private NodeProductStageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MediumBoldTextView nameView) {
    this.rootLayout = rootLayout;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NodeProductStageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeProductStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root that bind expects, with parent
    // still used for layout params.
    View root = inflater.inflate(R.layout.study_center_node_product_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeProductStageBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    // With a single lookup, the break can only report nameView.
    missingView: {
      missingId = "nameView";
      MediumBoldTextView nameView = rootView.findViewById(R.id.name_view);
      if (nameView == null) {
        break missingView;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; a null nameView never
      // reaches this line.
      return new NodeProductStageBinding((ConstraintLayout) rootView, nameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
