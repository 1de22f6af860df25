/*
 * Wraps the inflated cspro_include_home_summation_study layout, whose root is a CardView, in an
 * object exposing two divider Views and nine TextViews. The inflate overloads delegate to bind,
 * which looks the eleven children up by id in a fixed order. It stops at the first absent one and
 * throws a NullPointerException carrying its name. Only a root that passes every lookup is cast to
 * CardView and handed to the private constructor, so every instance has every field set.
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

public final class SummationStudyBinding implements ViewBinding {
  /**
   * Typed as CardView, unlike the ConstraintLayout roots of the other bindings, so getRoot returns
   * a CardView and bind's cast fails with ClassCastException for any other root class.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as plain View, so its lookup accepts any view class carrying the sum_divider_h id;
   * the TextView fields instead require a TextView or a subclass.
   */
  @NonNull
  public final View sumDividerH;

  @NonNull
  public final View sumDividerV;

  /**
   * These four keep the layout ids verbatim as names, so their lookup strings match the field
   * names exactly, unlike tvAvgStudyDuration, which is reported for avgStudyDurationText.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView avgStudyDurationText;

  @NonNull
  public final TextView sumStudyDurationText;

  @NonNull
  public final TextView sumStudyKnowledgeText;

  @NonNull
  public final TextView titleSummationText;

  @NonNull
  public final TextView totalKnowledgeCountText;

  private SummationStudyBinding(@NonNull CardView rootView, @NonNull View sumDividerH,
      @NonNull View sumDividerV, @NonNull TextView textView11, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView18,
      @NonNull TextView avgStudyDurationText, @NonNull TextView sumStudyDurationText,
      @NonNull TextView sumStudyKnowledgeText, @NonNull TextView titleSummationText,
      @NonNull TextView totalKnowledgeCountText) {
    this.rootView = rootView;
    this.sumDividerH = sumDividerH;
    this.sumDividerV = sumDividerV;
    this.textView11 = textView11;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView18 = textView18;
    this.avgStudyDurationText = avgStudyDurationText;
    this.sumStudyDurationText = sumStudyDurationText;
    this.sumStudyKnowledgeText = sumStudyKnowledgeText;
    this.titleSummationText = titleSummationText;
    this.totalKnowledgeCountText = totalKnowledgeCountText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummationStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummationStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the CardView root itself, which bind must
    // receive for its cast; attaching afterwards via addView keeps the params the parent produced.
    View root = inflater.inflate(R.layout.cspro_include_home_summation_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummationStudyBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so the message names the first one missing.
    String missingId;
    missingId: {
      missingId = "sumDividerH";
      View sumDividerH = rootView.findViewById(R.id.sum_divider_h);
      if (sumDividerH == null) {
        break missingId;
      }

      missingId = "sumDividerV";
      View sumDividerV = rootView.findViewById(R.id.sum_divider_v);
      if (sumDividerV == null) {
        break missingId;
      }

      missingId = "textView11";
      // findViewById is generic, so a view with this id that is not a TextView throws
      // ClassCastException on assignment rather than taking the missing-view path.
      TextView textView11 = rootView.findViewById(R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      missingId = "textView14";
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      missingId = "textView15";
      TextView textView15 = rootView.findViewById(R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      missingId = "textView18";
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      missingId = "tvAvgStudyDuration";
      TextView avgStudyDurationText = rootView.findViewById(R.id.tv_avg_study_duration);
      if (avgStudyDurationText == null) {
        break missingId;
      }

      missingId = "tvSumStudyDuration";
      TextView sumStudyDurationText = rootView.findViewById(R.id.tv_sum_study_duration);
      if (sumStudyDurationText == null) {
        break missingId;
      }

      missingId = "tvSumStudyKnowledge";
      TextView sumStudyKnowledgeText = rootView.findViewById(R.id.tv_sum_study_knowledge);
      if (sumStudyKnowledgeText == null) {
        break missingId;
      }

      missingId = "tvTitleSummation";
      TextView titleSummationText = rootView.findViewById(R.id.tv_title_summation);
      if (titleSummationText == null) {
        break missingId;
      }

      missingId = "tvTotalKnowledgeCount";
      TextView totalKnowledgeCountText = rootView.findViewById(R.id.tv_total_knowledge_count);
      if (totalKnowledgeCountText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; swapping two
      // TextViews would still compile and silently wire the wrong views.
      return new SummationStudyBinding((CardView) rootView, sumDividerH, sumDividerV, textView11,
          textView14, textView15, textView18, avgStudyDurationText, sumStudyDurationText,
          sumStudyKnowledgeText, titleSummationText, totalKnowledgeCountText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
