/*
 * Binds the layout_item_integration_course_list resource to a RelativeLayout root, one divider
 * view and five text views. It uses the same inflate-then-bind path as the other bindings here.
 * Callers get either a fully populated instance or a NullPointerException naming the first absent
 * id.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class IntegrationCourseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView secondCategoryName;

  @NonNull
  public final TextView see;

  private IntegrationCourseItemBinding(@NonNull RelativeLayout root, @NonNull View divider,
      @NonNull TextView intro, @NonNull TextView name, @NonNull TextView score,
      @NonNull TextView secondCategoryName, @NonNull TextView see) {
    this.root = root;
    this.divider = divider;
    this.intro = intro;
    this.name = name;
    this.score = score;
    this.secondCategoryName = secondCategoryName;
    this.see = see;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntegrationCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegrationCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_integration_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegrationCourseItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    // The six lookups run in alphabetical id order, and the reported name is the camelCase id (for
    // example "textIntro"), not the field name "intro".
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "textIntro";
      TextView intro = rootView.findViewById(R.id.text_intro);
      if (intro == null) {
        break missingId;
      }

      missingId = "textName";
      TextView name = rootView.findViewById(R.id.text_name);
      if (name == null) {
        break missingId;
      }

      missingId = "textScore";
      TextView score = rootView.findViewById(R.id.text_score);
      if (score == null) {
        break missingId;
      }

      missingId = "textSecondCategoryName";
      TextView secondCategoryName = rootView.findViewById(R.id.text_second_category_name);
      if (secondCategoryName == null) {
        break missingId;
      }

      missingId = "textSee";
      TextView see = rootView.findViewById(R.id.text_see);
      if (see == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type causes a
      // ClassCastException here rather than the missing-view exception.
      return new IntegrationCourseItemBinding((RelativeLayout) rootView, divider, intro, name,
          score, secondCategoryName, see);
    }
    // Example: if R.id.text_score is absent but the earlier ids exist, the message ends in
    // "textScore".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
