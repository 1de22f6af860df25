/*
 * Binds a question-set list item built on a ConstraintLayout. It exposes its texts, two buttons, a
 * play icon, three plain divider views, two Barriers and three Groups. Barriers and Groups are
 * ConstraintLayout helpers that are found by ID like any other child, so they are required too.
 * inflate creates the view and passes it to bind. bind checks all seventeen children in a fixed
 * order and either throws for the first absent one or passes them with the root to the private
 * constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class QuestionSetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView correctRate;

  /**
   * A ConstraintLayout Group applies its visibility to every view the layout lists in it, so
   * setting it on correctGroup, countGroup or examGroup changes several views at once. Setting
   * visibility directly on a member view can be overridden by its group.
   */
  @NonNull
  public final Group correctGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Group countGroup;

  @NonNull
  public final TextView examText;

  @NonNull
  public final TextView examStatus;

  @NonNull
  public final TextView examTime;

  @NonNull
  public final Group examGroup;

  /**
   * leftButton and rightButton are TextViews, not Button widgets, so any click handling is set on
   * them as on any view.
   */
  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final ImageView playView;

  /**
   * This field and the two center-line fields are plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View bottomLine;

  /**
   * A Barrier draws nothing. Its position follows the outermost edge of the views it references,
   * and other views constrained to it move with it.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final View countCenterLine;

  @NonNull
  public final View examCenterLine;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * been checked as non-null.
   */
  private QuestionSetContentBinding(@NonNull ConstraintLayout root, @NonNull TextView contentTitle,
      @NonNull TextView correctRate, @NonNull Group correctGroup, @NonNull TextView countText,
      @NonNull Group countGroup, @NonNull TextView examText, @NonNull TextView examStatus,
      @NonNull TextView examTime, @NonNull Group examGroup, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull ImageView playView, @NonNull View bottomLine,
      @NonNull Barrier bottomBarrier, @NonNull Barrier rightBarrier, @NonNull View countCenterLine,
      @NonNull View examCenterLine) {
    this.root = root;
    this.contentTitle = contentTitle;
    this.correctRate = correctRate;
    this.correctGroup = correctGroup;
    this.countText = countText;
    this.countGroup = countGroup;
    this.examText = examText;
    this.examStatus = examStatus;
    this.examTime = examTime;
    this.examGroup = examGroup;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.playView = playView;
    this.bottomLine = bottomLine;
    this.bottomBarrier = bottomBarrier;
    this.rightBarrier = rightBarrier;
    this.countCenterLine = countCenterLine;
    this.examCenterLine = examCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuestionSetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionSetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sc_question_set_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionSetContentBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each of the seventeen lookups, and a null result breaks to the
    // throw. The error therefore names the first absent child in this order, not all of them. For
    // example, if both sc_group_count and tv_sc_qs_exam are absent, the lookups for the play icon,
    // both barriers and the correct group pass. The message then ends in scGroupCount, and the
    // exam text is never checked.
    missingId: {
      // The play icon is checked first, so a layout missing it fails before any Barrier or Group
      // lookup runs.
      missingId = "ivScQsPlay";
      ImageView playView = rootView.findViewById(R.id.iv_sc_qs_play);
      if (playView == null) {
        break missingId;
      }

      missingId = "scBarrierBottom";
      Barrier bottomBarrier = rootView.findViewById(R.id.sc_barrier_bottom);
      if (bottomBarrier == null) {
        break missingId;
      }

      missingId = "scBarrierRight";
      Barrier rightBarrier = rootView.findViewById(R.id.sc_barrier_right);
      if (rightBarrier == null) {
        break missingId;
      }

      missingId = "scGroupCorrect";
      Group correctGroup = rootView.findViewById(R.id.sc_group_correct);
      if (correctGroup == null) {
        break missingId;
      }

      missingId = "scGroupCount";
      Group countGroup = rootView.findViewById(R.id.sc_group_count);
      if (countGroup == null) {
        break missingId;
      }

      missingId = "scGroupExam";
      Group examGroup = rootView.findViewById(R.id.sc_group_exam);
      if (examGroup == null) {
        break missingId;
      }

      missingId = "tvScQsContentTitle";
      TextView contentTitle = rootView.findViewById(R.id.tv_sc_qs_content_title);
      if (contentTitle == null) {
        break missingId;
      }

      missingId = "tvScQsCorrectRate";
      TextView correctRate = rootView.findViewById(R.id.tv_sc_qs_correct_rate);
      if (correctRate == null) {
        break missingId;
      }

      missingId = "tvScQsCount";
      TextView countText = rootView.findViewById(R.id.tv_sc_qs_count);
      if (countText == null) {
        break missingId;
      }

      missingId = "tvScQsExam";
      TextView examText = rootView.findViewById(R.id.tv_sc_qs_exam);
      if (examText == null) {
        break missingId;
      }

      missingId = "tvScQsExamStatus";
      TextView examStatus = rootView.findViewById(R.id.tv_sc_qs_exam_status);
      if (examStatus == null) {
        break missingId;
      }

      missingId = "tvScQsExamTime";
      TextView examTime = rootView.findViewById(R.id.tv_sc_qs_exam_time);
      if (examTime == null) {
        break missingId;
      }

      missingId = "tvScQsLeftBt";
      TextView leftButton = rootView.findViewById(R.id.tv_sc_qs_left_bt);
      if (leftButton == null) {
        break missingId;
      }

      missingId = "tvScQsRightBt";
      TextView rightButton = rootView.findViewById(R.id.tv_sc_qs_right_bt);
      if (rightButton == null) {
        break missingId;
      }

      missingId = "vScQsBottomLine";
      View bottomLine = rootView.findViewById(R.id.v_sc_qs_bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      missingId = "vScQsCountCenterLine";
      View countCenterLine = rootView.findViewById(R.id.v_sc_qs_count_center_line);
      if (countCenterLine == null) {
        break missingId;
      }

      missingId = "vScQsExamCenterLine";
      View examCenterLine = rootView.findViewById(R.id.v_sc_qs_exam_center_line);
      if (examCenterLine == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups succeed. The root cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new QuestionSetContentBinding((ConstraintLayout) rootView, contentTitle, correctRate,
          correctGroup, countText, countGroup, examText, examStatus, examTime, examGroup,
          leftButton, rightButton, playView, bottomLine, bottomBarrier, rightBarrier,
          countCenterLine, examCenterLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
