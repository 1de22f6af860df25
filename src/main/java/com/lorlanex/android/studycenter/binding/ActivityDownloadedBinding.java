/*
 * Binds the four required children of the activity_downloaded layout, whose root is a
 * ConstraintLayout, to typed fields. Both inflate overloads end in bind, which looks each child up
 * in order and throws on the first absent one, so an instance exists only with every reference
 * non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityDownloadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar downloadedBar;

  /**
   * TabLayout here comes from com.google.android.material, a different class from the platform
   * TabLayout that ActivityBaseCourseBinding uses.
   */
  @NonNull
  public final TabLayout tbDownloaded;

  @NonNull
  public final View vDownloadedTopLine;

  @NonNull
  public final HackyViewPager vpDownloaded;

  private ActivityDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar downloadedBar, @NonNull TabLayout tbDownloaded,
      @NonNull View vDownloadedTopLine, @NonNull HackyViewPager vpDownloaded) {
    this.rootView = rootView;
    this.downloadedBar = downloadedBar;
    this.tbDownloaded = tbDownloaded;
    this.vDownloadedTopLine = vDownloadedTopLine;
    this.vpDownloaded = vpDownloaded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout root; parent only supplies layout
    // params, and the attach below throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadedBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each break exits with missingId naming the failed field; for example, a layout that has
    // downloaded_bar but lacks tb_downloaded fails with "Missing required view with ID:
    // tbDownloaded".
    missingId: {
      missingId = "downloadedBar";
      TitleBar downloadedBar = rootView.findViewById(R.id.downloaded_bar);
      if (downloadedBar == null) {
        break missingId;
      }

      missingId = "tbDownloaded";
      TabLayout tbDownloaded = rootView.findViewById(R.id.tb_downloaded);
      if (tbDownloaded == null) {
        break missingId;
      }

      missingId = "vDownloadedTopLine";
      View vDownloadedTopLine = rootView.findViewById(R.id.v_downloaded_top_line);
      if (vDownloadedTopLine == null) {
        break missingId;
      }

      missingId = "vpDownloaded";
      HackyViewPager vpDownloaded = rootView.findViewById(R.id.vp_downloaded);
      if (vpDownloaded == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the given root is another class,
      // even when all four children were found.
      return new ActivityDownloadedBinding((ConstraintLayout) rootView, downloadedBar,
          tbDownloaded, vDownloadedTopLine, vpDownloaded);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
