/*
 * Binds an exam service screen: a title bar, a tab strip, a divider, a refresh container and an
 * included bottom section. The bottom section is wrapped in its own BottomLayoutBinding, so its
 * children are reached through the nested holder field. bind looks up the include root first and
 * hands it to that nested bind, then checks the four remaining ids in order. The first view it
 * cannot find ends bind with a NullPointerException, and the root must be a ConstraintLayout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class ScActivityExamServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested holder rather than a plain view; it is created while this class's bind runs.
   */
  @NonNull
  public final BottomLayoutBinding bottomLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final HqwxRefreshLayout serviceRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  private ScActivityExamServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomLayoutBinding bottomLayout, @NonNull View lineView,
      @NonNull HqwxRefreshLayout serviceRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.lineView = lineView;
    this.serviceRefreshLayout = serviceRefreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScActivityExamServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScActivityExamServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked; a true flag with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.sc_activity_exam_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScActivityExamServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "bottomLayout";
      View bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missing;
      }
      // Called as soon as the include root is found, so any exception it throws propagates from
      // here before lineView and the other views are checked.
      BottomLayoutBinding bottomLayoutBinding = BottomLayoutBinding.bind(bottomLayout);

      missingId = "lineView";
      // Typed as plain View, so any widget with this id passes; only its presence is checked.
      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        break missing;
      }

      missingId = "serviceRefreshLayout";
      HqwxRefreshLayout serviceRefreshLayout = rootView.findViewById(R.id.service_refresh_layout);
      if (serviceRefreshLayout == null) {
        break missing;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missing;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missing;
      }

      // The nested binding goes into the constructor, not the raw include view.
      return new ScActivityExamServiceBinding((ConstraintLayout) rootView, bottomLayoutBinding,
          lineView, serviceRefreshLayout, tabLayout, titleBar);
    }
    // For a root whose title bar is missing, the message ends with "titleBar". A missing include
    // root reports "bottomLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
