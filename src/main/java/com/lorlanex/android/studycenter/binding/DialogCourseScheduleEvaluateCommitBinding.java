/*
 * Wraps the course-evaluation dialog layout, whose root must be a ConstraintLayout, and exposes
 * its twelve child views as final fields. Callers use either inflate overload, which loads the
 * layout and passes the root to bind, or call bind directly on a view they already inflated. bind
 * looks up each child by ID in a fixed order and builds the binding only when every lookup
 * succeeds; the first absent view stops the search and names itself in a NullPointerException. The
 * binding holds plain references, so the fields stay tied to the views of that one inflated tree.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;
import com.lorlanex.android.studycenter.R;

/**
 * Instances exist only through bind, so every public field refers to a view that was found under
 * the same root.
 */
public final class DialogCourseScheduleEvaluateCommitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions itself from the views it references and draws nothing,
   * yet it is still a View, so findViewById can find it.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final MaxCountLimitEditText etEvaluteContent;

  /**
   * Typed as plain View, so whatever view class carries line_view satisfies the lookup without a
   * cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final AndRatingBar rbCourseEvaluate;

  @NonNull
  public final AndRatingBar rbLecturerEvaluate;

  @NonNull
  public final TextView tvCourseEvaluateDesc;

  @NonNull
  public final TextView tvCourseEvaluateScore;

  @NonNull
  public final TextView tvEvaluteContentLimit;

  @NonNull
  public final TextView tvLecturerEvaluateDesc;

  @NonNull
  public final TextView tvLecturerEvaluateScore;

  @NonNull
  public final CanvasClipTextView tvOperate;

  /**
   * Private, so the only path in is bind, after all twelve views were checked for null.
   */
  private DialogCourseScheduleEvaluateCommitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ImageView closeView,
      @NonNull MaxCountLimitEditText etEvaluteContent, @NonNull View lineView,
      @NonNull AndRatingBar rbCourseEvaluate, @NonNull AndRatingBar rbLecturerEvaluate,
      @NonNull TextView tvCourseEvaluateDesc, @NonNull TextView tvCourseEvaluateScore,
      @NonNull TextView tvEvaluteContentLimit, @NonNull TextView tvLecturerEvaluateDesc,
      @NonNull TextView tvLecturerEvaluateScore, @NonNull CanvasClipTextView tvOperate) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.closeView = closeView;
    this.etEvaluteContent = etEvaluteContent;
    this.lineView = lineView;
    this.rbCourseEvaluate = rbCourseEvaluate;
    this.rbLecturerEvaluate = rbLecturerEvaluate;
    this.tvCourseEvaluateDesc = tvCourseEvaluateDesc;
    this.tvCourseEvaluateScore = tvCourseEvaluateScore;
    this.tvEvaluteContentLimit = tvEvaluteContentLimit;
    this.tvLecturerEvaluateDesc = tvLecturerEvaluateDesc;
    this.tvLecturerEvaluateScore = tvLecturerEvaluateScore;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseScheduleEvaluateCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseScheduleEvaluateCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it; false keeps the returned view
    // the layout root that bind casts, and attaching is done afterwards only when asked.
    View root = inflater.inflate(R.layout.dialog_course_schedule_evaluate_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseScheduleEvaluateCommitBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    String missingId;
    // The labeled block makes every failed lookup jump straight to the throw; missingId is updated
    // before each search, so it names the view that was not found. Lookups run in field order, so
    // when both close_view and tv_operate are absent only closeView is reported.
    missingId: {
      missingId = "barrierBottom";
      Barrier barrierBottom = rootView.findViewById(R.id.barrier_bottom);
      if (barrierBottom == null) {
        break missingId;
      }

      missingId = "closeView";
      ImageView closeView = rootView.findViewById(R.id.close_view);
      if (closeView == null) {
        break missingId;
      }

      missingId = "etEvaluteContent";
      MaxCountLimitEditText etEvaluteContent =
          rootView.findViewById(R.id.et_evalute_content);
      if (etEvaluteContent == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "rbCourseEvaluate";
      AndRatingBar rbCourseEvaluate = rootView.findViewById(R.id.rb_course_evaluate);
      if (rbCourseEvaluate == null) {
        break missingId;
      }

      missingId = "rbLecturerEvaluate";
      AndRatingBar rbLecturerEvaluate =
          rootView.findViewById(R.id.rb_lecturer_evaluate);
      if (rbLecturerEvaluate == null) {
        break missingId;
      }

      missingId = "tvCourseEvaluateDesc";
      TextView tvCourseEvaluateDesc = rootView.findViewById(R.id.tv_course_evaluate_desc);
      if (tvCourseEvaluateDesc == null) {
        break missingId;
      }

      missingId = "tvCourseEvaluateScore";
      TextView tvCourseEvaluateScore =
          rootView.findViewById(R.id.tv_course_evaluate_score);
      if (tvCourseEvaluateScore == null) {
        break missingId;
      }

      missingId = "tvEvaluteContentLimit";
      TextView tvEvaluteContentLimit =
          rootView.findViewById(R.id.tv_evalute_content_limit);
      if (tvEvaluteContentLimit == null) {
        break missingId;
      }

      missingId = "tvLecturerEvaluateDesc";
      TextView tvLecturerEvaluateDesc =
          rootView.findViewById(R.id.tv_lecturer_evaluate_desc);
      if (tvLecturerEvaluateDesc == null) {
        break missingId;
      }

      missingId = "tvLecturerEvaluateScore";
      TextView tvLecturerEvaluateScore =
          rootView.findViewById(R.id.tv_lecturer_evaluate_score);
      if (tvLecturerEvaluateScore == null) {
        break missingId;
      }

      missingId = "tvOperate";
      CanvasClipTextView tvOperate = rootView.findViewById(R.id.tv_operate);
      if (tvOperate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the return leaves the method, so the
      // throw below runs only after a break. The cast requires the root itself to be a
      // ConstraintLayout.
      return new DialogCourseScheduleEvaluateCommitBinding((ConstraintLayout) rootView,
          barrierBottom, closeView, etEvaluteContent, lineView, rbCourseEvaluate,
          rbLecturerEvaluate, tvCourseEvaluateDesc, tvCourseEvaluateScore, tvEvaluteContentLimit,
          tvLecturerEvaluateDesc, tvLecturerEvaluateScore, tvOperate);
    }
    // Example: a layout without tv_lecturer_evaluate_score yields the message ending in
    // tvLecturerEvaluateScore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
