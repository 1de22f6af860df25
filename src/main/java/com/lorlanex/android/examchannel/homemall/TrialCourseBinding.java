/*
 * Binds a trial-course section whose LinearLayout root holds an inner container and a goods card.
 * inflate creates the section and bind finds both views by id.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.goodscardview.GoodsCardView;

/**
 * Binds trial_course (the exam channel home's trial-course card with its section header).
 */
public final class TrialCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A second LinearLayout inside the root, distinct from the view getRoot returns.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final GoodsCardView goodsCardView;

  private TrialCourseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerView, @NonNull GoodsCardView goodsCardView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.goodsCardView = goodsCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added below only on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.trial_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialCourseBinding bind(@NonNull View rootView) {
    // Both children come from unchecked findViewById calls cast to their expected classes.
    return new TrialCourseBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.container_view),
        (GoodsCardView) rootView.findViewById(R.id.goods_card_view));
  }
}
