/*
 * Binds the emoji item layout, a RelativeLayout root with a delete icon image and an emoji text
 * view. inflate creates the tree and bind resolves the two views, delete icon first. bind returns
 * a binding only when both exist.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;

public final class EmojiIconItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIconView;

  @NonNull
  public final TextView emojiView;

  /**
   * Called only from bind after both lookups succeeded, so neither field is ever null.
   */
  private EmojiIconItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteIconView,
      @NonNull TextView emojiView) {
    this.rootView = rootView;
    this.deleteIconView = deleteIconView;
    this.emojiView = emojiView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here. Attaching waits for the check below, so the inflated root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.discover_emoji_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiIconItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "deleteIcon";
      ImageView deleteIconView = rootView.findViewById(R.id.delete_icon);
      if (deleteIconView == null) {
        break missingId;
      }

      missingId = "emojiIcon";
      // The emoji is held as a TextView found under emoji_icon, and it is reported as "emojiIcon"
      // if absent.
      TextView emojiView = rootView.findViewById(R.id.emoji_icon);
      if (emojiView == null) {
        break missingId;
      }

      return new EmojiIconItemBinding((RelativeLayout) rootView, deleteIconView, emojiView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
