/*
 * Binds a single-button row. inflate creates the FrameLayout root, and bind finds the more_button
 * TextView and refuses to build a binding without it.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

/**
 * Binds more_live: the exam channel home's "more live classes" row with one button.
 */
public final class MoreLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView moreButton;

  private MoreLiveBinding(@NonNull FrameLayout rootView, @NonNull TextView moreButton) {
    this.rootView = rootView;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation from adding the view; it is added below only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.more_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLiveBinding bind(@NonNull View rootView) {
    // The one lookup is checked inline. A missing button throws before the root cast, and a
    // non-TextView under the id throws ClassCastException.
    TextView moreButton = (TextView) rootView.findViewById(R.id.more_button);
    if (moreButton == null) {
      throw new NullPointerException("Missing required view with ID: moreButton");
    }
    return new MoreLiveBinding((FrameLayout) rootView, moreButton);
  }
}
