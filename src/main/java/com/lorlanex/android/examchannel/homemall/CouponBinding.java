/*
 * Holds the coupon layout's views: a receive button, a condition group and two cards, each with a
 * value text and a use text. inflate creates the layout and passes it to bind, which looks up
 * every child by ID under the root and casts it to its field's type. getRoot returns the root
 * linear layout.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

/**
 * Binds coupon (the exam channel home's two-coupon section).
 */
public final class CouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView receiveButton;

  @NonNull
  public final LinearLayout conditionGroup;

  @NonNull
  public final LinearLayout leftCard;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final TextView leftUseText;

  @NonNull
  public final LinearLayout rightCard;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final TextView rightUseText;

  private CouponBinding(@NonNull LinearLayout rootView, @NonNull TextView receiveButton, @NonNull LinearLayout conditionGroup, @NonNull LinearLayout leftCard, @NonNull TextView leftValue, @NonNull TextView leftUseText, @NonNull LinearLayout rightCard, @NonNull TextView rightValue, @NonNull TextView rightUseText) {
    this.rootView = rootView;
    this.receiveButton = receiveButton;
    this.conditionGroup = conditionGroup;
    this.leftCard = leftCard;
    this.leftValue = leftValue;
    this.leftUseText = leftUseText;
    this.rightCard = rightCard;
    this.rightValue = rightValue;
    this.rightUseText = rightUseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a coupon view inflated elsewhere. The passed view must be a LinearLayout, or the
   * root cast fails with ClassCastException.
   */
  @NonNull
  public static CouponBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole subtree under rootView, so the IDs must be unique within it
    // to reach the intended views.
    return new CouponBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.receive_button),
        (LinearLayout) rootView.findViewById(R.id.condition_group),
        (LinearLayout) rootView.findViewById(R.id.left_card),
        (TextView) rootView.findViewById(R.id.left_value),
        (TextView) rootView.findViewById(R.id.left_use_text),
        (LinearLayout) rootView.findViewById(R.id.right_card),
        (TextView) rootView.findViewById(R.id.right_value),
        (TextView) rootView.findViewById(R.id.right_use_text));
  }
}
