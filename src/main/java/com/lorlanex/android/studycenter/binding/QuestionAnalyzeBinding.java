/*
 * Holds the views of the layout_question_analyze layout: a RelativeLayout root containing an
 * ImageTextView, an ImageView, a TagFlowLayout, a LinearLayout and nine text views. The inflate
 * overloads produce the root, and bind looks up the thirteen children in a fixed order, returning
 * a binding only when all are found. Callers then use the public final fields directly, while the
 * root is reachable only through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.imagetext.ImageTextView;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.studycenter.R;

public final class QuestionAnalyzeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The lookup only requires that the view with id analyze_text_view is an ImageTextView or a
   * subclass of it.
   */
  @NonNull
  public final ImageTextView analyzeTextView;

  @NonNull
  public final TextView analyzeTitleText;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final TagFlowLayout zsdWordFlow;

  @NonNull
  public final TextView kdText;

  /**
   * Typed TextView, so the view with id line_view must be a TextView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView lineView;

  @NonNull
  public final TextView mkdText;

  @NonNull
  public final TextView statTitleText;

  @NonNull
  public final TextView statText;

  @NonNull
  public final TextView stndTitleText;

  @NonNull
  public final LinearLayout stndLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView zsdTitleText;

  private QuestionAnalyzeBinding(@NonNull RelativeLayout root,
      @NonNull ImageTextView analyzeTextView, @NonNull TextView analyzeTitleText,
      @NonNull ImageView audioImage, @NonNull TagFlowLayout zsdWordFlow, @NonNull TextView kdText,
      @NonNull TextView lineView, @NonNull TextView mkdText, @NonNull TextView statTitleText,
      @NonNull TextView statText, @NonNull TextView stndTitleText,
      @NonNull LinearLayout stndLayout, @NonNull TextView titleText,
      @NonNull TextView zsdTitleText) {
    this.root = root;
    this.analyzeTextView = analyzeTextView;
    this.analyzeTitleText = analyzeTitleText;
    this.audioImage = audioImage;
    this.zsdWordFlow = zsdWordFlow;
    this.kdText = kdText;
    this.lineView = lineView;
    this.mkdText = mkdText;
    this.statTitleText = statTitleText;
    this.statText = statText;
    this.stndTitleText = stndTitleText;
    this.stndLayout = stndLayout;
    this.titleText = titleText;
    this.zsdTitleText = zsdTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuestionAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Setting attachToParent to true
    // with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.layout_question_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnalyzeBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "analyzeTextView";
      // Each assignment carries a cast from the generic findViewById result. A view with the right
      // id but the wrong class therefore throws ClassCastException rather than the missing-view
      // message.
      ImageTextView analyzeTextView = rootView.findViewById(R.id.analyze_text_view);
      if (analyzeTextView == null) {
        break missingId;
      }

      missingId = "analyzeTitleTv";
      TextView analyzeTitleText = rootView.findViewById(R.id.analyze_title_tv);
      if (analyzeTitleText == null) {
        break missingId;
      }

      missingId = "audioIv";
      ImageView audioImage = rootView.findViewById(R.id.audio_iv);
      if (audioImage == null) {
        break missingId;
      }

      missingId = "flowZsdWord";
      TagFlowLayout zsdWordFlow = rootView.findViewById(R.id.flow_zsd_word);
      if (zsdWordFlow == null) {
        break missingId;
      }

      missingId = "kdTv";
      TextView kdText = rootView.findViewById(R.id.kd_tv);
      if (kdText == null) {
        break missingId;
      }

      missingId = "lineView";
      TextView lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      missingId = "mkdTv";
      TextView mkdText = rootView.findViewById(R.id.mkd_tv);
      if (mkdText == null) {
        break missingId;
      }

      missingId = "statTitleTv";
      TextView statTitleText = rootView.findViewById(R.id.stat_title_tv);
      if (statTitleText == null) {
        break missingId;
      }

      missingId = "statTv";
      TextView statText = rootView.findViewById(R.id.stat_tv);
      if (statText == null) {
        break missingId;
      }

      missingId = "stndTitleTv";
      TextView stndTitleText = rootView.findViewById(R.id.stnd_title_tv);
      if (stndTitleText == null) {
        break missingId;
      }

      // The reported name differs from the field name: a missing stnd_view is reported as
      // stndView, while the field is stndLayout.
      missingId = "stndView";
      LinearLayout stndLayout = rootView.findViewById(R.id.stnd_view);
      if (stndLayout == null) {
        break missingId;
      }

      missingId = "titleTv";
      TextView titleText = rootView.findViewById(R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      missingId = "zsdTitleTv";
      TextView zsdTitleText = rootView.findViewById(R.id.zsd_title_tv);
      if (zsdTitleText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The root cast still throws
      // ClassCastException when the root is not a RelativeLayout.
      return new QuestionAnalyzeBinding((RelativeLayout) rootView, analyzeTextView, analyzeTitleText,
          audioImage, zsdWordFlow, kdText, lineView, mkdText, statTitleText, statText,
          stndTitleText, stndLayout, titleText, zsdTitleText);
    }
    // For example, a layout without kd_tv passes four lookups, fails on the fifth and reports
    // kdTv, leaving the last eight unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
