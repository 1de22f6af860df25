/*
 * Binds the study_goods_detail_product_item layout: inflate builds a tree from it and bind looks
 * up seven child views by ID. bind stops at the first view that is absent and throws with its
 * name. Otherwise it stores all seven, along with the inflated root, in final fields. Besides the
 * root returned by getRoot, the class exposes a second ConstraintLayout, found by the root_view
 * ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class GoodsDetailProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView contextRecyclerView;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final View lineView;

  @NonNull
  public final MediumBoldTextView nameView;

  @NonNull
  public final TextView progressView;

  /**
   * Separate from root: it is whichever view carries ID root_view. findViewById also matches the
   * view it is called on, so if the layout's top element carries that ID, root and this field hold
   * the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private GoodsDetailProductItemBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView contextRecyclerView, @NonNull ImageView iconArrow,
      @NonNull TextView iconText, @NonNull View lineView, @NonNull MediumBoldTextView nameView,
      @NonNull TextView progressView, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.contextRecyclerView = contextRecyclerView;
    this.iconArrow = iconArrow;
    this.iconText = iconText;
    this.lineView = lineView;
    this.nameView = nameView;
    this.progressView = progressView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GoodsDetailProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // attaching it.
    View root = inflater.inflate(R.layout.study_goods_detail_product_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailProductItemBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    String missingId;
    // A failed lookup breaks out of this block with missingId set, so later views are not
    // searched.
    missingId: {
      RecyclerView contextRecyclerView = rootView.findViewById(R.id.context_recycler_view);
      if (contextRecyclerView == null) {
        missingId = "contextRecyclerView";
        break missingId;
      }
      ImageView iconArrow = rootView.findViewById(R.id.icon_arrow);
      if (iconArrow == null) {
        missingId = "iconArrow";
        break missingId;
      }
      TextView iconTv = rootView.findViewById(R.id.icon_tv);
      if (iconTv == null) {
        missingId = "iconTv";
        break missingId;
      }
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        missingId = "lineView";
        break missingId;
      }
      MediumBoldTextView nameView = rootView.findViewById(R.id.name_view);
      if (nameView == null) {
        missingId = "nameView";
        break missingId;
      }
      TextView progressView = rootView.findViewById(R.id.progress_view);
      if (progressView == null) {
        missingId = "progressView";
        break missingId;
      }
      // Named rootView_ because rootView is already the parameter name; the error text still says
      // rootView, matching the public field.
      ConstraintLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        missingId = "rootView";
        break missingId;
      }
      // iconTv goes into the field iconText, so the name in a missing-view error differs from the
      // field name; the root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GoodsDetailProductItemBinding((ConstraintLayout) rootView, contextRecyclerView,
          iconArrow, iconTv, lineView, nameView, progressView, rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
