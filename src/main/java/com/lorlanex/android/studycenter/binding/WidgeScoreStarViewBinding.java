/*
 * Binds the three star ImageViews of the score star layout to final fields. inflate adds the
 * layout's views directly into the given parent and then binds against that parent, so the parent
 * becomes the root that getRoot returns. bind looks up each star by ID and builds the binding only
 * when all three are found.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the view "widge_score_star_view.xml".
 */
public final class WidgeScoreStarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstStarView;

  @NonNull
  public final ImageView secondStarView;

  @NonNull
  public final ImageView thirdStarView;

  private WidgeScoreStarViewBinding(@NonNull View rootView, @NonNull ImageView firstStarView,
      @NonNull ImageView secondStarView, @NonNull ImageView thirdStarView) {
    this.rootView = rootView;
    this.firstStarView = firstStarView;
    this.secondStarView = secondStarView;
    this.thirdStarView = thirdStarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgeScoreStarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into parent, so the star views are searched for inside
    // parent rather than inside a separate inflated root.
    inflater.inflate(R.layout.widge_score_star_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgeScoreStarViewBinding bind(@NonNull View rootView) {
    // Lookups run first, second, third; the first missing view is named in the exception, and
    // later ones are never looked up.
    ImageView firstStarView = rootView.findViewById(R.id.first_star_view);
    String missingId;
    if (firstStarView != null) {
      ImageView secondStarView = rootView.findViewById(R.id.second_star_view);
      if (secondStarView != null) {
        ImageView thirdStarView = rootView.findViewById(R.id.third_star_view);
        if (thirdStarView != null) {
          return new WidgeScoreStarViewBinding(rootView, firstStarView, secondStarView, thirdStarView);
        }
        missingId = "thirdStarView";
      } else {
        missingId = "secondStarView";
      }
    } else {
      missingId = "firstStarView";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
