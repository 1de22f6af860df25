/*
 * Binds the evaluation submit dialog layout: a ConstraintLayout root with thirteen required
 * children. These are a close image, a count-limited edit text, a separator view, two rating bars,
 * a loading status view and seven text views. inflate produces the tree and hands it to bind. bind
 * resolves the children one by one in a fixed order and builds the binding only after all thirteen
 * are found. A single absent view makes bind throw, so callers get either a complete binding or an
 * exception, never a partly filled one.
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

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;
import com.lorlanex.android.studycenter.R;

public final class EvaluateCommitDialogBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot; the thirteen children below are all descendants found
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final MaxCountLimitEditText contentEdit;

  /**
   * Declared as plain View, so any view class at line_view satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final AndRatingBar courseRatingBar;

  @NonNull
  public final AndRatingBar teacherRatingBar;

  /**
   * status_view is looked up only within this dialog's root, so the same id used in other layouts
   * does not clash.
   */
  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final TextView courseDescText;

  @NonNull
  public final TextView courseScoreText;

  @NonNull
  public final TextView contentLimitText;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView teacherDescText;

  @NonNull
  public final TextView teacherScoreText;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so each field receives a
   * non-null view.
   */
  private EvaluateCommitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull MaxCountLimitEditText contentEdit,
      @NonNull View lineView, @NonNull AndRatingBar courseRatingBar,
      @NonNull AndRatingBar teacherRatingBar, @NonNull LoadingDataStatusView statusView,
      @NonNull TextView commitText, @NonNull TextView courseDescText,
      @NonNull TextView courseScoreText, @NonNull TextView contentLimitText,
      @NonNull TextView headerTitle, @NonNull TextView teacherDescText,
      @NonNull TextView teacherScoreText) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.contentEdit = contentEdit;
    this.lineView = lineView;
    this.courseRatingBar = courseRatingBar;
    this.teacherRatingBar = teacherRatingBar;
    this.statusView = statusView;
    this.commitText = commitText;
    this.courseDescText = courseDescText;
    this.courseScoreText = courseScoreText;
    this.contentLimitText = contentLimitText;
    this.headerTitle = headerTitle;
    this.teacherDescText = teacherDescText;
    this.teacherScoreText = teacherScoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateCommitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateCommitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the manual addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_evaluate_commit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateCommitDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingName;
    // The thirteen lookups run in a fixed order, and the first null one breaks out. For example,
    // if tv_commit is absent, the first six lookups succeed and the seventh sets missingName to
    // tvCommit before failing. The remaining six ids are never searched.
    missingId: {
      missingName = "closeView";
      ImageView closeView = rootView.findViewById(R.id.close_view);
      if (closeView == null) {
        break missingId;
      }

      missingName = "etEvaluateContent";
      // findViewById infers MaxCountLimitEditText from the assignment, so a view of another class
      // at this id throws ClassCastException instead of breaking.
      MaxCountLimitEditText contentEdit = rootView.findViewById(R.id.et_evaluate_content);
      if (contentEdit == null) {
        break missingId;
      }

      missingName = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingName = "rbCourseEvaluate";
      // The two rating bars are looked up separately by distinct ids, so each must be present even
      // though they share a type.
      AndRatingBar courseRatingBar = rootView.findViewById(R.id.rb_course_evaluate);
      if (courseRatingBar == null) {
        break missingId;
      }

      missingName = "rbTeacherEvaluate";
      AndRatingBar teacherRatingBar = rootView.findViewById(R.id.rb_teacher_evaluate);
      if (teacherRatingBar == null) {
        break missingId;
      }

      missingName = "statusView";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      missingName = "tvCommit";
      TextView commitText = rootView.findViewById(R.id.tv_commit);
      if (commitText == null) {
        break missingId;
      }

      missingName = "tvCourseEvaluateDesc";
      TextView courseDescText = rootView.findViewById(R.id.tv_course_evaluate_desc);
      if (courseDescText == null) {
        break missingId;
      }

      missingName = "tvCourseEvaluateScore";
      TextView courseScoreText = rootView.findViewById(R.id.tv_course_evaluate_score);
      if (courseScoreText == null) {
        break missingId;
      }

      missingName = "tvEvaluateContentLimit";
      TextView contentLimitText = rootView.findViewById(R.id.tv_evaluate_content_limit);
      if (contentLimitText == null) {
        break missingId;
      }

      missingName = "tvHeaderTitle";
      TextView headerTitle = rootView.findViewById(R.id.tv_header_title);
      if (headerTitle == null) {
        break missingId;
      }

      missingName = "tvTeacherEvaluateDesc";
      TextView teacherDescText = rootView.findViewById(R.id.tv_teacher_evaluate_desc);
      if (teacherDescText == null) {
        break missingId;
      }

      missingName = "tvTeacherEvaluateScore";
      TextView teacherScoreText = rootView.findViewById(R.id.tv_teacher_evaluate_score);
      if (teacherScoreText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new EvaluateCommitDialogBinding((ConstraintLayout) rootView, closeView, contentEdit,
          lineView, courseRatingBar, teacherRatingBar, statusView, commitText, courseDescText,
          courseScoreText, contentLimitText, headerTitle, teacherDescText, teacherScoreText);
    }
    // Reached only via break; the message joins the fixed prefix with whichever name was set last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
