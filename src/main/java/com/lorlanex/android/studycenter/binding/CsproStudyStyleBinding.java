/*
 * Binds a screen layout whose LinearLayout root contains a recycler view, a loading status view, a
 * header frame, a line view, a data container, a shadow image and a title bar. Callers create it
 * through inflate, or pass an inflated root to bind, and then reach each child through final
 * public fields instead of repeated lookups. bind searches the seven ids in a fixed order and
 * stops at the first absent one. A layout with several missing ids therefore reports only the
 * earliest in that order.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class CsproStudyStyleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingDataStatusView dataStatusView;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView shadowView;

  @NonNull
  public final TitleBar titleBar;

  private CsproStudyStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LoadingDataStatusView dataStatusView,
      @NonNull FrameLayout headerLayout, @NonNull View lineView, @NonNull LinearLayout dataLayout,
      @NonNull ImageView shadowView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.dataStatusView = dataStatusView;
    this.headerLayout = headerLayout;
    this.lineView = lineView;
    this.dataLayout = dataLayout;
    this.shadowView = shadowView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproStudyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproStudyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs for its
    // LinearLayout cast. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_cspro_study_style, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException. The view is
    // attached before bind runs, so a bind failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproStudyStyleBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; the block is left as soon as one is absent.
    String missingId;
    missingId: {
      missingId = "csProKgReviewRecyclerView";
      // The result is cast to RecyclerView on assignment, so a different widget class under this
      // id throws ClassCastException rather than reaching the null check.
      RecyclerView recyclerView =
          rootView.findViewById(R.id.cs_pro_kg_review_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "csproReviewDataStatusView";
      LoadingDataStatusView dataStatusView =
          rootView.findViewById(R.id.cspro_review_data_status_view);
      if (dataStatusView == null) {
        break missingId;
      }

      missingId = "flHeader";
      FrameLayout headerLayout = rootView.findViewById(R.id.fl_header);
      if (headerLayout == null) {
        break missingId;
      }

      // Any view class matches here, so this check only confirms that the id exists, not its
      // widget class.
      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "llData";
      LinearLayout dataLayout = rootView.findViewById(R.id.ll_data);
      if (dataLayout == null) {
        break missingId;
      }

      missingId = "shadow";
      ImageView shadowView = rootView.findViewById(R.id.shadow);
      if (shadowView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // All seven arguments were checked non-null above, which matches the @NonNull marks on the
      // private constructor.
      return new CsproStudyStyleBinding((LinearLayout) rootView, recyclerView, dataStatusView,
          headerLayout, lineView, dataLayout, shadowView, titleBar);
    }
    // For example, if fl_header is missing, the message ends in flHeader even when line_view or
    // title_bar are absent too, because their lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
