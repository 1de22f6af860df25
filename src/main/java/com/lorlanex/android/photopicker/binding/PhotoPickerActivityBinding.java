/*
 * Binds the picker activity layout: it inflates the layout, then looks up nine child views by ID
 * and keeps them in public final fields alongside the ConstraintLayout root. bind checks each view
 * in a fixed order and fails on the first one not found, so a successful bind leaves every field
 * non-null.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

public final class PhotoPickerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields are set once in the constructor and are never null, because bind throws before
   * constructing if any view is missing.
   */
  @NonNull
  public final FilterView filterView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView headerTriangle;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout headerMiddleLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView headerNameText;

  @NonNull
  public final HackyViewPager viewPager;

  private PhotoPickerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterView filterView, @NonNull ImageView closeImage,
      @NonNull ImageView headerTriangle, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout headerMiddleLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView cancelText, @NonNull TextView headerNameText,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.closeImage = closeImage;
    this.headerTriangle = headerTriangle;
    this.headerLayout = headerLayout;
    this.headerMiddleLayout = headerMiddleLayout;
    this.tabLayout = tabLayout;
    this.cancelText = cancelText;
    this.headerNameText = headerNameText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.__picker_activity_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPickerActivityBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup. When a lookup returns null, the break leaves the
    // labelled block with missingId holding the name of that view.
    String missingId;
    missingId: {
      missingId = "filterView";
      FilterView filterView = rootView.findViewById(R.id.filter_view);
      if (filterView == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView closeImage = rootView.findViewById(R.id.iv_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "ivHeaderTriangle";
      ImageView headerTriangle = rootView.findViewById(R.id.iv_header_triangle);
      // If iv_header_triangle is missing, the first three steps set missingId in turn, and the
      // break here ends with "ivHeaderTriangle". That gives the message "Missing required view
      // with ID: ivHeaderTriangle", and the views after it are never looked up.
      if (headerTriangle == null) {
        break missingId;
      }

      missingId = "layoutHeader";
      ConstraintLayout headerLayout = rootView.findViewById(R.id.layout_header);
      if (headerLayout == null) {
        break missingId;
      }

      missingId = "layoutHeaderMiddle";
      LinearLayout headerMiddleLayout = rootView.findViewById(R.id.layout_header_middle);
      if (headerMiddleLayout == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView cancelText = rootView.findViewById(R.id.tv_cancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "tvHeaderName";
      TextView headerNameText = rootView.findViewById(R.id.tv_header_name);
      if (headerNameText == null) {
        break missingId;
      }

      missingId = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PhotoPickerActivityBinding((ConstraintLayout) rootView, filterView, closeImage,
          headerTriangle, headerLayout, headerMiddleLayout, tabLayout, cancelText, headerNameText,
          viewPager);
    }
    // Reached only through a break. The message uses the camel-case ID names set above, such as
    // "ivClose", not the Java field names such as closeImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
