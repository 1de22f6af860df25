/*
 * Wraps the layout_window_video_tip_content layout, a RelativeLayout root exposing a LinearLayout,
 * an ImageView and a LectureView. Inflation always ends in bind, which finds the three children by
 * ID. It reports the first missing one by name and otherwise builds the holder.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

import io.vov.vitamio.caidao.LectureView;

/**
 * The binding class for the layout layout_window_video_tip_content.
 */
public final class VideoTipContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView ivControllerBack;

  /**
   * Typed as LectureView, so the view under rlyt_lacture_view must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LectureView rlytLactureView;

  private VideoTipContentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull ImageView ivControllerBack, @NonNull LectureView rlytLactureView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivControllerBack = ivControllerBack;
    this.rlytLactureView = rlytLactureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTipContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only layout parameters come from the parent. Attaching is the
    // explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_window_video_tip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTipContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      // For example, if back_btn exists but iv_controller_back does not, the break leaves
      // missingId as ivControllerBack.
      missingId = "backBtn";
      LinearLayout backBtn = rootView.findViewById(R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      missingId = "ivControllerBack";
      ImageView ivControllerBack = rootView.findViewById(R.id.iv_controller_back);
      if (ivControllerBack == null) {
        break missingId;
      }

      missingId = "rlytLactureView";
      LectureView rlytLactureView = rootView.findViewById(R.id.rlyt_lacture_view);
      if (rlytLactureView == null) {
        break missingId;
      }

      return new VideoTipContentBinding((RelativeLayout) rootView, backBtn, ivControllerBack,
          rlytLactureView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
