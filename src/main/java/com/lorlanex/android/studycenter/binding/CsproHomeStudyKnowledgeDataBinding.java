/*
 * Binds the cspro_home_study_knowledge_data layout, rooted in a CardView, to five TextView fields
 * so callers can fill them without repeated lookups. Both inflate overloads produce the view tree
 * and pass it to bind. bind looks up each ID beneath the root in declaration order and constructs
 * the object only once every one is found. Otherwise it throws a NullPointerException naming the
 * first absent view. The fields are final and set once, so a binding stays tied to the tree it was
 * built from.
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

public final class CsproHomeStudyKnowledgeDataBinding implements ViewBinding {
  /**
   * The root is a CardView rather than a ConstraintLayout, so getRoot returns that type and bind's
   * final cast expects it.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView controlKnowledgePercent;

  @NonNull
  public final TextView knowledgeDetail;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView titleControlKnowledgePercent;

  @NonNull
  public final TextView titleKnowledgeDetail;

  /**
   * Private; bind is the only caller and passes five views it has already checked for null.
   */
  private CsproHomeStudyKnowledgeDataBinding(@NonNull CardView root,
      @NonNull TextView controlKnowledgePercent, @NonNull TextView knowledgeDetail,
      @NonNull TextView textTitle, @NonNull TextView titleControlKnowledgePercent,
      @NonNull TextView titleKnowledgeDetail) {
    this.root = root;
    this.controlKnowledgePercent = controlKnowledgePercent;
    this.knowledgeDetail = knowledgeDetail;
    this.textTitle = textTitle;
    this.titleControlKnowledgePercent = titleControlKnowledgePercent;
    this.titleKnowledgeDetail = titleKnowledgeDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CsproHomeStudyKnowledgeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the CardView root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproHomeStudyKnowledgeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the CardView itself, which bind needs as rootView. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.cspro_home_study_knowledge_data, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproHomeStudyKnowledgeDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "controlKnowledgePercent";
      TextView controlKnowledgePercent = rootView.findViewById(R.id.control_knowledge_percent);
      if (controlKnowledgePercent == null) {
        break missingId;
      }

      missingId = "knowledgeDetail";
      TextView knowledgeDetail = rootView.findViewById(R.id.knowledge_detail);
      if (knowledgeDetail == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "titleControlKnowledgePercent";
      TextView titleControlKnowledgePercent = rootView.findViewById(R.id.title_control_knowledge_percent);
      if (titleControlKnowledgePercent == null) {
        break missingId;
      }

      missingId = "titleKnowledgeDetail";
      TextView titleKnowledgeDetail = rootView.findViewById(R.id.title_knowledge_detail);
      if (titleKnowledgeDetail == null) {
        break missingId;
      }

      // Every child has been found at this point, but a root of another class would still throw
      // ClassCastException at this cast.
      return new CsproHomeStudyKnowledgeDataBinding((CardView) rootView, controlKnowledgePercent,
          knowledgeDetail, textTitle, titleControlKnowledgePercent, titleKnowledgeDetail);
    }
    // For example, a layout without text_title breaks at the third lookup, giving the message
    // "Missing required view with ID: textTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
