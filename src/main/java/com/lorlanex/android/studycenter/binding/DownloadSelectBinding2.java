/*
 * Binds the study_center_download_select layout, rooted at a ConstraintLayout, to six typed
 * children: a nested ConstraintLayout, a TabLayout, an ImageView, a LinearLayout, a divider View
 * and a HackyViewPager. inflate creates the tree and passes it to bind. bind resolves the children
 * in a fixed order and throws on the first one that is absent, so a returned instance has every
 * field set.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class DownloadSelectBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the cl_download_root id. findViewById also matches the root itself, so this field is
   * the same object as getRoot() if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout downloadRoot;

  @NonNull
  public final TabLayout tabSelect;

  @NonNull
  public final ImageView selectDeleteView;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Private, so every instance comes from bind with all six children found.
   */
  private DownloadSelectBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadRoot, @NonNull TabLayout tabSelect,
      @NonNull ImageView selectDeleteView, @NonNull LinearLayout deleteLayout,
      @NonNull View topLine, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.downloadRoot = downloadRoot;
    this.tabSelect = tabSelect;
    this.selectDeleteView = selectDeleteView;
    this.deleteLayout = deleteLayout;
    this.topLine = topLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSelectBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSelectBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; any attaching happens
    // on the next lines. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.study_center_download_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSelectBinding2 bind(@NonNull View rootView) {
    // Each lookup first records its name here, so a break leaves the name of the view that was not
    // found.
    String missingId;
    missingId: {
      missingId = "clDownloadRoot";
      ConstraintLayout downloadRoot = rootView.findViewById(R.id.cl_download_root);
      if (downloadRoot == null) {
        break missingId;
      }

      missingId = "downloadTbSelect";
      TabLayout tabSelect = rootView.findViewById(R.id.download_tb_select);
      if (tabSelect == null) {
        break missingId;
      }

      missingId = "ivDownloadSelectDelete";
      ImageView selectDeleteView = rootView.findViewById(R.id.iv_download_select_delete);
      if (selectDeleteView == null) {
        break missingId;
      }

      missingId = "llScDownloadDelete";
      LinearLayout deleteLayout = rootView.findViewById(R.id.ll_sc_download_delete);
      if (deleteLayout == null) {
        break missingId;
      }

      missingId = "vTopSelectLine";
      View topLine = rootView.findViewById(R.id.v_top_select_line);
      if (topLine == null) {
        break missingId;
      }

      missingId = "vpDownloadSelect";
      HackyViewPager viewPager = rootView.findViewById(R.id.vp_download_select);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DownloadSelectBinding2((ConstraintLayout) rootView, downloadRoot, tabSelect,
          selectDeleteView, deleteLayout, topLine, viewPager);
    }
    // For example, if iv_download_select_delete is absent, the two earlier lookups succeed and the
    // message ends in "ivDownloadSelectDelete". The delete layout, the line and the pager are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
