/*
 * Binds the image viewer layout to typed fields so callers skip repeated findViewById calls. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves every required
 * child by id in a fixed order and throws naming the first one that is absent. Otherwise it builds
 * an immutable binding whose fields are all non-null.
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

public final class CsproActivityImageViewerBinding implements ViewBinding {
  /**
   * Outermost inflated view, returned by getRoot; not the same object as the rootView field below.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView middleText;

  /**
   * The child whose id is root_view, nested inside the hierarchy; use getRoot for the top-level
   * view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textPass;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final HackyViewPager viewPager;

  private CsproActivityImageViewerBinding(@NonNull RelativeLayout root,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivDownload,
      @NonNull TextView leftText, @NonNull TextView middleText, @NonNull RelativeLayout rootView,
      @NonNull TextView textPass, @NonNull ConstraintLayout titleView,
      @NonNull HackyViewPager viewPager) {
    this.root = root;
    this.indicator = indicator;
    this.ivDownload = ivDownload;
    this.leftText = leftText;
    this.middleText = middleText;
    this.rootView = rootView;
    this.textPass = textPass;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the layout's root element have no parent to
    // resolve against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens in the
    // next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproActivityImageViewerBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so the message names the first absent view in this
    // order; with left_text and text_pass both missing, it ends in leftText.
    missingId: {
      missingId = "indicator";
      CirclePageIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "ivDownload";
      ImageView ivDownload = rootView.findViewById(R.id.iv_download);
      if (ivDownload == null) {
        break missingId;
      }

      missingId = "leftText";
      TextView leftText = rootView.findViewById(R.id.left_text);
      if (leftText == null) {
        break missingId;
      }

      missingId = "middleText";
      TextView middleText = rootView.findViewById(R.id.middle_text);
      if (middleText == null) {
        break missingId;
      }

      missingId = "rootView";
      // The underscore keeps this child apart from the parameter rootView, which is the whole
      // hierarchy being bound.
      RelativeLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "textPass";
      TextView textPass = rootView.findViewById(R.id.text_pass);
      if (textPass == null) {
        break missingId;
      }

      missingId = "titleView";
      ConstraintLayout titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "viewPager";
      HackyViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a RelativeLayout; any other type
      // fails here with ClassCastException.
      return new CsproActivityImageViewerBinding((RelativeLayout) rootView, indicator, ivDownload,
          leftText, middleText, rootView_, textPass, titleView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
