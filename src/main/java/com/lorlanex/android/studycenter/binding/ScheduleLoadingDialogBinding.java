/*
 * Binds a layout with a ConstraintLayout root to seven children: a LottieAnimationView, three
 * ConstraintLayouts and three TextViews. One of those ConstraintLayouts is found by the ID
 * root_view. It is stored as rootView1 because rootView already names the private root field. Both
 * inflate overloads end in bind, which checks the children in field order and throws at the first
 * absent one, so no field of a returned binding is null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lorlanex.android.studycenter.R;

public final class ScheduleLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so the lookup in bind throws ClassCastException if the view
   * under this ID has another class.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout constraintLayoutProgress;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Found by the ID root_view. If the layout root itself carries that ID, findViewById returns the
   * root, and this field is then the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRateProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after all seven lookups succeed.
   */
  private ScheduleLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull ConstraintLayout constraintLayoutProgress, @NonNull ConstraintLayout contentView,
      @NonNull ConstraintLayout rootView1, @NonNull TextView tvProgress,
      @NonNull TextView tvRateProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.constraintLayoutProgress = constraintLayoutProgress;
    this.contentView = contentView;
    this.rootView1 = rootView1;
    this.tvProgress = tvProgress;
    this.tvRateProgress = tvRateProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment.
   */
  @NonNull
  public static ScheduleLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the inflater returns the layout root for bind; attaching would return
    // the parent.
    View root = inflater.inflate(R.layout.cspro_dialog_schdule_loading, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleLoadingDialogBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // Example: if content_view is absent, the animation and progress checks pass and the message
    // ends with contentView.
    missingId: {
      missingId = "animationView";
      LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        break missingId;
      }

      missingId = "constraintLayoutProgress";
      ConstraintLayout constraintLayoutProgress = rootView.findViewById(R.id.constraint_layout_progress);
      if (constraintLayoutProgress == null) {
        break missingId;
      }

      missingId = "contentView";
      ConstraintLayout contentView = rootView.findViewById(R.id.content_view);
      if (contentView == null) {
        break missingId;
      }

      // The reported name is rootView while the field is rootView1, so an error naming rootView
      // points at this lookup, not at the root passed to bind.
      missingId = "rootView";
      ConstraintLayout rootView1 = rootView.findViewById(R.id.root_view);
      if (rootView1 == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      missingId = "tvRateProgress";
      TextView tvRateProgress = rootView.findViewById(R.id.tv_rate_progress);
      if (tvRateProgress == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ScheduleLoadingDialogBinding((ConstraintLayout) rootView, animationView,
          constraintLayoutProgress, contentView, rootView1, tvProgress, tvRateProgress, tvTitle);
    }
    // Reached only through a break, so missingId always names the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
