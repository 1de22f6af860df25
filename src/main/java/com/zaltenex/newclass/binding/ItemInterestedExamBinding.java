/*
 * Binds the item_interested_exam layout, a ConstraintLayout holding a MultiTagFlowLayout, a line
 * image and two TextViews. The inflate overloads create the tree and attach it to a parent only on
 * request. bind resolves the four children in order and throws a NullPointerException with the
 * name of the first missing one. The result holds the root and the four views as final fields.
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
import com.lorlanex.android.platform.widgets.flowlayout.MultiTagFlowLayout;

public final class ItemInterestedExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiTagFlowLayout flowExam;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  private ItemInterestedExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiTagFlowLayout flowExam, @NonNull ImageView ivLine,
      @NonNull TextView tvGroupName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flowExam = flowExam;
    this.ivLine = ivLine;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestedExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestedExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it. Attachment,
    // and the choice of which view to bind, stay with this method.
    View root = inflater.inflate(R.layout.item_interested_exam, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestedExamBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first, so a missing view breaks out with it.
    String missingId;
    missingId: {
      missingId = "flowExam";
      MultiTagFlowLayout flowExam = rootView.findViewById(R.id.flow_exam);
      if (flowExam == null) {
        break missingId;
      }

      missingId = "ivLine";
      ImageView ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      missingId = "tvGroupName";
      TextView tvGroupName = rootView.findViewById(R.id.tv_group_name);
      if (tvGroupName == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // The layout's top-level view must be a ConstraintLayout or this cast throws.
      return new ItemInterestedExamBinding((ConstraintLayout) rootView, flowExam, ivLine,
          tvGroupName, tvName);
    }
    // Reached only after a break; missingId names the failed lookup, for example "tvGroupName",
    // and tv_name was then never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
