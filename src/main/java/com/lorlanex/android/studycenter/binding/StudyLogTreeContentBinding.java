/*
 * Binds one study-log tree row: a content container, a ConstraintLayout Group, a date text, a dot
 * marker and two included sub-layouts. Unlike the plain lookups, each included view is found by
 * its include ID and passed at once to the bind method of its own binding class. The fields
 * therefore expose nested bindings rather than raw views. bind runs in one pass through all
 * levels, and a row binding exists only once both nested bindings have been built.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyLogTreeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStudyLogContent;

  @NonNull
  public final Group groupStudyLogContentTime;

  @NonNull
  public final StudyDetailLiveBinding includeStudyLogLive;

  @NonNull
  public final CsproItemStudyDetailTaskBinding includeStudyLogTask;

  @NonNull
  public final TextView tvStudyLogContentDate;

  @NonNull
  public final View vStudyLogContentDot;

  private StudyLogTreeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStudyLogContent, @NonNull Group groupStudyLogContentTime,
      @NonNull StudyDetailLiveBinding includeStudyLogLive,
      @NonNull CsproItemStudyDetailTaskBinding includeStudyLogTask,
      @NonNull TextView tvStudyLogContentDate, @NonNull View vStudyLogContentDot) {
    this.rootView = rootView;
    this.clStudyLogContent = clStudyLogContent;
    this.groupStudyLogContentTime = groupStudyLogContentTime;
    this.includeStudyLogLive = includeStudyLogLive;
    this.includeStudyLogTask = includeStudyLogTask;
    this.tvStudyLogContentDate = tvStudyLogContentDate;
    this.vStudyLogContentDot = vStudyLogContentDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyLogTreeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyLogTreeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching happens through addView and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_item_study_log_tree_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyLogTreeContentBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_study_log_content;
      missingId = "clStudyLogContent";
      ConstraintLayout clStudyLogContent = rootView.findViewById(id);
      if (clStudyLogContent == null) {
        break missingId;
      }

      id = R.id.group_study_log_content_time;
      missingId = "groupStudyLogContentTime";
      // Group is a View subclass, so findViewById finds it like any other child even though it
      // draws nothing itself.
      Group groupStudyLogContentTime = rootView.findViewById(id);
      if (groupStudyLogContentTime == null) {
        break missingId;
      }

      id = R.id.include_study_log_live;
      missingId = "includeStudyLogLive";
      // The include is looked up as a plain View because its concrete type comes from the included
      // layout and is checked by that binding's own bind.
      View includeStudyLogLive = rootView.findViewById(id);
      if (includeStudyLogLive == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it throws propagates from
      // here and the remaining views are never checked.
      StudyDetailLiveBinding binding_includeStudyLogLive = StudyDetailLiveBinding.bind(includeStudyLogLive);

      id = R.id.include_study_log_task;
      missingId = "includeStudyLogTask";
      View includeStudyLogTask = rootView.findViewById(id);
      if (includeStudyLogTask == null) {
        break missingId;
      }
      // Like the live include, the task include is turned into its own binding immediately, and
      // only that binding object is kept.
      CsproItemStudyDetailTaskBinding binding_includeStudyLogTask = CsproItemStudyDetailTaskBinding.bind(includeStudyLogTask);

      id = R.id.tv_study_log_content_time;
      missingId = "tvStudyLogContentTime";
      // The view found under the time ID is stored in the date field, and its absence is reported
      // under the recorded time name, not the field name.
      TextView tvStudyLogContentDate = rootView.findViewById(id);
      if (tvStudyLogContentDate == null) {
        break missingId;
      }

      id = R.id.v_study_log_content_dot;
      missingId = "vStudyLogContentDot";
      // The dot is kept as a plain View, so any view type under this ID is accepted.
      View vStudyLogContentDot = rootView.findViewById(id);
      if (vStudyLogContentDot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The nested bindings passed here were built from views
      // inside this root, so the row and its includes share one view tree.
      return new StudyLogTreeContentBinding((ConstraintLayout) rootView, clStudyLogContent,
          groupStudyLogContentTime, binding_includeStudyLogLive, binding_includeStudyLogTask,
          tvStudyLogContentDate, vStudyLogContentDot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
