/*
 * Gives typed access to the views of the activity_base_study_report layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree from that layout and hand it to bind.
 * bind looks up six required child views by ID and wraps them, with the root, in a new instance.
 * bind can also be called on its own for a tree inflated elsewhere. Every field is final and set
 * only in the private constructor, so an instance never changes after bind returns.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class BaseStudyReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final CustomScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Filled from the view with ID tv_title, so a missing-view error names it tvTitle rather than
   * titleText.
   */
  @NonNull
  public final TextView titleText;

  private BaseStudyReportBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull CustomScrollView nestedScrollView, @NonNull ConstraintLayout topBar,
      @NonNull TextView titleText) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.loadingStatusView = loadingStatusView;
    this.nestedScrollView = nestedScrollView;
    this.topBar = topBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without attaching the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_base_study_report, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the one-argument inflate always passes false, so a null parent is fine
    // there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseStudyReportBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    String missingId;
    // Each lookup breaks out of this labeled block on the first null, so later views are not
    // searched and the throw below reports only that first name; reaching the return means all six
    // views were found.
    missingId: {
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingId;
      }
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        missingId = "ivShare";
        break missingId;
      }
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        missingId = "loadingStatusView";
        break missingId;
      }
      CustomScrollView nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
      if (nestedScrollView == null) {
        missingId = "nestedScrollView";
        break missingId;
      }
      ConstraintLayout topBar = rootView.findViewById(R.id.top_bar);
      if (topBar == null) {
        missingId = "topBar";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a RelativeLayout, for example
      // when bind is called on a view from another layout.
      return new BaseStudyReportBinding((RelativeLayout) rootView, ivBack, ivShare, loadingStatusView,
          nestedScrollView, topBar, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
