/*
 * Gives the select_interested_exam screen typed final access to its back icon, title and subtitle,
 * skip text, list, loading status view, OK button, a bottom view and a ConstraintLayout Group.
 * inflate creates activity_select_interested_exam detached and hands the root to bind. bind finds
 * nine children in alphabetical id order, casts the root to ConstraintLayout, and throws a
 * NullPointerException naming the first missing id.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

/**
 * <p>This is a viewbinding class for layout file activity_select_interested_exam.xml</p>
 * @see ActivitySelectInterestedExamBinding#bind(View)
 * @see ActivitySelectInterestedExamBinding#inflate(LayoutInflater)
 * @see ActivitySelectInterestedExamBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class ActivitySelectInterestedExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group has no children of its own; changing its visibility applies to the
   * views it references in the same ConstraintLayout.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found by loading_status_layout, so an absent view is reported as "loadingStatusLayout" even
   * though the field ends in View.
   */
  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget carrying view_bottom satisfies bind without a narrower
   * cast.
   */
  @NonNull
  public final View viewBottom;

  private ActivitySelectInterestedExamBinding(@NonNull ConstraintLayout root,
      @NonNull Group bottomGroup, @NonNull Button btnOk, @NonNull ImageView ivBack,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSkip, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewBottom) {
    this.root = root;
    this.bottomGroup = bottomGroup;
    this.btnOk = btnOk;
    this.ivBack = ivBack;
    this.loadingStatusView = loadingStatusView;
    this.recyclerView = recyclerView;
    this.tvSkip = tvSkip;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectInterestedExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectInterestedExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own ConstraintLayout, which bind casts;
    // attaching through the inflater would return parent instead. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_select_interested_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectInterestedExamBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottom_group;
      missingId = "bottomGroup";
      // Group extends View through ConstraintHelper, so findViewById finds it in the hierarchy
      // like any other child.
      Group bottomGroup = rootView.findViewById(id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      missingId = "btnOk";
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_status_layout;
      missingId = "loadingStatusLayout";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      missingId = "tvSkip";
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      missingId = "tvSubtitle";
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      missingId = "viewBottom";
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // All nine lookups have passed before this point. The cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new ActivitySelectInterestedExamBinding((ConstraintLayout) rootView, bottomGroup,
          btnOk, ivBack, loadingStatusView, recyclerView, tvSkip, tvSubtitle, tvTitle, viewBottom);
    }
    // Example: if recycler_view is absent, bottom_group, btn_ok, iv_back and loading_status_layout
    // are found first. The message then ends in "recyclerView", and tv_skip through view_bottom
    // are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
