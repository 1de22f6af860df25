/*
 * Binds a home live item whose whole layout is one live video card view, so the binding holds only
 * that root.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.livechannel.widget.EcLiveVideoCardView;

/**
 * Exposes no child views; getRoot returns the card itself.
 */
public final class HomeLiveItemVideoBinding implements ViewBinding {
  @NonNull
  private final EcLiveVideoCardView rootView;

  private HomeLiveItemVideoBinding(@NonNull EcLiveVideoCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EcLiveVideoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_live_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveItemVideoBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at runtime. The cast below
    // then requires the root to be an EcLiveVideoCardView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HomeLiveItemVideoBinding((EcLiveVideoCardView) rootView);
  }
}
