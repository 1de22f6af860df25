/*
 * Binds VideoLoadingCover's mTextProgress to the text_progress view inside a source view and sets
 * it back to null on unbind, which may be called only once.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class VideoLoadingCover_ViewBinding implements Unbinder {
  private VideoLoadingCover target;

  @UiThread
  public VideoLoadingCover_ViewBinding(VideoLoadingCover target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found is not a TextView.
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'mTextProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLoadingCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind fail the check above.
    this.target = null;

    target.mTextProgress = null;
  }
}
