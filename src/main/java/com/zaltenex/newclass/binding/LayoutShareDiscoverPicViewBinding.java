/*
 * Binds a layout whose root is an ImageView and exposes a second ImageView reference, sharePic,
 * read from iv_share_pic. inflate delegates to bind, which throws if that ID cannot be found.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class LayoutShareDiscoverPicViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * An ImageView has no children, so findViewById on the root can succeed only when the root
   * itself carries iv_share_pic; sharePic and getRoot then return the same view.
   */
  @NonNull
  public final ImageView sharePic;

  private LayoutShareDiscoverPicViewBinding(@NonNull ImageView rootView,
      @NonNull ImageView sharePic) {
    this.rootView = rootView;
    this.sharePic = sharePic;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDiscoverPicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDiscoverPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_discover_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDiscoverPicViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Lookup from an ImageView checks only the view itself, so this fails if the root's ID is
      // changed.
      id = R.id.iv_share_pic;
      ImageView sharePic = rootView.findViewById(id);
      if (sharePic == null) {
        // The message uses the ID-style name ivSharePic, not the field name sharePic.
        missingId = "ivSharePic";
        break missingId;
      }

      // Throws ClassCastException if the root is not an ImageView.
      return new LayoutShareDiscoverPicViewBinding((ImageView) rootView, sharePic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
