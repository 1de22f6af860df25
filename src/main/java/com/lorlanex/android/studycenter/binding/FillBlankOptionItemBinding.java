/*
 * Binds layout_question_option_item_fill_blank, whose root is an EditTextLayout, to four child
 * fields, one of them another EditTextLayout. inflate creates the tree and passes it to bind. bind
 * finds each child by id and stops with NullPointerException at the first absent one; otherwise it
 * casts the root and constructs the binding. getRoot and the fields give callers the views without
 * further lookups.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.EditTextLayout;
import com.lorlanex.android.studycenter.R;

public final class FillBlankOptionItemBinding implements ViewBinding {
  @NonNull
  private final EditTextLayout rootView;

  @NonNull
  public final TextView optionEditCountTv;

  @NonNull
  public final AppCompatEditText questionOptionFillView;

  /**
   * This field is looked up by its own id. findViewById also checks the view it is called on, so
   * this is a separate view from rootView unless that id sits on the root itself.
   */
  @NonNull
  public final EditTextLayout questionOptionView;

  @NonNull
  public final TextView seqTv;

  private FillBlankOptionItemBinding(@NonNull EditTextLayout rootView,
      @NonNull TextView optionEditCountTv, @NonNull AppCompatEditText questionOptionFillView,
      @NonNull EditTextLayout questionOptionView, @NonNull TextView seqTv) {
    this.rootView = rootView;
    this.optionEditCountTv = optionEditCountTv;
    this.questionOptionFillView = questionOptionFillView;
    this.questionOptionView = questionOptionView;
    this.seqTv = seqTv;
  }

  @Override
  @NonNull
  public EditTextLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillBlankOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillBlankOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the EditTextLayout root itself, which bind needs for its cast;
    // attaching to the parent waits for the check below.
    View root = inflater.inflate(R.layout.layout_question_option_item_fill_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillBlankOptionItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's name for the error message.
    String missingId;
    // Lookup order matches field order. The first null ends the block, and its field name, not the
    // resource id, goes into the exception message.
    missingId: {
      missingId = "optionEditCountTv";
      TextView optionEditCountTv = rootView.findViewById(R.id.option_edit_count_tv);
      if (optionEditCountTv == null) {
        break missingId;
      }

      missingId = "questionOptionFillView";
      AppCompatEditText questionOptionFillView = rootView.findViewById(R.id.question_option_fill_view);
      if (questionOptionFillView == null) {
        break missingId;
      }

      missingId = "questionOptionView";
      EditTextLayout questionOptionView = rootView.findViewById(R.id.question_option_view);
      if (questionOptionView == null) {
        break missingId;
      }

      missingId = "seqTv";
      TextView seqTv = rootView.findViewById(R.id.seq_tv);
      if (seqTv == null) {
        break missingId;
      }

      return new FillBlankOptionItemBinding((EditTextLayout) rootView, optionEditCountTv,
          questionOptionFillView, questionOptionView, seqTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
