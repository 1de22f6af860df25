/*
 * Binds the item_video_player layout: a LinearLayout root holding one CheckedTextView,
 * chkVideoName. inflate builds the tree and bind checks for that single child. If it is absent,
 * bind throws a NullPointerException naming "chkVideoName"; otherwise it wraps the root and the
 * child.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ItemVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView chkVideoName;

  private ItemVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView chkVideoName) {
    this.rootView = rootView;
    this.chkVideoName = chkVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation means the binding's root is always this layout's LinearLayout. parent is
    // used only when attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.item_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name first, so a missing view breaks out with it.
    String missingId;
    missingId: {
      missingId = "chkVideoName";
      CheckedTextView chkVideoName = rootView.findViewById(R.id.chk_video_name);
      if (chkVideoName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemVideoPlayerBinding((LinearLayout) rootView, chkVideoName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
