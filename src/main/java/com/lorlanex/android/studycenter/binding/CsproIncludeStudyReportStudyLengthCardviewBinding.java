/*
 * Binds cspro_include_study_report_study_length_cardview, a CardView-rooted layout, exposing a
 * CSProStudyReportStudyLengthBottomLayout and three TextViews as final fields. Either inflate
 * overload builds the layout and passes the result to bind. bind is the single path that finds the
 * children and calls the private constructor, and it throws NullPointerException naming the first
 * child it cannot find. A returned binding therefore holds a complete set of non-null views from
 * that one tree.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProStudyReportStudyLengthBottomLayout;
import com.lorlanex.android.studycenter.R;

public final class CsproIncludeStudyReportStudyLengthCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CSProStudyReportStudyLengthBottomLayout studyLengthBottomLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView sumStudyLengthView;

  private CsproIncludeStudyReportStudyLengthCardviewBinding(@NonNull CardView rootView,
      @NonNull CSProStudyReportStudyLengthBottomLayout studyLengthBottomLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView sumStudyLengthView) {
    this.rootView = rootView;
    this.studyLengthBottomLayout = studyLengthBottomLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.sumStudyLengthView = sumStudyLengthView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproIncludeStudyReportStudyLengthCardviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproIncludeStudyReportStudyLengthCardviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; if attachToParent is true it must be non-null,
    // because the root is added to it with addView right after.
    View root = inflater.inflate(R.layout.cspro_include_study_report_study_length_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproIncludeStudyReportStudyLengthCardviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // The custom bottom layout is looked up first, so a tree lacking it reports
    // studyLengthBottomLayout even if the three TextViews are missing too; with it present but
    // tv_1 absent, the message names tv1.
    missingId: {
      missingId = "studyLengthBottomLayout";
      CSProStudyReportStudyLengthBottomLayout studyLengthBottomLayout = rootView.findViewById(R.id.study_length_bottom_layout);
      if (studyLengthBottomLayout == null) {
        break missingId;
      }

      missingId = "tv1";
      TextView firstTextView = rootView.findViewById(R.id.tv_1);
      if (firstTextView == null) {
        break missingId;
      }

      missingId = "tv2";
      TextView secondTextView = rootView.findViewById(R.id.tv_2);
      if (secondTextView == null) {
        break missingId;
      }

      missingId = "tvSumStudyLength";
      TextView sumStudyLengthView = rootView.findViewById(R.id.tv_sum_study_length);
      if (sumStudyLengthView == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the CardView cast fails with
      // ClassCastException if the layout root is another type.
      return new CsproIncludeStudyReportStudyLengthCardviewBinding((CardView) rootView,
          studyLengthBottomLayout, firstTextView, secondTextView, sumStudyLengthView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
