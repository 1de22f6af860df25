/*
 * Holds typed references to the views of the dialog_barrage_report layout: a ConstraintLayout root
 * holding a delete row, a RecyclerView list and three text views. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind. Both
 * routes end in bind, which looks up every required child by id and builds the instance through
 * the private constructor, so every public field is non-null once an object exists.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class BarrageReportDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView barrageContentText;

  @NonNull
  public final TextView reportTitleText;

  @NonNull
  public final TextView submitReportText;

  private BarrageReportDialogBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout deleteLayout, @NonNull RecyclerView contentList,
      @NonNull TextView barrageContentText, @NonNull TextView reportTitleText,
      @NonNull TextView submitReportText) {
    this.root = root;
    this.deleteLayout = deleteLayout;
    this.contentList = contentList;
    this.barrageContentText = barrageContentText;
    this.reportTitleText = reportTitleText;
    this.submitReportText = submitReportText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BarrageReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout params for the root, and attaching
    // is done by hand afterwards. Passing true with a null parent therefore fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_barrage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageReportDialogBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "llReportDelete";
      LinearLayout deleteLayout = rootView.findViewById(R.id.ll_report_delete);
      if (deleteLayout == null) {
        break missingId;
      }

      missingId = "rvReportContent";
      RecyclerView contentList = rootView.findViewById(R.id.rv_report_content);
      if (contentList == null) {
        break missingId;
      }

      missingId = "tvBarrageContent";
      TextView barrageContentText = rootView.findViewById(R.id.tv_barrage_content);
      if (barrageContentText == null) {
        break missingId;
      }

      missingId = "tvReportTitle";
      TextView reportTitleText = rootView.findViewById(R.id.tv_report_title);
      if (reportTitleText == null) {
        break missingId;
      }

      missingId = "tvSubmitReport";
      TextView submitReportText = rootView.findViewById(R.id.tv_submit_report);
      if (submitReportText == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException when the given root is not a
      // ConstraintLayout, even if every child was found.
      return new BarrageReportDialogBinding((ConstraintLayout) rootView, deleteLayout, contentList,
          barrageContentText, reportTitleText, submitReportText);
    }
    // Reached only through a break. For example, a root lacking tv_barrage_content yields a
    // message ending in tvBarrageContent, and the two later lookups are never made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
