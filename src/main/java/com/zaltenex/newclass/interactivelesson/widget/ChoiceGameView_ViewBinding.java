/*
 * Connects a ChoiceGameView to the views in its inflated layout and later releases them. The
 * constructor finds each required id under source and casts it into the matching field. It also
 * gives the back button and both answer views a debouncing click listener that forwards to
 * onViewClick. unbind nulls every field and removes those three listeners.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class ChoiceGameView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the binding as already released.
   */
  private ChoiceGameView target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewControllerBackBtn;

  private View viewAnswer1;

  private View viewAnswer2;

  @UiThread
  public ChoiceGameView_ViewBinding(ChoiceGameView target) {
    // Searches the target view's own hierarchy for every id.
    this(target, target);
  }

  @UiThread
  public ChoiceGameView_ViewBinding(final ChoiceGameView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the field and method if the id is missing,
    // so the layout must contain every id listed here.
    view = Utils.findRequiredView(source, R.id.controller_back_btn, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.controller_back_btn, "field 'mBackIcon'", ImageView.class);
    viewControllerBackBtn = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_answer1, "field 'mAnswer1' and method 'onViewClick'");
    target.mAnswer1 = Utils.castView(view, R.id.view_answer1, "field 'mAnswer1'", FrameLayout.class);
    viewAnswer1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mAnswerImage1 = Utils.findRequiredViewAsType(source, R.id.image_answer1, "field 'mAnswerImage1'", ImageView.class);
    target.mAnswerResult1 = Utils.findRequiredViewAsType(source, R.id.answer_result1, "field 'mAnswerResult1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_answer2, "field 'mAnswer2' and method 'onViewClick'");
    target.mAnswer2 = Utils.castView(view, R.id.view_answer2, "field 'mAnswer2'", FrameLayout.class);
    viewAnswer2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mAnswerImage2 = Utils.findRequiredViewAsType(source, R.id.image_answer2, "field 'mAnswerImage2'", ImageView.class);
    target.mAnswerResult2 = Utils.findRequiredViewAsType(source, R.id.answer_result2, "field 'mAnswerResult2'", ImageView.class);
    target.mReadyImage = Utils.findRequiredViewAsType(source, R.id.icon_ready, "field 'mReadyImage'", ImageView.class);
    target.mGoImage = Utils.findRequiredViewAsType(source, R.id.icon_go, "field 'mGoImage'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'mProgressBar'", CountDownProgressBar.class);
    target.mProgressIcon = Utils.findRequiredViewAsType(source, R.id.progress_icon, "field 'mProgressIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceGameView target = this.target;
    // A second unbind throws; ChoiceGameView avoids this by nulling its unbinder right after
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIcon = null;
    target.mAnswer1 = null;
    target.mAnswerImage1 = null;
    target.mAnswerResult1 = null;
    target.mAnswer2 = null;
    target.mAnswerImage2 = null;
    target.mAnswerResult2 = null;
    target.mReadyImage = null;
    target.mGoImage = null;
    target.mProgressBar = null;
    target.mProgressIcon = null;

    viewControllerBackBtn.setOnClickListener(null);
    viewControllerBackBtn = null;
    viewAnswer1.setOnClickListener(null);
    viewAnswer1 = null;
    viewAnswer2.setOnClickListener(null);
    viewAnswer2 = null;
  }
}
