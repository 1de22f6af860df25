/*
 * Binds a report item layout made of a ConstraintLayout root that holds a recycler list, a nested
 * ConstraintLayout and four text views. inflate builds sc_item_report_recommend_courses and hands
 * the root to bind, which looks up six children in a fixed order. It either returns an object
 * holding all of them or throws on the first one that is absent. No state is shared beyond the
 * final fields, which are set once in the private constructor.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class RecommendCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView teacherContentList;

  @NonNull
  public final ConstraintLayout examDetailsRoot;

  @NonNull
  public final TextView recommendMsgView;

  @NonNull
  public final TextView recommendTitleView;

  @NonNull
  public final TextView auditionView;

  @NonNull
  public final TextView recommendFirstView;

  private RecommendCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView teacherContentList, @NonNull ConstraintLayout examDetailsRoot,
      @NonNull TextView recommendMsgView, @NonNull TextView recommendTitleView,
      @NonNull TextView auditionView, @NonNull TextView recommendFirstView) {
    this.rootView = rootView;
    this.teacherContentList = teacherContentList;
    this.examDetailsRoot = examDetailsRoot;
    this.recommendMsgView = recommendMsgView;
    this.recommendTitleView = recommendTitleView;
    this.auditionView = auditionView;
    this.recommendFirstView = recommendFirstView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attachment here, while still letting the
    // inflater derive layout params from parent when one is given.
    View root = inflater.inflate(R.layout.sc_item_report_recommend_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendCoursesBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // The label and the String share a name, which Java allows because labels live in their own
    // namespace; each break jumps past the return to the throw, carrying whichever name was set
    // last.
    missingId: {
      missingId = "rvTeacherContent";
      RecyclerView teacherContentList = rootView.findViewById(R.id.rv_teacher_content);
      if (teacherContentList == null) {
        break missingId;
      }

      missingId = "scClExamDetailsRoot";
      ConstraintLayout examDetailsRoot = rootView.findViewById(R.id.sc_cl_exam_details_root);
      if (examDetailsRoot == null) {
        break missingId;
      }

      // Lookup order decides which name is reported: if both tv_recommend_msg and tv_sc_audition
      // are absent, the exception names only tvRecommendMsg, because the block stops at the first
      // null.
      missingId = "tvRecommendMsg";
      TextView recommendMsgView = rootView.findViewById(R.id.tv_recommend_msg);
      if (recommendMsgView == null) {
        break missingId;
      }

      missingId = "tvRecommendTitle";
      TextView recommendTitleView = rootView.findViewById(R.id.tv_recommend_title);
      if (recommendTitleView == null) {
        break missingId;
      }

      missingId = "tvScAudition";
      TextView auditionView = rootView.findViewById(R.id.tv_sc_audition);
      if (auditionView == null) {
        break missingId;
      }

      missingId = "tvScRecommendFirst";
      TextView recommendFirstView = rootView.findViewById(R.id.tv_sc_recommend_first);
      if (recommendFirstView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // all six children were found.
      return new RecommendCoursesBinding((ConstraintLayout) rootView, teacherContentList,
          examDetailsRoot, recommendMsgView, recommendTitleView, auditionView, recommendFirstView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
