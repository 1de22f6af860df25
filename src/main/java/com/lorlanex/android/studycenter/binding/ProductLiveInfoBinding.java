/*
 * Binds the activity_product_live_info layout: a LinearLayout root holding a TitleBar, two
 * RelativeLayouts, five TextViews and one plain View. Both inflate methods end in bind, which
 * looks up the nine children by ID one after another. It builds the binding only when all are
 * present and otherwise throws a NullPointerException naming the first absent view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ProductLiveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout askLayout;

  @NonNull
  public final TextView enterView;

  @NonNull
  public final RelativeLayout evaluateLayout;

  @NonNull
  public final TextView evaluateTextView;

  /**
   * Typed as plain View, so bind accepts any view class under live_info_have_evaluate_view and
   * callers get only View methods.
   */
  @NonNull
  public final View haveEvaluateView;

  @NonNull
  public final TextView learnTagView;

  @NonNull
  public final TextView liveNameView;

  @NonNull
  public final TextView timeStatusView;

  @NonNull
  public final TitleBar titleBar;

  private ProductLiveInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout askLayout, @NonNull TextView enterView,
      @NonNull RelativeLayout evaluateLayout, @NonNull TextView evaluateTextView,
      @NonNull View haveEvaluateView, @NonNull TextView learnTagView,
      @NonNull TextView liveNameView, @NonNull TextView timeStatusView,
      @NonNull TitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.askLayout = askLayout;
    this.enterView = enterView;
    this.evaluateLayout = evaluateLayout;
    this.evaluateTextView = evaluateTextView;
    this.haveEvaluateView = haveEvaluateView;
    this.learnTagView = learnTagView;
    this.liveNameView = liveNameView;
    this.timeStatusView = timeStatusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProductLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true, LayoutInflater would
    // return parent and the LinearLayout cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_product_live_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductLiveInfoBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw below.
    missingView: {
      missingId = "liveInfoAskLayout";
      RelativeLayout askLayout = rootView.findViewById(R.id.live_info_ask_layout);
      if (askLayout == null) {
        break missingView;
      }

      missingId = "liveInfoEnterView";
      TextView enterView = rootView.findViewById(R.id.live_info_enter_view);
      if (enterView == null) {
        break missingView;
      }

      missingId = "liveInfoEvaluateLayout";
      RelativeLayout evaluateLayout = rootView.findViewById(R.id.live_info_evaluate_layout);
      if (evaluateLayout == null) {
        break missingView;
      }

      missingId = "liveInfoEvaluateTextView";
      TextView evaluateTextView = rootView.findViewById(R.id.live_info_evaluate_text_view);
      if (evaluateTextView == null) {
        break missingView;
      }

      missingId = "liveInfoHaveEvaluateView";
      View haveEvaluateView = rootView.findViewById(R.id.live_info_have_evaluate_view);
      if (haveEvaluateView == null) {
        break missingView;
      }

      missingId = "liveInfoLearnTag";
      TextView learnTagView = rootView.findViewById(R.id.live_info_learn_tag);
      if (learnTagView == null) {
        break missingView;
      }

      missingId = "liveInfoNameView";
      TextView liveNameView = rootView.findViewById(R.id.live_info_name_view);
      if (liveNameView == null) {
        break missingView;
      }

      missingId = "liveInfoTimeStatusView";
      TextView timeStatusView = rootView.findViewById(R.id.live_info_time_status_view);
      if (timeStatusView == null) {
        break missingView;
      }

      missingId = "titleBar";
      // The title bar is looked up last, so its absence is reported only after the eight
      // live_info_ views have all been found.
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingView;
      }

      // Arguments follow the constructor's parameter order; several are TextViews, so a swapped
      // pair would still compile but wire fields to the wrong views.
      return new ProductLiveInfoBinding((LinearLayout) rootView, askLayout, enterView,
          evaluateLayout, evaluateTextView, haveEvaluateView, learnTagView, liveNameView,
          timeStatusView, titleBar);
    }
    // For example, with live_info_learn_tag missing, the first five lookups succeed, the sixth
    // breaks, and the message reads "Missing required view with ID: liveInfoLearnTag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
