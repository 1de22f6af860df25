/*
 * Wraps the layout_dialog_item_question_exit layout, which has a single TextView. inflate creates
 * the layout, and bind finds text_item_name inside the LinearLayout root. bind returns a binding,
 * or throws NullPointerException naming textItemName if that child is absent.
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

public final class DialogItemQuestionExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textItemName;

  private DialogItemQuestionExitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemQuestionExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemQuestionExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned and bound. When
    // attachToParent is true the view is added to parent afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_dialog_item_question_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemQuestionExitBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // A break from this labeled block skips the return and reaches the throw with missingId set.
    missingId: {
      missingId = "textItemName";
      TextView textItemName = rootView.findViewById(R.id.text_item_name);
      if (textItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DialogItemQuestionExitBinding((LinearLayout) rootView, textItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
