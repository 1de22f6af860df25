/*
 * Binds the skeleton placeholder row for the discover section: a ConstraintLayout root with a
 * CircleImageView avatar and four plain placeholder views. inflate creates the row and bind finds
 * five children by id. The placeholder views are stored under skeletonView1 to skeletonView4,
 * while their ids and error names stay view1 to view4.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

/**
 * 发现板块的骨架 item
 */
public final class ItemSkeletonDiscoversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Looked up by iv_avatar; a missing avatar is reported as ivAvatar, not avatar.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * The four placeholders are typed as plain View, so styling them beyond View methods needs a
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
      @NonNull CircleImageView avatar, @NonNull View skeletonView1, @NonNull View skeletonView2,
      @NonNull View skeletonView3, @NonNull View skeletonView4) {
    this.root = root;
    this.avatar = avatar;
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
    // Attaching only after inflation means the method returns the row root even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_skeleton_discovers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonDiscoversBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    missingId: {
      // Order is avatar, then view1 through view4. For example, with view3 missing the exception
      // text is "Missing required view with ID: view3" and view4 is never looked up.
      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.view1;
      missingId = "view1";
      View skeletonView1 = rootView.findViewById(id);
      if (skeletonView1 == null) {
        break missingId;
      }

      id = R.id.view2;
      missingId = "view2";
      View skeletonView2 = rootView.findViewById(id);
      if (skeletonView2 == null) {
        break missingId;
      }

      id = R.id.view3;
      missingId = "view3";
      View skeletonView3 = rootView.findViewById(id);
      if (skeletonView3 == null) {
        break missingId;
      }

      id = R.id.view4;
      missingId = "view4";
      View skeletonView4 = rootView.findViewById(id);
      if (skeletonView4 == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; skeletonView1 to skeletonView4 are passed in numeric
      // order to match the constructor.
      return new ItemSkeletonDiscoversBinding((ConstraintLayout) rootView, avatar, skeletonView1,
          skeletonView2, skeletonView3, skeletonView4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
