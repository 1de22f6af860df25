/*
 * Ties the study_exam_area_dialog layout, rooted at a RelativeLayout, to seven typed view fields,
 * one of them a RecyclerView. Inflation goes through the three-argument inflate, which hands the
 * new root to bind. bind may also be used directly on a tree that is already inflated. It looks up
 * all seven ids in field order and constructs the binding only when every one is found, so the
 * fields are never null on a returned instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ExamAreaDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed RelativeLayout because bind casts the incoming view to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView scIvClose;

  @NonNull
  public final TextView scTvSelectArea;

  @NonNull
  public final TextView scTvSelectAreaTitle;

  @NonNull
  public final TextView scTvTitle;

  private ExamAreaDialogBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull View lineView, @NonNull RecyclerView recyclerView, @NonNull ImageView scIvClose,
      @NonNull TextView scTvSelectArea, @NonNull TextView scTvSelectAreaTitle,
      @NonNull TextView scTvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.lineView = lineView;
    this.recyclerView = recyclerView;
    this.scIvClose = scIvClose;
    this.scTvSelectArea = scTvSelectArea;
    this.scTvSelectAreaTitle = scTvSelectAreaTitle;
    this.scTvTitle = scTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamAreaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamAreaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root instead of the parent; any
    // attaching happens just after, through addView.
    View root = inflater.inflate(R.layout.study_exam_area_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamAreaDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's name for the error message.
    String missingId;
    // Each of the seven lookups assigns the name first, so the throw below reports the exact field
    // that failed. With bgView and lineView present but recyclerView absent, the message reads
    // "Missing required view with ID: recyclerView".
    missingId: {
      missingId = "bgView";
      View bgView = rootView.findViewById(R.id.bg_view);
      if (bgView == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "scIvClose";
      ImageView scIvClose = rootView.findViewById(R.id.sc_iv_close);
      if (scIvClose == null) {
        break missingId;
      }

      missingId = "scTvSelectArea";
      TextView scTvSelectArea = rootView.findViewById(R.id.sc_tv_select_area);
      if (scTvSelectArea == null) {
        break missingId;
      }

      missingId = "scTvSelectAreaTitle";
      TextView scTvSelectAreaTitle = rootView.findViewById(R.id.sc_tv_select_area_title);
      if (scTvSelectAreaTitle == null) {
        break missingId;
      }

      missingId = "scTvTitle";
      TextView scTvTitle = rootView.findViewById(R.id.sc_tv_title);
      if (scTvTitle == null) {
        break missingId;
      }

      // The View lookups for bgView and lineView accept any view class. This cast, however, throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ExamAreaDialogBinding((RelativeLayout) rootView, bgView, lineView, recyclerView,
          scIvClose, scTvSelectArea, scTvSelectAreaTitle, scTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
