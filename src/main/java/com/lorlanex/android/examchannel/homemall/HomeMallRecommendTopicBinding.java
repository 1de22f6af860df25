package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.text.EllipsizedMultilineTextView;

/**
 * Binds home_mall_recommend_topic: one "#topic#" chip of the recommended community card.
 */
public final class HomeMallRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final EllipsizedMultilineTextView rootView;

  private HomeMallRecommendTopicBinding(@NonNull EllipsizedMultilineTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EllipsizedMultilineTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMallRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.home_mall_recommend_topic, null, false);
    return new HomeMallRecommendTopicBinding((EllipsizedMultilineTextView) root);
  }
}
