/*
 * Wraps the case_answer_fragment layout, which has no required children, so binding only checks
 * the root and casts it to LinearLayout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CaseAnswerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CaseAnswerFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.case_answer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseAnswerFragmentBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose getRoot returns null; here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CaseAnswerFragmentBinding((LinearLayout) rootView);
  }
}
