/*
 * Binds the product_group_list_header_layout layout, rooted at a ConstraintLayout, to five
 * TextViews and one divider View. inflate builds the tree and delegates to bind. bind looks up the
 * six children in a fixed order, throws a NullPointerException naming the first one that is
 * absent, and only then builds the holder.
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

public final class ProductGroupListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the field names match the names used in failure messages, so a message points straight at
   * the field and its layout id.
   */
  @NonNull
  public final TextView catDetailProductListHeaderCategoryView;

  @NonNull
  public final TextView catDetailProductListHeaderLeftView;

  @NonNull
  public final TextView catDetailProductListHeaderTitleView;

  @NonNull
  public final TextView productGroupHomeworkEnterView;

  @NonNull
  public final TextView productGroupMokaoEnterLayoutView;

  /**
   * Typed as a plain View, so the layout may use any View subclass under this id.
   */
  @NonNull
  public final View productGroupTitleDivideLineView;

  /**
   * Private, so every instance comes from bind after all six children are found.
   */
  private ProductGroupListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView catDetailProductListHeaderCategoryView,
      @NonNull TextView catDetailProductListHeaderLeftView,
      @NonNull TextView catDetailProductListHeaderTitleView,
      @NonNull TextView productGroupHomeworkEnterView,
      @NonNull TextView productGroupMokaoEnterLayoutView,
      @NonNull View productGroupTitleDivideLineView) {
    this.rootView = rootView;
    this.catDetailProductListHeaderCategoryView = catDetailProductListHeaderCategoryView;
    this.catDetailProductListHeaderLeftView = catDetailProductListHeaderLeftView;
    this.catDetailProductListHeaderTitleView = catDetailProductListHeaderTitleView;
    this.productGroupHomeworkEnterView = productGroupHomeworkEnterView;
    this.productGroupMokaoEnterLayoutView = productGroupMokaoEnterLayoutView;
    this.productGroupTitleDivideLineView = productGroupTitleDivideLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGroupListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGroupListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header's own root. Attaching is manual and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.product_group_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGroupListHeaderBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so a break out of the block carries the name of the view that
    // returned null.
    String missingId;
    missingId: {
      missingId = "catDetailProductListHeaderCategoryView";
      TextView catDetailProductListHeaderCategoryView =
          rootView.findViewById(R.id.cat_detail_product_list_header_category_view);
      if (catDetailProductListHeaderCategoryView == null) {
        break missingId;
      }

      missingId = "catDetailProductListHeaderLeftView";
      TextView catDetailProductListHeaderLeftView =
          rootView.findViewById(R.id.cat_detail_product_list_header_left_view);
      if (catDetailProductListHeaderLeftView == null) {
        break missingId;
      }

      missingId = "catDetailProductListHeaderTitleView";
      TextView catDetailProductListHeaderTitleView =
          rootView.findViewById(R.id.cat_detail_product_list_header_title_view);
      if (catDetailProductListHeaderTitleView == null) {
        break missingId;
      }

      missingId = "productGroupHomeworkEnterView";
      TextView productGroupHomeworkEnterView =
          rootView.findViewById(R.id.product_group_homework_enter_view);
      if (productGroupHomeworkEnterView == null) {
        break missingId;
      }

      missingId = "productGroupMokaoEnterLayoutView";
      TextView productGroupMokaoEnterLayoutView =
          rootView.findViewById(R.id.product_group_mokao_enter_layout_view);
      if (productGroupMokaoEnterLayoutView == null) {
        break missingId;
      }

      missingId = "productGroupTitleDivideLineView";
      // Fetched as a View, so any view type under this id passes the check.
      View productGroupTitleDivideLineView =
          rootView.findViewById(R.id.product_group_title_divide_line_view);
      if (productGroupTitleDivideLineView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ProductGroupListHeaderBinding((ConstraintLayout) rootView,
          catDetailProductListHeaderCategoryView, catDetailProductListHeaderLeftView,
          catDetailProductListHeaderTitleView, productGroupHomeworkEnterView,
          productGroupMokaoEnterLayoutView, productGroupTitleDivideLineView);
    }
    // For example, if product_group_homework_enter_view is absent, the three header views are
    // found and the message ends in "productGroupHomeworkEnterView". The last two views are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
