/*
 * Holds typed references to the views of the study-tips card layout so callers can reach them
 * without repeated lookups. Either inflate method builds the layout and passes its root to bind.
 * bind finds each child view by ID and builds the binding in one step. Callers that already have
 * an inflated card call bind directly. All fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyTipsCardViewBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to CardView, so that view must be a
   * CardView or the cast throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewTodayStudyTips;

  @NonNull
  public final ImageView ivLeftDotGray2;

  @NonNull
  public final ImageView ivLine3;

  @NonNull
  public final ImageView ivRightDotGray2;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final TextView tvStudyTipsLabel;

  @NonNull
  public final TextView tvTips;

  private StudyTipsCardViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewTodayStudyTips, @NonNull ImageView ivLeftDotGray2,
      @NonNull ImageView ivLine3, @NonNull ImageView ivRightDotGray2, @NonNull ImageView ivRobot,
      @NonNull TextView tvStudyTipsLabel, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cardViewTodayStudyTips = cardViewTodayStudyTips;
    this.ivLeftDotGray2 = ivLeftDotGray2;
    this.ivLine3 = ivLine3;
    this.ivRightDotGray2 = ivRightDotGray2;
    this.ivRobot = ivRobot;
    this.tvStudyTipsLabel = tvStudyTipsLabel;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyTipsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyTipsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root. Attachment is left to
    // the explicit addView below, whatever attachToParent says.
    View root = inflater.inflate(R.layout.cspro_include_today_study_report_tips_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyTipsCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name of the view, reported if it is missing.
    int id;
    String missingId;
    // Each lookup breaks out of this labelled block on the first null, which skips the
    // constructor. For example, if iv_line3 is absent, the card and left dot are found, missingId
    // stays ivLine3, and the later lookups never run.
    missingId: {
      missingId = "cardViewTodayStudyTips";
      id = R.id.card_view_today_study_tips;
      CardView cardViewTodayStudyTips = rootView.findViewById(id);
      if (cardViewTodayStudyTips == null) {
        break missingId;
      }

      missingId = "ivLeftDotGray2";
      id = R.id.iv_left_dot_gray2;
      ImageView ivLeftDotGray2 = rootView.findViewById(id);
      if (ivLeftDotGray2 == null) {
        break missingId;
      }

      missingId = "ivLine3";
      id = R.id.iv_line3;
      ImageView ivLine3 = rootView.findViewById(id);
      if (ivLine3 == null) {
        break missingId;
      }

      missingId = "ivRightDotGray2";
      id = R.id.iv_right_dot_gray2;
      ImageView ivRightDotGray2 = rootView.findViewById(id);
      if (ivRightDotGray2 == null) {
        break missingId;
      }

      missingId = "ivRobot";
      id = R.id.iv_robot;
      ImageView ivRobot = rootView.findViewById(id);
      if (ivRobot == null) {
        break missingId;
      }

      missingId = "tvStudyTipsLabel";
      id = R.id.tv_study_tips_label;
      TextView tvStudyTipsLabel = rootView.findViewById(id);
      if (tvStudyTipsLabel == null) {
        break missingId;
      }

      missingId = "tvTips";
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // This line runs only when all seven lookups found a view.
      return new StudyTipsCardViewBinding((CardView) rootView, cardViewTodayStudyTips,
          ivLeftDotGray2, ivLine3, ivRightDotGray2, ivRobot, tvStudyTipsLabel, tvTips);
    }
    // Only the first missing view is reported, by its field name rather than its numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
