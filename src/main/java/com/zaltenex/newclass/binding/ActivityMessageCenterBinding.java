/*
 * Binds the activity_message_center layout. An inflate overload builds the view tree, and bind
 * finds a button, an image, a panel, a tab layout and a pager under it, in that order. The first
 * lookup that returns null stops the search and raises a NullPointerException carrying the name
 * recorded just before it; otherwise the private constructor stores the root and all five views.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button openButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout notificationPanel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HackyViewPager viewPager;

  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull Button openButton, @NonNull ImageView closeImage,
      @NonNull LinearLayout notificationPanel, @NonNull TabLayout tabLayout,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.closeImage = closeImage;
    this.notificationPanel = notificationPanel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root itself, rather than parent, is
    // returned and bound.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first, so a missing view breaks out with it.
    String missingId;
    missingId: {
      // The reported names here follow the layout IDs, so a failure reads "btnOpen" or "ivClose"
      // rather than the field names openButton or closeImage.
      missingId = "btnOpen";
      Button openButton = rootView.findViewById(R.id.btn_open);
      if (openButton == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView closeImage = rootView.findViewById(R.id.iv_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "notificationPanel";
      LinearLayout notificationPanel = rootView.findViewById(R.id.notification_panel);
      if (notificationPanel == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a LinearLayout.
      return new ActivityMessageCenterBinding((LinearLayout) rootView, openButton, closeImage,
          notificationPanel, tabLayout, viewPager);
    }
    // Reached only through a break. missingId then names the view whose lookup failed, and no
    // later lookup was attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
