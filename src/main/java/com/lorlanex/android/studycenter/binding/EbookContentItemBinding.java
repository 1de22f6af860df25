/*
 * Gives typed access to the views of the item_ebook_content layout, whose root is a
 * RelativeLayout. The views are a title, a cover image, an edit icon, a download label, a progress
 * bar, a publish-time label and two inner RelativeLayouts. Both inflate overloads end in bind.
 * bind resolves the eight children by ID under the root in one pass and builds the binding only
 * when every lookup succeeds. Otherwise it throws with the name of the first missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class EbookContentItemBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, because bind casts the given root to that class before
   * storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ebookBottomDownload;

  @NonNull
  public final ProgressBar ebookBottomProgressbar;

  @NonNull
  public final TextView ebookBottomPublishTime;

  @NonNull
  public final ImageView ebookContentImage;

  @NonNull
  public final TextView ebookContentTitle;

  @NonNull
  public final ImageView ebookEditIcon;

  /**
   * A RelativeLayout found by ID under the root. It is distinct from rootView, which is reached
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout ebookImageBottomLayout;

  @NonNull
  public final RelativeLayout ebookItemLayout;

  private EbookContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ebookBottomDownload, @NonNull ProgressBar ebookBottomProgressbar,
      @NonNull TextView ebookBottomPublishTime, @NonNull ImageView ebookContentImage,
      @NonNull TextView ebookContentTitle, @NonNull ImageView ebookEditIcon,
      @NonNull RelativeLayout ebookImageBottomLayout, @NonNull RelativeLayout ebookItemLayout) {
    this.rootView = rootView;
    this.ebookBottomDownload = ebookBottomDownload;
    this.ebookBottomProgressbar = ebookBottomProgressbar;
    this.ebookBottomPublishTime = ebookBottomPublishTime;
    this.ebookContentImage = ebookContentImage;
    this.ebookContentTitle = ebookContentTitle;
    this.ebookEditIcon = ebookEditIcon;
    this.ebookImageBottomLayout = ebookImageBottomLayout;
    this.ebookItemLayout = ebookItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes from XML are not applied
    // until the caller adds it to a container with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the return value is the layout's own root, which bind needs.
    // Attaching, when asked, happens by hand below and requires a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ebook_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookContentItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    int id;
    String missingId;
    // Lookups run in a fixed order, starting with ebook_bottom_download and ending with
    // ebook_item_layout, and the first null stops the search. Example: if only ebook_content_title
    // is missing, the four lookups before it succeed, the message reads "Missing required view
    // with ID: ebookContentTitle", and the three after it are skipped.
    missingId: {
      id = R.id.ebook_bottom_download;
      TextView ebookBottomDownload = rootView.findViewById(id);
      if (ebookBottomDownload == null) {
        missingId = "ebookBottomDownload";
        break missingId;
      }

      id = R.id.ebook_bottom_progressbar;
      ProgressBar ebookBottomProgressbar = rootView.findViewById(id);
      if (ebookBottomProgressbar == null) {
        missingId = "ebookBottomProgressbar";
        break missingId;
      }

      // The resource ID keeps the mixed-case segment publishTime, while the field and the reported
      // name use ebookBottomPublishTime.
      id = R.id.ebook_bottom_publishTime;
      TextView ebookBottomPublishTime = rootView.findViewById(id);
      if (ebookBottomPublishTime == null) {
        missingId = "ebookBottomPublishTime";
        break missingId;
      }

      id = R.id.ebook_content_image;
      ImageView ebookContentImage = rootView.findViewById(id);
      if (ebookContentImage == null) {
        missingId = "ebookContentImage";
        break missingId;
      }

      id = R.id.ebook_content_title;
      TextView ebookContentTitle = rootView.findViewById(id);
      if (ebookContentTitle == null) {
        missingId = "ebookContentTitle";
        break missingId;
      }

      id = R.id.ebook_edit_icon;
      ImageView ebookEditIcon = rootView.findViewById(id);
      if (ebookEditIcon == null) {
        missingId = "ebookEditIcon";
        break missingId;
      }

      id = R.id.ebook_image_bottom_layout;
      RelativeLayout ebookImageBottomLayout = rootView.findViewById(id);
      if (ebookImageBottomLayout == null) {
        missingId = "ebookImageBottomLayout";
        break missingId;
      }

      id = R.id.ebook_item_layout;
      RelativeLayout ebookItemLayout = rootView.findViewById(id);
      if (ebookItemLayout == null) {
        missingId = "ebookItemLayout";
        break missingId;
      }

      // The success path is reached only after all eight lookups return non-null. Casting the root
      // fails with ClassCastException if the view passed to bind is not a RelativeLayout.
      return new EbookContentItemBinding((RelativeLayout) rootView, ebookBottomDownload,
          ebookBottomProgressbar, ebookBottomPublishTime, ebookContentImage, ebookContentTitle,
          ebookEditIcon, ebookImageBottomLayout, ebookItemLayout);
    }
    // Runs only after a break from the block above. missingId then holds the Java field name of
    // the view that was not found, not its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
