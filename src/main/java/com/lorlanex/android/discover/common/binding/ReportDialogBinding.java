/*
 * Binds a report dialog layout holding a close icon, a text input, a list, a submit action and a
 * character count. The inflate overloads produce a LinearLayout root and pass it to bind, which
 * checks for each of the five children in order and constructs the binding only when all exist.
 * Public fields are final and non-null afterwards.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The editText ID must resolve to an AppCompatEditText or subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView textCount;

  private ReportDialogBinding(@NonNull LinearLayout root, @NonNull ImageView closeIcon,
      @NonNull AppCompatEditText editText, @NonNull RecyclerView recyclerView,
      @NonNull TextView submit, @NonNull TextView textCount) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached solely by the addView call, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.discover_common_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment precedes its lookup, so the first absent view decides the message;
    // if close_icon and editText exist but recycle_view does not, it ends in "recycleView".
    missingId: {
      missingId = "closeIcon";
      ImageView closeIcon = rootView.findViewById(R.id.close_icon);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "editText";
      AppCompatEditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      // The ID here is recycle_view and the reported name "recycleView", while the field is
      // recyclerView; search the layout for the reported spelling.
      missingId = "recycleView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "submit";
      TextView submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "textCount";
      TextView textCount = rootView.findViewById(R.id.text_count);
      if (textCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ReportDialogBinding((LinearLayout) rootView, closeIcon, editText, recyclerView,
          submit, textCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
