/*
 * Binds the window_homework_error_setting layout: a RelativeLayout root with an inner
 * RelativeLayout, a Switch, three TextViews and an ImageView. inflate builds the tree and hands
 * the root to bind, which looks up all six children by ID in a fixed order. Only when every lookup
 * succeeds does it construct the binding, so each public field is non-null afterward.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeworkErrorSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final Switch autoQuestionSwitch;

  @NonNull
  public final TextView autoTitleView;

  @NonNull
  public final TextView autoTitleView1;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView titleView;

  private HomeworkErrorSettingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout questionLayout, @NonNull Switch autoQuestionSwitch,
      @NonNull TextView autoTitleView, @NonNull TextView autoTitleView1,
      @NonNull ImageView closeImageView, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.questionLayout = questionLayout;
    this.autoQuestionSwitch = autoQuestionSwitch;
    this.autoTitleView = autoTitleView;
    this.autoTitleView1 = autoTitleView1;
    this.closeImageView = closeImageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeworkErrorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkErrorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the inflated root, not parent; attaching, if
    // asked for, happens separately below.
    View root = inflater.inflate(R.layout.window_homework_error_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkErrorSettingBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    // Six lookups run in sequence; the first null one breaks out to the throw, so later IDs are
    // never searched.
    missingView: {
      missingId = "autoQuestionView";
      RelativeLayout questionLayout = rootView.findViewById(R.id.auto_question_view);
      if (questionLayout == null) {
        break missingView;
      }

      missingId = "autoQusetionSwitch";
      Switch autoQuestionSwitch = rootView.findViewById(R.id.auto_qusetion_switch);
      if (autoQuestionSwitch == null) {
        break missingView;
      }

      missingId = "autoTitleTv";
      TextView autoTitleView = rootView.findViewById(R.id.auto_title_tv);
      if (autoTitleView == null) {
        break missingView;
      }

      missingId = "autoTitleTv1";
      TextView autoTitleView1 = rootView.findViewById(R.id.auto_title_tv1);
      if (autoTitleView1 == null) {
        break missingView;
      }

      missingId = "closeIv";
      ImageView closeImageView = rootView.findViewById(R.id.close_iv);
      if (closeImageView == null) {
        break missingView;
      }

      missingId = "titleView";
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingView;
      }

      // Arguments must follow the constructor's parameter order; autoTitleView and autoTitleView1
      // share a type, so swapping them would compile but bind each field to the other's view.
      return new HomeworkErrorSettingBinding((RelativeLayout) rootView, questionLayout,
          autoQuestionSwitch, autoTitleView, autoTitleView1, closeImageView, titleView);
    }
    // For example, if close_iv is missing after the first four lookups succeed, this throws
    // "Missing required view with ID: closeIv" and title_view is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
