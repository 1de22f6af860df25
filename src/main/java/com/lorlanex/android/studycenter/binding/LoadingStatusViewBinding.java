/*
 * Binds a loading-status layout whose ConstraintLayout root holds a guideline, an error image, a
 * progress container with its progress bar, a data container, a no-data container and two text
 * views. The inflate overloads inflate the layout and pass its root to bind. bind resolves all
 * eight children by ID before constructing the holder. Any child not found stops bind with a
 * NullPointerException carrying its ID name, so a returned instance always has every field set.
 * The class holds only references and changes no visibility itself.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class LoadingStatusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The Guideline is looked up like any other view, so its ID must exist in the layout even though
   * a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView errorPageImage;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout dataContainer;

  @NonNull
  public final ConstraintLayout noDataContainer;

  @NonNull
  public final TextView errorPageDesc;

  @NonNull
  public final TextView secondText;

  private LoadingStatusViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Guideline guideLine, @NonNull ImageView errorPageImage,
      @NonNull LinearLayout progressContainer, @NonNull ProgressBar loadingProgressBar,
      @NonNull RelativeLayout dataContainer, @NonNull ConstraintLayout noDataContainer,
      @NonNull TextView errorPageDesc, @NonNull TextView secondText) {
    this.rootLayout = rootLayout;
    this.guideLine = guideLine;
    this.errorPageImage = errorPageImage;
    this.progressContainer = progressContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.dataContainer = dataContainer;
    this.noDataContainer = noDataContainer;
    this.errorPageDesc = errorPageDesc;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadingStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is cspro_layout_loading_status_view. The view is not attached here;
    // addView below does that when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cspro_layout_loading_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStatusViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Eight lookups run in the order written, and the first null breaks out. For example, if both
    // tvErrorPageDesc and tvSecondText are missing, only "tvErrorPageDesc" is reported.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        missingId = "guideLine";
        break missingId;
      }

      id = R.id.iv_error_page;
      ImageView errorPageImage = rootView.findViewById(id);
      if (errorPageImage == null) {
        missingId = "ivErrorPage";
        break missingId;
      }

      id = R.id.ll_progress_container;
      LinearLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        missingId = "llProgressContainer";
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        missingId = "loadingProgressBar";
        break missingId;
      }

      id = R.id.rl_data_container;
      RelativeLayout dataContainer = rootView.findViewById(id);
      if (dataContainer == null) {
        missingId = "rlDataContainer";
        break missingId;
      }

      id = R.id.rl_no_data;
      // findViewById's generic result is cast to ConstraintLayout on assignment. The view with ID
      // rl_no_data must therefore be a ConstraintLayout, or a ClassCastException is thrown before
      // the null check.
      ConstraintLayout noDataContainer = rootView.findViewById(id);
      if (noDataContainer == null) {
        missingId = "rlNoData";
        break missingId;
      }

      id = R.id.tv_error_page_desc;
      TextView errorPageDesc = rootView.findViewById(id);
      if (errorPageDesc == null) {
        missingId = "tvErrorPageDesc";
        break missingId;
      }

      id = R.id.tv_second_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        missingId = "tvSecondText";
        break missingId;
      }

      // The root cast runs only after all eight children are found.
      return new LoadingStatusViewBinding((ConstraintLayout) rootView, guideLine, errorPageImage,
          progressContainer, loadingProgressBar, dataContainer, noDataContainer, errorPageDesc,
          secondText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
