/*
 * Looks up TaskCompletedView's back icon and left and right text views by id and stores them in
 * its fields. Each gets a click listener that forwards to onViewClick, and unbind undoes all of
 * this. A lookup throws if the view is missing or of the wrong type, and the message names the
 * field and method that needed it. Butter Knife's DebouncingOnClickListener drops rapid repeat
 * clicks.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class TaskCompletedView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private TaskCompletedView target;

  private View viewControllerBackBtn;

  private View viewTextLeft;

  private View viewTextRight;

  @UiThread
  public TaskCompletedView_ViewBinding(TaskCompletedView target) {
    // Uses the target itself as the root that is searched for the views.
    this(target, target);
  }

  @UiThread
  public TaskCompletedView_ViewBinding(final TaskCompletedView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.controller_back_btn, "field 'mBackIcon' and method 'onViewClick'");
    // Casts the view already found to ImageView, failing with the field name if it is another
    // type.
    target.mBackIcon = Utils.findRequiredViewAsType(view, R.id.controller_back_btn, "field 'mBackIcon'", ImageView.class);
    viewControllerBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right, "field 'mRightBtn' and method 'onViewClick'");
    target.mRightBtn = Utils.findRequiredViewAsType(view, R.id.text_right, "field 'mRightBtn'", TextView.class);
    viewTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_left, "field 'mLeftBtn' and method 'onViewClick'");
    target.mLeftBtn = Utils.findRequiredViewAsType(view, R.id.text_left, "field 'mLeftBtn'", TextView.class);
    viewTextLeft = view;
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
    TaskCompletedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws at the check above.
    this.target = null;

    target.mBackIcon = null;
    target.mRightBtn = null;
    target.mLeftBtn = null;

    // Removing each listener drops the anonymous class's reference to the target, so the detached
    // panel is not kept alive by its buttons.
    viewControllerBackBtn.setOnClickListener(null);
    viewControllerBackBtn = null;
    viewTextRight.setOnClickListener(null);
    viewTextRight = null;
    viewTextLeft.setOnClickListener(null);
    viewTextLeft = null;
  }
}
