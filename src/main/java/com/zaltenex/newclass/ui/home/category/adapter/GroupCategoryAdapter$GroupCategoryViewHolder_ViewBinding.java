/*
 * Attaches the group item holder's indicator view and text view, found by id in the item view, to
 * its fields, and clears both fields on unbind.
 */
package com.zaltenex.newclass.ui.home.category.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class GroupCategoryAdapter$GroupCategoryViewHolder_ViewBinding implements Unbinder {
  private GroupCategoryAdapter.GroupCategoryViewHolder target;

  @UiThread
  public GroupCategoryAdapter$GroupCategoryViewHolder_ViewBinding(
      GroupCategoryAdapter.GroupCategoryViewHolder target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCategoryAdapter.GroupCategoryViewHolder target = this.target;
    // Unbind works once: the first call nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mText = null;
  }
}
