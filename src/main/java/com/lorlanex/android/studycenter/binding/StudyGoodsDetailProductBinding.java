/*
 * Binds a product item whose layout holds two sub-views, each exposed through its own binding
 * type, alongside a TextView, a ConstraintLayout, a MediumBoldTextView and a RecyclerView. As in
 * the flat bindings, inflate ends in bind and bind resolves children one by one in fixed order.
 * For the two sub-views it first finds the container by id, then hands it to the nested binding's
 * bind, so the fields hold those bindings rather than the views themselves.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class StudyGoodsDetailProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView electiveCourseView;

  /**
   * Wrapper built by WindowParagraphTipsBinding.bind over the view with id first_tips_view; its
   * children are reached through this object.
   */
  @NonNull
  public final WindowParagraphTipsBinding firstTipsBinding;

  @NonNull
  public final ScStudyGoodsWindowParagraphTipsBinding firstUpTipsBinding;

  /**
   * Looked up by id like any child; it matches the root only if the root itself carries
   * item_study_goods_root_view.
   */
  @NonNull
  public final ConstraintLayout itemStudyGoodsRootView;

  @NonNull
  public final MediumBoldTextView nameView;

  @NonNull
  public final RecyclerView recyclerView;

  private StudyGoodsDetailProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView electiveCourseView, @NonNull WindowParagraphTipsBinding firstTipsBinding,
      @NonNull ScStudyGoodsWindowParagraphTipsBinding firstUpTipsBinding,
      @NonNull ConstraintLayout itemStudyGoodsRootView, @NonNull MediumBoldTextView nameView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.electiveCourseView = electiveCourseView;
    this.firstTipsBinding = firstTipsBinding;
    this.firstUpTipsBinding = firstUpTipsBinding;
    this.itemStudyGoodsRootView = itemStudyGoodsRootView;
    this.nameView = nameView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyGoodsDetailProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_goods_detail_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGoodsDetailProductBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.elective_course_view;
      TextView electiveCourseView = rootView.findViewById(id);
      if (electiveCourseView == null) {
        missingId = "electiveCourseView";
        break missingId;
      }

      id = R.id.first_tips_view;
      // Held as plain View because only the nested binding uses it; the null check ensures the
      // nested bind never receives null.
      View firstTipsView = rootView.findViewById(id);
      if (firstTipsView == null) {
        missingId = "firstTipsView";
        break missingId;
      }
      // Any exception from the nested bind propagates from here, so the ids after first_tips_view
      // are never looked up in that case.
      WindowParagraphTipsBinding firstTipsBinding = WindowParagraphTipsBinding.bind(firstTipsView);

      id = R.id.first_up_tips_view;
      View firstUpTipsView = rootView.findViewById(id);
      if (firstUpTipsView == null) {
        missingId = "firstUpTipsView";
        break missingId;
      }
      // Same two-step pattern with a second binding type; both sub-views are required, so a layout
      // missing either one cannot be bound.
      ScStudyGoodsWindowParagraphTipsBinding firstUpTipsBinding = ScStudyGoodsWindowParagraphTipsBinding.bind(firstUpTipsView);

      id = R.id.item_study_goods_root_view;
      ConstraintLayout itemStudyGoodsRootView = rootView.findViewById(id);
      if (itemStudyGoodsRootView == null) {
        missingId = "itemStudyGoodsRootView";
        break missingId;
      }

      id = R.id.name_view;
      MediumBoldTextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        missingId = "nameView";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException for any other root class
      // after every lookup and nested bind succeeded.
      return new StudyGoodsDetailProductBinding((ConstraintLayout) rootView, electiveCourseView,
          firstTipsBinding, firstUpTipsBinding, itemStudyGoodsRootView, nameView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
