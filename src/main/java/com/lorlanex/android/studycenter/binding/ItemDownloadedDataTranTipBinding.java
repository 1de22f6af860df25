/*
 * Wraps a tip layout, whose root must be a ConstraintLayout, and exposes its single TextView. The
 * inflate overloads load the layout and pass its root to bind, which finds the text view by ID and
 * builds the binding or throws a NullPointerException naming textView2.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemDownloadedDataTranTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView2;

  private ItemDownloadedDataTranTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedDataTranTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedDataTranTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, so bind receives the view it
    // casts; attaching is a separate step.
    View root = inflater.inflate(R.layout.item_downloaded_data_tran_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedDataTranTipBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    String missingId;
    // With one lookup, missingId is either still textView2 when the break runs or unused because
    // the block returned.
    missingId: {
      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ItemDownloadedDataTranTipBinding((ConstraintLayout) rootView, textView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
