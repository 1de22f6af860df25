/*
 * Assigns the activity's three @BindView fields by looking up their ids under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.zaltenex.newclass.interactivelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractiveLessonTaskListActivity_ViewBinding implements Unbinder {
  private InteractiveLessonTaskListActivity target;

  @UiThread
  public InteractiveLessonTaskListActivity_ViewBinding(InteractiveLessonTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractiveLessonTaskListActivity_ViewBinding(InteractiveLessonTaskListActivity target,
      View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is missing or, for the
    // typed lookups, the view has another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLessonInfoView = Utils.findRequiredView(source, R.id.lesson_info_view, "field 'mLessonInfoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveLessonTaskListActivity target = this.target;
    // unbind works once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLessonInfoView = null;
  }
}
