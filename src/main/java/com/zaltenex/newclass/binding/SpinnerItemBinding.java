/*
 * Binds item_spinner_view, a LinearLayout root with one required TextView. The field is named
 * spinnerText while the lookup uses answer_spinner_text, and the error message uses the name taken
 * from the id.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerText;

  private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // A null result means the layout lacks answer_spinner_text, and bind throws at once rather
    // than build a binding with a null field.
    TextView spinnerText = rootView.findViewById(R.id.answer_spinner_text);
    if (spinnerText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("answerSpinnerText"));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SpinnerItemBinding((LinearLayout) rootView, spinnerText);
  }
}
