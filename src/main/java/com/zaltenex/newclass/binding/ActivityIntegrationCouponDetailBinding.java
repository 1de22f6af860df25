/*
 * Exposes the coupon detail screen's views as typed final fields: a title bar, a loading status
 * view, four images, eleven text views, and the bottom-buy layout wrapped in its own binding.
 * inflate creates activity_integration_coupon_detail detached and passes its root to bind. bind
 * resolves eighteen children in alphabetical order of resource ids, casts the root to
 * RelativeLayout, and throws a NullPointerException naming the first id it cannot find. Nothing is
 * kept beyond the fields set once in the constructor.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;

/**
 * <p>This is a viewbinding class for layout file activity_integration_coupon_detail.xml</p>
 * @see ActivityIntegrationCouponDetailBinding#bind(View)
 * @see ActivityIntegrationCouponDetailBinding#inflate(LayoutInflater)
 * @see ActivityIntegrationCouponDetailBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ActivityIntegrationCouponDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it receives, so the layout must have a
   * RelativeLayout at the top.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Holds a nested binding built by GoodsIntegrationBottomBuyBinding.bind from the view with id
   * bottomBuyLayout, so the included layout's children are reached through this field rather than
   * searched again.
   */
  @NonNull
  public final GoodsIntegrationBottomBuyBinding bottomBuyLayout;

  /**
   * This field and the next three images have names that differ from their ids iv_dash_divider,
   * iv_dot_left, iv_dot_right and iv_status; exception messages use the id-based forms such as
   * "ivDotLeft".
   */
  @NonNull
  public final ImageView dashDividerView;

  @NonNull
  public final ImageView leftDotView;

  @NonNull
  public final ImageView rightDotView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LoadingDataStatusView statusView;

  /**
   * textRule and tvRule are separate views found by different ids, text_rule and tv_rule, and both
   * are required.
   */
  @NonNull
  public final TextView textRule;

  @NonNull
  public final TextView textRuleTitle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActiveNoStart;

  @NonNull
  public final TextView tvCouponCondition;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExchangeCount;

  @NonNull
  public final TextView tvExchangeLimit;

  @NonNull
  public final TextView tvExchangeTime;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTime;

  private ActivityIntegrationCouponDetailBinding(@NonNull RelativeLayout root,
      @NonNull GoodsIntegrationBottomBuyBinding bottomBuyLayout,
      @NonNull ImageView dashDividerView, @NonNull ImageView leftDotView,
      @NonNull ImageView rightDotView, @NonNull ImageView statusImageView,
      @NonNull LoadingDataStatusView statusView, @NonNull TextView textRule,
      @NonNull TextView textRuleTitle, @NonNull TitleBar titleBar,
      @NonNull TextView tvActiveNoStart, @NonNull TextView tvCouponCondition,
      @NonNull TextView tvCouponType, @NonNull TextView tvDesc, @NonNull TextView tvExchangeCount,
      @NonNull TextView tvExchangeLimit, @NonNull TextView tvExchangeTime, @NonNull TextView tvRule,
      @NonNull TextView tvTime) {
    this.root = root;
    this.bottomBuyLayout = bottomBuyLayout;
    this.dashDividerView = dashDividerView;
    this.leftDotView = leftDotView;
    this.rightDotView = rightDotView;
    this.statusImageView = statusImageView;
    this.statusView = statusView;
    this.textRule = textRule;
    this.textRuleTitle = textRuleTitle;
    this.titleBar = titleBar;
    this.tvActiveNoStart = tvActiveNoStart;
    this.tvCouponCondition = tvCouponCondition;
    this.tvCouponType = tvCouponType;
    this.tvDesc = tvDesc;
    this.tvExchangeCount = tvExchangeCount;
    this.tvExchangeLimit = tvExchangeLimit;
    this.tvExchangeTime = tvExchangeTime;
    this.tvRule = tvRule;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIntegrationCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build LayoutParams for the root, so its layout_width
    // and layout_height attributes are ignored until the caller's container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegrationCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's own RelativeLayout rather than
    // parent. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_integration_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegrationCouponDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the exception can report it.
    int id;
    String missingId;
    missingId: {
      // The id is already camel-cased in resources, so the reported name matches it exactly.
      id = R.id.bottomBuyLayout;
      missingId = "bottomBuyLayout";
      // Fetched as a plain View because its typed wrapper comes from the included layout's
      // binding, not from this class.
      View bottomBuyLayout = rootView.findViewById(id);
      if (bottomBuyLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the remaining seventeen
      // lookups, so any exception it throws propagates before iv_dash_divider or later ids are
      // searched.
      GoodsIntegrationBottomBuyBinding bottomBuyLayoutBinding = GoodsIntegrationBottomBuyBinding.bind(bottomBuyLayout);

      id = R.id.iv_dash_divider;
      missingId = "ivDashDivider";
      ImageView dashDividerView = rootView.findViewById(id);
      if (dashDividerView == null) {
        break missingId;
      }

      id = R.id.iv_dot_left;
      missingId = "ivDotLeft";
      ImageView leftDotView = rootView.findViewById(id);
      if (leftDotView == null) {
        break missingId;
      }

      id = R.id.iv_dot_right;
      missingId = "ivDotRight";
      ImageView rightDotView = rootView.findViewById(id);
      if (rightDotView == null) {
        break missingId;
      }

      id = R.id.iv_status;
      missingId = "ivStatus";
      ImageView statusImageView = rootView.findViewById(id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.status_view;
      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.text_rule;
      missingId = "textRule";
      TextView textRule = rootView.findViewById(id);
      if (textRule == null) {
        break missingId;
      }

      id = R.id.text_rule_title;
      missingId = "textRuleTitle";
      TextView textRuleTitle = rootView.findViewById(id);
      if (textRuleTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_active_no_start;
      missingId = "tvActiveNoStart";
      TextView tvActiveNoStart = rootView.findViewById(id);
      if (tvActiveNoStart == null) {
        break missingId;
      }

      id = R.id.tv_coupon_condition;
      missingId = "tvCouponCondition";
      TextView tvCouponCondition = rootView.findViewById(id);
      if (tvCouponCondition == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      missingId = "tvCouponType";
      TextView tvCouponType = rootView.findViewById(id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_exchange_count;
      missingId = "tvExchangeCount";
      TextView tvExchangeCount = rootView.findViewById(id);
      if (tvExchangeCount == null) {
        break missingId;
      }

      id = R.id.tv_exchange_limit;
      missingId = "tvExchangeLimit";
      TextView tvExchangeLimit = rootView.findViewById(id);
      if (tvExchangeLimit == null) {
        break missingId;
      }

      id = R.id.tv_exchange_time;
      missingId = "tvExchangeTime";
      TextView tvExchangeTime = rootView.findViewById(id);
      if (tvExchangeTime == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      missingId = "tvRule";
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the RelativeLayout cast is the last point at
      // which bind can fail.
      return new ActivityIntegrationCouponDetailBinding((RelativeLayout) rootView,
          bottomBuyLayoutBinding, dashDividerView, leftDotView, rightDotView, statusImageView,
          statusView, textRule, textRuleTitle, titleBar, tvActiveNoStart, tvCouponCondition,
          tvCouponType, tvDesc, tvExchangeCount, tvExchangeLimit, tvExchangeTime, tvRule, tvTime);
    }
    // Example: with tv_exchange_limit absent, the fourteen earlier lookups succeed and missingId
    // was set to "tvExchangeLimit" just before the failed search. The message reads "Missing
    // required view with ID: tvExchangeLimit", and tv_exchange_time, tv_rule and tv_time are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
