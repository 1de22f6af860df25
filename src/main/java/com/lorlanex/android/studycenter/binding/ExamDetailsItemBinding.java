/*
 * Binds a layout whose root is a ConstraintLayout to twenty required children: two Groups, a
 * second ConstraintLayout, a RatingBar, a Barrier, thirteen TextViews and two plain Views. The
 * inflate overloads produce the view tree and pass its root to bind. bind resolves the twenty IDs
 * one after another in field order and builds the binding only when all of them exist, so callers
 * can use each field without a null check.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ExamDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no views of its own; changing its visibility or elevation
   * applies to the views it references in the layout.
   */
  @NonNull
  public final Group examTimeGroup;

  /**
   * Found by ID like the other children. Because findViewById also tests the view it is called on,
   * this field and getRoot are the same object if the root itself carries this ID.
   */
  @NonNull
  public final ConstraintLayout detailsRoot;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * A Barrier is a virtual helper that places itself at the outermost edge of the views it
   * references; it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView detailsCenterText;

  @NonNull
  public final TextView detailsLeftText;

  @NonNull
  public final TextView detailsRightText;

  @NonNull
  public final TextView examDiffText;

  @NonNull
  public final TextView examFractionText;

  @NonNull
  public final TextView recordCountText;

  @NonNull
  public final TextView examTimeText;

  @NonNull
  public final TextView examTypeText;

  @NonNull
  public final TextView examYearText;

  @NonNull
  public final TextView fractionUnitText;

  @NonNull
  public final TextView timeUnitText;

  /**
   * centerLine and topBgView are typed only as View, so any view class found under their IDs is
   * accepted without a cast.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TextView mockTimeText;

  @NonNull
  public final TextView mockTimeTitleText;

  /**
   * Takes twenty-one parameters in field order, and bind passes them positionally. Most share the
   * type TextView, so the compiler cannot catch two of those arguments given in swapped order.
   */
  private ExamDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group examTimeGroup,
      @NonNull ConstraintLayout detailsRoot, @NonNull Group secondGroup,
      @NonNull RatingBar ratingBar, @NonNull Barrier barrier, @NonNull TextView detailsCenterText,
      @NonNull TextView detailsLeftText, @NonNull TextView detailsRightText,
      @NonNull TextView examDiffText, @NonNull TextView examFractionText,
      @NonNull TextView recordCountText, @NonNull TextView examTimeText,
      @NonNull TextView examTypeText, @NonNull TextView examYearText,
      @NonNull TextView fractionUnitText, @NonNull TextView timeUnitText,
      @NonNull View centerLine, @NonNull View topBgView, @NonNull TextView mockTimeText,
      @NonNull TextView mockTimeTitleText) {
    this.rootView = rootView;
    this.examTimeGroup = examTimeGroup;
    this.detailsRoot = detailsRoot;
    this.secondGroup = secondGroup;
    this.ratingBar = ratingBar;
    this.barrier = barrier;
    this.detailsCenterText = detailsCenterText;
    this.detailsLeftText = detailsLeftText;
    this.detailsRightText = detailsRightText;
    this.examDiffText = examDiffText;
    this.examFractionText = examFractionText;
    this.recordCountText = recordCountText;
    this.examTimeText = examTimeText;
    this.examTypeText = examTypeText;
    this.examYearText = examYearText;
    this.fractionUnitText = fractionUnitText;
    this.timeUnitText = timeUnitText;
    this.centerLine = centerLine;
    this.topBgView = topBgView;
    this.mockTimeText = mockTimeText;
    this.mockTimeTitleText = mockTimeTitleText;
  }

  /**
   * Returns the ConstraintLayout given to bind; through the inflate overloads that is the freshly
   * inflated layout root, never the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only feeds layout parameters to the inflated root. With attachToParent true, the root
   * is appended as the parent's last child, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ExamDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_item_exam_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Name of the required view that is looked up last, reported when it is missing.
    String missingId;
    // Lookups run in a fixed order and stop at the first miss. For example, if sc_tv_exam_diff is
    // missing but the eight IDs before it resolve, missingId is "scTvExamDiff" and the message is
    // "Missing required view with ID: scTvExamDiff"; the eleven later IDs are not searched.
    missingId: {
      id = R.id.group_sc_exam_time;
      missingId = "groupScExamTime";
      Group examTimeGroup = rootView.findViewById(id);
      if (examTimeGroup == null) {
        break missingId;
      }

      id = R.id.sc_cl_exam_details_root;
      missingId = "scClExamDetailsRoot";
      ConstraintLayout detailsRoot = rootView.findViewById(id);
      if (detailsRoot == null) {
        break missingId;
      }

      id = R.id.sc_exam_second_bt;
      missingId = "scExamSecondBt";
      // The result is assigned to a Group, so a view of another class under this ID throws
      // ClassCastException instead of being reported as missing.
      Group secondGroup = rootView.findViewById(id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.sc_rb_diff;
      missingId = "scRbDiff";
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_barrier;
      missingId = "scTvExamBarrier";
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_details_center;
      missingId = "scTvExamDetailsCenter";
      TextView detailsCenterText = rootView.findViewById(id);
      if (detailsCenterText == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_details_left;
      missingId = "scTvExamDetailsLeft";
      TextView detailsLeftText = rootView.findViewById(id);
      if (detailsLeftText == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_details_right;
      missingId = "scTvExamDetailsRight";
      TextView detailsRightText = rootView.findViewById(id);
      if (detailsRightText == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_diff;
      missingId = "scTvExamDiff";
      TextView examDiffText = rootView.findViewById(id);
      if (examDiffText == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_fraction;
      missingId = "scTvExamFraction";
      TextView examFractionText = rootView.findViewById(id);
      if (examFractionText == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_record_count;
      missingId = "scTvExamRecordCount";
      TextView recordCountText = rootView.findViewById(id);
      if (recordCountText == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_time;
      missingId = "scTvExamTime";
      TextView examTimeText = rootView.findViewById(id);
      if (examTimeText == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_type;
      missingId = "scTvExamType";
      TextView examTypeText = rootView.findViewById(id);
      if (examTypeText == null) {
        break missingId;
      }

      id = R.id.sc_tv_exam_year;
      missingId = "scTvExamYear";
      TextView examYearText = rootView.findViewById(id);
      if (examYearText == null) {
        break missingId;
      }

      id = R.id.sc_tv_fraction_unit;
      missingId = "scTvFractionUnit";
      TextView fractionUnitText = rootView.findViewById(id);
      if (fractionUnitText == null) {
        break missingId;
      }

      id = R.id.sc_tv_time_unit;
      missingId = "scTvTimeUnit";
      TextView timeUnitText = rootView.findViewById(id);
      if (timeUnitText == null) {
        break missingId;
      }

      id = R.id.sc_v_center_line;
      missingId = "scVCenterLine";
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.sc_v_top_bg;
      missingId = "scVTopBg";
      View topBgView = rootView.findViewById(id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.tv_sc_mock_time;
      missingId = "tvScMockTime";
      TextView mockTimeText = rootView.findViewById(id);
      if (mockTimeText == null) {
        break missingId;
      }

      id = R.id.tv_sc_mock_time_title;
      missingId = "tvScMockTimeTitle";
      TextView mockTimeTitleText = rootView.findViewById(id);
      if (mockTimeTitleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty lookups succeed, and a root of
      // any other class throws ClassCastException here.
      return new ExamDetailsItemBinding((ConstraintLayout) rootView, examTimeGroup, detailsRoot,
          secondGroup, ratingBar, barrier, detailsCenterText, detailsLeftText, detailsRightText,
          examDiffText, examFractionText, recordCountText, examTimeText, examTypeText, examYearText,
          fractionUnitText, timeUnitText, centerLine, topBgView, mockTimeText, mockTimeTitleText);
    }
    // Reached only through a break from the labeled block, because a successful run returns from
    // inside it. That guarantees missingId has been assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
