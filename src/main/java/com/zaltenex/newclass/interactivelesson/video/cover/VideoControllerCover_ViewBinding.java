/*
 * Binds a VideoControllerCover's view fields to children of a source view and routes clicks on its
 * back, play-state and screen-toggle buttons to the target's onViewClick. The constructor looks up
 * each required view by id and casts it where the field expects an ImageView, TextView, SeekBar or
 * RelativeLayout. It also keeps its own reference to each of the three clickable views. unbind may
 * run only once after construction: it clears the target's fields and detaches the click
 * listeners, and a second call throws.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class VideoControllerCover_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null that unbind leaves here is how a repeated unbind is detected.
   */
  private VideoControllerCover target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View backIconView;

  private View stateIconView;

  private View switchScreenView;

  @UiThread
  public VideoControllerCover_ViewBinding(VideoControllerCover target, View source) {
    this.target = target;

    View view;
    target.mTopContainer = Utils.findRequiredView(source, R.id.controller_top_bar, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.controller_bottom_bar, "field 'mBottomContainer'");
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.controller_back_btn, "field 'mBackIcon' and method 'onViewClick'");
    // castView throws if the found view is not an ImageView.
    target.mBackIcon = Utils.castView(view, R.id.controller_back_btn, "field 'mBackIcon'", ImageView.class);
    backIconView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so onViewClick
    // is not run several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.controller_play_status_btn, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.controller_play_status_btn, "field 'mStateIcon'", ImageView.class);
    stateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.text_current_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.text_total_time, "field 'mTotalTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mParagraphPointsView = Utils.findRequiredViewAsType(source, R.id.paragraph_points_view, "field 'mParagraphPointsView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toggle_screen, "field 'mSwitchScreen' and method 'onViewClick'");
    target.mSwitchScreen = Utils.castView(view, R.id.btn_toggle_screen, "field 'mSwitchScreen'", ImageView.class);
    switchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoControllerCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mBackIcon = null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSeekBar = null;
    target.mParagraphPointsView = null;
    target.mSwitchScreen = null;

    // The listeners are removed through the stored views because the target's matching fields were
    // already set to null.
    backIconView.setOnClickListener(null);
    backIconView = null;
    stateIconView.setOnClickListener(null);
    stateIconView = null;
    switchScreenView.setOnClickListener(null);
    switchScreenView = null;
  }
}
