/*
 * Binds the course page's notice image overlay: a RelativeLayout root holding an inner
 * RelativeLayout and two image views, one for an up hint and one for a video guide. inflate
 * creates the overlay, and bind finds the three children by id before building the binding.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * 课程页的提示图片浮层
 */
public final class PopCourseFrgUpNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Found by pop_course_root_view inside the root. findViewById also matches the view it is called
   * on, so this is the root itself when the outer layout carries that id.
   */
  @NonNull
  public final RelativeLayout popCourseRootView;

  @NonNull
  public final ImageView popCourseUpImg;

  @NonNull
  public final ImageView popCourseVideoGuideImg;

  private PopCourseFrgUpNoticeLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout popCourseRootView, @NonNull ImageView popCourseUpImg,
      @NonNull ImageView popCourseVideoGuideImg) {
    this.root = root;
    this.popCourseRootView = popCourseRootView;
    this.popCourseUpImg = popCourseUpImg;
    this.popCourseVideoGuideImg = popCourseVideoGuideImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopCourseFrgUpNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached overlay; nothing here adds it to a window or container, so the caller
    // must do that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCourseFrgUpNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_course_frg_up_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCourseFrgUpNoticeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    missingId: {
      // Lookups go root view, up image, video guide image. A missing up image ends the block with
      // missingId set to popCourseUpImg, and the guide image is not searched.
      id = R.id.pop_course_root_view;
      missingId = "popCourseRootView";
      RelativeLayout popCourseRootView = rootView.findViewById(id);
      if (popCourseRootView == null) {
        break missingId;
      }

      id = R.id.pop_course_up_img;
      missingId = "popCourseUpImg";
      ImageView popCourseUpImg = rootView.findViewById(id);
      if (popCourseUpImg == null) {
        break missingId;
      }

      id = R.id.pop_course_video_guide_img;
      missingId = "popCourseVideoGuideImg";
      ImageView popCourseVideoGuideImg = rootView.findViewById(id);
      if (popCourseVideoGuideImg == null) {
        break missingId;
      }

      // The outer view is cast to RelativeLayout for root, separately from the popCourseRootView
      // found by id.
      return new PopCourseFrgUpNoticeLayoutBinding((RelativeLayout) rootView, popCourseRootView,
          popCourseUpImg, popCourseVideoGuideImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
