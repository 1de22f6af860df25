/*
 * Binds the recommended activity item layout: a ConstraintLayout root with two image views and two
 * text views found by ID. Callers get the layout through inflate, which builds it detached and
 * optionally adds it to the parent. They can also call bind on a view they already inflated.
 * Either way the views are looked up once and exposed as final fields.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class DiscoverRecommendActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerSign;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  private DiscoverRecommendActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage, @NonNull ImageView bannerSign, @NonNull TextView textDate,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerSign = bannerSign;
    this.textDate = textDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRecommendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflate, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverRecommendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.discover_item_recommend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRecommendActivityBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; on a miss the block is left with it set.
    String missingId;
    // Lookups follow field order: bannerImage, bannerSign, textDate, textTitle. A root missing
    // only text_date ends the block with missingId set to textDate.
    missingId: {
      missingId = "bannerImage";
      ImageView bannerImage = rootView.findViewById(R.id.banner_image);
      if (bannerImage == null) {
        break missingId;
      }

      missingId = "bannerSign";
      ImageView bannerSign = rootView.findViewById(R.id.banner_sign);
      if (bannerSign == null) {
        break missingId;
      }

      missingId = "textDate";
      TextView textDate = rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a wrong root type with all IDs
      // present throws ClassCastException here.
      return new DiscoverRecommendActivityBinding((ConstraintLayout) rootView, bannerImage,
          bannerSign, textDate, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
