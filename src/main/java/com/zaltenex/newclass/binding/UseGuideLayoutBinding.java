/*
 * Binds the usage guide layout: a detail button, an image, a close icon and a text view under a
 * ConstraintLayout root. inflate loads use_guide_layout and passes it to bind, which resolves all
 * four children or throws naming the first absent one. The binding holds only final references.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class UseGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDetail;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textView3;

  private UseGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDetail,
      @NonNull ImageView imageView, @NonNull ImageView ivClose, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the ConstraintLayout as the returned view; attaching happens below
    // only when requested.
    View root = inflater.inflate(R.layout.use_guide_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks go btn_detail, imageView, iv_close, textView3; a layout missing iv_close and
    // textView3 reports only "ivClose".
    missingId: {
      id = R.id.btn_detail;
      Button btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        missingId = "btnDetail";
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        missingId = "textView3";
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new UseGuideLayoutBinding((ConstraintLayout) rootView, btnDetail, imageView, ivClose,
          textView3);
    }
    // Reached only through a break, so missingId is always set; a missing btn_detail gives
    // "Missing required view with ID: btnDetail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
