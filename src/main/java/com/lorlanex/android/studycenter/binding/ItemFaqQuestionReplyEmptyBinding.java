/*
 * Binds the single LoadingDataStatusView of layout_item_faq_question_reply_empty and exposes it
 * next to the RelativeLayout root. Both inflate overloads produce the tree and then rely on bind.
 * bind performs the one ID lookup and either constructs the binding or throws.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class ItemFaqQuestionReplyEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingDataStatusView faqDetailReplyEmpty;

  private ItemFaqQuestionReplyEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView faqDetailReplyEmpty) {
    this.rootView = rootView;
    this.faqDetailReplyEmpty = faqDetailReplyEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqQuestionReplyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqQuestionReplyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's RelativeLayout comes back as root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_item_faq_question_reply_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqQuestionReplyEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so a missing view can be reported.
    String missingName;
    // With only one lookup, the exception can only ever name faqDetailReplyEmpty.
    missingId: {
      missingName = "faqDetailReplyEmpty";
      LoadingDataStatusView faqDetailReplyEmpty = rootView.findViewById(R.id.faq_detail_reply_empty);
      if (faqDetailReplyEmpty == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the status view
      // has already been found.
      return new ItemFaqQuestionReplyEmptyBinding((RelativeLayout) rootView, faqDetailReplyEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
