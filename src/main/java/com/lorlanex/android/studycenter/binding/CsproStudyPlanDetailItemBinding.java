/*
 * Holds the views of one study-plan detail row: a type icon and three text views for a review
 * label, a study status and a task name. inflate hands the newly inflated row to bind. bind
 * requires all four children under a RelativeLayout root and otherwise throws with the name of the
 * first missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproStudyPlanDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.iv_type; the failure message uses "ivType", not the field name typeIcon.
   */
  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final TextView studyStatus;

  @NonNull
  public final TextView taskName;

  private CsproStudyPlanDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView typeIcon, @NonNull TextView reviewLabel,
      @NonNull TextView studyStatus, @NonNull TextView taskName) {
    this.rootView = rootView;
    this.typeIcon = typeIcon;
    this.reviewLabel = reviewLabel;
    this.studyStatus = studyStatus;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static CsproStudyPlanDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproStudyPlanDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_adapter_cspro_study_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in field order, so if both R.id.tv_review_label and R.id.tv_task_name are
   * absent, the message names "tvReviewLabel".
   */
  @NonNull
  public static CsproStudyPlanDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_type;
      missingId = "ivType";
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.tv_review_label;
      missingId = "tvReviewLabel";
      TextView reviewLabel = rootView.findViewById(id);
      if (reviewLabel == null) {
        break missingId;
      }

      id = R.id.tv_study_status;
      missingId = "tvStudyStatus";
      TextView studyStatus = rootView.findViewById(id);
      if (studyStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      missingId = "tvTaskName";
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a different root type throws ClassCastException
      // after all lookups succeed.
      return new CsproStudyPlanDetailItemBinding((RelativeLayout) rootView, typeIcon, reviewLabel,
          studyStatus, taskName);
    }
    // Only reachable by a break, with missingId set just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
