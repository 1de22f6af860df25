/*
 * Binds the expand/collapse item layout, exposing its single text view through a typed field.
 * Either inflate overload inflates the layout and passes its root to bind, which throws if the
 * view with id text_expand is absent, so a returned binding always holds it.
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

public final class CsproItemExpandCollapseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textExpand;

  private CsproItemExpandCollapseViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textExpand) {
    this.root = root;
    this.textExpand = textExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproItemExpandCollapseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproItemExpandCollapseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_item_expand_collapse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproItemExpandCollapseViewBinding bind(@NonNull View rootView) {
    String missingId;
    // A missing view breaks out of this labeled block to the throw, which reports the name held in
    // missingId.
    missingId: {
      missingId = "textExpand";
      TextView textExpand = rootView.findViewById(R.id.text_expand);
      if (textExpand == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root element is not a ConstraintLayout.
      return new CsproItemExpandCollapseViewBinding((ConstraintLayout) rootView, textExpand);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
