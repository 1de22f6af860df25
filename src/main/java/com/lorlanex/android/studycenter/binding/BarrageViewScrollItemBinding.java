/*
 * Gives typed access to the barrage scroll item layout: a ConstraintLayout root and two TextViews
 * found by ID. Both inflate overloads end in bind, and bind also accepts a view that was inflated
 * elsewhere. bind either finds both TextViews or throws, so a returned instance never holds a null
 * view.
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

public final class BarrageViewScrollItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barrageContentView;

  @NonNull
  public final TextView ownBarrageContentView;

  private BarrageViewScrollItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barrageContentView, @NonNull TextView ownBarrageContentView) {
    this.rootView = rootView;
    this.barrageContentView = barrageContentView;
    this.ownBarrageContentView = ownBarrageContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrageViewScrollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageViewScrollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters and the add below
    // is done by hand. Passing attachToParent true with a null parent therefore fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_barrage_view_scroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageViewScrollItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so that the first missing one can be reported.
    String missingId;
    // A failed lookup breaks out of this labeled block and skips the return, so reaching the throw
    // always means missingId holds the name of the view that was not found.
    missingId: {
      missingId = "tvBarrageContentMsg";
      TextView barrageContentView = rootView.findViewById(R.id.tv_barrage_content_msg);
      if (barrageContentView == null) {
        break missingId;
      }

      missingId = "tvOwnBarrageContentMsg";
      TextView ownBarrageContentView =
          rootView.findViewById(R.id.tv_own_barrage_content_msg);
      if (ownBarrageContentView == null) {
        break missingId;
      }

      return new BarrageViewScrollItemBinding((ConstraintLayout) rootView, barrageContentView,
          ownBarrageContentView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
