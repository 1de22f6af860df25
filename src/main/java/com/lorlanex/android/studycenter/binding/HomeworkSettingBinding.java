/*
 * Inflates the window_homework_setting layout and exposes its RelativeLayout root with thirteen
 * child views as final fields: text labels, grouping layouts, a divider view and a Switch. inflate
 * creates the view hierarchy from the layout resource and passes it to bind; bind can also be
 * called directly on a hierarchy that already exists. bind finds every child by ID beneath the
 * root and constructs the binding only after all thirteen are present. If any is absent it throws
 * NullPointerException naming the first one in lookup order, so a constructed binding never holds
 * a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeworkSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout autoQuestionView;

  @NonNull
  public final Switch autoQuestionSwitch;

  @NonNull
  public final TextView autoTitleTv;

  @NonNull
  public final TextView autoTitleTv1;

  @NonNull
  public final TextView backgroundDescTv;

  @NonNull
  public final TextView backgroundTv;

  @NonNull
  public final LinearLayout backgroundView;

  /**
   * Typed as a plain View, so any widget placed under this ID satisfies the binding.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout modelView;

  @NonNull
  public final TextView questionDescTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final LinearLayout questionView;

  @NonNull
  public final TextView titleView;

  private HomeworkSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autoQuestionView, @NonNull Switch autoQuestionSwitch,
      @NonNull TextView autoTitleTv, @NonNull TextView autoTitleTv1,
      @NonNull TextView backgroundDescTv, @NonNull TextView backgroundTv,
      @NonNull LinearLayout backgroundView, @NonNull View lineView,
      @NonNull LinearLayout modelView, @NonNull TextView questionDescTv,
      @NonNull TextView questionTv, @NonNull LinearLayout questionView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.autoQuestionView = autoQuestionView;
    this.autoQuestionSwitch = autoQuestionSwitch;
    this.autoTitleTv = autoTitleTv;
    this.autoTitleTv1 = autoTitleTv1;
    this.backgroundDescTv = backgroundDescTv;
    this.backgroundTv = backgroundTv;
    this.backgroundView = backgroundView;
    this.lineView = lineView;
    this.modelView = modelView;
    this.questionDescTv = questionDescTv;
    this.questionTv = questionTv;
    this.questionView = questionView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller decides later where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because with true it would return the parent
    // and bind would look in the wrong hierarchy. Attaching by hand needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.window_homework_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkSettingBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Before each lookup the step name is stored, so the break below reports exactly which lookup
    // came back null. With thirteen lookups in sequence, only the earliest missing one is
    // reported; for example, if backgroundTv and questionTv are both gone, the message ends in
    // backgroundTv.
    missingId: {
      missingId = "autoQuestionView";
      RelativeLayout autoQuestionView = rootView.findViewById(R.id.auto_question_view);
      if (autoQuestionView == null) {
        break missingId;
      }

      missingId = "autoQusetionSwitch";
      // The assignment casts to Switch, so a different widget under this ID raises
      // ClassCastException instead of the missing-view exception.
      Switch autoQuestionSwitch = rootView.findViewById(R.id.auto_qusetion_switch);
      if (autoQuestionSwitch == null) {
        break missingId;
      }

      missingId = "autoTitleTv";
      TextView autoTitleTv = rootView.findViewById(R.id.auto_title_tv);
      if (autoTitleTv == null) {
        break missingId;
      }

      missingId = "autoTitleTv1";
      TextView autoTitleTv1 = rootView.findViewById(R.id.auto_title_tv1);
      if (autoTitleTv1 == null) {
        break missingId;
      }

      missingId = "backgroundDescTv";
      TextView backgroundDescTv = rootView.findViewById(R.id.background_desc_tv);
      if (backgroundDescTv == null) {
        break missingId;
      }

      missingId = "backgroundTv";
      TextView backgroundTv = rootView.findViewById(R.id.background_tv);
      if (backgroundTv == null) {
        break missingId;
      }

      missingId = "backgroundView";
      LinearLayout backgroundView = rootView.findViewById(R.id.background_view);
      if (backgroundView == null) {
        break missingId;
      }

      missingId = "lineView";
      // Any view class passes here, so the only possible failure is a missing ID.
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "modelView";
      LinearLayout modelView = rootView.findViewById(R.id.model_view);
      if (modelView == null) {
        break missingId;
      }

      missingId = "questionDescTv";
      TextView questionDescTv = rootView.findViewById(R.id.question_desc_tv);
      if (questionDescTv == null) {
        break missingId;
      }

      missingId = "questionTv";
      TextView questionTv = rootView.findViewById(R.id.question_tv);
      if (questionTv == null) {
        break missingId;
      }

      missingId = "questionView";
      LinearLayout questionView = rootView.findViewById(R.id.question_view);
      if (questionView == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      // All thirteen lookups succeeded by this point; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new HomeworkSettingBinding((RelativeLayout) rootView, autoQuestionView,
          autoQuestionSwitch, autoTitleTv, autoTitleTv1, backgroundDescTv, backgroundTv,
          backgroundView, lineView, modelView, questionDescTv, questionTv, questionView, titleView);
    }
    // Reachable only via break, because the block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
