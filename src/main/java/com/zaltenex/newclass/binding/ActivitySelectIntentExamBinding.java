/*
 * Binds the activity_select_intent_exam layout: a RelativeLayout root holding a back icon, title
 * and subtitle texts, a loading status view, a recycler view, an OK button, a bottom area and an
 * inner ConstraintLayout. inflate builds the tree and passes it to bind. bind finds the eight
 * views in order and either returns a fully populated binding or throws a NullPointerException
 * naming the first missing view. The fields are final and set only in the private constructor, so
 * nothing here changes them after construction.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

public final class ActivitySelectIntentExamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the bottom_layout element may be any view class without a cast failure
   * in bind.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LoadingDataStatusView loadingStatus;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An inner ConstraintLayout found by id, not the root; the root is the RelativeLayout returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ActivitySelectIntentExamBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLayout, @NonNull Button btnOk, @NonNull ImageView ivBack,
      @NonNull LoadingDataStatusView loadingStatusLayout, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootConstraintlayout, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.okButton = btnOk;
    this.backIcon = ivBack;
    this.loadingStatus = loadingStatusLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootConstraintlayout;
    this.subtitleText = tvSubtitle;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectIntentExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectIntentExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, which bind needs, instead of the
    // parent; attaching happens by hand below and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_select_intent_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectIntentExamBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "bottomLayout";
      View bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "loadingStatusLayout";
      // The assignment casts to the declared widget class, so a different class in the layout
      // throws ClassCastException rather than reaching the missing-view report.
      LoadingDataStatusView loadingStatusLayout =
          rootView.findViewById(R.id.loading_status_layout);
      if (loadingStatusLayout == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootConstraintlayout";
      ConstraintLayout rootConstraintlayout =
          rootView.findViewById(R.id.root_constraintlayout);
      if (rootConstraintlayout == null) {
        break missingId;
      }

      missingId = "tvSubtitle";
      TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivitySelectIntentExamBinding((RelativeLayout) rootView, bottomLayout, btnOk,
          ivBack, loadingStatusLayout, recyclerView, rootConstraintlayout, tvSubtitle, tvTitle);
    }
    // missingId holds the name set just before the failing lookup, such as btnOk or ivBack, which
    // differ from the field names okButton and backIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
