/*
 * Inflates the cast_item_usage layout and exposes its root plus five child views as final fields,
 * so callers need no repeated ID lookups. Both inflate overloads end in bind, which is also the
 * entry point when the view already exists. bind resolves every ID under the given root and builds
 * the object only when all five are found; otherwise it throws NullPointerException naming the
 * first missing view. The root must be a ConstraintLayout, because bind casts it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class CastItemUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUsageConnect;

  @NonNull
  public final ImageView ivUsageOption;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  private CastItemUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUsageConnect, @NonNull ImageView ivUsageOption,
      @NonNull MediumBoldTextView title, @NonNull TextView tvStep1, @NonNull TextView tvStep2) {
    this.rootView = rootView;
    this.ivUsageConnect = ivUsageConnect;
    this.ivUsageOption = ivUsageOption;
    this.title = title;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastItemUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone, with nothing to build layout parameters from
    // and nowhere to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastItemUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: with true the inflater would return parent rather than the
    // layout root, and bind would then search the wrong view. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cast_item_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastItemUsageBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step records a name before its lookup, so a break carries the first view that is
    // missing; if tvStep1 and tvStep2 are both absent, the message ends in tvStep1.
    missingId: {
      missingId = "ivUsageConnect";
      ImageView ivUsageConnect = rootView.findViewById(R.id.iv_usage_connect);
      if (ivUsageConnect == null) {
        break missingId;
      }

      missingId = "ivUsageOption";
      ImageView ivUsageOption = rootView.findViewById(R.id.iv_usage_option);
      if (ivUsageOption == null) {
        break missingId;
      }

      missingId = "title";
      MediumBoldTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvStep1";
      TextView tvStep1 = rootView.findViewById(R.id.tv_step_1);
      if (tvStep1 == null) {
        break missingId;
      }

      missingId = "tvStep2";
      TextView tvStep2 = rootView.findViewById(R.id.tv_step_2);
      if (tvStep2 == null) {
        break missingId;
      }

      return new CastItemUsageBinding((ConstraintLayout) rootView, ivUsageConnect, ivUsageOption,
          title, tvStep1, tvStep2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
