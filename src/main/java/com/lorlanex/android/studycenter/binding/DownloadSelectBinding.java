/*
 * Gives typed access to the download selection screen layout: a back icon, a Material TabLayout
 * and a NoScrollViewPager under a ConstraintLayout root. The inflate overloads inflate the layout
 * and hand the result to bind. bind looks the three views up by ID and builds the instance only
 * when all of them are present.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.viewpager.NoScrollViewPager;
import com.lorlanex.android.studycenter.R;

public final class DownloadSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager selectViewPager;

  private DownloadSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconBack,
      @NonNull TabLayout tabLayout, @NonNull NoScrollViewPager selectViewPager) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.tabLayout = tabLayout;
    this.selectViewPager = selectViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added here
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // Lookups run in declaration order and stop at the first miss. For example, with both
    // tab_layout and vp_download_select absent, the message reads Missing required view with ID:
    // tabLayout and the pager is never searched.
    missingId: {
      missingId = "iconBack";
      ImageView iconBack = rootView.findViewById(R.id.icon_back);
      if (iconBack == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "vpDownloadSelect";
      NoScrollViewPager selectViewPager =
          rootView.findViewById(R.id.vp_download_select);
      if (selectViewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then throws
      // ClassCastException at this cast.
      return new DownloadSelectBinding((ConstraintLayout) rootView, iconBack, tabLayout,
          selectViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
