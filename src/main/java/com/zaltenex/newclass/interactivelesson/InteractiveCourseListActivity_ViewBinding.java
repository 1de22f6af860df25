/*
 * Fills the three @BindView fields of InteractiveCourseListActivity by looking up their ids in a
 * view tree, and unbind clears them again. The one-argument constructor uses the activity's decor
 * view as the root. Utils.findRequiredViewAsType throws if a view is missing or has the wrong
 * type, naming the field in its message. unbind works once: a second call throws
 * IllegalStateException, because target was already cleared.
 */
package com.zaltenex.newclass.interactivelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractiveCourseListActivity_ViewBinding implements Unbinder {
  private InteractiveCourseListActivity target;

  @UiThread
  public InteractiveCourseListActivity_ViewBinding(InteractiveCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractiveCourseListActivity_ViewBinding(InteractiveCourseListActivity target,
      View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;
  }
}
