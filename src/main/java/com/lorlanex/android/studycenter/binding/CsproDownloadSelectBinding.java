/*
 * Binds the cspro_download_select layout, which has six required children: an inner
 * ConstraintLayout, a tab strip, a delete icon with its container, a divider view and a pager.
 * inflate produces the root view, and bind resolves the children in declaration order. bind stops
 * at the first absent child and throws with its name; otherwise the private constructor stores
 * every reference once.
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

public final class CsproDownloadSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownloadRoot;

  @NonNull
  public final TabLayout downloadTabSelect;

  @NonNull
  public final ImageView ivDownloadSelectDelete;

  @NonNull
  public final LinearLayout llScDownloadDelete;

  /**
   * Typed as a plain View, so callers get no subtype methods without casting.
   */
  @NonNull
  public final View vTopSelectLine;

  @NonNull
  public final HackyViewPager viewPager;

  private CsproDownloadSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownloadRoot, @NonNull TabLayout downloadTabSelect,
      @NonNull ImageView ivDownloadSelectDelete, @NonNull LinearLayout llScDownloadDelete,
      @NonNull View vTopSelectLine, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.clDownloadRoot = clDownloadRoot;
    this.downloadTabSelect = downloadTabSelect;
    this.ivDownloadSelectDelete = ivDownloadSelectDelete;
    this.llScDownloadDelete = llScDownloadDelete;
    this.vTopSelectLine = vTopSelectLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproDownloadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproDownloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent; a parent, if given, only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.cspro_download_select, parent, false);
    // Attaching is done by hand, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproDownloadSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Control reaches the return only if every lookup succeeds; any break falls through to the
    // throw below.
    missingId: {
      missingId = "clDownloadRoot";
      ConstraintLayout clDownloadRoot = rootView.findViewById(R.id.cl_download_root);
      if (clDownloadRoot == null) {
        break missingId;
      }

      // The recorded name is "downloadTbSelect" while the field is downloadTabSelect, so error
      // messages use the ID-derived spelling.
      missingId = "downloadTbSelect";
      TabLayout downloadTabSelect = rootView.findViewById(R.id.download_tb_select);
      if (downloadTabSelect == null) {
        break missingId;
      }

      missingId = "ivDownloadSelectDelete";
      ImageView ivDownloadSelectDelete = rootView.findViewById(R.id.iv_download_select_delete);
      if (ivDownloadSelectDelete == null) {
        break missingId;
      }

      missingId = "llScDownloadDelete";
      LinearLayout llScDownloadDelete = rootView.findViewById(R.id.ll_sc_download_delete);
      if (llScDownloadDelete == null) {
        break missingId;
      }

      missingId = "vTopSelectLine";
      // Because the target is a plain View, any view type carrying this ID satisfies the lookup.
      View vTopSelectLine = rootView.findViewById(R.id.v_top_select_line);
      if (vTopSelectLine == null) {
        break missingId;
      }

      // Likewise, "vpDownloadSelect" is reported for the viewPager field.
      missingId = "vpDownloadSelect";
      HackyViewPager viewPager = rootView.findViewById(R.id.vp_download_select);
      if (viewPager == null) {
        break missingId;
      }

      return new CsproDownloadSelectBinding((ConstraintLayout) rootView, clDownloadRoot,
          downloadTabSelect, ivDownloadSelectDelete, llScDownloadDelete, vTopSelectLine, viewPager);
    }
    // Example: with the first four views found and v_top_select_line absent, the message ends in
    // "vTopSelectLine" and the pager is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
