/*
 * Binds one item_special_goods_evaluate view: a ConstraintLayout root with a star count view and
 * two text views whose fields are named user and detail. inflate creates the layout detached and
 * passes it to bind, which requires all three children and throws a NullPointerException naming
 * the first missing one.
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
import com.zaltenex.newclass.mall.goodsdetail.widget.EvaluateStarsCountView;

/**
 * <p>This is a viewbinding class for layout file item_special_goods_evaluate.xml</p>
 * @see ItemSpecialGoodsEvaluateBinding#bind(View)
 * @see ItemSpecialGoodsEvaluateBinding#inflate(LayoutInflater)
 * @see ItemSpecialGoodsEvaluateBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ItemSpecialGoodsEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * EvaluateStarsCountView comes from the app's goods detail widget package. Field names drop the
   * item_special_goods_evaluate_ prefix, but the error names keep it, for example
   * "itemSpecialGoodsEvaluateCountView".
   */
  @NonNull
  public final EvaluateStarsCountView countView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView userView;

  private ItemSpecialGoodsEvaluateBinding(@NonNull ConstraintLayout root,
      @NonNull EvaluateStarsCountView countView, @NonNull TextView detailView,
      @NonNull TextView userView) {
    this.root = root;
    this.countView = countView;
    this.detailView = detailView;
    this.userView = userView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSpecialGoodsEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialGoodsEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams. The view is added by hand so bind gets the item's
    // own ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_special_goods_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialGoodsEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.item_special_goods_evaluate_count_view;
      missingId = "itemSpecialGoodsEvaluateCountView";
      EvaluateStarsCountView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.item_special_goods_evaluate_detail_view;
      missingId = "itemSpecialGoodsEvaluateDetailView";
      TextView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.item_special_goods_evaluate_user_view;
      missingId = "itemSpecialGoodsEvaluateUserView";
      TextView userView = rootView.findViewById(id);
      if (userView == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order (count, detail, user), after the cast root.
      return new ItemSpecialGoodsEvaluateBinding((ConstraintLayout) rootView, countView,
          detailView, userView);
    }
    // Example: with the count view present but the detail view absent, the message ends in
    // "itemSpecialGoodsEvaluateDetailView" and the user view is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
