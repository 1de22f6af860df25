/*
 * Collects the views of a menu-style dialog layout: five text entries, a cancel text and five
 * separator views, all found by id under a ConstraintLayout root. The inflate overloads create the
 * tree and defer to bind. bind performs eleven lookups in a fixed order, jumps to a
 * NullPointerException naming the first missing child, and otherwise fills the private
 * constructor. Text entries are typed TextView while separators are plain View, so only the text
 * entries expose text methods without a cast.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class RightMoreDialogBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addClassText;

  @NonNull
  public final TextView admissionsEvaluationText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView courseServiceText;

  /**
   * Separator paired with courseServiceText. Both are required, so hiding one at runtime keeps
   * bind working, while deleting it from the layout makes bind throw.
   */
  @NonNull
  public final View courseServiceLine;

  @NonNull
  public final TextView ebookText;

  @NonNull
  public final View ebookLine;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final View feedbackLine;

  @NonNull
  public final View addClassLine;

  @NonNull
  public final View admissionsEvaluationLine;

  private RightMoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addClassText, @NonNull TextView admissionsEvaluationText,
      @NonNull TextView cancelText, @NonNull TextView courseServiceText,
      @NonNull View courseServiceLine, @NonNull TextView ebookText, @NonNull View ebookLine,
      @NonNull TextView feedbackText, @NonNull View feedbackLine, @NonNull View addClassLine,
      @NonNull View admissionsEvaluationLine) {
    this.rootView = rootView;
    this.addClassText = addClassText;
    this.admissionsEvaluationText = admissionsEvaluationText;
    this.cancelText = cancelText;
    this.courseServiceText = courseServiceText;
    this.courseServiceLine = courseServiceLine;
    this.ebookText = ebookText;
    this.ebookLine = ebookLine;
    this.feedbackText = feedbackText;
    this.feedbackLine = feedbackLine;
    this.addClassLine = addClassLine;
    this.admissionsEvaluationLine = admissionsEvaluationLine;
  }

  @NonNull
  public static RightMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the dialog layout's own root, which bind
    // needs; attaching is decided separately.
    View root = inflater.inflate(R.layout.cspro_dialog_right_more, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightMoreDialogBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Lookups stop at the first null and break past the return. For example, with the ebook
    // separator absent, six lookups pass and the message names tvRightMoreEbookLine.
    missingId: {
      missingId = "tvRightMoreAddClass";
      TextView addClassText = rootView.findViewById(R.id.tv_right_more_add_class);
      if (addClassText == null) {
        break missingId;
      }

      missingId = "tvRightMoreAdmissionsEvaluation";
      TextView admissionsEvaluationText = rootView.findViewById(R.id.tv_right_more_admissions_evaluation);
      if (admissionsEvaluationText == null) {
        break missingId;
      }

      missingId = "tvRightMoreCancel";
      TextView cancelText = rootView.findViewById(R.id.tv_right_more_cancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "tvRightMoreCourseService";
      TextView courseServiceText = rootView.findViewById(R.id.tv_right_more_course_service);
      if (courseServiceText == null) {
        break missingId;
      }

      missingId = "tvRightMoreCourseServiceLine";
      View courseServiceLine = rootView.findViewById(R.id.tv_right_more_course_service_line);
      if (courseServiceLine == null) {
        break missingId;
      }

      missingId = "tvRightMoreEbook";
      TextView ebookText = rootView.findViewById(R.id.tv_right_more_ebook);
      if (ebookText == null) {
        break missingId;
      }

      missingId = "tvRightMoreEbookLine";
      View ebookLine = rootView.findViewById(R.id.tv_right_more_ebook_line);
      if (ebookLine == null) {
        break missingId;
      }

      missingId = "tvRightMoreFeedback";
      TextView feedbackText = rootView.findViewById(R.id.tv_right_more_feedback);
      if (feedbackText == null) {
        break missingId;
      }

      // The reported name mirrors the id tv_right_more_tv_right_more_feedback_line word for word
      // in camel case, so that id is the one to search for when this message appears.
      missingId = "tvRightMoreTvRightMoreFeedbackLine";
      View feedbackLine = rootView.findViewById(R.id.tv_right_more_tv_right_more_feedback_line);
      if (feedbackLine == null) {
        break missingId;
      }

      // The two v_ separators are looked up last, so they are checked only after every tv_ id has
      // been found.
      missingId = "vRightMoreAddClassLine";
      View addClassLine = rootView.findViewById(R.id.v_right_more_add_class_line);
      if (addClassLine == null) {
        break missingId;
      }

      missingId = "vRightMoreAdmissionsEvaluationLine";
      View admissionsEvaluationLine = rootView.findViewById(R.id.v_right_more_admissions_evaluation_line);
      if (admissionsEvaluationLine == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root class throws ClassCastException.
      return new RightMoreDialogBinding((ConstraintLayout) rootView, addClassText,
          admissionsEvaluationText, cancelText, courseServiceText, courseServiceLine, ebookText,
          ebookLine, feedbackText, feedbackLine, addClassLine, admissionsEvaluationLine);
    }
    // Reached only by a break; missingId names the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
