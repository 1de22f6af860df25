/*
 * Binds the header row of an item layout: an attention check box, a round avatar image, name and
 * time labels, and two icons. Either inflate the header layout into a parent, which becomes the
 * root, or call bind on a root that already holds it. bind checks the six IDs in order and throws
 * a NullPointerException naming the first that is missing.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class CommonHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox attentionCheckBox;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeDescView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView verifiedIcon;

  private CommonHeaderLayoutBinding(@NonNull View rootView, @NonNull CheckBox attentionCheckBox,
      @NonNull CircleImageView avatarView, @NonNull TextView nameView,
      @NonNull TextView timeDescView, @NonNull ImageView moreIcon, @NonNull ImageView verifiedIcon) {
    this.rootView = rootView;
    this.attentionCheckBox = attentionCheckBox;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.timeDescView = timeDescView;
    this.moreIcon = moreIcon;
    this.verifiedIcon = verifiedIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here because @NonNull alone does not stop callers at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.discover_item_common_header_layout, parent);
    return CommonHeaderLayoutBinding.bind(parent);
  }

  @NonNull
  public static CommonHeaderLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The error names use the layout IDs: if cb_header_discover_attention is absent, the message
      // is "Missing required view with ID: cbHeaderDiscoverAttention", not attentionCheckBox.
      missingId = "cbHeaderDiscoverAttention";
      CheckBox attentionCheckBox = rootView.findViewById(R.id.cb_header_discover_attention);
      if (attentionCheckBox == null) {
        break missingId;
      }

      missingId = "headerDiscoverPublishHeaderView";
      // CircleImageView comes from the platform widgets package; the ID must sit on a view of that
      // class, or the assignment throws ClassCastException.
      CircleImageView avatarView =
          rootView.findViewById(R.id.header_discover_publish_header_view);
      if (avatarView == null) {
        break missingId;
      }

      missingId = "headerDiscoverPublishNameView";
      TextView nameView = rootView.findViewById(R.id.header_discover_publish_name_view);
      if (nameView == null) {
        break missingId;
      }

      missingId = "headerDiscoverPublishTimeDescView";
      TextView timeDescView =
          rootView.findViewById(R.id.header_discover_publish_time_desc_view);
      if (timeDescView == null) {
        break missingId;
      }

      missingId = "iconMore";
      ImageView moreIcon = rootView.findViewById(R.id.icon_more);
      if (moreIcon == null) {
        break missingId;
      }

      // The icon_v lookup runs last, so it is reported only when all five earlier views were
      // found.
      missingId = "iconV";
      ImageView verifiedIcon = rootView.findViewById(R.id.icon_v);
      if (verifiedIcon == null) {
        break missingId;
      }

      // Every argument is non-null here, matching the @NonNull fields, so callers may use them
      // without null checks.
      return new CommonHeaderLayoutBinding(rootView, attentionCheckBox, avatarView, nameView,
          timeDescView, moreIcon, verifiedIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
