/*
 * Binds the views of the activity_base_course layout to typed fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by resource ID in a fixed order and throws on the
 * first one that is absent. Only a fully resolved set of children reaches the private constructor,
 * so every public field of an existing instance is non-null, and the tree root is reached through
 * getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.studycenter.coursedetail.widget.VideoEvaluateView;
import com.zaltenex.newclass.widget.RingProgressBar;
import com.zaltenex.newclass.widget.barrage.BarrageView;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

/**
 * Holds one final reference per required child, set once at construction and never reassigned, so
 * a freshly inflated tree needs a new binding.
 */
public final class ActivityBaseCourseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, obtained by casting the view handed to bind; a root of any other
   * class fails that cast with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarrageView barrageView;

  @NonNull
  public final ConstraintLayout clPaperMsg;

  @NonNull
  public final ConstraintLayout clRightDownload;

  @NonNull
  public final RelativeLayout courseContentInfoLayout;

  @NonNull
  public final FrameLayout courseContentLayout;

  @NonNull
  public final TabLayout courseGroupFrgTabLayout;

  @NonNull
  public final View courseGroupTabDivideLine;

  @NonNull
  public final HackyViewPager courseGroupViewPager;

  @NonNull
  public final RingProgressBar courseProductFinishProgressView;

  @NonNull
  public final TextView courseProductFinishStatusView;

  @NonNull
  public final MediumBoldTextView courseProductNameView;

  @NonNull
  public final ImageView ivDownloadCourseIcon;

  @NonNull
  public final ImageView ivPaperDelete;

  @NonNull
  public final ConstraintLayout llCourseProductNameView;

  @NonNull
  public final TextView paperContinueToDo;

  @NonNull
  public final TextView paperTitle;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final ImageView tvCourseType;

  @NonNull
  public final VideoEvaluateView videoEvaluateView;

  /**
   * Private, so bind is the only way to create an instance; it stores each reference without
   * checking it and relies on bind having rejected nulls first. Several parameters share a type
   * (three ConstraintLayouts, three ImageViews, three TextViews), so arguments passed in the wrong
   * order would still compile.
   */
  private ActivityBaseCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull BarrageView barrageView, @NonNull ConstraintLayout clPaperMsg,
      @NonNull ConstraintLayout clRightDownload, @NonNull RelativeLayout courseContentInfoLayout,
      @NonNull FrameLayout courseContentLayout, @NonNull TabLayout courseGroupFrgTabLayout,
      @NonNull View courseGroupTabDivideLine, @NonNull HackyViewPager courseGroupViewPager,
      @NonNull RingProgressBar courseProductFinishProgressView,
      @NonNull TextView courseProductFinishStatusView,
      @NonNull MediumBoldTextView courseProductNameView, @NonNull ImageView ivDownloadCourseIcon,
      @NonNull ImageView ivPaperDelete, @NonNull ConstraintLayout llCourseProductNameView,
      @NonNull TextView paperContinueToDo, @NonNull TextView paperTitle,
      @NonNull LoadingDataStatusView statusView, @NonNull ImageView tvCourseType,
      @NonNull VideoEvaluateView videoEvaluateView) {
    this.rootView = rootView;
    this.barrageView = barrageView;
    this.clPaperMsg = clPaperMsg;
    this.clRightDownload = clRightDownload;
    this.courseContentInfoLayout = courseContentInfoLayout;
    this.courseContentLayout = courseContentLayout;
    this.courseGroupFrgTabLayout = courseGroupFrgTabLayout;
    this.courseGroupTabDivideLine = courseGroupTabDivideLine;
    this.courseGroupViewPager = courseGroupViewPager;
    this.courseProductFinishProgressView = courseProductFinishProgressView;
    this.courseProductFinishStatusView = courseProductFinishStatusView;
    this.courseProductNameView = courseProductNameView;
    this.ivDownloadCourseIcon = ivDownloadCourseIcon;
    this.ivPaperDelete = ivPaperDelete;
    this.llCourseProductNameView = llCourseProductNameView;
    this.paperContinueToDo = paperContinueToDo;
    this.paperTitle = paperTitle;
    this.statusView = statusView;
    this.tvCourseType = tvCourseType;
    this.videoEvaluateView = videoEvaluateView;
  }

  /**
   * Returns the same RelativeLayout instance on every call; nothing is copied or re-inflated.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes have no parent to
   * be resolved against; use the three-argument form when the container is known.
   */
  @NonNull
  public static ActivityBaseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than parent,
    // which is what bind expects; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_base_course, parent, false);
    // Attaching is done by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves the nineteen children in declaration order and returns a binding only when all are
   * found. Example: if barrage_view exists but cl_paper_msg does not, missingId holds "clPaperMsg"
   * at the break, and the exception reads "Missing required view with ID: clPaperMsg", naming the
   * field rather than the resource ID.
   */
  @NonNull
  public static ActivityBaseCourseBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Labeled block: each break jumps straight to the throw below, and only the return at the end
    // leaves normally, so missingId is always set when the throw reads it.
    missingId: {
      missingId = "barrageView";
      // findViewById searches rootView and its descendants and returns null when nothing carries
      // the ID; its result is cast to the declared local type, so a view of an unrelated class
      // under this ID throws ClassCastException here instead of taking the missing-view path.
      BarrageView barrageView = rootView.findViewById(R.id.barrage_view);
      if (barrageView == null) {
        break missingId;
      }

      missingId = "clPaperMsg";
      ConstraintLayout clPaperMsg = rootView.findViewById(R.id.cl_paper_msg);
      if (clPaperMsg == null) {
        break missingId;
      }

      missingId = "clRightDownload";
      ConstraintLayout clRightDownload = rootView.findViewById(R.id.cl_right_download);
      if (clRightDownload == null) {
        break missingId;
      }

      missingId = "courseContentInfoLayout";
      RelativeLayout courseContentInfoLayout = rootView.findViewById(R.id.course_content_info_layout);
      if (courseContentInfoLayout == null) {
        break missingId;
      }

      missingId = "courseContentLayout";
      FrameLayout courseContentLayout = rootView.findViewById(R.id.course_content_layout);
      if (courseContentLayout == null) {
        break missingId;
      }

      missingId = "courseGroupFrgTabLayout";
      TabLayout courseGroupFrgTabLayout = rootView.findViewById(R.id.course_group_frg_tab_layout);
      if (courseGroupFrgTabLayout == null) {
        break missingId;
      }

      missingId = "courseGroupTabDivideLine";
      View courseGroupTabDivideLine = rootView.findViewById(R.id.course_group_tab_divide_line);
      if (courseGroupTabDivideLine == null) {
        break missingId;
      }

      missingId = "courseGroupViewPager";
      HackyViewPager courseGroupViewPager = rootView.findViewById(R.id.course_group_view_pager);
      if (courseGroupViewPager == null) {
        break missingId;
      }

      missingId = "courseProductFinishProgressView";
      RingProgressBar courseProductFinishProgressView = rootView.findViewById(R.id.course_product_finish_progress_view);
      if (courseProductFinishProgressView == null) {
        break missingId;
      }

      missingId = "courseProductFinishStatusView";
      TextView courseProductFinishStatusView = rootView.findViewById(R.id.course_product_finish_status_view);
      if (courseProductFinishStatusView == null) {
        break missingId;
      }

      missingId = "courseProductNameView";
      MediumBoldTextView courseProductNameView = rootView.findViewById(R.id.course_product_name_view);
      if (courseProductNameView == null) {
        break missingId;
      }

      missingId = "ivDownloadCourseIcon";
      ImageView ivDownloadCourseIcon = rootView.findViewById(R.id.iv_download_course_icon);
      if (ivDownloadCourseIcon == null) {
        break missingId;
      }

      missingId = "ivPaperDelete";
      ImageView ivPaperDelete = rootView.findViewById(R.id.iv_paper_delete);
      if (ivPaperDelete == null) {
        break missingId;
      }

      missingId = "llCourseProductNameView";
      ConstraintLayout llCourseProductNameView = rootView.findViewById(R.id.ll_course_product_name_view);
      if (llCourseProductNameView == null) {
        break missingId;
      }

      missingId = "paperContinueToDo";
      TextView paperContinueToDo = rootView.findViewById(R.id.paper_continue_to_do);
      if (paperContinueToDo == null) {
        break missingId;
      }

      missingId = "paperTitle";
      TextView paperTitle = rootView.findViewById(R.id.paper_title);
      if (paperTitle == null) {
        break missingId;
      }

      missingId = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingId = "tvCourseType";
      ImageView tvCourseType = rootView.findViewById(R.id.tv_course_type);
      if (tvCourseType == null) {
        break missingId;
      }

      missingId = "videoEvaluateView";
      VideoEvaluateView videoEvaluateView = rootView.findViewById(R.id.video_evaluate_view);
      if (videoEvaluateView == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a missing child is reported
      // before a wrong root type would be.
      return new ActivityBaseCourseBinding((RelativeLayout) rootView, barrageView, clPaperMsg,
          clRightDownload, courseContentInfoLayout, courseContentLayout, courseGroupFrgTabLayout,
          courseGroupTabDivideLine, courseGroupViewPager, courseProductFinishProgressView,
          courseProductFinishStatusView, courseProductNameView, ivDownloadCourseIcon, ivPaperDelete,
          llCourseProductNameView, paperContinueToDo, paperTitle, statusView, tvCourseType,
          videoEvaluateView);
    }
    // NullPointerException is the failure type; the message carries the field name held in
    // missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
