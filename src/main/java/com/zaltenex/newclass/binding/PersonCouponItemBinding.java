/*
 * Wraps the item_person_coupon layout, a LinearLayout root containing two LinearLayouts and four
 * TextViews. inflate creates the tree and optionally attaches it to a parent. Both overloads
 * finish in bind, which resolves the six children by ID in declaration order and builds the holder
 * only when all are present.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * The binding class for the layout item_person_coupon.
 */
public final class PersonCouponItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is typed as LinearLayout, so bind must cast the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * couponInfoLayout and descLayout are both LinearLayouts looked up by ID. They are found
   * anywhere under the root, not only as direct children.
   */
  @NonNull
  public final LinearLayout couponInfoLayout;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView tvCouponDate;

  @NonNull
  public final TextView tvCouponRemark;

  @NonNull
  public final TextView tvOfferDesc;

  @NonNull
  public final TextView tvUseCondition;

  private PersonCouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponInfoLayout, @NonNull LinearLayout descLayout,
      @NonNull TextView tvCouponDate, @NonNull TextView tvCouponRemark,
      @NonNull TextView tvOfferDesc, @NonNull TextView tvUseCondition) {
    this.rootView = rootView;
    this.couponInfoLayout = couponInfoLayout;
    this.descLayout = descLayout;
    this.tvCouponDate = tvCouponDate;
    this.tvCouponRemark = tvCouponRemark;
    this.tvOfferDesc = tvOfferDesc;
    this.tvUseCondition = tvUseCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_person_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCouponItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      // Checked first, so if both couponInfoLayout and tvOfferDesc are missing, the exception
      // names couponInfoLayout only.
      missingId = "couponInfoLayout";
      LinearLayout couponInfoLayout = rootView.findViewById(R.id.coupon_info_layout);
      if (couponInfoLayout == null) {
        break missingId;
      }

      missingId = "descLayout";
      LinearLayout descLayout = rootView.findViewById(R.id.desc_layout);
      if (descLayout == null) {
        break missingId;
      }

      missingId = "tvCouponDate";
      TextView tvCouponDate = rootView.findViewById(R.id.tv_coupon_date);
      if (tvCouponDate == null) {
        break missingId;
      }

      missingId = "tvCouponRemark";
      TextView tvCouponRemark = rootView.findViewById(R.id.tv_coupon_remark);
      if (tvCouponRemark == null) {
        break missingId;
      }

      missingId = "tvOfferDesc";
      TextView tvOfferDesc = rootView.findViewById(R.id.tv_offer_desc);
      if (tvOfferDesc == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means all six views exist.
      missingId = "tvUseCondition";
      TextView tvUseCondition = rootView.findViewById(R.id.tv_use_condition);
      if (tvUseCondition == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even though
      // every child was found.
      return new PersonCouponItemBinding((LinearLayout) rootView, couponInfoLayout, descLayout,
          tvCouponDate, tvCouponRemark, tvOfferDesc, tvUseCondition);
    }
    // missingId holds the name assigned just before the null lookup that triggered the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
