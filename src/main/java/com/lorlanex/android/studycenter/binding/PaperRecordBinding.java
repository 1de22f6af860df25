/*
 * Binds a record item layout: a RelativeLayout root holding title, time, length and two progress
 * text views, two divider views, a round progress bar and an inner RelativeLayout. inflate builds
 * the tree, and bind resolves the nine children in order and stores them through the private
 * constructor. The first absent child stops binding with a NullPointerException naming it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.studycenter.R;

public final class PaperRecordBinding implements ViewBinding {
  /**
   * The view handed to bind; this field is separate from rootLayout, which comes from a lookup.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView lenText;

  @NonNull
  public final View lineView;

  /**
   * Bound from line_view1, so the field's suffix 2 does not match the id's suffix 1.
   */
  @NonNull
  public final View lineView2;

  /**
   * A custom round progress widget; the view under progress_bar must be of this class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView progressValue;

  /**
   * Comes from progress_view, while progressValue above comes from progress_value.
   */
  @NonNull
  public final TextView progressText;

  /**
   * Found under root_view. findViewById also matches the view it is called on, so if the inflated
   * root itself carries that id, rootLayout and root are the same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after all nine children are known to be non-null.
   */
  private PaperRecordBinding(@NonNull RelativeLayout root, @NonNull TextView lenText,
      @NonNull View lineView, @NonNull View lineView2, @NonNull RoundProgressBar progressBar,
      @NonNull TextView progressValue, @NonNull TextView progressText,
      @NonNull RelativeLayout rootLayout, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.root = root;
    this.lenText = lenText;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.progressBar = progressBar;
    this.progressValue = progressValue;
    this.progressText = progressText;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaperRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the attach happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_item_paper_pecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperRecordBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups stop at the first miss. For example, if len_view and line_view resolve but
    // line_view1 does not, the message ends in "lineView1" and the remaining six lookups are
    // skipped.
    missingId: {
      missingId = "lenView";
      TextView lenText = rootView.findViewById(R.id.len_view);
      if (lenText == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "lineView1";
      View lineView2 = rootView.findViewById(R.id.line_view1);
      if (lineView2 == null) {
        break missingId;
      }

      missingId = "progressBar";
      RoundProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "progressValue";
      TextView progressValue = rootView.findViewById(R.id.progress_value);
      if (progressValue == null) {
        break missingId;
      }

      missingId = "progressView";
      TextView progressText = rootView.findViewById(R.id.progress_view);
      if (progressText == null) {
        break missingId;
      }

      // This label is the string "rootView", not the bind parameter of the same name; it names the
      // lookup for root_view.
      missingId = "rootView";
      RelativeLayout rootLayout = rootView.findViewById(R.id.root_view);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "timeView";
      TextView timeText = rootView.findViewById(R.id.time_view);
      if (timeText == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleText = rootView.findViewById(R.id.title_view);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a root of another class throws ClassCastException
      // even when every child was found.
      return new PaperRecordBinding((RelativeLayout) rootView, lenText, lineView, lineView2,
          progressBar, progressValue, progressText, rootLayout, timeText, titleText);
    }
    // Reports the label of the first view that returned null; for example, "titleView" when only
    // title_view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
