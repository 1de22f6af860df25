/*
 * Gives typed, non-null references to a layout holding a tab strip, a pager, a search icon and a
 * publish area. inflate builds the layout and passes its top view to bind. bind looks up six
 * children by ID in a fixed order and throws on the first one absent. Only after all six are found
 * does it construct the binding, with the top view cast to ConstraintLayout.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

public final class ConsultFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout. It is a different field from the imagePublish child, even though
   * both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discoverFrgTabCount;

  /**
   * This TabLayout comes from the platform widgets package imported above, not from the Material
   * library, so code using the field must import the same class.
   */
  @NonNull
  public final TabLayout discoverFrgTabLayout;

  @NonNull
  public final HackyViewPager discoverFrgViewPager;

  @NonNull
  public final ConstraintLayout imagePublish;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout topTab;

  private ConsultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discoverFrgTabCount, @NonNull TabLayout discoverFrgTabLayout,
      @NonNull HackyViewPager discoverFrgViewPager, @NonNull ConstraintLayout imagePublish,
      @NonNull ImageView ivSearch, @NonNull FrameLayout topTab) {
    this.rootView = rootView;
    this.discoverFrgTabCount = discoverFrgTabCount;
    this.discoverFrgTabLayout = discoverFrgTabLayout;
    this.discoverFrgViewPager = discoverFrgViewPager;
    this.imagePublish = imagePublish;
    this.ivSearch = ivSearch;
    this.topTab = topTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind receives the inflated top view. A null parent with
    // attachToParent true fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.discove_frg_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultFragmentBinding bind(@NonNull View view) {
    String missingId;
    // Lookups go in field order and stop at the first failure. If both discover_frg_tab_count and
    // iv_search were missing, only discoverFrgTabCount would be reported, and the message would
    // name the field rather than the resource.
    ImageView discoverFrgTabCount = view.findViewById(R.id.discover_frg_tab_count);
    if (discoverFrgTabCount == null) {
      missingId = "discoverFrgTabCount";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TabLayout discoverFrgTabLayout = view.findViewById(R.id.discover_frg_tab_layout);
    if (discoverFrgTabLayout == null) {
      missingId = "discoverFrgTabLayout";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    HackyViewPager discoverFrgViewPager = view.findViewById(R.id.discover_frg_view_pager);
    if (discoverFrgViewPager == null) {
      missingId = "discoverFrgViewPager";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ConstraintLayout imagePublish = view.findViewById(R.id.image_publish);
    if (imagePublish == null) {
      missingId = "imagePublish";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView ivSearch = view.findViewById(R.id.iv_search);
    if (ivSearch == null) {
      missingId = "ivSearch";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout topTab = view.findViewById(R.id.top_tab);
    if (topTab == null) {
      missingId = "topTab";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A top view that is not a ConstraintLayout throws a ClassCastException here, even after all
    // six child lookups have succeeded.
    return new ConsultFragmentBinding((ConstraintLayout) view, discoverFrgTabCount,
        discoverFrgTabLayout, discoverFrgViewPager, imagePublish, ivSearch, topTab);
  }
}
