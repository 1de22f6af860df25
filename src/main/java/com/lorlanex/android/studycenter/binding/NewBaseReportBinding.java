/*
 * Collects fourteen named views of cspro_widget_new_base_report under a RelativeLayout root: a
 * NestedScrollView, a RecyclerView, three ConstraintLayout sections, a title bar with its icon and
 * text, and several TextViews. Callers obtain it by inflating or by calling bind on a tree that is
 * already inflated. bind resolves every view by ID in one pass before the private constructor
 * assigns the fields, so no field is left null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class NewBaseReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView titleStudyIcon;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Typed as FrameLayout, not TextView, so only FrameLayout and ViewGroup methods can be called on
   * it.
   */
  @NonNull
  public final FrameLayout tvAnswerCard;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Called only from bind, which has already checked every argument for null. Several parameters
   * share a type, so the order of arguments at the call must match this list exactly; for example,
   * swapping bottomLayout and topLayout would still compile but would bind the wrong sections.
   */
  private NewBaseReportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView ivRobot,
      @NonNull ConstraintLayout middleLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView rootScrollView, @NonNull FrameLayout titleBar,
      @NonNull ImageView titleStudyIcon, @NonNull TextView titleTv,
      @NonNull ConstraintLayout topLayout, @NonNull FrameLayout tvAnswerCard,
      @NonNull TextView tvMore, @NonNull TextView tvTips, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.ivRobot = ivRobot;
    this.middleLayout = middleLayout;
    this.recyclerView = recyclerView;
    this.rootScrollView = rootScrollView;
    this.titleBar = titleBar;
    this.titleStudyIcon = titleStudyIcon;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
    this.tvAnswerCard = tvAnswerCard;
    this.tvMore = tvMore;
    this.tvTips = tvTips;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBaseReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root free of container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBaseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's RelativeLayout. Attaching
    // is the separate addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_widget_new_base_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBaseReportBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    // Lookups stop at the first miss, so only one absent view is reported per call. For example,
    // if both recycler_view and tv_tips are missing, the message names recyclerView, and tvTips is
    // reported only once recycler_view is present.
    missingId: {
      missingName = "backIv";
      ImageView backIv = rootView.findViewById(R.id.back_iv);
      if (backIv == null) {
        break missingId;
      }

      missingName = "bottomLayout";
      ConstraintLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      missingName = "ivRobot";
      ImageView ivRobot = rootView.findViewById(R.id.iv_robot);
      if (ivRobot == null) {
        break missingId;
      }

      missingName = "middleLayout";
      ConstraintLayout middleLayout = rootView.findViewById(R.id.middle_layout);
      if (middleLayout == null) {
        break missingId;
      }

      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingName = "rootScrollView";
      NestedScrollView rootScrollView = rootView.findViewById(R.id.root_scroll_view);
      if (rootScrollView == null) {
        break missingId;
      }

      missingName = "titleBar";
      FrameLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingName = "titleStudyIcon";
      ImageView titleStudyIcon = rootView.findViewById(R.id.title_study_icon);
      if (titleStudyIcon == null) {
        break missingId;
      }

      missingName = "titleTv";
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      missingName = "topLayout";
      ConstraintLayout topLayout = rootView.findViewById(R.id.top_layout);
      if (topLayout == null) {
        break missingId;
      }

      missingName = "tvAnswerCard";
      FrameLayout tvAnswerCard = rootView.findViewById(R.id.tv_answer_card);
      if (tvAnswerCard == null) {
        break missingId;
      }

      missingName = "tvMore";
      TextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        break missingId;
      }

      missingName = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingName = "tvTotalCount";
      TextView tvTotalCount = rootView.findViewById(R.id.tv_total_count);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The positional arguments follow the constructor's parameter order. The cast requires the
      // root to be a RelativeLayout and throws ClassCastException otherwise.
      return new NewBaseReportBinding((RelativeLayout) rootView, backIv, bottomLayout, ivRobot,
          middleLayout, recyclerView, rootScrollView, titleBar, titleStudyIcon, titleTv, topLayout,
          tvAnswerCard, tvMore, tvTips, tvTotalCount);
    }
    // Reached only through a break out of the block, so missingName always names the lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
