/*
 * Turns the item_agreement_list_layout resource into typed references to its root
 * ConstraintLayout, two plain divider views, five text views and an inner ConstraintLayout. Both
 * inflate overloads end in bind, which looks up each child by id once and passes all of them to
 * the private constructor. A built instance therefore always holds every view. If any id is absent
 * from the tree, bind throws instead of returning a partly filled object.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class AgreementListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View hDivider;

  @NonNull
  public final TextView distanceExamDateView;

  @NonNull
  public final TextView goodsNameView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView secondCategoryView;

  @NonNull
  public final TextView signImplView;

  @NonNull
  public final TextView signNameView;

  @NonNull
  public final View vDivider;

  private AgreementListItemBinding(@NonNull ConstraintLayout root, @NonNull View hDivider,
      @NonNull TextView distanceExamDateView, @NonNull TextView goodsNameView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView secondCategoryView,
      @NonNull TextView signImplView, @NonNull TextView signNameView, @NonNull View vDivider) {
    this.root = root;
    this.hDivider = hDivider;
    this.distanceExamDateView = distanceExamDateView;
    this.goodsNameView = goodsNameView;
    this.rootLayout = rootLayout;
    this.secondCategoryView = secondCategoryView;
    this.signImplView = signImplView;
    this.signNameView = signNameView;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AgreementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root in the layout are not
    // applied until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; a given parent only supplies layout params, and
    // attaching is done below by addView. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_agreement_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementListItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves it naming the view not found.
    // Lookups run in alphabetical id order, so when two views are absent the earlier one is
    // reported, e.g. hDivider before vDivider.
    missingId: {
      missingId = "hDivider";
      View hDivider = rootView.findViewById(R.id.h_divider);
      if (hDivider == null) {
        break missingId;
      }

      missingId = "itemAgreementDistanceExamDateView";
      TextView distanceExamDateView = rootView.findViewById(R.id.item_agreement_distance_exam_date_view);
      if (distanceExamDateView == null) {
        break missingId;
      }

      missingId = "itemAgreementGoodsNameView";
      TextView goodsNameView = rootView.findViewById(R.id.item_agreement_goods_name_view);
      if (goodsNameView == null) {
        break missingId;
      }

      missingId = "itemAgreementRootViewLayout";
      ConstraintLayout rootLayout = rootView.findViewById(R.id.item_agreement_root_view_layout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "itemAgreementSecondCategoryView";
      TextView secondCategoryView = rootView.findViewById(R.id.item_agreement_second_category_view);
      if (secondCategoryView == null) {
        break missingId;
      }

      missingId = "itemAgreementSignImplView";
      TextView signImplView = rootView.findViewById(R.id.item_agreement_sign_impl_view);
      if (signImplView == null) {
        break missingId;
      }

      missingId = "itemAgreementSignNameView";
      TextView signNameView = rootView.findViewById(R.id.item_agreement_sign_name_view);
      if (signNameView == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new AgreementListItemBinding((ConstraintLayout) rootView, hDivider,
          distanceExamDateView, goodsNameView, rootLayout, secondCategoryView, signImplView,
          signNameView, vDivider);
    }
    // Example: a layout without R.id.v_divider but with all other ids gives the message "Missing
    // required view with ID: vDivider".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
