/*
 * Holds the views of an edit-text widget layout under a RelativeLayout root: an ImageView for
 * clearing, the EditText itself and a CheckBox for the password-visibility state. inflate creates
 * the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves the three ids in order and stops at the first missing one, throwing
 * NullPointerException with its name. Every field of a returned instance is therefore non-null.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

public final class EditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearImgView;

  @NonNull
  public final EditText editText;

  /**
   * Typed as CheckBox despite the Image suffix, so it carries a checked state. The view under
   * show_password_state_image must be a CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox showPasswordStateImage;

  private EditTextLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearImgView,
      @NonNull EditText editText, @NonNull CheckBox showPasswordStateImage) {
    this.rootView = rootView;
    this.clearImgView = clearImgView;
    this.editText = editText;
    this.showPasswordStateImage = showPasswordStateImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so addView runs only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.account_widget_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run clear image, then edit text, then checkbox. If both clear_img_view and
      // edit_text are missing, the message names only clearImgView.
      missingId = "clearImgView";
      ImageView clearImgView = rootView.findViewById(R.id.clear_img_view);
      if (clearImgView == null) {
        break missingId;
      }

      missingId = "editText";
      EditText editText = rootView.findViewById(R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      missingId = "showPasswordStateImage";
      CheckBox showPasswordStateImage = rootView.findViewById(R.id.show_password_state_image);
      if (showPasswordStateImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new EditTextLayoutBinding((RelativeLayout) rootView, clearImgView, editText,
          showPasswordStateImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
