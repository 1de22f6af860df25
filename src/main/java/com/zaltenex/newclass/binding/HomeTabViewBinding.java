/*
 * Inflates the home_tab_view layout straight into a caller-supplied parent, which then serves as
 * the binding's root. bind finds the badger, image and text views under that root. It throws a
 * NullPointerException naming the first one that is missing.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class HomeTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View badger;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private HomeTabViewBinding(@NonNull View rootView, @NonNull View badger,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.badger = badger;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent, and bind receives parent itself.
    inflater.inflate(R.layout.home_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeTabViewBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // The search covers all of rootView. After inflate that is the whole parent, so an earlier
    // child of parent with one of these IDs can be found instead.
    missingId: {
      missingId = "badger";
      View badger = rootView.findViewById(R.id.badger);
      if (badger == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new HomeTabViewBinding(rootView, badger, image, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
