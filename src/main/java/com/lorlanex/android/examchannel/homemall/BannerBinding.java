/*
 * Holds the banner layout's root frame with its looping view pager and line page indicator.
 * inflate looks both up once by ID when it builds the binding, and getRoot hands back the frame
 * for adding to a container.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.viewpager.indicator.EffectLinePageIndicator;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;

/**
 * Binds banner (the exam channel home's banner carousel with its page indicator).
 */
public final class BannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoopViewPager viewPager;

  @NonNull
  public final EffectLinePageIndicator indicator;

  private BannerBinding(@NonNull FrameLayout rootView, @NonNull LoopViewPager viewPager,
      @NonNull EffectLinePageIndicator indicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent. The
    // root is then added by hand only when asked, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new BannerBinding((FrameLayout) root,
        (LoopViewPager) root.findViewById(R.id.view_pager),
        (EffectLinePageIndicator) root.findViewById(R.id.indicator));
  }
}
