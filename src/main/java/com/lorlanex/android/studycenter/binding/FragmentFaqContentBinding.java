/*
 * Holds typed references to the children of the fragment_faq_content layout under a
 * ConstraintLayout root: two ConstraintLayouts, two ImageViews, two TextViews, a FilterView, a
 * FrameLayout and a plain View. bind looks each one up by ID in a fixed order and stops at the
 * first absent one. Both inflate overloads end in bind, so the same checks apply however the
 * binding is made.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.studycenter.R;

public final class FragmentFaqContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allLayout;

  @NonNull
  public final ImageView allArrow;

  @NonNull
  public final TextView allName;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View contentSpacing;

  @NonNull
  public final FilterView subjectFilterView;

  @NonNull
  public final ConstraintLayout typeLayout;

  @NonNull
  public final ImageView typeArrow;

  @NonNull
  public final TextView typeName;

  /**
   * Parameters follow neither the field order nor the lookup order, and bind matches them by
   * position only. allLayout and typeLayout, allArrow and typeArrow, and allName and typeName
   * share types, so a swapped pair still compiles and silently wires each field to the other view.
   */
  private FragmentFaqContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allLayout, @NonNull ConstraintLayout typeLayout,
      @NonNull FilterView subjectFilterView,
      @NonNull ImageView allArrow, @NonNull FrameLayout contentFrame,
      @NonNull TextView allName, @NonNull ImageView typeArrow, @NonNull TextView typeName,
      @NonNull View contentSpacing) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.allArrow = allArrow;
    this.allName = allName;
    this.contentFrame = contentFrame;
    this.contentSpacing = contentSpacing;
    this.subjectFilterView = subjectFilterView;
    this.typeLayout = typeLayout;
    this.typeArrow = typeArrow;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. With attachToParent true the root is added through addView
   * afterwards, which needs a non-null parent or throws NullPointerException.
   */
  @NonNull
  public static FragmentFaqContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all nine IDs resolve; findViewById checks rootView itself before
   * its descendants.
   */
  @NonNull
  public static FragmentFaqContentBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "clFaqAll";
      ConstraintLayout clFaqAll = rootView.findViewById(R.id.cl_faq_all);
      if (clFaqAll == null) {
        break missingId;
      }

      missingId = "clFaqType";
      ConstraintLayout clFaqType = rootView.findViewById(R.id.cl_faq_type);
      if (clFaqType == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to FilterView happens on assignment. A view of
      // another type under this ID throws ClassCastException instead of reaching the missing-view
      // path.
      missingId = "faqGroupListFilterSubject";
      FilterView faqGroupListFilterSubject =
          rootView.findViewById(R.id.faq_group_list_filter_subject);
      if (faqGroupListFilterSubject == null) {
        break missingId;
      }

      missingId = "flFaqContent";
      FrameLayout flFaqContent = rootView.findViewById(R.id.fl_faq_content);
      if (flFaqContent == null) {
        break missingId;
      }

      missingId = "ivFaqAllDownArrow";
      ImageView ivFaqAllDownArrow = rootView.findViewById(R.id.iv_faq_all_down_arrow);
      if (ivFaqAllDownArrow == null) {
        break missingId;
      }

      missingId = "ivFaqTypeDownArrow";
      ImageView ivFaqTypeDownArrow = rootView.findViewById(R.id.iv_faq_type_down_arrow);
      if (ivFaqTypeDownArrow == null) {
        break missingId;
      }

      missingId = "tvFaqAllName";
      TextView tvFaqAllName = rootView.findViewById(R.id.tv_faq_all_name);
      if (tvFaqAllName == null) {
        break missingId;
      }

      missingId = "tvFaqTypeName";
      TextView tvFaqTypeName = rootView.findViewById(R.id.tv_faq_type_name);
      if (tvFaqTypeName == null) {
        break missingId;
      }

      missingId = "vFaqContentSpacing";
      View vFaqContentSpacing = rootView.findViewById(R.id.v_faq_content_spacing);
      if (vFaqContentSpacing == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup succeeds, so a root of
      // the wrong type fails last.
      return new FragmentFaqContentBinding((ConstraintLayout) rootView, clFaqAll, clFaqType,
          faqGroupListFilterSubject, ivFaqAllDownArrow, flFaqContent, tvFaqAllName,
          ivFaqTypeDownArrow, tvFaqTypeName, vFaqContentSpacing);
    }
    // Reached only through a break, with missingId holding the first lookup that returned null.
    // For example, if cl_faq_all exists but cl_faq_type does not, the message ends in "clFaqType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
