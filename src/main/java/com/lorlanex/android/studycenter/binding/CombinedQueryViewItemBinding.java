/*
 * Holds typed references to the root and the single text view of the
 * sc_layout_combined_query_view_item layout. The inflate overloads build the view tree and pass
 * its root to bind. bind looks the text view up by id and either returns a binding or throws a
 * NullPointerException naming the missing view.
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

public final class CombinedQueryViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textName;

  private CombinedQueryViewItemBinding(@NonNull ConstraintLayout root, @NonNull TextView textName) {
    this.root = root;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CombinedQueryViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CombinedQueryViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs,
    // while the parent still supplies layout parameters. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_layout_combined_query_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombinedQueryViewItemBinding bind(@NonNull View rootView) {
    // On a missing child view, missingId holds the name of its binding field.
    int id;
    String missingId;
    missingId: {
      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        missingId = "textName";
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new CombinedQueryViewItemBinding((ConstraintLayout) rootView, textName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
