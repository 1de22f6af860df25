/*
 * Inflates the connection-game layout straight into a caller-supplied container and binds four of
 * its views. inflate attaches the inflated content to parent and then runs bind on parent itself,
 * so the binding's root is the caller's container and the children are found beneath it. bind
 * returns the binding, or throws naming the first view it could not find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.ConnectionGameDetailView;

public final class ConnectionGameLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConnectionGameDetailView contentDetailView;

  @NonNull
  public final ImageView controllerAudioBtn;

  @NonNull
  public final ImageView controllerBackBtn;

  @NonNull
  public final ImageView startIcon;

  private ConnectionGameLayoutBinding(@NonNull View rootView,
      @NonNull ConnectionGameDetailView contentDetailView, @NonNull ImageView controllerAudioBtn,
      @NonNull ImageView controllerBackBtn, @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.contentDetailView = contentDetailView;
    this.controllerAudioBtn = controllerAudioBtn;
    this.controllerBackBtn = controllerBackBtn;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" instead of
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to parent and
    // returns parent. That is why the result is dropped and parent is what gets bound.
    inflater.inflate(R.layout.interactive_lesson_layout_connection_game, parent);
    // The lookups search the whole of parent's tree, not only the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static ConnectionGameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.content_detail_view;
      missingId = "contentDetailView";
      ConnectionGameDetailView contentDetailView = rootView.findViewById(id);
      if (contentDetailView == null) {
        break missingId;
      }

      id = R.id.controller_audio_btn;
      missingId = "controllerAudioBtn";
      ImageView controllerAudioBtn = rootView.findViewById(id);
      if (controllerAudioBtn == null) {
        break missingId;
      }

      id = R.id.controller_back_btn;
      missingId = "controllerBackBtn";
      ImageView controllerBackBtn = rootView.findViewById(id);
      if (controllerBackBtn == null) {
        break missingId;
      }

      id = R.id.start_icon;
      missingId = "startIcon";
      ImageView startIcon = rootView.findViewById(id);
      if (startIcon == null) {
        break missingId;
      }

      // There is no cast here, since rootView is stored as a plain View, so any container class
      // can serve as the root.
      return new ConnectionGameLayoutBinding(rootView, contentDetailView, controllerAudioBtn,
          controllerBackBtn, startIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
