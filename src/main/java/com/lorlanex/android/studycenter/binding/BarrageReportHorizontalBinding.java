/*
 * Wraps the view tree of the dialog_barrage_report_horizontal layout and exposes six of its child
 * views as typed public fields, while the ConstraintLayout root stays private behind getRoot. Both
 * inflate overloads end in bind, and callers with an already-inflated tree call bind directly.
 * bind looks up every child by id in a fixed order and builds the instance only when all six are
 * found. If any is absent it throws instead of returning a partly filled binding, so every field
 * of a constructed instance is non-null.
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

public final class BarrageReportHorizontalBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that type before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by its own id inside the root; it is a separate view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout barrageHoriontalRoot;

  @NonNull
  public final LinearLayout llReportDelete;

  @NonNull
  public final RecyclerView rvReportContent;

  @NonNull
  public final TextView tvBarrageContent;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvSubmitReport;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private BarrageReportHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barrageHoriontalRoot, @NonNull LinearLayout llReportDelete,
      @NonNull RecyclerView rvReportContent, @NonNull TextView tvBarrageContent,
      @NonNull TextView tvReportTitle, @NonNull TextView tvSubmitReport) {
    this.rootView = rootView;
    this.barrageHoriontalRoot = barrageHoriontalRoot;
    this.llReportDelete = llReportDelete;
    this.rvReportContent = rvReportContent;
    this.tvBarrageContent = tvBarrageContent;
    this.tvReportTitle = tvReportTitle;
    this.tvSubmitReport = tvSubmitReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; the fields hold references into that same tree, so changes
    // made through them show in it.
    return rootView;
  }

  @NonNull
  public static BarrageReportHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageReportHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which bind needs for its cast; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_barrage_report_horizontal, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageReportHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is absent.
    int id;
    String missingView;
    // Every failed lookup breaks out of this block, skipping the return and landing on the throw
    // with missingView naming that view; because the lookups stop at the first null, only the
    // first absent view is reported.
    missingId: {
      id = R.id.barrage_horiontal_root;
      missingView = "barrageHoriontalRoot";
      ConstraintLayout barrageHoriontalRoot = rootView.findViewById(id);
      if (barrageHoriontalRoot == null) {
        break missingId;
      }

      id = R.id.ll_report_delete;
      missingView = "llReportDelete";
      LinearLayout llReportDelete = rootView.findViewById(id);
      if (llReportDelete == null) {
        break missingId;
      }

      id = R.id.rv_report_content;
      missingView = "rvReportContent";
      RecyclerView rvReportContent = rootView.findViewById(id);
      if (rvReportContent == null) {
        break missingId;
      }

      id = R.id.tv_barrage_content;
      missingView = "tvBarrageContent";
      TextView tvBarrageContent = rootView.findViewById(id);
      if (tvBarrageContent == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      missingView = "tvReportTitle";
      TextView tvReportTitle = rootView.findViewById(id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit_report;
      missingView = "tvSubmitReport";
      TextView tvSubmitReport = rootView.findViewById(id);
      if (tvSubmitReport == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, even after all children were found.
      return new BarrageReportHorizontalBinding((ConstraintLayout) rootView,
          barrageHoriontalRoot, llReportDelete, rvReportContent, tvBarrageContent, tvReportTitle,
          tvSubmitReport);
    }
    // For example, if ll_report_delete is absent, the first lookup succeeds, missingView becomes
    // "llReportDelete", and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
