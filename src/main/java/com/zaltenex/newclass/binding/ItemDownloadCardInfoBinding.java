/*
 * Binds item_download_card_info, a RelativeLayout root with an ImageButton, a TextView, a second
 * RelativeLayout and another TextView. inflate produces the tree, and bind resolves the four
 * children in declaration order. bind either constructs the binding or throws NullPointerException
 * naming the first view that is missing. The binding keeps these references for its lifetime, and
 * getRoot returns the outer layout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ItemDownloadCardInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cardCurrentDownloadImage;

  @NonNull
  public final TextView cardCurrentDownloadSize;

  @NonNull
  public final RelativeLayout cardDownloadPathLayout;

  @NonNull
  public final TextView cardDownloadPathText;

  private ItemDownloadCardInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cardCurrentDownloadImage, @NonNull TextView cardCurrentDownloadSize,
      @NonNull RelativeLayout cardDownloadPathLayout, @NonNull TextView cardDownloadPathText) {
    this.rootView = rootView;
    this.cardCurrentDownloadImage = cardCurrentDownloadImage;
    this.cardCurrentDownloadSize = cardCurrentDownloadSize;
    this.cardDownloadPathLayout = cardDownloadPathLayout;
    this.cardDownloadPathText = cardDownloadPathText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the inflated RelativeLayout; attaching, when
    // requested, is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_download_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadCardInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name so the first missing one can be reported.
    String missingName;
    missingId: {
      missingName = "cardCurrentDownloadImage";
      // The image must be an ImageButton; a view of another type with this ID fails the generic
      // cast with ClassCastException rather than being reported as missing.
      ImageButton cardCurrentDownloadImage =
          rootView.findViewById(R.id.card_current_download_image);
      if (cardCurrentDownloadImage == null) {
        break missingId;
      }

      missingName = "cardCurrentDownloadSize";
      TextView cardCurrentDownloadSize = rootView.findViewById(R.id.card_current_download_size);
      if (cardCurrentDownloadSize == null) {
        break missingId;
      }

      missingName = "cardDownloadPathLayout";
      // findViewById checks the root itself before its children, so this resolves to rootView if
      // the root carries card_download_path_layout; otherwise it returns the first matching
      // descendant.
      RelativeLayout cardDownloadPathLayout =
          rootView.findViewById(R.id.card_download_path_layout);
      if (cardDownloadPathLayout == null) {
        break missingId;
      }

      missingName = "cardDownloadPathText";
      TextView cardDownloadPathText = rootView.findViewById(R.id.card_download_path_text);
      if (cardDownloadPathText == null) {
        break missingId;
      }

      // All four references are non-null here; the root cast throws if the layout root is not a
      // RelativeLayout.
      return new ItemDownloadCardInfoBinding((RelativeLayout) rootView, cardCurrentDownloadImage,
          cardCurrentDownloadSize, cardDownloadPathLayout, cardDownloadPathText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
