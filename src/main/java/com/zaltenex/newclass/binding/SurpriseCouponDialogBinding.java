/*
 * Binds the dialog_surprise_coupon layout, a ConstraintLayout root with twenty-one required
 * children, to public final fields. Three coupon slots each have a layout, a condition text, a
 * description text, a money text and a guideline, selected by the suffix 0, 1 or 2. The rest are a
 * close icon, a content layout, a login-to-get text, an inner root layout, and congratulation and
 * notice texts. Both inflate overloads inflate the tree and hand it to bind. bind resolves every
 * child in a fixed order and throws naming the first one absent, so a built binding has no null
 * fields.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class SurpriseCouponDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three coupon layouts match IDs coupon_0_layout, coupon_1_layout and coupon_2_layout; the
   * digit in each field name is the same digit as in its ID.
   */
  @NonNull
  public final ConstraintLayout coupon0Layout;

  @NonNull
  public final ConstraintLayout coupon1Layout;

  @NonNull
  public final ConstraintLayout coupon2Layout;

  /**
   * Condition, description and money texts come in three sets indexed 0 to 2 to match the coupon
   * layouts. Field conditionView1, for example, is looked up by coupon_condition_view_1 and
   * reported as "couponConditionView1" when missing.
   */
  @NonNull
  public final TextView conditionView0;

  @NonNull
  public final TextView conditionView1;

  @NonNull
  public final TextView conditionView2;

  @NonNull
  public final TextView descView0;

  @NonNull
  public final TextView descView1;

  @NonNull
  public final TextView descView2;

  @NonNull
  public final TextView moneyView0;

  @NonNull
  public final TextView moneyView1;

  @NonNull
  public final TextView moneyView2;

  /**
   * The guidelines come from IDs gl_0, gl_1 and gl_2, and are reported as "gl0", "gl1" and "gl2"
   * when missing.
   */
  @NonNull
  public final Guideline guideline0;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * The next six fields use IDs with the pop_register_ prefix, so their reported names differ from
   * the field names: closeIcon is reported as "popRegisterCouponCloseIconView".
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView loginToGetView;

  /**
   * popRootLayout is a separate field from the private rootView; it is found by ID
   * pop_register_root_view, whereas rootView is whatever view was passed to bind.
   */
  @NonNull
  public final ConstraintLayout popRootLayout;

  @NonNull
  public final TextView congratulationView;

  @NonNull
  public final TextView noticeView;

  /**
   * Private, so bind is the only caller. The argument order matches the lookup order in bind, and
   * swapping two same-typed arguments here, such as two TextViews, would compile but bind the
   * wrong views.
   */
  private SurpriseCouponDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coupon0Layout, @NonNull ConstraintLayout coupon1Layout,
      @NonNull ConstraintLayout coupon2Layout, @NonNull TextView conditionView0,
      @NonNull TextView conditionView1, @NonNull TextView conditionView2,
      @NonNull TextView descView0, @NonNull TextView descView1, @NonNull TextView descView2,
      @NonNull TextView moneyView0, @NonNull TextView moneyView1, @NonNull TextView moneyView2,
      @NonNull Guideline guideline0, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView closeIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView loginToGetView, @NonNull ConstraintLayout popRootLayout,
      @NonNull TextView congratulationView, @NonNull TextView noticeView) {
    this.rootView = rootView;
    this.coupon0Layout = coupon0Layout;
    this.coupon1Layout = coupon1Layout;
    this.coupon2Layout = coupon2Layout;
    this.conditionView0 = conditionView0;
    this.conditionView1 = conditionView1;
    this.conditionView2 = conditionView2;
    this.descView0 = descView0;
    this.descView1 = descView1;
    this.descView2 = descView2;
    this.moneyView0 = moneyView0;
    this.moneyView1 = moneyView1;
    this.moneyView2 = moneyView2;
    this.guideline0 = guideline0;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.loginToGetView = loginToGetView;
    this.popRootLayout = popRootLayout;
    this.congratulationView = congratulationView;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurpriseCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurpriseCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog view is inflated with parent's layout params but not attached; attaching happens
    // below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_surprise_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurpriseCouponDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Every break jumps past the return to the throw, with missingId holding the last name
    // assigned. If all three coupon layouts exist but coupon_condition_view_0 does not, the
    // message is "Missing required view with ID: couponConditionView0", and no later view is
    // checked.
    missingId: {
      missingId = "coupon0Layout";
      ConstraintLayout coupon0Layout = rootView.findViewById(R.id.coupon_0_layout);
      if (coupon0Layout == null) {
        break missingId;
      }

      missingId = "coupon1Layout";
      ConstraintLayout coupon1Layout = rootView.findViewById(R.id.coupon_1_layout);
      if (coupon1Layout == null) {
        break missingId;
      }

      missingId = "coupon2Layout";
      ConstraintLayout coupon2Layout = rootView.findViewById(R.id.coupon_2_layout);
      if (coupon2Layout == null) {
        break missingId;
      }

      // The condition, description and money lookups go by kind first and then by index, 0 to 2. A
      // failure report therefore does not say whether other slots also lack views.
      missingId = "couponConditionView0";
      TextView conditionView0 = rootView.findViewById(R.id.coupon_condition_view_0);
      if (conditionView0 == null) {
        break missingId;
      }

      missingId = "couponConditionView1";
      TextView conditionView1 = rootView.findViewById(R.id.coupon_condition_view_1);
      if (conditionView1 == null) {
        break missingId;
      }

      missingId = "couponConditionView2";
      TextView conditionView2 = rootView.findViewById(R.id.coupon_condition_view_2);
      if (conditionView2 == null) {
        break missingId;
      }

      missingId = "couponDescView0";
      TextView descView0 = rootView.findViewById(R.id.coupon_desc_view_0);
      if (descView0 == null) {
        break missingId;
      }

      missingId = "couponDescView1";
      TextView descView1 = rootView.findViewById(R.id.coupon_desc_view_1);
      if (descView1 == null) {
        break missingId;
      }

      missingId = "couponDescView2";
      TextView descView2 = rootView.findViewById(R.id.coupon_desc_view_2);
      if (descView2 == null) {
        break missingId;
      }

      missingId = "couponMoneyView0";
      TextView moneyView0 = rootView.findViewById(R.id.coupon_money_view_0);
      if (moneyView0 == null) {
        break missingId;
      }

      missingId = "couponMoneyView1";
      TextView moneyView1 = rootView.findViewById(R.id.coupon_money_view_1);
      if (moneyView1 == null) {
        break missingId;
      }

      missingId = "couponMoneyView2";
      TextView moneyView2 = rootView.findViewById(R.id.coupon_money_view_2);
      if (moneyView2 == null) {
        break missingId;
      }

      // The Guideline type is from the ConstraintLayout library; a view with ID gl_0 that is not a
      // Guideline fails the assignment with ClassCastException.
      missingId = "gl0";
      Guideline guideline0 = rootView.findViewById(R.id.gl_0);
      if (guideline0 == null) {
        break missingId;
      }

      missingId = "gl1";
      Guideline guideline1 = rootView.findViewById(R.id.gl_1);
      if (guideline1 == null) {
        break missingId;
      }

      missingId = "gl2";
      Guideline guideline2 = rootView.findViewById(R.id.gl_2);
      if (guideline2 == null) {
        break missingId;
      }

      // From here the reported names follow the pop_register_ IDs rather than the field names, so
      // a maintainer searching for a failure should look for the ID.
      missingId = "popRegisterCouponCloseIconView";
      ImageView closeIcon = rootView.findViewById(R.id.pop_register_coupon_close_icon_view);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "popRegisterCouponContentLayout";
      // contentLayout must be a LinearLayout; the other containers in this layout are
      // ConstraintLayouts.
      LinearLayout contentLayout = rootView.findViewById(R.id.pop_register_coupon_content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "popRegisterCouponLoginToGetView";
      TextView loginToGetView = rootView.findViewById(R.id.pop_register_coupon_login_to_get_view);
      if (loginToGetView == null) {
        break missingId;
      }

      missingId = "popRegisterRootView";
      ConstraintLayout popRootLayout = rootView.findViewById(R.id.pop_register_root_view);
      if (popRootLayout == null) {
        break missingId;
      }

      missingId = "popRegisterSurpriseCongratulationView";
      TextView congratulationView = rootView.findViewById(R.id.pop_register_surprise_congratulation_view);
      if (congratulationView == null) {
        break missingId;
      }

      missingId = "popRegisterSurpriseNoticeView";
      TextView noticeView = rootView.findViewById(R.id.pop_register_surprise_notice_view);
      if (noticeView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root cast throws ClassCastException
      // if the root view is not a ConstraintLayout.
      return new SurpriseCouponDialogBinding((ConstraintLayout) rootView, coupon0Layout,
          coupon1Layout, coupon2Layout, conditionView0, conditionView1, conditionView2, descView0,
          descView1, descView2, moneyView0, moneyView1, moneyView2, guideline0, guideline1,
          guideline2, closeIcon, contentLayout, loginToGetView, popRootLayout, congratulationView,
          noticeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
