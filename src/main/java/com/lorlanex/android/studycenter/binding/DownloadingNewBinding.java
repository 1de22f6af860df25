/*
 * Gives typed access to the downloading screen layout: a RelativeLayout root holding a chapter
 * list, a title bar, a bottom bar with two text views, a background view and a HackyViewPager.
 * Inflation and binding are split. inflate only produces the view tree and the optional
 * attachment, while bind resolves all seven children by ID and constructs the instance, throwing
 * if any of them is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class DownloadingNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * Declared as LinearLayout, so the view carrying rlyt_bottom_bar must be a LinearLayout or a
   * subclass of it. The generic findViewById result is cast on assignment in bind, so a mismatch
   * throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView downloadDataView;

  @NonNull
  public final TextView downloadVideoView;

  /**
   * Typed as plain View, so a view of any class under v_downloading_bg is accepted.
   */
  @NonNull
  public final View downloadingBgView;

  @NonNull
  public final HackyViewPager viewPager;

  private DownloadingNewBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull LinearLayout bottomBar, @NonNull TitleBar titleBar,
      @NonNull TextView downloadDataView, @NonNull TextView downloadVideoView,
      @NonNull View downloadingBgView, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.listView = listView;
    this.bottomBar = bottomBar;
    this.titleBar = titleBar;
    this.downloadDataView = downloadDataView;
    this.downloadVideoView = downloadVideoView;
    this.downloadingBgView = downloadingBgView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not applied until a container adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_downloading_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingNewBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // Example: if only v_downloading_bg is missing, the first five lookups succeed and missingId
    // is then set to vDownloadingBg. That lookup returns null, and the break leads to an exception
    // reading Missing required view with ID: vDownloadingBg; the pager lookup is never run.
    missingId: {
      missingId = "lvChapter";
      ListView listView = rootView.findViewById(R.id.lv_chapter);
      if (listView == null) {
        break missingId;
      }

      missingId = "rlytBottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.rlyt_bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvDownloadData";
      TextView downloadDataView = rootView.findViewById(R.id.tv_download_data);
      if (downloadDataView == null) {
        break missingId;
      }

      missingId = "tvDownloadVideo";
      TextView downloadVideoView = rootView.findViewById(R.id.tv_download_video);
      if (downloadVideoView == null) {
        break missingId;
      }

      missingId = "vDownloadingBg";
      View downloadingBgView = rootView.findViewById(R.id.v_downloading_bg);
      if (downloadingBgView == null) {
        break missingId;
      }

      missingId = "vpDownloading";
      HackyViewPager viewPager = rootView.findViewById(R.id.vp_downloading);
      if (viewPager == null) {
        break missingId;
      }

      return new DownloadingNewBinding((RelativeLayout) rootView, listView, bottomBar, titleBar,
          downloadDataView, downloadVideoView, downloadingBgView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
