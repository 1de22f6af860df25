/*
 * Wraps the introduce-dialog layout so callers reach its confirm button through a typed field.
 * Both inflate overloads end in bind, which resolves the button once and throws if it is absent,
 * so a returned binding never holds a null button.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CastActivityIntroduceDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button btnConfirm;

  private CastActivityIntroduceDialogBinding(@NonNull FrameLayout root,
      @NonNull Button btnConfirm) {
    this.root = root;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CastActivityIntroduceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastActivityIntroduceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout params even though attaching is done
    // separately below; attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.cast_activity_introduce_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastActivityIntroduceDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the lookup in progress, and a failed lookup breaks out of this labeled block
    // straight to the throw.
    missingId: {
      missingId = "btnConfirm";
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      return new CastActivityIntroduceDialogBinding((FrameLayout) rootView, btnConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
