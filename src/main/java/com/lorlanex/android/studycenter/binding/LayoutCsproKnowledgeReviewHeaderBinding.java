/*
 * Wraps the knowledge-review header layout, whose root must be a ConstraintLayout, and exposes an
 * image and four text views as final fields. The inflate overloads load the layout and pass its
 * root to bind, which looks up the five children in field order. Construction happens only when
 * all are found; the first absent ID ends the search and is named in a NullPointerException.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class LayoutCsproKnowledgeReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view with ID line must be an ImageView or a subclass for the
   * assignment in bind to work at run time.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvKnowledgeName;

  @NonNull
  public final TextView tvLearnTime;

  @NonNull
  public final TextView tvMastery;

  /**
   * Parameter order must match the argument order in bind; four parameters share the TextView
   * type, so a swap would compile and silently mislabel views.
   */
  private LayoutCsproKnowledgeReviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView line, @NonNull TextView tv1, @NonNull TextView tvKnowledgeName,
      @NonNull TextView tvLearnTime, @NonNull TextView tvMastery) {
    this.rootView = rootView;
    this.line = line;
    this.tv1 = tv1;
    this.tvKnowledgeName = tvKnowledgeName;
    this.tvLearnTime = tvLearnTime;
    this.tvMastery = tvMastery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsproKnowledgeReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsproKnowledgeReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root rather than parent, which bind casts to ConstraintLayout; the
    // optional attach follows inflation.
    View root = inflater.inflate(R.layout.layout_cspro_knowledge_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsproKnowledgeReviewHeaderBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    String missingId;
    // missingId tracks the lookup in progress, so a break reports exactly that view; without
    // tv_learn_time the message ends in tvLearnTime and tv_mastery is not searched.
    missingId: {
      missingId = "line";
      ImageView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "tv1";
      // The field tv1 is found under the resource ID tv_1.
      TextView tv1 = rootView.findViewById(R.id.tv_1);
      if (tv1 == null) {
        break missingId;
      }

      missingId = "tvKnowledgeName";
      TextView tvKnowledgeName = rootView.findViewById(R.id.tv_knowledge_name);
      if (tvKnowledgeName == null) {
        break missingId;
      }

      missingId = "tvLearnTime";
      TextView tvLearnTime = rootView.findViewById(R.id.tv_learn_time);
      if (tvLearnTime == null) {
        break missingId;
      }

      missingId = "tvMastery";
      TextView tvMastery = rootView.findViewById(R.id.tv_mastery);
      if (tvMastery == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new LayoutCsproKnowledgeReviewHeaderBinding((ConstraintLayout) rootView, line, tv1,
          tvKnowledgeName, tvLearnTime, tvMastery);
    }
    // Runs only after a break, since the success path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
