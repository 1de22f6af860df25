/*
 * Wraps one inflated view tree and holds typed references to six of its child views, so callers
 * use fields instead of repeated lookups. Both inflate overloads inflate the layout without
 * attaching it and then pass the root to bind. bind is the one place where children are looked up
 * by ID and the instance is built. It throws a NullPointerException naming the first child it
 * cannot find, so every field of a returned instance is non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class AutonomyContentBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, after the cast in bind has checked that it is a
   * ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivErrorPage;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvAutonomyContent;

  /**
   * Declared as ConstraintLayout, so whatever bind finds under swipe_refresh_layout must be that
   * class or a subclass.
   */
  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvErrorPageDesc;

  @NonNull
  public final TextView tvErrorPageMsg;

  private AutonomyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrorPage, @NonNull RelativeLayout rlNoData,
      @NonNull RecyclerView rvAutonomyContent, @NonNull ConstraintLayout swipeRefreshLayout,
      @NonNull TextView tvErrorPageDesc, @NonNull TextView tvErrorPageMsg) {
    this.rootView = rootView;
    this.ivErrorPage = ivErrorPage;
    this.rlNoData = rlNoData;
    this.rvAutonomyContent = rvAutonomyContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvErrorPageDesc = tvErrorPageDesc;
    this.tvErrorPageMsg = tvErrorPageMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutonomyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutonomyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root
    // rather than parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_cspro_autonomy_content, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutonomyContentBinding bind(@NonNull View rootView) {
    // Each lookup records its name so the first missing view is reported.
    String missingId;
    missingId: {
      missingId = "ivErrorPage";
      ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
      if (ivErrorPage == null) {
        break missingId;
      }

      missingId = "rlNoData";
      RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
      if (rlNoData == null) {
        break missingId;
      }

      missingId = "rvAutonomyContent";
      RecyclerView rvAutonomyContent = rootView.findViewById(R.id.rv_autonomy_content);
      if (rvAutonomyContent == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      ConstraintLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "tvErrorPageDesc";
      TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
      if (tvErrorPageDesc == null) {
        break missingId;
      }

      missingId = "tvErrorPageMsg";
      TextView tvErrorPageMsg = rootView.findViewById(R.id.tv_error_page_msg);
      if (tvErrorPageMsg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all six lookups succeeded.
      return new AutonomyContentBinding((ConstraintLayout) rootView, ivErrorPage, rlNoData,
          rvAutonomyContent, swipeRefreshLayout, tvErrorPageDesc, tvErrorPageMsg);
    }
    // Reached only through a break. For example, if rl_no_data is absent, missingId still holds
    // "rlNoData", the message ends with that name, and the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
