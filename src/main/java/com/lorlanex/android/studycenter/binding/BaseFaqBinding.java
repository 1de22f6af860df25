/*
 * Holds typed references to the views of the fragment_base_faq layout: a RelativeLayout root, an
 * input ConstraintLayout, an ImageView, an HqwxRefreshLayout, a LoadingDataStatusView and a plain
 * View. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * child by ID once and hands the results to the private constructor, so callers never call
 * findViewById themselves. A binding can also be built from a tree that is already inflated by
 * calling bind directly.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

public final class BaseFaqBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed RelativeLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clFaqInput;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final View vScFaqBg;

  private BaseFaqBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clFaqInput,
      @NonNull ImageView ivAsk, @NonNull HqwxRefreshLayout refreshLayout,
      @NonNull LoadingDataStatusView statusView, @NonNull View vScFaqBg) {
    this.rootView = rootView;
    this.clFaqInput = clFaqInput;
    this.ivAsk = ivAsk;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.vScFaqBg = vScFaqBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params and the call
    // returns the layout's own root rather than the parent. If attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_base_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFaqBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    // Lookups run in a fixed order and stop at the first absent view, so only that name reaches
    // the exception. For example, if both iv_ask and status_view are missing, the message names
    // ivAsk.
    missingId: {
      missingName = "clFaqInput";
      ConstraintLayout clFaqInput = rootView.findViewById(R.id.cl_faq_input);
      if (clFaqInput == null) {
        break missingId;
      }

      missingName = "ivAsk";
      ImageView ivAsk = rootView.findViewById(R.id.iv_ask);
      if (ivAsk == null) {
        break missingId;
      }

      missingName = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingName = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingName = "vScFaqBg";
      View vScFaqBg = rootView.findViewById(R.id.v_sc_faq_bg);
      if (vScFaqBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A root of any other class throws
      // ClassCastException here, even when every child was found.
      return new BaseFaqBinding((RelativeLayout) rootView, clFaqInput, ivAsk, refreshLayout,
          statusView, vScFaqBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
