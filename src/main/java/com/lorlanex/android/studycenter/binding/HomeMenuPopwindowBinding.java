/*
 * Binds a layout with a ConstraintLayout root to thirteen typed child references: a badge View,
 * three Groups, four ImageViews, four TextViews and a plain View. Callers inflate through an
 * inflate overload or wrap an existing view with bind. bind resolves the children in field order
 * and throws as soon as one is absent, so no partly filled binding is returned. Each field is
 * final and set once in the private constructor, which only bind calls.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeMenuPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so only View methods such as setVisibility are usable without a cast.
   */
  @NonNull
  public final View feedbackBadger;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding this
   * field hides that set together; which views it references is set in the layout.
   */
  @NonNull
  public final Group groupAddTeacher;

  @NonNull
  public final Group groupAdmissions;

  @NonNull
  public final Group groupEbook;

  @NonNull
  public final ImageView ivAddTeacher;

  @NonNull
  public final ImageView ivAssessment;

  @NonNull
  public final ImageView ivEbook;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView tvAddTeacher;

  @NonNull
  public final TextView tvAssessment;

  @NonNull
  public final TextView tvEbook;

  @NonNull
  public final View viewTriangle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private HomeMenuPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View feedbackBadger, @NonNull Group groupAddTeacher, @NonNull Group groupAdmissions,
      @NonNull Group groupEbook, @NonNull ImageView ivAddTeacher, @NonNull ImageView ivAssessment,
      @NonNull ImageView ivEbook, @NonNull ImageView ivFeedback, @NonNull TextView textFeedback,
      @NonNull TextView tvAddTeacher, @NonNull TextView tvAssessment, @NonNull TextView tvEbook,
      @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.feedbackBadger = feedbackBadger;
    this.groupAddTeacher = groupAddTeacher;
    this.groupAdmissions = groupAdmissions;
    this.groupEbook = groupEbook;
    this.ivAddTeacher = ivAddTeacher;
    this.ivAssessment = ivAssessment;
    this.ivEbook = ivEbook;
    this.ivFeedback = ivFeedback;
    this.textFeedback = textFeedback;
    this.tvAddTeacher = tvAddTeacher;
    this.tvAssessment = tvAssessment;
    this.tvEbook = tvEbook;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static HomeMenuPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind; attaching here would
    // return the parent.
    View root = inflater.inflate(R.layout.cspro_home_menu_popwindow, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuPopwindowBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // Check order decides only which name is reported; for example, with both ivEbook and tvEbook
    // missing, ivEbook is checked first and becomes the thrown name.
    missingId: {
      missingId = "feedbackBadger";
      View feedbackBadger = rootView.findViewById(R.id.feedback_badger);
      if (feedbackBadger == null) {
        break missingId;
      }

      missingId = "groupAddTeacher";
      // Group is a View subclass, so findViewById finds it like any other child and the typed
      // assignment fails with ClassCastException if the view has another class.
      Group groupAddTeacher = rootView.findViewById(R.id.group_add_teacher);
      if (groupAddTeacher == null) {
        break missingId;
      }

      missingId = "groupAdmissions";
      Group groupAdmissions = rootView.findViewById(R.id.group_admissions);
      if (groupAdmissions == null) {
        break missingId;
      }

      missingId = "groupEbook";
      Group groupEbook = rootView.findViewById(R.id.group_ebook);
      if (groupEbook == null) {
        break missingId;
      }

      missingId = "ivAddTeacher";
      ImageView ivAddTeacher = rootView.findViewById(R.id.iv_add_teacher);
      if (ivAddTeacher == null) {
        break missingId;
      }

      missingId = "ivAssessment";
      ImageView ivAssessment = rootView.findViewById(R.id.iv_assessment);
      if (ivAssessment == null) {
        break missingId;
      }

      missingId = "ivEbook";
      ImageView ivEbook = rootView.findViewById(R.id.iv_ebook);
      if (ivEbook == null) {
        break missingId;
      }

      missingId = "ivFeedback";
      ImageView ivFeedback = rootView.findViewById(R.id.iv_feedback);
      if (ivFeedback == null) {
        break missingId;
      }

      missingId = "textFeedback";
      TextView textFeedback = rootView.findViewById(R.id.text_feedback);
      if (textFeedback == null) {
        break missingId;
      }

      missingId = "tvAddTeacher";
      TextView tvAddTeacher = rootView.findViewById(R.id.tv_add_teacher);
      if (tvAddTeacher == null) {
        break missingId;
      }

      missingId = "tvAssessment";
      TextView tvAssessment = rootView.findViewById(R.id.tv_assessment);
      if (tvAssessment == null) {
        break missingId;
      }

      missingId = "tvEbook";
      TextView tvEbook = rootView.findViewById(R.id.tv_ebook);
      if (tvEbook == null) {
        break missingId;
      }

      missingId = "viewTriangle";
      View viewTriangle = rootView.findViewById(R.id.view_triangle);
      if (viewTriangle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all thirteen lookups have passed.
      return new HomeMenuPopwindowBinding((ConstraintLayout) rootView, feedbackBadger,
          groupAddTeacher, groupAdmissions, groupEbook, ivAddTeacher, ivAssessment, ivEbook,
          ivFeedback, textFeedback, tvAddTeacher, tvAssessment, tvEbook, viewTriangle);
    }
    // Reached only through a break, so missingId is always the name assigned just before the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
