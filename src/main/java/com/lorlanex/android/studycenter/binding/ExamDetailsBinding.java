/*
 * Binds the activity_exam_details layout: a ConstraintLayout root with a TitleBar, a RecyclerView,
 * a LoadingDataStatusView and an exam name TextView. inflate creates the view tree and hands it to
 * bind, which resolves the four children by ID and throws if any is absent, so a returned binding
 * never holds a null view.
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

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ExamDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView examNameView;

  private ExamDetailsBinding(@NonNull ConstraintLayout rootLayout, @NonNull TitleBar titleBar,
      @NonNull RecyclerView recyclerView, @NonNull LoadingDataStatusView statusView,
      @NonNull TextView examNameView) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.examNameView = examNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes, since no container
    // generates LayoutParams for it, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exam_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamDetailsBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    // A failed lookup breaks to the throw below, so the constructor runs only when all four views
    // exist.
    missingView: {
      missingId = "scExamTitleBar";
      TitleBar titleBar = rootView.findViewById(R.id.sc_exam_title_bar);
      if (titleBar == null) {
        break missingView;
      }

      missingId = "scRvExamDetail";
      RecyclerView recyclerView = rootView.findViewById(R.id.sc_rv_exam_detail);
      if (recyclerView == null) {
        break missingView;
      }

      missingId = "statusView";
      // findViewById searches the root and all its descendants and returns the first view with
      // this ID.
      LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingView;
      }

      missingId = "tvExamName";
      TextView examNameView = rootView.findViewById(R.id.tv_exam_name);
      if (examNameView == null) {
        break missingView;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ExamDetailsBinding((ConstraintLayout) rootView, titleBar, recyclerView, statusView,
          examNameView);
    }
    // For example, a layout missing sc_rv_exam_detail fails with "Missing required view with ID:
    // scRvExamDetail" after the title bar lookup has succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
