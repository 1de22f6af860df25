/*
 * Gives typed access to the four TextViews of the cspro_home_study_length_data layout and to its
 * CardView root. Callers either inflate the layout through inflate, which always ends in bind, or
 * pass an existing root to bind. bind looks up every text view by ID and constructs the binding
 * only when all are present; the first absent one ends the call with a NullPointerException that
 * names it.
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

import com.lorlanex.android.studycenter.R;

/**
 * Instances are immutable in their references: the four text fields and the root are final and set
 * once by the constructor that bind calls.
 */
public final class CsproHomeStudyLengthDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textLengthPercentTitle;

  @NonNull
  public final TextView textStudyLengthDetail;

  @NonNull
  public final TextView textStudyLengthPercent;

  @NonNull
  public final TextView textTitleStudyLengthDetail;

  /**
   * Three of the four parameters after the root are TextView, so bind must pass them in exactly
   * this order. A swap would compile and silently point fields at the wrong text.
   */
  private CsproHomeStudyLengthDataBinding(@NonNull CardView rootView,
      @NonNull TextView textLengthPercentTitle, @NonNull TextView textStudyLengthDetail,
      @NonNull TextView textStudyLengthPercent, @NonNull TextView textTitleStudyLengthDetail) {
    this.rootView = rootView;
    this.textLengthPercentTitle = textLengthPercentTitle;
    this.textStudyLengthDetail = textStudyLengthDetail;
    this.textStudyLengthPercent = textStudyLengthPercent;
    this.textTitleStudyLengthDetail = textTitleStudyLengthDetail;
  }

  /**
   * Returns the root typed as CardView, narrower than ViewBinding's View, so card methods are
   * usable without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproHomeStudyLengthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproHomeStudyLengthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the inflated card itself, not parent. parent, if any, supplies its
    // layout parameters, and an attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cspro_home_study_length_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproHomeStudyLengthDataBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    String missingName;
    // A failed lookup breaks out of this block to the throw. The return inside it runs only after
    // all four lookups produced non-null views.
    missingId: {
      missingName = "textLengthPercentTitle";
      TextView textLengthPercentTitle = rootView.findViewById(R.id.text_length_percent_title);
      if (textLengthPercentTitle == null) {
        break missingId;
      }

      missingName = "textStudyLengthDetail";
      TextView textStudyLengthDetail = rootView.findViewById(R.id.text_study_length_detail);
      if (textStudyLengthDetail == null) {
        break missingId;
      }

      missingName = "textStudyLengthPercent";
      TextView textStudyLengthPercent = rootView.findViewById(R.id.text_study_length_percent);
      if (textStudyLengthPercent == null) {
        break missingId;
      }

      missingName = "textTitleStudyLengthDetail";
      TextView textTitleStudyLengthDetail = rootView.findViewById(R.id.text_title_study_length_detail);
      if (textTitleStudyLengthDetail == null) {
        break missingId;
      }

      // The cast demands that the layout root be a CardView; any other class throws
      // ClassCastException here.
      return new CsproHomeStudyLengthDataBinding((CardView) rootView, textLengthPercentTitle,
          textStudyLengthDetail, textStudyLengthPercent, textTitleStudyLengthDetail);
    }
    // missingName holds the field name, such as "textStudyLengthPercent", not the resource ID
    // text_study_length_percent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
