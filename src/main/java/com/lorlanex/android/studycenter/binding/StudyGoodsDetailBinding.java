/*
 * Binds the item_study_goods_detail row: two TextViews, a RecyclerView, an inner ConstraintLayout
 * and two included sub-layouts, each wrapped in its own binding class. bind resolves views by ID
 * in a fixed order. For each included part it first checks that the container view exists and then
 * calls that sub-binding's bind, so the holder exposes nested bindings rather than raw views. The
 * outer root must be a ConstraintLayout.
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

import com.lorlanex.android.studycenter.R;

public final class StudyGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView electiveCourse;

  /**
   * Nested binding built from the view with ID first_tips_view, so its children are reached
   * through firstTips and not through this class.
   */
  @NonNull
  public final WindowParagraphTipsBinding firstTips;

  /**
   * Nested binding of a different class from firstTips, built from first_up_tips_view.
   */
  @NonNull
  public final ScStudyGoodsWindowParagraphTipsBinding firstUpTips;

  /**
   * Found by item_study_goods_root_view and kept apart from rootView. If that ID is on the root
   * itself, findViewById returns the root, and both fields hold the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RecyclerView recyclerView;

  private StudyGoodsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView electiveCourse, @NonNull WindowParagraphTipsBinding firstTips,
      @NonNull ScStudyGoodsWindowParagraphTipsBinding firstUpTips,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView nameView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.electiveCourse = electiveCourse;
    this.firstTips = firstTips;
    this.firstUpTips = firstUpTips;
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGoodsDetailBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "electiveCourseView";
      TextView electiveCourse = rootView.findViewById(R.id.elective_course_view);
      if (electiveCourse == null) {
        break missingId;
      }

      missingId = "firstTipsView";
      // Read as a plain View because only the sub-binding needs its concrete type.
      View firstTips = rootView.findViewById(R.id.first_tips_view);
      if (firstTips == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // from here before later IDs are checked.
      WindowParagraphTipsBinding binding_firstTips = WindowParagraphTipsBinding.bind(firstTips);

      missingId = "firstUpTipsView";
      View firstUpTips = rootView.findViewById(R.id.first_up_tips_view);
      if (firstUpTips == null) {
        break missingId;
      }
      ScStudyGoodsWindowParagraphTipsBinding binding_firstUpTips = ScStudyGoodsWindowParagraphTipsBinding.bind(firstUpTips);

      // For example, if both first_up_tips_view and name_view are absent, the message names
      // "firstUpTipsView", because it is checked first.
      missingId = "itemStudyGoodsRootView";
      ConstraintLayout rootLayout = rootView.findViewById(R.id.item_study_goods_root_view);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "nameView";
      TextView nameView = rootView.findViewById(R.id.name_view);
      if (nameView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout, or it throws ClassCastException.
      return new StudyGoodsDetailBinding((ConstraintLayout) rootView, electiveCourse,
          binding_firstTips, binding_firstUpTips, rootLayout, nameView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
