/*
 * Binds the study_center_layout_course_detail_info layout, holding its ConstraintLayout root and
 * ten children: image views, text views, a CanvasClipLine container and a nested ConstraintLayout.
 * inflate builds the tree and delegates to bind, which resolves each child by id. bind returns a
 * populated binding or throws a NullPointerException that names the first child not found. The
 * fields are final and set once in the private constructor, so a binding always points at the
 * views of one tree.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipLine;
import com.lorlanex.android.studycenter.R;

public final class CourseDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backImage;

  /**
   * Declared with the platform CanvasClipLine type, so the view under
   * live_info_cc_notice_container must be that class or a subclass.
   */
  @NonNull
  public final CanvasClipLine noticeContainer;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView liveStatusText;

  @NonNull
  public final TextView liveTimeText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView recordTipsView;

  @NonNull
  public final TextView videoStatusView;

  /**
   * A ConstraintLayout nested inside the root, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout videoControllerRoot;

  @NonNull
  public final TextView videoTitleView;

  private CourseDetailInfoBinding(@NonNull ConstraintLayout root, @NonNull ImageView backImage,
      @NonNull CanvasClipLine noticeContainer, @NonNull ImageView noticeIcon,
      @NonNull TextView liveStatusText, @NonNull TextView liveTimeText, @NonNull TextView noticeText,
      @NonNull TextView recordTipsView, @NonNull TextView videoStatusView,
      @NonNull ConstraintLayout videoControllerRoot, @NonNull TextView videoTitleView) {
    this.root = root;
    this.backImage = backImage;
    this.noticeContainer = noticeContainer;
    this.noticeIcon = noticeIcon;
    this.liveStatusText = liveStatusText;
    this.liveTimeText = liveTimeText;
    this.noticeText = noticeText;
    this.recordTipsView = recordTipsView;
    this.videoStatusView = videoStatusView;
    this.videoControllerRoot = videoControllerRoot;
    this.videoTitleView = videoTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind needs. Attaching is
    // done by hand below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.study_center_layout_course_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, missingId holds the name of its binding field.
    int id;
    String missingId;
    missingId: {
      // Ids are checked in alphabetical order of their resource names, so when more than one is
      // missing, the earliest here is the one reported.
      id = R.id.live_info_cc_notice_container;
      // findViewById is generic, so if the view under this id has another class, the assignment
      // throws ClassCastException before the null check is reached.
      CanvasClipLine noticeContainer = rootView.findViewById(id);
      if (noticeContainer == null) {
        // The name is the camel-cased resource id, not the field noticeContainer. Search the
        // layout for live_info_cc_notice_container.
        missingId = "liveInfoCcNoticeContainer";
        break missingId;
      }

      id = R.id.live_info_iv_notice;
      ImageView noticeIcon = rootView.findViewById(id);
      if (noticeIcon == null) {
        missingId = "liveInfoIvNotice";
        break missingId;
      }

      id = R.id.live_info_tv_live_status;
      TextView liveStatusText = rootView.findViewById(id);
      if (liveStatusText == null) {
        missingId = "liveInfoTvLiveStatus";
        break missingId;
      }

      id = R.id.live_info_tv_live_time;
      TextView liveTimeText = rootView.findViewById(id);
      if (liveTimeText == null) {
        missingId = "liveInfoTvLiveTime";
        break missingId;
      }

      id = R.id.live_info_tv_notice;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        missingId = "liveInfoTvNotice";
        break missingId;
      }

      id = R.id.live_video_controller_back_img;
      // The back image is looked up seventh but is the first child field. Only the lookup order
      // affects which missing view is reported.
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        missingId = "liveVideoControllerBackImg";
        break missingId;
      }

      id = R.id.live_video_controller_root_view;
      ConstraintLayout videoControllerRoot = rootView.findViewById(id);
      if (videoControllerRoot == null) {
        missingId = "liveVideoControllerRootView";
        break missingId;
      }

      id = R.id.live_video_controller_status_view;
      TextView videoStatusView = rootView.findViewById(id);
      if (videoStatusView == null) {
        missingId = "liveVideoControllerStatusView";
        break missingId;
      }

      id = R.id.live_video_controller_title_view;
      TextView videoTitleView = rootView.findViewById(id);
      if (videoTitleView == null) {
        missingId = "liveVideoControllerTitleView";
        break missingId;
      }

      id = R.id.record_video_not_update_tips;
      TextView recordTipsView = rootView.findViewById(id);
      if (recordTipsView == null) {
        missingId = "recordVideoNotUpdateTips";
        break missingId;
      }

      // Every local here has passed its null check. The root cast requires the layout's top view
      // to be a ConstraintLayout.
      return new CourseDetailInfoBinding((ConstraintLayout) rootView, backImage, noticeContainer,
          noticeIcon, liveStatusText, liveTimeText, noticeText, recordTipsView, videoStatusView,
          videoControllerRoot, videoTitleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
