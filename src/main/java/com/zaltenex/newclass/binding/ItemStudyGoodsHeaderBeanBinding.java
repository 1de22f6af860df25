/*
 * Binds item_study_goods_header_bean. bind locates seven required views, four TextViews, an inner
 * LinearLayout and two untyped Views, using IDs prefixed study_goods_bean_header_, and then wraps
 * the LinearLayout root. Lookups run in declaration order, and the first null breaks out of the
 * labeled block, so the exception names only that view. The field names drop the prefix but the
 * names in exception messages keep it. A reported name such as studyGoodsBeanHeaderDownloadView
 * therefore corresponds to the field downloadView.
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

public final class ItemStudyGoodsHeaderBeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerEnterView;

  @NonNull
  public final TextView downloadView;

  @NonNull
  public final TextView privateEnterView;

  @NonNull
  public final TextView recentLiveView;

  /**
   * Looked up by its own ID, separately from rootView; the two are the same object only if the
   * root itself carries study_goods_bean_header_root_view.
   */
  @NonNull
  public final LinearLayout headerRootView;

  /**
   * Typed as plain View, so any view type with this ID satisfies the lookup; callers must cast
   * before using subclass methods.
   */
  @NonNull
  public final View todayHaveAnswerView;

  @NonNull
  public final View todayHaveLiveView;

  private ItemStudyGoodsHeaderBeanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerEnterView, @NonNull TextView downloadView,
      @NonNull TextView privateEnterView, @NonNull TextView recentLiveView,
      @NonNull LinearLayout headerRootView, @NonNull View todayHaveAnswerView,
      @NonNull View todayHaveLiveView) {
    this.rootView = rootView;
    this.answerEnterView = answerEnterView;
    this.downloadView = downloadView;
    this.privateEnterView = privateEnterView;
    this.recentLiveView = recentLiveView;
    this.headerRootView = headerRootView;
    this.todayHaveAnswerView = todayHaveAnswerView;
    this.todayHaveLiveView = todayHaveLiveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyGoodsHeaderBeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyGoodsHeaderBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout itself rather than the parent; with
    // attachToParent true the next step attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_study_goods_header_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyGoodsHeaderBeanBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so the first missing one can be reported.
    String missingName;
    missingId: {
      // Assigning the generic result to TextView throws ClassCastException if a view that is not a
      // TextView carries this ID.
      missingName = "studyGoodsBeanHeaderAnswerEnterView";
      TextView answerEnterView =
          rootView.findViewById(R.id.study_goods_bean_header_answer_enter_view);
      if (answerEnterView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanHeaderDownloadView";
      TextView downloadView = rootView.findViewById(R.id.study_goods_bean_header_download_view);
      if (downloadView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanHeaderPrivateEnterView";
      TextView privateEnterView =
          rootView.findViewById(R.id.study_goods_bean_header_private_enter_view);
      if (privateEnterView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanHeaderRecentLiveView";
      TextView recentLiveView =
          rootView.findViewById(R.id.study_goods_bean_header_recent_live_view);
      if (recentLiveView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanHeaderRootView";
      LinearLayout headerRootView = rootView.findViewById(R.id.study_goods_bean_header_root_view);
      if (headerRootView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanHeaderTodayHaveAnswerView";
      // Because the target type is View, this lookup and the next can fail only by absence, never
      // by a ClassCastException.
      View todayHaveAnswerView =
          rootView.findViewById(R.id.study_goods_bean_header_today_have_answer_view);
      if (todayHaveAnswerView == null) {
        break missingId;
      }

      missingName = "studyGoodsBeanHeaderTodayHaveLiveView";
      View todayHaveLiveView =
          rootView.findViewById(R.id.study_goods_bean_header_today_have_live_view);
      if (todayHaveLiveView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires the layout root to be
      // a LinearLayout.
      return new ItemStudyGoodsHeaderBeanBinding((LinearLayout) rootView, answerEnterView,
          downloadView, privateEnterView, recentLiveView, headerRootView, todayHaveAnswerView,
          todayHaveLiveView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
