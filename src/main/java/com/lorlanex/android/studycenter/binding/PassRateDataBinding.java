/*
 * Binds the pass-rate card layout (cspro_home_pass_rate_data), whose root is a CardView holding a
 * DonutProgress and four TextViews. inflate produces the card and passes it to bind. bind finds
 * each child by ID, stops at the first one missing, and builds the binding from them. Callers then
 * set the progress and texts through the public fields and place getRoot wherever the card is
 * needed.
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

import com.lorlanex.android.platform.widgets.DonutProgress;
import com.lorlanex.android.studycenter.R;

public final class PassRateDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DonutProgress progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final TextView passRate;

  @NonNull
  public final TextView titleStudyLog;

  /**
   * The root type here is CardView rather than ConstraintLayout, so getRoot and the cast in bind
   * both depend on the layout's top element staying a CardView.
   */
  private PassRateDataBinding(@NonNull CardView rootView, @NonNull DonutProgress progress,
      @NonNull TextView title, @NonNull TextView tipsContent, @NonNull TextView passRate,
      @NonNull TextView titleStudyLog) {
    this.rootView = rootView;
    this.progress = progress;
    this.title = title;
    this.tipsContent = tipsContent;
    this.passRate = passRate;
    this.titleStudyLog = titleStudyLog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassRateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassRateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. A null
    // parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.cspro_home_pass_rate_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassRateDataBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its field name in missingId.
    String missingId;
    missingId: {
      missingId = "passRateProgress";
      DonutProgress progress = rootView.findViewById(R.id.pass_rate_progress);
      if (progress == null) {
        break missingId;
      }

      // The field title maps to the ID textView10, and a missing view is reported under that
      // ID-based name rather than "title".
      missingId = "textView10";
      TextView title = rootView.findViewById(R.id.textView10);
      if (title == null) {
        break missingId;
      }

      missingId = "tipsContent";
      TextView tipsContent = rootView.findViewById(R.id.tips_content);
      if (tipsContent == null) {
        break missingId;
      }

      missingId = "tvPassRate";
      TextView passRate = rootView.findViewById(R.id.tv_pass_rate);
      if (passRate == null) {
        break missingId;
      }

      missingId = "tvTitleStudyLog";
      TextView titleStudyLog = rootView.findViewById(R.id.tv_title_study_log);
      if (titleStudyLog == null) {
        break missingId;
      }

      return new PassRateDataBinding((CardView) rootView, progress, title, tipsContent, passRate,
          titleStudyLog);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
