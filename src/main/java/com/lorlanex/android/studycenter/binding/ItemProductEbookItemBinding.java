/*
 * Wraps the list-item layout for one ebook entry, whose root must be a LinearLayout, and exposes
 * its download icon, name text, round progress view and an inner LinearLayout. Either inflate
 * overload loads the layout and hands the root to bind, which looks up the four children in field
 * order. The binding is constructed only when all four are found; otherwise the name of the first
 * absent one goes into a NullPointerException.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.EBookDownloadRoundProgress;
import com.lorlanex.android.studycenter.R;

public final class ItemProductEbookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemProductEbookDownloadView;

  @NonNull
  public final TextView itemProductEbookHandoutNameView;

  @NonNull
  public final EBookDownloadRoundProgress itemProductEbookProgressCircle;

  /**
   * Separate from rootView, though both are LinearLayouts; findViewById tests the root before its
   * children, so if the root itself had item_product_ebook_root_view both fields would refer to
   * the same view.
   */
  @NonNull
  public final LinearLayout itemProductEbookRootView;

  /**
   * Private; bind is the only caller, so every argument has already been checked for null.
   */
  private ItemProductEbookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemProductEbookDownloadView,
      @NonNull TextView itemProductEbookHandoutNameView,
      @NonNull EBookDownloadRoundProgress itemProductEbookProgressCircle,
      @NonNull LinearLayout itemProductEbookRootView) {
    this.rootView = rootView;
    this.itemProductEbookDownloadView = itemProductEbookDownloadView;
    this.itemProductEbookHandoutNameView = itemProductEbookHandoutNameView;
    this.itemProductEbookProgressCircle = itemProductEbookProgressCircle;
    this.itemProductEbookRootView = itemProductEbookRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductEbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflater layout params to apply, and false keeps the returned view
    // the layout root needed for the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.item_product_ebook_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductEbookItemBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    String missingId;
    // Each assignment to missingId precedes its lookup, so a break names the view just sought; a
    // layout without the progress circle reports itemProductEbookProgressCircle, and the root-view
    // lookup never runs.
    missingId: {
      missingId = "itemProductEbookDownloadView";
      ImageView itemProductEbookDownloadView =
          rootView.findViewById(R.id.item_product_ebook_download_view);
      if (itemProductEbookDownloadView == null) {
        break missingId;
      }

      missingId = "itemProductEbookHandoutNameView";
      TextView itemProductEbookHandoutNameView =
          rootView.findViewById(R.id.item_product_ebook_handout_name_view);
      if (itemProductEbookHandoutNameView == null) {
        break missingId;
      }

      missingId = "itemProductEbookProgressCircle";
      EBookDownloadRoundProgress itemProductEbookProgressCircle =
          rootView.findViewById(R.id.item_product_ebook_progress_circle);
      if (itemProductEbookProgressCircle == null) {
        break missingId;
      }

      missingId = "itemProductEbookRootView";
      LinearLayout itemProductEbookRootView =
          rootView.findViewById(R.id.item_product_ebook_root_view);
      if (itemProductEbookRootView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast throws ClassCastException
      // unless the root is a LinearLayout.
      return new ItemProductEbookItemBinding((LinearLayout) rootView,
          itemProductEbookDownloadView, itemProductEbookHandoutNameView,
          itemProductEbookProgressCircle, itemProductEbookRootView);
    }
    // Only reachable through a break, since success returns inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
