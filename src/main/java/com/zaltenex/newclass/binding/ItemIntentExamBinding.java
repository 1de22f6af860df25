/*
 * Binds the item_intent_exam layout: a ConstraintLayout root whose children are a TagFlowLayout, a
 * line icon and two text views. The inflate overloads inflate the layout and delegate to bind.
 * bind resolves the children by ID in a fixed order and either returns a binding with all four set
 * or throws naming the first one not found.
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
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;

public final class ItemIntentExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout examFlowLayout;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView nameText;

  private ItemIntentExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout examFlowLayout, @NonNull ImageView lineIcon,
      @NonNull TextView groupNameText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.examFlowLayout = examFlowLayout;
    this.lineIcon = lineIcon;
    this.groupNameText = groupNameText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntentExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntentExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the view is added to parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_intent_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntentExamBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The label lets each failed lookup break out past the return. missingId is set before each
    // lookup so that the throw reports exactly the view that failed, for example "flowExam" when
    // flow_exam is absent.
    missingId: {
      missingId = "flowExam";
      // The view with ID flow_exam must be a TagFlowLayout, or the assignment throws
      // ClassCastException rather than the missing-view error.
      TagFlowLayout examFlowLayout = rootView.findViewById(R.id.flow_exam);
      if (examFlowLayout == null) {
        break missingId;
      }

      missingId = "ivLine";
      ImageView lineIcon = rootView.findViewById(R.id.iv_line);
      if (lineIcon == null) {
        break missingId;
      }

      missingId = "tvGroupName";
      TextView groupNameText = rootView.findViewById(R.id.tv_group_name);
      if (groupNameText == null) {
        break missingId;
      }

      // Each reported name is the camel-cased ID: tv_name is reported as "tvName", although the
      // field is nameText.
      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException here
      // after all lookups have passed.
      return new ItemIntentExamBinding((ConstraintLayout) rootView, examFlowLayout, lineIcon,
          groupNameText, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
