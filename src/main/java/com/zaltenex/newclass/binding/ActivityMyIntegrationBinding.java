/*
 * Holds typed references to the views of the activity_my_integration layout so callers reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass the root to bind.
 * bind finds each required child by ID, wraps the header child in its own IntegrationItemBinding,
 * and builds an instance only when every lookup succeeds. getRoot returns the inflated root.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.CirclePageIndicatorV2;

public final class ActivityMyIntegrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the child with ID constraint_layout_header rather than a plain view, so
   * that child's own views are reached through it.
   */
  @NonNull
  public final IntegrationItemBinding header;

  @NonNull
  public final CirclePageIndicatorV2 indicator;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final ConstraintLayout layoutPointsExchange;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView textAllGoods;

  @NonNull
  public final LoopViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes views found under the same root.
   */
  private ActivityMyIntegrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull IntegrationItemBinding header, @NonNull CirclePageIndicatorV2 indicator,
      @NonNull FrameLayout layoutBanner, @NonNull ConstraintLayout layoutPointsExchange,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull LoadingDataStatusView statusView,
      @NonNull TextView textAllGoods, @NonNull LoopViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.indicator = indicator;
    this.layoutBanner = layoutBanner;
    this.layoutPointsExchange = layoutPointsExchange;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.textAllGoods = textAllGoods;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. It also makes inflate return the layout root itself rather than
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_my_integration, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIntegrationBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // Each lookup first records its name in missingId and then breaks out of this labeled block on
    // null. The break skips the return and lands on the throw, so only the first absent view is
    // reported. For example, with no text_all_goods child the message ends in textAllGoods.
    missingId: {
      // The reported name is constraintLayoutHeader, following the ID rather than the field name
      // header.
      missingId = "constraintLayoutHeader";
      View header = rootView.findViewById(R.id.constraint_layout_header);
      if (header == null) {
        break missingId;
      }
      IntegrationItemBinding binding_header = IntegrationItemBinding.bind(header);

      missingId = "indicator";
      CirclePageIndicatorV2 indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "layoutBanner";
      FrameLayout layoutBanner = rootView.findViewById(R.id.layout_banner);
      if (layoutBanner == null) {
        break missingId;
      }

      missingId = "layoutPointsExchange";
      ConstraintLayout layoutPointsExchange =
          rootView.findViewById(R.id.layout_points_exchange);
      if (layoutPointsExchange == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "textAllGoods";
      TextView textAllGoods = rootView.findViewById(R.id.text_all_goods);
      if (textAllGoods == null) {
        break missingId;
      }

      missingId = "viewPager";
      LoopViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and is reached only after all
      // eight lookups succeed.
      return new ActivityMyIntegrationBinding((ConstraintLayout) rootView, binding_header,
          indicator, layoutBanner, layoutPointsExchange, refreshLayout, statusView, textAllGoods,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
