/*
 * Binds the exam service screen, whose ConstraintLayout root holds one refresh layout child. Both
 * inflate overloads route through bind, which looks that child up once and throws if it is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

public final class NewExamServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HqwxRefreshLayout serviceRefreshLayout;

  private NewExamServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull HqwxRefreshLayout serviceRefreshLayout) {
    this.rootView = rootView;
    this.serviceRefreshLayout = serviceRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewExamServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a container itself if it needs to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewExamServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; addView below attaches when requested and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_new_exam_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewExamServiceBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With a single lookup the labelled block still follows the shared pattern: a null result
    // breaks to the throw with serviceRefreshLayout as the name.
    missingId: {
      id = R.id.service_refresh_layout;
      HqwxRefreshLayout serviceRefreshLayout = rootView.findViewById(id);
      if (serviceRefreshLayout == null) {
        missingId = "serviceRefreshLayout";
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new NewExamServiceBinding((ConstraintLayout) rootView, serviceRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
