/*
 * Gives typed access to a LoopViewPager and its EffectLinePageIndicator under one inflated
 * ConstraintLayout root. inflate creates the tree and bind resolves the two children by id,
 * indicator first, returning a binding only when both exist and otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.EffectLinePageIndicator;

public final class ItemBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EffectLinePageIndicator indicator;

  @NonNull
  public final LoopViewPager viewPager;

  private ItemBannerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectLinePageIndicator indicator, @NonNull LoopViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked not to attach; attaching happens through addView only when
   * attachToParent is true, so a null parent is allowed only with false.
   */
  @NonNull
  public static ItemBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerListBinding bind(@NonNull View rootView) {
    String missingId;
    // The label lets each null check jump past the return straight to the throw, with missingId
    // naming the lookup that failed, for example viewPager when only the indicator was found.
    missingId: {
      missingId = "indicator";
      EffectLinePageIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "viewPager";
      LoopViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemBannerListBinding((ConstraintLayout) rootView, indicator, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
