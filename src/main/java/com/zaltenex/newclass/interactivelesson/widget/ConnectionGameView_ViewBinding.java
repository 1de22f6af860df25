/*
 * Connects a ConnectionGameView to its back button, audio button, start icon and detail view.
 * Clicks on the two buttons go through debouncing listeners to onViewClick, and unbind undoes all
 * of this.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class ConnectionGameView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which throws if it is called again after this is already null.
   */
  private ConnectionGameView target;

  private View viewControllerBackBtn;

  private View viewControllerAudioBtn;

  @UiThread
  public ConnectionGameView_ViewBinding(ConnectionGameView target) {
    this(target, target);
  }

  @UiThread
  public ConnectionGameView_ViewBinding(final ConnectionGameView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.controller_back_btn, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.controller_back_btn, "field 'mBackIcon'", ImageView.class);
    viewControllerBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The audio button is required, like the back button; a layout without this id fails here
    // rather than at the first click.
    view = Utils.findRequiredView(source, R.id.controller_audio_btn, "field 'mAudioIcon' and method 'onViewClick'");
    target.mAudioIcon = Utils.castView(view, R.id.controller_audio_btn, "field 'mAudioIcon'", ImageView.class);
    viewControllerAudioBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mStartIcon = Utils.findRequiredViewAsType(source, R.id.start_icon, "field 'mStartIcon'", ImageView.class);
    target.mGameContentDetailView = Utils.findRequiredViewAsType(source, R.id.content_detail_view, "field 'mGameContentDetailView'", ConnectionGameDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionGameView target = this.target;
    // ConnectionGameView nulls its unbinder after unbinding, so its detach handler calls this once
    // for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIcon = null;
    target.mAudioIcon = null;
    target.mStartIcon = null;
    target.mGameContentDetailView = null;

    // The listeners are removed through the saved views, because the target's fields are already
    // null at this point.
    viewControllerBackBtn.setOnClickListener(null);
    viewControllerBackBtn = null;
    viewControllerAudioBtn.setOnClickListener(null);
    viewControllerAudioBtn = null;
  }
}
