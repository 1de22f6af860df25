/*
 * Binds the user search result item: a ConstraintLayout root with an introduction text, a name
 * text and a round avatar. inflate creates the tree and passes it to bind, which finds the three
 * children by ID in that order and throws naming the first one missing. Only bind calls the
 * private constructor, so every field is non-null.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public final class DiscoverSearchUserItemBinding implements ViewBinding {
  /**
   * Filled by casting the bound view, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textIntroduce;

  @NonNull
  public final TextView textName;

  @NonNull
  public final CircleImageView userAvatar;

  private DiscoverSearchUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textIntroduce, @NonNull TextView textName,
      @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.textIntroduce = textIntroduce;
    this.textName = textName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverSearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverSearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it.
    View root = inflater.inflate(R.layout.discover_search_user_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSearchUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is missing.
    int id;
    String viewName;
    missingId: {
      // A null result here breaks straight to the throw, so the name and avatar lookups are
      // skipped.
      id = R.id.text_introduce;
      viewName = "textIntroduce";
      TextView textIntroduce = rootView.findViewById(id);
      if (textIntroduce == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.text_name;
      viewName = "textName";
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = com.lorlanex.android.discover.R.id.user_avatar;
      viewName = "userAvatar";
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the cast can still fail with ClassCastException
      // if the root has another type.
      return new DiscoverSearchUserItemBinding((ConstraintLayout) rootView, textIntroduce, textName,
          userAvatar);
    }
    // For example, if only userAvatar is absent, both text lookups pass and the message ends with
    // "userAvatar".
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }
}
