/*
 * Binds a placeholder list item made of one circular avatar and four plain views to typed fields.
 * Either inflate overload produces the root and delegates to bind, which resolves the five
 * children by ID in a fixed order and constructs the binding only when all are found. The fields
 * are final and non-null, so callers can use them directly once a binding exists.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class ItemSkeletonDiscoversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The view under iv_avatar must be a CircleImageView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * The four skeleton fields are typed as plain View, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View skeletonView1;

  @NonNull
  public final View skeletonView2;

  @NonNull
  public final View skeletonView3;

  @NonNull
  public final View skeletonView4;

  private ItemSkeletonDiscoversBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView ivAvatar, @NonNull View skeletonView1, @NonNull View skeletonView2,
      @NonNull View skeletonView3, @NonNull View skeletonView4) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.skeletonView1 = skeletonView1;
    this.skeletonView2 = skeletonView2;
    this.skeletonView3 = skeletonView3;
    this.skeletonView4 = skeletonView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSkeletonDiscoversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonDiscoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater; the addView call is
    // the only attachment, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.discover_item_skeleton_discovers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonDiscoversBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in declaration order and the first miss breaks to the throw, so later views are
    // not searched once one is absent.
    missingId: {
      missingId = "ivAvatar";
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      // The reported names are "view1" to "view4", taken from the IDs, not the skeletonView field
      // names, which matters when matching an error message to the layout.
      missingId = "view1";
      View skeletonView1 = rootView.findViewById(R.id.view1);
      if (skeletonView1 == null) {
        break missingId;
      }

      missingId = "view2";
      View skeletonView2 = rootView.findViewById(R.id.view2);
      if (skeletonView2 == null) {
        break missingId;
      }

      missingId = "view3";
      View skeletonView3 = rootView.findViewById(R.id.view3);
      if (skeletonView3 == null) {
        break missingId;
      }

      missingId = "view4";
      View skeletonView4 = rootView.findViewById(R.id.view4);
      if (skeletonView4 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even after every lookup succeeded.
      return new ItemSkeletonDiscoversBinding((ConstraintLayout) rootView, ivAvatar,
          skeletonView1, skeletonView2, skeletonView3, skeletonView4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
