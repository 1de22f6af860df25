/*
 * Holds typed references to the views of the image viewer screen layout: a pager, its page
 * indicator, a title bar with two texts and a download image, and an inner layout. The inflate
 * overloads produce the root and pass it to bind. bind looks up seven views by id and throws a
 * NullPointerException naming the first missing one; otherwise it builds an instance around the
 * root cast to RelativeLayout.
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

import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;

public final class ScActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  /**
   * Found by R.id.root_view. findViewById also matches the view it is called on, so this is the
   * same object as the root when the root itself carries that id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final HackyViewPager viewPager;

  private ScActivityImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivDownload,
      @NonNull TextView leftText, @NonNull TextView middleText, @NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout titleView, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivDownload = ivDownload;
    this.leftText = leftText;
    this.middleText = middleText;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the root, so attachment is
    // done by hand below. A null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.sc_activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        missingId = "indicator";
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        missingId = "ivDownload";
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        missingId = "leftText";
        break missingId;
      }

      id = R.id.middle_text;
      TextView middleText = rootView.findViewById(id);
      if (middleText == null) {
        missingId = "middleText";
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore avoids a clash with the rootView parameter. A missing
      // R.id.root_view is reported as rootView.
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        missingId = "rootView";
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        missingId = "titleView";
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // rootView is the root cast to RelativeLayout and rootView_ is the looked-up child; they go
      // to the constructor's rootView and rootLayout parameters in that order.
      return new ScActivityImageViewerBinding((RelativeLayout) rootView, indicator, ivDownload,
          leftText, middleText, rootView_, titleView, viewPager);
    }
    // Reached only through a break above, with missingId holding the name of the first view not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
