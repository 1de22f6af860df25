/*
 * Binds the interative_lesson_choice_game layout, which, unlike the other bindings here, is
 * inflated straight into a caller-supplied parent. inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns that container and not a view from the layout. bind
 * finds thirteen views by ID and throws a NullPointerException naming the first absent one. These
 * are result images, a back button, two Space guides, ready and go icons, answer images and
 * frames, a progress icon and a CountDownProgressBar. IDs must be unique within parent, since
 * findViewById returns the first match in the subtree.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.CountDownProgressBar;

public final class InteractiveLessonChoiceGameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView answerResult1;

  @NonNull
  public final ImageView answerResult2;

  @NonNull
  public final ImageView controllerBackBtn;

  /**
   * Space views take up room in the layout but draw nothing; they are still required here like any
   * other bound view.
   */
  @NonNull
  public final Space guide1;

  @NonNull
  public final Space guide2;

  @NonNull
  public final ImageView iconGo;

  @NonNull
  public final ImageView iconReady;

  @NonNull
  public final ImageView imageAnswer1;

  @NonNull
  public final ImageView imageAnswer2;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final CountDownProgressBar timeProgress;

  @NonNull
  public final FrameLayout viewAnswer1;

  @NonNull
  public final FrameLayout viewAnswer2;

  private InteractiveLessonChoiceGameBinding(@NonNull View rootView, @NonNull ImageView answerResult1,
      @NonNull ImageView answerResult2, @NonNull ImageView controllerBackBtn, @NonNull Space guide1,
      @NonNull Space guide2, @NonNull ImageView iconGo, @NonNull ImageView iconReady,
      @NonNull ImageView imageAnswer1, @NonNull ImageView imageAnswer2,
      @NonNull ImageView progressIcon, @NonNull CountDownProgressBar timeProgress,
      @NonNull FrameLayout viewAnswer1, @NonNull FrameLayout viewAnswer2) {
    this.rootView = rootView;
    this.answerResult1 = answerResult1;
    this.answerResult2 = answerResult2;
    this.controllerBackBtn = controllerBackBtn;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.iconGo = iconGo;
    this.iconReady = iconReady;
    this.imageAnswer1 = imageAnswer1;
    this.imageAnswer2 = imageAnswer2;
    this.progressIcon = progressIcon;
    this.timeProgress = timeProgress;
    this.viewAnswer1 = viewAnswer1;
    this.viewAnswer2 = viewAnswer2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: no inflate(inflater) overload exists, and parent is required.
   */
  @NonNull
  public static InteractiveLessonChoiceGameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent". With a null root the inflater would attach nothing,
    // and bind would then be called on null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so its result
    // is ignored and parent is bound directly.
    inflater.inflate(R.layout.interative_lesson_choice_game, parent);
    return bind(parent);
  }

  @NonNull
  public static InteractiveLessonChoiceGameBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first, so a missing view breaks out with it.
    String missingId;
    missingId: {
      missingId = "answerResult1";
      ImageView answerResult1 = rootView.findViewById(R.id.answer_result1);
      if (answerResult1 == null) {
        break missingId;
      }

      missingId = "answerResult2";
      ImageView answerResult2 = rootView.findViewById(R.id.answer_result2);
      if (answerResult2 == null) {
        break missingId;
      }

      missingId = "controllerBackBtn";
      ImageView controllerBackBtn = rootView.findViewById(R.id.controller_back_btn);
      if (controllerBackBtn == null) {
        break missingId;
      }

      missingId = "guide1";
      Space guide1 = rootView.findViewById(R.id.guide_1);
      if (guide1 == null) {
        break missingId;
      }

      missingId = "guide2";
      Space guide2 = rootView.findViewById(R.id.guide_2);
      if (guide2 == null) {
        break missingId;
      }

      missingId = "iconGo";
      ImageView iconGo = rootView.findViewById(R.id.icon_go);
      if (iconGo == null) {
        break missingId;
      }

      missingId = "iconReady";
      ImageView iconReady = rootView.findViewById(R.id.icon_ready);
      if (iconReady == null) {
        break missingId;
      }

      missingId = "imageAnswer1";
      ImageView imageAnswer1 = rootView.findViewById(R.id.image_answer1);
      if (imageAnswer1 == null) {
        break missingId;
      }

      missingId = "imageAnswer2";
      ImageView imageAnswer2 = rootView.findViewById(R.id.image_answer2);
      if (imageAnswer2 == null) {
        break missingId;
      }

      missingId = "progressIcon";
      ImageView progressIcon = rootView.findViewById(R.id.progress_icon);
      if (progressIcon == null) {
        break missingId;
      }

      missingId = "timeProgress";
      CountDownProgressBar timeProgress = rootView.findViewById(R.id.time_progress);
      if (timeProgress == null) {
        break missingId;
      }

      missingId = "viewAnswer1";
      FrameLayout viewAnswer1 = rootView.findViewById(R.id.view_answer1);
      if (viewAnswer1 == null) {
        break missingId;
      }

      missingId = "viewAnswer2";
      FrameLayout viewAnswer2 = rootView.findViewById(R.id.view_answer2);
      if (viewAnswer2 == null) {
        break missingId;
      }

      // rootView is passed as is, so binding works for any container type that holds these IDs.
      return new InteractiveLessonChoiceGameBinding(rootView, answerResult1, answerResult2,
          controllerBackBtn, guide1, guide2, iconGo, iconReady, imageAnswer1, imageAnswer2,
          progressIcon, timeProgress, viewAnswer1, viewAnswer2);
    }
    // For example, if the layout lacks time_progress, the ten earlier lookups succeed, missingId
    // is "timeProgress", and viewAnswer1 and viewAnswer2 are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
