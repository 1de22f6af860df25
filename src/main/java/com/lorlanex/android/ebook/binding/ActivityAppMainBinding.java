/*
 * Gives typed access to the main activity layout's bottom layout and upload mark, so callers need
 * no repeated view lookups. Both inflate overloads build the view tree from the layout resource
 * and hand it to bind. bind finds each required child once, in a fixed order. It either returns a
 * binding whose fields are all set or throws naming the first view it could not find.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.layout.bottom.EBookBottomLayout;

public final class ActivityAppMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EBookBottomLayout ebBottomLayout;

  @NonNull
  public final TextView uploadMark;

  /**
   * Private, so the only instances are those bind creates after every lookup has succeeded; that
   * is what makes each public field non-null.
   */
  private ActivityAppMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull EBookBottomLayout ebBottomLayout, @NonNull TextView uploadMark) {
    this.rootView = rootView;
    this.ebBottomLayout = ebBottomLayout;
    this.uploadMark = uploadMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, while attach is forced off. Adding
    // happens below only on request, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ebook_activity_app_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppMainBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ebBottomLayout";
      EBookBottomLayout ebBottomLayout = rootView.findViewById(R.id.eb_bottom_layout);
      if (ebBottomLayout == null) {
        break missingId;
      }

      missingId = "uploadMark";
      TextView uploadMark = rootView.findViewById(R.id.uploadMark);
      if (uploadMark == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not the missing-view error.
      return new ActivityAppMainBinding((ConstraintLayout) rootView, ebBottomLayout, uploadMark);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
