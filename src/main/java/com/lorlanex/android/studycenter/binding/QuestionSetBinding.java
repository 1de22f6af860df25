/*
 * Gives typed access to the 21 views of the fragment_question_set layout, among them a FrameLayout
 * container and several plain Views, so callers look each one up only once. Both inflate overloads
 * end in bind, which searches the root for each ID in a fixed order, throws on the first missing
 * one naming it, and otherwise passes all of them to the private constructor. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class QuestionSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID beneath the root and separate from rootView, though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clScLastRecord;

  /**
   * Typed as FrameLayout so callers can place child views in it; this class adds none.
   */
  @NonNull
  public final FrameLayout flScQsContent;

  @NonNull
  public final ImageView ivScQsRecord;

  @NonNull
  public final ImageView ivScRecordDelete;

  @NonNull
  public final TextView tvQsLastTitle;

  @NonNull
  public final TextView tvQsRight;

  @NonNull
  public final TextView tvScQsCollect;

  /**
   * Looked up right after tvScQsCollect; the Faq and Wrong views follow the same label-then-count
   * order.
   */
  @NonNull
  public final TextView tvScQsCollectCount;

  @NonNull
  public final TextView tvScQsFaq;

  @NonNull
  public final TextView tvScQsFaqCount;

  @NonNull
  public final TextView tvScQsLogTitle;

  @NonNull
  public final TextView tvScQsPracticeTitle;

  @NonNull
  public final TextView tvScQsRecord;

  @NonNull
  public final TextView tvScQsWrong;

  @NonNull
  public final TextView tvScQsWrongCount;

  /**
   * One of four plain Views ending in Click; typed as View, they offer only View methods such as
   * setOnClickListener without a cast.
   */
  @NonNull
  public final View vQsCollectClick;

  @NonNull
  public final View vQsFaqClick;

  @NonNull
  public final View vQsRecordClick;

  @NonNull
  public final View vQsWrongClick;

  @NonNull
  public final View vScQsCenterLine;

  @NonNull
  public final View viewQsTopLine;

  private QuestionSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScLastRecord, @NonNull FrameLayout flScQsContent,
      @NonNull ImageView ivScQsRecord, @NonNull ImageView ivScRecordDelete,
      @NonNull TextView tvQsLastTitle, @NonNull TextView tvQsRight, @NonNull TextView tvScQsCollect,
      @NonNull TextView tvScQsCollectCount, @NonNull TextView tvScQsFaq,
      @NonNull TextView tvScQsFaqCount, @NonNull TextView tvScQsLogTitle,
      @NonNull TextView tvScQsPracticeTitle, @NonNull TextView tvScQsRecord,
      @NonNull TextView tvScQsWrong, @NonNull TextView tvScQsWrongCount, @NonNull View vQsCollectClick,
      @NonNull View vQsFaqClick, @NonNull View vQsRecordClick, @NonNull View vQsWrongClick,
      @NonNull View vScQsCenterLine, @NonNull View viewQsTopLine) {
    this.rootView = rootView;
    this.clScLastRecord = clScLastRecord;
    this.flScQsContent = flScQsContent;
    this.ivScQsRecord = ivScQsRecord;
    this.ivScRecordDelete = ivScRecordDelete;
    this.tvQsLastTitle = tvQsLastTitle;
    this.tvQsRight = tvQsRight;
    this.tvScQsCollect = tvScQsCollect;
    this.tvScQsCollectCount = tvScQsCollectCount;
    this.tvScQsFaq = tvScQsFaq;
    this.tvScQsFaqCount = tvScQsFaqCount;
    this.tvScQsLogTitle = tvScQsLogTitle;
    this.tvScQsPracticeTitle = tvScQsPracticeTitle;
    this.tvScQsRecord = tvScQsRecord;
    this.tvScQsWrong = tvScQsWrong;
    this.tvScQsWrongCount = tvScQsWrongCount;
    this.vQsCollectClick = vQsCollectClick;
    this.vQsFaqClick = vQsFaqClick;
    this.vQsRecordClick = vQsRecordClick;
    this.vQsWrongClick = vQsWrongClick;
    this.vScQsCenterLine = vScQsCenterLine;
    this.viewQsTopLine = viewQsTopLine;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater cannot create layout parameters for the root from a
   * container.
   */
  @NonNull
  public static QuestionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with a non-null parent the inflater still uses it to build the
    // root's layout parameters and returns the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_question_set, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionSetBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of its view, which is reported if the view is absent.
    String missingId;
    // Any null lookup breaks out of this labeled block, so the constructor is reached only when
    // all 21 IDs were found in the tree.
    missingId: {
      // Here every recorded name equals the field it fills, so the failure message names the field
      // directly.
      missingId = "clScLastRecord";
      // findViewById checks the root and its descendants; the result is cast to ConstraintLayout
      // on assignment, so a view of another class under this ID throws ClassCastException instead
      // of reaching the null check.
      ConstraintLayout clScLastRecord = rootView.findViewById(R.id.cl_sc_last_record);
      if (clScLastRecord == null) {
        break missingId;
      }

      missingId = "flScQsContent";
      FrameLayout flScQsContent = rootView.findViewById(R.id.fl_sc_qs_content);
      if (flScQsContent == null) {
        break missingId;
      }

      missingId = "ivScQsRecord";
      ImageView ivScQsRecord = rootView.findViewById(R.id.iv_sc_qs_record);
      if (ivScQsRecord == null) {
        break missingId;
      }

      missingId = "ivScRecordDelete";
      ImageView ivScRecordDelete = rootView.findViewById(R.id.iv_sc_record_delete);
      if (ivScRecordDelete == null) {
        break missingId;
      }

      missingId = "tvQsLastTitle";
      TextView tvQsLastTitle = rootView.findViewById(R.id.tv_qs_last_title);
      if (tvQsLastTitle == null) {
        break missingId;
      }

      missingId = "tvQsRight";
      TextView tvQsRight = rootView.findViewById(R.id.tv_qs_right);
      if (tvQsRight == null) {
        break missingId;
      }

      missingId = "tvScQsCollect";
      TextView tvScQsCollect = rootView.findViewById(R.id.tv_sc_qs_collect);
      if (tvScQsCollect == null) {
        break missingId;
      }

      missingId = "tvScQsCollectCount";
      TextView tvScQsCollectCount = rootView.findViewById(R.id.tv_sc_qs_collect_count);
      if (tvScQsCollectCount == null) {
        break missingId;
      }

      missingId = "tvScQsFaq";
      TextView tvScQsFaq = rootView.findViewById(R.id.tv_sc_qs_faq);
      if (tvScQsFaq == null) {
        break missingId;
      }

      missingId = "tvScQsFaqCount";
      TextView tvScQsFaqCount = rootView.findViewById(R.id.tv_sc_qs_faq_count);
      if (tvScQsFaqCount == null) {
        break missingId;
      }

      missingId = "tvScQsLogTitle";
      TextView tvScQsLogTitle = rootView.findViewById(R.id.tv_sc_qs_log_title);
      if (tvScQsLogTitle == null) {
        break missingId;
      }

      missingId = "tvScQsPracticeTitle";
      TextView tvScQsPracticeTitle = rootView.findViewById(R.id.tv_sc_qs_practice_title);
      if (tvScQsPracticeTitle == null) {
        break missingId;
      }

      missingId = "tvScQsRecord";
      TextView tvScQsRecord = rootView.findViewById(R.id.tv_sc_qs_record);
      if (tvScQsRecord == null) {
        break missingId;
      }

      missingId = "tvScQsWrong";
      TextView tvScQsWrong = rootView.findViewById(R.id.tv_sc_qs_wrong);
      if (tvScQsWrong == null) {
        break missingId;
      }

      missingId = "tvScQsWrongCount";
      TextView tvScQsWrongCount = rootView.findViewById(R.id.tv_sc_qs_wrong_count);
      if (tvScQsWrongCount == null) {
        break missingId;
      }

      missingId = "vQsCollectClick";
      View vQsCollectClick = rootView.findViewById(R.id.v_qs_collect_click);
      if (vQsCollectClick == null) {
        break missingId;
      }

      missingId = "vQsFaqClick";
      View vQsFaqClick = rootView.findViewById(R.id.v_qs_faq_click);
      if (vQsFaqClick == null) {
        break missingId;
      }

      missingId = "vQsRecordClick";
      View vQsRecordClick = rootView.findViewById(R.id.v_qs_record_click);
      if (vQsRecordClick == null) {
        break missingId;
      }

      missingId = "vQsWrongClick";
      View vQsWrongClick = rootView.findViewById(R.id.v_qs_wrong_click);
      if (vQsWrongClick == null) {
        break missingId;
      }

      missingId = "vScQsCenterLine";
      View vScQsCenterLine = rootView.findViewById(R.id.v_sc_qs_center_line);
      if (vScQsCenterLine == null) {
        break missingId;
      }

      missingId = "viewQsTopLine";
      View viewQsTopLine = rootView.findViewById(R.id.view_qs_top_line);
      if (viewQsTopLine == null) {
        break missingId;
      }

      // Casts the root, failing with ClassCastException if it is not a ConstraintLayout; the
      // arguments must keep the constructor's order.
      return new QuestionSetBinding((ConstraintLayout) rootView, clScLastRecord, flScQsContent,
          ivScQsRecord, ivScRecordDelete, tvQsLastTitle, tvQsRight, tvScQsCollect,
          tvScQsCollectCount, tvScQsFaq, tvScQsFaqCount, tvScQsLogTitle, tvScQsPracticeTitle,
          tvScQsRecord, tvScQsWrong, tvScQsWrongCount, vQsCollectClick, vQsFaqClick, vQsRecordClick,
          vQsWrongClick, vScQsCenterLine, viewQsTopLine);
    }
    // For example, with tv_sc_qs_faq absent the message ends in tvScQsFaq and the lookups from
    // tvScQsFaqCount onward never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
